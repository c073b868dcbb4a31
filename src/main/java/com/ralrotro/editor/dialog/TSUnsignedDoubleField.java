package com.ralrotro.editor.dialog;

import javax.swing.JTextField;

/**
 * A text field for an unsigned decimal number between a minimum and a
 * maximum.
 */
public class TSUnsignedDoubleField extends JTextField {

	/**
	 * An unsigned decimal number, with or without an exponent, as
	 * String.valueOf(double) writes it.
	 */
	private static final String UNSIGNED_NUMBER = "([0-9]+\\.?[0-9]*|\\.[0-9]+)([eE][-+]?[0-9]+)?";

	/**
	 * The smallest value allowed.
	 */
	private final double min;

	/**
	 * The largest value allowed.
	 */
	private final double max;

	/**
	 * Creates a field with the given width, minimum and maximum.
	 */
	public TSUnsignedDoubleField(int columns, double min, double max) {
		super(columns);
		this.min = min;
		this.max = max;
	}

	/**
	 * Brings the text into range: empty text stays empty, text that is not
	 * an unsigned number is cleared, and a number out of range becomes the
	 * minimum or the maximum.
	 */
	public void ensureValidValue() {
		String text = getText();
		if (text.isEmpty()) {
			return;
		}
		if (!text.matches(UNSIGNED_NUMBER)) {
			setText("");
			return;
		}
		double value = Double.parseDouble(text);
		if (value < min) {
			setText(String.valueOf(min));
		} else if (value > max) {
			setText(String.valueOf(max));
		}
	}
}
