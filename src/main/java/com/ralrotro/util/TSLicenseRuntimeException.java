package com.ralrotro.util;

/**
 * Thrown when a licence check fails.
 */
public class TSLicenseRuntimeException extends RuntimeException {

	/**
	 * Creates the exception with the given message.
	 */
	public TSLicenseRuntimeException(String message) {
		super(message);
	}
}
