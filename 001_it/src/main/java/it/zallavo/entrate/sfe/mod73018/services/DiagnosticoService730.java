/*
 * Adds 730-specific behaviour to the diagnostic service. Each document's return code is tallied
 * into an EsitoControllo730, with a flag for whether the document holds a DichiarazioneCon
 * element. The number of documents is capped at MAX_NUM_DOC, and a closing record is built from
 * the main and congiunte counters. Because of the casts, any EsitoControllo given to
 * addEsitoDocumento or createRecordChiusura must be an EsitoControllo730, or a ClassCastException
 * is thrown.
 */
package it.zallavo.entrate.sfe.mod73018.services;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.dao.v2.model.Diagnostico;
import it.zallavo.entrate.sfe.diagnostica.xml.v2.TraceXml;
import it.zallavo.entrate.sfe.mod730.EsitoControllo730;
import it.zallavo.entrate.sfe.services.v2.DiagnosticoService;
import it.zallavo.entrate.sfe.services.v2.ServiceException;
import it.zallavo.entrate.sfe.xml2018.NamespaceContext730;
import it.zallavo.entrate.sogei.sfe.xml.esito.v2.controllo.EsitoControllo;
import it.zallavo.entrate.sogei.xml.reader.XMLReader;
import it.zallavo.entrate.sogei.xml.reader.XpathReaderFactory;
import it.zallavo.entrate.sogei.xml.reader.messaggio.model.Documento;

public class DiagnosticoService730 extends DiagnosticoService {
	public static final int MAX_NUM_DOC = 2500;

	@Override
	public boolean isInternetFile(EsitoControllo esitoControllo) {
	   // Returns false only when the supply is correct and esito[0] exceeds 30: a correct supply
	   // with esito[0] of 31 gives false, and one with 30 gives true.
	   if (esitoControllo.isFornituraCorretta() && esitoControllo.getEsito()[0] > 30) {
		   return false;
	   }
	   return true;
	}
	
	@Override
	protected String createRecordChiusura(EsitoControllo esitoControllo) {
		int[] esito = esitoControllo.getEsito();
		int [] esitoCong = ((EsitoControllo730)esitoControllo).getEsitoCongiunte();
		// Adds esito slots 2, 3 and 4 to the supply-level diagnostics; for example 1 + 2 + 0 plus
		// 3 diagnostics gives 6.
		int numeroErroriRicevute = esito[4] +esito[3] +esito[2] + esitoControllo.getNumeroDiagnosticiFornitura();
		// The record starts with "9", followed by the esito slots in the order 0, 1, 5, 4, 6, 3, 2
		// and then the congiunte slots in that same order. The internet value, the error total and
		// a width-13 filler come last, and each count passes through Util.formStr with width 6.
		return 
			      "9"
				+ Util.formStr(6, String.valueOf(esito[0]), 'L')  
				+ Util.formStr(6, String.valueOf(esito[1]), 'L')
				+ Util.formStr(6, String.valueOf(esito[5]), 'L')
				+ Util.formStr(6, String.valueOf(esito[4]), 'L')
		        + Util.formStr(6, String.valueOf(esito[6]), 'L')
		        + Util.formStr(6, String.valueOf(esito[3]), 'L')
		        + Util.formStr(6, String.valueOf(esito[2]), 'L')
		        + Util.formStr(6, String.valueOf(esitoCong[0]), 'L')
		        + Util.formStr(6, String.valueOf(esitoCong[1]), 'L')
		        + Util.formStr(6, String.valueOf(esitoCong[5]), 'L')
		        + Util.formStr(6, String.valueOf(esitoCong[4]), 'L')
		        + Util.formStr(6, String.valueOf(esitoCong[6]), 'L')
		        + Util.formStr(6, String.valueOf(esitoCong[3]), 'L')
		        + Util.formStr(6, String.valueOf(esitoCong[2]), 'L')
		        + getInternetValue(esitoControllo)
		        + Util.formStr(6, String.valueOf(numeroErroriRicevute), 'L')
		        + Util.formStr(13, "", 'L');
	}
	
	@Override
	public void addEsitoDocumento(int rc, EsitoControllo esitoControllo, Documento currDoc) throws ServiceException {
		try {
			XMLReader reader = XpathReaderFactory.getXMLReader(currDoc.getXmlString(), new NamespaceContext730());
			// The 730 namespace context lets the m730 prefix resolve, and a match anywhere in the
			// document makes aggiornaEsito update the congiunte counters too.
			boolean updateCongiunte = reader.getNode("//m730:DichiarazioneCon") != null;
			((EsitoControllo730)esitoControllo).aggiornaEsito(rc, updateCongiunte);	
		} catch (Exception e) {
			throw new ServiceException(e);
		}	
	}
	
	@Override
	public boolean verificaLimiteDocumenti(int numDoc, Diagnostico diagnostico, TraceXml trace) throws ServiceException {
		// The limit is inclusive: 2500 documents pass, while 2501 logs a warning, updates the
		// diagnostic and returns false.
		if (numDoc > MAX_NUM_DOC) {
			trace.DIA(0, trace.getInf().WARNING_CONTROLLI, "0000000000000000", Util.formNum(4, COD_MSG_MAX_DOC), "        ", "", "");
			updateDiagnostico(diagnostico, trace) ;
			return false; 
		}
		return true;
	}
}
