package it.zallavo.entrate.sfe.mod73018.controllo.prospetto;

import it.zallavo.entrate.sco.calcolo2018.DatiLavoroDipAssimilati;
import it.zallavo.entrate.sco.calcolo2018.DatiPrevidenzaComplementare;
import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadroD;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroContabile;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaProspetto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.AltreSpese;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezI;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.OnereNonAbbattutoSezII;

/**
 * Each override is a settlement hook of ProspettoSoggetto; the constructor only forwards its
 * arguments to it.
 */
public class ProspettoPR extends ProspettoSoggetto implements RigaProspetto
{

	public ProspettoPR(Trace d, ContenutoDocumento doc, String idProspetto, Soggetto soggetto, Globali varGlob, double aliquote[])
	{
		super(d, doc, idProspetto, soggetto, varGlob, aliquote);
	}

	/**
	 * Runs the first settlement group in full before the second.
	 */
	@Override
	protected void liquidaComponente()
	{
		liquidaCalcoloIRPEFAltriDati1();
		liquidaCalcoloIRPEFAltriDati2();

	}

	/**
	 * Deducible charges come first, so row 13 is already written when the taxable income step
	 * runs; sports, then gross tax follow.
	 */
	@Override
	public void liquidaCalcoloIRPEFAltriDati1()
	{
		liquidaOneriDeducibili();

		liquidaRedditoImponibile();

		liquidaAttivitaSportive();

		liquidaImpostaLorda();
	}

	public void liquidaCalcoloIRPEFAltriDati2()
	{
		// The overload and its false flag are inherited; this method only fixes that argument.
		liquidaCalcoloIRPEFAltriDati2(false);
	}

	@Override
	protected void liquidaAttivitaSportive()
	{
		
		// Row 15 is not recalculated here; it takes the PL value of the same cell.
		int rigo = 15;
		controllaNonRideterminato(rigo);
	}
	
	// Copies the non-redetermined "PL" value into the row and reports a differing declared value
	protected void controllaNonRideterminato(int rigo)
	{
		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		// The same suffix (row, subject column, module 1) is read with the "PL" prefix and written
		// under quadro, so both sides address the same cell.
		String codice = Util.formNum(3, rigo) + colonna + "00000001";
		long calcolato = L("PL" + codice);
		inserisciCampo(quadro + codice, calcolato);
		long dichiarato = L(quadro + codice);
		// Unlike the recomputed rows, any difference at all, even of 1, raises diagnostic 1017 at
		// CONFERMA level.
		if (dichiarato != calcolato)
		{
			DIA(d.getInf().CONFERMA, "1017", quadro + codice, String.valueOf(dichiarato), calcolato);
		}
		
	}

	@Override
	protected void liquidaDetrazioniOneri_Sezione_III_IV()
	{
		// Rows 29, 30 and 31 are all taken unchanged from their PL values.
		controllaNonRideterminato(29);

		
		controllaNonRideterminato(30);

		controllaNonRideterminato(31);

	}

	@Override
	protected void liquidaCanoniNonPercepiti()
	{
		controllaNonRideterminato(57);
	}

	@Override
	protected void liquidaCreditoImpostaEstero(double[] aliquote)
	{

		// Foreign tax amounts are read from quadro G, while the row checked is row 53 of this
		// quadro.
		String quadroG = getIdQuadro(QuadroContabile.QUADROG);

		String colonna = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();

		String codice = quadro + Util.formNum(3, 53) + colonna + "00000001";
		
		String codicePL = "PL" + Util.formNum(3, 53) + colonna + "00000001";

		// Outside assistance the row is only checked; in assistance the PL value is written into
		// row 53 with no diagnostic.
		if (!isAssistenza())
		{
			int numMaxMod = doc.getMaxModulo(quadroG);
			boolean annoCorrente = false;
			long impostaEstera = 0;
			long impostaEsteraAnnoCorrente = 0;
			// Every G module is scanned; those without row 004 are skipped, and column 002 equal
			// to ANNO_RIFERIMENTO puts column 004 into the current-year sum, otherwise into the
			// other sum.
			for (int indmod = 1; indmod <= numMaxMod; indmod++)
			{
				String mioModello = Util.formNum(8, indmod);
				if (doc.dich.esisteQuadroRigaModello(quadroG + "004" + mioModello))
				{
					if (L(quadroG + "004002" + mioModello) == d.getInf().ANNO_RIFERIMENTO)
					{
						annoCorrente = true;
						impostaEsteraAnnoCorrente += L(quadroG + "004004" + mioModello);
					}
					else
					{
						impostaEstera += L(quadroG + "004004" + mioModello);
					}
				}
			}
			long dichiarato = L(codice);
			// A declared credit above all foreign tax found in quadro G raises 1018 and ends the
			// checks.
			if (dichiarato > impostaEstera + impostaEsteraAnnoCorrente)
			{
				DIA(d.getInf().CONFERMA, "1018", codice, S(codice), "");
				return;
			}
			
			if (annoCorrente)
			{
				// With current-year entries the declared value must fall within PL plus or minus
				// that tax, floored at zero: PL 500 and current-year tax 200 accept 300 to 700.
				long minimo = L(codicePL) - impostaEsteraAnnoCorrente;
				if (minimo < 0L)
					minimo = 0L;
				
				if (dichiarato < minimo || dichiarato > L(codicePL) + impostaEsteraAnnoCorrente){
					DIA(d.getInf().CONFERMA, "1018", codice, S(codice), "");
				}
				return;
			}
			// With no current-year entry the declared value must lie within 10 of PL, so PL 1000
			// accepts 990 to 1010.
			if (Math.abs(L(codice)-L(codicePL)) > 10L)	
			{
				DIA(d.getInf().CONFERMA, "1018", codice, S(codice), L(codicePL));
			}
		}
		else
		{
			inserisciCampo(codice, L(codicePL));
		}
	}

	@Override
	protected void liquidaRitenute()
	{
		controllaNonRideterminato(59);
	}

	@Override
	protected void liquidaLavoroDip()
	{
		
		controllaNonRideterminato(4);
	}

	@Override
	protected void liquidaTerreni()
	{

		
		controllaNonRideterminato(1);
		controllaNonRideterminato(2);
	}

	@Override
	protected void liquidaFabbricati()
	{
		
		
		controllaNonRideterminato(3);
		controllaNonRideterminato(6);
		
		int rigo = 6;
		// Row 6 also has A and B variants, built by replacing the first character of the subject
		// column with that letter.
		String subCol = ((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto().substring(1);
		String codice = Util.formNum(3, rigo) + "A" + subCol + "00000001";
		long calcolato = L("PL" + codice);
		inserisciCampo(quadro + codice, calcolato);
		long dichiarato = L(quadro + codice);
		if (dichiarato != calcolato)
		{
			// These variants report at level 4 instead of d.getInf().CONFERMA.
			DIA(4, "1017", quadro + codice, String.valueOf(dichiarato), calcolato);
		}
		codice = Util.formNum(3, rigo) + "B" + subCol + "00000001";
		calcolato = L("PL" + codice);
		inserisciCampo(quadro + codice, calcolato);
		dichiarato = L(quadro + codice);
		if (dichiarato != calcolato)
		{
			DIA(4, "1017", quadro + codice, String.valueOf(dichiarato), calcolato);
		}
		controllaNonRideterminato(7);
		controllaNonRideterminato(12);
	}

	
	
	@Override
	protected long calcolaAltriRedditi(String quadroD, int eta)
	{
		DatiQuadroD datiQuadroD = new DatiQuadroD(doc, quadroD);
		// The sum of the two DatiQuadroD totals for the given age.
		return datiQuadroD.calcTotaleAltriRedditi(eta) + datiQuadroD.calcolaRedditiNatanti();
	}

	@Override
	protected void liquidaOneriDeducibili()
	{
		
		// The base tolerance is 1; the blocks below can widen it.
		double tolleranza = 1;
		
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto)datiContabili;
		String colonna = datiProspetto.getColonnaSoggetto();
		String codice = quadro + Util.formNum(3, 13) + colonna;
		double oneriDeducibili = 0;
				

		String quadroE = getIdQuadro(QuadroContabile.QUADROE);
		String quadroC = getIdQuadro(QuadroContabile.QUADROC);


		int numMaxMod = doc.getMaxModulo(quadroE);
		
		long importoSpese = 0;
		long importoInteressi = 0;
		// The loop accumulates rows 22 and 26 and the two row 32 amounts across every E module.
		for (int indmod = 1; indmod <= numMaxMod; indmod++)
		{
			String mioModello = Util.formNum(8, indmod);
			
			
			int codiceOnere = I(creaCodice(quadroE, 26, 1, mioModello));
			oneriDeducibili += D(creaCodice(quadroE, 22, 2, mioModello));
			
			// Code 0 marks an empty row; rows carrying any of the three excluded section II codes
			// are not added here.
			if (codiceOnere != 0
					&& codiceOnere != OnereNonAbbattutoSezII.CONTRIBUTISVILUPPO.getCodiceOnere()
					&& codiceOnere != OnereNonAbbattutoSezII.CONTRIBUTIONLUS.getCodiceOnere()
					&& codiceOnere != OnereNonAbbattutoSezII.CONTRIBUTITRUST.getCodiceOnere())
			{
				oneriDeducibili += D(creaCodice(quadroE, 26, 2, mioModello));
			}
			
			importoSpese += L(creaCodice(quadroE, 32, 2, mioModello));
			importoInteressi += L(creaCodice(quadroE, 32, 3, mioModello));

		}		
		double totNonabbattuti = 0;
		// Each section II item is read from module 1 and capped at the limit getLimite gives for
		// this subject.
		for(OnereNonAbbattutoSezII onere : OnereNonAbbattutoSezII.values()){
			totNonabbattuti += Math.min(L(quadroE + Util.formNum(3, onere.getCampo()) + "001" + "00000001"), onere.getLimite(datiProspetto));
		}
		

		// Row 32 column 2 is capped at 300000 in total across modules, not per module.
		if(importoSpese > 300000)
			importoSpese = 300000;
		 
		// importoSpese / 8 is long division before the float factor: spese 300000 and interessi
		// 1000 give (37500 + 1000) * 0.2 = 7700.
		double oneriAcquistoAbitazioni = ((importoSpese / 8) + importoInteressi) * 0.2f;;

		// Rows 21, 23, 24, 25 and both columns of row 33 are read from module 1 only.
		oneriDeducibili += D(creaCodiceMod1(quadroE, 21, 1)) + D(creaCodiceMod1(quadroE, 23, 1)) + D(creaCodiceMod1(quadroE, 24, 1)) + D(creaCodiceMod1(quadroE, 25, 1)) + totNonabbattuti + oneriAcquistoAbitazioni
				+D(creaCodiceMod1(quadroE, 33, 1))
				+D(creaCodiceMod1(quadroE, 33, 2));
		
		
		String codRedditoComplessivo = quadro + Util.formNum(3, 11) + colonna + mod1;
		String codRedditoRiferimento = quadro + Util.formNum(3, 137) + colonna + mod1;
		
		
		// Pension contributions are redetermined from E row 27, total income (row 11), reference
		// income (row 137), the dependent flag and employment income.
		DatiPrevidenzaComplementare datiPrev = new DatiPrevidenzaComplementare(doc, quadroE, 27, L(codRedditoComplessivo));
		
		int soggettoAcarico = new DatiFrontespizio(doc).getSoggACarico(soggetto);
		
		
		long redditilavoroDipendente = new DatiLavoroDipAssimilati(doc).calcTotaleRedditiDetrazioniLavoro(quadroC,datiProspetto.calcSommaRedditi());
		
		long oneriPrevidenza = datiPrev.rideterminaDeduzioni(L(codRedditoRiferimento), soggettoAcarico, redditilavoroDipendente, 
				quadroE + "508001" + mod1);

		oneriDeducibili += oneriPrevidenza;
		// The computed total is written before the tolerance is built, and the check below reads
		// row 13 back from the same code.
		inserisciCampo(codice + "00000001", oneriDeducibili);
		
		double redditoRiferimentoNonRideterm = D("PL" + Util.formNum(3, 137) 
				+ colonna + mod1) ;
		
		double appo = 0d;
		// When E row 31 column 3 is set, tolerance grows by 12% of the gap between PL and current
		// reference income plus 3: a gap of 100 adds 15, giving 16.
		if(D(creaCodiceMod1(quadroE, 31, 3)) > 0){
			
			appo = Math.abs(redditoRiferimentoNonRideterm - D(codRedditoRiferimento));
			
			appo = appo * 0.12 + 3;
			
			if(appo < 0.0)
				appo = 0.0;
			
			tolleranza += appo;
			
		}
		
		double appo1 = 0.0;
		
		// When E row 27 column 2 is set and PL reference income is under 2840, the whole gap
		// between the two reference incomes is added.
		if(D(creaCodiceMod1(quadroE, 27, 2)) > 0 && redditoRiferimentoNonRideterm < 2840){
			
			appo1 = Math.abs(redditoRiferimentoNonRideterm - D(codRedditoRiferimento));
			
			if(appo1 < 0.0)
				appo1 = 0.0;
			
			tolleranza += appo1;
		}
		
		if(Math.abs(D(codice + "00000001")-oneriDeducibili) > tolleranza){
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice + "00000001"), oneriDeducibili);
		}
		
		
	}

	@Override
	protected long[] calcolaRighi_28_136()
	{
		double detraz19 = 0;
		double sommaE1_E3 = 0;
		double detraz26 = 0;
		double limite = 0;
		long comodo3[] = new long[3];
		double totaleSpeseRateizzate = 0;
		boolean rateizzazione = false;
		
		String quadroE = getIdQuadro(QuadroContabile.QUADROE);
		
		
		
		
		// Rows 1 to 3 of module 1 hold the medical expense amounts.
		double dichiarato11 = D(creaCodiceMod1(quadroE, 1, 1));

		double dichiarato12 = D(creaCodiceMod1(quadroE, 1, 2));
		
		double dichiarato21 = D(creaCodiceMod1(quadroE, 2,1));

		double dichiarato31 = D(creaCodiceMod1(quadroE, 3,1));

		// The franchise of 129 is taken once from the combined rows 1 and 2 and floored at zero:
		// 1000 + 0 + 0 gives 871; row 3 is added without it.
		double somma_netto_franchigia = dichiarato11 + dichiarato12 + dichiarato21 - 129;
	
		if (somma_netto_franchigia < 0) somma_netto_franchigia = 0;
		

		
		
		

		double totaleSpeseMediche = somma_netto_franchigia + dichiarato31;
		
		

			
			
		// Spreading applies only when E row 0 column 0 is set and the gross medical amounts exceed
		// 15494. Then only a quarter counts this year, and the full amount is returned in slot 1.
		if(D(creaCodiceMod1(quadroE, 0, 0)) != 0 && dichiarato11 + dichiarato12 + dichiarato21 + dichiarato31 > 15494 ){

				
				totaleSpeseRateizzate = totaleSpeseMediche;

				totaleSpeseMediche = totaleSpeseMediche / 4;
				
				rateizzazione = true;

		}
		
		else{
			totaleSpeseRateizzate = 0;
			rateizzazione = false;
		}

		detraz19 += totaleSpeseMediche ;
		

		double rata = 0;
		
		double dichiarato51 = D(creaCodiceMod1(quadroE, 5,1));
		
		// A set row 5 column 0 counts a quarter of column 1 this year, otherwise all of it.
		if (D(creaCodiceMod1(quadroE, 5,0)) != 0)
		{
			rata = dichiarato51 / 4;
			detraz19 += rata;
		}
		else
		{
			detraz19 += dichiarato51;
		}
		
		double dichiaratoAssicurato = D(creaCodiceMod1(quadroE, 6,1));
		
		double dichiaratoAssicurazioneFamigliari = D(creaCodice(quadroE, 6,1,2));
		
		double dichiaratoSaluteFamigliari = D(creaCodice(quadroE, 6,1,3));
		
		double dichiaratoAssicurazioneNonAutosufficienza = D(creaCodiceMod1(quadroE, 7,1));
		
		
		// The three row 6 amounts each count at a quarter, row 7 in full.
		detraz19 += dichiaratoAssicurato / 4.0 + dichiaratoAssicurazioneFamigliari / 4.0 + dichiaratoSaluteFamigliari / 4.0 + dichiaratoAssicurazioneNonAutosufficienza;
		int numMaxMod = doc.getMaxModulo(quadroE);
		double spesaRichiesta = 0; 
		for (int indmod = 1; indmod <= numMaxMod; indmod++)
		{
			String modello = Util.formNum(8, indmod);
		
			modello = Util.formNum(8, indmod);
			spesaRichiesta = D(creaCodice(quadroE,4,1,modello));
			// Row 4 follows the same quarter rule in each module.
			if (D(creaCodice(quadroE,4,0,modello)) != 0)
			{
				detraz19 += (spesaRichiesta / 4);
			}
			else
			{
				detraz19 += spesaRichiesta;
			}
			
			
			detraz19 += D(creaCodice(quadroE, 14, 3, modello)) + D(creaCodice(quadroE, 14, 4, modello));
			
			for(int indriga = 8; indriga <= 10; indriga++){
				
				int codiceOnere = I(creaCodice(quadroE, indriga, 1, modello));
				if(codiceOnere != 0){
					double importoOnere = D(creaCodice(quadroE, indriga, 2, modello));
					if(codiceOnere == AltreSpese.EROGAZIONIONLUS.getCodice() || codiceOnere == AltreSpese.EROGAZIONIPARTITI.getCodice())
						detraz26 += importoOnere;
					else if(codiceOnere !=  AltreSpese.SPESEVETERINARIE.getCodice())
					{
						boolean isNonAbbattuto = false;
						
						for(OnereNonAbbattutoSezI onere : OnereNonAbbattutoSezI.values()){
							if(codiceOnere == onere.getCodiceOnere()){
								isNonAbbattuto = true;
								break;
							}
								
						}
						if(!isNonAbbattuto){
	
							detraz19 += importoOnere;
						}
					}else {
						detraz19 += Math.max(0d, importoOnere - 129d);
					}
				}
			}
			
			
		}		
		
		
		
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto)datiContabili;
		String colonna = datiProspetto.getColonnaSoggetto();
		
		double totNonabbattuti = 0;
		for(OnereNonAbbattutoSezI onere : OnereNonAbbattutoSezI.values()){
			totNonabbattuti += Math.min(L(quadroE + Util.formNum(3, onere.getCampo()) + "001" + "00000001"), onere.getLimite(datiProspetto));
		}
		
		int tolleranzaDetrazioni = 0;
		detraz19 += totNonabbattuti;
		
		// A tolerance of 3 is published only when there is a positive 19% base, otherwise 0.
		if(detraz19 > 0)
			tolleranzaDetrazioni = 3;
		
		// Each rate is rounded separately: bases 1000 and 100 give 190 + 26 = 216.
		comodo3[0] = Math.round(detraz19 * 0.19) + Math.round(detraz26 * 0.26);
		comodo3[1] = Math.round(totaleSpeseRateizzate);
		if(rateizzazione)
			comodo3[2] = 1;
		else
			comodo3[2] = 0;
		
		varGlob.scriviImporto("tolleranzapl028" + colonna, tolleranzaDetrazioni);
		
		return comodo3;
		
	}

	@Override
	protected void liquidaDetrazioniOneri_Sezione_I()
	{
		// Only slot 0 is used here; slots 1 and 2 hold the spread total and the spreading flag.
		long comodo3[] = calcolaRighi_28_136();

		String colonna =((DatiProspettoSoggetto)datiContabili).getColonnaSoggetto();
		String codice = quadro + "028" + colonna;
		inserisciCampo(codice + "00000001", comodo3[0]);
		// Unlike row 13 the tolerance is fixed at 2, so a declared 214 against a computed 216
		// passes and 213 raises 1018.
		double tolleranza = 2;
		if (Math.abs(L(codice + "00000001") - comodo3[0]) > tolleranza)
		{
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice + "00000001"), comodo3[0]);
		}
	}

}
