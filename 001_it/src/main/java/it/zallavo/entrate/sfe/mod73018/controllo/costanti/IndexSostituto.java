package it.zallavo.entrate.sfe.mod73018.controllo.costanti;

/**
 * Field positions of the withholding agent, a contiguous block from SOST_CF at 63 to
 * SOST_CODICESEDE at 78; inserting a field means shifting every later index by one.
 */
public interface IndexSostituto {

    /**
     * Indice campo da cui inizia il Soggetto Obbligato alla Certificazione
     */
    public static final int SOST_CF = 63;

    /**
     * Indice campo Cognome Sostituto
     */
    public static final int SOST_COGNOME = 64;

    /**
     * Indice campo Nome Sostituto
     */
    public static final int SOST_NOME = 65;

    /**
     * Indice campo Denominazione Sostituto
     */
    public static final int SOST_DENOM = 66;

    /**
     * Indice campo Comune Sostituto
     */
    public static final int SOST_COMUNE = 67;

    /**
     * Indice campo Provincia Sostituto
     */
    public static final int SOST_PROV = 68;

    /**
     * Indice campo Codice categoria Sostituto
     */
    public static final int SOST_COD_CAT = 69;

    /**
     * Indice campo Tipologia Sostituto
     */
    public static final int SOST_TIPOLOGIA = 70;

    /**
     * Indice campo Indirizzo Sostituto
     */
    public static final int SOST_INDIRIZZO = 71;

    /**
     * Indice campo Numero Civico Sostituto
     */
    public static final int SOST_NCIVICO = 72;

    /**
     * Indice campo CAP Sostituto
     */
    public static final int SOST_CAP = 73;

    /**
     * Indice campo Frazione Sostituto
     */
    public static final int SOST_FRAZIONE = 74;

    /**
     * Indice campo Telefono Sostituto
     */
    public static final int SOST_TEL = 75;

    /**
     * Indice campo Fax Sostituto
     */
    public static final int SOST_FAX = 76;

    /**
     * Indice campo Email Sostituto
     */
    public static final int SOST_EMAIL = 77;

    /**
     * Indice campo Codice Sede Sostituto
     */
    public static final int SOST_CODICESEDE = 78;
}
