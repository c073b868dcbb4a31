/*
 * Stand-in for the licence verifier of the library's maker, which can't be
 * had here. It refuses every licence: no licence id is ever held, whatever
 * licence strings are handed in.
 */
package com.ralrotro.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The licence verifier stand-in. It holds no licence, ever.
 */
public class f2 {

	/**
	 * The error text of a failed licence check, or null for a message that
	 * names the licence id.
	 */
	public static String n;

	/**
	 * The licences handed in. They unlock nothing.
	 */
	private static final List<String> licenses = new ArrayList<String>();

	/**
	 * Tells whether the given licence is held: never.
	 */
	public static boolean n(String id) {
		return false;
	}

	/**
	 * Throws the exception of a failed check of the given licence.
	 */
	public static void b(String id) {
		throw new TSLicenseRuntimeException(n != null ? n
				: "No licence is held for " + id + ".");
	}

	/**
	 * Records the given licence.
	 */
	public static void m(String license) {
		licenses.add(license);
	}

	/**
	 * Forgets the recorded licences.
	 */
	public static void d() {
		licenses.clear();
	}

	/**
	 * Puts the verifier back as it was at the start: no licences and no
	 * error text.
	 */
	public static void a() {
		d();
		n = null;
	}
}
