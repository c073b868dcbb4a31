import com.ralrotro.editor.TSEDrawingPreferencesDialog;
import com.ralrotro.editor.TSEGraphWindow;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Plays the host program: opens the drawing preferences dialog on a graph
 * window and, once the dialog is hidden, prints the preferences that the
 * window holds and exits.
 */
public class DrawingPreferencesExample {

	/**
	 * The keys of the preferences that the dialog edits.
	 */
	static final String[] KEYS = { "autoHideScrollbars", "tooltipsEnabled",
			"maximumZoomLevel", "minimumZoomLevel", "undoStackSize",
			"compressMetaEdges", "geometricAdjustment", "inPlaceEditing",
			"partialSelection", "opaqueMovement", "hitTolerance",
			"reconnectEdgeSensitivity", "interactiveZoomSensitivity",
			"panningSensitivity", "edgeNavigationTripDuration",
			"edgeNavigationBlinkDuration", "edgeNavigationFrameCount" };

	/**
	 * Opens the dialog.
	 */
	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame owner = new JFrame("Graph");
			TSEGraphWindow graphWindow = new TSEGraphWindow();
			TSEDrawingPreferencesDialog dialog = new TSEDrawingPreferencesDialog(
					owner, "Drawing Preferences", graphWindow);
			dialog.addComponentListener(new ComponentAdapter() {
				public void componentHidden(ComponentEvent e) {
					for (String key : KEYS) {
						System.out.println(key + "="
								+ graphWindow.getPreferences().getValue(key));
					}
					System.exit(0);
				}
			});
			dialog.setVisible(true);
		});
	}
}
