/*
 * Holds three PL field codes, for credit, saldo and second acconto, chosen once by senzaSostituto.
 * Each code is "PL", a three-digit row, a three-digit column and MOD_1. The setters can replace
 * any code after construction.
 */
package it.zallavo.entrate.sfe.mod73018.controllo;

import it.zallavo.entrate.sco.common.v2.Util;
import it.zallavo.entrate.sfe.mod73018.controllo.costanti.RigaConguaglio;

public class ImposteMappings implements Costanti730, RigaConguaglio {
	private String codCredito;
	private String codSaldo;
	private String codSecondoAcconto;
	
	/**
	 * The default codes use rows 163 and 161. When senzaSostituto is true, they are overwritten
	 * with rows 164 and 162 and keep the same columns.
	 */
	public ImposteMappings(boolean senzaSostituto) {
		codCredito = 
				new StringBuilder("PL").append(Util.formNum(3, 163))
				.append("001").append(MOD_1).toString();
		codSaldo = 
				new StringBuilder("PL").append(Util.formNum(3, 161))
				.append("001").append(MOD_1).toString();
		// The saldo and the second acconto share a row and differ only in column, 001 versus 002.
		codSecondoAcconto = 
				new StringBuilder("PL").append(Util.formNum(3, 161))
				.append("002").append(MOD_1).toString();
		if (senzaSostituto) {
			codCredito = 
					new StringBuilder("PL").append(Util.formNum(3, 164))
					.append("001").append(MOD_1).toString();
			codSaldo = 
					new StringBuilder("PL").append(Util.formNum(3, 162))
					.append("001").append(MOD_1).toString();
			codSecondoAcconto = 
					new StringBuilder("PL").append(Util.formNum(3, 162))
					.append("002").append(MOD_1).toString();
		} 
	}

	public String getCodCredito() {
		return codCredito;
	}

	public void setCodCredito(String codCredito) {
		this.codCredito = codCredito;
	}

	public String getCodSaldo() {
		return codSaldo;
	}

	public void setCodSaldo(String codSaldo) {
		this.codSaldo = codSaldo;
	}

	public String getCodSecondoAcconto() {
		return codSecondoAcconto;
	}

	public void setCodSecondoAcconto(String codSecondoAcconto) {
		this.codSecondoAcconto = codSecondoAcconto;
	}
	
}
