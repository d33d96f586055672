package it.smi.adex.itvatdeclaration.xml;

import it.smi.adex.utils.adexutils.SettingsUtils;

import java.io.File;
import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Esempio della parte svolta dall'applicazione ospite: prepara la cartella di lavoro e quella di
 * destinazione, crea l'XML IVP per i progressivi e il periodo dati e, se la creazione riesce,
 * registra il file sui progressivi.
 * 
 * Uso: EsportaIVP progid[,progid...] daMese aMese trimestre anno [dataImpegno ddMMyyyy]
 */
public class EsportaIVP {

	public static void main(String[] args) throws Exception {
		// createXml needs this work folder; without it the call fails with an exception.
		new File(System.getProperty("user.home") + File.separator + "Fiscality" + File.separator
				+ "workspace").mkdirs();
		new File(SettingsUtils.getInstance().getDirectoryPathITVatDeclaration()).mkdirs();

		// Arguments: comma-separated progressives, then from-month, to-month, quarter and year,
		// each parsed as BigDecimal; a non-number or fewer than five arguments throws.
		String esito = CreateXmlVatDeclarationIT.createXml(Arrays.asList(args[0].split(",")),
				new BigDecimal(args[1]), new BigDecimal(args[2]), new BigDecimal(args[3]),
				new BigDecimal(args[4]), args.length > 5 ? args[5] : null);
		System.out.println(esito);
		// "progressivi;percorso" solo se l'XML e' stato creato e validato
		if (esito.contains(";"))
			ReadingArchivesVatDeclarationIT.setXmlFile(esito.split(";")[0],
					new File(esito.split(";")[1]));
	}
}
