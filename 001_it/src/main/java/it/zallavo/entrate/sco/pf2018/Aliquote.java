package it.zallavo.entrate.sco.pf2018;

/**
 * Surcharge rates of one municipality (or region): the balance of 2017 (saldo_) and the advance of
 * 2018 (acconto_). Tipologia: -1 unknown code, 2 one flat rate, 3 five bracket rates over the IRPEF
 * bounds, any other value no surcharge. Rates are percent; esenzione is the income up to which
 * nothing is due; casi_particolari "" or "Z1" means the plain exemption rule.
 */
public class Aliquote {

	/**
	 * The defaults (-1 and "") describe a code absent from the table. AddizionaleComunale then
	 * computes 0.
	 */
	public int saldo_tipologia = -1;
	public double saldo_aliquota_unica;
	public double saldo_aliquota_fascia1, saldo_aliquota_fascia2, saldo_aliquota_fascia3, saldo_aliquota_fascia4,
			saldo_aliquota_fascia5;
	/**
	 * The exemption is compared with <=, so income equal to it pays nothing.
	 */
	public int saldo_esenzione;
	public String saldo_casi_particolari = "";

	public int acconto_tipologia = -1;
	public double acconto_aliquota_unica;
	public double acconto_aliquota_fascia1, acconto_aliquota_fascia2, acconto_aliquota_fascia3,
			acconto_aliquota_fascia4, acconto_aliquota_fascia5;
	public int acconto_esenzione;
	public String acconto_casi_particolari = "";
}
