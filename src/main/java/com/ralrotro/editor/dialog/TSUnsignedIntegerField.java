package com.ralrotro.editor.dialog;

import java.math.BigInteger;

import javax.swing.JTextField;

/**
 * A text field for an unsigned whole number between a minimum and a maximum.
 */
public class TSUnsignedIntegerField extends JTextField {

	/**
	 * The smallest value allowed.
	 */
	private final int min;

	/**
	 * The largest value allowed.
	 */
	private final int max;

	/**
	 * Creates a field with the given width and minimum and no maximum but
	 * the largest int.
	 */
	public TSUnsignedIntegerField(int columns, int min) {
		this(columns, min, Integer.MAX_VALUE);
	}

	/**
	 * Creates a field with the given width, minimum and maximum.
	 */
	public TSUnsignedIntegerField(int columns, int min, int max) {
		super(columns);
		this.min = min;
		this.max = max;
	}

	/**
	 * Brings the text into range: empty text stays empty, text that is not
	 * an unsigned whole number is cleared, and a number out of range becomes
	 * the minimum or the maximum.
	 */
	public void ensureValidValue() {
		String text = getText();
		if (text.isEmpty()) {
			return;
		}
		if (!text.matches("[0-9]+")) {
			setText("");
			return;
		}
		BigInteger value = new BigInteger(text);
		if (value.compareTo(BigInteger.valueOf(min)) < 0) {
			setText(String.valueOf(min));
		} else if (value.compareTo(BigInteger.valueOf(max)) > 0) {
			setText(String.valueOf(max));
		}
	}
}
