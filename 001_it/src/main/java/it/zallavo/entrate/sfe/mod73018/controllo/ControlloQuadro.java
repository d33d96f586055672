package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sco.liquidatori.v2.Liquidatore;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiQuadro;

/**
 * Base for checks on one section of one subject. Field codes are section, three-digit row,
 * three-digit column and an eight-digit module.
 */
public abstract class ControlloQuadro extends Liquidatore {
    
    /**
     * numero caratteri utilizzato per modolare i codici di campo
     */
	public static final int MOD_LENGTH = 8;
	
	/**
	 * stringa modello numero 1
	 */
	public static final String mod1 = Util.formNum(MOD_LENGTH, 1);

	/**
     * riferimento al quadro oggetto del controllo
     */
    protected String quadro;

    /**
     * riferimento al soggetto oggetto del controllo
     */
    protected Soggetto soggetto;    
	
    /**
     * Istanza di dati quadro per semplificare accesso ai dati
     */
    protected DatiQuadro datiContabili;

    /**
     * @param t traccia dell'esecuzione
     * @param doc contenuto documento
     * @param idQuadro riferimento al quadro oggetto del controllo
     * @param soggetto riferimento al soggetto oggetto del controllo
     */
    protected ControlloQuadro(Trace t, ContenutoDocumento doc, QuadroDoc idQuadro, Soggetto soggetto) {
        // The section code is taken from the subject, so the same QuadroDoc gives a different code
        // for the declarant and the spouse.
        this(t , doc, idQuadro.getValore(soggetto), soggetto);
    }

    /**
     * @param t traccia dell'esecuzione
     * @param doc contenuto documento
     * @param quadro riferimento al quadro oggetto del controllo
     * @param soggetto riferimento al soggetto oggetto del controllo
     */
    protected ControlloQuadro(Trace t, ContenutoDocumento doc, String quadro, Soggetto soggetto) {
        super(t, doc);
        this.quadro = quadro;
        this.soggetto = soggetto;
        // Builds its own DatiQuadro on the section; the other constructors accept one from the
        // caller.
        this.datiContabili = new DatiQuadro(doc, quadro);
    }

    /**
     * @param t traccia dell'esecuzione
     * @param doc contenuto documento
     * @param idQuadro riferimento al quadro oggetto del controllo
     * @param datiQuadro dati del quadro da utilizzare
     * @param soggetto riferimento al soggetto oggetto del controllo
     */
    protected ControlloQuadro(Trace t, ContenutoDocumento doc, QuadroDoc idQuadro, DatiQuadro datiQuadro, Soggetto soggetto) {
        // Uses the DatiQuadro supplied by the caller, which the creaCodice helpers then rely on.
        this(t , doc, idQuadro.getValore(soggetto), datiQuadro, soggetto);
    }
    
    /**
     * @param t traccia dell'esecuzione
     * @param doc contenuto documento
     * @param quadro riferimento al quadro oggetto del controllo
     * @param datiQuadro dati del quadro da utilizzare
     * @param soggetto riferimento al soggetto oggetto del controllo
     */
    protected ControlloQuadro(Trace t, ContenutoDocumento doc, String quadro, DatiQuadro datiQuadro, Soggetto soggetto) {
        super(t, doc);
        this.quadro = quadro;
        this.soggetto = soggetto;
        this.datiContabili = datiQuadro;
    }

    protected boolean isSoggettoDichiarante() {
        if (soggetto == Soggetto.DIC) {
            return true;
        }
        return false;
    }
    
    @Override
    protected abstract void liquidaComponente();

    
    /**
     * All code builders delegate to datiContabili, so its section and format apply.
     */
    protected String creaCodice(String idQuadro, int riga, int colonna, int modulo) {
        return datiContabili.creaCodice(idQuadro, riga, colonna, modulo);
    }

    protected String creaCodice(String idQuadro, int riga, int colonna, String modulo) {
        return datiContabili.creaCodice(idQuadro, riga, colonna, modulo);
    }
    
    protected String creaCodiceMod1(String idQuadro, int riga, int colonna) {
        return datiContabili.creaCodice(idQuadro, riga, colonna,mod1);
    }
    
    protected String creaCodiceQuadro(int riga, int colonna, int modulo) {
        return datiContabili.creaCodiceQuadro(riga, colonna, modulo);
    }
    protected String creaCodiceQuadro(int riga, int colonna, String modulo) {
        return datiContabili.creaCodiceQuadro(riga, colonna, modulo);
    }
    protected String creaCodiceQuadroMod1(int riga, int colonna) {
        return datiContabili.creaCodiceQuadro(riga, colonna, mod1);
    }
    

    /**
     * controlla assenza campo in esame
     * 
     * @param codiceCampo codice del campo da ricercare nel documento
     * @param rcErrore codice di informazione da segnalare nel caso di errore
     * @return <code>true</code> se il campo indicato NON esiste nel documento
     */
    protected boolean assenzaCampo(String codiceCampo, int rcErrore) {
        // Reports 1016 with rcErrore and returns true only when the field is missing.
        if (!doc.esisteCampo(codiceCampo)) {
            DIA(rcErrore, "1016", codiceCampo, "", "");
            return true;
        }
        return false;
    }

}
