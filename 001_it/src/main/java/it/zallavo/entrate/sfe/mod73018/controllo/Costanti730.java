/*
 * Shared constants for the 730 checks. They hold row counts and row and column numbers used to
 * build field codes, the first-module suffix, tolerances, document ids, and fixed values compared
 * against document fields. Classes implement the interface so they can use these names without
 * qualification.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

public interface Costanti730 {
	public static final int N_RIGHI_FABBRICATI = 7;
	public static final int N_RIGHI_TERRENI = 6;
	/**
	 * PRIMA_RIGA_LOC equals ULTIMA_RIGA_LOC, so the range covers row 11 alone.
	 */
	public static final int PRIMA_RIGA_LOC = 11;
	public static final int ULTIMA_RIGA_LOC = 11;
	public static final int RIGO_LAVORO_STRAORDINARIO = 4;
	public static final int RIGO_PERIODO_LAVORO = 5;
	public static final int PRIMO_RIGO_ALTRI_REDD = 6;
	public static final int ULTIMO_RIGO_ALTRI_REDD = 8;	
	
	public static final int COL_TERRENI_IAP = 10;
	public static final int COL_TERRENI_ESENZ_IMU = 9;
	
	/**
	 * Fields declared without modifiers in an interface are implicitly public static final, so
	 * these column numbers are constants like the others.
	 */
	public int COL_FABBRICATI_RENDITA = 1;
	public int COL_FABBRICATI_UTILIZZO = 2;
	public int COL_FABBRICATI_GIORNI = 3;
	public int COL_FABBRICATI_PERC = 4;
	public int COL_FABBRICATI_CANONE = 6;
	public int COL_FABBRICATI_CASI_PARTIC = 7;
	public int COL_FABBRICATI_CONTINUAZ = 8;
	public int COL_FABBRICATI_CEDOLARE = 11;
	public int COL_FABBRICATI_ESENZ_IMU = 12;
	public int COL_FABBRICATI_STATO_EMERG = 13;
	
	/**
	 * This suffix is appended to field codes that exist only in the first module.
	 */
	public static final String MOD_1 = "00000001";
	public static final int TOLL_1 = 1;
	public static final int TOLL_2 = 2;
	public static final int TOLL_3 = 3;
	
	public static final String DOC_730_ID = "73018";
	public static final String DOC_P73_ID = "P7318";

	public static final int VALUE_TIPO_FORN_WEB = 2;
	public static final int VALUE_SOGG_ASSISTENZA_AGENZIA = 5;
	public static final String VALUE_CF_AGENZIA = "06363391001";
	public static final String VALUE_SPAZIO_UTENTE_AGENZIA = "KB9P85Z3";
	public static final String VALUE_CF_INPS = "80078750587";
	
	public static final String QUADRO_RETTIFICA = "DR";
	public static final String QUADRO_MESSAGGI = "MS";
	
}
