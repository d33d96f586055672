package it.zallavo.entrate.sfe.mod73018.controllo.prospetto;

import it.zallavo.entrate.sco.calcolo2018.DatiFamiliariAcarico;
import it.zallavo.entrate.sco.calcolo2018.DatiLavoroDipAssimilati;
import it.zallavo.entrate.sco.common.v2.ComuniProvincia;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Riga;
import it.zallavo.entrate.sco.pf2018.AddizionaleComunale;
import it.zallavo.entrate.sco.pf2018.AddizionaleRegionale;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiAttivitaSportive;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiProspettoSoggetto;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadro;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloQuadro;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.QuadroContabile;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaProspetto;
import it.zallavo.entrate.sfe.mod73018.controllo.enums.IndexDomicilioAcconto;

public class SezioneAddizionaliRegionaleComunale extends ControlloQuadro implements
Costanti730, RigaProspetto {

	private int primaRiga;

	public SezioneAddizionaliRegionaleComunale(Trace trace,
			ContenutoDocumento doc, String quadro, DatiQuadro datiQuadro, int primaRiga, Soggetto soggetto) {
		super(trace, doc, quadro, datiQuadro, soggetto);
		this.primaRiga = primaRiga;
	}

	protected void liquidaComponente() 
	{    	

		long calcolato = 0;
		DatiProspettoSoggetto datiProspetto = (DatiProspettoSoggetto) datiContabili;

		String colonna = datiProspetto.getColonnaSoggetto();
		int indCol = datiProspetto.getNumColonna();

		String codice = quadro + Util.formNum(3, primaRiga) + colonna + mod1;

		calcolato = L(creaCodiceMod1(quadro, 14, indCol));

		if (calcolato < 0)
			calcolato = 0;

		// Puo' essere pari a 0 addizionale comunale ove non dovuta l'imposta lorda
		long differenza = datiProspetto.getImpostaLorda();

		for (int i = 21; i <= 38; i++) 
		{
			differenza-= L(creaCodiceMod1(quadro, i, indCol));
		}

		// Se si recuperano solo detrazioni per oneri  verificare che la differenza è >10
		differenza -= L(creaCodiceMod1(quadro, 53, indCol));

		// Nessun importo se la differenza non supera 10
		if (differenza <= 10)
			calcolato = 0;

		inserisciCampo(codice, calcolato);

		if (D(codice) != calcolato)
		{
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);
		}
		codice = quadro + Util.formNum(3, primaRiga+1) + colonna + mod1;
		String quadroC = QuadroContabile.QUADROC
				.getValore(soggetto);
		String quadroF = QuadroContabile.QUADROF
				.getValore(soggetto);
		String quadroD = QuadroContabile.QUADROD
				.getValore(soggetto);
		String quadroFam = QuadroContabile.QUADROP
				.getValore(soggetto);

		DatiFrontespizio datiFrontespizio = new DatiFrontespizio(doc);
		String data_nascita = datiFrontespizio.getDataNascita(soggetto);
		String provincia_residenza = datiFrontespizio.getProvinciaResidenza(soggetto);
		int casiPart = datiFrontespizio.getCasiPart(soggetto);
		String codice_catastale_saldo = datiFrontespizio.getCodiceComuneAliquota(soggetto);
		String codice_catastale_acconto = datiFrontespizio.getCodiceComuneAliquotaAcconto(soggetto);

		long cedolare_Secca = L(creaCodiceMod1(quadro, 6, indCol));
		long imponibile_per_agevolazioni = L(creaCodiceMod1(quadro, 71,	indCol));

		DatiFamiliariAcarico fac = new DatiFamiliariAcarico(doc, quadroFam, true, datiProspetto.getRedditoRiferimento() - L(creaCodiceMod1(quadro, 12, indCol)));
		
		int numeroFigli = fac.restituisciNumeroFigli(); 		


		String regione = ComuniProvincia.getRegDaProv(provincia_residenza);

		// In region 21, when declarant and spouse have the same children and casiPart is 1, the
		// taxable base for reliefs is the sum of both subjects' columns.
		if (regione.equals("21") && fac.stessiFigliDichiaranteConiuge() && casiPart==1)
			imponibile_per_agevolazioni = L(creaCodiceMod1(quadro, 71,1)) + L(creaCodiceMod1(quadro, 71,2));

		long compensiPerAttSportiveDilettantistiche = new DatiAttivitaSportive(doc).calcTotaleCompensi(quadroD);
		long compensiAssoggettatiRitenuta = new DatiAttivitaSportive(doc).calcCompensiAssoggettatiRitenuta(quadroD);
		int etaSoggetto = new DatiFrontespizio(doc).calcolaEtaSoggetto(soggetto,d.getInf().ANNO_RIFERIMENTO);

		// The regional addition reads the row just written at primaRiga, so that row must be
		// inserted first.
		AddizionaleRegionale addizionaleRegionale = new AddizionaleRegionale(d, doc, quadro, primaRiga + 1, indCol, L(quadro + Util.formNum(3, primaRiga) + colonna + mod1), provincia_residenza, fac, cedolare_Secca, casiPart, imponibile_per_agevolazioni, compensiAssoggettatiRitenuta, compensiPerAttSportiveDilettantistiche, etaSoggetto);
		addizionaleRegionale.liquida();

		int numMod = doc.dich.maxModuliDaQuadro(quadroF);

		long eccedenzeAnniPrecReg=0;			// da F 004006M
		long eccedenzeAnniPrecCom=0;			// da F 004008M
		long ritenuteReg = 0;			// da F 002003M
		long ritenuteCom = 0;			// da F 002004M

		// Carried-over surpluses and withholdings are summed over every quadro F modulo, not only
		// the first.
		for (int i=1; i<=numMod; i++)	// Somma su tutti i moduli del quadro F
		{
			String modulo = Util.formNum(8,i);
			eccedenzeAnniPrecReg += L(quadroF + "004006" + modulo);	// da F 004006M
			eccedenzeAnniPrecCom += L(quadroF + "004008" + modulo);	// da F 004008M
			ritenuteReg+= L(quadroF + "002003" + modulo);	// da F 002003M
			ritenuteCom+= L(quadroF + "002004" + modulo);	// da F 002004M

		}

		long totRedditoPensione;
		long totRedditoLavDipSezII;

		codice = quadro + Util.formNum(3, primaRiga + 2) + colonna + mod1;
		calcolato = L(quadroC + "010001" + mod1) + ritenuteReg; // rigo 10 C 
		calcolato += new DatiAttivitaSportive(doc).calcRitenuteAddRegATitoloAcconto(quadroF, quadroFam, quadroD, quadroC, (indCol==1),etaSoggetto);

		boolean LSU_concorre = new DatiLavoroDipAssimilati(doc).lsuConcorre(datiProspetto.calcSommaRedditi(), quadroC);

		// When LSU income counts, the F row 2 column 8 withholding is added here and the LSU
		// income is taken out of employment income below.
		if(LSU_concorre)
			calcolato +=L(quadroF + "002008" + mod1); //rigo 2 F colonna 8

		inserisciCampo(codice, calcolato);

		// Se differenza >1 scatena la diagnostica.
		if (Math.abs(L(codice) - calcolato) > 1)
			DIA(d.getInf().CONFERMA, "1018", codice, S(codice), calcolato);

		codice = quadro + Util.formNum(3, primaRiga + 3) + colonna + mod1;
		calcolato = L(quadroF + "003008" + mod1) - L(quadroF + "003009" + mod1) + eccedenzeAnniPrecReg;
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato)
			DIA(16, "1018", codice, S(codice), calcolato);

		numMod = doc.dich.maxModuliDaQuadro(quadroD);
		long redditi_diversi = 0;
		for (int i=1; i<=numMod; i++)
		{
			// Quadro D005F1  = Tipologia di reddito dei redditi diversi
			// Se è reddito di impresa non va aggiunto
			if (I(quadroD + "005001" + Util.formNum(8,i)) != 4)
				redditi_diversi += L(quadroD + "005002" + Util.formNum(8,i));
		}

		long reddito_lav_dip = L(quadro + "004" + colonna + mod1);

		long totLsu = new DatiLavoroDipAssimilati(doc).calcTotaleRedditiLsu(quadroC);

		if(LSU_concorre)
			reddito_lav_dip -= totLsu;

		int codice_agevolazione = 0;
		if (D(quadroF + "007001" + mod1) > 0) //  codice_agevolazione è uguale a 1 se è in presenza di almeno un dato per tale agevolazione
			codice_agevolazione = 1;
		if (I(quadroF + "007002" + mod1) == 1) //  codice_agevolazione è uguale a 2 se c'è il clausola verde
			codice_agevolazione = 2;
		// The later checks override earlier ones: red clause (3) wins over green (2), which wins
		// over having data (1).
		if (I(quadroF + "007002" + mod1) == 2) //  codice_agevolazione è uguale a 3 se c'è il clausola rossa
			codice_agevolazione = 3;

		totRedditoPensione = new DatiLavoroDipAssimilati(doc).calcTotaleRedditiPensioni(quadroC);
		totRedditoLavDipSezII = new DatiLavoroDipAssimilati(doc).calcTotaleRedditiSezII(quadroC, 6, 8);


		Riga addizionaleComunale = new AddizionaleComunale(d, doc, quadro, primaRiga + 4, indCol,
				L(quadro + "011" + colonna + mod1), // Indeducibilita' interessi, annualita', mutui 
				L(quadro + "013" + colonna + mod1), // Imposta sostitutiva 
				L(quadro + "071" + colonna + mod1), // Agevolazioni territoriali 
				L(quadro + "001" + colonna + mod1) + //Redditi Terreni
				L(quadro + "002" + colonna + mod1), //Redditi Fabbricati Soggetti a IRPEF
				L(quadro + "003" + colonna + mod1) + // Redditi Fabbricati Soggetti a:Tassazione Separata
				L(quadro + "007" + colonna + mod1), // Cedolare Secca

				totRedditoPensione, // Redditi Pensione
				totRedditoLavDipSezII, // Somme Premi di Risultato  quadro C sezione II
				reddito_lav_dip, // Lav dipendente
				L(quadro + "012" + colonna + mod1), // reddito lav autonomo
				redditi_diversi,// redditi diversi
				codice_catastale_saldo, // Comune Ultima Residenza 
				data_nascita, // Data Nascita 
				codice_agevolazione, // Codice Agevolazione 
				quadroF + "007001" + mod1, // Dato Agevolazione  
				"", // Dato Agevolazione 2 
				"", // Codice Regione o Estero 
				"", // Codice Regione 
				true, // Addizionale comunale saldo
				quadroF + "007002" + mod1, // Casi particolari 
				numeroFigli,
				L(quadro + "006" + colonna + mod1) // Reddito Impresa 
				);
		addizionaleComunale.liquida();

		codice = quadro + Util.formNum(3, primaRiga+5) + colonna + mod1;
		long ritenuteAttSportive = 0;
		DatiAttivitaSportive das = new DatiAttivitaSportive(doc);
		
		if ( das.calcTotaleCompensi(quadroD) > 0 )
			ritenuteAttSportive = das.calcRitenuteAddComATitoloAcconto(quadroD,quadroF, (indCol==1));

		calcolato =
				L(quadroC + "011001" + mod1) + // Ritenute Addizionale Comunale Lavoro dipendente
				L(quadroC + "012001" + mod1) + // Ritenute Addizionale Comunale Lavoro autonomo
				L(quadroF + "001003" + mod1)+ ritenuteCom + ritenuteAttSportive;

		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato)
			DIA(16, "1018", codice, S(codice), calcolato);

		codice = quadro + Util.formNum(3, primaRiga + 6) + colonna + mod1;
		calcolato = L(quadroF + "003011" + mod1) - L(quadroF + "003012" + mod1) + eccedenzeAnniPrecCom;
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato)
			DIA(16, "1018", codice, S(codice), calcolato);

		codice_agevolazione = 0;
		if (D(quadroF + "007003" + mod1) > 0) //  codice_agevolazione è uguale a 1 se è in presenza di almeno un dato per tale agevolazione
			codice_agevolazione = 1;
		if (I(quadroF + "007004" + mod1) == 1) //  codice_agevolazione è uguale a 2 se c'è il clausola verde
			codice_agevolazione = 2;
		if (I(quadroF + "007004" + mod1) == 2) //  codice_agevolazione è uguale a 3 se c'è il clausola rossa
			codice_agevolazione = 3;

		String codice_imponibile = quadroF + "007003" + mod1;
		
		boolean presenzaCodiceAcconto = new DatiFrontespizio(doc).esisteCampo(IndexDomicilioAcconto.CODCAT.getValue(soggetto));
		
		// Without a municipal code for the advance payment, the advance uses the balance field F
		// 007001 as taxable base.
		if (!presenzaCodiceAcconto)
			codice_imponibile = quadroF + "007001" + mod1;
		
		addizionaleComunale = new AddizionaleComunale(d, doc, quadro, primaRiga + 7, indCol,
				L(quadro + "011" + colonna + mod1), // Indeducibilita' interessi, annualita', mutui 
				L(quadro + "013" + colonna + mod1), // Imposta sostitutiva 
				L(quadro + "071" + colonna + mod1), // Agevolazioni territoriali 
				L(quadro + "001" + colonna + mod1) +//Redditi Terreni
				L(quadro + "002" + colonna + mod1), //Redditi Fabbricati Soggetti a IRPEF

				L(quadro + "003" + colonna + mod1) + // Redditi Fabbricati Soggetti a:Tassazione Separata
				L(quadro + "007" + colonna + mod1), // Cedolare Secca

				totRedditoPensione, // Redditi Pensione
				totRedditoLavDipSezII, // Somme Premi di Risultato  quadro C sezione II
				reddito_lav_dip, // Lav dipendente
				L(quadro + "012" + colonna + mod1), // reddito lav autonomo
				redditi_diversi,// redditi diversi

				codice_catastale_acconto, // Comune Ultima Residenza 
				data_nascita, // Data Nascita 
				codice_agevolazione, // Codice Agevolazione 
				codice_imponibile,		// Dato Agevolazione
				"", // Dato Agevolazione 2 
				quadroF + "006003" + mod1, // Codice Regione o Estero 
				quadroF + "006004" + mod1, // Codice Regione
				false,// Addizionale comunale saldo
				quadroF + "007004" + mod1, // Casi particolari 
				numeroFigli,
				L(quadro + "006" + colonna + mod1) // Reddito Impresa
				);			
		addizionaleComunale.liquida();

		codice = quadro + Util.formNum(3, primaRiga + 8) + colonna + mod1;
		calcolato = L(quadroC + "013001" + mod1);
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato)
			DIA(16, "1017", codice, S(codice), calcolato);

	}
}
