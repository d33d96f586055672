/*
 * Collects the data for a periodic VAT declaration from database tables into static fields,
 * exposes it through static getters, and writes the finished file back to the header table. A run
 * calls initialize first, which loads the transmitter ids, the next file progressive and the
 * front-page data (declarant, company, intermediary). It then calls datiContabili for the period,
 * which picks monthly or quarterly mode, sets the sub-supply flag and loads the amounts of one
 * header row. setXmlFile and setNModulo then update the header rows. All state is static, so
 * values from one call stay visible to later calls and to every caller.
 */
package it.smi.adex.itvatdeclaration.xml;

import it.smi.adex.utils.adexutils.SettingsUtils;
import it.smi.adex.utils.ixutils.Base36;
import it.smi.palmax.sqlutility.SqlLibrary;
import it.smi.palmax.sqlutility.jdbc.StatementFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no instances; every member is static and shared.
 */
public class ReadingArchivesVatDeclarationIT {

	/**
	 * Resolved once, when the class loads; used by reperimentoDatiContabili, setXmlFile and
	 * setNModulo.
	 */
	private final static String CGLQT = SqlLibrary.getInstance()
			.getFileLibraryName("CGLQT00F");

	private static final Logger log = Logger
			.getLogger(ReadingArchivesVatDeclarationIT.class);

	/**
	 * Set by initialize only when a date is passed; otherwise it keeps ZERO or the value from an
	 * earlier run. reperimentoFrontespizio copies it into dataImpegno when the settings row asks
	 * for a user-entered date.
	 */
	private static BigDecimal userDateInsert = BigDecimal.ZERO;

	private static String codiceFornitura = "";

	private static String codiceFiscaleDichiarante = "";

	private static String codiceCarica = "";

	private static String codiceFiscale = "";

	private static String annoImposta = "";

	private static String partitaIVA = "";

	private static String cFDichiarante = "";

	/**
	 * Null when CDCRFI is zero or no declarant row exists; codiceCarica always mirrors it.
	 */
	private static String codiceCaricaDichiarante = null;

	private static String codiceFiscaleSocieta = "";

	private static String firmaDichiarante = null;

	private static String cfintermediario = "";

	private static String impegnoPresentazione = null;

	private static String dataImpegno = null;

	private static String firmaIntermediario = null;

	private static String identificativoProdSoftware = "";

	/**
	 * After reperimentoInfoEstrazione, at most one of mese and trimestre is non-null.
	 * reperimentoDatiContabili may later fill trimestre from the row when mese is null.
	 */
	private static BigDecimal mese = null;

	private static BigDecimal trimestre = null;

	/**
	 * Either "1" or null, set from getSubfornitura.
	 */
	private static String subfornitura = null;

	private static String eventiEccezionali = null;

	private static String operazioniStraordinarie = null;

	/**
	 * Amount fields below are null when the stored value is zero; otherwise they are decimal
	 * strings with a comma separator.
	 */
	private static String totaleOperazioniAttive = null;

	private static String totaleOperazioniPassive = null;

	private static String ivaEsigibile = null;

	private static String ivaDetratta = null;

	private static String ivaDovuta = null;

	private static String ivaCredito = null;

	private static String debitoPrecedente = null;

	private static String creditoPeriodoPrecedente = null;

	private static String creditoAnnoPrecedente = null;

	private static String versamentiAutoUE = null;

	private static String creditiImposta = null;

	private static String interessiDovuti = null;

	private static String metodo = null;

	private static String acconto = null;

	private static String importoDaVersare = null;

	private static String importoACredito = null;

	private static String idPaeseTrasmittente = "";

	private static String idFiscaleTrasmittente = "";

	private static Base36 base36 = null;

	/**
	 * Public; holds progFile as converted by Base36, set in reperimentoProgFile.
	 */
	public static String base36Str = "";

	/**
	 * One more than the highest PROGFILE in the header table; written into every row updated by
	 * setXmlFile.
	 */
	private static int progFile = 0;

	/**
	 * Format used in the loaded data; dbFormatter is the numeric yyyyMMdd form stored in the
	 * tables. setXmlFile converts back.
	 */
	private static final SimpleDateFormat dateFormatter = new SimpleDateFormat(
			"ddMMyyyy");

	private static final SimpleDateFormat dbFormatter = new SimpleDateFormat(
			"yyyyMMdd");

	/**
	 * Order matters: base36 must exist before reperimentoProgFile converts the progressive, and
	 * userDateInsert must be set before reperimentoFrontespizio may copy it. The dataImpegno
	 * argument must be numeric text, or BigDecimal throws. Returns true whenever it completes;
	 * every failure surfaces as an exception.
	 */
	public static boolean initialize(List<String> progId, BigDecimal pDaMese,
			BigDecimal pAMese, BigDecimal pTrimestre, BigDecimal pAnno,
			String dataImpegno) throws Exception {
		base36 = new Base36();
		annoImposta = pAnno.toString();
		if (dataImpegno != null)
			userDateInsert = new BigDecimal(dataImpegno);
		reperimentoTrasmissione();
		reperimentoProgFile();
		reperimentoFrontespizio();
		return true;
	}

	/**
	 * Sets the period first, so that mese is known when reperimentoDatiContabili decides whether
	 * to take TRIMESTRE from the row. The where text is appended to the SQL as given.
	 */
	public static void datiContabili(String where, BigDecimal pDaMese,
			BigDecimal pAMese, BigDecimal pTrimestre, BigDecimal pAnno)
			throws Exception {
		reperimentoInfoEstrazione(pDaMese, pAMese, pTrimestre, pAnno);
		reperimentoDatiContabili(where);
	}

	/**
	 * MAX always yields one row. On an empty table it is NULL, getInt returns 0 and progFile
	 * becomes 1; with a highest value of 35 it becomes 36.
	 */
	private static void reperimentoProgFile() throws Exception {
		String sql = new StringBuilder("SELECT MAX(PROGFILE) AS PROG FROM ")
				.append(SqlLibrary.getInstance().getFileLibraryName("CGLQT00F"))
				.append(" FETCH FIRST 1 ROWS ONLY").toString();
		try (PreparedStatement ps = StatementFactory
				.newReadOnlyPreparedStatement(sql); ResultSet rs = ps
				.executeQuery()) {
			// No check on the result is needed, because an aggregate query returns exactly one
			// row.
			rs.next();
			progFile = rs.getInt("PROG") + 1;
			base36Str = base36.convert(progFile);
		} catch (SQLException ex) {
			throw new Exception(
					"Errore in creazione xml per reperimento progressivo file causato da: "
							+ ex);
		}
	}

	/**
	 * Reads only the first row of FTPSET55F. With no row, both transmitter ids become empty
	 * strings instead of keeping earlier values.
	 */
	private static void reperimentoTrasmissione() throws Exception {
		String sql = new StringBuilder("SELECT CODTRAIT, IDTRAIT FROM ")
				.append(SqlLibrary.getInstance().getFileLibraryName("FTPSET55F"))
				.append(" FETCH FIRST 1 ROWS ONLY").toString();
		try (PreparedStatement ps = StatementFactory.newPreparedStatement(sql);
				ResultSet rs = ps.executeQuery()) {
			if (rs.next()) {
				idPaeseTrasmittente = rs.getString("CODTRAIT").trim();
				idFiscaleTrasmittente = rs.getString("IDTRAIT").trim();
			} else {
				idPaeseTrasmittente = "";
				idFiscaleTrasmittente = "";
			}
		} catch (SQLException ex) {
			throw new Exception(new StringBuilder(
					"Errore in reperimento dati trasmissione file xml ")
					.append(ex).append("causato da ").append(sql).toString());
		}
	}

	/**
	 * A non-zero daMese wins and gives monthly mode. Otherwise a non-zero trimestreEst gives
	 * quarterly mode, and otherwise both stay null. Example: daMese 0 and trimestreEst 2 give mese
	 * null and trimestre 2.
	 */
	private static void reperimentoInfoEstrazione(BigDecimal daMese,
			BigDecimal aMese, BigDecimal trimestreEst, BigDecimal anno)
			throws Exception {
		if (daMese == null || daMese.compareTo(BigDecimal.ZERO) == 0) {
			if (trimestreEst == null || trimestreEst.compareTo(BigDecimal.ZERO) == 0) {
				mese = null;
				trimestre = null;
			} else {
				mese = null;
				trimestre = trimestreEst;
			}
		} else {
			mese = daMese;
			trimestre = null;
		}

		subfornitura = getSubfornitura(daMese, aMese, trimestreEst, anno) ? "1"
				: null;

	}

	/**
	 * Counts header rows that are joined through detail PROGTST to CGLQA on ATTAZN, where FLAGSUB
	 * is 1 and the month range, quarter and year all match at once. Returns true when the count is
	 * non-zero. Any exception, including one from binding, is rethrown with the SQL text attached.
	 */
	public static Boolean getSubfornitura(BigDecimal daMese, BigDecimal aMese,
			BigDecimal trimestre, BigDecimal anno) throws Exception {
		Boolean subFornitura = false;
		String countSubFornitura = new StringBuilder(
				"SELECT COUNT(*) AS COUNT FROM ")
				.append(SqlLibrary.getInstance().getFileLibraryName("CGLQT00F"))
				.append(" AS CGLQT LEFT JOIN ")
				.append(SqlLibrary.getInstance().getFileLibraryName("CGLQD00F"))
				.append(" AS CGLQD ON CGLQD.PROGTST=CGLQT.PROGID LEFT JOIN ")
				.append(SqlLibrary.getInstance().getFileLibraryName("CGLQA00F"))
				.append(" AS CGLQA ON CGLQD.ATTAZN=CGLQA.TABGAAA ")
				.append("WHERE CGLQA.FLAGSUB=1 AND MESE BETWEEN ? AND ? AND TRIMESTRE = ? AND ANNO = ?")
				.toString();
		try (PreparedStatement ps = StatementFactory
				.newReadOnlyPreparedStatement(countSubFornitura)) {
			ps.setBigDecimal(1, daMese);
			ps.setBigDecimal(2, aMese);
			ps.setBigDecimal(3, trimestre);
			ps.setBigDecimal(4, anno);
			try (ResultSet rs = ps.executeQuery()) {
				// COUNT returns one row, so this branch is reached on success; false stays when
				// the count is 0.
				if (rs.next())
					subFornitura = (rs.getInt("COUNT") != 0);
			}
		} catch (Exception ex) {
			throw new Exception("errore in reperimento subfornitura : " + ex
					+ ", causato da sql: " + countSubFornitura);
		}
		return subFornitura;
	}

	/**
	 * Runs three reads in turn: declarant data from ABFIS00F, company data from ABFIS15V, and
	 * intermediary data from the first CGLQS00F row. Each uses only the first row, and each resets
	 * its fields when no row is found. It ends by storing the software product id from
	 * SettingsUtils.
	 */
	private static void reperimentoFrontespizio() throws Exception {
		String sqlAbfis00f = new StringBuilder(
				"SELECT CDFRFI, CDCRFI, CDFIFI, PIVAFI, CDFRFI FROM ")
				.append(SqlLibrary.getInstance().getFileLibraryName("ABFIS00F"))
				.toString();
		try (PreparedStatement ps = StatementFactory
				.newReadOnlyPreparedStatement(sqlAbfis00f); ResultSet rs = ps
				.executeQuery()) {
			if (rs.next()) {
				codiceFiscaleDichiarante = rs.getString("CDFRFI").trim();
				cFDichiarante = rs.getString("CDFRFI").trim();
				// A zero CDCRFI becomes null; any other value becomes its decimal string.
				codiceCaricaDichiarante = rs.getBigDecimal("CDCRFI").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("CDCRFI").toString();
				codiceCarica = codiceCaricaDichiarante;
				codiceFiscale = rs.getString("CDFIFI").trim();
				// Example: a 9-character PIVAFI gets the prefix "00" and becomes 11 characters;
				// values of 11 or more are kept as read.
				partitaIVA = rs.getString("PIVAFI").trim();
				// left-pad the VAT number with zeros up to 11 digits
				if (partitaIVA.length() < 11)
					partitaIVA = new StringBuilder(
							"00000000000".substring(0, 11 - partitaIVA.length()))
							.append(partitaIVA).toString();
			} else {
				codiceFiscaleDichiarante = "";
				cFDichiarante = "";
				codiceCaricaDichiarante = null;
				codiceCarica = codiceCaricaDichiarante;
				codiceFiscale = "";
				partitaIVA = "";
			}
		} catch (SQLException ex) {
			throw new Exception(
					new StringBuilder(
							"Errore in reperimento dati da ABFIS00F per creazione xml causato da: ")
							.append(ex).toString());
		}
		// First row of ABFIS15V only: CDDIF1 fills the company code and FIDIF1 the declarant
		// signature.
		String sqlAbfis01f = new StringBuilder("SELECT CDDIF1,FIDIF1 FROM ")
				.append(SqlLibrary.getInstance().getFileLibraryName("ABFIS15V"))
				.toString();
		try (PreparedStatement ps = StatementFactory
				.newReadOnlyPreparedStatement(sqlAbfis01f); ResultSet rs = ps
				.executeQuery()) {
			if (rs.next()) {
				codiceFiscaleSocieta = rs.getString("CDDIF1").trim();
				firmaDichiarante = rs.getString("FIDIF1").trim();
			} else {
				codiceFiscaleSocieta = "";
				firmaDichiarante = null;
			}
		} catch (SQLException ex) {
			throw new Exception(
					new StringBuilder(
							"Errore in reperimento dati da ABFIS01F per creazione xml causato da: ")
							.append(ex).toString());
		}
		String sql = new StringBuilder(
				"SELECT CFINTE, IMPPRE, DTIMP,FORFIR, RICHDTIMP FROM ")
				.append(SqlLibrary.getInstance().getFileLibraryName("CGLQS00F"))
				.append(" FETCH FIRST 1 ROWS ONLY").toString();
		try (PreparedStatement ps = StatementFactory
				.newReadOnlyPreparedStatement(sql); ResultSet rs = ps
				.executeQuery()) {
			if (rs.next()) {
				// A blank CFINTE means there is no intermediary, so all four intermediary fields
				// are cleared, as they are when the table has no row.
				if (!rs.getString("CFINTE").trim().isEmpty()) {
					cfintermediario = rs.getString("CFINTE").trim();
					impegnoPresentazione = rs.getBigDecimal("IMPPRE").toString()
							.trim();
					// RICHDTIMP 0 takes DTIMP, stored as a yyyyMMdd number, and reformats it to
					// ddMMyyyy. Any other value uses the date the user passed to initialize.
					if (rs.getInt("RICHDTIMP") == 0) {
						try {
							dataImpegno = dateFormatter.format(dbFormatter
									.parse(rs.getBigDecimal("DTIMP").toString()
											.trim()));
						} catch (Exception ex) {
							log.error(new StringBuilder(
									"Errore in formatazione data impegno ")
									.append(rs.getBigDecimal("DTIMP"))
									.append("causata da :").append(ex)
									.toString());
							// no date rather than the one of a previous run
							dataImpegno = null;
						}
					} else {
						// A user date is a BigDecimal string, so a day below 10 loses its leading
						// zero and has 7 digits. If no date was ever passed, this is "0".
						dataImpegno = userDateInsert.toString();
					}
					// Left-pads to 8 digits. A 7-digit date gets one "0", and "0" becomes
					// "00000000".
					if (dataImpegno != null && dataImpegno.length() < 8)
						dataImpegno = new StringBuilder(
								"0000000".substring(0, 8 - dataImpegno.length()))
								.append(dataImpegno).toString();
					// FORFIR is kept as its plain decimal string; setXmlFile parses it back to a
					// number.
					firmaIntermediario = rs.getBigDecimal("FORFIR").toString();
				} else {
					cfintermediario = "";
					impegnoPresentazione = null;
					dataImpegno = null;
					firmaIntermediario = null;
				}
			} else {
				cfintermediario = "";
				impegnoPresentazione = null;
				dataImpegno = null;
				firmaIntermediario = null;
			}
		} catch (SQLException ex) {
			throw new Exception(
					new StringBuilder(
							"Errore in reperimento dati da CGLQS00F per creazione xml causato da: ")
							.append(ex).toString());
		}

		identificativoProdSoftware = SettingsUtils.getPartitaIVASMI();
	}

	/**
	 * Uses only the first row that matches where. When no row matches, every amount field keeps
	 * its earlier value.
	 */
	private static void reperimentoDatiContabili(String where) throws Exception {
		String sql = new StringBuilder("SELECT * FROM ").append(CGLQT)
				.append(" WHERE ").append(where).toString();
		try (PreparedStatement ps = StatementFactory
				.newReadOnlyPreparedStatement(sql); ResultSet rs = ps
				.executeQuery()) {
			if (rs.next()) {
				// In quarterly mode, or with no period set, the quarter comes from the row and
				// replaces any value set by reperimentoInfoEstrazione.
				if (mese == null)
					trimestre = rs.getBigDecimal("TRIMESTRE");
				// The text "0" counts as absent and becomes null; any other code is kept trimmed.
				eventiEccezionali = rs.getString("VP1EECC").trim().equals("0") ? null
						: rs.getString("VP1EECC").trim();
				// Zero becomes null; unlike the amounts below, the decimal point is left
				// unchanged.
				operazioniStraordinarie = rs.getBigDecimal("VP1OSTR")
						.compareTo(BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP1OSTR").toString();
				// Example: a stored 1234.50 gives "1234,50" through BigDecimal.toString and the
				// comma swap; 0.00 compares equal to zero and gives null.
				totaleOperazioniAttive = rs.getBigDecimal("VP2OATT")
						.compareTo(BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP2OATT").toString().replace(".", ",");
				totaleOperazioniPassive = rs.getBigDecimal("VP3OPASS")
						.compareTo(BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP3OPASS").toString()
						.replace(".", ",");
				ivaEsigibile = rs.getBigDecimal("VP4IVESIG").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP4IVESIG").toString()
						.replace(".", ",");
				ivaDetratta = rs.getBigDecimal("VP5IVDETR").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP5IVDETR").toString().replace(".", ",");
				ivaDovuta = rs.getBigDecimal("VP6IVDOVP").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP6IVDOVP").toString().replace(".", ",");
				ivaCredito = rs.getBigDecimal("VP6IVDOVN").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP6IVDOVN").toString().replace(".", ",");
				debitoPrecedente = rs.getBigDecimal("VP7DEBPP").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP7DEBPP").toString().replace(".", ",");
				creditoPeriodoPrecedente = rs.getBigDecimal("VP8CREPP")
						.compareTo(BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP8CREPP").toString().replace(".", ",");
				creditoAnnoPrecedente = rs.getBigDecimal("VP9CREAP").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP9CREAP").toString().replace(".", ",");
				versamentiAutoUE = rs.getBigDecimal("VP10VERUE").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP10VERUE").toString()
						.replace(".", ",");
				creditiImposta = rs.getBigDecimal("VP11CREIMP").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP11CREIMP").toString()
						.replace(".", ",");
				interessiDovuti = rs.getBigDecimal("VP12INTDOV").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP12INTDOV").toString()
						.replace(".", ",");
				// Zero becomes null; any other value gets the comma separator, as the amounts do.
				metodo = rs.getBigDecimal("VP13MTDAC").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP13MTDAC").toString().replace(".", ",");
				acconto = rs.getBigDecimal("VP13ACCDOV").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP13ACCDOV").toString().replace(".", ",");
				importoDaVersare = rs.getBigDecimal("VP14IVVERP").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP14IVVERP").toString()
						.replace(".", ",");
				importoACredito = rs.getBigDecimal("VP14IVVERN").compareTo(
						BigDecimal.ZERO) == 0 ? null : rs
						.getBigDecimal("VP14IVVERN").toString()
						.replace(".", ",");
			}
		} catch (SQLException ex) {
			throw new Exception("Errore in reperimento dati contabili : " + ex);
		}
	}

	/**
	 * Reads the whole file into memory and updates every header row whose PROGID is in progId,
	 * which is inserted into IN (...) as given, so it must be a comma-separated list. It writes
	 * status "I", the progressive and name, the file bytes, and the intermediary and declarant
	 * values held in the static fields. initialize and datiContabili must therefore have run
	 * first.
	 */
	@SuppressWarnings("resource")
	public static void setXmlFile(String progId, File fileName)
			throws Exception {
		final byte[] buffer = new byte[1024];
		String updateCglqt00f = new StringBuilder("UPDATE ").append(CGLQT)
				.append(" SET STATO = ?, PROGFILE = ? , NOMEFILE = ? , ")
				.append("FILEBLOB = ? , CFINTE = ?, DTIMP = ?, ").append(
						"IMPPRE =?, FORFIR=?, FLAGSUB=?, ").append(
						" CDFRABP =?, PIVAABP =?, CDCRABP =?, CDFIABP =?, CDDIABP =?, FIDIABP =? ").append(
						"WHERE PROGID  IN (").append(progId).append(")")
				.toString();
		// Pre-incremented before each bind, so the 15 setters fill placeholders 1 to 15. They must
		// stay in the same order as the SET list.
		int i = 0;
		try (PreparedStatement psUpdateCglqt00f = StatementFactory
				.newPreparedStatement(updateCglqt00f)) {
			psUpdateCglqt00f.setString(++i, "I");
			try (InputStream dataStream = new FileInputStream(fileName)) {
				ByteArrayOutputStream ba = new ByteArrayOutputStream();
				int len = 0;
				// Copies the file in 1024-byte chunks until read returns -1.
				while ((len = dataStream.read(buffer)) != -1)
					ba.write(buffer, 0, len);
				psUpdateCglqt00f.setString(++i, String.valueOf(progFile));
				psUpdateCglqt00f.setString(++i, fileName.getName());
				// Binds the in-memory copy with its exact byte length.
				psUpdateCglqt00f.setBinaryStream(++i,
						new ByteArrayInputStream(ba.toByteArray()), ba
								.toByteArray().length);
				psUpdateCglqt00f.setString(++i,
						cfintermediario != null ? cfintermediario : "");
				// Converts the ddMMyyyy text back to a yyyyMMdd number for DTIMP; a null date
				// stores 0. A parse failure ends the update through the inner catch.
				psUpdateCglqt00f.setBigDecimal(
						++i,
						dataImpegno != null ? new BigDecimal(dbFormatter
								.format(dateFormatter.parse(dataImpegno.trim())))
								: BigDecimal.ZERO);
				psUpdateCglqt00f.setBigDecimal(++i, impegnoPresentazione != null ? new BigDecimal(
						impegnoPresentazione) : BigDecimal.ZERO);
				psUpdateCglqt00f
						.setBigDecimal(++i, firmaIntermediario != null ? new BigDecimal(
								firmaIntermediario) : BigDecimal.ZERO);
				// FLAGSUB is 1 only in quarterly mode with subfornitura "1"; monthly mode, or no
				// sub-supply, stores 0.
				psUpdateCglqt00f.setBigDecimal(++i, (trimestre != null && trimestre.compareTo(BigDecimal.ZERO) != 0)
						&& (subfornitura != null) ? new BigDecimal(subfornitura) : BigDecimal.ZERO);
				psUpdateCglqt00f.setString(++i, codiceFiscaleDichiarante);
				psUpdateCglqt00f.setString(++i, partitaIVA);
				// A null charge code, which means CDCRABP was zero or missing, stores 0.
				psUpdateCglqt00f
						.setBigDecimal(++i, codiceCaricaDichiarante != null ? new BigDecimal(
								codiceCaricaDichiarante) : BigDecimal.ZERO);
				psUpdateCglqt00f.setString(++i, codiceFiscale);
				psUpdateCglqt00f.setString(++i, codiceFiscaleSocieta);
				psUpdateCglqt00f.setString(++i,
						firmaDichiarante != null ? firmaDichiarante : "");
				psUpdateCglqt00f.executeUpdate();
			} catch (Exception ex) {
				throw new Exception(
						"Errore in preparazione file blob causato da" + ex);
			}
		} catch (Exception ex) {
			throw new Exception(
					"Errore in aggiornamento file testata per creazione file causato da"
							+ ex);
		}

	}

	/**
	 * Unlike setXmlFile, progId here is the whole WHERE condition, not a list of ids. A null
	 * numeroModulo is bound as an empty string.
	 */
	public static void setNModulo(String progId, BigDecimal numeroModulo)
			throws SQLException {
		String updateCglqt00f = new StringBuilder("UPDATE ").append(CGLQT)
				.append(" SET NMODULO = ? WHERE ").append(progId).toString();
		try (PreparedStatement psUpdateCglqt00f = StatementFactory
				.newPreparedStatement(updateCglqt00f)) {
			psUpdateCglqt00f.setString(1,
					numeroModulo != null ? numeroModulo.toString() : "");
			psUpdateCglqt00f.executeUpdate();
		} catch (SQLException ex) {
			throw new SQLException(
					"Errore in aggiornamento file testata per creazione file causato da"
							+ ex);
		}
	}

	/**
	 * The getters return the values from the most recent loads, not values read fresh from the
	 * database.
	 */
	public static String getCodiceFornitura() {
		return codiceFornitura;
	}

	public static String getCodiceFiscaleDichiarante() {
		return codiceFiscaleDichiarante;
	}

	public static String getCodiceCarica() {
		return codiceCarica;
	}

	public static String getCodiceFiscale() {
		return codiceFiscale;
	}

	public static String getAnnoImposta() {
		return annoImposta;
	}

	public static String getPartitaIVA() {
		return partitaIVA;
	}

	public static String getCFDichiarante() {
		return cFDichiarante;
	}

	public static String getCodiceCaricaDichiarante() {
		return codiceCaricaDichiarante;
	}

	public static String getCodiceFiscaleSocieta() {
		return codiceFiscaleSocieta;
	}

	public static String getFirmaDichiarante() {
		return firmaDichiarante;
	}

	public static String getCfintermediario() {
		return cfintermediario;
	}

	public static String getImpegnoPresentazione() {
		return impegnoPresentazione;
	}

	public static String getDataImpegno() {
		return dataImpegno;
	}

	public static String getFirmaIntermediario() {
		return firmaIntermediario;
	}

	public static String getIdentificativoProdSoftware() {
		return identificativoProdSoftware;
	}

	/**
	 * Null unless in monthly mode; otherwise the month as decimal text.
	 */
	public static String getMese() {
		return mese != null ? mese.toString() : null;
	}

	/**
	 * Null when neither a quarter nor monthly mode was set up and the row gave none.
	 */
	public static String getTrimestre() {
		return trimestre != null ? trimestre.toString() : null;
	}

	public static String getSubfornitura() {
		return subfornitura;
	}

	public static String getEventiEccezionali() {
		return eventiEccezionali;
	}

	public static String getOperazioniStraordinarie() {
		return operazioniStraordinarie;
	}

	public static String getTotaleOperazioniAttive() {
		return totaleOperazioniAttive;
	}

	public static String getTotaleOperazioniPassive() {
		return totaleOperazioniPassive;
	}

	public static String getIvaEsigibile() {
		return ivaEsigibile;
	}

	public static String getIvaDetratta() {
		return ivaDetratta;
	}

	public static String getIvaDovuta() {
		return ivaDovuta;
	}

	public static String getIvaCredito() {
		return ivaCredito;
	}

	public static String getDebitoPrecedente() {
		return debitoPrecedente;
	}

	public static String getCreditoPeriodoPrecedente() {
		return creditoPeriodoPrecedente;
	}

	public static String getCreditoAnnoPrecedente() {
		return creditoAnnoPrecedente;
	}

	public static String getVersamentiAutoUE() {
		return versamentiAutoUE;
	}

	public static String getCreditiImposta() {
		return creditiImposta;
	}

	public static String getInteressiDovuti() {
		return interessiDovuti;
	}

	public static String getMetodo() {
		return metodo;
	}

	public static String getAcconto() {
		return acconto;
	}

	public static String getImportoDaVersare() {
		return importoDaVersare;
	}

	public static String getImportoACredito() {
		return importoACredito;
	}

	public static String getIdPaeseTrasmittente() {
		return idPaeseTrasmittente;
	}

	public static String getIdFiscaleTrasmittente() {
		return idFiscaleTrasmittente;
	}

}
