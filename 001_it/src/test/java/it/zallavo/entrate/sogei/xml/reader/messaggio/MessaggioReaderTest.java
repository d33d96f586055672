/*
 * Checks MessaggioReader on two inputs, a bare 730 supply and one wrapped in a tm:Messaggio
 * envelope. For each input it reads the supplier's fiscal code and splits out the Documento730
 * list. It then parses each document's XML string on its own with NamespaceContext730 to see
 * whether it carries a DichiarazioneCon. Both tests pass an empty first argument to getMessaggio
 * and share one SchemaComponents730.
 */
package it.zallavo.entrate.sogei.xml.reader.messaggio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import it.zallavo.entrate.sco.xmlconverter.util.SchemaComponents;
import it.zallavo.entrate.sfe.xml2018.NamespaceContext730;
import it.zallavo.entrate.sfe.xml2018.SchemaComponents730;
import it.zallavo.entrate.sogei.xml.reader.XMLReader;
import it.zallavo.entrate.sogei.xml.reader.XpathReaderFactory;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Messaggio;
import it.zallavo.entrate.sogei.xml.reader.namespaces.ScoNamespaceContext;

import java.io.InputStreamReader;
import java.util.List;

import org.junit.Test;

public class MessaggioReaderTest {

	private final MessaggioReader reader = new MessaggioReader();
	private final SchemaComponents sc = new SchemaComponents730();

	/**
	 * Come ControlloDocumento.controllaMessaggio e DiagnosticoService730: fornitore e documenti
	 * della fornitura, e in ogni documento la dichiarazione congiunta.
	 */
	@Test
	public void fornitura730() throws Exception {
		Messaggio messaggio = reader.getMessaggio("", getClass().getResourceAsStream("/730/fornitura730.xml"), sc);
		assertEquals("RSSMRA80A01H501U", reader.getCfFornitore(messaggio, sc));
		// The supplier type is compared as an integer, so both "2" and "02" pass.
		assertEquals(2, Integer.parseInt(reader.getTipoFornitore(messaggio, sc)));
		List<Documento> documenti = reader.getElencoDocumenti(messaggio, sc);
		assertEquals(2, documenti.size());
		// Each Documento's XML string is parsed on its own, so its m730 prefix must resolve within
		// that string.
		XMLReader primo = XpathReaderFactory.getXMLReader(documenti.get(0).getXmlString(), new NamespaceContext730());
		assertEquals("00001", primo.getSingleValue("/m730:Documento730/m730:Campo[@codice='UID']"));
		// The first document has no DichiarazioneCon and the second has one, so each split
		// document keeps only its own content.
		assertNull(primo.getNode("//m730:DichiarazioneCon"));
		XMLReader secondo = XpathReaderFactory.getXMLReader(documenti.get(1).getXmlString(), new NamespaceContext730());
		assertNotNull(secondo.getNode("//m730:DichiarazioneCon"));
	}

	/**
	 * La fornitura in una busta tm:Messaggio: il codice fornitura letto come in Controlli73018 e la
	 * fornitura staccata dalla busta, i cui documenti portano i namespace dichiarati nella busta.
	 */
	@Test
	public void fornituraInBusta() throws Exception {
		// The envelope is read with ScoNamespaceContext for the tm prefix, apart from the 730
		// reader. The resource is opened again below because each read consumes its stream.
		XMLReader busta = XpathReaderFactory.getXMLReader(new InputStreamReader(getClass().getResourceAsStream("/730/messaggio730.xml"), "UTF-8"), new ScoNamespaceContext());
		assertEquals("73018", busta.getSingleValue("//tm:Messaggio/tm:Contenuto/@CodiceFornitura"));

		Messaggio messaggio = reader.getMessaggio("", getClass().getResourceAsStream("/730/messaggio730.xml"), sc);
		assertEquals("VRDLGU75B02F205X", reader.getCfFornitore(messaggio, sc));
		List<Documento> documenti = reader.getElencoDocumenti(messaggio, sc);
		assertEquals(1, documenti.size());
		XMLReader documento = XpathReaderFactory.getXMLReader(documenti.get(0).getXmlString(), new NamespaceContext730());
		assertNotNull(documento.getNode("//m730:DichiarazioneCon"));
	}

}
