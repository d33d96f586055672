package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Liquidatore;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Checks the DR rectification section against whether the document is a rettifica.
 */
public class DatiRettificati extends Liquidatore implements Costanti730 {

	private boolean isRettifica;

	public DatiRettificati(Trace d, ContenutoDocumento doc, boolean isRettifica) {
		super(d, doc);
		this.isRettifica = isRettifica;
	}

	@Override
	protected void liquidaComponente() {
		String modulo = "";
		final String quadro = Costanti730.QUADRO_RETTIFICA;
        final String casellaRettifica = "PL00000600000001";
        final boolean esisteQuadroRettifica = doc.esisteQuadro(quadro);
        
		// For an original document the PL box and the DR section must both be absent. The method
		// then returns, so none of the rettifica checks below run.
		if (! isRettifica) {
			// Il documento originario non deve contenere la sezione di
			// predisposizione (SI)
			if (I(casellaRettifica) != 0) {
				// Codice di errore 2822
				DIA(d.getInf().BLOCCANTE_NO_BP, "2822", casellaRettifica, "", "");
			}
			// "Il documento originario non deve contenere la sezione di
			// rettifica (SI)"
			if (esisteQuadroRettifica) { 
				// Codice di errore 2823
				DIA(d.getInf().BLOCCANTE_NO_BP, "2823", quadro, "", "");
			}
			return;
		}
		// A questo punto si tratta di una rettifica
		// La sezione di predisposizione non deve mancare (si)
		if (I(casellaRettifica) == 0) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2692", casellaRettifica, "", "");
		}
		// "Se la dichiarazione è una rettifica, il quadro FM deve essere assente (D)"
		if (doc.esisteQuadro("FM")) {
			// Codice di errore 2699
			DIA(d.getInf().BLOCCANTE_NO_BP, "2699", "FM", "", "");
		}
		// The detail rows are inspected only when DR exists, so a missing DR gives error 2821
		// alone.
		if (! esisteQuadroRettifica) {
			// La sezione di rettifica deve essere presente (D)
			// Codice di errore 2821
			DIA(d.getInf().BLOCCANTE_NO_BP, "2821", quadro, "", "");
		}
		else {
			// Il campo indicante il rigo della rettifica deve contenere un codice SC tra
			// quelli trasmessi e una delle scadenze relative alle istanze oppure PL
			// Il campo rigo della rettifica non deve superare la colonna 4
			// Il campo indicante l’imposta deve essere presente (D)
			for (int indmod = 1; indmod <= doc.getMaxModulo(quadro); indmod++) {
				modulo = Util.formNum(8, indmod);
				String riga = "";
				String codice = "";
				String codiceRiga = "";
				// Only rows 1 to 10 of each DR module are checked.
				for (int i = 1; i < 11; i++) {
					riga = Util.formNum(3, i);
					if (doc.esisteQuadroRigaModello(quadro, riga, modulo)) {
						// Verificare l'esistenza del campo indicante il rigo della rettifica
						codice = quadro + riga + "001" + modulo;
						codiceRiga = quadro + riga + "002" + modulo;
						if (doc.esisteCampo(codice)) {
							boolean trovato = false;
							String value = S(codice).trim();
							// Column 001 must name a quadro code for either subject. If it names
							// the H code, column 002 must be at most 4 (error 1012). "PL" is also
							// accepted, and any other value gives error 2689.
							forQuadro: for (Soggetto soggetto: Soggetto.values()) {
								for (QuadroContabile nomeQuadro: QuadroContabile.values()) {
									if (value.equals(nomeQuadro.getValore(soggetto))) {
										trovato = true;
										break forQuadro;
									}
								}
								if (value.equals(Quadro730.QUADROH.getValore(soggetto))) {
									// La scadenza non può essere superiore alla colonna 4
									int nRiga = I(codiceRiga);									
									if (nRiga > 4) {
										// Codice di errore 1012
										DIA(d.getInf().BLOCCANTE_NO_BP, "1012", codiceRiga,
												String.valueOf(nRiga), "");
									}
									trovato = true;
									break forQuadro;
								}
							}
							if (! trovato && ! value.equals("PL")) {
								// Il campo indicante il rigo della rettifica deve contenere uno
								// dei quadri trasmessi, il quadro delle scadenze relative alle
								// istanze oppure PL (E)
								// Codice di errore 2689
								DIA(d.getInf().BLOCCANTE_NO_BP, "2689", codice, value, "");
							}
						} else {
							// Verificare l'esistenza del campo indicante il rigo di rettifica
							// Codice di errore 1016
							DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
						}
						// Columns 002 and 004 are checked on every existing row, whether or not
						// column 001 is present.
						if (! doc.esisteCampo(codiceRiga)) {
							// Verificare l'esistenza del campo indicante la colonna scadenza
							// Codice di errore 1016
							DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceRiga, "", "");
						}
						codice = quadro + riga + "004" + modulo;
						if (! doc.esisteCampo(codice)) {
							// Verificare l'esistenza del campo indicante l'imposta (S)
							// Codice di errore 1016
							DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
						}
					}
				}
			}
		}
	}

}
