package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.liquidatori.v2.Liquidatore;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.calcolo.DatiFrontespizio;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexCasella;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.IndexSostituto;

/**
 * Controllo dell'allegato 730-4, il prospetto di liquidazione consegnato al sostituto d'imposta
 * del campo 63 che effettua il conguaglio.
 * <p>
 * Con il sostituto (caselle 146 e 147 non entrambe impostate) il destinatario non puo' essere
 * l'Agenzia, che non effettua conguagli (2862). La casella 199, assenza del record M del 730-4,
 * la indica solo l'intermediario (fornitore diverso dal tipo web) per un 730-4 da consegnare a
 * un sostituto diverso dall'INPS, che lo riceve sempre (2863).
 */
public class Allegato7304 extends Liquidatore implements Costanti730, IndexCasella, IndexSostituto {

	int tipoFornitore;

	public Allegato7304(Trace d, ContenutoDocumento doc, int tipoFornitore) {
		super(d, doc);
		this.tipoFornitore = tipoFornitore;
	}

	@Override
	protected void liquidaComponente() {
		DatiFrontespizio dati = new DatiFrontespizio(doc);
		// There is no substitute only when both flags are set. If either flag is missing, the
		// substitute's fiscal code is checked.
		boolean senzaSostituto = dati.isModNoSost() && dati.isDipNoSost();
		String cfSostituto = dati.getCfSostituto();

		// The fiscal code must not be null whenever a substitute is present, because equals is
		// called on it.
		if (!senzaSostituto && cfSostituto.equals(VALUE_CF_AGENZIA)) {
			DIA(d.getInf().BLOCCANTE_NO_BP, "2862", dati.getCodiceCampo(SOST_CF), cfSostituto, "");
		}

		// The absent record M is reported for a web supplier, with no substitute, or with
		// VALUE_CF_INPS as substitute. The fiscal code is read only when the earlier tests fail.
		if (dati.isRecMAssente()
				&& (tipoFornitore == VALUE_TIPO_FORN_WEB || senzaSostituto || cfSostituto.equals(VALUE_CF_INPS))) {
			DIA(d.getInf().CONFERMA, "2863", dati.getCodiceCampo(ASSENZARECM), dati.S(ASSENZARECM), "");
		}
	}
}
