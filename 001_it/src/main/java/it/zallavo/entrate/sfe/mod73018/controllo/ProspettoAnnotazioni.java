/*
 * Checks rows 1 to 10 of every module of the QUADROM section for this subject. In each row that
 * exists, field 001 must be non-blank (error 2681) and exactly three characters after trimming
 * (error 2680). Both errors use the codGrav12 severity from the caller.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

public class ProspettoAnnotazioni extends ControlloQuadro implements Costanti730 {

	private int codGrav12;
	
	public ProspettoAnnotazioni(Trace d, ContenutoDocumento doc, Soggetto soggetto, int codGrav12) {
		super(d, doc, Quadro730.QUADROM, soggetto);
		this.codGrav12 = codGrav12;
	}

	@Override
	protected void liquidaComponente() {
		String modulo = "";
		for (int indmod = 1; indmod <= doc.getMaxModulo(quadro); indmod++) {
			modulo = Util.formNum(8, indmod);
			String riga = "";
			for (int rig = 1; rig <= 10; rig++) {
				riga = Util.formNum(3, rig);
				// A blank field fails both tests, because a trimmed length of 0 is also not 3. An
				// empty existing row therefore reports both 2681 and 2680.
				if(S(quadro + riga + "001" + modulo).trim().length() == 0 && 
					doc.dich.esisteQuadroRigaModello(quadro + riga + modulo))	{
					DIA(codGrav12, "2681", quadro + riga + "001" + modulo, "", "");
				}
				if (S(quadro + riga + "001" + modulo).trim().length()!= 3 && 
					doc.dich.esisteQuadroRigaModello(quadro + riga + modulo)) {
					DIA(codGrav12, "2680", quadro + riga + "001" + modulo, 
						S(quadro + riga + "001" + modulo), "");
				}
			}
		}
	}
}
