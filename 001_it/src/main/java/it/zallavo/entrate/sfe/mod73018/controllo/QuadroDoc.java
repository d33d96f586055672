/*
 * Contract for mapping a Soggetto to a section's string value.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

public interface QuadroDoc{
	public String getValore(Soggetto soggetto);
}
