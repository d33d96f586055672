package it.gov.telrelio.specifichetecniche.p7318.sco.p73;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _ElencoFonti_QNAME = new QName("urn:www.telrelio.gov.it:specificheTecniche:sco:p73", "ElencoFonti");

    /**
     * JAXB may create the registry reflectively to call its element factory methods, which needs
     * this public no-argument constructor; the class holds no instance state, so any instance
     * behaves the same.
     */
    public ObjectFactory() {
    }

    /**
     * The pattern for all no-argument factories below: a fresh object whose fields hold only what
     * its own constructor sets, with no link to any parent object. The caller must attach it to
     * whatever structure it belongs in before marshalling.
     */
    public DatiContabiliType createDatiContabiliType() {
        return new DatiContabiliType();
    }

    public ModuloFamiliariType createModuloFamiliariType() {
        return new ModuloFamiliariType();
    }

    public DatiCatastaliType createDatiCatastaliType() {
        return new DatiCatastaliType();
    }

    public PrimoModuloCreditiImpostaType createPrimoModuloCreditiImpostaType() {
        return new PrimoModuloCreditiImpostaType();
    }

    public AccontiRitenuteType createAccontiRitenuteType() {
        return new AccontiRitenuteType();
    }

    /**
     * The call needs no AccontiRitenuteType instance, so Modulo is a static nested class. The
     * result stands alone until the caller adds it to an AccontiRitenuteType. The method name
     * joins outer and inner simple names to keep it unique among the factories.
     */
    public AccontiRitenuteType.Modulo createAccontiRitenuteTypeModulo() {
        return new AccontiRitenuteType.Modulo();
    }

    public ModuloLavoroDipType createModuloLavoroDipType() {
        return new ModuloLavoroDipType();
    }

    /**
     * DocumentoP73Type has a nested EsitiContabili class with its own factory further down;
     * creating the outer object here does not create that nested part.
     */
    public DocumentoP73Type createDocumentoP73Type() {
        return new DocumentoP73Type();
    }

    public PrimoModuloPLType createPrimoModuloPLType() {
        return new PrimoModuloPLType();
    }

    /**
     * The first of three nesting levels under PrimoModuloPLType. Prospetto, its
     * LiquidazioneImposte and that class's own nested classes each need a separate factory call
     * and explicit attachment by the caller.
     */
    public PrimoModuloPLType.Prospetto createPrimoModuloPLTypeProspetto() {
        return new PrimoModuloPLType.Prospetto();
    }

    /**
     * Two levels deep: the name chains PrimoModuloPL, Prospetto and LiquidazioneImposte so the
     * factory name maps one to one onto the nested class path.
     */
    public PrimoModuloPLType.Prospetto.LiquidazioneImposte createPrimoModuloPLTypeProspettoLiquidazioneImposte() {
        return new PrimoModuloPLType.Prospetto.LiquidazioneImposte();
    }

    public SezioneDatiCatastaliRecuperoPatrimonioEdilizioType createSezioneDatiCatastaliRecuperoPatrimonioEdilizioType() {
        return new SezioneDatiCatastaliRecuperoPatrimonioEdilizioType();
    }

    public AccontiAltriDatiType createAccontiAltriDatiType() {
        return new AccontiAltriDatiType();
    }

    public EsitoRichiestaType createEsitoRichiestaType() {
        return new EsitoRichiestaType();
    }

    /**
     * Unlike ElencoFontiType, no JAXBElement factory is declared in this class for Fornitura, so
     * this registry gives it no element name of its own.
     */
    public Fornitura createFornitura() {
        return new Fornitura();
    }

    public IntestazioneP73Type createIntestazioneP73Type() {
        return new IntestazioneP73Type();
    }

    /**
     * Sintetico730 likewise gets only a plain instance factory here, with no element declaration
     * in this registry.
     */
    public Sintetico730 createSintetico730() {
        return new Sintetico730();
    }

    public DatiAnagraficiType createDatiAnagraficiType() {
        return new DatiAnagraficiType();
    }

    /**
     * Returns the bare value object without an element name; use createElencoFonti at the end of
     * the class when the value must be marshalled as the ElencoFonti element itself.
     */
    public ElencoFontiType createElencoFontiType() {
        return new ElencoFontiType();
    }

    public TassazioneSeparataType createTassazioneSeparataType() {
        return new TassazioneSeparataType();
    }

    public ContributoSolidarietaType createContributoSolidarietaType() {
        return new ContributoSolidarietaType();
    }

    public DomicilioFiscaleType createDomicilioFiscaleType() {
        return new DomicilioFiscaleType();
    }

    public DeduzioniType createDeduzioniType() {
        return new DeduzioniType();
    }

    public CreditoType createCreditoType() {
        return new CreditoType();
    }

    public PrimoModuloOneriType createPrimoModuloOneriType() {
        return new PrimoModuloOneriType();
    }

    public ElementoIntegrativoType createElementoIntegrativoType() {
        return new ElementoIntegrativoType();
    }

    public ResiduoCreditoCompensAnnoImpostaType createResiduoCreditoCompensAnnoImpostaType() {
        return new ResiduoCreditoCompensAnnoImpostaType();
    }

    public SoggettoFiscale730Type createSoggettoFiscale730Type() {
        return new SoggettoFiscale730Type();
    }

    /**
     * ProspettoType is a top-level class distinct from the nested PrimoModuloPLType.Prospetto; the
     * two factories return unrelated types despite the shared simple name.
     */
    public ProspettoType createProspettoType() {
        return new ProspettoType();
    }

    public ImposteRimborsateType createImposteRimborsateType() {
        return new ImposteRimborsateType();
    }

    public DetrazioneCreditiType createDetrazioneCreditiType() {
        return new DetrazioneCreditiType();
    }

    public PrimoModuloLavoroDipType createPrimoModuloLavoroDipType() {
        return new PrimoModuloLavoroDipType();
    }

    public CreditiF24Type createCreditiF24Type() {
        return new CreditiF24Type();
    }

    public RedditoEredeType createRedditoEredeType() {
        return new RedditoEredeType();
    }

    public EsenzioneBonusType createEsenzioneBonusType() {
        return new EsenzioneBonusType();
    }

    public PremiRisultatoType createPremiRisultatoType() {
        return new PremiRisultatoType();
    }

    public CedolareSeccaType createCedolareSeccaType() {
        return new CedolareSeccaType();
    }

    public AltriRedditiType createAltriRedditiType() {
        return new AltriRedditiType();
    }

    public SpeseRateizzateAnniPrecedentiType createSpeseRateizzateAnniPrecedentiType() {
        return new SpeseRateizzateAnniPrecedentiType();
    }

    public AcquistoCostruzioneAbitLocazione createAcquistoCostruzioneAbitLocazione() {
        return new AcquistoCostruzioneAbitLocazione();
    }

    public DomandaAccatastamentoType createDomandaAccatastamentoType() {
        return new DomandaAccatastamentoType();
    }

    public SpeseRateizzateType createSpeseRateizzateType() {
        return new SpeseRateizzateType();
    }

    public AltriRedditiDiversiType createAltriRedditiDiversiType() {
        return new AltriRedditiDiversiType();
    }

    public ModuloOneriType createModuloOneriType() {
        return new ModuloOneriType();
    }

    public SezioneAltriReddType createSezioneAltriReddType() {
        return new SezioneAltriReddType();
    }

    public AltriRedditiLavoroAutonomoType createAltriRedditiLavoroAutonomoType() {
        return new AltriRedditiLavoroAutonomoType();
    }

    public CasellaAccontoType createCasellaAccontoType() {
        return new CasellaAccontoType();
    }

    public EsitoLiquidazioneType createEsitoLiquidazioneType() {
        return new EsitoLiquidazioneType();
    }

    public CredErogazioneCulturaType createCredErogazioneCulturaType() {
        return new CredErogazioneCulturaType();
    }

    public OpzioneProduttivitaType createOpzioneProduttivitaType() {
        return new OpzioneProduttivitaType();
    }

    public DetrazioniType createDetrazioniType() {
        return new DetrazioniType();
    }

    public RitenuteLavoroDipType createRitenuteLavoroDipType() {
        return new RitenuteLavoroDipType();
    }

    public SpeseArredoGiovaniCoppieType createSpeseArredoGiovaniCoppieType() {
        return new SpeseArredoGiovaniCoppieType();
    }

    public ModuloFabbricatoType createModuloFabbricatoType() {
        return new ModuloFabbricatoType();
    }

    public IvaAcquistoAbitazioneType createIvaAcquistoAbitazioneType() {
        return new IvaAcquistoAbitazioneType();
    }

    public FondoPensioneDipendentiPubbliciType createFondoPensioneDipendentiPubbliciType() {
        return new FondoPensioneDipendentiPubbliciType();
    }

    public PremiRisultatoModuloType createPremiRisultatoModuloType() {
        return new PremiRisultatoModuloType();
    }

    public ContributiPrevidenzaComplementareType createContributiPrevidenzaComplementareType() {
        return new ContributiPrevidenzaComplementareType();
    }

    public PeriodoDiLavoroType createPeriodoDiLavoroType() {
        return new PeriodoDiLavoroType();
    }

    public AltriOneriType createAltriOneriType() {
        return new AltriOneriType();
    }

    public OneriNonAbbattutiType createOneriNonAbbattutiType() {
        return new OneriNonAbbattutiType();
    }

    public Frontespizio730Type createFrontespizio730Type() {
        return new Frontespizio730Type();
    }

    public DatiRegistrazioneAccatastamentoRecuperoPatrimonioEdilizioType createDatiRegistrazioneAccatastamentoRecuperoPatrimonioEdilizioType() {
        return new DatiRegistrazioneAccatastamentoRecuperoPatrimonioEdilizioType();
    }

    public AltreRitenuteType createAltreRitenuteType() {
        return new AltreRitenuteType();
    }

    public CreditoNegoziazioneType createCreditoNegoziazioneType() {
        return new CreditoNegoziazioneType();
    }

    public SpeseArredoType createSpeseArredoType() {
        return new SpeseArredoType();
    }

    public AltreSpeseType createAltreSpeseType() {
        return new AltreSpeseType();
    }

    public CreditiImpostaAltriSismaAbruzzoType createCreditiImpostaAltriSismaAbruzzoType() {
        return new CreditiImpostaAltriSismaAbruzzoType();
    }

    /**
     * FamiliariType is top level and separate from ModuloFamiliariType.Familiari further down,
     * which has its own factory.
     */
    public FamiliariType createFamiliariType() {
        return new FamiliariType();
    }

    public RedditiRitenuteType createRedditiRitenuteType() {
        return new RedditiRitenuteType();
    }

    public AddizionaliType createAddizionaliType() {
        return new AddizionaliType();
    }

    public PrimoModuloAccontiRitenuteType createPrimoModuloAccontiRitenuteType() {
        return new PrimoModuloAccontiRitenuteType();
    }

    public RiepilogoRedditiType createRiepilogoRedditiType() {
        return new RiepilogoRedditiType();
    }

    public DatiConiugeType createDatiConiugeType() {
        return new DatiConiugeType();
    }

    public PrimoModuloFamiliariType createPrimoModuloFamiliariType() {
        return new PrimoModuloFamiliariType();
    }

    public DatiAltreDetrazioniModuloType createDatiAltreDetrazioniModuloType() {
        return new DatiAltreDetrazioniModuloType();
    }

    public ModuloCreditoNegoziazioneType createModuloCreditoNegoziazioneType() {
        return new ModuloCreditoNegoziazioneType();
    }

    public CreditoErogazioniCulturaType createCreditoErogazioniCulturaType() {
        return new CreditoErogazioniCulturaType();
    }

    public DatiCatastaliRecuperoPatrimonioEdilizioType createDatiCatastaliRecuperoPatrimonioEdilizioType() {
        return new DatiCatastaliRecuperoPatrimonioEdilizioType();
    }

    public CreditiImpostaFondiPensioneType createCreditiImpostaFondiPensioneType() {
        return new CreditiImpostaFondiPensioneType();
    }

    public DeduzioniModuloType createDeduzioniModuloType() {
        return new DeduzioniModuloType();
    }

    public CreditoErogazioniScuolaType createCreditoErogazioniScuolaType() {
        return new CreditoErogazioniScuolaType();
    }

    public InquiliniAbitazionePrincipaleType createInquiliniAbitazionePrincipaleType() {
        return new InquiliniAbitazionePrincipaleType();
    }

    public DatiAltreDetrazioniType createDatiAltreDetrazioniType() {
        return new DatiAltreDetrazioniType();
    }

    public FabbricatoAgevType createFabbricatoAgevType() {
        return new FabbricatoAgevType();
    }

    public ModuloTerrenoType createModuloTerrenoType() {
        return new ModuloTerrenoType();
    }

    public GiorniPercentualeType createGiorniPercentualeType() {
        return new GiorniPercentualeType();
    }

    public DebitoType createDebitoType() {
        return new DebitoType();
    }

    public CreditoStatoType createCreditoStatoType() {
        return new CreditoStatoType();
    }

    public DetrazioniCanoniLocazioneType createDetrazioniCanoniLocazioneType() {
        return new DetrazioniCanoniLocazioneType();
    }

    public ModuloAltriRedditiType createModuloAltriRedditiType() {
        return new ModuloAltriRedditiType();
    }

    public AssegnoConiugeType createAssegnoConiugeType() {
        return new AssegnoConiugeType();
    }

    public AltriDatiType createAltriDatiType() {
        return new AltriDatiType();
    }

    public RedditiFabbricatiType createRedditiFabbricatiType() {
        return new RedditiFabbricatiType();
    }

    public BonusIrpefType createBonusIrpefType() {
        return new BonusIrpefType();
    }

    public LocazioniBreviType createLocazioniBreviType() {
        return new LocazioniBreviType();
    }

    public DettaglioType createDettaglioType() {
        return new DettaglioType();
    }

    public OneriType createOneriType() {
        return new OneriType();
    }

    public AltriRedditiDiversiDetrType createAltriRedditiDiversiDetrType() {
        return new AltriRedditiDiversiDetrType();
    }

    public ResiduoCreditoCompensType createResiduoCreditoCompensType() {
        return new ResiduoCreditoCompensType();
    }

    public ConguaglioType createConguaglioType() {
        return new ConguaglioType();
    }

    public EccedenzeType createEccedenzeType() {
        return new EccedenzeType();
    }

    public RedditiTassazioneSeparataType createRedditiTassazioneSeparataType() {
        return new RedditiTassazioneSeparataType();
    }

    public AltriRedditiAssLavType createAltriRedditiAssLavType() {
        return new AltriRedditiAssLavType();
    }

    public DetrazioniModuloType createDetrazioniModuloType() {
        return new DetrazioniModuloType();
    }

    public NRateType createNRateType() {
        return new NRateType();
    }

    public DettaglioFonteType createDettaglioFonteType() {
        return new DettaglioFonteType();
    }

    public SpeseLeasingType createSpeseLeasingType() {
        return new SpeseLeasingType();
    }

    public ModuloPLType createModuloPLType() {
        return new ModuloPLType();
    }

    public MisuraAccontiType createMisuraAccontiType() {
        return new MisuraAccontiType();
    }

    public RedditiRitenuteSpeseType createRedditiRitenuteSpeseType() {
        return new RedditiRitenuteSpeseType();
    }

    /**
     * Like the others, this returns a new instance on every call; nothing is cached or reused, so
     * two calls never hand out the same object.
     */
    public RedditiErediLegatariType createRedditiErediLegatariType() {
        return new RedditiErediLegatariType();
    }

    public DatiPrimoFiglioType createDatiPrimoFiglioType() {
        return new DatiPrimoFiglioType();
    }

    public AccontiIrpefAnnoImpostaType createAccontiIrpefAnnoImpostaType() {
        return new AccontiIrpefAnnoImpostaType();
    }

    public RedditiTerreniType createRedditiTerreniType() {
        return new RedditiTerreniType();
    }

    public InterventoRecuperoPatrimonioEdilizioType createInterventoRecuperoPatrimonioEdilizioType() {
        return new InterventoRecuperoPatrimonioEdilizioType();
    }

    public ModuloCreditiImpostaType createModuloCreditiImpostaType() {
        return new ModuloCreditiImpostaType();
    }

    public RedditiCapitaleType createRedditiCapitaleType() {
        return new RedditiCapitaleType();
    }

    public CreditoVideosorveglianzaType createCreditoVideosorveglianzaType() {
        return new CreditoVideosorveglianzaType();
    }

    public CredImpEsteroType createCredImpEsteroType() {
        return new CredImpEsteroType();
    }

    public IncrementoProduttivitaType createIncrementoProduttivitaType() {
        return new IncrementoProduttivitaType();
    }

    public AltriRedditiUtiliType createAltriRedditiUtiliType() {
        return new AltriRedditiUtiliType();
    }

    public AltreDetrazioniType createAltreDetrazioniType() {
        return new AltreDetrazioniType();
    }

    public LavoroDipendenteType createLavoroDipendenteType() {
        return new LavoroDipendenteType();
    }

    public AcoontiCompensatiInternType createAcoontiCompensatiInternType() {
        return new AcoontiCompensatiInternType();
    }

    public Dati730IntegrativoType createDati730IntegrativoType() {
        return new Dati730IntegrativoType();
    }

    public RedditiLavoroDipType createRedditiLavoroDipType() {
        return new RedditiLavoroDipType();
    }

    public FonteType createFonteType() {
        return new FonteType();
    }

    public FabbricatoOrdType createFabbricatoOrdType() {
        return new FabbricatoOrdType();
    }

    public InterventoRisparmioEnergeticoType createInterventoRisparmioEnergeticoType() {
        return new InterventoRisparmioEnergeticoType();
    }

    public ProspettoLiquidazioneType createProspettoLiquidazioneType() {
        return new ProspettoLiquidazioneType();
    }

    public ImpostaNettaType createImpostaNettaType() {
        return new ImpostaNettaType();
    }

    public RitenuteAccontiSospesiType createRitenuteAccontiSospesiType() {
        return new RitenuteAccontiSospesiType();
    }

    public DatiContrattoType createDatiContrattoType() {
        return new DatiContrattoType();
    }

    public SoglieEsenzioneType createSoglieEsenzioneType() {
        return new SoglieEsenzioneType();
    }

    public TerrenoType createTerrenoType() {
        return new TerrenoType();
    }

    public ImpostaLordaType createImpostaLordaType() {
        return new ImpostaLordaType();
    }

    public DatiNascitaPFType createDatiNascitaPFType() {
        return new DatiNascitaPFType();
    }

    public EccedenzeOltreAnnoType createEccedenzeOltreAnnoType() {
        return new EccedenzeOltreAnnoType();
    }

    public CreditoImmobileSismaAbruzzoType createCreditoImmobileSismaAbruzzoType() {
        return new CreditoImmobileSismaAbruzzoType();
    }

    public CreditiImpostaRedditiEsteriType createCreditiImpostaRedditiEsteriType() {
        return new CreditiImpostaRedditiEsteriType();
    }

    public RestituzioneSommeType createRestituzioneSommeType() {
        return new RestituzioneSommeType();
    }

    public CreditiImpostaFabbicatiType createCreditiImpostaFabbicatiType() {
        return new CreditiImpostaFabbicatiType();
    }

    public CreditiImpostaType createCreditiImpostaType() {
        return new CreditiImpostaType();
    }

    public DatiFamiliareType createDatiFamiliareType() {
        return new DatiFamiliareType();
    }

    public AnagraficaType createAnagraficaType() {
        return new AnagraficaType();
    }

    public EsenzioneAddComunaleType createEsenzioneAddComunaleType() {
        return new EsenzioneAddComunaleType();
    }

    /**
     * The last factory for a top-level class. The methods after it build static nested classes,
     * grouped after all top-level ones.
     */
    public ResiduoFabbricatiType createResiduoFabbricatiType() {
        return new ResiduoFabbricatiType();
    }

    /**
     * Nested classes are reached through their outer class name. The returned QuadroD is
     * independent of any DatiContabiliType until the caller stores it in one.
     */
    public DatiContabiliType.QuadroD createDatiContabiliTypeQuadroD() {
        return new DatiContabiliType.QuadroD();
    }

    /**
     * ModuloFamiliariType has two nested classes, PrimoFiglio and Familiari, each needing its own
     * call and attachment.
     */
    public ModuloFamiliariType.PrimoFiglio createModuloFamiliariTypePrimoFiglio() {
        return new ModuloFamiliariType.PrimoFiglio();
    }

    public ModuloFamiliariType.Familiari createModuloFamiliariTypeFamiliari() {
        return new ModuloFamiliariType.Familiari();
    }

    public DatiCatastaliType.Particella createDatiCatastaliTypeParticella() {
        return new DatiCatastaliType.Particella();
    }

    /**
     * PrimoModuloCreditiImpostaType.CreditiImpostaFondiPensione is a different class from the
     * top-level CreditiImpostaFondiPensioneType built earlier. Picking the wrong factory gives an
     * object of the wrong type for the field it is meant to fill.
     */
    public PrimoModuloCreditiImpostaType.CreditiImpostaFondiPensione createPrimoModuloCreditiImpostaTypeCreditiImpostaFondiPensione() {
        return new PrimoModuloCreditiImpostaType.CreditiImpostaFondiPensione();
    }

    public PrimoModuloCreditiImpostaType.CreditoPrimaCasaSismaAbruzzo createPrimoModuloCreditiImpostaTypeCreditoPrimaCasaSismaAbruzzo() {
        return new PrimoModuloCreditiImpostaType.CreditoPrimaCasaSismaAbruzzo();
    }

    public PrimoModuloCreditiImpostaType.CreditoIncrementoOccupazione createPrimoModuloCreditiImpostaTypeCreditoIncrementoOccupazione() {
        return new PrimoModuloCreditiImpostaType.CreditoIncrementoOccupazione();
    }

    /**
     * Three levels deep under AccontiRitenuteType and Modulo. This Pignoramento is a different
     * class from AccontiAltriDatiType.Pignoramento below, and only the outer-path prefix in the
     * method names tells them apart.
     */
    public AccontiRitenuteType.Modulo.Pignoramento createAccontiRitenuteTypeModuloPignoramento() {
        return new AccontiRitenuteType.Modulo.Pignoramento();
    }

    public ModuloLavoroDipType.BonusIrpef createModuloLavoroDipTypeBonusIrpef() {
        return new ModuloLavoroDipType.BonusIrpef();
    }

    public DocumentoP73Type.EsitiContabili createDocumentoP73TypeEsitiContabili() {
        return new DocumentoP73Type.EsitiContabili();
    }

    /**
     * ProspettoRideterminato is nested directly in PrimoModuloPLType, beside Prospetto rather than
     * inside it, hence the shorter name chain than the LiquidazioneImposte factories.
     */
    public PrimoModuloPLType.ProspettoRideterminato createPrimoModuloPLTypeProspettoRideterminato() {
        return new PrimoModuloPLType.ProspettoRideterminato();
    }

    /**
     * The deepest nesting in this class, four names from PrimoModuloPLType down to
     * EsitoAddRegionale; it and the next two factories all live inside LiquidazioneImposte.
     */
    public PrimoModuloPLType.Prospetto.LiquidazioneImposte.EsitoAddRegionale createPrimoModuloPLTypeProspettoLiquidazioneImposteEsitoAddRegionale() {
        return new PrimoModuloPLType.Prospetto.LiquidazioneImposte.EsitoAddRegionale();
    }

    public PrimoModuloPLType.Prospetto.LiquidazioneImposte.EsitoAddComunale createPrimoModuloPLTypeProspettoLiquidazioneImposteEsitoAddComunale() {
        return new PrimoModuloPLType.Prospetto.LiquidazioneImposte.EsitoAddComunale();
    }

    public PrimoModuloPLType.Prospetto.LiquidazioneImposte.AccontoAddComunale createPrimoModuloPLTypeProspettoLiquidazioneImposteAccontoAddComunale() {
        return new PrimoModuloPLType.Prospetto.LiquidazioneImposte.AccontoAddComunale();
    }

    /**
     * The nested class shares its simple name with the top-level
     * DatiCatastaliRecuperoPatrimonioEdilizioType minus the suffix, but the two are separate types
     * with separate factories.
     */
    public SezioneDatiCatastaliRecuperoPatrimonioEdilizioType.DatiCatastaliRecuperoPatrimonioEdilizio createSezioneDatiCatastaliRecuperoPatrimonioEdilizioTypeDatiCatastaliRecuperoPatrimonioEdilizio() {
        return new SezioneDatiCatastaliRecuperoPatrimonioEdilizioType.DatiCatastaliRecuperoPatrimonioEdilizio();
    }

    /**
     * Builds the Pignoramento nested in AccontiAltriDatiType, not the one under
     * AccontiRitenuteType.Modulo.
     */
    public AccontiAltriDatiType.Pignoramento createAccontiAltriDatiTypePignoramento() {
        return new AccontiAltriDatiType.Pignoramento();
    }

    /**
     * The last nested-class factory; AnagraficaContribuente is independent of any
     * EsitoRichiestaType until attached, and differs from the top-level AnagraficaType.
     */
    public EsitoRichiestaType.AnagraficaContribuente createEsitoRichiestaTypeAnagraficaContribuente() {
        return new EsitoRichiestaType.AnagraficaContribuente();
    }

    /**
     * This annotation binds the global element ElencoFonti in this namespace to ElencoFontiType.
     * Unmarshalling such an element therefore yields a JAXBElement<ElencoFontiType>, whose
     * getValue gives the object. Marshalling needs the wrapper returned here unless the caller
     * builds an equal one.
     */
    @XmlElementDecl(namespace = "urn:www.telrelio.gov.it:specificheTecniche:sco:p73", name = "ElencoFonti")
    public JAXBElement<ElencoFontiType> createElencoFonti(ElencoFontiType value) {
        // The arguments are the shared element name, the declared value class and a null scope,
        // which JAXBElement treats as a global, not class-scoped, declaration. The given value
        // becomes the element content. For example, createElencoFonti(createElencoFontiType())
        // yields an element named ElencoFonti in the p73 namespace with empty content.
        return new JAXBElement<ElencoFontiType>(_ElencoFonti_QNAME, ElencoFontiType.class, null, value);
    }

}
