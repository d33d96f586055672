/*
 * Checks the front-page personal data, residence, tax domicile and signature boxes of one subject,
 * the declarant or the spouse, and reports each failure through DIA with an error code, severity
 * and field index. Field indexes are resolved per subject through the Index enums, so the same
 * checks serve either subject. liquida runs four checks in a fixed order, with residence handed to
 * a QuadroH built in the constructor. All data comes from the DatiFrontespizio and Trace held by
 * ControlloFrontespizio, and the box check may write into that data in assistance mode.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import it.zallavo.entrate.sco.common.v2.ComuniProvincia;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.pf2018.Aliquote;
import it.zallavo.entrate.sco.pf2018.FusioneComuni;
import it.zallavo.entrate.sco.pf2018.TabellaAddizionali;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloQuadro;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSostituto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.CasiParticolariAddizionale;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexAnagrafica;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexDomicilio;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexDomicilioAcconto;

/**
 * Anagrafica.java
 */
public class Anagrafica extends ControlloFrontespizio implements IndexSostituto {

	/**
	 * soggetto dichiarante/coniuge.
	 */
	protected Soggetto soggetto;
	/**
	 * presenza firma soggetto.
	 */
	boolean presenzaFirma;
	/**
	 * bean quadroResidenza.
	 */
	ControlloQuadro quadroResidenza;

	/**
	 * @param d trace
	 * @param documento documento
	 * @param soggetto soggetto
	 * @param presenzaFirma presenzaFirma
	 */
	public Anagrafica(Trace d, ContenutoDocumento documento, Soggetto soggetto, boolean presenzaFirma) {
		// Wraps the raw document in a new DatiFrontespizio, so this instance does not share field
		// state with other checks built on their own DatiFrontespizio.
		this(d, new DatiFrontespizio(documento), soggetto, presenzaFirma);
	}

	/**
	 * @param d trace
	 * @param dati dati
	 * @param soggetto soggetto
	 * @param presenzaFirma presenzaFirma
	 */
	public Anagrafica(Trace d, DatiFrontespizio dati, Soggetto soggetto, boolean presenzaFirma) {
		super(d, dati);
		// Built on the same document and subject, but only run later from controllaResidenza.
		quadroResidenza = new QuadroH(d, dati.getDocumento(), soggetto);
		this.soggetto = soggetto;
		this.presenzaFirma = presenzaFirma;
	}

	/**
	 * liquida.
	 */
	@Override
	public void liquida() {
		// The box check runs last, so any values it writes in assistance mode come after the other
		// checks have read the data.
		controllaDatiAnagrafici(soggetto);
		controllaResidenza(soggetto);
		controllaDomicilioFiscale(soggetto);
		controllaCaselle(soggetto);
	}

	/**
	 * controllo dati anagrafici.
	 * 
	 * @param soggetto soggetto 
	 *            
	 */
	private void controllaDatiAnagrafici(Soggetto soggetto) {
		int indexCf = IndexAnagrafica.CF.getValue(soggetto);
		// codice fiscale uguale a quello del sostituto (campo 63)
		if (dati.S(indexCf).equals(dati.S(SOST_CF))) {
			DIA(d.getInf().CONFERMA, "2121", indexCf, "", "");
		}
		controllaPresenzaCampo(IndexAnagrafica.CF.getValue(soggetto));
		controllaPresenzaCampo(IndexAnagrafica.COGNOME.getValue(soggetto));
		controllaPresenzaCampo(IndexAnagrafica.NOME.getValue(soggetto));
		controllaPresenzaCampo(IndexAnagrafica.SESSO.getValue(soggetto));
		controllaPresenzaCampo(IndexAnagrafica.DATANASC.getValue(soggetto));
		controllaPresenzaCampo(IndexAnagrafica.COMUNENASC.getValue(soggetto));
	}

	/**
	 * controllo domicilio fiscale.
	 * 
	 * @param soggetto soggetto 
	 *            
	 */
	private void controllaDomicilioFiscale(Soggetto soggetto) {
		// Every domicile field must be present except the special-case and merger fields, which
		// are optional and checked separately below.
		for (IndexDomicilio domicilio : IndexDomicilio.values()) {
			switch (domicilio) {
				case CASIPART:
				case FUSIONE:
					break;
				default:
					controllaPresenzaCampo(domicilio.getValue(soggetto));
					break;
			}
		}

		int indice = IndexDomicilio.PROV.getValue(soggetto);
		controllaProvincia(indice);

		// The region comes from the province just checked and decides whether the special-case
		// code may be claimed there.
		String regione = ComuniProvincia.getRegDaProv(dati.S(indice));
		indice = IndexDomicilio.CASIPART.getValue(soggetto);
		// The special-case field is validated only when filled in.
		if (dati.esisteCampo(indice) && !CasiParticolariAddizionale.isAgevolabile(dati.I(indice), regione)) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2102", indice, dati.S(indice), "");
		}

		int indiceCodCat = IndexDomicilio.CODCAT.getValue(soggetto);
		controllaCodiceCatastale(indiceCodCat, d.getInf().ANNO_RIFERIMENTO);

		int indiceFusione = IndexDomicilio.FUSIONE.getValue(soggetto);
		// The false flag marks the balance domicile; the advance-payment domicile below passes
		// true.
		new FusioneComuni(d, dati.getDocumento(), indiceFusione, dati.S(indiceCodCat), false).liquida();

		indiceCodCat = IndexDomicilioAcconto.CODCAT.getValue(soggetto);
		indiceFusione = IndexDomicilioAcconto.FUSIONE.getValue(soggetto);
		// When the advance-payment domicile has neither its municipality-to-cadastral-code section
		// nor the merger field, none of its checks run.
		if (!dati.esisteSezione(IndexDomicilioAcconto.COMUNE.getValue(soggetto), indiceCodCat)
		    && !dati.esisteCampo(indiceFusione)) {
			/* domicilio per acconto non dichiarato */
			return;
		}

		for (IndexDomicilioAcconto domicilio : IndexDomicilioAcconto.values()) {
			switch (domicilio) {
				case FUSIONE:
					break;
				default:
					controllaPresenzaCampo(domicilio.getValue(soggetto));
					break;
			}
		}
		indice = IndexDomicilioAcconto.PROV.getValue(soggetto);
		controllaProvincia(indice);

		// The advance-payment code is checked against the filing year, while the balance code is
		// checked against the reference year.
		controllaCodiceCatastale(indiceCodCat, d.getInf().ANNO_PRESENTAZIONE);
		/* --- controllo su fusione comuni per domicilio per acconto --- */
		new FusioneComuni(d, dati.getDocumento(), indiceFusione, dati.S(indiceCodCat), true).liquida();

	}

	/**
	 * controllo provincia.
	 * 
	 * @param indice indice 
	 *            
	 */
	private void controllaProvincia(int indice) {
		String prov = dati.S(indice);
		// The province "EE" is rejected with code 1012 for both domiciles.
		if (prov.equals("EE")) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "1012", indice, prov, "");
		}
	}

	/**
	 * controllo codice catastale.
	 * 
	 * @param codiceIndex codiceIndex 
	 *            
	 * @param anno anno 
	 *            
	 */
	private void controllaCodiceCatastale(int codiceIndex, int anno) {
		String codCat = dati.S(codiceIndex).trim();
		if (codCat.length() > 0) {
			// The date is built as yyyymmdd for 1 January, e.g. year 2017 gives 2017*10000+101 =
			// 20170101.
			if (!ComuniProvincia.esisteCodCatResidenza(codCat, anno * 10000 + 101)) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "1012", codiceIndex, codCat, "");
			} else {
				Aliquote aliqBean = TabellaAddizionali.getInstance().getAliquote(codCat);
				// A code that exists but has a balance rate type of -1 in the surcharge table gets
				// the same error 1012 as an unknown code.
				if (aliqBean.saldo_tipologia == -1) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "1012", codiceIndex, codCat, "");
				}
			}
		}
	}

	/**
	 * controllo residenza.
	 * 
	 * @param soggetto soggetto 
	 *            
	 */
	private void controllaResidenza(Soggetto soggetto) {
		quadroResidenza.liquida();
		int codiceNum = IndexAnagrafica.TEL.getValue(soggetto);
		String tel = dati.S(codiceNum).trim();
		// An empty phone number passes, and only a non-empty value that is not all digits gives
		// 1011.
		if (tel.length() != 0 && !Util.isNumericoAssoluto(tel)) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "1011", codiceNum, tel, "");
		}
		codiceNum = IndexAnagrafica.CELL.getValue(soggetto);
		String cel = dati.S(codiceNum).trim();
		if (cel.length() != 0 && !Util.isNumericoAssoluto(cel)) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "1011", codiceNum, cel, "");
		}
	}

	/**
	 * controlla le caselle del frontespizio.
	 * 
	 * @param soggetto  soggetto 
	 */
	private void controllaCaselle(Soggetto soggetto) {

		int firmaSoggettoIndex = IndexAnagrafica.FIRMA.getValue(soggetto);
		// In assistance mode the signature and subject-type boxes are set to "1" before the
		// signature is read, so the read below sees the written value.
		inserisciValore("1", firmaSoggettoIndex);
		inserisciValore("1", IndexAnagrafica.TIPOSOGGETTO.getValue(soggetto));
		int firmaSoggetto = dati.I(firmaSoggettoIndex);
		// Frontespizio passes true, so a missing signature gives warning 2942. Frontespizio73C
		// passes false, so a signature given there is blocking with code 2709.
		if (presenzaFirma) {
			if (firmaSoggetto == 0) {
				DIA(d.getInf().WARNING_CONTROLLI, "2942", firmaSoggettoIndex, "", "");
			}
		} else {
			if (firmaSoggetto == 1) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "2709", firmaSoggettoIndex, "", "");
			}
		}

	}
}
