package it.zallavo.entrate.sfe.services.v2;

import it.zallavo.entrate.sfe.diagnostica.v2.DocErrorCode;
import it.zallavo.entrate.sfe.diagnostica.v2.DocException;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.documento.v2.DocManager;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Servizio dei documenti: il contenuto di un documento di una fornitura per il modello di
 * liquidazione.
 */
public class DocumentoService {

	/**
	 * Every field of the document is an element with the map code in its attribute codice (for
	 * example codice="#B002"); the map of the fields becomes the content through DocManager.
	 */
	public ContenutoDocumento getContenutoDocumento(Documento doc, String modName) throws DocException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			NodeList nodi = factory.newDocumentBuilder()
					.parse(new ByteArrayInputStream(doc.getXmlString().getBytes(StandardCharsets.UTF_8)))
					.getElementsByTagNameNS("*", "*");
			for (int i = 0; i < nodi.getLength(); i++) {
				Element campo = (Element) nodi.item(i);
				if (campo.hasAttribute("codice"))
					map.put(campo.getAttribute("codice"), campo.getTextContent());
			}
		} catch (Exception e) {
			throw new DocException(e, DocErrorCode.MAP_ERR);
		}
		return new DocManager().getContenutoFromMap(map, modName);
	}
}
