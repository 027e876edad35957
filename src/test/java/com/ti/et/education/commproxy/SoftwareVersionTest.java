/*
 * Checks that SoftwareVersion parses and prints the dotted four-part form and orders versions part
 * by part, from major down.
 */
package com.ti.et.education.commproxy;

import static org.junit.Assert.*;

import org.junit.Test;

public class SoftwareVersionTest {

	@Test
	public void parsesAndCompares() {
		SoftwareVersion version = new SoftwareVersion("4.5.12.63");
		assertEquals("4.5.12.63", version.toString());
		assertEquals(new SoftwareVersion(4, 5, 12, 63), version);
		assertTrue(version.compareTo(new SoftwareVersion(4, 5, 12, 64)) < 0);
		assertTrue(version.compareTo(new SoftwareVersion(4, 4, 99, 99)) > 0);
		assertTrue(version.compareTo(new SoftwareVersion(5, 0, 0, 0)) < 0);
	}

	@Test
	public void refusesMalformedStrings() {
		// A null string, only three parts and a non-numeric part must each throw
		// IllegalArgumentException.
		for (String bad : new String[] { null, "4.5.12", "4.5.x.63" }) {
			try {
				new SoftwareVersion(bad);
				fail("accepted " + bad);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
