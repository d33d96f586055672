package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Leasing of the main home, module 1: with a rent (column 3) or a redemption price (column 4) the
 * contract date (column 1, ddmmyyyy) is required. A subject under 35 at the date may declare up to
 * 8000 of rent and 20000 of price, an older one half.
 */
public class CanoniLeasing extends Riga {

	private static final long LIMITE_CANONE = 8000;
	private static final long LIMITE_RISCATTO = 20000;
	private static final int ETA_MASSIMA = 35;

	private String dataNascita;

	public CanoniLeasing(Trace d, ContenutoDocumento doc, String quadro, int nRiga, String dataNascita) {
		super(d, doc, quadro, nRiga);
		this.dataNascita = dataNascita;
	}

	@Override
	protected void liquidaComponente() {
		String codiceCanone = quadro + riga + "003" + modulo;
		String codiceRiscatto = quadro + riga + "004" + modulo;
		if (L(codiceCanone) == 0 && L(codiceRiscatto) == 0)
			return;
		String codiceData = quadro + riga + "001" + modulo;
		String data = S(codiceData).trim();
		// Only the length is checked. An 8-character value is taken as ddmmyyyy, and without one
		// the limits are not tested.
		if (data.length() != 8) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceData, "", "");
			return;
		}
		// l'eta' alla stipula si confronta sui valori aaaammgg
		int divisore = 1;
		// The yyyymmdd difference reaches 350000 on the 35th birthday: 20170610 - 19820610 =
		// 350000. A birth date not 8 long keeps the full limits.
		if (dataNascita.length() == 8 && aaaammgg(data) - aaaammgg(dataNascita) >= ETA_MASSIMA * 10000)
			divisore = 2;
		// Integer halving gives 4000 and 10000 from 35 on.
		if (L(codiceCanone) > LIMITE_CANONE / divisore)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codiceCanone, S(codiceCanone), LIMITE_CANONE / divisore);
		if (L(codiceRiscatto) > LIMITE_RISCATTO / divisore)
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codiceRiscatto, S(codiceRiscatto), LIMITE_RISCATTO / divisore);
	}

	private static int aaaammgg(String ggmmaaaa) {
		// Converts ddmmyyyy to yyyymmdd, e.g. 10062017 gives 20170610.
		return Util.valoreInt(ggmmaaaa.substring(4, 8) + ggmmaaaa.substring(2, 4) + ggmmaaaa.substring(0, 2));
	}

}
