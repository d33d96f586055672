/*
 * Checks the rows of one section across all of its modules and reports coded messages through DIA
 * when field combinations conflict, then checks the totals gathered along the way. A nested loop
 * visits modules 1 to getMaxModulo inclusive and rows 1 to 5, and skips any row for which
 * esisteQuadroRigaModello returns false. Three index-aligned vectors add up months per distinct
 * fiscal code. Separate counters add months for row 1, for F/D rows marked "C", and for row 2.
 * After the loop, a DatiFamiliariAcarico instance supplies row counts for further checks, and each
 * accumulated total is compared with 12.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.calcolo2018.DatiFamiliariAcarico;
import it.zallavo.entrate.sco.common.v2.CF;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

import java.util.Enumeration;
import java.util.Vector;

public class QuadroP extends ControlloQuadro implements Costanti730 {

	public QuadroP(Trace trace, ContenutoDocumento doc, Soggetto soggetto) {
		super(trace, doc, QuadroContabile.QUADROP, soggetto);
	}

	@Override
	protected void liquidaComponente() {

		int numMesiC = 0;
		int numMesiF = 0;
		int numeroFamiliari = 0;
		int numMaxMod = doc.getMaxModulo(quadro);
		// Position i of mesi and mesiMinore holds, as a string, the running totals for the code at
		// position i of codFisc, so the three vectors must always grow and change together.
		Vector<String> codFisc = new Vector<String>();
		Vector<String> mesi = new Vector<String>();
		Vector<String> mesiMinore = new Vector<String>();
		int indiceCF = 0;
		int mesiTot = 0;
		// Read once from module 1; for F/D rows it lowers the severity of the missing-code check
		// further down.
		boolean presenzaFigliAffido = I(quadro + "000003" + mod1) > 0;
		int mesiCaricoPrimoFiglio = 0;

		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = 1; indriga <= 5; indriga++) {
				String miaRiga = Util.formNum(3, indriga);
				String quadroRiga = quadro + miaRiga;
				if (doc.dich.esisteQuadroRigaModello(quadroRiga + mioModello)) {

					if (indriga > 1)
						numeroFamiliari++;

					String relazParent = S(quadroRiga + "001" + mioModello).trim();
					String cieffe = S(quadroRiga + "004" + mioModello).trim();
					int mesiCarico = I(quadroRiga + "005" + mioModello);
					int mesiMinore3Anni = I(quadroRiga + "006" + mioModello);
					String percDetrazC = S(quadroRiga + "B07" + mioModello).trim();

					if (D(quadroRiga + "A07" + mioModello) != 0 && S(quadroRiga + "B07" + mioModello).equals("C"))
						DIA(d.getInf().BLOCCANTE_NO_BP, "2856", quadroRiga + "   " + mioModello, "", "");

					if (D(quadroRiga + "006" + mioModello) > D(quadroRiga + "005" + mioModello))
						DIA(d.getInf().BLOCCANTE_NO_BP, "2857", quadroRiga + "   " + mioModello, "", "");

					if (indriga > 1) {
						if (D(quadroRiga + "005" + mioModello) == 0) {
							DIA(d.getInf().CONFERMA, "1016", quadroRiga + "005" + mioModello, "", "");
						}
					}

					// Only row 1 feeds numMesiC, and a value above 12 is skipped rather than
					// added.
					if (indriga == 1 && mesiCarico <= 12)
						numMesiC += mesiCarico;

					boolean ammesso = false;
					// ammesso holds only for F or D relations where A07 is 100 or B07 is "C"; a
					// nonzero 008 on any other row leads to code 2649.
					if ((D(quadroRiga + "A07" + mioModello) == 100 || S(quadroRiga + "B07" + mioModello).equals("C")) && (relazParent.equals("F") || relazParent.equals("D")))
						ammesso = true;

					if (D(quadroRiga + "008" + mioModello) != 0) {
						if (!ammesso) {
							DIA(d.getInf().BLOCCANTE_NO_BP, "2649", quadroRiga + "008" + mioModello, "", "");
						}
					}

					// Row 2 of every module adds here, so two modules with 8 months each give 16,
					// and check 2951 fires after the loop.
					if (indriga == 2) {
						mesiCaricoPrimoFiglio = mesiCaricoPrimoFiglio + mesiCarico;
					}

					double percentuale = D(quadroRiga + "A07" + mioModello);
					// For F/D rows, any nonzero percentage other than 50 or 100 leads to code 2700
					// at CONFERMA level.
					if ((relazParent.equals("F") || relazParent.equals("D")) && percentuale != 0 && percentuale != 50 && percentuale != 100) {
						DIA(d.getInf().CONFERMA, "2700", quadroRiga + "A07" + mioModello, String.valueOf(percentuale), "");
					}

					if ((relazParent.equals("F") || relazParent.equals("D")) && percDetrazC.equals("C") && mesiCarico <= 12)
						numMesiF += mesiCarico;

					// relazione di parentela obbligatoria
					if (relazParent.equals("0")) {
						DIA(d.getInf().BLOCCANTE_NO_BP, "1016", quadroRiga + "001" + mioModello, "", "");
					}

					// The literal 4 replaces BLOCCANTE_NO_BP only for F/D rows when
					// presenzaFigliAffido is set, and it affects only the missing-code check
					// below.
					int rc = d.getInf().BLOCCANTE_NO_BP;
					if ((relazParent.equals("F") || relazParent.equals("D")) && presenzaFigliAffido) {
						rc = 4;
					}

					// se indicata la relazione con il parente sempre obbligatorio il codice fiscale
					if (cieffe.equals("0")) {
						DIA(rc, "1016", quadroRiga + "004" + mioModello, "", "");
					}

					if (relazParent.equals("A")) {
						if (percDetrazC.equals("C")) {
							DIA(d.getInf().BLOCCANTE_NO_BP, "2925", quadroRiga + "   " + mioModello, "", "");
						}
						if (mesiMinore3Anni != 0) {
							DIA(d.getInf().WARNING_CONTROLLI, "2952", quadroRiga + "   " + mioModello, "", "");
						}
					}

					// verifico che il CF sia valido e non numerico
					if (mesiMinore3Anni != 0 && !cieffe.equals("0") && !Util.isNumericoAssoluto(cieffe) && Util.controlloCF(cieffe)) {
						// Characters 6 and 7 of the code become a year with a "20" prefix, so "18"
						// gives 2018; parseInt throws if those characters are not digits.
						int annoCF = Integer.parseInt("20" + cieffe.substring(6, 8));
						// Years from ANNO_PRESENTAZIONE - 4 up to ANNO_RIFERIMENTO are accepted;
						// any year outside that window leads to code 2953.
						int annoInf = d.getInf().ANNO_PRESENTAZIONE - 4;
						int annoRiferimento = d.getInf().ANNO_RIFERIMENTO;
						if (annoCF < annoInf || annoCF > annoRiferimento) {
							DIA(d.getInf().CONFERMA, "2953", quadroRiga + "   " + mioModello, "", "");
						}

						int mesiCf = CF.getMeseInt(cieffe);
						// In the lower-edge year the cap is the month from getMeseInt, and in the
						// reference year it counts from that month to December; a month of 5 in
						// the reference year gives 12 - 5 + 1 = 8.
						int mesiSup = 12;
						if (annoCF == annoInf)
							mesiSup = mesiCf;
						else if (annoCF == annoRiferimento)
							mesiSup = 12 - mesiCf + 1;
						if (mesiMinore3Anni > mesiSup) {
							DIA(d.getInf().CONFERMA, "2991", quadroRiga + "   " + mioModello, "", "");
						}
					}

					if (!cieffe.equals("0")) {
						Enumeration<String> listaCF = codFisc.elements();
						// A result of -1 means the code has not been seen yet and gets new
						// entries; otherwise its totals at the first matching index grow.
						indiceCF = -1;
						while (listaCF.hasMoreElements()) {
							String mioCF = listaCF.nextElement();
							if (mioCF.equals(cieffe)) {
								indiceCF = codFisc.indexOf(mioCF);
								break;
							}
						}
						if (indiceCF == -1) {
							codFisc.addElement(cieffe);
							mesi.addElement(String.valueOf(mesiCarico));
							mesiMinore.addElement(String.valueOf(mesiMinore3Anni));
						} else {
							mesiTot = Integer.parseInt(mesi.elementAt(indiceCF)) + mesiCarico;
							// The vectors hold strings, so each total is replaced by a remove
							// followed by an insert at the same index, which keeps the vectors
							// aligned.
							mesi.removeElementAt(indiceCF);
							mesi.insertElementAt(mesiTot + "", indiceCF);
							mesiTot = Integer.parseInt(mesiMinore.elementAt(indiceCF)) + mesiMinore3Anni;
							mesiMinore.removeElementAt(indiceCF);
							mesiMinore.insertElementAt(mesiTot + "", indiceCF);
						}
					}

				}
			}
		}

		// Controllo se figli affido dichiarati sono piu' dei righi figli inseriti nel quadro.
		DatiFamiliariAcarico fac = new DatiFamiliariAcarico(doc, quadro, true);
		int numerofigliAffido = I(fac.campoFigliAffidoDichiarati());
		// restituisciNumeroFigliAffido returns the lower bound at index 0 and the upper bound at
		// index 1, and these are checked next.
		if (numerofigliAffido > fac.restituisciNumeroRighiFigli()) {
			DIA(d.getInf().CONFERMA, "2702", quadro + "000001" + mod1, String.valueOf(numerofigliAffido), "");
		}

		// Controllo se figli affido dichiarati rientrano nell'intervallo previsto.
		int[] figliAffido = fac.restituisciNumeroFigliAffido();
		if (numerofigliAffido < figliAffido[0])
			DIA(d.getInf().CONFERMA, "1240", fac.campoFigliAffidoDichiarati(), "", "");
		if (numerofigliAffido > figliAffido[1])
			DIA(d.getInf().CONFERMA, "1241", fac.campoFigliAffidoDichiarati(), "", "");

		// Controllo campo 000002 valorizzato con meno di quattro figli
		if (D(quadro + "000002" + mod1) > 0) {
			// Code 2703 fires when 000002 is positive but the children with a code plus the
			// declared count stay below 4.
			if (fac.restituisciNumeroFigliConCF() + numerofigliAffido < 4) {
				DIA(d.getInf().CONFERMA, "2703", quadro + "000002" + mod1, S(quadro + "000002" + mod1), "");
			}
		}

		// The same code on two rows with 7 and 6 months gives 13, which leads to code 2926;
		// mesiMinore totals above 12 lead to code 2930.
		for (indiceCF = 0; indiceCF < codFisc.size(); indiceCF++) {
			mesiTot = Integer.parseInt(mesi.elementAt(indiceCF));
			if (mesiTot > 12) {
				DIA(d.getInf().CONFERMA, "2926", quadro, codFisc.elementAt(indiceCF), "");
			}
			mesiTot = Integer.parseInt(mesiMinore.elementAt(indiceCF));
			if (mesiTot > 12) {
				DIA(d.getInf().CONFERMA, "2930", quadro, codFisc.elementAt(indiceCF), "");
			}
		}

		if (numMesiC > 12) {
			DIA(d.getInf().CONFERMA, "2928", quadro, String.valueOf(numMesiC), "");
		}

		if (numMesiF > 12) {
			DIA(d.getInf().WARNING_CONTROLLI, "2927", quadro, String.valueOf(numMesiF), "");
		}

		// This fires only when each total is at most 12 on its own, for example 8 + 6 = 14, so it
		// never repeats 2928 or 2927.
		if ((numMesiC <= 12 && numMesiF <= 12)) {
			if ((numMesiC + numMesiF) > 12)
				DIA(d.getInf().WARNING_CONTROLLI, "2929", quadro, String.valueOf(numMesiC + numMesiF), "");
		}

		if (mesiCaricoPrimoFiglio > 12) {
			DIA(d.getInf().WARNING_CONTROLLI, "2951", quadro, String.valueOf(mesiCaricoPrimoFiglio), "");
		}

	}

}
