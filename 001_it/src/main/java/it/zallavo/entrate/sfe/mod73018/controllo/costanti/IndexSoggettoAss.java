package it.zallavo.entrate.sfe.mod73018.controllo.costanti;

/**
 * Field positions of the transmitting assistance subject. Positions 170 to 195 run contiguously,
 * while the last three fields sit lower, at 154 to 156, so a range from SOGG_DATACONSEGNA does not
 * cover them.
 */
public interface IndexSoggettoAss {

    /**
     * Indice campo da cui inizia il Soggetto Trasmittente Assistenza Fiscale
     */
    public static final int SOGG_DATACONSEGNA = 170;

    /**
     * Indice campo Tipo
     */
    public static final int SOGG_TIPO = 171;

    /**
     * Indice campo CF Sostituto
     */
    public static final int SOGG_CF_SOST = 172;

    /**
     * Indice campo CF CAF
     */
    public static final int SOGG_CF_CAF = 173;

    /**
     * Indice campo Denominaziona CAF
     */
    public static final int SOGG_DENOM_CAF = 174;

    /**
     * Indice campo N. Iscr. Albo CAF
     */
    public static final int SOGG_NISCRIZIONE = 175;

    /**
     * Indice campo CF Responsabile CAF
     */
    public static final int SOGG_CF_RESP = 176;

    /**
     * Indice campo Cognome Responsabile CAF
     */
    public static final int SOGG_COGNOME_RESP = 177;

    /**
     * Indice campo Nome Responsabile CAF
     */
    public static final int SOGG_NOME_RESP = 178;

    /**
     * Indice campo CF professionista CAF
     */
    public static final int SOGG_CF_PROF = 179;

    /**
     * Indice campo Cognome professionista CAF
     */
    public static final int SOGG_COGNOME_PROF = 180;

    /**
     * Indice campo Nome professionista CAF
     */
    public static final int SOGG_NOME_PROF = 181;

    /**
     * Indice campo Sesso professionista CAF
     */
    public static final int SOGG_SESSOPROF = 182;

    /**
     * Indice campo Data Nascita professionista CAF
     */
    public static final int SOGG_DATA_NASC_PROF = 183;

    /**
     * Indice campo Comune di nascita professionista CAF
     */
    public static final int SOGG_COMUNE_PROF = 184;

    /**
     * Indice campo Provincia di nascita professionista CAF
     */
    public static final int SOGG_PROV_PROF = 185;

    /**
     * Indice campo CF Associazione
     */
    public static final int SOGG_CF_ASS = 186;

    /**
     * Indice campo Denominaziona Associazione
     */
    public static final int SOGG_DENOM_ASS = 187;

    /**
     * Indice campo CF Intermediario sottoscrittore
     */
    public static final int SOGG_CF_SOTT = 188;

    /**
     * Indice campo Cognome Intermediario sottoscrittore
     */
    public static final int SOGG_COGNOME_SOTT = 189;

    /**
     * Indice campo Nome Intermediario sottoscrittore
     */
    public static final int SOGG_NOME_SOTT = 190;

    /**
     * Indice campo Sesso Intermediario sottoscrittore
     */
    public static final int SOGG_SESSO_SOTT = 191;

    /**
     * Indice campo Data Nascita Intermediario sottoscrittore
     */
    public static final int SOGG_DATA_NASC_SOTT = 192;

    /**
     * Indice campo Comune di nascita Intermediario sottoscrittore
     */
    public static final int SOGG_COMUNE_SOTT = 193;

    /**
     * Indice campo Provincia di nascita Intermediario sottoscrittore
     */
    public static final int SOGG_PROV_SOTT = 194;

    /**
     * Indice campo Codice agenzia delle entrate
     */
    public static final int SOGG_AGENZIA_ENTRATE = 195;

    /**
     * Indice campo CF Soggetto Che Prende L'Impegno
     */
    public static final int SOGG_CF_SOC_SERV = 154;

    /**
     * Indice campo Progressivo Sede
     */
    public static final int SOGG_PROG_SEDE = 155;

    /**
     * Indice campo Sede Centrale
     */
    public static final int SOGG_SEDE_CENTRALE = 156;
}
