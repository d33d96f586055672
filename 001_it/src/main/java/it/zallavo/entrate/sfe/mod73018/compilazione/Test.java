/*
 * Runs the 730 check once, from the command line, on one XML file at a fixed Windows path. The
 * file is read through an XPath reader, serialised back to UTF-8 bytes and turned into a document
 * map. That map is checked, and the P73 XML built from the result is printed. If the check fails
 * with LIQ_ERR, the diagnostics are printed instead; any other DocException propagates out of
 * main.
 */
package it.zallavo.entrate.sfe.mod73018.compilazione;

import it.zallavo.entrate.sfe.compilazione2018.DiagnosticaDocumento;
import it.zallavo.entrate.sfe.diagnostica.v2.DgnControllo;
import it.zallavo.entrate.sfe.diagnostica.v2.DocErrorCode;
import it.zallavo.entrate.sfe.diagnostica.v2.DocException;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloDocumento;
import it.zallavo.entrate.sfe.services.v2.ServiceException;
import it.zallavo.entrate.sfe.xml2018.NamespaceContextP73;
import it.zallavo.entrate.sogei.xml.reader.XMLReader;
import it.zallavo.entrate.sogei.xml.reader.XpathReaderFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class Test {

    public static void main(String[] args) throws ParserConfigurationException, SAXException, IOException, ServiceException, DocException {
        DiagnosticaDocumento dgnDoc = null;

        String filep73 = "D:\\archivi\\2015\\730\\CFESEMPIO0000000.xml";
        XMLReader reader;
        // The input stream is closed as soon as the reader has been built, before the document is
        // used.
        try (FileInputStream fis= new FileInputStream(filep73)) {
            reader= XpathReaderFactory.getXMLReader(fis,new NamespaceContextP73());
        }
        //Estraggo i frammenti di cui sono composti gli xml
        byte[] inputFrag= XpathReaderFactory.toXMLString(reader.getDocument()).getBytes("UTF-8");
        
        ControlloDocumento controlloDoc= new ControlloDocumento();
        Map<String,String> documentoMap=controlloDoc.creaDocumentoMap(inputFrag);
        byte[] p73Bytes;
        try {
            dgnDoc= controlloDoc.controllaDocumento(documentoMap);
            p73Bytes = controlloDoc.creaDocumentoP73Xml(dgnDoc.getDocumentoMap());
            // new String without a charset decodes the bytes with the platform default encoding.
            System.out.println(new String(p73Bytes));
        } catch (DocException e) {
            // Any other DocException is thrown on.
            if (e.getErrorCode() == DocErrorCode.LIQ_ERR) {
                System.out.println("--------------------Diagnostica relativa al documento------------------");
                // The check is run again on the same map, because dgnDoc has no value when the
                // failure came from the first controllaDocumento call.
                dgnDoc= controlloDoc.controllaDocumento(documentoMap);
                ArrayList<DgnControllo> dgnList = dgnDoc.getDgnList();
                for( int i = 0; i < dgnList.size(); i++ ) {
                    DgnControllo currDgn = dgnList.get( i );
                    // Each diagnostic is decoded against the model identifier "73018" and printed
                    // together with its return code.
                    System.out.println(dgnDoc.decodificaDgn(currDgn, "73018")+" return code = "+currDgn.getReturnCode());
                }
                return;
            }
            throw e;
        }
    }

}
