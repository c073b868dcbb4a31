package com.ralrotro.event;

/**
 * The base of the event managers. It holds the context in which events are
 * fired and whether events are coalesced.
 */
public class TSBaseEventManager {

	/**
	 * The context in which events are currently fired.
	 */
	private int context;

	/**
	 * Whether events are currently coalesced.
	 */
	private boolean coalesce;

	/**
	 * Gets the context in which events are currently fired.
	 */
	public int getContext() {
		return context;
	}

	/**
	 * Sets the context in which events are fired.
	 */
	public void setContext(int context) {
		this.context = context;
	}

	/**
	 * Gets whether events are coalesced.
	 */
	public boolean isCoalesce() {
		return coalesce;
	}

	/**
	 * Sets whether events are coalesced.
	 */
	public void setCoalesce(boolean coalesce) {
		this.coalesce = coalesce;
	}
}
