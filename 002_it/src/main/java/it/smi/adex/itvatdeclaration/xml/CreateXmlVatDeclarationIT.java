/*
 * Builds a periodic VAT settlement communication as a JAXB object tree from values loaded by
 * ReadingArchivesVatDeclarationIT, marshals it to a temporary XML file in a workspace folder under
 * the user's home, validates it against an XSD, then moves it to the configured output folder or,
 * on failure, renames it as an error file and moves its log to the output folder. createXml resets
 * the result and calls createFileXML, which initializes the reader and then prepareNewXml; that
 * fills the header, the frontispiece and one accounting module per progressive before writeXmlFile
 * marshals, validates and files the result. All state lives in static fields shared across calls:
 * the tree under construction, the log stream opened by prepareLogFile, and the xmlError and
 * xmlErrorGeneral strings that carry the outcome, so runs must not overlap.
 */
package it.smi.adex.itvatdeclaration.xml;

import it.gov.telrelio.specifichetecniche.sco.ivp.ComunicazioneIVPType;
import it.gov.telrelio.specifichetecniche.sco.ivp.DatiContabiliIVPType;
import it.gov.telrelio.specifichetecniche.sco.ivp.Fornitura;
import it.gov.telrelio.specifichetecniche.sco.ivp.FrontespizioIVPType;
import it.gov.telrelio.specifichetecniche.sco.ivp.IntestazioneIVPType;
import it.gov.telrelio.specifichetecniche.sco.ivp.ObjectFactory;
import it.smi.adex.exception.ValidationException;
import it.smi.adex.ixconfiguration.ReadResources;
import it.smi.adex.utils.adexutils.SettingsUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.transform.Source;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.swt.program.Program;
import org.eclipse.ui.PlatformUI;
import org.xml.sax.SAXException;

public class CreateXmlVatDeclarationIT {
	/**
	 * Supply code written unchanged into the header of every generated file.
	 */
	private static final String codiceFornituraString = "IVP18";
	/**
	 * Fixed identifier set on the communication element of every file.
	 */
	private static final String identificativoString = "00001";

	/**
	 * Factory and tree fields are recreated on each createFileXML run; the dati* helpers read and
	 * fill them in the order prepareNewXml calls them.
	 */
	private static ObjectFactory objectFactoryScoIvp = null;
	private static Fornitura fornitura = null;
	private static IntestazioneIVPType intestazioneIVPType = null;
	private static ComunicazioneIVPType comunicazioneIVPType = null;
	private static FrontespizioIVPType frontespizioIVPType = null;
	private static DatiContabiliIVPType datiContabiliIVPType = null;
	private static DatiContabiliIVPType.Modulo datiContabiliModulo = null;
	/**
	 * Module counter: reset to zero per run and incremented before each module is added, so module
	 * numbers start at 1.
	 */
	private static BigDecimal nModulo = BigDecimal.ZERO;
	/**
	 * Kept after validation so estraiErrore can read the failing line from its locator.
	 */
	private static ValidationErrorHandler erH;

	/**
	 * Keys are compared with trimmed XML lines to spot parent opening tags; values are the help
	 * text added to the error detail.
	 */
	private static Map<String, String> helpMap = new HashMap<String, String>();

	/**
	 * Log stream pair opened by prepareLogFile and closed and nulled in the finally block of
	 * writeXmlFile.
	 */
	private static FileOutputStream file = null;
	private static PrintStream scrivi = null;
	private static Path tempXml = null;
	/**
	 * Outcome of the current write: empty while nothing failed, "E" after a failure, and
	 * "progressives;path" after a successful move.
	 */
	private static String xmlError = "";
	/**
	 * Value returned by createXml; copied from xmlError at the end of writeXmlFile.
	 */
	private static String xmlErrorGeneral = "";
	/**
	 * Full path of the temporary log, which shares its base name with the temporary XML.
	 */
	private static String tempLogPath = "";
	/**
	 * Base file name without extension, reused for the temporary, final and error file names.
	 */
	private static String xmlName = "";
	private static boolean errorSize = false;

	/*
	 * Crea il file XML per la lista di progressivi passata e restituisce
	 * "progressivi;percorso xml" se la creazione e' andata a buon fine
	 */
	public static String createXml(List<String> progid, BigDecimal pDaMese, BigDecimal pAMese,
			BigDecimal pTrimestre, BigDecimal pAnno, String dataImpegno)
			throws Exception {

		// creo il file XML

		xmlErrorGeneral = "";
		// Cleared just before the check below, so createFileXML runs on every call.
		errorSize = false;

		if (!errorSize)
			createFileXML(progid, pDaMese, pAMese, pTrimestre, pAnno, dataImpegno);

		// Holds "progressives;path" after a successful write or "E" after a handled validation
		// failure, and stays empty when the reader's initialize returns false; other failures
		// reach the caller as exceptions.
		return xmlErrorGeneral;

	}

	/**
	 * Nothing is built or written when ReadingArchivesVatDeclarationIT.initialize returns false;
	 * any failure is wrapped twice, so its message carries both prefixes.
	 */
	public static void createFileXML(List<String> progid, BigDecimal pDaMese, BigDecimal pAMese,
			BigDecimal pTrimestre, BigDecimal pAnno, String dataImpegno)
			throws Exception {

		try {
			/* leggo i dati */
			if (ReadingArchivesVatDeclarationIT.initialize(progid, pDaMese, pAMese, pTrimestre, pAnno,
					dataImpegno)) {

				// A new factory per run; every element of the tree is created through it.
				objectFactoryScoIvp = new ObjectFactory();

				// The reader's base36Str becomes progFile, which goes into the file name and the
				// log lines.
				try {

					/* prepara l'oggetto xml pronto per l'export */
					prepareNewXml(ReadingArchivesVatDeclarationIT.base36Str, progid, pDaMese, pAMese,
							pTrimestre, pAnno);
				} catch (Exception e) {
					// The message lists every progressive of the run, since the failing one is not
					// tracked here.
					throw new Exception(
							"Errore in preparazione xml : " + e + " per  progressivo " + progid);
				}
			}

		} catch (Exception e) {
			// Also wraps the exception thrown just above, so the caller sees nested messages.
			throw new Exception("Errore in creazione xml : " + e);
		}
	}

	/**
	 * 
	 * Builds the Fornitura object for the given progressives and writes it
	 * to an XML file.
	 * 
	 * @param progFile
	 * @param progid
	 * @param pDaMese
	 * @param pAMese
	 * @param pTrimestre
	 * @param pAnno
	 * @throws Exception
	 * 
	 */
	private static void prepareNewXml(String progFile, List<String> progid, BigDecimal pDaMese,
			BigDecimal pAMese, BigDecimal pTrimestre, BigDecimal pAnno) throws Exception {

		// init data
		/* elemento radice Fornitura */
		fornitura = objectFactoryScoIvp.createFornitura();
		/* intestazione */
		datiIntestazioneXml();

		/* comunicazione */
		comunicazioneIVPType = objectFactoryScoIvp.createComunicazioneIVPType();
		// The communication must exist before datiFrontespizioXml and datiContabiliXml, which
		// attach their parts to it.
		comunicazioneIVPType.setIdentificativo(identificativoString);
		/* frontespizio */
		datiFrontespizioXml();

		/* dati contabili: un modulo per ogni mese o trimestre */
		// nModulo SI INIZIALIZZA A 0 POI ACCRESCE DI UNO PER OGNI PROGRESSIVO
		nModulo = BigDecimal.ZERO;
		// One container per run; datiContabiliXml appends one module to it per progressive.
		datiContabiliIVPType = objectFactoryScoIvp.createDatiContabiliIVPType();

		// The list order decides each module's number and its month or quarter offset.
		for (String prog : progid) {
			// Filter text passed to the reader for both the accounting query and setNModulo.
			String where = " PROGID = " + prog;

			// A quarter equal to zero selects monthly mode; any other quarter takes the quarterly
			// branch.
			if (pTrimestre != null && pTrimestre.compareTo(BigDecimal.ZERO) == 0) {
				// liquidazione mensile: il mese avanza con nModulo
				try {
					// nModulo is still the count of modules already added, so with pDaMese 3 and
					// three progressives the months read are 3, 4 and 5.
					ReadingArchivesVatDeclarationIT.datiContabili(where, pDaMese.add(nModulo),
							pAMese, pTrimestre, pAnno);
				} catch (Exception e) {
					// The reader's exception text is kept inside the rewrapped message.
					throw new Exception(
							"Errore in reperimento informazioni - dati contabili: " + e
									+ " per  mese " + pDaMese);
				}
			} else {
				// With pTrimestre 1 and two progressives the quarters read are 1 and 2, while the
				// month bounds pass through unchanged.
				try {
					// liquidazione trimestrale: il trimestre avanza con nModulo
					ReadingArchivesVatDeclarationIT.datiContabili(where, pDaMese, pAMese,
							pTrimestre.add(nModulo), pAnno);
				} catch (Exception e) {
					throw new Exception(
							"Errore in reperimento informazioni - dati contabili: " + e
									+ " per  trimestre " + pTrimestre);
				}
			}
			// Incremented after the reader call and before the module is built, so the first
			// progressive reads offset 0 and gets module number 1.
			nModulo = nModulo.add(BigDecimal.ONE);
			// Copies the values the reader just loaded through its static getters, so it must
			// follow datiContabili for the same progressive.
			datiContabiliXml(nModulo);
			// Stores each progressive's module number; writeXmlFile sets these back to null if the
			// file fails.
			ReadingArchivesVatDeclarationIT.setNModulo(where, nModulo);
		}

		/* salvo i dati nella busta comunicazione */
		fornitura.setComunicazione(comunicazioneIVPType);

		// The communication is attached to the root before marshalling, since writeXmlFile
		// serializes the root alone.
		try {
			writeXmlFile(progFile, progid);
		} catch (Exception e) {
			// Write failures surface here only when they are not validation failures, which
			// writeXmlFile absorbs.
			throw new Exception("Errore in creazione scrittura file xml: " + e);
		}
	}

	/**
	 * datiIntestazioneXml
	 * 
	 * Dati generali di intestazione: codice fornitura, codice fiscale del
	 * dichiarante e codice carica (questi ultimi solo se valorizzati)
	 */
	private static void datiIntestazioneXml() {
		intestazioneIVPType = objectFactoryScoIvp.createIntestazioneIVPType();
		intestazioneIVPType.setCodiceFornitura(codiceFornituraString);
		// Null or empty values leave the optional element out of the header instead of writing an
		// empty one.
		if (ReadingArchivesVatDeclarationIT.getCodiceFiscaleDichiarante() != null
				&& !ReadingArchivesVatDeclarationIT.getCodiceFiscaleDichiarante().isEmpty()) {
			intestazioneIVPType
					.setCodiceFiscaleDichiarante(ReadingArchivesVatDeclarationIT.getCodiceFiscaleDichiarante());
		}
		if (ReadingArchivesVatDeclarationIT.getCodiceCarica() != null
				&& !ReadingArchivesVatDeclarationIT.getCodiceCarica().isEmpty()) {
			intestazioneIVPType.setCodiceCarica(ReadingArchivesVatDeclarationIT.getCodiceCarica());
		}
		// Needs fornitura already created, so prepareNewXml creates the root before calling this.
		fornitura.setIntestazione(intestazioneIVPType);
	}

	/*
	 * Dati del frontespizio: i campi facoltativi vengono impostati solo se
	 * valorizzati
	 */
	private static void datiFrontespizioXml() {

		// A fresh frontispiece per run, attached to the communication at the end.
		frontespizioIVPType = objectFactoryScoIvp.createFrontespizioIVPType();

		frontespizioIVPType.setCodiceFiscale(ReadingArchivesVatDeclarationIT.getCodiceFiscale());
		// Four-digit year strings compare in calendar order, so "2018" is written as is while
		// "2017" or "2016" becomes "0".
		if (ReadingArchivesVatDeclarationIT.getAnnoImposta().compareTo("2017") > 0) {
			frontespizioIVPType.setAnnoImposta(ReadingArchivesVatDeclarationIT.getAnnoImposta());
		} else {
			frontespizioIVPType.setAnnoImposta("0");
		}
		frontespizioIVPType.setPartitaIVA(ReadingArchivesVatDeclarationIT.getPartitaIVA());
		// valori nulli o vuoti non vengono impostati
		if (ReadingArchivesVatDeclarationIT.getCFDichiarante() != null
				&& !ReadingArchivesVatDeclarationIT.getCFDichiarante().isEmpty()) {
			frontespizioIVPType.setCFDichiarante(ReadingArchivesVatDeclarationIT.getCFDichiarante());
		}
		if (ReadingArchivesVatDeclarationIT.getCodiceCaricaDichiarante() != null
				&& !ReadingArchivesVatDeclarationIT.getCodiceCaricaDichiarante().isEmpty()) {
			frontespizioIVPType.setCodiceCaricaDichiarante(
					ReadingArchivesVatDeclarationIT.getCodiceCaricaDichiarante());
		}
		if (ReadingArchivesVatDeclarationIT.getCodiceFiscaleSocieta() != null
				&& !ReadingArchivesVatDeclarationIT.getCodiceFiscaleSocieta().isEmpty()) {
			frontespizioIVPType
					.setCodiceFiscaleSocieta(ReadingArchivesVatDeclarationIT.getCodiceFiscaleSocieta());
		}

		// Set without a check, unlike the optional fields around it.
		frontespizioIVPType.setFirmaDichiarazione(ReadingArchivesVatDeclarationIT.getFirmaDichiarante());

		// The intermediary fields are considered only for a non-null intermediary code; an empty
		// code still enters the block but is not set, while the other three fields are set if they
		// have values.
		if (ReadingArchivesVatDeclarationIT.getCfintermediario() != null) {

			/* CON INTERMEDIARIO */
			if (ReadingArchivesVatDeclarationIT.getCfintermediario() != null
					&& !ReadingArchivesVatDeclarationIT.getCfintermediario().isEmpty()) {
				frontespizioIVPType
						.setCFIntermediario(ReadingArchivesVatDeclarationIT.getCfintermediario());
			}

			if (ReadingArchivesVatDeclarationIT.getImpegnoPresentazione() != null
					&& !ReadingArchivesVatDeclarationIT.getImpegnoPresentazione().isEmpty()) {
				frontespizioIVPType.setImpegnoPresentazione(
						ReadingArchivesVatDeclarationIT.getImpegnoPresentazione());
			}

			if (ReadingArchivesVatDeclarationIT.getDataImpegno() != null
					&& !ReadingArchivesVatDeclarationIT.getDataImpegno().isEmpty()) {
				frontespizioIVPType.setDataImpegno(ReadingArchivesVatDeclarationIT.getDataImpegno());
			}
			if (ReadingArchivesVatDeclarationIT.getFirmaIntermediario() != null
					&& !ReadingArchivesVatDeclarationIT.getFirmaIntermediario().isEmpty()) {
				frontespizioIVPType
						.setFirmaIntermediario(ReadingArchivesVatDeclarationIT.getFirmaIntermediario());
			}

		}
		if (ReadingArchivesVatDeclarationIT.getIdentificativoProdSoftware() != null
				&& !ReadingArchivesVatDeclarationIT.getIdentificativoProdSoftware().isEmpty()) {
			frontespizioIVPType.setIdentificativoProdSoftware(
					ReadingArchivesVatDeclarationIT.getIdentificativoProdSoftware());
		}
		// Requires comunicazioneIVPType to exist, which prepareNewXml guarantees by creating it
		// first.
		comunicazioneIVPType.setFrontespizio(frontespizioIVPType);
	}

	/*
	 * Aggiunge un modulo con i dati contabili del periodo corrente; i campi
	 * nulli non vengono impostati
	 */
	private static void datiContabiliXml(BigDecimal nModulo) {

		// A new module object per call, appended to the shared container at the end.
		datiContabiliModulo = objectFactoryScoIvp.createDatiContabiliIVPTypeModulo();

		// Written as text, so module 1 becomes "1".
		datiContabiliModulo.setNumeroModulo(nModulo.toString());

		// Month and quarter are set independently, and whichever the reader left null is omitted.
		if (ReadingArchivesVatDeclarationIT.getMese() != null) {
			datiContabiliModulo.setMese(ReadingArchivesVatDeclarationIT.getMese());
		}
		if (ReadingArchivesVatDeclarationIT.getTrimestre() != null) {
			datiContabiliModulo.setTrimestre(ReadingArchivesVatDeclarationIT.getTrimestre());
		}
		// Subfornitura is written only when a quarter is present as well.
		if (ReadingArchivesVatDeclarationIT.getSubfornitura() != null
				&& ReadingArchivesVatDeclarationIT.getTrimestre() != null) {
			datiContabiliModulo.setSubfornitura(ReadingArchivesVatDeclarationIT.getSubfornitura());
		}
		// Empty strings are skipped here as well as nulls, unlike the amount fields below.
		if (ReadingArchivesVatDeclarationIT.getEventiEccezionali() != null
				&& !ReadingArchivesVatDeclarationIT.getEventiEccezionali().isEmpty()) {
			datiContabiliModulo
					.setEventiEccezionali(ReadingArchivesVatDeclarationIT.getEventiEccezionali());
		}

		// Each remaining field is omitted when null, so an absent amount produces no element
		// instead of an empty one.
		if (ReadingArchivesVatDeclarationIT.getOperazioniStraordinarie() != null) {
			datiContabiliModulo
					.setOperazioniStraordinarie(ReadingArchivesVatDeclarationIT.getOperazioniStraordinarie());
		}
		if (ReadingArchivesVatDeclarationIT.getTotaleOperazioniAttive() != null) {
			datiContabiliModulo
					.setTotaleOperazioniAttive(ReadingArchivesVatDeclarationIT.getTotaleOperazioniAttive());
		}
		if (ReadingArchivesVatDeclarationIT.getTotaleOperazioniPassive() != null) {
			datiContabiliModulo
					.setTotaleOperazioniPassive(ReadingArchivesVatDeclarationIT.getTotaleOperazioniPassive());
		}
		if (ReadingArchivesVatDeclarationIT.getIvaEsigibile() != null) {
			datiContabiliModulo.setIvaEsigibile(ReadingArchivesVatDeclarationIT.getIvaEsigibile());
		}
		if (ReadingArchivesVatDeclarationIT.getIvaDetratta() != null) {
			datiContabiliModulo.setIvaDetratta(ReadingArchivesVatDeclarationIT.getIvaDetratta());
		}
		if (ReadingArchivesVatDeclarationIT.getIvaDovuta() != null) {
			datiContabiliModulo.setIvaDovuta(ReadingArchivesVatDeclarationIT.getIvaDovuta());
		}
		if (ReadingArchivesVatDeclarationIT.getIvaCredito() != null) {
			datiContabiliModulo.setIvaCredito(ReadingArchivesVatDeclarationIT.getIvaCredito());
		}
		if (ReadingArchivesVatDeclarationIT.getDebitoPrecedente() != null) {
			datiContabiliModulo.setDebitoPrecedente(ReadingArchivesVatDeclarationIT.getDebitoPrecedente());
		}
		if (ReadingArchivesVatDeclarationIT.getCreditoPeriodoPrecedente() != null) {
			datiContabiliModulo.setCreditoPeriodoPrecedente(
					ReadingArchivesVatDeclarationIT.getCreditoPeriodoPrecedente());
		}
		if (ReadingArchivesVatDeclarationIT.getCreditoAnnoPrecedente() != null) {
			datiContabiliModulo
					.setCreditoAnnoPrecedente(ReadingArchivesVatDeclarationIT.getCreditoAnnoPrecedente());
		}
		if (ReadingArchivesVatDeclarationIT.getVersamentiAutoUE() != null) {
			datiContabiliModulo.setVersamentiAutoUE(ReadingArchivesVatDeclarationIT.getVersamentiAutoUE());
		}
		if (ReadingArchivesVatDeclarationIT.getCreditiImposta() != null) {
			datiContabiliModulo.setCreditiImposta(ReadingArchivesVatDeclarationIT.getCreditiImposta());
		}
		if (ReadingArchivesVatDeclarationIT.getInteressiDovuti() != null) {
			datiContabiliModulo.setInteressiDovuti(ReadingArchivesVatDeclarationIT.getInteressiDovuti());
		}
		if (ReadingArchivesVatDeclarationIT.getMetodo() != null) {
			datiContabiliModulo.setMetodo(ReadingArchivesVatDeclarationIT.getMetodo());
		}
		if (ReadingArchivesVatDeclarationIT.getAcconto() != null) {
			datiContabiliModulo.setAcconto(ReadingArchivesVatDeclarationIT.getAcconto());
		}
		if (ReadingArchivesVatDeclarationIT.getImportoDaVersare() != null) {
			datiContabiliModulo.setImportoDaVersare(ReadingArchivesVatDeclarationIT.getImportoDaVersare());
		}
		if (ReadingArchivesVatDeclarationIT.getImportoACredito() != null) {
			datiContabiliModulo.setImportoACredito(ReadingArchivesVatDeclarationIT.getImportoACredito());
		}
		// Appends to the container created in prepareNewXml, so modules keep the progid order.
		datiContabiliIVPType.getModulo().add(datiContabiliModulo);
		// Setting the same container again on each call leaves a single accounting section.
		comunicazioneIVPType.setDatiContabili(datiContabiliIVPType);
	}

	/**
	 * writeXmlFile
	 * 
	 * Format the object to XML file and prepare a temp file for validate it.
	 * Handle the result of the validation
	 * 
	 * @throws Exception
	 */
	private static void writeXmlFile(String progFile, List<String> progid) throws Exception {

		// save xml to temp file
		try {
			// prepara il path
			tempXml = preparaTemporaneo(progFile);

			// The context is built from the root class, and the marshaller writes into the empty
			// file created by preparaTemporaneo.
			JAXBContext context = JAXBContext.newInstance(Fornitura.class);
			Marshaller marshaller = context.createMarshaller();
			// Formatted output puts elements on separate lines, which lets estraiErrore match
			// whole lines against tags and show the lines around the failing one.
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			marshaller.marshal(fornitura, tempXml.toFile());

			// validate the xml before export it
			validaXML(tempXml.toFile(), progFile);
			// Reached only when validaXML returns without throwing.
			scrivi.println("XML della fattura con ID " + progFile + " creato in "
					+ tempXml.toFile().getAbsolutePath());
		} catch (Exception e) {
			// A ValidationException is absorbed because validaXML has already set xmlError to "E",
			// so the finally block takes the error path and the method returns normally.
			if (!(e instanceof ValidationException)) {
				xmlError = "E";
				// Other failures are marked and rethrown after the finally block runs; if that
				// block throws, its exception replaces this one.
				throw new Exception("Errore in validazione xml " + e);
			}

		} finally {
			// flush log to file
			if (scrivi != null)
				scrivi.close();
			// Nulling the fields lets the next run open fresh streams and lets preparaTemporaneo
			// skip logging when no stream exists.
			scrivi = null;
			try {
				if (file != null)
					file.close();
				file = null;
				System.gc();
			} catch (IOException e) {
				// A failure to close the log stream replaces any pending exception and skips the
				// filing steps below.
				throw new IOException("errore in scrittura xml: " + e);
			}

			// At this point a non-empty xmlError can only mean failure, since the success value is
			// assigned further down.
			if (!xmlError.equals("")) {
				// in caso di errore azzero NModulo dei progressivi, rinomino
				// l'xml con errore e sposto il log nella cartella delle
				// creazioni
				String progId = " PROGID IN (" + progid.stream().collect(Collectors.joining(", ")) + ")";
				// Clears the module numbers of all progressives with one IN filter; for progid 12
				// and 15 the filter is " PROGID IN (12, 15)".
				ReadingArchivesVatDeclarationIT.setNModulo(progId, null);
				// Without the workspace folder neither the temp XML nor the log exists, so there is
				// nothing to rename or move.
				if (tempXml != null) {
					// This local shadows the static log stream field of the same name.
					File file = new File(tempXml.toString());
					File parentDir = file.getParentFile();
					// prendo la lista dei file di quella cartella e vado a
					// eliminare gli xml con errore vecchi di un giorno
					for (File entry : parentDir.listFiles()) {
						// The full path is tested, so only .xml entries whose path contains
						// "ErrorLI_" are eligible for cleanup.
						String fileName = entry.toString();
						// devo avere un file con errori e deve essere un .xml
						if (fileName.contains("ErrorLI_") && fileName.endsWith(".xml")) {
							Date fileDate = new Date(entry.lastModified());
							Date datadioggi = Calendar.getInstance().getTime();
							// Date normalizes day underflow, so the cutoff is the same time one
							// day earlier even across a month boundary.
							datadioggi.setDate(datadioggi.getDate() - 1);
							if (fileDate.before(datadioggi)) {
								// Error files last modified before that cutoff are deleted, and a
								// failed delete is ignored.
								entry.delete();
							}
						}

					}
					// Error files keep the base name behind "ErrorLI_" and stay in the temporary
					// folder; an earlier error file with the same name is overwritten.
					String nomeFileXmlError = parentDir + File.separator + "ErrorLI_" + xmlName + ".xml";
					File errorFile = new File(nomeFileXmlError);
					try {
						Files.move(file.toPath(), errorFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
					} catch (IOException e) {
						throw new IOException(
								"Errore in spostamento file con errore nella cartella temporanea " + e);
					}

					// Sposto il log nella cartella delle creazioni
					try {
						// The log, not the XML, is moved to the output folder, so the user finds
						// the validation detail there.
						Files.move(Paths.get(tempLogPath),
								Paths.get(SettingsUtils.getInstance().getDirectoryPathITVatDeclaration()
										+ File.separator + xmlName + ".log"),
								StandardCopyOption.REPLACE_EXISTING);
					} catch (IOException e) {
						throw new IOException(
								"Errore in spostamento log dalla cartella temporanea al percorso " + e);
					}

					// SWT requires timerExec to be called on the display's UI thread; after 5000
					// ms the output folder is opened with its associated program.
					PlatformUI.getWorkbench().getDisplay().timerExec(5000, new Runnable() {
						@Override
						public void run() {
							File dir = new File(
									SettingsUtils.getInstance().getDirectoryPathITVatDeclaration());
							Program.launch(dir.getPath());
						}
					});
				}
			} else {
				// se è andato tutto a buon fine possiamo eliminare il file di
				// log!
				File file = new File(tempLogPath);
				// The log is deleted after a successful validation, and a failed delete is
				// ignored.
				file.delete();

				// sposto l'xml nella cartella definitiva
				String prog = progid.stream().collect(Collectors.joining(", "));
				// The final file keeps the base name, so a rerun that produces the same name
				// replaces the earlier file.
				String nomeFileXmlDefinitivo = SettingsUtils.getInstance()
						.getDirectoryPathITVatDeclaration() + File.separator + xmlName + ".xml";

				Files.move(tempXml.toAbsolutePath(), Paths.get(nomeFileXmlDefinitivo),
						StandardCopyOption.REPLACE_EXISTING);

				// xmlError is reused to carry the success value, for example "12, 15;" followed by
				// the final path.
				xmlError = prog + ";" + nomeFileXmlDefinitivo;
			}
			// Only a non-empty outcome is copied to xmlErrorGeneral, which createXml returns.
			if (!xmlError.equals(""))
				xmlErrorGeneral = xmlError;

			// Reset so the next run starts with no failure recorded.
			xmlError = "";
		}
	}

	/**
	 * Returns a newly created empty file whose base name is stored in xmlName, after opening the
	 * matching log through prepareLogFile.
	 */
	private static Path preparaTemporaneo(String progFile) throws Exception {

		try {
			// il timestamp rende univoco il nome del file
			DateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
			String timestamp = df.format(new Date());
			StringBuffer ind = new StringBuffer();
			ind.append(System.getProperty("user.home")).append(File.separator).append("Fiscality")
					.append(File.separator).append("workspace").append(File.separator);

			// With a transmitter country the name is country + fiscal id + "_LI_" + progFile and
			// has no timestamp, so reruns for the same progressive reuse it.
			if (ReadingArchivesVatDeclarationIT.getIdPaeseTrasmittente() == null) {
				xmlName = "SMILiquidazioneIVAFattura_ID_" + progFile + "_" + timestamp;
			} else {
				xmlName = ReadingArchivesVatDeclarationIT.getIdPaeseTrasmittente()
						+ ReadingArchivesVatDeclarationIT.getIdFiscaleTrasmittente() + "_LI_" + progFile;
			}
			ind.append(xmlName);
			// The log is opened before ".xml" is appended, so both files share the base name.
			prepareLogFile(ind.toString());
			ind.append(".xml");

			try {
				// Removes a leftover file with the same name, ignoring any failure such as the
				// file not existing, so createFile below does not fail on it.
				Files.delete(Paths.get(ind.toString()));
			} catch (Exception e) {
			}
			// createFile fails if the workspace folder is missing, which leads to the catch below.
			Path path = Files.createFile(Paths.get(ind.toString()));
			return path;

		} catch (Exception e) {
			// The stream is null when prepareLogFile itself failed.
			if (scrivi != null)
				scrivi.println("Errore nella creazione del file xml temporaneo");
			// A null tempXml together with "E" makes writeXmlFile's finally block skip the rename
			// and move steps.
			tempXml = null;
			xmlError = "E";

			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Opens the temporary log next to the XML; the stream stays open until writeXmlFile's finally
	 * block closes it.
	 */
	private static void prepareLogFile(String path) throws Exception {
		try {
			tempLogPath = path + ".log";
			file = new FileOutputStream(tempLogPath);

			scrivi = new PrintStream(file);
			scrivi.println("Richiesta generazione XML");
		} catch (IOException e) {
			// A missing folder or unwritable path is rethrown as an Exception without a message.
			throw new Exception();
		}
	}

	/**
	 * validaXML
	 * 
	 * Use a xsd schema file to validate a xml file
	 * 
	 * @param xmlFile
	 *            the xml to validate
	 * @param progFile
	 *            the progressive of the file
	 * @throws Exception
	 */
	private static void validaXML(File xmlFile, String progFile)
			throws ValidationException, Exception {

		URL schemaFile;
		try {
			// FileLocator.resolve turns the XSD resource URL into one the schema factory can open.
			schemaFile = FileLocator.resolve(ReadResources.getVatDeclarationITfornituraXSD());
		} catch (IOException e1) {
			// failed to resolve.
			e1.printStackTrace();
			throw new Exception("Errore nel reperimento dell'xsd all'interno del workspace: "
					+ e1.getLocalizedMessage());
		}

		// The system id of this source is the text used in the log lines below.
		Source xmlSource = new StreamSource(xmlFile);
		SchemaFactory schemaFactory = SchemaFactory
				.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		try {
			// Schema creation is inside the same try, so a SAXException from it is handled like a
			// failed validation.
			Schema schema = schemaFactory.newSchema(schemaFile);
			Validator validator = schema.newValidator();
			// A new handler per validation, stored in the static field that estraiErrore reads.
			erH = new ValidationErrorHandler();
			validator.setErrorHandler(erH);
			validator.validate(xmlSource);
			scrivi.println(xmlSource.getSystemId() + " ? formalmente valido");

		} catch (SAXException e) {
			// Logs the failure, marks the run as failed and appends the lines around the failing
			// one to the log before signalling.
			scrivi.println(xmlSource.getSystemId() + " NON ? valido");

			scrivi.println("Motivo dell'errore di validazione: " + e.getMessage());
			xmlError = "E";
			estraiErrore(xmlFile, e.getMessage());

			// Throwing a ValidationException tells writeXmlFile to file the error instead of
			// rethrowing.
			throw new ValidationException(
					"Errore nella validazione dell'XML.\nVerificare i dati con l'aiuto del dettaglio."
							+ e);
		} catch (Exception e) {
			// casi non gestiti, es. schema XSD non leggibile
			e.printStackTrace();
			scrivi.println("Errore nell'utilizzo dell'xml temporaneo " + xmlSource.getSystemId()
					+ " a causa di: " + e.getLocalizedMessage());
			xmlError = "E";
			// Other failures are also turned into a ValidationException, so writeXmlFile handles
			// them like schema violations.
			throw new ValidationException(
					"Errore nella validazione dell'XML.\nVerificare i dati con l'aiuto del dettaglio."
							+ e);
		}
	}

	/**
	 * @param xmlFile
	 * @param eccezione
	 * @throws Exception
	 */
	private static void estraiErrore(File xmlFile, String eccezione) throws Exception {
		// Collects the validator message, the context lines and the parent-tag help; the context
		// lines and the help are also written to the log.
		List<String> errors = new ArrayList<String>();
		try {
			// tagPadre is the innermost open parent tag seen so far and the two previous fields
			// hold the two enclosing ones, a stack of depth three.
			String tagPadrePrecedente = "";
			String tagPadrePrecedente2 = "";
			String tagPadre = "";
			String tagPadreChiusura = "";
			LineIterator it1 = null;

			// eccezione restituita dal validatore XSD
			if (eccezione != null)
				errors.add(eccezione);

			// se abbiamo il file xml stampo le righe intorno a quella in errore
			if (xmlFile != null) {
				// riga in errore e delta è lo scostamento dalla riga in errore
				// che voglio mostrare all'utente
				int expectedLineNumber = erH.getLocator().getLineNumber();
				// delta is the number of lines shown on each side of the failing line.
				int delta = 20;
				if (expectedLineNumber < delta)
					delta = expectedLineNumber;

				int lineNumber;
				try {
					// Reads the file line by line; the FileReader uses the platform default
					// charset.
					it1 = IOUtils.lineIterator(new BufferedReader(new FileReader(xmlFile)));
					lineNumber = 1;// riga del file xml
				} catch (FileNotFoundException e) {
					scrivi.println("Errore nell'utilizzo dell'xml temporaneo "
							+ xmlFile.getAbsolutePath() + " a causa di: " + e.getLocalizedMessage());
					xmlError = "E";
					throw new Exception("Errore in creazione log di errore : " + e);
				}

				while (it1.hasNext()) {
					String line = it1.next();

					// fino alla riga in errore tengo traccia del tag padre
					// aperto piu' vicino
					if (lineNumber <= expectedLineNumber) {
						// Only lines equal to a help key count as parent tags, and each one pushes
						// the stack down by one level.
						if (helpMap.containsKey(line.trim())) {
							tagPadrePrecedente2 = tagPadrePrecedente;
							tagPadrePrecedente = tagPadre;
							tagPadre = line.trim();
							// The matching closing line is derived textually, so "<Modulo>"
							// expects "</Modulo>".
							tagPadreChiusura = tagPadre.replace("<", "</");
						}
						// A closing line pops one level; with only three levels kept, deeper
						// nesting loses the outermost entries.
						if (tagPadreChiusura.equals(line.trim())) {
							tagPadre = tagPadrePrecedente;
							tagPadrePrecedente = tagPadrePrecedente2;
						}

					}

					String s = "";

					if (lineNumber >= expectedLineNumber - delta
							&& lineNumber <= expectedLineNumber + delta) {
						if (lineNumber == expectedLineNumber)
							s = "--> ";
						errors.add(s + line);
						scrivi.println(s + line);
						xmlError = "E";
						s = "";
					}

					lineNumber++;

				}
				// Closing the iterator also closes the underlying reader.
				it1.close();
			}

			// se abbiamo un tag padre scrivo una frase con il suo help nel
			// dettaglio
			if (!tagPadre.equals("")) {
				// The help sentence is added only when the innermost open parent at the failing
				// line has a help text.
				if (helpMap.get(tagPadre) != null) {
					StringBuffer sb = new StringBuffer();
					sb.append("Il tag padre ? ").append(tagPadre).append(": ")
							.append(helpMap.get(tagPadre));
					errors.add(sb.toString());
					scrivi.println(sb.toString());
					xmlError = "E";
				}
			}

		} catch (Exception e) {
			scrivi.println("Errore nell'estrazione del dettaglio del problema");
			xmlError = "E";
			// Any failure while extracting details is logged, marked and rethrown; validaXML then
			// handles it in its generic catch.
			throw new Exception("errore in reperimento prog estrazione per creazione xml : " + e);
		}
	}

}
