package it.zallavo.entrate.sfe.mod73018.controllo.costanti;

/**
 * Field positions of the single flag boxes of the form; the values are sparse and not contiguous,
 * so each index must be matched against the field layout rather than derived from a neighbour.
 */
public interface IndexCasella {

    /**
     * Indice campo "Spazio U.Ag."
     */
    public static final int SPAZIO_UTENTE_AGENZIA = 6;

    /**
     * Indice campo "Confermaz."
     */
    public static final int CONFERMA = 8;

    /**
     * Indice campo "Congiunta"
     */
    public static final int CONGIUNTA = 11;

    /**
     * Indice campo "Rappresentante"
     */
    public static final int RAPPRESENTANTE = 12;

    /**
     * Indice campo "Integrativa"
     */
    public static final int INTEGRATIVA = 13;

    /**
     * Indice campo "Rettificativa"
     */
    public static final int RETTIFICATIVA = 14;

    /**
     * Indice campo Firma del rappresentante
     */
    public static final int FIRMA_RAPPR = 142;

    /**
     * Indice campo Modello senza sostituto
     */
    public static final int MOD_NO_SOST = 146;

    /**
     * Indice campo Dipendenti senza sostituto
     */
    public static final int DIP_NO_SOST = 147;

    /**
     * Indice campo Intermediario assenza RECM
     */
    public static final int ASSENZARECM = 199;
}
