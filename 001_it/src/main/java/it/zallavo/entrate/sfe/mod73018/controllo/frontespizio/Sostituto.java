/*
 * Validates the substitute section of the front page in one pass of liquida, which reads values
 * through dati and calls DIA for each failed rule. It checks the tax code, the mix of surname,
 * name and company name, and the sede code. For the agency soggetto type it then blanks the
 * section fields and stops. For the other types it goes on to require comune, province and address
 * and to check the CAP.
 */
package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexCasella;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSoggettoAss;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSostituto;

public class Sostituto extends ControlloFrontespizio implements Costanti730, IndexCasella, IndexSostituto,IndexSoggettoAss {

	/**
	 * Builds the DatiFrontespizio from the document and delegates to the second constructor.
	 */
	public Sostituto(Trace d, ContenutoDocumento doc) {
		this(d, new DatiFrontespizio(doc));

	}

	public Sostituto(Trace d, DatiFrontespizio doc) {
		super(d, doc);
	}

	@Override
	public void liquida() {
		int index;
		String cfSost;
		int indexCognome;
		int indexNome;
		int indexDenom;
		boolean noCognome;
		boolean noNome;
		boolean noDenominazione;
		int indexSede;
		String sede;
		int i;
		String cap;

		// Every check is skipped only when DIP_NO_SOST is non-zero and MOD_NO_SOST is exactly "A";
		// either condition failing is enough to validate.
		if (dati.I(DIP_NO_SOST) == 0 || !dati.S(MOD_NO_SOST).equals("A")) {
			index = SOST_CF;
			cfSost = dati.S(index);
			if (Util.isNonValorizzato(cfSost)) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "1014", index, "", "");
			} else {
				if (!Util.controlloCF(cfSost))
					DIA(d.getInf().BLOCCANTE_NO_BP, "1013", index, "", "");
			}

			indexCognome = SOST_COGNOME;
			indexNome = SOST_NOME;
			indexDenom = SOST_DENOM;
			indexSede = SOST_CODICESEDE;

			noCognome = Util.isNonValorizzato(dati.S(indexCognome));
			noNome = Util.isNonValorizzato(dati.S(indexNome));
			noDenominazione = Util.isNonValorizzato(dati.S(indexDenom));
			// The rules: at least one of the three must be given, a company name excludes both
			// surname and name, and without it surname and name come together. For example, a
			// surname alone gives 1016 on the surname field.
			if (noCognome && noNome && noDenominazione) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "2861", indexCognome, "", "");
			}

			if (!(noCognome) && !(noDenominazione)) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "2854", indexCognome, "", "");
			}

			if (!(noNome) && !(noDenominazione))
				DIA(d.getInf().BLOCCANTE_NO_BP, "2855", indexNome, "", "");

			if (noDenominazione) {
				if (noCognome && !noNome) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", indexNome, "", "");
				}
				if (noNome && !noCognome) {
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", indexCognome, "", "");
				}
			}

			sede = dati.S(indexSede);
			// "0" and "000" are rejected outright; other non-empty values that are not numeric
			// only get CONFERMA level.
			if (sede.equals("0") || sede.equals("000")) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "1012", indexSede, sede, "");
			}

			if (sede.length() != 0) {
				if (!Util.isNumericoAssoluto(sede)) {
					DIA(d.getInf().CONFERMA, "1011", indexSede, sede, "");
				}
			}

			if (dati.I(SOGG_TIPO) == VALUE_SOGG_ASSISTENZA_AGENZIA) {
				//vanno cancellati tutti i campi da 67 a 77 compreso
				for (i = 67; i < indexSede; i++) {
					inserisciValore("", i);
				}
				return;
			}

			index = SOST_COMUNE;
			controllaPresenzaCampo(index);

			index = SOST_PROV;
			controllaPresenzaCampo(index);

			index = SOST_INDIRIZZO;
			controllaPresenzaCampo(index);

			index = SOST_CAP;
			cap = dati.S(index);
			// CAP follows the sede pattern, with "00000" as the zero form.
			if (cap.equals("0") || cap.equals("00000")) {
				DIA(d.getInf().BLOCCANTE_NO_BP, "1012", index, cap, "");
			}
			if (cap.length() != 0) {
				if (!Util.isNumericoAssoluto(cap)) {
					DIA(d.getInf().CONFERMA, "1011", index, cap, "");
				}
			}
		}
	}
}
