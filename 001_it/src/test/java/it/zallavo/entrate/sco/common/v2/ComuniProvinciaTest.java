/*
 * Checks the ComuniProvincia lookups: a catasto code with a trailing space still exists, a
 * province with a trailing space still maps to its region, and unknown codes give false or an
 * empty region.
 */
package it.zallavo.entrate.sco.common.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ComuniProvinciaTest {

	@Test
	public void comuneDiResidenzaERegioneDaProvincia() {
		assertTrue(ComuniProvincia.esisteCodCatResidenza("F205 ", 20170101));
		assertFalse(ComuniProvincia.esisteCodCatResidenza("Z999", 20170101));
		assertEquals("08", ComuniProvincia.getRegDaProv("RM "));
		assertEquals("", ComuniProvincia.getRegDaProv("EE"));
	}
}
