package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Checks the eight-per-thousand choice of one subject in record B. The caller counts the signed
 * boxes; the no-choice box excludes any signature, and the anomaly box is set exactly when more
 * than one box is signed.
 */
public class Scelte extends Sezione {

	private int campoNoScelta;
	private int campoAnomalia;
	private int numFirme;

	public Scelte(Trace d, ContenutoDocumento doc, int primoCampo, int campoNoScelta, int campoAnomalia,
			int numFirme) {
		super(d, doc);
		this.campoNoScelta = campoNoScelta;
		this.campoAnomalia = campoAnomalia;
		this.numFirme = numFirme;
	}

	/**
	 * For the choices with no box of their own.
	 */
	protected Scelte(Trace d, ContenutoDocumento doc) {
		super(d, doc);
	}

	@Override
	protected void liquidaComponente() {
		controllaFirme(numFirme, campoNoScelta, campoAnomalia);
	}

	/**
	 * The no-choice box is not allowed with a signature. The anomaly box (skipped when 0) is
	 * required with more than one signature and not allowed otherwise.
	 */
	protected void controllaFirme(int numFirme, int campoNoScelta, int campoAnomalia) {
		// Record-B fields are read as "B" followed by the index.
		if (numFirme > 0 && I("B" + campoNoScelta) == 1)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codiceCampo(campoNoScelta), S("B" + campoNoScelta), "");
		// 0 means this choice has no anomaly box.
		if (campoAnomalia == 0)
			return;
		// Together with the next test, this means the anomaly box must be set exactly when more
		// than one box is signed.
		if (numFirme > 1 && I("B" + campoAnomalia) != 1)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceCampo(campoAnomalia), "", "");
		if (numFirme <= 1 && I("B" + campoAnomalia) == 1)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1300", codiceCampo(campoAnomalia), S("B" + campoAnomalia), "");
	}

	/**
	 * Diagnostic code of a record-B field: XXB and two digits below 100, XXX from 100, XXY from 200.
	 */
	protected static String codiceCampo(int indice) {
		// Example: 2 gives XXB02, 172 gives XXX72, 210 gives XXY10.
		if (indice < 100)
			return "XXB" + Util.formNum(2, indice);
		if (indice < 200)
			return "XXX" + Util.formNum(2, indice - 100);
		return "XXY" + Util.formNum(2, indice - 200);
	}

}
