/*
 * Computes totals for one subject's column of a summary section of a ContenutoDocumento, reading
 * values through composite field codes. The row for each tax item comes from RigaImposte or
 * RigaCreditiCompensare, resolved against the stored Soggetto. The column number is the subject's
 * type plus one, so each subject reads its own column of the same section. The tax sums use the
 * fixed suffix 00000001, which DatiQuadroD builds for module 1, while rideterminazione hands off
 * to DatiQuadroD for the subject's D section.
 */
package it.zallavo.entrate.sfe.mod73018.calcolo;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroContabile;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaIntegrativo;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaProspetto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.RigaCreditiCompensare;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.RigaImposte;

public class DatiProspettoSoggetto extends DatiQuadro implements Costanti730, RigaProspetto, RigaIntegrativo {
	/**
	 * Subject set once in the constructor; its type selects the column and its row mapping selects
	 * the tax rows for every lookup.
	 */
	private Soggetto soggetto;

	public DatiProspettoSoggetto(ContenutoDocumento documento, Soggetto soggetto, String prospetto) {
		super(documento, prospetto);
		this.soggetto = soggetto;
	}

	public long calcSommaRedditi() {
		// Sommatoria delle righe 1-5
		return calcolaTotaleRighe(1, 5);
	}

	/**
	 * Resolves the subject's D section code and reports whether any module there has income type 4
	 * in row 5, field 1.
	 */
	public boolean rideterminazione() {
		String quadroD = QuadroContabile.QUADROD.getValore(soggetto);
		DatiQuadroD datiQuadroD = new DatiQuadroD(documento, quadroD);

		return datiQuadroD.presenzaNatanti();
	}

	/**
	 * Returns credits minus withheld amounts across the IRPEF, additional-tax, advance,
	 * substitute-tax and cedolare rows. A positive result means the credits exceed the
	 * withholdings.
	 */
	public long calcolaSaldoContabile(boolean compensazione) {
		long valore = 0;
		// With compensazione, credits are read from column 3, otherwise from column 5; withheld
		// amounts always come from column 7.
		String colCredito = compensazione ? Util.formNum(3, 3) : Util.formNum(3, 5);
		String colTrattenere = Util.formNum(3, 7);

		String rigaIrpef = getRigaImposte(RigaImposte.IRPEF);
		String rigaAddReg = getRigaImposte(RigaImposte.ADDREG);
		String rigaAddCom = getRigaImposte(RigaImposte.ADDCOM);

		String rigaPrimoAcconto = getRigaImposte(RigaImposte.PRIMOACCONTO);
		String rigaAccontoTassSep = getRigaImposte(RigaImposte.ACCONTOTASSSEP);
		String rigaAccontoAddCom = getRigaImposte(RigaImposte.ACCONTOADDCOM);
		
		String rigaImpostaSostitutiva = getRigaImposte(RigaImposte.IMPOSTASOST);

		String rigaCedolare = getRigaImposte(RigaImposte.CEDOLARE);
		String rigaPrimoAccCedolare = getRigaImposte(RigaImposte.PRIMOACCCEDOLARE);

		valore = documento.L(this.quadro + rigaIrpef + colCredito + "00000001")
				+ documento.L(this.quadro + rigaAddReg + colCredito + "00000001")
				+ documento.L(this.quadro + rigaAddCom + colCredito + "00000001")
				- documento.L(this.quadro + rigaIrpef + colTrattenere + "00000001")
				- documento.L(this.quadro + rigaAddReg + colTrattenere + "00000001")
				- documento.L(this.quadro + rigaAddCom + colTrattenere + "00000001")
				- documento.L(this.quadro + rigaPrimoAcconto + colTrattenere + "00000001")
						- documento.L(this.quadro + rigaAccontoTassSep + colTrattenere + "00000001")
						- documento.L(this.quadro + rigaAccontoAddCom + colTrattenere + "00000001")
						- documento.L(this.quadro + rigaImpostaSostitutiva + colTrattenere + "00000001")
						+ documento.L(this.quadro + rigaCedolare + colCredito + "00000001")
						- documento.L(this.quadro + rigaCedolare + colTrattenere + "00000001")
						- documento.L(this.quadro + rigaPrimoAccCedolare + colTrattenere + "00000001");

		return valore;
	}

	/**
	 * Adds the column-7 amounts of the two second-advance rows, on the same 00000001 suffix as
	 * calcolaSaldoContabile.
	 */
	public long calcolaSecondoAcconto() {

		long valore = 0;
		String colTrattenere = Util.formNum(3, 7);
		
		String rigaSecondoAcconto = getRigaImposte(RigaImposte.SECONDOACCONTO);
		String rigaSecondoAccCedolare = getRigaImposte(RigaImposte.SECONDOACCCEDOLARE);

		valore = documento.L(this.quadro + rigaSecondoAcconto + colTrattenere + "00000001")
				+ documento.L(this.quadro + rigaSecondoAccCedolare + colTrattenere + "00000001");

		return valore;
	}

	/**
	 * Reads row 6 of the given section in columns A and B, each followed by the subject's column
	 * code without its first character. Each product is rounded on its own: 1000 in A and 1000 in
	 * B give 210 + 100 = 310.
	 */
	public long calcolaTotaleCedolare(String prospetto) {
		long valore = 0;
		// preleviamo dal soggetto il numero di colonna a cui corrisponde
		String subCol = getColonnaSoggetto().substring(1);
		String rigaCedolare = Util.formNum(3, 6);
		String codiceCedOrdinaria = prospetto + rigaCedolare + "A" + subCol + "00000001";
		String codiceCedAgev = prospetto + rigaCedolare + "B" + subCol + "00000001";
		double imponibileOrdinario = documento.D(codiceCedOrdinaria);
		double imponibileAgevolato = documento.D(codiceCedAgev);

		valore = Math.round(imponibileOrdinario * 0.21) + Math.round(imponibileAgevolato * 0.1);

		return valore;
	}
	
	public String getRigaImposte(RigaImposte rigaImposte) {
		return Util.formNum(3, rigaImposte.getValue(this.soggetto));
	}
	
	public String getRigaCrediti(RigaCreditiCompensare rigaCrediti) {
		return Util.formNum(3, rigaCrediti.getValue(this.soggetto));
	}

	/**
	 * Maps the subject's type to its column: type 0 gives column 1, type 1 gives column 2.
	 */
	public static int getNumColonna(Soggetto soggetto) {

		return soggetto.getTipo() + 1;
	}

	public static String getColonnaSoggetto(Soggetto soggetto) {
		return (Util.formNum(3, getNumColonna(soggetto)));
	}

	public int getNumColonna() {
		return DatiProspettoSoggetto.getNumColonna(soggetto);
	}

	public String getColonnaSoggetto() {
		return DatiProspettoSoggetto.getColonnaSoggetto(soggetto);
	}

	/**
	 * Both bounds are inclusive, so calcolaTotaleRighe(1, 5) reads five rows. If primaRiga exceeds
	 * ultimaRiga the loop never runs and the result is 0.
	 */
	public long calcolaTotaleRighe(int primaRiga, int ultimaRiga) {
		long totale = 0;
		for (int i = primaRiga; i <= ultimaRiga; i++) {
			totale += documento.L(creaCodiceMod1(this.quadro, i, getNumColonna()));
		}
		return totale;
	}

	/**
	 * Reads row 137 of the subject's column, with the code built by creaCodiceMod1 like the other
	 * single-row getters.
	 */
	public long getRedditoRiferimento() {
		return documento.L(creaCodiceMod1(this.quadro, 137, getNumColonna()));
	}

	public long getImpostaLorda() {
		return documento.L(creaCodiceMod1(this.quadro, 16, getNumColonna()));
	}

	/**
	 * Gives the same result as calcolaTotaleRighe(1, 2).
	 */
	public long getTotaleRedditiTerreni() {
		return (documento.L(creaCodiceMod1(this.quadro, 1, getNumColonna()))
				+ documento.L(creaCodiceMod1(this.quadro, 2, getNumColonna())));
	}
}
