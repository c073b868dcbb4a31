/*
 * Checks the static licence calls of TSLicenseManager against a verifier that refuses every
 * licence: checks fail whatever licence text is added, a failed check throws with the set error
 * text or a message naming the id, and initTSSLicensing throws every time.
 */
package com.ralrotro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/**
 * The licence calls, through the licence verifier stand-in that refuses
 * every licence.
 */
public class TSLicenseManagerTest {

	/**
	 * Runs after each test because the licence state is static; putting it back keeps a licence or
	 * error text set in one test out of the next.
	 */
	@After
	public void restore() {
		TSLicenseManager.axSuzszgQomlyiri();
	}

	@Test
	public void noLicenseIsEverGranted() {
		assertFalse(TSLicenseManager.checkLicense(TSLicenseManager.BASE));
		// Neither adding a licence text nor clearing and resetting afterwards changes the refusal.
		TSLicenseManager.addLicense("any licence text");
		assertFalse(TSLicenseManager.checkLicense(TSLicenseManager.BASE));
		TSLicenseManager.clearLicenses();
		TSLicenseManager.axSuzszgQomlyiri();
		assertFalse(TSLicenseManager.checkLicense(TSLicenseManager.BASE));
	}

	@Test
	public void checkLicenseExceptionThrowsTheErrorText() {
		// With no error text set the message names the checked id, here EDGE; once setErrorText is
		// called the message is exactly that text.
		TSLicenseRuntimeException e = assertThrows(TSLicenseRuntimeException.class,
				() -> TSLicenseManager.checkLicenseException("EDGE"));
		assertTrue(e.getMessage().contains("EDGE"));
		TSLicenseManager.setErrorText("Licence refused.");
		e = assertThrows(TSLicenseRuntimeException.class,
				() -> TSLicenseManager.checkLicenseException(TSLicenseManager.BASE));
		assertEquals("Licence refused.", e.getMessage());
	}

	@Test
	public void initTSSLicensingAlwaysThrows() {
		TSLicenseRuntimeException e = assertThrows(TSLicenseRuntimeException.class,
				TSLicenseManager::initTSSLicensing);
		assertTrue(e.getMessage().startsWith("Error: Invalid library type."));
	}
}
