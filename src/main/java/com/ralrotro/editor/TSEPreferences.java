package com.ralrotro.editor;

import java.util.HashMap;
import java.util.Map;

/**
 * The drawing preferences of a graph window, each stored under its key.
 * Zoom levels are fractions, 1.0 being 100 percent.
 */
public class TSEPreferences {

	/**
	 * The stored values by key.
	 */
	private final Map<Object, Object> values = new HashMap<Object, Object>();

	/**
	 * Creates preferences holding the default values.
	 *
	 * @param graphWindow
	 *            The graph window these preferences are for, or null. The
	 *            defaults are the same for every window.
	 */
	public TSEPreferences(TSEGraphWindow graphWindow) {
		values.put("autoHideScrollbars", Boolean.TRUE);
		values.put("tooltipsEnabled", Boolean.TRUE);
		values.put("maximumZoomLevel", Double.valueOf(8.0));
		values.put("minimumZoomLevel", Double.valueOf(0.05));
		values.put("undoStackSize", Integer.valueOf(20));
		values.put("compressMetaEdges", Boolean.FALSE);
		values.put("geometricAdjustment", Boolean.TRUE);
		values.put("inPlaceEditing", Boolean.TRUE);
		values.put("partialSelection", Boolean.FALSE);
		values.put("opaqueMovement", Boolean.TRUE);
		values.put("hitTolerance", Integer.valueOf(4));
		values.put("reconnectEdgeSensitivity", Double.valueOf(5.0));
		values.put("interactiveZoomSensitivity", Double.valueOf(100.0));
		values.put("panningSensitivity", Double.valueOf(1.0));
		values.put("edgeNavigationTripDuration", Integer.valueOf(1000));
		values.put("edgeNavigationBlinkDuration", Integer.valueOf(500));
		values.put("edgeNavigationFrameCount", Integer.valueOf(20));
	}

	/**
	 * Gets the value stored under the given key, or null if there is none.
	 */
	public Object getValue(Object key) {
		return values.get(key);
	}

	/**
	 * Stores the given value under the given key.
	 */
	public void setValue(Object key, Object value) {
		values.put(key, value);
	}

	/**
	 * Gets the number stored under the given key as a double.
	 */
	public double getDoubleValue(String key) {
		return ((Number) values.get(key)).doubleValue();
	}
}
