/*
 * Checks the drawing preferences dialog from outside, through its fields and buttons, against the
 * preferences of the graph window it edits. Each test gets a fresh window and a dialog opened on
 * it in open, with the maximum zoom level changed first so that stored values differ from the
 * defaults, and close disposes the dialog again. The helpers press, edit and texts play a user's
 * key presses, typing and reading of the screen. Assertions compare what the fields show with what
 * the preferences hold, and which of Apply, Reset and Defaults are enabled after each step.
 */
package com.ralrotro.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralrotro.editor.event.TSEEventManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.TitledBorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the drawing preferences dialog through its buttons, keys and
 * fields. Needs a display (Xvfb).
 */
public class TSEDrawingPreferencesDialogTest {

	TSEGraphWindow window;
	TSEPreferences prefs;
	TSEDrawingPreferencesDialog dialog;

	@Before
	public void open() {
		window = new TSEGraphWindow();
		prefs = window.getPreferences();
		// 2.5 differs from the default 8.0, so the Defaults test can tell a shown default from the
		// stored value.
		prefs.setValue("maximumZoomLevel", Double.valueOf(2.5));
		dialog = new TSEDrawingPreferencesDialog(new JFrame(), "Preferences", window);
		dialog.setVisible(true);
	}

	@After
	public void close() {
		dialog.dispose();
	}

	/** Sends a key press to the given component, as the focused one. */
	void press(Component target, int keyCode) {
		// dispatchEvent hands the event straight to the target's own key listeners, so no real
		// focus is needed; the modifier mask of 0 means no Shift or Control is held.
		target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, keyCode, KeyEvent.CHAR_UNDEFINED));
	}

	/** Replaces the text of the given field as a user typing into it would. */
	void edit(JTextField field, String text) {
		// setText alone raises no key event; the End press after it is a key event the dialog's
		// listeners on the field can see, and End leaves the text unchanged.
		field.setText(text);
		press(field, KeyEvent.VK_END);
	}

	/** Collects the texts of labels, buttons and titled borders. */
	void texts(Component component, List<String> into) {
		if (component instanceof JLabel) {
			into.add(((JLabel) component).getText());
		} else if (component instanceof AbstractButton) {
			// Trimmed so that a button text padded with spaces still matches a bundle value.
			into.add(((AbstractButton) component).getText().trim());
		}
		if (component instanceof JComponent) {
			Border border = ((JComponent) component).getBorder();
			// Of a compound border only the outside part is checked for a title.
			if (border instanceof CompoundBorder) {
				border = ((CompoundBorder) border).getOutsideBorder();
			}
			if (border instanceof TitledBorder) {
				into.add(((TitledBorder) border).getTitle());
			}
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				texts(child, into);
			}
		}
	}

	@Test
	public void opensWithLabelsAndStoredValues() {
		List<String> texts = new ArrayList<String>();
		texts(dialog.getContentPane(), texts);
		ResourceBundle bundle = ResourceBundle.getBundle("com.ralrotro.editor.labels");
		List<String> labels = new ArrayList<String>();
		for (String key : bundle.keySet()) {
			labels.add(bundle.getString(key));
		}
		// Every shown text must be one of the bundle's values, so a label whose text is not in the
		// bundle makes this fail.
		assertTrue(labels.containsAll(texts));
		assertTrue(texts.containsAll(List.of("Graph Window", "Complexity",
				"Tools", "Edge Navigation", "OK", "Cancel", "Apply", "Reset", "Defaults")));
		// The stored fraction 2.5 is shown as the percentage 250.0, and the default minimum 0.05
		// as 5.0.
		assertEquals("250.0", dialog.maxZoomPercentField.getText());
		assertEquals("5.0", dialog.minZoomPercentField.getText());
		assertEquals("20", dialog.undoStackSizeField.getText());
		assertTrue(dialog.autoHide.isSelected());
		// Nothing is edited yet, so Apply and Reset start disabled while Defaults is enabled.
		assertFalse(dialog.applyButton.isEnabled());
		assertFalse(dialog.resetButton.isEnabled());
		assertTrue(dialog.defaultsButton.isEnabled());
	}

	@Test
	public void applyStoresEditsAndKeepsEventSettings() {
		TSEEventManager em = window.getGraphManager().getEventManager();
		// Context 7 is set before applying to check that applying leaves the event manager's
		// context and coalescing as they were.
		em.setContext(7);
		dialog.autoHide.doClick();
		edit(dialog.maxZoomPercentField, "300");
		// A minimum of 500 percent lies above the new maximum of 300, so it is expected to be
		// stored as 3.0 like the maximum and its field rewritten to 300.
		edit(dialog.minZoomPercentField, "500");
		edit(dialog.panningSensitivityField, "2.5");
		edit(dialog.frameCountField, "40");
		dialog.applyButton.doClick();
		assertEquals(Boolean.FALSE, prefs.getValue("autoHideScrollbars"));
		// 300 percent is stored as the fraction 3.0.
		assertEquals(3.0, prefs.getDoubleValue("maximumZoomLevel"), 1e-9);
		assertEquals(3.0, prefs.getDoubleValue("minimumZoomLevel"), 1e-9);
		assertEquals("300", dialog.minZoomPercentField.getText());
		assertEquals(2.5, prefs.getDoubleValue("panningSensitivity"), 1e-9);
		assertEquals(40, prefs.getValue("edgeNavigationFrameCount"));
		assertEquals(7, em.getContext());
		assertFalse(em.isCoalesce());
		assertFalse(dialog.applyButton.isEnabled());
		assertFalse(dialog.resetButton.isEnabled());
	}

	@Test
	public void okAppliesCancelAndCloseDiscard() {
		edit(dialog.undoStackSizeField, "30");
		// OK stores 30 and hides the dialog; the Cancel below must leave 30 stored and put 30 back
		// in the field in place of the edited 40.
		dialog.okButton.doClick();
		assertFalse(dialog.isVisible());
		assertEquals(30, prefs.getValue("undoStackSize"));

		dialog.setVisible(true);
		edit(dialog.undoStackSizeField, "40");
		dialog.cancelButton.doClick();
		assertFalse(dialog.isVisible());
		assertEquals(30, prefs.getValue("undoStackSize"));
		assertEquals("30", dialog.undoStackSizeField.getText());

		dialog.setVisible(true);
		dialog.tooltips.doClick();
		// Closing through the window's close event is expected to discard like Cancel: the
		// checkbox turns back on and the stored value stays true.
		dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		assertFalse(dialog.isVisible());
		assertTrue(dialog.tooltips.isSelected());
		assertEquals(Boolean.TRUE, prefs.getValue("tooltipsEnabled"));
	}

	@Test
	public void resetBringsBackStoredValues() {
		dialog.inPlaceEditing.doClick();
		edit(dialog.hitToleranceField, "9");
		// Reset must bring back the stored true and 4 and disable Apply again.
		dialog.resetButton.doClick();
		assertTrue(dialog.inPlaceEditing.isSelected());
		assertEquals("4", dialog.hitToleranceField.getText());
		assertFalse(dialog.applyButton.isEnabled());
	}

	@Test
	public void defaultsShowsWithoutStoring() {
		// Defaults shows the default 8.0 as 800.0 but stores nothing, so 2.5 stays stored while
		// Apply and Reset turn on.
		dialog.defaultsButton.doClick();
		assertEquals("800.0", dialog.maxZoomPercentField.getText());
		assertEquals(2.5, prefs.getDoubleValue("maximumZoomLevel"), 1e-9);
		assertTrue(dialog.applyButton.isEnabled());
		assertTrue(dialog.resetButton.isEnabled());
	}

	@Test
	public void changeEnablesApplyAndReset() {
		dialog.compressMetaEdges.doClick();
		assertTrue(dialog.applyButton.isEnabled());
		assertTrue(dialog.resetButton.isEnabled());
		// After Reset disables both buttons, a single key press in a field must enable them again.
		dialog.resetButton.doClick();
		press(dialog.blinkDurationField, KeyEvent.VK_1);
		assertTrue(dialog.applyButton.isEnabled());
		assertTrue(dialog.resetButton.isEnabled());
	}

	@Test
	public void enterActsAsOkAndEscapeAsCancel() {
		edit(dialog.tripDurationField, "1500");
		// Enter in a text field acts as OK and stores 1500; below, Escape on a checkbox acts as
		// Cancel and undoes the unapplied click.
		press(dialog.tripDurationField, KeyEvent.VK_ENTER);
		assertFalse(dialog.isVisible());
		assertEquals(1500, prefs.getValue("edgeNavigationTripDuration"));

		dialog.setVisible(true);
		dialog.opaqueMovement.doClick();
		press(dialog.opaqueMovement, KeyEvent.VK_ESCAPE);
		assertFalse(dialog.isVisible());
		assertTrue(dialog.opaqueMovement.isSelected());
		assertEquals(Boolean.TRUE, prefs.getValue("opaqueMovement"));
	}

	@Test
	public void badInputIsClampedOrRefilled() {
		// Expected results: 30000 percent is lowered to 200.0, that is 20000 percent; 0 is raised
		// to 1e-8; an undo size of 2 is raised to 4; 99999999999, beyond the int range, is lowered
		// to 1000; the empty field and the unsigned-invalid -3 keep the stored 20 and 100.0, and
		// their fields are refilled with them.
		edit(dialog.maxZoomPercentField, "30000");
		edit(dialog.minZoomPercentField, "0");
		edit(dialog.undoStackSizeField, "2");
		edit(dialog.hitToleranceField, "99999999999");
		edit(dialog.frameCountField, "");
		edit(dialog.interactiveZoomSensitivityField, "-3");
		dialog.applyButton.doClick();
		assertEquals(200.0, prefs.getDoubleValue("maximumZoomLevel"), 1e-9);
		assertEquals(1e-8, prefs.getDoubleValue("minimumZoomLevel"), 1e-15);
		assertEquals(4, prefs.getValue("undoStackSize"));
		assertEquals(1000, prefs.getValue("hitTolerance"));
		assertEquals(20, prefs.getValue("edgeNavigationFrameCount"));
		assertEquals("20", dialog.frameCountField.getText());
		assertEquals(100.0, prefs.getDoubleValue("interactiveZoomSensitivity"), 1e-9);
		assertEquals("100.0", dialog.interactiveZoomSensitivityField.getText());
	}

	@Test
	public void detachAndAttach() {
		// Detaching with null is expected to remove the main panel, disable Defaults and give null
		// preferences, and onApply must then leave the first window's stored 20 alone.
		dialog.setGraphWindow(null);
		assertFalse(dialog.getContentPane().isAncestorOf(dialog.mainPanel));
		assertFalse(dialog.defaultsButton.isEnabled());
		assertNull(dialog.getPreferences());
		edit(dialog.undoStackSizeField, "50");
		dialog.onApply();
		assertEquals(20, prefs.getValue("undoStackSize"));

		TSEGraphWindow other = new TSEGraphWindow();
		other.getPreferences().setValue("undoStackSize", Integer.valueOf(60));
		// Attaching another window loads its stored 60 into the field, and Apply then writes to
		// that window only, leaving the first one at 20.
		dialog.setGraphWindow(other);
		assertTrue(dialog.getContentPane().isAncestorOf(dialog.mainPanel));
		assertTrue(dialog.defaultsButton.isEnabled());
		assertEquals("60", dialog.undoStackSizeField.getText());
		edit(dialog.undoStackSizeField, "70");
		dialog.applyButton.doClick();
		assertEquals(70, other.getPreferences().getValue("undoStackSize"));
		assertEquals(20, prefs.getValue("undoStackSize"));
	}
}
