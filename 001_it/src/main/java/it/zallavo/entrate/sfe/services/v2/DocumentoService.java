package it.zallavo.entrate.sfe.services.v2;

import it.zallavo.entrate.sfe.diagnostica.v2.DocErrorCode;
import it.zallavo.entrate.sfe.diagnostica.v2.DocException;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.documento.v2.DocManager;
import it.zallavo.entrate.sfe.xmlconverter.beanutils.caller.ConverterFactory;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Servizio dei documenti: dall'XML di un documento alla mappa dei suoi campi e al contenuto per il
 * modello di liquidazione.
 */
public class DocumentoService {

	/**
	 * codice dei documenti delle forniture 730 (anche 73C, che ha lo stesso schema)
	 */
	private static final String CODICE_730 = "73018";

	/**
	 * @param codice codice della fornitura del documento ("P7318")
	 * @return i campi del documento per codice
	 */
	public Map<String, String> createDocumentoP73Map(byte[] documentoP73Xml, String codice) throws DocException {
		try {
			// An unknown code makes getInstance throw; that exception is wrapped as MAP_ERR too.
			return ConverterFactory.getInstance(codice).fromXmlDocumentoToMap(documentoP73Xml);
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.MAP_ERR);
		}
	}

	/**
	 * @param doc un documento di una fornitura 730
	 * @param modName il modello del contenuto ("73018")
	 */
	public ContenutoDocumento getContenutoDocumento(Documento doc, String modName) throws DocException {
		Map<String, String> map;
		try {
			// This always uses the 73018 converter. modName only selects the content built from
			// the map.
			map = ConverterFactory.getInstance(CODICE_730).fromXmlDocumentoToMap(doc.getXmlString().getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.MAP_ERR);
		}
		return new DocManager().getContenutoFromMap(map, modName);
	}

}
