package it.zallavo.entrate.sfe.mod73018.compilazione;

import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

public class Messaggio {

    private int tipoSoggetto;
    
    /**
     * Codice.
     * <br>
     */
    private String codice;
    
    /**
     * Parametro.
     * <br>
     */
    private String parametro;
    
    /**
     * Returns a new instance of this class. <br>
     * 
     * @param cod       Codice diagnostico
     * @param soggetto  Soggetto
     */
    public Messaggio(final String cod, final Soggetto soggetto) {
        super();
        codice = cod;
        
        this.tipoSoggetto= soggetto.getTipo();
    }
    
    /**
     * Returns a new instance of this class. <br>
     * 
     * @param cod         Codice diagnostico
     * @param parametroIn Parametro diagnostico
     * @param soggetto    Soggetto
     */
    public Messaggio(final String cod, final String parametroIn, final Soggetto soggetto) {
        super();
        codice = cod;
        parametro = parametroIn;
        this.tipoSoggetto= soggetto.getTipo();
    }
    
    /**
     * @return Ritorna il codice
     */
    public String getCodice() {
        return codice;
    }
    
    /**
     * @return Ritorna il parametro
     */
    public String getParametro() {
        return parametro;
    }

    /**
     * @return the tipoSoggetto
     */
    public int getTipoSoggetto() {
        return tipoSoggetto;
    }

}
