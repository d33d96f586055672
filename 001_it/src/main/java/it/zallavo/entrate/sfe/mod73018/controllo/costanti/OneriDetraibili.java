package it.zallavo.entrate.sfe.mod73018.controllo.costanti;

/**
 * Row indexes and limits for deductible-credit charges. Rows have gaps, for example 10 to 14 and
 * 43 to 51, so loops should use the PRIMO_ and ULTIMO_ pairs rather than counting rows. The limit
 * constants are integer amounts compared against values, and the franchigia is a fixed threshold.
 */
public interface OneriDetraibili {

    /**
     * Indice rigo Casella rateizzazione
     */
    public static final int RIGO_CASELLA_RATEIZZAZIONE = 0;

    /**
     * Indice rigo Spese sanitarie
     */
    public static final int RIGO_SPESE_SANITARIE = 1;

    /**
     * Indice rigo Spese sanitarie familiari
     */
    public static final int RIGO_SPESE_FAMILIARI = 2;


    /**
     * Indice rigo Spese per disabili
     */
    public static final int RIGO_SPESE_DISABILI = 3;

    /**
     * Indice rigo Spese veicoli per disabili
     */
    public static final int RIGO_VEICOLI_DISABILI = 4;


    /**
     * Indice rigo Spese cani guida per disabili
     */
    public static final int RIGO_SPESE_CANI_GUIDA = 5;


    /**
     * Indice rigo Spese sanitarie rateizzate
     */
    public static final int RIGO_SPESE_RATEIZZATE = 6;


    /**
     * Indice rigo Interessi sui mutui
     */
    public static final int RIGO_INTERESSI_MUTUI = 7;


    /**
     * Indice primo rigo altre spese
     */
    public static final int PRIMO_RIGO_ALTRE_SPESE = 8;


    /**
     * Indice ultimo rigo altre spese
     */
    public static final int ULTIMO_RIGO_ALTRE_SPESE = 10;


    /**
     * Indice rigo Leasing
     */
    public static final int RIGO_LEASING = 14;

    /**
     * Indice primo rigo Interventi edilizi di recupero del patrimonio
     */
    public static final int PRIMO_RIGO_INT_RECUPERO = 41;

    /**
     * Indice ultimo rigo Interventi edilizi di recupero del patrimonio
     */
    public static final int ULTIMO_RIGO_INT_RECUPERO = 43;


    /**
     * Indice primo rigo Dati catastali
     */
    public static final int PRIMO_RIGO_DAT_CAT = 51;

    /**
     * Indice ultimo rigo Dati catastali
     */
    public static final int ULTIMO_RIGO_DAT_CAT = 53;

    /**
     * Indice rigo Spese arredo
     */
    public static final int RIGO_SPESE_ARREDO = 57;


    /**
     * Indice rigo Spese arredo giovani coppie
     */
    public static final int RIGO_SPESE_ARREDO_GIOVANI = 58;

    /**
     * Indice rigo IVA acquisto abitazione
     */
    public static final int RIGO_IVA_ACQUISTO_ABITAZ = 59;

    /**
     * Indice rigo Interventi per il risparmio energetico
     */
    public static final int RIGO_RISPARMIO_ENERGETICO = 61;

    /**
     * Indice rigo Detrazione per inquilini
     */
    public static final int RIGO_INQUILINI = 71;

    /**
     * Indice rigo Detrazione per lavoratori dipendenti
     */
    public static final int RIGO_LAVORATORI_DIPENDENTI = 72;

    /**
     * Indice rigo Mantenimento cani guida
     */
    public static final int RIGO_MANTENIMENTO_CANI_GUIDA = 81;

    /**
     * Indice rigo Affitto terreni agricoli
     */
    public static final int RIGO_AFFITTO_AGRICOLI = 82;

    /**
     * Indice rigo Altre detrazioni
     */
    public static final int RIGO_ALTRE_DETRAZIONI = 83;

    /**
     * Franchigia spese mediche
     */
    public static final int FRANCHIGIA_SPESE_MEDICHE = 129;


    /**
     * Limite spese sanitarie rateizzate
     */
    public static final int LIMITE_SPESE_RATEIZZATE = 15366;

    /**
     * Limite rateizzazione
     */
    public static final int LIMITE_RATEIZZAZIONE = 15494;

    /**
     * Limite spese sanitarie familiari
     */
    public static final int LIMITE_SPESE_FAMILIARI = 6197;

    /**
     * Limite spese veicoli per disabili
     */
    public static final int LIMITE_SPESE_VEICOLI_DISABILI = 18076;

    /**
     * Limite interessi mutui abitazione
     */
    public static final int LIMITE_INTERESSI_MUTUI_ABITAZ = 4000;

    /**
     * Limite spese arredo
     */
    public static final int LIMITE_SPESE_ARREDO = 10000;

    /**
     * Limite affitto terreni agricoli
     */
    public static final int LIMITE_AFFITTO_AGRICOLI = 6318;

    /**
     * Massimo valore del codice della sezione VI
     */
    public static final int MAX_CODICE_SEZ_VI = 3;
}
