package it.zallavo.entrate.sfe.mod73018.calcolo;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;

/**
 * Dati del Quadro D.
 * 
 */
public class DatiQuadroD extends DatiQuadro implements Costanti730 {
	
	/** Costruttore. */
	public DatiQuadroD(ContenutoDocumento documento, String quadro) {
		super(documento, quadro);
	}

	/**
	 * Stops at the first module whose row 5 column 1 is 4; with no modules the result is false.
	 */
	public boolean presenzaNatanti() {
		Integer tipoReddito;
		String codiceOpzione;

		int indmod;
		int numMaxMod;
		// Recuperiamo il numero di moduli utilizzati per il quadro specificato
		numMaxMod = documento.dich.maxModuliDaQuadro(quadro);

		boolean isRedditoNatante = false;

		for (indmod = 1; indmod <= numMaxMod; indmod++) {
			// Code layout: quadro, row "005", column "001", then the module number padded to eight
			// digits.
			codiceOpzione = quadro + "005001" + Util.formNum(8, indmod); 
			
			tipoReddito = documento.I(codiceOpzione);
			
			//se Natante
			if (tipoReddito == 4){
				isRedditoNatante = true;
				break;
			}
		}

		return isRedditoNatante;
	}
	
	/**
	 * Calcola il totale dei redditi da natanti.
	 * 
	 * @return totale dei redditi da natanti
	 */
	public long calcolaRedditiNatanti() {
		int numMaxMod;
		String codiceNatante;
		String codiceRicavi;
		String codiceSpese;
		String modello;
		int indmod;

		numMaxMod = documento.dich.maxModuliDaQuadro(quadro);
		String quadroRiga = quadro + "005";

		long retValue = 0;
		long diff = 0;

		for (indmod = 1; indmod <= numMaxMod; indmod++) {
			modello = Util.formNum(8, indmod);
			codiceNatante = quadroRiga + "001" + modello;
			// Only modules of type 4 count; a loss in one module is dropped rather than offset
			// against another, so ricavi 100/spese 150 and 200/50 give 150, not 100.
			if (documento.I(codiceNatante) == 4) {
				codiceRicavi =  quadroRiga + "002" + modello;
				
				codiceSpese = quadroRiga + "003" + modello;

				diff = documento.L(codiceRicavi) - documento.L(codiceSpese);
				if (diff > 0) {
					retValue += diff;
				}
			}
		}

		return retValue;
	}

	/**
	 * Calcola il totale delle cedolari secche del quadro D4.
	 * 
	 * @return totale cedolare secca
	 */
	public long calcolaTotaleCedolare() {
		int numMaxMod;
		String codiceTipoRicavo;
		String codiceRitenute;
		String codiceCedSecca;
		
		String modello;
		int indmod;

		// Recupero il numero di moduli utilizzati per il quadro contabile specificato
		numMaxMod = documento.dich.maxModuliDaQuadro(quadro);
		String quadroRiga = quadro + "004";

		long retValue = 0;

		for (indmod = 1; indmod <= numMaxMod; indmod++) {
			// Codice del modulo
			modello = Util.formNum(8, indmod);
			//ottengo il codice del campo specifico
			codiceTipoRicavo = quadroRiga + "003" + modello;
			//se il tipo ricavo è 10 procedo al calcolo della cedolare
			if (documento.I(codiceTipoRicavo) == 10) {
				// verifico la presenza del campo 002
				codiceRitenute = quadroRiga + "002" + modello; 
				// The flat-rate tax in column 4 is added only when column 2 exists; type 10 rows
				// without it are skipped.
				if (documento.esisteCampo(codiceRitenute)) {
					//recupero la cedolare secca
					codiceCedSecca = quadroRiga + "004" + modello;
					
					retValue += documento.L(codiceCedSecca);	
				}
			}
		}

		return retValue;
	}
	
	/**
	 * Calcola se ci sono da considerare solo redditi da natanti.
	 * 
	 * @return true se presenti soli redditi da natante, false
	 *         altrimenti
	 */
	public boolean presenzaSoloNatanti() {
		Integer tipoReddito;
		int codiceTipo = 4;
		String codiceOpzione;

		int indmod;
		int numMaxMod;

		// Recupero il numero di moduli utilizzati per il quadro specificato
		numMaxMod = documento.dich.maxModuliDaQuadro(quadro);

		// Starts true, so a quadro with no modules reports only natanti.
		boolean tuttiNatanti = true;

		for (indmod = 1; indmod <= numMaxMod; indmod++) {
			codiceOpzione = quadro + "005001" + Util.formNum(8, indmod); 
			
			tipoReddito = documento.I(codiceOpzione);
			if (tipoReddito != codiceTipo) {
				tuttiNatanti = false;
				break;
			}
		}

		return (tuttiNatanti);
	}
	
	
	/**
	 * Calcola se ci sono le righe con tipo ricavo 10 del quadro.
	 * 
	 * @return true per le cedolari da locazioni brevi, false
	 *         altrimenti
	 */
	public boolean presenzaLocazioniBrevi() {
		int codiceLocazioni;
		String codiceOpzioneLocazioni;
		int indmod;
		int numMaxMod;

		// Recupero il numero di moduli utilizzati per il quadro specificato
		numMaxMod = documento.dich.maxModuliDaQuadro(quadro);
		String quadroRiga = quadro + "004";

		for (indmod = 1; indmod <= numMaxMod; indmod++) {
			//Codice del tipo ricavo del modulo
			codiceOpzioneLocazioni = quadroRiga + "003" + Util.formNum(8, indmod);
			codiceLocazioni = documento.I(codiceOpzioneLocazioni);
						
			// Returns at the first type 10 in row 4 column 3; modules after it are not read.
			if (codiceLocazioni == 10) {
				//se abbiamo presenza del tipo ricavo, impostiamo a true e usciamo
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Metodo che verifica se si hanno solo sportivi dilettantisiche svolgono
	 * attività non imponibile.
	 * 
	 * @return true se si hanno solo sportivi dilettantisiche svolgono attività
	 *         non imponibile
	 */
	public boolean presenzaSoloSportiviNoImponibili(){
		boolean sportiviNoImponibili;
		// Totale compensi da attività sportive
		long totaleRicavi;			
		
		int indmod;
		int numMaxMod;
		boolean AltriRedditiD4 = false;
		
		// Recupero il numero di moduli utilizzati per il quadro specificato
		numMaxMod = documento.dich.maxModuliDaQuadro(quadro);
		
		DatiAttivitaSportive das = new DatiAttivitaSportive(this.documento);
		totaleRicavi = das.calcTotaleCompensi(this.quadro);
		
		// Se il Totale Ricavi non supera il limite abbiamo sportivi dilettantistici
		// con Reddito Non Imponibile
		sportiviNoImponibili = totaleRicavi <= 28158;
		
		for (indmod = 1; indmod <= numMaxMod; indmod++) {
			// Any row 4 with a type other than 7 and a positive column 4 counts as other income
			// and makes the result false.
			if (documento.I(quadro + "004003" + Util.formNum(8, indmod)) != 7 && documento.I(quadro + "004004" + Util.formNum(8, indmod)) > 0){
				AltriRedditiD4 = true;
				break;
			}
		}
		
		if (sportiviNoImponibili && (!(AltriRedditiD4))){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Calcola se ci sono da considerare solo redditi da locazioni in cedolare secca.
	 * 
	 * @return true se presenti solo redditi da locazioni in cedolare secca, false
	 *         altrimenti
	 */
	public boolean presenzaSoloLocazioniCedolare() {
		// flag per l'esistenza di redditi non da cedolare secca
		boolean AltriRedditiD4 = false;
		int numMaxMod;
		int indmod;

		// Recuperiamo il numero di moduli utilizzati per il quadro specificato
		numMaxMod = documento.dich.maxModuliDaQuadro(quadro);

		for (indmod = 1; indmod <= numMaxMod; indmod++) {
			// A module counts as other income if its type is not 10 or its column 2 is 0; with no
			// modules the result is true.
			if (documento.I(quadro + "004003" + Util.formNum(8, indmod)) != 10 || 
					documento.I(quadro + "004002" + Util.formNum(8, indmod)) == 0){
				AltriRedditiD4 = true;
				break;
			}
		}
		
		if (AltriRedditiD4){
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Metodo per calcolare il totale Altri redditi del Quadro D
	 * 
	 * @return totale degli altri redditi
	 */
	public long calcTotaleAltriRedditi(int eta) {
		double comodo;
		double retValue;
		int numMaxMod = 0;
		int riga;
		String codRiga;
		String modello;
		int tipoReddito;
		float redditoOpzione;
		int indmod;

		//Recuperiamo i totali dei redditi da compensi per attività sportive
		DatiAttivitaSportive das = new DatiAttivitaSportive(this.documento);
		
		// The taxable part of sports compensation is the starting total; the rows below add to it.
		retValue = das.calcCompensiImponibile(this.quadro);
		
		comodo = 0;
		//Recuperiamo il numero di moduli utilizzati per il quadro specificato
		numMaxMod = documento.getMaxModulo(quadro);

		for (indmod = 1; indmod <= numMaxMod; indmod++) {
			//Codice del modulo
			modello = Util.formNum(8, indmod);
			// Rows 1 to 7 are read for every module; type and value come from columns 1 and 2,
			// except row 4, which rereads them from columns 3 and 4.
			for (riga = 1; riga <= 7; riga++) {
				codRiga = Util.formNum(3, riga);
				//Recupero il tipo di reddito
				tipoReddito = documento.I(quadro + codRiga + "001" + modello);
				//recupero il valore
				redditoOpzione = documento.F(quadro + codRiga + "002" + modello);
				
				switch (riga) {
					case 1:
					case 2:
						retValue += redditoOpzione;
						break;
					case 3:
						// Type 1 takes 60% below age 35 and 75% from 35 on; type 2 takes 85%.
						// Example: 1000 at age 30 adds 600.
						if ( tipoReddito == 1) {
							if ( eta < 35 ) {
								retValue += (redditoOpzione * 0.6f);
							} else {
								retValue += (redditoOpzione * 0.75f);
							}
						} else if ( tipoReddito == 2 ) {
							retValue += (redditoOpzione * 0.85f);
						} else {
							retValue += redditoOpzione;
						}
						break;
					case 4:
						tipoReddito = documento.I(quadro + codRiga + "003" + modello);
						redditoOpzione = documento.F(quadro + codRiga + "004" + modello);
						
						switch (tipoReddito) {
							case 1:
							case 2:
							case 3:
								// Column 5 is subtracted and a negative result is clamped to 0, so
								// spending never lowers the total.
								comodo = redditoOpzione - documento.F(quadro + codRiga + "005" + modello);
								if (comodo < 0) {
									comodo = 0;
								}
								retValue += comodo;
								break;
							case 4:
							case 5:
							case 6:
							case 9:
								retValue += redditoOpzione;
								break;
							// Type 10 counts only when column 2 is absent; rows with column 2 are
							// in the flat-rate total instead.
							case 10:
								String codice=quadro + codRiga + "002" + modello;
								if(!documento.esisteCampo(codice)) {
								comodo = redditoOpzione - documento.F(quadro + codRiga + "005" + modello);
								if (comodo < 0) {
									comodo = 0;
								}
								retValue += comodo;
							}
								break;
							default:
						}
						break;
					case 5:
						comodo = redditoOpzione - documento.F(quadro + codRiga + "003" + modello);
						if (comodo < 0) {
							comodo = 0;
						}
						// Type 4 is excluded here because those amounts are totalled by
						// calcolaRedditiNatanti.
						if (tipoReddito != 4) {
							retValue += comodo;
						}
						break;
					case 6:
						// For row 6 the value column acts as a flag; only 1 with type 10 adds
						// column 4.
						if (tipoReddito == 10 && redditoOpzione == 1) {
							retValue += documento.F(quadro + codRiga + "004" + modello);
						}
						break;
					case 7:
						if (redditoOpzione == 1) {
							retValue += documento.F(quadro + codRiga + "004" + modello);
						}
						break;
					default:
						break;
				}
			}
		}

		// Float products are accumulated in a double and rounded once at the end, so partial
		// fractions can add up before rounding.
		return Math.round(retValue);
	}

}
