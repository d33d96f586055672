package it.zallavo.entrate.sfe.documento.v2;

import it.zallavo.entrate.sco.resources.v2.RecordParser;
import it.zallavo.entrate.sfe.diagnostica.v2.DocErrorCode;
import it.zallavo.entrate.sfe.diagnostica.v2.DocException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Conversion between a document map and its content. Keys: "#B" + 3 digits for record-B field n
 * ("#B002"), 16-character codes for quadro fields, any other key ("#A001".."#A005", "UID") is kept
 * as it is. Values are kept as they are, so a map comes back unchanged; null values are dropped.
 */
public class DocManager {

	/**
	 * @param modello modello del documento ("73018"); the layout of the keys is the same for every
	 *            model
	 */
	public ContenutoDocumento getContenutoFromMap(Map<String, String> map, String modello) throws DocException {
		if (map == null) {
			throw new DocException(DocErrorCode.MAP_ERR, "mappa del documento " + modello + " assente");
		}
		ContenutoDocumento contenuto = new ContenutoDocumento(new RecordParser(), new Dichiarazione());
		for (Map.Entry<String, String> voce : map.entrySet()) {
			String chiave = voce.getKey();
			String valore = voce.getValue();
			// Entries with null values are skipped, so they are missing from the map that
			// getMapFromContenuto builds.
			if (valore == null) {
				continue;
			}
			if (chiave.startsWith("#B")) {
				// Dropping "#" gives a record-B code: "#B002" becomes "B002", which is 2. "#B000"
				// and "#BX" give 0 and are refused.
				int index = ContenutoDocumento.indiceRecordB(chiave.substring(1));
				if (index == 0) {
					throw new DocException(DocErrorCode.MAP_ERR, "chiave non valida: " + chiave);
				}
				contenuto.recB.impostaValore(valore, index);
			} else if (chiave.length() == 16 && !chiave.startsWith("#")) {
				contenuto.dich.addField(new Campo(chiave, valore));
			} else {
				contenuto.altriDati.put(chiave, valore);
			}
		}
		return contenuto;
	}

	/** Other keys first, then record B in field order, then quadro fields in code order. */
	public Map<String, String> getMapFromContenuto(ContenutoDocumento contenuto) {
		// Starting from a copy of altriDati puts those keys first, in their original order.
		Map<String, String> map = new LinkedHashMap<String, String>(contenuto.altriDati);
		RecordParser recB = contenuto.getRecB();
		for (int index : recB.getIndici()) {
			// %03d pads the index: 2 gives "#B002". Indexes from 1000 up give four digits.
			map.put("#B" + String.format("%03d", index), recB.prendiValore(index));
		}
		// The prefix "" takes every quadro field, in code order.
		for (Campo campo : contenuto.getDich().ricavaCampoDaQuadro("")) {
			map.put(campo.getCodice(), campo.getValore());
		}
		return map;
	}
}
