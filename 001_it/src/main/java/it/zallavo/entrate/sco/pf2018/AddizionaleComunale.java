package it.zallavo.entrate.sco.pf2018;

import it.zallavo.entrate.sco.calcolo2018.DatiImpostaLorda;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 * Municipal surcharge row of the statement (column indCol): the balance of 2017 at the 2017 rates
 * of the municipality, or the advance for 2018, 30% of the surcharge on the same income at the
 * 2018 rates. The tax is the flat rate or the bracket rates of TabellaAddizionali on the surcharge
 * base. Nothing is due when the base plus the flat-tax rents does not exceed the exemption. A
 * municipality with its own special case (other than "" and "Z1") grants the exemption only on the
 * declarant's relief data (quadro F row 7): code 2 (condition met) tests the income as above,
 * code 1 tests the relief amount of campoDatoAgevolazione, code 3 (condition not met) grants none.
 * The other incomes and personal data are those the special cases of municipalities rest on; the
 * shipped table has no row that needs them.
 */
public class AddizionaleComunale extends Riga {

	/**
	 * The advance is 30% of the surcharge at the advance rates, e.g. 300 gives 90.
	 */
	public static final double QUOTA_ACCONTO = 0.30;

	private int indCol, codiceAgevolazione;
	private long imponibileAddizionali, cedolareSecca;
	private String codCatastale, campoDatoAgevolazione;
	private boolean saldo;

	public AddizionaleComunale(Trace d, ContenutoDocumento doc, String quadro, int riga, int indCol,
			long redditoComplessivo, long oneriDeducibili, long imponibileAddizionali, long redditiTerreni,
			long redditiFabbricati, long redditiPensione, long redditiLavDipSezII, long redditiLavDip,
			long deduzioneAbitazione, long redditiDiversi, String codCatastale, String dataNascita,
			int codiceAgevolazione, String campoDatoAgevolazione, String campoDatoAgevolazione2,
			String campoCodRegioneEstero, String campoCodRegione, boolean saldo, String campoCasiParticolari,
			int numeroFigli, long cedolareSecca) {
		super(d, doc, quadro, riga);
		this.indCol = indCol;
		this.imponibileAddizionali = imponibileAddizionali;
		this.codCatastale = codCatastale;
		this.codiceAgevolazione = codiceAgevolazione;
		this.campoDatoAgevolazione = campoDatoAgevolazione;
		this.saldo = saldo;
		this.cedolareSecca = cedolareSecca;
	}

	/** Surcharge on the base by the rates of the balance or of the advance. */
	private double calcolaAddizionale(Aliquote a) {
		// Each value comes from the balance set or the advance set, as saldo chooses.
		int tipologia = saldo ? a.saldo_tipologia : a.acconto_tipologia;
		int esenzione = saldo ? a.saldo_esenzione : a.acconto_esenzione;
		// Trimmed so padded codes compare as empty or "Z1".
		String casi = (saldo ? a.saldo_casi_particolari : a.acconto_casi_particolari).trim();
		double imposta;
		// Tipologia 2 applies the flat percent, e.g. 20000 at 0.8 gives 160. Tipologia 3 applies
		// the bracket rates. Any other value, -1 included, returns 0 with no exemption test.
		if (tipologia == 2)
			imposta = imponibileAddizionali * (saldo ? a.saldo_aliquota_unica : a.acconto_aliquota_unica) / 100;
		else if (tipologia == 3)
			imposta = DatiImpostaLorda.calcolaImposta(imponibileAddizionali, saldo
					? new double[] { a.saldo_aliquota_fascia1, a.saldo_aliquota_fascia2, a.saldo_aliquota_fascia3, a.saldo_aliquota_fascia4, a.saldo_aliquota_fascia5 }
					: new double[] { a.acconto_aliquota_fascia1, a.acconto_aliquota_fascia2, a.acconto_aliquota_fascia3, a.acconto_aliquota_fascia4, a.acconto_aliquota_fascia5 });
		else
			return 0;
		// The flat-tax rents count toward the exemption test, so they can lift the income over the
		// threshold.
		long redditoEsenzione = imponibileAddizionali + cedolareSecca;
		// Special case: code 1 tests the relief amount, code 2 keeps the income test, and any
		// other code gets the tax with no exemption.
		if (casi.length() > 0 && !casi.equals("Z1")) {
			if (codiceAgevolazione == 1)
				redditoEsenzione = L(campoDatoAgevolazione);
			else if (codiceAgevolazione != 2)
				return imposta;
		}
		// The threshold itself is exempt: exemption 10000 and income 10000 give 0.
		return redditoEsenzione <= esenzione ? 0 : imposta;
	}

	@Override
	protected void liquidaComponente() {
		// A blank cadastral code gives 0 without a table lookup.
		double imposta = codCatastale.trim().length() == 0 ? 0 : calcolaAddizionale(TabellaAddizionali.getInstance().getAliquote(codCatastale));
		// The advance share is applied before rounding.
		long calcolato = Math.round(saldo ? imposta : imposta * QUOTA_ACCONTO);
		String codice = quadro + riga + Util.formNum(3, indCol) + modulo;
		inserisciCampo(codice, calcolato);
		if (Math.abs(L(codice) - calcolato) > 1)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
	}
}
