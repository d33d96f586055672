/*
 * Base class for the checks on the QUADROE section. The constructor picks this subject's section
 * code and builds a DatiQuadroE from it, then hands both to ControlloQuadro. Subclasses supply
 * liquidaComponente. The helpers report error 1027 for any burden amount above its limit and write
 * message fields whose code starts with ND or NC.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroE;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDeducibili;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.OneriDetraibili;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattuto;

public abstract class ControlloQuadroE extends ControlloQuadro implements Costanti730, OneriDetraibili, OneriDeducibili{

	public ControlloQuadroE(Trace d, ContenutoDocumento doc, Soggetto soggetto) {
		// The section code comes from QuadroContabile.QUADROE for this subject, so the data object
		// reads the same code that the parent class is given.
		super(d, doc, QuadroContabile.QUADROE, new DatiQuadroE(doc, QuadroContabile.QUADROE.getValore(soggetto)), soggetto);
	}
	
	@Override
	protected abstract void liquidaComponente();

	protected void controllaLimiteOnere(final String[] campoOnere, final long[] importoOnere,
			final long limite, final int codiceOnere) {
		// The test is strictly greater than, so an amount equal to the limit passes. With a limit
		// of 1000, an amount of 1001 raises 1027 and an amount of 1000 does not. codiceOnere
		// indexes both arrays, so each array must reach that index.
		if (importoOnere[codiceOnere] > limite) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "1027", campoOnere[codiceOnere], 
					String.valueOf(importoOnere[codiceOnere]), limite);
		}
	}

	protected void controllaCongruenzaOneriSezione(final OnereNonAbbattuto[] values, final String[] campoOnere,
			final long[] importoOnere, final String prospetto) {
		// The prospetto data is built once, before the loop, so every limit in values is computed
		// from the same data.
		final DatiProspettoSoggetto datiProspetto = new DatiProspettoSoggetto(doc, soggetto, prospetto);
		for (OnereNonAbbattuto onere : values) {
			final int codiceOnere = onere.getCodiceOnere();
			controllaLimiteOnere(campoOnere, importoOnere, onere.getLimite(datiProspetto), codiceOnere);
		}
	}
	
	protected void inserisciMessaggio(String rigaColonnaMess) {
		// For example, "001002" for the dichiarante becomes "ND001002" followed by MOD_1, and that
		// field is set to 1.0.
		inserisciCampo(
				new StringBuilder(isSoggettoDichiarante() ? "ND" : "NC")
						.append(rigaColonnaMess).append(Costanti730.MOD_1).toString(),
				1.0);
	}
	
}
