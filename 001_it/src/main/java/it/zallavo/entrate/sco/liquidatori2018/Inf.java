/*
 * Sets income year 2017 and filing year 2018 for these checks.
 */
package it.zallavo.entrate.sco.liquidatori2018;

import it.zallavo.entrate.sco.common.v2.Information;

/**
 * Valori 2018: redditi 2017 presentati nel 2018.
 */
public class Inf extends Information {

	public Inf() {
		// Foreign-income rows of other years read their own totals.
		ANNO_RIFERIMENTO = 2017;
		ANNO_PRESENTAZIONE = 2018;
	}
}
