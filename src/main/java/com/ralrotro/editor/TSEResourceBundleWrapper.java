package com.ralrotro.editor;

import java.util.ResourceBundle;

/**
 * Gives the texts of the user interface from a resource bundle.
 */
public class TSEResourceBundleWrapper {

	/**
	 * The base name of the bundle holding the labels.
	 */
	private static final String SYSTEM_LABELS = "com.ralrotro.editor.labels";

	/**
	 * The wrapped bundle.
	 */
	private final ResourceBundle bundle;

	/**
	 * Wraps the given bundle.
	 */
	private TSEResourceBundleWrapper(ResourceBundle bundle) {
		this.bundle = bundle;
	}

	/**
	 * Gets the label bundle in the current default locale.
	 */
	public static TSEResourceBundleWrapper getSystemLabelBundle() {
		return new TSEResourceBundleWrapper(ResourceBundle.getBundle(SYSTEM_LABELS));
	}

	/**
	 * Gets the text of the given key, or the key itself if the bundle has no
	 * text for it.
	 */
	public String getStringSafely(String key) {
		return bundle.containsKey(key) ? bundle.getString(key) : key;
	}
}
