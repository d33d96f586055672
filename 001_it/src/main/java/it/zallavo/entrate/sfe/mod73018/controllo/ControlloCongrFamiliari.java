/*
 * Checks, per family-member tax code, that months weighted by the deduction percentage total at
 * most 1200 (12 months at 100%). The method first compares one module-1 field between the
 * declarant's and the spouse's P panels. It then walks every module, every Soggetto and rows 1–5,
 * keeping tax codes in codFisc and their weighted totals in mesi at matching indexes. A last pass
 * over mesi calls DIA with code 2926 for each total above 1200.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Liquidatore;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Controllo per verificare che, per uno stesso familiare, i mesi a carico
 * pesati per la percentuale di detrazione non superino 12 mesi al 100%.
 */
public class ControlloCongrFamiliari extends Liquidatore implements Costanti730 {

    /**
     * @param t traccia dell'esecuzione
     * @param doc contenuto documento
     */
    public ControlloCongrFamiliari(Trace t, ContenutoDocumento doc) {
        super(t, doc);
    }

    @Override
	protected void liquidaComponente() {

        double comodo = 0.;
        Vector<String> codFisc = new Vector<String>();
        Vector<String> mesi = new Vector<String>();
        double mesiTot = 0.;

        String quadroPDich = QuadroContabile.QUADROP.getValore(Soggetto.DIC);
        String quadroPCon = QuadroContabile.QUADROP.getValore(Soggetto.CON);

        // Both panels are scanned up to the larger of the two module counts, so one subject may be
        // read beyond its own last module.
        int numMaxMod = Math.max(doc.getMaxModulo("PD"), doc.getMaxModulo("PC"));

		int indmod = 1;
		int indriga;
		String miaRiga;
		String quadroRiga;

        // When this field is nonzero for both declarant and spouse, DIA gets warning 2122 on the
        // declarant's field.
        if (D(quadroPDich + "001005" + MOD_1) != 0 &&
        		D(quadroPCon + "001005" + MOD_1) != 0) {
        	DIA(d.getInf().WARNING_CONTROLLI, "2122", quadroPDich + "001005" + MOD_1, "", "");
        }

		while (indmod <= numMaxMod) {
            String mioModello = Util.formNum(8, indmod);
            for (Soggetto soggetto : Soggetto.values()) {
                String mioQuadro = QuadroContabile.QUADROP.getValore(soggetto);
                indriga = 1;
                while (indriga <= 5) {
	                miaRiga = Util.formNum(3, indriga);                	
	                quadroRiga = mioQuadro + miaRiga;
	                String mioValore = S(quadroRiga + "004" + mioModello);
	                // Rows whose column 004 value is the string "0" are skipped.
	                if (!mioValore.equals("0")) {

	                	// The weight is 100 when column B07 holds "C", else the value in A07; for
	                	// example, 6 months at 50 gives 300.
	                	if (S(quadroRiga + "B07" + mioModello).equals("C"))
	                		comodo = 100.;
	                	else
	                		comodo = D(quadroRiga + "A07" + mioModello);

	                	Enumeration<String> listaCF = codFisc.elements();
	                	int indiceCF = -1;
	                	while (listaCF.hasMoreElements()) {
	                		String mioCF = listaCF.nextElement();
//	                		si sono presenti più coniugi è necessario scartare i codici fiscali uguali
	                		if (mioCF.equals(mioValore)) {
	                			indiceCF = codFisc.indexOf(mioCF);
	                			break;
	                		}
	                	}

	                	// A new tax code is appended to both vectors together, so index i of mesi
	                	// always belongs to index i of codFisc.
	                	if (indiceCF == -1) {
	                		codFisc.addElement(mioValore);
	                		mesi.addElement(String.valueOf(
	                				D(quadroRiga + "005" + mioModello) * comodo));
	                	} else {
	                		// A repeated code, such as one listed under both spouses, adds to its
	                		// existing total: 12×50 plus 12×50 gives 1200, which still passes. The
	                		// element is replaced at the same index so the vectors stay aligned.
	                		mesiTot = Util.valoreDouble(mesi.elementAt(indiceCF)) +
	                			D(quadroRiga + "005" + mioModello) * comodo;
	                		mesi.removeElementAt(indiceCF);
                            mesi.insertElementAt(mesiTot + "", indiceCF);
	                	}
	                }

	                indriga++;
                }
            }
                    
            indmod++;
        }

		Enumeration<String> listamesi = mesi.elements();
		// indiceCF advances in step with the enumeration, so it names the tax code that matches
		// each total.
		int indiceCF = 0;
		while (listamesi.hasMoreElements()) {
			mesiTot = Util.valoreDouble(listamesi.nextElement());
			if (mesiTot > 1200.) {
				
				String mioCF = codFisc.elementAt(indiceCF);
 				DIA(d.getInf().WARNING_CONTROLLI, "2926", quadroPDich, codFisc.elementAt(indiceCF), "");
 			 }
            indiceCF++;
        }
    }
}
