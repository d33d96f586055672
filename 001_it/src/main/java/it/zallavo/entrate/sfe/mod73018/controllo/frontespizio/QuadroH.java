/*
 * Validates the QUADROH fields of the subject passed to the constructor. It first caps the trimmed
 * length of fields 001, 005, 006, 007 and 008. It then picks one of two rule sets. When field 009
 * or 010 has a value, fields 001, 002, 003, 004 and 006 must be filled, and 003 must be a
 * cadastral code known to ComuniProvincia. Otherwise each of those fields that is filled is
 * reported with "2225". Last, field 009, when filled, is checked against a range built from the
 * two years held by d.getInf().
 */
package it.zallavo.entrate.sfe.mod73018.controllo.frontespizio;

import it.zallavo.entrate.sco.common.v2.ComuniProvincia;
import it.zallavo.entrate.sco.common.v2.Trace;
import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.documento.v2.ContenutoDocumento;
import it.zallavo.entrate.sfe.mod73018.controllo.ControlloQuadro;
import it.zallavo.entrate.sfe.mod73018.controllo.Costanti730;
import it.zallavo.entrate.sfe.mod73018.controllo.Quadro730;
import it.zallavo.entrate.sfe.mod73018.controllo.Soggetto;

public class QuadroH extends ControlloQuadro implements Costanti730
{
	public QuadroH(Trace d,  ContenutoDocumento doc, Soggetto soggetto)
	{
		super(d, doc, Quadro730.QUADROH, soggetto);
	}
	
	protected  void liquidaComponente()
	{
		
			// Each field code is quadro followed by a six-digit field number and "00000001". Only
			// trimmed characters are counted, so leading or trailing blanks never push a value
			// over its limit.
			String codice = quadro + "001001" + "00000001";
			int limite = 40;
			int numCaratteri = S(codice).trim().length();
			// Message "1448" gets the field code, the counted length and the limit. For example, a
			// 41-character value in field 001 is reported as 41 against 40.
			if(numCaratteri >limite ) DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);
			
			codice = quadro + "005001" + "00000001";
			limite = 20;
			numCaratteri = S(codice).trim().length();
			if(numCaratteri > limite) DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice,String.valueOf(numCaratteri), limite);
			
			codice = quadro + "006001" + "00000001";
			limite = 35;
			numCaratteri = S(codice).trim().length();
			if(numCaratteri > limite) DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice,String.valueOf(numCaratteri), limite);
			
			codice = quadro + "007001" + "00000001";
			limite = 10;
			numCaratteri = S(codice).trim().length();
			if(numCaratteri > limite) DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);
			
			codice = quadro + "008001" + "00000001";
			limite = 35;
			numCaratteri = S(codice).trim().length();
			if(numCaratteri > limite) DIA(d.getInf().BLOCCANTE_NO_BP, "1448", codice, String.valueOf(numCaratteri), limite);
			
		
		boolean variazioneAnagrafica_PrimaDich = false;
		
		// A value in either of the two fields alone is enough to take the branch that makes the
		// other fields required.
		if (!Util.isNonValorizzato(S(quadro+"009001" + "00000001")) || !Util.isNonValorizzato(S(quadro+"010001" + "00000001")) )		
			variazioneAnagrafica_PrimaDich = true;
		
		
		if(variazioneAnagrafica_PrimaDich)
		{
			
			
			// A field holding "0" counts as not filled here and gives "1016" for that field.
			if (S(quadro+"001001" + "00000001").equals("0")) DIA(d.getInf().BLOCCANTE_NO_BP, "1016", quadro+"001001" + "00000001", "", "");
			if (S(quadro+"002001" + "00000001").equals("0")) DIA(d.getInf().BLOCCANTE_NO_BP, "1016", quadro+"002001" + "00000001", "", "");
			String codCat = S(quadro+"003001" + "00000001").trim();
			if (codCat.equals("0")) DIA(d.getInf().BLOCCANTE_NO_BP, "1016", quadro+"003001" + "00000001", "", "");
			else
			{
				// The cadastral code is looked up only when present, so an empty code gives "1016"
				// but never also "1012".
				if (!ComuniProvincia.esisteCodCat(codCat)) DIA(d.getInf().BLOCCANTE_NO_BP, "1012", quadro+"003001" + "00000001", codCat, "");
			}
			// Field 004 is tested through L against the number zero rather than against the text
			// "0".
			if (L(quadro+"004001" + "00000001") == 0) DIA(d.getInf().BLOCCANTE_NO_BP, "1016", quadro+"004001" + "00000001", "", "");
			if(S(quadro+"006001" + "00000001").equals("0")) DIA(d.getInf().BLOCCANTE_NO_BP, "1016", quadro+"006001" + "00000001", "", "");
		}
		else
		{
			// With nothing in 009 and 010, these fields must stay "0"; any other value gives
			// "2225".
			if (!S(quadro+"001001" + "00000001").equals("0")) DIA(d.getInf().BLOCCANTE_NO_BP, "2225", quadro+"001001" + "00000001", "", "");
			if (!S(quadro+"002001" + "00000001").equals("0")) DIA(d.getInf().BLOCCANTE_NO_BP, "2225", quadro+"002001" + "00000001", "", "");
			String codCat = S(quadro+"003001" + "00000001").trim();
			if (!codCat.equals("0")) DIA(d.getInf().BLOCCANTE_NO_BP, "2225", quadro+"003001" + "00000001", "", "");
			if(L(quadro+"004001" + "00000001") != 0) DIA(d.getInf().BLOCCANTE_NO_BP, "2225", quadro+"004001" + "00000001", "", "");
			if(!S(quadro+"006001" + "00000001").equals("0")) DIA(d.getInf().BLOCCANTE_NO_BP, "2225", quadro+"006001" + "00000001", "", "");
			// Fields 005, 007 and 008 are reported at CONFERMA instead of BLOCCANTE_NO_BP, and the
			// other branch has no matching requirement for them.
			if(!S(quadro+"005001" + "00000001").equals("0")) DIA(d.getInf().CONFERMA, "2225", quadro+"005001" + "00000001", "", "");			
			if (!S(quadro+"007001" + "00000001").equals("0")) DIA(d.getInf().CONFERMA, "2225", quadro+"007001" + "00000001", "", "");
			if (!S(quadro+"008001" + "00000001").equals("0")) DIA(d.getInf().CONFERMA, "2225", quadro+"008001" + "00000001", "", "");
		}
		
		// This check runs after either branch. The bounds are "0101" followed by ANNO_RIFERIMENTO
		// and "3112" followed by ANNO_PRESENTAZIONE. A value outside them gives "1012", with the
		// value itself passed along.
		if(L(quadro+"009001" + "00000001")!= 0)
			if(!Util.isData1compresatraData2eData3(S(quadro+"009001" + "00000001"), "0101"+d.getInf().ANNO_RIFERIMENTO, "3112"+ d.getInf().ANNO_PRESENTAZIONE))
				DIA(d.getInf().BLOCCANTE_NO_BP, "1012",quadro+"009001" + "00000001", S(quadro+"009001" + "00000001"), "");
		
	}

}
