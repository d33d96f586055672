/*
 * Holds three long amounts (saldo plus first acconto, second acconto and credito) together with a
 * document map from string to string. The constructor stores the map reference as given, and
 * getDocumentoMap returns that same instance, so changes made through either side are seen by the
 * other.
 */
package it.zallavo.entrate.sfe.mod73018.compilazione;

import java.util.Map;

/**
 * Classe che contiene il saldo e primo acconto, il secondo acconto, il credito
 * e la mappa del documento.
 */
public class Imposte {
    
    private long saldoPrimoAcconto;
    private long secondoAcconto;
    private long credito;
    /**
     * Package-private and not final, so classes in this package can replace the map after
     * construction.
     */
    Map<String,String> documentoMap;

    public Imposte( final long saldoPrimoAcconto, final long secondoAcconto, final long credito, final Map<String, String> documentoMap ) {
        super();
        this.saldoPrimoAcconto = saldoPrimoAcconto;
        this.secondoAcconto = secondoAcconto;
        this.credito = credito;
        this.documentoMap = documentoMap;
    }
    
    public long getSaldoPrimoAcconto() {
        return saldoPrimoAcconto;
    }
    
    public long getSecondoAcconto() {
        return secondoAcconto;
    }
    
    public long getCredito() {
        return credito;
    }

    public Map<String, String> getDocumentoMap() {
        return documentoMap;
    }

}
