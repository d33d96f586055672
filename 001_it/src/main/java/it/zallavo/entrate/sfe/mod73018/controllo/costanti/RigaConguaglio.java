package it.zallavo.entrate.sfe.mod73018.controllo.costanti;

/**
 * Row indexes of the settlement section, contiguous from 161 to 164.
 */
public interface RigaConguaglio {

    /**
     * Indice rigo Da trattenere
     */
    public static final int CONG_TRATTENERE = 161;

    /**
     * Indice rigo Da versare con F24
     */
    public static final int CONG_VERSARE_F24 = 162;

    /**
     * Indice rigo Da rimborsare con le competenze
     */
    public static final int CONG_RIMBORSARE = 163;

    /**
     * Indice rigo Non rimborsabili da parte del sostituto
     */
    public static final int CONG_RIMBORSARE_AE = 164;
}
