/*
 * Runs the whole settlement pass of a 730 return on state inherited from Modello73018. It creates
 * fresh globals, wraps recordB and dich in a ContenutoDocumento, and resets the result holder d.
 * It then settles the frontespizio, each accounting quadro present for each Soggetto, the
 * family-congruence checks, the rectified data, the quadro M annotations and finally the
 * ProspettoLiquidazione. The return code comes from d.restituisciRC().
 */
package it.zallavo.entrate.sfe.mod730;

import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.liquidatori2018.Inf;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloCongrFamiliari;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloQuadro;
import it.zallavo.entrate.sfe.mod73018.controllo.DatiRettificati;
import it.zallavo.entrate.sfe.mod73018.controllo.ProspettoAnnotazioni;
import it.zallavo.entrate.sfe.mod73018.controllo.Quadro730;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroContabile;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.frontespizio.ControlloFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.frontespizio.Frontespizio73C;
import it.zallavo.entrate.sfe.mod73018.controllo.prospetto.ProspettoLiquidazione;

public class Modello73C18 extends Modello73018 {

	
	public Modello73C18() {
		this.TIPO_MODELLO = "730";		
	}
	
	
	@Override
	public String getVersione() {	
		return "1.0.0";
	}
	

	@Override
	protected ControlloFrontespizio createFrontespizio(DatiFrontespizio dati) {
		// The frontespizio check shares the same holder d as every later step, together with the
		// supplier type, supplier tax code and ANNO held by the base class.
		return new Frontespizio73C(dati, d, tipoFornitore, codFiscFornitore, ANNO);
	}
	
	
	
	
	@Override
	public int liquida() {
		
		//La liquidazione inizialmente non prevede l'uso delle variabili globali, perciò
		//occorre crearle come la possibilità che siano passate dall'esterno
		setVarGlob(new Globali());
		
		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
				
		DatiFrontespizio dati = new DatiFrontespizio(doc);
		// d must get a new Inf and a zeroed return code before any step writes to it, otherwise
		// values from an earlier call would remain.
		d.newInstance(new Inf());
		d.azzeraRC(); //il valore iniziale sarà 0
		this.codFiscDichiarante = doc.getCfDichiarante().trim();
		// The flag is 8 when field B8 equals 1 and 14 otherwise; it is set before the frontespizio
		// runs, so that step can already read it.
		d.getInf().CONFERMA = (dati.isConfermata() ? 8 : 14);
		
		createFrontespizio(dati).liquida();
				
		//Esecuzione controlli quadri
		for (Soggetto soggetto : Soggetto.values()) {								
			for (QuadroContabile nomeQuadro : QuadroContabile.values()) {
				// The key for each quadro depends on the Soggetto, so only quadri actually present
				// for that person are settled.
				if (dich.esisteQuadro(nomeQuadro.getValore(soggetto))) {
					ControlloQuadro quadro = getQuadro(d, nomeQuadro, soggetto, doc);
					quadro.liquida();
				}
			}
		}
		
		//Controlli Familiari A Carico e Congruenza Soggetti
		new ControlloCongrFamiliari(d, doc).liquida();
		
		new DatiRettificati(d,doc,true).liquida();
		
		// pl is built before the annotation loop but settled only after it, so the annotations run
		// in between.
		ProspettoLiquidazione pl = new ProspettoLiquidazione(d, doc, varGlob, aliquote);	
		for (Soggetto soggetto : Soggetto.values()) {	
			if (dich.esisteQuadro(Quadro730.QUADROM.getValore(soggetto))) {					
				new ProspettoAnnotazioni(d, doc, soggetto, codGrav12).liquida();				
			}
		}		
		//Prospetto Liquidazione
		pl.liquida();
		return d.restituisciRC();
	}
	
	
}
