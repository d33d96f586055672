/*
 * Runs the 730/2018 controls for one declaration: liquida installs new globals and trace state,
 * sets the CONFERMA code, runs the frontespizio, then each present QuadroContabile for each
 * Soggetto, then family congruence, corrected data, Allegato7304 and the annotation prospects, and
 * last the ProspettoLiquidazione. Every control shares the trace d, and varGlob, the aliquote
 * table and codGrav12 are handed to those that need them.
 */
package it.zallavo.entrate.sfe.mod730;

import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori.v2.ModelloLiquidazione;
import it.zallavo.entrate.sco.liquidatori2018.Inf;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.Allegato7304;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloCongrFamiliari;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloQuadro;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.DatiRettificati;
import it.zallavo.entrate.sfe.mod73018.controllo.ProspettoAnnotazioni;
import it.zallavo.entrate.sfe.mod73018.controllo.Quadro730;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroA;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroB;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroC;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroContabile;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroD;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroE;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroF;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroG;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroI;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroK;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroP;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexCasella;
import it.zallavo.entrate.sfe.mod73018.controllo.frontespizio.ControlloFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.frontespizio.Frontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.prospetto.ProspettoLiquidazione;

public class Modello73018 extends ModelloLiquidazione implements Costanti730, IndexCasella {

	static int tolleranza_1 = 1;
	static int tolleranza_2 = 2;
	static int tolleranza_3 = 3;
	static int tolleranza_5 = 5;

	/**
	 * Ten rates, given as the same array instance to QuadroG and ProspettoLiquidazione.
	 */
	public static final double[] aliquote = { 45.5, 45.5, 45, 45, 45, 45, 43, 43, 43, 43 };
	
	/**
	 * Read when the controls are built inside liquida, so setCodGrav12 must be called before
	 * liquida for a different code to reach QuadroC, QuadroD, QuadroF and ProspettoAnnotazioni.
	 */
	protected int codGrav12 = 12;
	
	@Override
	public String getVersione() {
		return "1.0.1";
	}

	@Override
	public int liquida() {

		// Done before any control is built, because QuadroC, QuadroD, QuadroG, QuadroI and
		// ProspettoLiquidazione receive varGlob as a constructor argument.
		setVarGlob(new Globali());
		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
		DatiFrontespizio dati = new DatiFrontespizio(doc);
		// The new Inf must be in place before the lines below write CONFERMA into d.getInf().
		d.newInstance(new Inf());
		d.azzeraRC();

		codFiscDichiarante = doc.getCfDichiarante().trim();

		// codice di ritorno per dichiarazione confermata (8) o non confermata (14)
		d.getInf().CONFERMA = dati.isConfermata() ? 8 : 14;

		createFrontespizio(dati).liquida();

		// Soggetto is the outer loop, so every present quadro of one subject is checked before any
		// quadro of the next; absent quadri are skipped.
		for (Soggetto soggetto : Soggetto.values()) {
			// Controllo quadri
			for (QuadroContabile nomeQuadro : QuadroContabile.values()) {
				if (dich.esisteQuadro(nomeQuadro.getValore(soggetto))) {
					ControlloQuadro quadro = getQuadro(d, nomeQuadro, soggetto, doc);
					quadro.liquida();
				}
			}
		}
		
		new ControlloCongrFamiliari(d, doc).liquida();
		new DatiRettificati(d, doc, false).liquida();
		// Constructed before Allegato7304 and the annotation prospects run, but its liquida and
		// liquidaPLEsclusione are called only after them.
		ProspettoLiquidazione pl = new ProspettoLiquidazione(d, doc, varGlob, aliquote);

		new Allegato7304(d, doc, tipoFornitore).liquida();
		
		for (Soggetto soggetto : Soggetto.values()) {
			// Prospetto annotazioni
			if (dich.esisteQuadro(Quadro730.QUADROM.getValore(soggetto)))
				new ProspettoAnnotazioni(d, doc, soggetto, codGrav12).liquida();
		}

		pl.liquida();
		pl.liquidaPLEsclusione();
		
		// The liquida calls above discard any return value, so the result comes from
		// d.restituisciRC alone.
		return d.restituisciRC();
	}

	/**
	 * Maps each QuadroContabile constant to its control, passing extra shared values only where
	 * needed: codGrav12 to C, D and F, varGlob to C, D, G and I, and the rates to G.
	 */
	public ControlloQuadro getQuadro(Trace d, QuadroContabile nomeQuadro, Soggetto soggetto, ContenutoDocumento doc) {
		ControlloQuadro quadro = null;		
		switch (nomeQuadro) {		
			case QUADROP: 	{ quadro = new QuadroP(d, doc, soggetto); 					break; }
			case QUADROA: 	{ quadro = new QuadroA(d, doc, soggetto); 					break; }
			case QUADROB: 	{ quadro = new QuadroB(d, doc, soggetto); 					break; }
			case QUADROC: 	{ quadro = new QuadroC(d, doc, soggetto, codGrav12, varGlob); 		break; }
			case QUADROD: 	{ quadro = new QuadroD(d, doc, soggetto, codGrav12, varGlob); 		break; }
			case QUADROE: 	{ quadro = new QuadroE(d, doc, soggetto); 					break; }
			case QUADROF: 	{ quadro = new QuadroF(d, doc, soggetto, codGrav12); 				break; }
			case QUADROG: 	{ quadro = new QuadroG(d, doc, soggetto, aliquote, varGlob); 		break; }
			case QUADROI: 	{ quadro = new QuadroI(d, doc, soggetto, varGlob); 					break; }
			case QUADROK: 	{ quadro = new QuadroK(d, doc, soggetto); 					break; }
		}
		return quadro;
	}
	
	public void setCodGrav12(int codGrav12) {
		this.codGrav12 = codGrav12;
	}
	

	/**
	 * Protected so a subclass can supply another ControlloFrontespizio; this default passes the
	 * trace, tipoFornitore, codFiscFornitore and ANNO.
	 */
	protected ControlloFrontespizio createFrontespizio(DatiFrontespizio dati) {
		return new Frontespizio(dati, d, tipoFornitore, codFiscFornitore, ANNO);
	}
}
