/*
 * Validates quadro G of the 730 model and records the combined return code. The loop runs over
 * every module. For each one it checks row 3, the sisma sections in rows 5 and 6, and row 11
 * column 1, and it accumulates totals and flags. After the loop those totals are compared against
 * module-1 fields and against the quadro E contributions. SezioneRedditiEsteri then runs, seeded
 * with PL prospect values taken from the subject's column. Final checks cover rows 7, 10, 11, 12
 * and 13, and rcQuadro is merged into the globals under the quadro key.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Globali;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Sezione;
import it.zallavo.entrate.sco.liquidatori2018.SezioneRedditiEsteri;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaProspetto;

/**
 * Controllo modello 730 quadro G
 * 
 */
public class QuadroG extends ControlloQuadro implements Costanti730, RigaProspetto
{

	/**
	 * Rates handed unchanged to SezioneRedditiEsteri.
	 */
	private double[] aliquote;
	/**
	 * Global area where the quadro return code is read back and merged at the end.
	 */
	private Globali varGlob;

	public QuadroG(Trace d, ContenutoDocumento doc, Soggetto soggetto, double[] aliquote, Globali varGlob)
	{
		super(d, doc, QuadroContabile.QUADROG, soggetto);
		this.aliquote = aliquote;
		this.varGlob = varGlob;
	}

	protected void liquidaComponente()
	{

		// creazione di variabili di utilita'
		int i, numMaxMod = 0;
		String colonna = DatiProspettoSoggetto.getColonnaSoggetto(soggetto);

		// These totals add up values from every module in the loop and are only checked after it
		// ends.
		long totale_contributi = 0, totCredito_Sisma_Altri_Imm = 0, totCreditoNegoziazione = 0;
		double totCredito_Sisma_Abitaz = 0;
    // Set by any module with a positive row 3 column 5; it gates the 2308 contribution check.
    boolean G3_compilato   = false;
    // Set by any module whose section 5 instalment number exceeds 1; without it a credit in row 5
    // column 4 raises 2309.
    boolean rata2_Sisma_Abitaz = false;

		String codice, codiceRateazione, mioModello, quadroPL, quadroE;

		long dichiarato, limite;
		int rate, nRata;
		long credito;



		Sezione sezione;
		
		// rcQuadro è il codice di ritorno di quadro che -sulla base di 
		// rc di sezioni e righe controllate all'interno del quadro- 
		// inizializza e aggiorna il codice di ritorno di modello   
		int rcQuadro = 0;

		// --------------------------------------------------
		// recupero variabili generiche modello o documento
		quadroE = QuadroContabile.QUADROE.getValore(soggetto);

		// --------------------------------------------------
		// controlli del quadro G

		codice = quadro + "001" + "003" + mod1;
		// This runs once on module 1, before the loop: column 3 may not exceed column 1 plus
		// column 2.
		if (D(codice) > D(quadro + "001" + "001" + mod1) + D(quadro + "001" + "002" + mod1))
		{
			DIA(4, "2972", codice, "", "");
			rcQuadro = Util.aggRc(rcQuadro, 4);
		}

		// -------------------------------------------------------
		// ciclo principale su tutti i possibili modelli del quadro
		numMaxMod = doc.getMaxModulo(quadro);
		// Modules run from 1 to getMaxModulo. If that is 0 the loop is skipped and every total
		// stays 0.
		for (i = 1; i <= numMaxMod; i++)
		{
			mioModello = Util.formNum(8, i);

			// ------------------------------------------------------------
			// controlli del rigo 3 del modello

			if (doc.dich.esisteQuadroRigaModello(quadro + "003" + mioModello))
			{

				// ------------------------------------------------------------
				// controlli comuni a tutte le sezioni del quadro

				codice = quadro + "003" + "005" + mioModello;
				

				// Read once here and reused below in the proportion check.
				long creditoAnno=L(codice);
				// ------------------------------------------------------------
				// con credito dell'anno le colonne 1, 2 e 3 sono obbligatorie,
				// senza credito devono essere vuote

				if(creditoAnno>0){
          G3_compilato   = true;

					codice = quadro + "003" + "001" + mioModello;
					if (L(codice) == 0)
					{
						DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
						rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
					}

					codice = quadro + "003" + "002" + mioModello;
					if (L(codice) == 0)
					{
						DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
						rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
					}

					codice = quadro + "003" + "003" + mioModello;
					if (L(codice) == 0)
					{
						DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
						rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
					}
				}else{
          // With no year credit, any non-zero value among columns 1 to 3 raises 1016, reported
          // against the column 5 code still held in codice.
          if(L(quadro + "003" + "001" + mioModello)!=0
          || L(quadro + "003" + "002" + mioModello)!=0
          || L(quadro + "003" + "003" + mioModello)!=0){
            DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
            rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
          }         
        }
				
				codice = quadro + "003" + "005" + mioModello;
				// Column 5 may exceed 23% of column 3 by at most 1. For example, column 3 = 10000
				// gives credito 2300, so 2302 raises 1027 but 2301 does not.
				credito = Math.round(L(quadro + "003" + "003" + mioModello) * 0.23);
				if (creditoAnno > (credito + 1))
				{
					DIA(d.getInf().CONFERMA, "1027", codice, S(codice), credito);
					rcQuadro = Util.aggRc(rcQuadro, d.getInf().CONFERMA);
				}
			}

			// ------------------------------------------------------------
			// controlli sul sisma

			if (doc.dich.esisteQuadroRigaModello(quadro + "005" + mioModello))
			{

				// ------------------------------------------------------------
				// ricavo le cifre delle rate
				// se nulla e' 0

				codice           = quadro + "005" + "002" + mioModello;
				// The instalment number minus one gives the instalments counted. A value of 0 or
				// less clamps to 0, so that module adds nothing to the total.
				nRata            = I(codice);
				rate             = nRata - 1;
				if (rate<0){rate = 0;}
				// D returns a double, so the division is not truncated. For example, column 3 =
				// 2000 with nRata 3 adds 2000/20*2 = 200.
				totCredito_Sisma_Abitaz+=D(quadro + "005"+"003"+mioModello)/20*rate;	
				if (nRata>1){rata2_Sisma_Abitaz = true;}
				// ------------------------------------------------------------
				// controlli singoli

				if (nRata == 0)
				{
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
					rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
				}

				codice = quadro + "005" + "003" + mioModello;
				if (L(codice) == 0)
				{
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
					rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
				}
			}

			// ------------------------------------------------------------
			// controlli di ogni rigo della sezione Sisma Altri Immobili

			if (doc.dich.esisteQuadroRigaModello(quadro + "006" + mioModello))
			{

				// ------------------------------------------------------------
				// controlli singoli

				totCredito_Sisma_Altri_Imm = totCredito_Sisma_Altri_Imm + L(quadro + "006" + "005" + mioModello);
							
				codice           = quadro + "006" + "003" + mioModello;
				codiceRateazione = quadro + "006" + "004" + mioModello;
				if (L(codice) == 0)
				{
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codice, "", "");
					rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
				}
				// The column 3 value may not exceed the column 4 value of the same row.
				if (L(codice) > L(codiceRateazione))
				{
					DIA(d.getInf().BLOCCANTE_NO_BP, "1834", codice, "", "");
					rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
				}
				if (L(codiceRateazione) == 0)
				{
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", codiceRateazione, "", "");
					rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
				}
				if (L(quadro + "006" + "005" + mioModello) == 0)
				{
					DIA(d.getInf().BLOCCANTE_NO_BP, "1016", quadro + "006" + "005" + mioModello, "", "");
					rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
				}
			}

			// ------------------------------------------------------------
			// controllo del rigo 11 colonna 1 e accumulo del credito

			codice = quadro + "011" + "001" + mioModello;
			// Each module's row 11 column 1 is capped at 250. The value is still added to the
			// total whatever it is.
			limite = 250;
			dichiarato = L(codice);
			if (dichiarato > limite)
			{
				DIA(d.getInf().BLOCCANTE_NO_BP, "1027", codice, S(codice), limite);
			}

			// The sum over all modules widens the row 11 column 3 limit checked after the loop.
			totCreditoNegoziazione += dichiarato;
		} // end-for (loop su tutti i possibili modelli)

		// -------------------------------------------------------
		// controllo totale contributi del quadro E
    // solo se compilato il rigo 3 in almeno 1 modello

		if (doc.dich.esisteQuadroRigaModello(quadroE + "027" + mod1) ||
				doc.dich.esisteQuadroRigaModello(quadroE + "028" + mod1) ||
				doc.dich.esisteQuadroRigaModello(quadroE + "029" + mod1) ||
				doc.dich.esisteQuadroRigaModello(quadroE + "030" + mod1) || 
				doc.dich.esisteQuadroRigaModello(quadroE + "031" + mod1))
			
    {
			// Adds columns 1 and 2 of rows 27 to 30 and columns 1 and 3 of row 31, in quadro E
			// module 1.
			totale_contributi = 
					L(quadroE + "027" + "001" + mod1) + L(quadroE + "027" + "002" + mod1)+
					L(quadroE + "028" + "001" + mod1) + L(quadroE + "028" + "002" + mod1)+
					L(quadroE + "029" + "001" + mod1) + L(quadroE + "029" + "002" + mod1)+
					L(quadroE + "030" + "001" + mod1) + L(quadroE + "030" + "002" + mod1)+
					L(quadroE + "031" + "001" + mod1) + L(quadroE + "031" + "003" + mod1);
      // A total below 5165 is flagged only when row 3 was filled with a credit in at least one
      // module; the diagnostic points at row 3 with a blank column.
      if (totale_contributi < 5165 && G3_compilato)
      {
      	DIA(d.getInf().BLOCCANTE_NO_BP, "2308", quadro + "003" + "   " + mod1, "", "");
      	rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
      }
		}	
		// quadro globale Sisma

		codice  =  quadro + "005" + "004" + mod1;
		credito =  L(codice);
    if(credito!=0 && !rata2_Sisma_Abitaz){
      DIA (d.getInf().BLOCCANTE_NO_BP, "2309", codice,"","");
      rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
    }

    // The total is rounded before comparison, and a margin of 2 is allowed. For example, a total
    // of 199.6 becomes 200, so 203 is flagged but 202 is not.
    totCredito_Sisma_Abitaz=Math.round(totCredito_Sisma_Abitaz);
		if (credito > (totCredito_Sisma_Abitaz + 2))
		{
			DIA(d.getInf().BLOCCANTE_NO_BP, "2310", codice, S(codice), totCredito_Sisma_Abitaz);
			rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
		}

    // This caps the sum of row 6 column 5 across all modules.
    if(totCredito_Sisma_Altri_Imm > 80000){
      DIA (d.getInf().BLOCCANTE_NO_BP, "2311", quadro + "006" + "   " + mod1,"","");
      rcQuadro = Util.aggRc(rcQuadro, d.getInf().BLOCCANTE_NO_BP);
    }

		// ------------------------------------------------------------
		// controlli della sezione redditi esteri
		// inizializzata con i righi del prospetto PL

		quadroPL = "PL";
		// The section receives the module count and PL rows 11, 16 and 50, read from the column
		// that belongs to the subject.
		sezione = new SezioneRedditiEsteri(d, doc, quadro, numMaxMod, 4, 4, "73018_SezioneRedditiEsteri", 
			D(quadroPL + Util.formNum(3, 11) + colonna + mod1),
			D(quadroPL + Util.formNum(3, 16) + colonna + mod1),
			D(quadroPL + Util.formNum(3, 50) + colonna + mod1), aliquote);
		sezione.liquida();

		// ------------------------------------------------------------
		// controllo del rigo 7
		
		codice = quadro + "007" + "002" + mod1;
		// Row 7 column 2 may not exceed column 1.
		if (D(codice) > D(quadro + "007" + "001" + mod1))
		{
		  DIA(4, "2701", codice, "", "");
		  rcQuadro = Util.aggRc(rcQuadro, 4);
		}

		// -------------------------------------------------------
		// controllo del rigo 13
		
		codice = creaCodiceMod1(quadro,13,2);
		
		// Row 13 column 2 may not exceed column 1.
		if(D(codice)>D(creaCodiceMod1(quadro,13,1))){
			DIA(4,"2825",codice,"","");
			rcQuadro = Util.aggRc(rcQuadro,4);	
		}
		
		// limite del rigo 10
		limite=100000;
		codice   = quadro + "010" + "001" + mod1;
		// Row 10 column 1 is capped at 100000.
		if (L(codice)>limite){
			DIA (d.getInf().BLOCCANTE_NO_BP,"1027",codice,S(codice),limite);
		}
		
		codice   = quadro + "011" + "003" + mod1;
		// Row 11 column 3 may not exceed row 11 column 2 plus the row 11 column 1 values summed
		// across all modules.
		if (L(codice) > L(quadro + "011" + "002" + mod1)+totCreditoNegoziazione){
			DIA (4,"1027",codice,S(codice),L(quadro + "011" + "002" + mod1)+totCreditoNegoziazione);
		}
		
		// -------------------------------------------------------
		// controllo del rigo 12

		codice = creaCodiceMod1(quadro,12,3);
		
		// Row 12 column 3 may not exceed column 2.
		if(D(codice)>D(creaCodiceMod1(quadro,12,2))){
			DIA(4,"2701",codice,"","");
			rcQuadro = Util.aggRc(rcQuadro,4);	
		}
		
		// scrivo codice di ritorno del quadro in area globali
		varGlob.scriviImporto(quadro, Util.aggRc((int)varGlob.ricavaImporto(quadro), rcQuadro));
		
			
	}
}
