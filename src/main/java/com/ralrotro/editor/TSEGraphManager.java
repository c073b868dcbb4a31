package com.ralrotro.editor;

import com.ralrotro.editor.event.TSEEventManager;

/**
 * The graph manager of a graph window. It owns the event manager through
 * which the window's changes are fired.
 */
public class TSEGraphManager {

	/**
	 * The event manager of this graph manager.
	 */
	private final TSEEventManager eventManager = new TSEEventManager();

	/**
	 * Gets the event manager of this graph manager.
	 */
	public TSEEventManager getEventManager() {
		return eventManager;
	}
}
