/*
 * Static entry points that forward each call to f2, except initTSSLicensing, which always throws a
 * runtime exception reporting an incompatible library type.
 */
package com.ralrotro.util;

public class TSLicenseManager {
	
	public static String BASE = "BASE";
	
	/**
	 * Returns nothing, so any outcome comes only from f2.b itself.
	 */
	public static void checkLicenseException(String licenseId) {
	    f2.b(licenseId);
	}

	public static boolean checkLicense(String licenseId) {
		return f2.n(licenseId);
	}
	
    public static void addLicense(String license) {
    	f2.m(license);
    }
    
    public static void clearLicenses() {
    	f2.d();
    }
    
    /**
     * Always throws, so callers never run past this call.
     */
    public static void initTSSLicensing() {
    	signalInvalidLibType();
    }
    
    public static void axSuzszgQomlyiri() {
    	f2.a();
    }
    
	private static void signalInvalidLibType() {
		throw new TSLicenseRuntimeException("Error: Invalid library type. " 
				+ "The software you are attempting to run is not compatible with "
				+ "the deployment libraries.");  
	}

	/**
	 * Writes the text straight into f2's static field n.
	 */
	public static void setErrorText(String text) {
    	f2.n = text;    
    
	}


	
	
}
