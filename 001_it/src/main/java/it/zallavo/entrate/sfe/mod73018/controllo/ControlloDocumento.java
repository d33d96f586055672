/*
 * Turns a 730 declaration held as a flat key/value map into a ContenutoDocumento through
 * DocManager, runs check or calculation steps on it, and turns the updated content back into a map
 * for the caller. Most public methods share one shape: a new DiagnosticaDocumento collects the
 * findings, initModello builds a fresh Modello73018 from the content, formal checks on record B or
 * on one quadro's fields run before the specific check object's liquida(), and the rebuilt map is
 * stored in the diagnostics. Other methods convert P73 and 730 supplies between XML and maps.
 * creaMessaggioXml wraps a document in a message with a header record and validates it, first
 * against the schema and then by running the model's own checks in controllaMessaggio. No state is
 * kept between calls, and exceptions that are not DocException are wrapped in one with a generic
 * error code.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.BaseTelem;
import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.resources.v2.Controlli;
import it.zallavo.entrate.sco.resources.v2.RecordParser;
import it.zallavo.entrate.sco.xmlconverter.util.SchemaComponents;
import it.zallavo.entrate.sfe.compilazione.v2.ControlloFormale;
import it.zallavo.entrate.sfe.compilazione2018.DiagnosticaDocumento;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.diagnostica.v2.DocErrorCode;
import it.zallavo.entrate.sfe.diagnostica.v2.DocException;
import it.zallavo.entrate.sfe.diagnostica.v2.IDiagnostico;
import it.zallavo.entrate.sfe.documento.v2.Campo;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.documento.v2.DocManager;
import it.zallavo.entrate.sfe.mod730.Modello73018;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroE;
import it.zallavo.entrate.sfe.mod73018.compilazione.DocXmlErrorCode;
import it.zallavo.entrate.sfe.mod73018.compilazione.DocXmlException;
import it.zallavo.entrate.sfe.mod73018.compilazione.Imposte;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexCasella;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSoggettoAss;
import it.zallavo.entrate.sfe.mod73018.controllo.frontespizio.Anagrafica;
import it.zallavo.entrate.sfe.mod73018.controllo.frontespizio.Rappresentante;
import it.zallavo.entrate.sfe.mod73018.controllo.frontespizio.Scelte730;
import it.zallavo.entrate.sfe.mod73018.controllo.frontespizio.Sostituto;
import it.zallavo.entrate.sfe.mod73018.controllo.prospetto.ProspettoLiquidazione;
import it.zallavo.entrate.sfe.services.v2.ControlloService;
import it.zallavo.entrate.sfe.services.v2.DocumentoService;
import it.zallavo.entrate.sfe.services.v2.ServiceException;
import it.zallavo.entrate.sfe.xml2018.SchemaComponents730;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.abstr.IConverterDefinitions;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.caller.ConverterFactory;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.jaxb.ConverterMarshallerOptions;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.utils.ConverterFileUtils;
import it.zallavo.entrate.sogei.xml.reader.messaggio.MessaggioReader;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Messaggio;
import it.gov.telrelio.specifichetecniche.p7318.sco.p73.DocumentoP73Type;
import it.gov.telrelio.specifichetecniche.p7318.sco.p73.EsitoRichiestaType;
import it.gov.telrelio.specifichetecniche.p7318.sco.p73.Fornitura;
import it.gov.telrelio.specifichetecniche.p7318.sco.p73.Sintetico730;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Implementing the constant interfaces supplies the record B field indexes used below, such as
 * SOGG_TIPO, DIP_NO_SOST, MOD_NO_SOST, CONGIUNTA and INTEGRATIVA. The class has no instance
 * fields, so each call works only on the objects it creates.
 */
public class ControlloDocumento implements Costanti730, IndexCasella, IndexSoggettoAss {
	/**
	 * Static logger shared by every instance under the name "liquidazione".
	 */
	protected static Logger LOG = Logger.getLogger("liquidazione");

	public String getVersion() {
		return "1.0.3";
	}

	@Deprecated
	public Map<String, String> creaDocumentoMap(byte[] documentoXml) throws DocException {
		Map<String, String> documentoMap = creaDocumentoP73Map(documentoXml);
		return documentoMap;
	}

	public Map<String, String> creaDocumentoP73Map(byte[] documentoP73Xml) throws DocException {
		// The "P7318" code selects the P73 document layout. A DocException from the service
		// reaches the caller unchanged because there is no try here.
		Map<String, String> documentoMap = new DocumentoService().createDocumentoP73Map(documentoP73Xml, "P7318");

		return documentoMap;
	}

	/**
	 * Reads a whole 730 supply in which each document is keyed by its identifier and "#A" holds
	 * the header record. It returns the field map of the single non-header document, or an empty
	 * map when only the header is present.
	 */
	public Map<String, String> creaDocumento730Map(byte[] fornituraXml) throws DocException {
		String codiceFornitura = "73018";
		Map<String, String> dichiarazione = new TreeMap<String, String>();
		try {
			// The "73018" code picks the converter for the 730 supply layout, and it yields one
			// inner map per document key.
			IConverterDefinitions converter = ConverterFactory.getInstance(codiceFornitura);
			Map<String, Map<String, String>> fornitura = converter.fromXmlToMap(fornituraXml);

			// estrazione record quadro
			Set<String> documenti = fornitura.keySet();
			Iterator<String> iterator = documenti.iterator();

			// Counts the non-header documents already taken. With keys "#A" and "00001" the loop
			// returns the map of "00001". If a second non-header key is met, the DocException
			// thrown below is caught by the enclosing catch and reaches the caller wrapped with
			// MAP_ERR.
			int numDocumento = 0;
			while (iterator.hasNext()) {
				String identificativo = iterator.next();
				// The header record is not a declaration, so it is never returned and does not
				// count toward the one-document limit.
				if (identificativo.equals("#A")) {
					continue;
				}
				if (numDocumento > 0) {
					throw new DocException(DocErrorCode.UNSUPPORTED_OP);
				}
				dichiarazione = fornitura.get(identificativo);
				numDocumento++;
			}
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.MAP_ERR);
		}
		return dichiarazione;
	}

	/**
	 * Unmarshals a P73 supply, takes the DocumentoP73 of the first esito, serialises it back to
	 * bytes and parses it through creaDocumentoP73Map into content of model "73018". Only the
	 * first esito is read. Any failure, including a DocException from the parsing step or an empty
	 * esito list, reaches the caller wrapped with XML_ERR.
	 */
	public ContenutoDocumento getDocumentoFromP73fornitura(byte[] p73fornitura) throws DocException {
		try {
			ConverterFileUtils utils = new ConverterFileUtils();
			Fornitura p73 = (Fornitura) utils.unmarshal(p73fornitura, Fornitura.class, false);
			DocumentoP73Type documento = p73.getEsitoRichiesta().get(0).getDocumentoP73();

			Map<String, String> map = creaDocumentoP73Map(utils.toBytes(documento));
			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(map, "73018");
			return contenuto;
		} catch (Exception e) {
			throw new DocException(e, DocXmlErrorCode.XML_ERR);
		}
	}

	/**
	 * Unmarshals a P73 supply and returns only the Sintetico730 of the first esito, re-serialised
	 * to bytes. Any failure is wrapped with XML_ERR.
	 */
	public byte[] getSinteticoFromP73fornitura(byte[] p73fornitura) throws DocException {
		try {
			ConverterFileUtils utils = new ConverterFileUtils();
			Fornitura p73 = (Fornitura) utils.unmarshal(p73fornitura, Fornitura.class, false);
			Sintetico730 sinteticoObj = p73.getEsitoRichiesta().get(0).getSintetico730();

			byte[] sintetico = utils.toBytes(sinteticoObj);
			return sintetico;
		} catch (Exception e) {
			throw new DocException(e, DocXmlErrorCode.XML_ERR);
		}
	}

	/*
	 * Liquidazione imposta
	 * 
	 * Liquidazione di un documento 730/2018 per il dichiarante.
	 * 
	 * Il metodo data la mappa contenente il documento 730/2018 restituisce un nuovo
	 * oggetto Imposte valorizzato con i calcoli effettuati. Se il controllo dei
	 * quadri rileva errori bloccanti viene sollevata un'eccezione con l'elenco dei
	 * quadri errati.
	 */

	public Imposte calcolaImposteEAcconti(Map<String, String> documentoMap) throws DocException {
		// Steps run in a fixed order: record B stamping, formal check of the front page, personal
		// data check, preparation of the deductible expenses, and checks of every quadro present
		// for the declarant. Only after that does the blocking check decide whether the
		// liquidation statement runs.
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");
			// initModello hands the content's record B to the model, and the two stamping calls
			// below work on the record B obtained back from the model.
			Modello73018 modello = initModello(contenuto);

			RecordParser recordB = modello.getRecordB();

			impostaSoggettoAssistenza(recordB);

			// Passing false writes "1" in DIP_NO_SOST and "A" in MOD_NO_SOST, so from here on the
			// document is computed as having no tax substitute.
			impostaPresenzaSostituto(recordB, false); // sostituto d'imposta assente
			
			// Findings go into diagnosticaDocumento and do not stop the flow. Only the highest
			// return code, tested below, decides whether to stop.
			controlloFormaleFrontespizio(contenuto, diagnosticaDocumento, modello);

			// - controllo anagrafica, per verificare se sono stati compilati campi che lo
			// escludono (quadro FA e FM)
			Soggetto soggetto = Soggetto.DIC;
			Anagrafica anagrafica = new Anagrafica(diagnosticaDocumento, contenuto, soggetto, true);
			anagrafica.liquida();

			// - preparazione oneri
			preparaOneri(contenuto, soggetto);

			// - controllo dichiarazione del contribuente
			controllaDatiContabiliSoggetto(modello, contenuto, diagnosticaDocumento, soggetto);

			// A return code above 4 counts as blocking, and the liquidation statement is then
			// skipped. The message joins the quadro descriptions from decodificaQuadriDgn in
			// quadro-code order, separated by ", ". For example, blocking findings on two
			// different quadri give "desc1, desc2".
			if (diagnosticaDocumento.getMaxRc() > 4) {
				TreeMap<String, String> quadriDgn = decodificaQuadriDgn(diagnosticaDocumento.getDgnList());
				String message = "";
				Iterator iterator = quadriDgn.values().iterator(); 
				while (iterator.hasNext()) {
					message += (String)iterator.next();
					if (iterator.hasNext()) {
						message += ", ";
					}
				}
				// A blocking code may give no description, for example when the failing field
				// names start with "MM" or are empty. In that case the message becomes "-" so that
				// LIQ_ERR always carries a message.
				if (message.length() == 0) {
					message = "-";
				}
				throw new DocException(DocErrorCode.LIQ_ERR, message);
			}
			// - prospetto liquidazione
			ProspettoLiquidazione pl = new ProspettoLiquidazione(diagnosticaDocumento, contenuto, modello.getVarGlob(), Modello73018.aliquote);
			pl.liquida();

			// --- creo Imposte
			ImposteMappings mappings = new ImposteMappings(isSenzaSostituto(contenuto));
			// The three amounts are read with contenuto.L after the liquidation statement has
			// updated the content, and the full updated map goes into the result as well.
			return new Imposte(contenuto.L(mappings.getCodSaldo()), contenuto.L(mappings.getCodSecondoAcconto()), contenuto.L(mappings.getCodCredito()), docManager.getMapFromContenuto(contenuto));
		} catch (DocException e) {
			// DocException is rethrown unchanged so that LIQ_ERR and its message reach the caller.
			// Every other exception is wrapped with DOC_EXCEPTION.
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/**
	 * Returns true only when both front-page flags, the one for the model without substitute and
	 * the one for the employee without substitute, are set as read through DatiFrontespizio.
	 */
	private boolean isSenzaSostituto(ContenutoDocumento contenutoDocumento) {
		DatiFrontespizio frontespizio = new DatiFrontespizio(contenutoDocumento);
		if (frontespizio.isModNoSost() && frontespizio.isDipNoSost()) {
			return true;
		}
		return false;
	}

	/*
	 * Controllo del rappresentante
	 * 
	 * Controllo del Frontespizio di un documento 730/2018. Viene effettuato il
	 * controllo del rappresentante.
	 * 
	 * Il metodo data la mappa contenente il documento 730/2018 restituisce
	 * l'oggetto Diagnostica con il documento aggiornato dal metodo ed eventuali
	 * segnalazioni di errore.
	 */

	public DiagnosticaDocumento controllaRappresentante(Map<String, String> documentoMap) throws DocException {
		// Runs the formal check of record B before the representative check, then rebuilds the map
		// after liquida so that any change made by Rappresentante is returned.
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			// - setto i controlli
			Modello73018 modello = initModello(contenuto);
			
			controlloFormaleFrontespizio(contenuto, diagnosticaDocumento, modello);

			// - controllo il rappresentante
			Rappresentante rappresentante = new Rappresentante(diagnosticaDocumento, contenuto);
			// Rappresentante is given the content directly here, while controllaFrontespizio and
			// controllaDocumento give it a DatiFrontespizio wrapper.
			rappresentante.liquida();

			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/*
	 * Controllo del sostituto d'imposta
	 * 
	 * Controllo del Frontespizio di un documento 730/2018. Viene effettuato il
	 * controllo del sostituto d'imposta.
	 * 
	 * Il metodo data la mappa contenente il documento 730/2018 restituisce
	 * l'oggetto Diagnostica con il documento aggiornato dal metodo ed eventuali
	 * segnalazioni di errore.
	 */

	public DiagnosticaDocumento controllaSostituto(Map<String, String> documentoMap) throws DocException {
		// Same flow as controllaRappresentante, with Sostituto as the specific check.
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			// - setto i controlli
			Modello73018 modello = initModello(contenuto);
			
			controlloFormaleFrontespizio(contenuto, diagnosticaDocumento, modello);

			// - controllo il sostituto
			Sostituto sostituto = new Sostituto(diagnosticaDocumento, contenuto);
			sostituto.liquida();

			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}
	
	/**
	 * Runs only the days-worked check for the declarant, with no model and no formal check. No
	 * document map is stored into the returned diagnostics, so changes made by the check are not
	 * returned as a map.
	 */
	public DiagnosticaDocumento controllaGiorniLavoroPensione(Map<String, String> documentoMap) throws DocException {
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			ControlloGiorniLavoro gl = new ControlloGiorniLavoro(diagnosticaDocumento, contenuto, Soggetto.DIC);
			gl.liquida();

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/*
	 * Controllo delle scelte
	 * 
	 * Controllo del Frontespizio di un documento 730/2018. Viene effettuato il
	 * controllo delle scelte del dichiarante.
	 * 
	 * Il metodo data la mappa contenente il documento 730/2018 restituisce
	 * l'oggetto Diagnostica con il documento aggiornato dal metodo ed eventuali
	 * segnalazioni di errore.
	 */

	public DiagnosticaDocumento controllaScelte(Map<String, String> documentoMap) throws DocException {
		// Same flow as controllaRappresentante. Scelte730 also receives the supplier type that
		// initModello set on the model.
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			// - setto i controlli
			Modello73018 modello = initModello(contenuto);

			controlloFormaleFrontespizio(contenuto, diagnosticaDocumento, modello);

			// - controllo le scelte
			Scelte730 scelte = new Scelte730(diagnosticaDocumento, contenuto, modello.getTipoFornitore());
			scelte.liquida();

			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/*
	 * Controllo quadri dichiarazione contribuente, coniuge e familiari
	 * 
	 * Controllo di uno dei quadri dichiarativi previsti per il contribuente o per
	 * il coniuge o per i familiari.
	 * 
	 * Il metodo data la mappa contenente il documento e il quadro da controllare
	 * restituisce l'oggetto Diagnostica con il documento aggiornato.
	 */

	public DiagnosticaDocumento controllaQuadro(Map<String, String> documentoMap, QuadroContabile quadroContabile, Soggetto soggetto) throws DocException {
		// Checks a single quadro for the given person through controllaQuadroContabile and returns
		// the diagnostics together with the rebuilt map.
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");
			Modello73018 modello = initModello(contenuto);

			controllaQuadroContabile(quadroContabile, soggetto, modello, contenuto, diagnosticaDocumento);

			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/**
	 * Loads the controls for the model type and year, then checks formally only the fields of the
	 * quadro code that QuadroContabile gives for this person. verificaFormato runs before
	 * preliquida on the same fields. After that, modello.getQuadro supplies the quadro-specific
	 * ControlloQuadro whose liquida does the content checks.
	 */
	private void controllaQuadroContabile(QuadroContabile quadroContabile, Soggetto soggetto, Modello73018 modello, ContenutoDocumento contenuto, DiagnosticaDocumento diagnosticaDocumento) throws FileNotFoundException, IOException {
		Controlli controlliModello = BaseTelem.getInstance().getControlli(modello.TIPO_MODELLO, modello.ANNO);

		// The declarant's tax code is trimmed before it is handed to the formal check. A null code
		// throws here, and the public callers wrap that with DOC_EXCEPTION.
		ControlloFormale controlloFormale = new ControlloFormale(diagnosticaDocumento, contenuto.getCfDichiarante().trim());
		Vector<Campo> campiQuadro = contenuto.getDich().ricavaCampoDaQuadro(quadroContabile.getValore(soggetto));

		controlloFormale.verificaFormato(campiQuadro, controlliModello);
		controlloFormale.preliquida(campiQuadro, controlliModello);

		// - controllo il quadro
		ControlloQuadro controlloQuadro = modello.getQuadro(diagnosticaDocumento, quadroContabile, soggetto, contenuto);
		controlloQuadro.liquida();
	}
	
	/**
	 * Convenience overload for the declarant, Soggetto.DIC.
	 */
	public DiagnosticaDocumento controllaQuadro(Map<String, String> documentoMap, QuadroContabile quadroContabile) throws DocException {
		return controllaQuadro(documentoMap, quadroContabile, Soggetto.DIC);
	}

	/*
	 * Controllo del frontespizio
	 * 
	 * Controllo del frontespizio di un documento 730: controllo formale, anagrafica
	 * del dichiarante e rappresentante.
	 * 
	 * Il metodo data la mappa contenente il documento restituisce l'oggetto
	 * Diagnostica con il documento aggiornato.
	 */

	public DiagnosticaDocumento controllaFrontespizio(Map<String, String> documentoMap) throws DocException {
		// Runs the formal check, then the declarant's personal data check, then the representative
		// check, all on the same content, so each later step sees the changes made by the earlier
		// ones.
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			// - setto i controlli
			Modello73018 modello = initModello(contenuto);

			// controllo formale
			controlloFormaleFrontespizio(contenuto, diagnosticaDocumento, modello);
			
			// - controllo anagrafica, per verificare se sono stati compilati campi che lo
			// escludono (quadro FA e FM)
			Anagrafica anagrafica = new Anagrafica(diagnosticaDocumento, contenuto, Soggetto.DIC, true);
			anagrafica.liquida();

			// - controllo il rappresentante nell'anagrafica
			Rappresentante rappresentante = new Rappresentante(diagnosticaDocumento, new DatiFrontespizio(contenuto));
			rappresentante.liquida();

			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/*
	 * Esiti controllo documento
	 * 
	 * Controllo di un documento 730. Viene effettuato il controllo del
	 * frontespizio, dell'anagrafica, del sostituto, del rappresentante, delle
	 * scelte e di tutti i quadri presenti nel documento stesso, seguito dal
	 * prospetto di liquidazione.
	 * 
	 * Il metodo data la mappa contenente il documento restituisce l'oggetto
	 * Diagnostica.
	 */

	public DiagnosticaDocumento controllaDocumento(Map<String, String> documentoMap) throws DocException {
		// Full check. Unlike calcolaImposteEAcconti it does not stop on blocking findings: every
		// step runs and the findings pile up in one DiagnosticaDocumento, which is returned with
		// the updated map.
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			// - setto i controlli
			Modello73018 modello = initModello(contenuto);

			controlloFormaleFrontespizio(contenuto, diagnosticaDocumento, modello);

			// A single DatiFrontespizio wrapper is shared by the personal data, substitute and
			// representative checks.
			DatiFrontespizio dati = new DatiFrontespizio(contenuto);

			// - controllo anagrafica, per verificare se sono stati compilati campi che lo
			// escludono (quadro FA e FM)
			Anagrafica anagraficaDic = new Anagrafica(diagnosticaDocumento, dati, Soggetto.DIC, true);
			anagraficaDic.liquida();

			// Se dichiarazione congiunta controllo l'anagrafica coniuge
			if (dati.isCongiunta()) {
				Anagrafica anagraficaCon = new Anagrafica(diagnosticaDocumento, dati, Soggetto.CON, true);
				anagraficaCon.liquida();
			}

			// - controllo il sostituto
			Sostituto sostituto = new Sostituto(diagnosticaDocumento, dati);
			sostituto.liquida();

			// - controllo il rappresentante
			Rappresentante rappresentante = new Rappresentante(diagnosticaDocumento, dati);
			rappresentante.liquida();

			// - controllo le scelte
			Scelte730 scelte = new Scelte730(diagnosticaDocumento, contenuto, modello.getTipoFornitore());
			scelte.liquida();

			// Goes through every Soggetto, and for each one checks only the quadri that exist for
			// that person.
			for (Soggetto soggetto : Soggetto.values()) {
				controllaDatiContabiliSoggetto(modello, contenuto, diagnosticaDocumento, soggetto);
			}

			// - eliminazione quadri di risultato
			contenuto.dich.eliminaQuadro("ND");
			contenuto.dich.eliminaQuadro("NC");
			contenuto.dich.eliminaQuadro("PL");
			contenuto.dich.eliminaQuadro("PR");
			contenuto.dich.eliminaQuadro("FM");

			// - prospetto liquidazione
			ProspettoLiquidazione pl = new ProspettoLiquidazione(diagnosticaDocumento, contenuto, modello.getVarGlob(), Modello73018.aliquote);
			pl.liquida();

			// - controllo l'allegato
			Allegato7304 allegato = new Allegato7304(diagnosticaDocumento, contenuto, modello.getTipoFornitore());
			allegato.liquida();

			// The cross-document consistency check runs after the liquidation statement and the
			// attachment check, so it sees their results.
			new ControlloCongrDocumento(diagnosticaDocumento, contenuto).liquida();

			// Record B is stamped with the delivery date, assistance data and agency user space
			// only at the end, so the formal check at the start saw the values as they came in.
			impostaSoggettoAssistenza(contenuto.getRecB());
			impostaSpazioUtenteAgenzia(contenuto.getRecB());
			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);
			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/**
	 * Walks QuadroContabile in declaration order, and a quadro absent from the content for this
	 * person is skipped without any diagnostic.
	 */
	private void controllaDatiContabiliSoggetto(Modello73018 modello, ContenutoDocumento contenuto, DiagnosticaDocumento diagnosticaDocumento, Soggetto soggetto) throws IOException {
		// - controllo i quadri
		for (QuadroContabile nomeQuadro : QuadroContabile.values()) {
			if (contenuto.esisteQuadro(nomeQuadro.getValore(soggetto))) {
				controllaQuadroContabile(nomeQuadro, soggetto, modello, contenuto, diagnosticaDocumento);
			}
		}
	}

	/**
	 * Builds a new model for every call, with fresh Globali, so global variables never carry over
	 * from one request to the next.
	 */
	protected Modello73018 initModello(ContenutoDocumento contenuto) {
		Modello73018 modello = new Modello73018();
		modello.setVarGlob(new Globali());
		modello.setCodGrav12(16);
		
		// The trimmed declarant tax code is used both as the declarant and as the supplier of the
		// model.
		String codFisc = contenuto.getCfDichiarante().trim();

		modello.setcodFiscDichiarante(codFisc);
		modello.setTipoFornitore(2);
		modello.setCodFiscFornitore(codFisc);
		
		// Record B and the declaration come from the same content the caller works on.
		RecordParser recordB = contenuto.getRecB();

		modello.setRecordB(recordB);
		modello.setDichiarazione(contenuto.getDich());
		return modello;
	}

	/**
	 * Builds P73 document XML from a map. A sorted copy is used, so the caller's map is not
	 * changed.
	 */
	public byte[] creaDocumentoP73Xml(Map<String, String> documentoMap) throws DocException {
		TreeMap<String, String> orderMap = new TreeMap<String, String>(documentoMap);

		try {
			// A document without "UID" gets "00001", the same identifier that creaMessaggioXml
			// uses.
			if (orderMap.get("UID") == null) {
				orderMap.put("UID", "00001");
			}

			IConverterDefinitions converter = ConverterFactory.getInstance("P7318");
			ConverterMarshallerOptions marshallerOptions = new ConverterMarshallerOptions();
			// The marshaller is told to leave out the header, so only the document element is
			// written.
			marshallerOptions.setPrintHeader(false);
			byte[] xml = converter.fromMapDocumentoToBytes(orderMap, marshallerOptions);

			// elimino informazioni accessorie //
			String out = (new String(xml, "UTF-8")).replace("<p73:AltreSpese/>", "");

			return out.getBytes("UTF-8");
		} catch (Exception e) {
			throw new DocException(e, DocXmlErrorCode.XML_ERR);
		}
	}

	/*
	 * Creazione del messaggio
	 * 
	 * Creazione di un messaggio XML con il documento e il record di testa,
	 * seguita dalla convalida del messaggio ottenuto.
	 */

	public byte[] creaMessaggioXml(Map<String, String> documentoMap) throws DocException {
		// Builds a one-document 730 message: a header record from getRecordAIntestazione plus the
		// declaration fields, converted to XML and then validated by controllaMessaggio before it
		// is returned.
		TreeMap<String, String> orderMap = new TreeMap<String, String>(documentoMap);
		String messaggio = "";

		try {
			IConverterDefinitions converter = ConverterFactory.getInstance("73018");
			// The supplier tax code starts as record B field "#B002". The block below may replace
			// it with the representative's code.
			String cfFornitore = orderMap.get("#B002");

			// controllo se deve fungere da rappresentante
			String cfRappresentante = orderMap.get("TD00100100000001");
			if (cfRappresentante != null) {
				cfRappresentante = cfRappresentante.trim();
				// The representative's code replaces the supplier's only when it is not blank
				// after trimming and "#B012" equals "1". With "TD00100100000001" = " ABC " and
				// "#B012" = "1", the header gets "ABC".
				if ((cfRappresentante.length() > 0) && orderMap.get("#B012").equals("1")) {
					cfFornitore = cfRappresentante;
				}
			}

			Map<String, String> intestazione = getRecordAIntestazione(cfFornitore);
			Map<String, String> dichiarazione = new TreeMap<String, String>();
			dichiarazione.put("UID", "00001");
			Iterator<String> it = orderMap.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				String value = orderMap.get(key);
				// Header keys are left out of the declaration and entries with a null value are
				// dropped. The header fields are added back below from the newly built header.
				if ((value == null) || key.startsWith("#A")) {
					continue;
				}
				dichiarazione.put(key, value);
			}

			String tipoForn = intestazione.get("#A004");

			// se il tipoForn inizia per 0, gli levo lo 0
			if (tipoForn != null) {
				if (tipoForn.startsWith("0")) {
					tipoForn = tipoForn.substring(1);
					intestazione.put("#A004", tipoForn);
				}
			}
			// The header fields are merged into the declaration map and also passed separately
			// under "#A", which is the two-level layout the "73018" converter reads.
			dichiarazione.putAll(intestazione);

			Map<String, Map<String, String>> dichiarazioniList = new HashMap<String, Map<String, String>>();

			dichiarazioniList.put("00001", dichiarazione);

			dichiarazioniList.put("#A", intestazione);

			byte[] xml = converter.fromMapToBytes(dichiarazioniList);
			// Empty "<m730:AltreSpese/>" elements are removed before validation, so the text that
			// is checked is the same text that is returned.
			messaggio = (new String(xml, "UTF-8")).replace("<m730:AltreSpese/>", "");
			controllaMessaggio(messaggio);
			return messaggio.getBytes("UTF-8");
		} catch (DocXmlException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocXmlErrorCode.XML_ERR);
		}
	}

	/**
	 * Builds the header record with fixed values for "#A001", "#A003" and "#A004", and the given
	 * tax code in "#A005".
	 */
	private Map<String, String> getRecordAIntestazione(String cfUtente) {
		Map<String, String> intestazione = new TreeMap<String, String>();

		intestazione.put("#A001", "A");
		intestazione.put("#A003", "73018");
		intestazione.put("#A004", "02");
		intestazione.put("#A005", cfUtente);
		return intestazione;
	}

	/**
	 * Writes a DOM node as indented XML text without the XML declaration. A TransformerException
	 * is wrapped in a plain Exception.
	 */
	private static String toXmlString(Node node) throws Exception {
		StringWriter sw = new StringWriter();
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(node), new StreamResult(sw));
		} catch (TransformerException te) {
			throw new Exception(te);
		}
		return sw.toString();
	}

	/**
	 * Same as toXmlString, except that the text starts with an XML declaration stating UTF-8
	 * encoding.
	 */
	private static String toXmlStringConDeclaration(Node node) throws Exception {
		StringWriter sw = new StringWriter();
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			t.transform(new DOMSource(node), new StreamResult(sw));
		} catch (TransformerException te) {
			throw new Exception(te);
		}
		return sw.toString();
	}

	/*
	 * preparaModificaDocumento()
	 * 
	 * Prepara il documento per aprirlo. Modifica il record B con le indicazioni più
	 * utili.
	 * 
	 */

	public Map<String, String> preparaModificaDocumento(Map<String, String> documentoMap) throws DocException {
		// Stamps record B with the assistance data, the delivery date and the agency user space,
		// marks the tax substitute as present, and initialises the declarant's deductible
		// expenses. With no try block, exceptions other than the DocException from DocManager
		// reach the caller unwrapped.
		DocManager docManager = new DocManager();
		ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");
		RecordParser recordB = contenuto.getRecB();
		impostaSoggettoAssistenza(recordB);
		impostaSpazioUtenteAgenzia(recordB);
		impostaPresenzaSostituto(recordB, true);

		// - preparazione oneri
		preparaOneri(contenuto, Soggetto.DIC);

		return docManager.getMapFromContenuto(contenuto);
	}

	/*
	 * preparaAccettaDocumento()
	 * 
	 * Prepara il documento per l'accettazione. Modifica il record B con le
	 * indicazioni più utili.
	 * 
	 */

	public Map<String, String> preparaAccettaDocumento(Map<String, String> documentoMap) throws DocException {
		// Unlike preparaModificaDocumento, this leaves the delivery date, the assistance data and
		// the expenses untouched. It only marks the substitute as present and sets the agency user
		// space.
		DocManager docManager = new DocManager();
		ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");
		RecordParser recordB = contenuto.getRecB();

		impostaPresenzaSostituto(recordB, true);

		impostaSpazioUtenteAgenzia(recordB);

		return docManager.getMapFromContenuto(contenuto);
	}

	/*
	 * Imposta nel record B la data di consegna e il soggetto che presta
	 * assistenza.
	 */
	private void impostaSoggettoAssistenza(RecordParser recordB) {
		impostaDataConsegnaAgenzia(recordB);
		recordB.impostaValore(String.valueOf(VALUE_SOGG_ASSISTENZA_AGENZIA), SOGG_TIPO);
		recordB.impostaValore("1", SOGG_AGENZIA_ENTRATE);
	}

	private void impostaDataConsegnaAgenzia(RecordParser recordB) {
		// Writes the current date, as formatted by Util.getDataCorrente, into record B field 170.
		recordB.impostaValore(Util.getDataCorrente(), 170);
	}

	/*
	 * Imposta nel record B lo spazio riservato all'utente Agenzia.
	 */
	private void impostaSpazioUtenteAgenzia(RecordParser recordB) {
		recordB.impostaValore(VALUE_SPAZIO_UTENTE_AGENZIA, SPAZIO_UTENTE_AGENZIA);
	}

	/*
	 * Imposta lo stato del quesito "Presenza sostituto d'imposta?"
	 */

	public void impostaPresenzaSostituto(RecordParser recordB, boolean presente) {
		String casellaDipNoSost = "0";
		String casellaModNoSost = "";

		if (!presente) {
			casellaDipNoSost = "1";
			casellaModNoSost = "A";
		}

		recordB.impostaValore(casellaDipNoSost, DIP_NO_SOST);
		recordB.impostaValore(casellaModNoSost, MOD_NO_SOST);
	}

	public void impostaCongiunta(RecordParser recordB, boolean isCongiunta) {
		// Writes "1" for a joint declaration and "0" otherwise.
		recordB.impostaValore(isCongiunta ? "1" : "0", CONGIUNTA);
	}

	/*
	 * Controllo formale di un documento 730/2018. Viene effettuato il controllo del
	 * frontespizio.
	 */
	private void controlloFormaleFrontespizio(ContenutoDocumento contenuto, DiagnosticaDocumento diagnosticaDocumento, Modello73018 modello) throws FileNotFoundException, IOException {
		// - controllo formalmente la dichiarazione del contribuente
		ControlloFormale controlloFormale = new ControlloFormale(diagnosticaDocumento, contenuto.getCfDichiarante().trim());
		Controlli controlliFrontespizio = BaseTelem.getInstance().getRecordBcontrolli(modello.TIPO_MODELLO, modello.ANNO);
		String[] codiciRecB = { "XXB", "XXX", "XXY" };
		RecordParser recB = contenuto.getRecB(); 
		controlloFormale.verificaFormato(recB, codiciRecB, controlliFrontespizio);
		controlloFormale.preliquida(recB, codiciRecB, controlliFrontespizio);
	}

	/*
	 * Controllo formale ed esito del Quadro E relativo al solo contribuente di un
	 * documento 730 2018, seguito dal prospetto di liquidazione.
	 */

	public DiagnosticaDocumento controllaOneriSpese(Map<String, String> documentoMap) throws DocException {
		// Checks only the declarant's quadro E, formally and then with its content check, before
		// recomputing the liquidation statement. The front page is not formally checked here.
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			// - setto i controlli
			Modello73018 modello = initModello(contenuto);

			controllaQuadroContabile(QuadroContabile.QUADROE, Soggetto.DIC, modello, contenuto, diagnosticaDocumento);

			// - eliminazione quadri di risultato
			contenuto.dich.eliminaQuadro("ND");
			contenuto.dich.eliminaQuadro("NC");
			contenuto.dich.eliminaQuadro("PL");
			contenuto.dich.eliminaQuadro("PR");
			contenuto.dich.eliminaQuadro("FM");

			// - prospetto liquidazione
			ProspettoLiquidazione pl = new ProspettoLiquidazione(diagnosticaDocumento, contenuto, modello.getVarGlob(), Modello73018.aliquote);
			pl.liquida();

			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/*
	 * Controlla le imposte da compensare e l'imposta minore dell'acconto
	 */

	public DiagnosticaDocumento controllaCompensazioneAcconti(Map<String, String> documentoMap) throws DocException {
		// The offset check runs before the smaller-advance check on the same content, so the
		// second check sees any change made by the first. No model is built here.
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			new ControlloImposteCompensare(diagnosticaDocumento, contenuto, Soggetto.DIC).liquida();
			new ControlloMinoreAcconto(diagnosticaDocumento, contenuto, Soggetto.DIC).liquida();

			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/**
	 * Reads the declarant's PL quadro from the content and returns the balance computed by
	 * DatiProspettoSoggetto.
	 */
	public long calcolaSaldoContabile(Map<String, String> documentoMap) throws DocException {
		try {
			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			return new DatiProspettoSoggetto(contenuto, Soggetto.DIC, "PL").calcolaSaldoContabile(true);

		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/*
	 * Controllo modifiche
	 * 
	 * Controllo di un documento 730 modificato. Viene effettuato il controllo
	 * dell'anagrafica del contribuente, il prospetto di liquidazione e il
	 * controllo dell'allegato.
	 * 
	 * Il metodo data la mappa contenente il documento 730 modificato restituisce
	 * l'oggetto Diagnostica.
	 */

	public DiagnosticaDocumento controllaIntegrativo(Map<String, String> documentoMap) throws DocException {
		// The result quadri are removed before any check, then the personal data check, the
		// liquidation statement and the attachment check run. No formal check or quadro check is
		// done.
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			// - setto i controlli
			Modello73018 modello = initModello(contenuto);

			// eliminazione quadri di risultato
			contenuto.dich.eliminaQuadro("ND");
			contenuto.dich.eliminaQuadro("NC");
			contenuto.dich.eliminaQuadro("PL");
			contenuto.dich.eliminaQuadro("PR");
			contenuto.dich.eliminaQuadro("FM");

			// - controllo anagrafica, per verificare se sono stati compilati campi che lo
			// escludono (quadro FA e FM)
			Anagrafica anagrafica = new Anagrafica(diagnosticaDocumento, contenuto, Soggetto.DIC, true);
			anagrafica.liquida();

			// - prospetto liquidazione
			ProspettoLiquidazione pl = new ProspettoLiquidazione(diagnosticaDocumento, contenuto, modello.getVarGlob(), Modello73018.aliquote);
			pl.liquida();

			// - controllo l'allegato
			Allegato7304 allegato = new Allegato7304(diagnosticaDocumento, contenuto, modello.getTipoFornitore());
			allegato.liquida();

			// - aggiornamento spazio @
			RecordParser recordB = contenuto.getRecB();
			impostaSoggettoAssistenza(recordB);
			impostaSpazioUtenteAgenzia(recordB);
			// After the assistance data has been stamped, INTEGRATIVA is set to "2" in record B.
			recordB.impostaValore("2", INTEGRATIVA);
					
			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/**
	 * Same steps as controllaQuadroContabile for quadro E of the given person, except that the
	 * content check is always QuadroE1 instead of the class chosen by modello.getQuadro.
	 */
	public DiagnosticaDocumento controllaOneriSezIeII(Map<String, String> documentoMap, Soggetto soggetto) throws DocException {
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			// - setto i controlli
			Modello73018 modello = initModello(contenuto);
			Controlli controlliModello = BaseTelem.getInstance().getControlli(modello.TIPO_MODELLO, modello.ANNO);

			ControlloFormale controlloFormale = new ControlloFormale(diagnosticaDocumento, contenuto.getCfDichiarante().trim());
			Vector<Campo> campiQuadro = contenuto.getDich().ricavaCampoDaQuadro(QuadroContabile.QUADROE.getValore(soggetto));

			controlloFormale.verificaFormato(campiQuadro, controlliModello);
			controlloFormale.preliquida(campiQuadro, controlliModello);

			// - controllo il quadro
			QuadroE1 controlloQuadro = new QuadroE1(diagnosticaDocumento, contenuto, soggetto);
			controlloQuadro.liquida();

			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/**
	 * Same as controllaOneriSezIeII, except that the content check is QuadroE2.
	 */
	public DiagnosticaDocumento controllaOneriAltreSezioni(Map<String, String> documentoMap, Soggetto soggetto) throws DocException {
		try {
			DiagnosticaDocumento diagnosticaDocumento = new DiagnosticaDocumento();

			DocManager docManager = new DocManager();
			ContenutoDocumento contenuto = docManager.getContenutoFromMap(documentoMap, "73018");

			// - setto i controlli
			Modello73018 modello = initModello(contenuto);
			Controlli controlliModello = BaseTelem.getInstance().getControlli(modello.TIPO_MODELLO, modello.ANNO);

			ControlloFormale controlloFormale = new ControlloFormale(diagnosticaDocumento, contenuto.getCfDichiarante().trim());
			Vector<Campo> campiQuadro = contenuto.getDich().ricavaCampoDaQuadro(QuadroContabile.QUADROE.getValore(soggetto));

			controlloFormale.verificaFormato(campiQuadro, controlliModello);
			controlloFormale.preliquida(campiQuadro, controlliModello);

			// - controllo il quadro
			QuadroE2 controlloQuadro = new QuadroE2(diagnosticaDocumento, contenuto, soggetto);
			controlloQuadro.liquida();

			// - ricavo il documento modificato dal metodo
			documentoMap = docManager.getMapFromContenuto(contenuto);
			diagnosticaDocumento.setDocumentoMap(documentoMap);

			return diagnosticaDocumento;
		} catch (DocException e) {
			throw e;
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.DOC_EXCEPTION);
		}
	}

	/**
	 * Presenza redditi: verifica se esiste il quadro C del dichiarante.
	 */
	public boolean presenzaRedditi(ContenutoDocumento contenuto) {
		String codQuadro = QuadroContabile.QUADROC.getValore(Soggetto.DIC);
		if (contenuto.esisteQuadro(codQuadro)) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a sorted map from quadro code to description for the blocking findings, those with a
	 * return code above 4 and a non-empty field name. Each code appears once, the first one found
	 * sets its description, and field names starting with "MM" are ignored.
	 */
	private TreeMap<String, String> decodificaQuadriDgn(List<DgnControllo> dgnList) throws IOException {
		TreeMap<String, String> quadriList = new TreeMap<String, String>();
		Iterator<DgnControllo> iterator = dgnList.iterator();
		while (iterator.hasNext()) {
			DgnControllo dgnControllo = iterator.next();
			String campo = dgnControllo.getFieldName();
			if ((campo.length() > 0) && (dgnControllo.getReturnCode() > 4)) {
				// The quadro code is the first two characters of the field name. A one-character
				// name is kept whole.
				if (campo.length() > 1) {
					campo = campo.substring(0, 2);
				}
				if (!campo.equals("MM") && (quadriList.get(campo) == null)) {
					String descrizione = "";
					// "XX" marks the personal data and is stored under the key "AA" with a fixed
					// description.
					if (campo.equals("XX")) {
						campo = "AA";
						descrizione = "Dati anagrafici";
					} else {
						// The description is looked up as "Q" plus the code. Text starting with
						// "Prospetto Coniuge e familiari" is shortened, and any other text loses
						// its last 13 characters.
						descrizione = BaseTelem.getInstance().getDescrizione("73018", "Q" + campo, false);
						if (descrizione.startsWith("Prospetto Coniuge e familiari")) {
							descrizione = "Prospetto Familiari";
						} else {
							descrizione = descrizione.substring(0, descrizione.length() - 13);
						}
					}
					// A code whose description comes out empty is left out of the message.
					if (descrizione.length() > 0) {
						quadriList.put(campo, descrizione);
					}
				}
			}
		}
		return quadriList;
	}

	/**
	 * Initialises the deductible expenses in the quadro E code that belongs to the given person.
	 */
	private void preparaOneri(ContenutoDocumento contenuto, Soggetto soggetto) {
		String quadroE = QuadroContabile.QUADROE.getValore(soggetto);

		new DatiQuadroE(contenuto, quadroE).initOneri();
	}

	/**
	 * Validates a whole message. Schema validation comes first, and any finding throws SCHEMA_ERR
	 * with the list of findings and the XML. After that, every document in the message is loaded
	 * into the model and run through preliquidaFissaB, preliquida and liquida.
	 */
	private void controllaMessaggio(String messaggioXml) throws DocException, ParserConfigurationException, SAXException, IOException, NamingException, XPathExpressionException, ServiceException {
		DiagnosticaDocumento diagnostica = new DiagnosticaDocumento();
		// These two settings on the diagnostics object shape how the model's checks run and
		// report.
		diagnostica.getInf().ASSISTENZA = false;
		diagnostica.getInf().currentSystem = 1;
		SchemaComponents schemaComponents = new SchemaComponents730();
		Modello73018 modello = new Modello73018();
		modello.setVarGlob(new Globali());
		MessaggioReader reader = new MessaggioReader();

		// --- controllo formale
		List<IDiagnostico> errorList = new ControlloService().validaContenuto(messaggioXml, schemaComponents.getSchemaFornitura());
		if (errorList.size() > 0) {
			throw new DocXmlException(DocXmlErrorCode.SCHEMA_ERR, errorList, messaggioXml);
		}

		// --- decompone il messaggio
		Messaggio messaggio = reader.getMessaggio("", new ByteArrayInputStream(messaggioXml.getBytes("UTF-8")), schemaComponents);
		List<Documento> elencoDocumenti = reader.getElencoDocumenti(messaggio, schemaComponents);
		int numDoc = elencoDocumenti.size();
		int rc = 0;
		modello.setDiagnostici(diagnostica);

		modello.setCodFiscFornitore(reader.getCfFornitore(messaggio, schemaComponents));

		String tipoFornitore = reader.getTipoFornitore(messaggio, schemaComponents);
		// The supplier type is read from the message as text. A value that is not numeric throws
		// NumberFormatException, which creaMessaggioXml wraps with XML_ERR.
		modello.setTipoFornitore(Integer.parseInt(tipoFornitore));

		for (int i = 0; i < numDoc; i++) {
			// rc is reset for each document, so only the codes of the current document decide
			// whether it fails.
			rc = 0;
			// The controls are filled again before each document is loaded into the model.
			modello.riempiControlli();
			// --- estrae il documento
			ContenutoDocumento contenutoDoc = new DocumentoService().getContenutoDocumento(elencoDocumenti.get(i), modello.getModName());
			modello.setRecordB(contenutoDoc.getRecB());
			modello.setcodFiscDichiarante(contenutoDoc.getCfDichiarante());
			modello.setDichiarazione(contenutoDoc.getDich());

			// --- eseguo la convalida
			rc = Util.aggRc(rc, modello.preliquidaFissaB());
			rc = Util.aggRc(rc, modello.preliquida());
			rc = Util.aggRc(rc, modello.liquida());
			// A return code above 4 stops the check at this document. The exception carries every
			// diagnostic in the shared diagnostics object, including those left by earlier
			// documents of the same message.
			if (rc > 4) {
				ArrayList<DgnControllo> dgnList = diagnostica.getDgnList();
				List<IDiagnostico> list = new ArrayList<IDiagnostico>();
				Iterator<DgnControllo> iterator = dgnList.iterator();
				while (iterator.hasNext()) {
					DgnControllo dgnControllo = iterator.next();
					list.add(dgnControllo);
				}
				throw new DocXmlException(DocXmlErrorCode.XML_ERR, list, messaggioXml);
			}
		}
	}

}
