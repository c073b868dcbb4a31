package com.ralrotro.editor;

/**
 * A graph window: it holds its graph manager and its drawing preferences.
 */
public class TSEGraphWindow {

	/**
	 * The graph manager of this window.
	 */
	private final TSEGraphManager graphManager = new TSEGraphManager();

	/**
	 * The drawing preferences of this window.
	 */
	private final TSEPreferences preferences = new TSEPreferences(this);

	/**
	 * Gets the drawing preferences of this window.
	 */
	public TSEPreferences getPreferences() {
		return preferences;
	}

	/**
	 * Gets the graph manager of this window.
	 */
	public TSEGraphManager getGraphManager() {
		return graphManager;
	}
}
