package it.zallavo.entrate.sfe.mod73018.controllo.costanti;

/**
 * Row indexes and amount limits for deductible charges. Rows 21 to 33 are contiguous, while the
 * limits are plain integer amounts, not row indexes, so they must not be mixed with the RIGO_
 * constants.
 */
public interface OneriDeducibili {

    /**
     * Campo dei contributi previdenziali non abbattuti
     */
    public static final String CAMPO_NON_ABBATTUTO_PREV = "508001";

    /**
     * Codice del messaggio contributi previdenziali non abbattuti
     */
    public static final String CODICE_MESSAGGIO_PREV = "E40";

    /**
     * Codice del messaggio contributi previdenziali riconosciuti
     */
    public static final String CODICE_MESSAGGIO_PREV_RICONOSCIUTA = "E96";

    /**
     * Indice rigo Contributi previdenziali e assistenziali
     */
    public static final int RIGO_CONTRIBUTI_PREVIDENZIALI = 21;

    /**
     * Indice rigo Assegno periodico al coniuge
     */
    public static final int RIGO_ASSEGNO_CONIUGE = 22;


    /**
     * Indice rigo Contributi per addetti ai servizi domestici e familiari
     */
    public static final int RIGO_CONTRIBUTI_ADDETTI_SERVIZI = 23;

    /**
     * Indice rigo Erogazioni liberali a favore di istituzioni religiose
     */
    public static final int RIGO_EROGAZIONI_ISTIT_RELIGIOSE = 24;

    /**
     * Indice rigo Spese per l'assistenza di persone con disabilita' grave
     */
    public static final int RIGO_ASSISTENZA_DISABILI = 25;

    /**
     * Indice rigo Altri oneri e spese deducibili
     */
    public static final int RIGO_ALTRI_ONERI = 26;

    /**
     * Indice rigo Totale deducibilita' ordinaria
     */
    public static final int RIGO_DEDUCIBILITA_ORDINARIA = 27;

    /**
     * Indice rigo Lavoratori di prima occupazione
     */
    public static final int RIGO_PRIMA_OCCUPAZIONE = 28;

    /**
     * Indice rigo Fondi in squilibrio finanziario
     */
    public static final int RIGO_FONDI_SQUILIBRIO = 29;

    /**
     * Indice rigo Somme per previdenza complementare, versate a familiari
     * fiscalmente a carico
     */
    public static final int RIGO_PREVIDENZA_FAMILIARI = 30;

    /**
     * Indice rigo Fondo pensione
     */
    public static final int RIGO_FONDO_PENSIONE = 31;

    /**
     * Indice rigo Spese per acquisto o costruzione di abitazioni
     */
    public static final int RIGO_ACQUISTO_COSTRUZIONE = 32;

    /**
     * Indice rigo Restituzione somme
     */
    public static final int RIGO_RESTITUZIONE_SOMME = 33;

    /**
     * Limite contributi addetti ai servizi domestici e familiari
     */
    public static final int LIMITE_CONTRIBUTI_ADDETTI_SERVIZI = 1549;

    /**
     * Limite erogazioni liberali a favore delle istituzioni religiose
     */
    public static final int LIMITE_EROGAZIONI_ISTIT_RELIGIOSE = 13428;

    /**
     * Limite acquisto o costruzione abitazione
     */
    public static final int LIMITE_ACQUISTO_COSTRUZIONE = 300000;
}
