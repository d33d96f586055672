package it.zallavo.entrate.sfe.mod73018.controllo.costanti;

/**
 * Righe del prospetto di liquidazione
 */
public interface RigaProspetto {

    /**
     * Indice rigo Redditi dominicali dei terreni
     */
    public static final int RIGA_DOMINICALI = 1;

    /**
     * Indice rigo Redditi agrari
     */
    public static final int RIGA_AGRARI = 2;

    /**
     * Indice rigo Redditi dei fabbricati
     */
    public static final int RIGA_FABBRICATI = 3;

    /**
     * Indice rigo Redditi di lavoro dipendente
     */
    public static final int RIGA_LAVORO_DIP = 4;

    /**
     * Indice rigo Altri redditi
     */
    public static final int RIGA_ALTRI_REDD = 5;

    /**
     * Indice rigo Imponibile cedolare
     */
    public static final int RIGA_IMP_CEDOLARE = 6;

    /**
     * Indice rigo Reddito abitazione principale non soggetta a IMU
     */
    public static final int RIGA_ABIT_PRINC_NO_IMU = 7;

    /**
     * Indice rigo Reddito complessivo
     */
    public static final int RIGA_REDDITO_COMPLESSIVO = 11;

    /**
     * Indice rigo Deduzioni per abitazione principale e relative pertinenze
     */
    public static final int RIGA_DED_ABIT_PRINC = 12;


    /**
     * Indice rigo Oneri deducibili
     */
    public static final int RIGA_ONERI_DEDUCIBILI = 13;


    /**
     * Indice rigo Reddito imponibile
     */
    public static final int RIGA_REDDITO_IMPONIBILE = 14;


    /**
     * Indice rigo Compensi per attivita' sportive dilettantistiche
     */
    public static final int RIGA_COMPENSI_ATT_SPORT = 15;


    /**
     * Indice rigo Imposta lorda
     */
    public static final int RIGA_IMPOSTA_LORDA = 16;


    /**
     * Indice rigo Coniuge a carico
     */
    public static final int RIGA_DETRAZIONE_CONIUGE = 21;


    /**
     * Indice rigo Figli a carico
     */
    public static final int RIGA_DETRAZIONE_FIGLI = 22;


    /**
     * Indice rigo Ulteriore detrazione figli a carico
     */
    public static final int RIGA_ULTERIORE_DETR_FIGLI = 23;


    /**
     * Indice rigo Altri familiari a carico
     */
    public static final int RIGA_DETRAZIONE_ALTRI_FAM = 24;


    /**
     * Indice rigo Redditi di lavoro dipendente
     */
    public static final int RIGA_DETRAZIONE_LAVORO_DIP = 25;


    /**
     * Indice rigo Redditi di pensione
     */
    public static final int RIGA_DETRAZIONE_PENSIONE = 26;


    /**
     * Indice rigo Redditi assimilati
     */
    public static final int RIGA_DETRAZIONE_ASSIMILATI = 27;


    /**
     * Indice rigo Oneri
     */
    public static final int RIGA_DETRAZIONE_ONERI = 28;


    /**
     * Indice rigo Interventi di recupero del patrimonio edilizio
     */
    public static final int RIGA_DETRAZIONE_INTERVENTI_RECUPERO = 29;


    /**
     * Indice rigo Spese arredo
     */
    public static final int RIGA_DETRAZIONE_SPESE_ARREDO = 30;

    /**
     * Indice rigo Interventi per il risparmio energetico
     */
    public static final int RIGA_DETRAZIONE_INTERVENTI_RISPARMIO_ENERG = 31;


    /**
     * Indice rigo Arredo giovani coppie
     */
    public static final int RIGA_DETRAZIONE_ARREDO_GIOVANI_COPPIE = 32;


    /**
     * Indice rigo Iva acquisto abitazioni classe A e B
     */
    public static final int RIGA_DETRAZIONE_IVA_ABITAZIONI = 33;


    /**
     * Indice rigo Detrazione inquilini
     */
    public static final int RIGA_DETRAZIONE_INQUILINI = 37;


    /**
     * Indice rigo Altre detrazioni
     */
    public static final int RIGA_ALTRE_DETRAZIONI = 38;


    /**
     * Indice rigo Credito d'imposta prima casa
     */
    public static final int RIGA_CREDITO_PRIMA_CASA = 41;


    /**
     * Indice rigo Credito d'imposta occupazione
     */
    public static final int RIGA_CREDITO_OCCUPAZIONE = 42;


    /**
     * Indice rigo Credito d'imposta fondi pensione
     */
    public static final int RIGA_CREDITO_FONDI_PENSIONE = 43;


    /**
     * Indice rigo Credito d'imposta mediazioni
     */
    public static final int RIGA_CREDITO_MEDIAZIONI = 44;


    /**
     * Indice rigo Credito d'imposta negoziazioni
     */
    public static final int RIGA_CREDITO_NEGOZIAZIONI = 45;


    /**
     * Indice rigo Totale delle detrazioni e dei crediti d'imposta
     */
    public static final int RIGA_TOT_DETRAZIONI_CREDITI = 48;

    /**
     * Indice rigo Imposta netta
     */
    public static final int RIGA_IMPOSTA_NETTA = 50;


    /**
     * Indice rigo Credito d'imposta altri immobili sisma Abruzzo
     */
    public static final int RIGA_CREDITO_ALTRI_SISMA_ABRUZZO = 51;


    /**
     * Indice rigo Credito d'imposta abitazione sisma Abruzzo
     */
    public static final int RIGA_CREDITO_ABITAZIONE_SISMA_ABRUZZO = 52;


    /**
     * Indice rigo Credito d'imposta per redditi prodotti all'estero
     */
    public static final int RIGA_CREDITO_IMPOSTA_ESTERO = 53;


    /**
     * Indice rigo Credito d'imposta cultura
     */
    public static final int RIGA_CREDITO_IMPOSTA_CULTURA = 54;


    /**
     * Indice rigo Credito d'imposta scuola
     */
    public static final int RIGA_CREDITO_IMPOSTA_SCUOLA = 55;


    /**
     * Indice rigo Credito d'imposta videosorveglianza
     */
    public static final int RIGA_CREDITO_IMPOSTA_VIDEOSORVEGLIANZA = 56;


    /**
     * Indice rigo Credito d'imposta canoni non percepiti
     */
    public static final int RIGA_CREDITO_IMPOSTA_CANONI_NON_PERC = 57;

    /**
     * Indice rigo Crediti residui
     */
    public static final int RIGA_CREDITI_RESIDUI = 58;


    /**
     * Indice rigo Ritenute
     */
    public static final int RIGA_RITENUTE = 59;


    /**
     * Indice rigo Differenza
     */
    public static final int RIGA_DIFFERENZA = 60;


    /**
     * Indice rigo Eccedenza della precedente dichiarazione
     */
    public static final int RIGA_ECCEDENZA_PREC_DICH = 61;


    /**
     * Indice rigo Acconti versati
     */
    public static final int RIGA_ACCONTI_VERSATI = 62;


    /**
     * Indice rigo Restituzione bonus
     */
    public static final int RIGA_RESTITUZIONE_BONUS = 63;


    /**
     * Indice rigo Detrazioni e crediti rimborsati dal sostituto
     */
    public static final int RIGA_DETRAZIONI_CREDITI_RIMBORSATI_SOS = 64;


    /**
     * Indice rigo Bonus spettante
     */
    public static final int RIGA_BONUS_SPETTANTE = 66;


    /**
     * Indice rigo Bonus riconosciuto
     */
    public static final int RIGA_BONUS_RICONOSCIUTO = 67;


    /**
     * Indice rigo Bonus da restituire
     */
    public static final int RIGA_BONUS_RESTITUZIONE = 68;


    /**
     * Indice rigo Imponibile addizionali
     */
    public static final int RIGA_IMPONIBILE_ADDIZIONALI = 71;


    /**
     * Indice rigo Addizionale regionale all'IRPEF
     */
    public static final int RIGA_ADDIZIONALE_REGIONALE = 72;


    /**
     * Indice rigo Addizionale comunale all'IRPEF
     */
    public static final int RIGA_ADDIZIONALE_COMUNALE = 75;


    /**
     * Indice rigo Cedolare secca
     */
    public static final int RIGA_CEDOLARE = 80;


    /**
     * Indice rigo Cedolare differenza
     */
    public static final int RIGA_CEDOLARE_DIFFERENZA = 81;


    /**
     * Indice rigo Cedolare eccedenza
     */
    public static final int RIGA_CEDOLARE_ECCEDENZA = 82;


    /**
     * Indice rigo Cedolare acconti
     */
    public static final int RIGA_CEDOLARE_ACCONTI = 83;


    /**
     * Indice rigo Residuo erogazioni liberali a favore della cultura
     */
    public static final int RIGA_RESIDUO_EROGAZIONI_CULTURA = 130;


    /**
     * Indice rigo Residuo credito abitazione sisma Abruzzo
     */
    public static final int RIGA_RESIDUO_ABITAZIONE_SISMA_ABRUZZO = 133;


    /**
     * Indice rigo Residuo credito mediazioni
     */
    public static final int RIGA_RESIDUO_MEDIAZIONI = 135;


    /**
     * Indice rigo Totale spese rateizzate
     */
    public static final int RIGA_TOTALE_SPESE_RATEIZZATE = 136;


    /**
     * Indice rigo Reddito di riferimento
     */
    public static final int RIGA_REDD_RIFERIMENTO = 137;


    /**
     * Indice rigo Reddito abitazione principale
     */
    public static final int RIGA_REDDITO_ABIT_PRINC = 148;


    /**
     * Indice rigo Residuo somme restituite
     */
    public static final int RIGA_RESIDUO_SOMME_RESTITUITE = 149;


    /**
     * Indice rigo Residuo erogazioni scuola
     */
    public static final int RIGA_RESIDUO_EROGAZIONI_SCUOLA = 150;


    /**
     * Indice rigo Residuo negoziazione
     */
    public static final int RIGA_RESIDUO_NEGOZIAZIONE = 151;


    /**
     * Indice rigo Residuo videosorveglianza
     */
    public static final int RIGA_RESIDUO_VIDEOSORVEGLIANZA = 152;


    /**
     * Indice rigo Credito erogazioni cultura
     */
    public static final int RIGA_CREDITO_EROGAZIONI_CULTURA = 160;
}
