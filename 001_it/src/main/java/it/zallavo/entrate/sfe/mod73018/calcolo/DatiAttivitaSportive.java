/*
 * Computes the figures for amateur sports compensation, meaning rows of income type 7 in an
 * other-income quadro. Keys are quadro + row 004 + a column code + an 8-digit module. Compensation
 * (column 004) and withholdings (column 006) are summed over modules 1..maxModuliDaQuadro. The
 * total is split into a part up to 7500 that is neither subject to withholding nor taxable, a part
 * subject to the 23% withholding (capped at 20658) and a taxable excess over 28158. Regional and
 * municipal surcharge advances are the amount withheld minus the amount due, floored at zero.
 */
package it.zallavo.entrate.sfe.mod73018.calcolo;

import it.zallavo.entrate.sco.calcolo2018.DatiAddizionaleRegionale;
import it.zallavo.entrate.sco.calcolo2018.DatiFamiliariAcarico;
import it.zallavo.entrate.sco.common.v2.ComuniProvincia;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.pf2018.Aliquote;
import it.zallavo.entrate.sco.pf2018.TabellaAddizionali;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

/**
 *  Redditi da attivit&agrave; sportive dilettantistiche
 *              tipo reddito: 
 *              7=redditi di attivit&agrave; sportive soggetti a ritenuta
 * 
 */

public class DatiAttivitaSportive extends DatiContabili {

	//i quadri sono passati come parametro di tipo stringa
	public DatiAttivitaSportive(ContenutoDocumento documento) {
		super(documento);

	}
	
	// Totale attività sportive
	// Cumulare i compensi dei Modulo AttivitaSportive solo se il tipo di reddito = 7
	public long calcTotaleCompensi(String quadroAltriRedd) {
		long retValue = 0;
		int indmod = 0;
		int numMaxMod = documento.dich.maxModuliDaQuadro(quadroAltriRedd);
		// The pre-increment makes the loop visit modules 1..numMaxMod; with no modules the total
		// stays 0.
		while (++indmod <= numMaxMod) {
			String mioModello = Util.formNum(8, indmod);
			// Column 003 holds the income type; only modules of type 7 contribute their column 004
			// amount.
			if (documento.I(quadroAltriRedd + "004003" + mioModello) == 7) {
				retValue += documento.L(quadroAltriRedd + "004004" + mioModello);				
			}
		}
		return retValue;
	}
	
	//calcola i compensi assoggettati a ritenuta
	public long calcCompensiAssoggettatiRitenuta(String quadroAltriRedd) {
		long retValue = 0;
		long totaleCompensi = calcTotaleCompensi(quadroAltriRedd);
		// Example: a total of 10000 gives 2500. A total of 30000 gives the cap of 20658, which is
		// 28158 - 7500. A total of 7500 or less gives 0.
		if (totaleCompensi>7500 && totaleCompensi<=28158) {
			retValue = totaleCompensi - 7500;
		}		
		if (totaleCompensi>28158) {
			retValue = 20658;
		}
		return retValue;
	}

	//La parte di compensi da considerare nel reddito imponibile 
	// è pari alla parte del totale compensi eccedente 28158.
	public long calcCompensiImponibile(String quadroAltriRedd) {
		// Example: a total of 30000 gives 1858; any total up to 28158 gives 0.
		long retValue = calcTotaleCompensi(quadroAltriRedd) - 28158;
		if (retValue<0) {
			retValue = 0;
		}
		return retValue;
	}
	
	//Totale ritenute
	public long calcTotaleRitenute(String quadroAltriRedd) {
		long retValue = 0;
		int indmod = 0;
		int numMaxMod = documento.dich.maxModuliDaQuadro(quadroAltriRedd);
		while (++indmod <= numMaxMod) {
			String mioModello = Util.formNum(8, indmod);
			if (documento.I(quadroAltriRedd + "004003" + mioModello) == 7) {
				// Same module filter as calcTotaleCompensi, but sums column 006 instead of 004.
				retValue += documento.L(quadroAltriRedd + "004006" + mioModello);				
			}
		}
		return retValue;
	}
	
	//Le ritenute si calcolano sempre al 23%
	public long calcRitenuteATitoloImposta(String quadroAltriRedd){
		// Example: 2500 subject to withholding gives round(575.0) = 575.
		return Math.round(calcCompensiAssoggettatiRitenuta(quadroAltriRedd) * 0.23);
	}
			
	//ritenute a titolo di acconto
	public long calcRitenuteATitoloAcconto(String quadroAltriRedd) {
		// Example: 700 withheld minus 575 due gives an advance of 125; if less was withheld than
		// is due, the result is 0.
		long retValue = calcTotaleRitenute(quadroAltriRedd) - calcRitenuteATitoloImposta(quadroAltriRedd);
		if (retValue < 0) {
			retValue = 0;
		}
		return retValue;
	}
	
	//Totale ritenute addizionale regionale
	public long calcTotaleRitenuteAddReg(String quadroAcconti) {
		// Row 002, column 005, module 1 holds the regional amount; the municipal one below uses
		// column 006.
		return documento.L(quadroAcconti + "00200500000001");
	}
	
	//Totale ritenute addizionale comunale
	public long calcTotaleRitenuteAddCom(String quadroAcconti) {
		return documento.L(quadroAcconti + "00200600000001");
	}
	
	public long calcRitenuteAddRegATitoloImposta(String quadroAltriRedd, 
			String quadroFamiliari, String quadroC, boolean isDichiarante, int eta) {
		// The declarant's fields (B31, B29, column 001 of PL rows 006 and 071) are the default;
		// for the other person they are replaced by B102, B100 and column 002.
		int casiPart = documento.I("B31"); 
		String provResidenza = documento.S("B29").trim();		
		long cedolareSecca = documento.L("PL006001" + mod1);
		long imponibilePerAgevolazioni = documento.L("PL071001" + mod1);
		if (!isDichiarante) { 
			casiPart = documento.I("B102");
			provResidenza = documento.S("B100").trim();
			cedolareSecca = documento.L("PL006002" + mod1);
			imponibilePerAgevolazioni = documento.L("PL071002" + mod1);
		}		
		//regione attraverso la provincia
		String regione = ComuniProvincia.getRegDaProv(provResidenza);
		//Compensi assoggettati a ritenuta
		long compensiAssoggettatiRitenuta = new DatiAttivitaSportive(documento).calcCompensiAssoggettatiRitenuta(quadroAltriRedd);

		if (regione.equals("03")) { //regione 03: l'addizionale è 0
			return 0;
		}			
		// Example: an imponibile of 15000 plus 4000 subject to withholding gives 19000, so 0 is
		// returned.
		if (regione.equals("18")) { //regione 18: se l'imponibile è <= 20000, l'addizionale è 0
			long limite = imponibilePerAgevolazioni + compensiAssoggettatiRitenuta;
			if ( limite <= 20000) {
				return 0; 
			}			
		}

		// The base is the compensation subject to withholding. The total compensation is passed as
		// well, and imponibilePerAgevolazioni fills two of the arguments.
		DatiAddizionaleRegionale ac = new DatiAddizionaleRegionale(calcCompensiAssoggettatiRitenuta(quadroAltriRedd), provResidenza, new DatiFamiliariAcarico(documento, quadroFamiliari, true), cedolareSecca, casiPart, imponibilePerAgevolazioni, calcTotaleCompensi(quadroAltriRedd), imponibilePerAgevolazioni, eta, documento); //imposta addizionale regionale
		return ac.calcolaAddizionaleRegionale();
	}
	
	public long calcRitenuteAddRegATitoloAcconto(String quadroAcconti, String quadrofamiliari, String quadroAltriRedd, String quadroC,	 boolean isDichiarante, int eta) {		
		// Same floor-at-zero rule as the state withholding: amount withheld minus amount computed
		// as due.
		long retValue = calcTotaleRitenuteAddReg(quadroAcconti) - 
				calcRitenuteAddRegATitoloImposta(quadroAltriRedd, quadrofamiliari, quadroC, isDichiarante, eta);
		if (retValue < 0) {
			retValue = 0;
		}
		return retValue;
	}
	
	
	public long calcRitenuteAddComATitoloAcconto(String quadroAltriRedd, String quadroAcconti, boolean isDichiarante) {
		
		// The declarant's municipality is B30, the other person's is B101; an empty code skips the
		// calculation and returns 0.
		String codiceCatastale = documento.S("B30").trim();
		long cedolareSecca = documento.L("PL006001" + mod1);
		long imponibileAddizionali = documento.L("PL071001" + mod1); 

		if (!isDichiarante) { 
			codiceCatastale = documento.S("B101").trim();
			cedolareSecca = documento.L("PL006002" + mod1);
			imponibileAddizionali = documento.L("PL071002" + mod1);
		}
		// B2 is the municipal amount due on the compensation and B3 the advance returned; both
		// stay 0 when no code is given.
		long B2 = 0;
		long B3 = 0;				
		long C1 = calcTotaleCompensi(quadroAltriRedd);
		long C3 = calcCompensiAssoggettatiRitenuta(quadroAltriRedd);
		long B1 = calcTotaleRitenuteAddCom(quadroAcconti);
				
		//addizionale comunale
		if (codiceCatastale.length()!=0) {
						
			Aliquote aliqBean = TabellaAddizionali.getInstance().getAliquote(codiceCatastale);
			int tipologia = aliqBean.saldo_tipologia;
			double aliquota_fascia1 = aliqBean.saldo_aliquota_fascia1;
			double aliquota_fascia2 = aliqBean.saldo_aliquota_fascia2;
			double aliquota_fascia3 = aliqBean.saldo_aliquota_fascia3;
			double aliquota_fascia4 = aliqBean.saldo_aliquota_fascia4;
			double aliquota_fascia5 = aliqBean.saldo_aliquota_fascia5;
			int soglia_esenzione = aliqBean.saldo_esenzione;
			String casi_particolari = aliqBean.saldo_casi_particolari;;			
								
			
			// Tipologia 3 applies progressive bands at 15000, 28000, 55000 and 75000 with five
			// rates. Tipologia 2 applies a single percentage rate. Any other value leaves B2 at 0.
			if (tipologia==3) {
				B2 = calcolaImpostaScaglioni(C3,new double[] {15000,28000,55000,75000}, 
						new double[] {aliquota_fascia1, aliquota_fascia2,aliquota_fascia3,aliquota_fascia4,aliquota_fascia5});
				
			} else if (tipologia==2){
				// Example: 2500 at a rate of 0.8 gives round(20.0) = 20.
				B2 = Math.round((C3*aliqBean.saldo_aliquota_unica)/100);
			}

			// verifica se ricorre il caso di esenzione
						
			//non sono indicati casi particolari nel file
			if (casi_particolari.trim().length()==0 || casi_particolari.trim().equals("Z1")) {
				long RedditoSpecie = (C1-7500);
				if (RedditoSpecie<0) RedditoSpecie = 0;	
				
				if (RedditoSpecie <= soglia_esenzione && (imponibileAddizionali+cedolareSecca) <= soglia_esenzione) {
					B2 = 0;
				}
			}
			
			// B3 is what was withheld (B1) minus what is due (B2), never negative.
			B3 = B1 - B2;
			if (B3<0) B3 = 0;				
		} 			
		return B3;
	}
	
		
	/**
	 * The rates are percentages, and aliquote needs one more entry than imponibili, for income
	 * above the last threshold. imposta[i] first stores the cumulative tax at each threshold.
	 * Example with thresholds {15000, 28000} and rates {1, 2, 3}: imposta[0] = 150, so an income
	 * of 20000 gives 150 + 5000*2/100 = 250.
	 */
	public long calcolaImpostaScaglioni(long reddito_imponibile /*rigo b4*/, double[] imponibili,
			double[] aliquote){
		double calcolato = 0;
		double[] imposta = new double[imponibili.length+1];

		for(int i=0; i<imponibili.length; i++){
			if(i>0){
				imposta[i] = (imponibili[i]-imponibili[i-1])*aliquote[i]/100 + imposta[i-1];
			} else {
				imposta[i] = imponibili[i]*aliquote[i]/100;
			}
		}

		// There are three cases: up to the first threshold, above the last threshold, or inside a
		// middle band, found by the loop.
		if(reddito_imponibile<=imponibili[0]){
			calcolato = (reddito_imponibile)*aliquote[0]/100;
		}
		else if(reddito_imponibile>imponibili[imponibili.length-1]){
			calcolato = imposta[imponibili.length-1] + (reddito_imponibile-imponibili[imponibili.length-1])*aliquote[imponibili.length]/100;
		}
		else {
			for(int i=1; i<imponibili.length; i++){
				if((reddito_imponibile>imponibili[i-1])&&(reddito_imponibile<=imponibili[i])){
					calcolato = imposta[i-1] + (reddito_imponibile-imponibili[i-1])*aliquote[i]/100;
				} 
			}
		}
		// The double result is rounded to the nearest whole unit.
		return Math.round(calcolato);
	}


}
