package it.zallavo.entrate.sfe.mod73018.controllo.prospetto;

import it.zallavo.entrate.sco.common.v2.OrderedHashtable;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;

import java.util.Enumeration;

public class RigaCreditiEsteri extends Riga {
	String quadroCrediti;

	// Indice delle colonne del rigo
	static int NETTA = 0;
	static int CREDITO_PREC = 1;
	static int CREDITO_TOT = 2;		// Valore credito totale
	
	/**
	 * Credit table keyed by year, then by state; each long[] holds the credit and the prior credit
	 * included in it.
	 */
	private class TabellaCreditiEsteri extends OrderedHashtable<String, OrderedHashtable<String, long[]>> {
	// la prima chiave e' l'anno, la seconda lo stato e il long[] contiene i dati (credito, di cui credito precedente)
		private static final int N_ELEM = 2;
		private static final int CREDITO = 0;
		private static final int DI_CUI_CREDITO_PREC = 1;
		
		TabellaCreditiEsteri(String anno, String stato, long[] valori)
		{
			TabellaStatiEsteri stati = new TabellaStatiEsteri(stato, valori);
			
			this.put(anno, stati);
			return;
		}
				
		public class TabellaStatiEsteri extends OrderedHashtable<String, long[]> {
			TabellaStatiEsteri(String stato, long[] valori)
			{
				this.put(stato, valori);
				return;
			}
		}
		
		public long[] inizializzaValori() {
			long[] valori = new long[N_ELEM];
			
			for (int i = 0; i < N_ELEM; i++)
				valori[i] = 0;
			
			return valori;
		}
	}

	
	/**
	* Restituisce riga crediti esteri
	* @param trace
	* @param doc
	* @param quadro
	* @param numero_riga numero della riga
	*/
	public RigaCreditiEsteri(Trace trace, ContenutoDocumento doc, String quadro, int numero_riga, boolean isSoggettoDichiarante) 
	{
		super(trace, doc, quadro, numero_riga);
		
		// The declarant reads credits from quadro XE, the other subject from YE.
		if (isSoggettoDichiarante)
			quadroCrediti = "XE";
		else
			quadroCrediti = "YE";
		
		return;
	}

	/**
	 * Adds or replaces the values for a year and state; a null table is created on first use, and
	 * a repeated year and state overwrites the earlier values.
	 */
	public TabellaCreditiEsteri inserisciCrediti(TabellaCreditiEsteri tabella, String anno, String stato, long[] valori)
	{
		if (tabella == null)
			tabella = new TabellaCreditiEsteri(anno, stato, valori);
		else {
			OrderedHashtable<String, long[]> stati = tabella.get(anno);
			
			if (stati == null)
				stati = new OrderedHashtable<String, long[]>();
			stati.put(stato, valori);
			tabella.put(anno, stati);
		}
		
		return tabella;
	}
	
	protected void liquidaComponente() {
		long valori[];

		// Leggo i crediti esteri
		if (doc.esisteQuadro(quadroCrediti))
		{
			TabellaCreditiEsteri tabella_crediti = null;
			OrderedHashtable<String, long[]> tabella_anni = new OrderedHashtable<String, long[]>();	// Contiene i campi relativi a rigo 47

			for (int indriga = 1; indriga <= doc.dich.maxRigaDaQuadroModulo(quadroCrediti, "00000001"); ++indriga)
			{
				riga = Util.formNum(3, indriga);
				if (doc.esisteQuadroRigaModello(quadroCrediti, riga, "00000001"))
				{
					// INIZIO PER HASHTABLE TABELLACREDITIESTERI

					valori = new long[2];
					valori[0] = L(quadroCrediti + riga + "003" + "00000001");					// credito
					valori[1] = L(quadroCrediti + riga + "004" + "00000001");					// di cui credito precedente

					tabella_crediti = inserisciCrediti(tabella_crediti, S(quadroCrediti + riga + "001" + "00000001"), 
							S(quadroCrediti + riga + "002" + "00000001"), valori);

					// FINE PER HASHTABLE TABELLACREDITIESTERI

					// Creo la struttura per i dati relativi al rigo 47
					String anno = S(quadroCrediti + riga + "001" + "00000001");
					// Index 2 (CREDITO_TOT) starts at 0 and accumulates the credits granted for
					// the year in the capping loop.
					long valoriAnno[] = new long[3];
					valoriAnno[0] = L(quadroCrediti + riga + "005" + "00000001");	// netta
					valoriAnno[1] = L(quadroCrediti + riga + "006" + "00000001");	// di cui b2
					// A later row with the same year replaces the net amount and b2 values read
					// for that year.
					tabella_anni.put(anno, valoriAnno);
				}
			}

			// Si recuperano le informazioni relative al rigo 47, con le quali si procede ad applicare il limite
			String anno_key;
			OrderedHashtable<String, long[]> stati;
			String stato_key;
			long[] anni_valori;
			long credito;				// valore del credito da analizzare. 
			long credito_prec_stato;	// valore del credito precedente di ogni singolo stato per ogni riga.dalla hashtable
			long tetto;					// netta meno il credito b2, ridotto man mano dai crediti riconosciuti
			long capienza;

			// With the quadro present but no rows in the first modulo there is no credit to write.
			if (tabella_crediti == null)
				return;
			Enumeration<String> elenco_anni = tabella_crediti.keys();

			while (elenco_anni.hasMoreElements())
			{
				anno_key = elenco_anni.nextElement();

				// Each year key in tabella_crediti was also put in tabella_anni by the same row,
				// so this lookup finds an entry for every year.
				anni_valori = tabella_anni.get(anno_key);	// Devo usare un oggetto e accedere ai singoli campi

				// The year ceiling is the net amount minus the column read at index 1; a negative
				// result is clamped to 0 so later states get nothing for that year.
				tetto = anni_valori[NETTA] - anni_valori[CREDITO_PREC];		// Tetto calcolato rigo 47 - credito b2
				if (tetto < 0)
					tetto = 0;

				stati = tabella_crediti.get(anno_key);
				Enumeration<String> listaStati = stati.keys();

				while (listaStati.hasMoreElements())
				{
					stato_key = listaStati.nextElement();
					valori = stati.get(stato_key);

					credito = valori[0];	// credito
					credito_prec_stato = valori[1];	// di cui credito b2 prec

					// The allowed amount is the residual ceiling minus this state's prior credit;
					// with tetto 1000, credit 800 and prior 300 the excess is 800 - 700 = 100, so
					// the credit drops to 700 and the ceiling is used up.
					capienza = credito - (tetto - credito_prec_stato); // Eccedenza del credito rispetto al tetto residuo

					if (capienza < 0)
						capienza = 0;

					if (capienza > 0)	// La capienza del rigo supera il tetto, quindi il credito riconosciuto è pari al tetto
					{
						credito = tetto - credito_prec_stato; // Capienza presa dal Tetto. Riporto il valore ridotto del credito da utilizzare
						tetto = 0;		// Tetto esaurito
					}
					else
						tetto -= credito; // Diminuisco il tetto di tutto il credito

					if (tetto < 0)
						tetto = 0;

					if (credito < 0)
						credito = 0;

					// Aggiusto credito del rigo nella tabella hash dei crediti
					valori[0] = credito;
					// valori is the same array already stored, so this re-insert only repeats the
					// put and the in-place update has already taken effect.
					tabella_crediti = inserisciCrediti(tabella_crediti, anno_key, stato_key, valori);

					// Accumulo il credito riconosciuto per l'anno
					anni_valori[CREDITO_TOT] += credito;
					tabella_anni.put(anno_key, anni_valori);
				}
			}

			// Inserisco in modello i crediti approvati
			riga = Util.formNum(3, nRiga);

			int modPL = 0;			// numero del modulo
			int n_occorrenza = 1;		// Si ha un massimo di 2 occorrenze per riga, una per ogni stato
			int col_stato = 3;
			int col_credito = 4;

			elenco_anni = tabella_crediti.keys();

			while (elenco_anni.hasMoreElements())
			{
				anno_key = elenco_anni.nextElement();

				anni_valori = tabella_anni.get(anno_key);	// Accedo ai singoli campi

				stati = tabella_crediti.get(anno_key);
				Enumeration<String> listaStati = stati.keys();
				n_occorrenza = 1;
				col_stato = 3;
				col_credito = 4;

				while (listaStati.hasMoreElements())
				{
					stato_key = listaStati.nextElement();
					valori = stati.get(stato_key);

					// The written credit adds back the prior credit held in valori[1], because the
					// capped value in valori[0] already excludes it.
					credito = valori[0] + valori[1];

					if (credito > 0)
					{
						// A new modulo is opened only on the first state of a pair, and only when
						// its credit is positive, so year and total are written once per modulo.
						if (n_occorrenza == 1)
						{
							modPL++;
							inserisciCampo(quadro + riga + "001" + Util.formNum(8, modPL), anno_key);
							inserisciCampo(quadro + riga + "002" + Util.formNum(8, modPL), anni_valori[CREDITO_TOT] + anni_valori[CREDITO_PREC]);		// Parte fissa della "credito totale" (agg. posteriormente)
						}

						inserisciCampo(quadro + riga + Util.formNum(3, col_stato) + Util.formNum(8, modPL), Util.formNum(3, stato_key));	// Stato di residenza estera
						inserisciCampo(quadro + riga + Util.formNum(3, col_credito) + Util.formNum(8, modPL), credito);						// Credito del rigo

						// Each modulo holds at most two written states: the first goes in columns 3
						// and 4, the second in 5 and 6, and a third starts a new modulo.
						if (++n_occorrenza > 2)	// Ogni coppia di stati e' contenuta in un modulo diverso
						{	// TODO valutare l'opportunità di definire un array prestabilito di colonne stato e colonne crediti
							//		  in modo da eliminare col_stato e col_credito e accedere a quelle colonne tramite un indice: n_occorrenza
							n_occorrenza = 1;
							col_stato = 3;
							col_credito = 4;
						}
						else
						{
							col_stato = 5;
							col_credito = 6;
						}
					}
				}
			}
		}
	}
}
