package it.zallavo.entrate.sfe.mod73018.controllo.costanti;

/**
 * Row indexes of the supplementary section paired with column indexes 1 to 5. Row 177 is skipped
 * between INTEGR_CEDOLARE and INTEGR_RIMBORSARE, and the row numbers overlap the values of
 * IndexSoggettoAss, so indexes from different interfaces must not be mixed.
 */
public interface RigaIntegrativo {

    /**
     * Indice rigo IRPEF
     */
    public static final int INTEGR_IRPEF = 171;

    /**
     * Indice rigo Addizionale regionale
     */
    public static final int INTEGR_ADD_REG = 172;

    /**
     * Indice rigo Addizionale comunale
     */
    public static final int INTEGR_ADD_COM = 173;

    /**
     * Indice rigo Acconto dovuto per i terreni soggetti a tassazione separata
     */
    public static final int INTEGR_ACCONTO_TASS_SEP = 174;

    /**
     * Indice rigo Imposta sostitutiva
     */
    public static final int INTEGR_IMPOSTA_SOST = 175;

    /**
     * Indice rigo Cedolare secca
     */
    public static final int INTEGR_CEDOLARE = 176;

    /**
     * Indice rigo Da rimborsare
     */
    public static final int INTEGR_RIMBORSARE = 178;

    /**
     * Indice rigo Non rimborsabili da parte dello Stato
     */
    public static final int INTEGR_RIMBORSARE_AE = 179;

    /**
     * Indice colonna Dichiarazione presentata
     */
    public static final int INTEGR_COL_REG_DIC = 1;

    /**
     * Indice colonna Dichiarata in precedenza
     */
    public static final int INTEGR_COL_DIC = 2;

    /**
     * Indice colonna Conguaglio presentato
     */
    public static final int INTEGR_COL_REG_CON = 3;

    /**
     * Indice colonna Conguagliata in precedenza
     */
    public static final int INTEGR_COL_CON = 4;

    /**
     * Indice colonna Totale
     */
    public static final int INTEGR_COL_TOTALE = 5;
}
