package com.ralrotro.editor;

import com.ralrotro.editor.dialog.TSUnsignedDoubleField;
import com.ralrotro.editor.dialog.TSUnsignedIntegerField;
import com.ralrotro.event.TSBaseEventManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * A dialog to allow a user to set the drawing preferences of a graph window.
 */
public class TSEDrawingPreferencesDialog extends JDialog implements
		ActionListener, KeyListener {

	// //////////////////////////
	// Variables
	// //////////////////////////

	/**
	 * This dialog's preferences.
	 */
	TSEPreferences preferences;

	/**
	 * The main panel in this dialog.
	 */
	JPanel mainPanel;

	/**
	 * The panel holding all of the OK, Cancel, Apply, Reset, and Defaults
	 * buttons.
	 */
	JPanel buttonPanel;

	/**
	 * The OK button.
	 */
	protected JButton okButton;

	/**
	 * The Cancel button.
	 */
	protected JButton cancelButton;

	/**
	 * The Apply button.
	 */
	protected JButton applyButton;

	/**
	 * The Reset button.
	 */
	protected JButton resetButton;

	/**
	 * The Defaults button.
	 */
	protected JButton defaultsButton;

	/**
	 * The owner of this dialog.
	 */
	Window owner;

	/**
	 * The graph window to which this dialog is attached.
	 */
	TSEGraphWindow graphWindow;

	/**
	 * The bounds of this dialog's window.
	 */
	protected Rectangle bounds;

	/**
	 * The text for each button, label, and window titles come through this
	 * object.
	 */
	protected TSEResourceBundleWrapper labels;

	/**
	 * Flag so we keep track of whether this is the first time the dialog has
	 * been loaded or not.
	 */
	boolean firstTime = true;

	/**
	 * The text color to use for any field not disabled.
	 */
	protected Color normalTextColor;

	/**
	 * The text color to use for any disabled field.
	 */
	protected Color disableTextColor;

	/**
	 * The default label color.
	 */
	protected Color labelColor = Color.black;

	/**
	 * The font used by components in this dialog.
	 */
	protected Font font;

	/**
	 * A toggle switch indicating whether the scrollbars of the graph window to
	 * which this dialog is attached should be hidden automatically or not.
	 */
	JCheckBox autoHide;

	/**
	 * A toggle switch indicating whether tooltips should be enabled or not.
	 */
	JCheckBox tooltips;

	/**
	 * A field containing the maximum zoom level, in percent, allowed in the
	 * view associated with the graph window which this dialog modifies.
	 */
	TSUnsignedDoubleField maxZoomPercentField;

	/**
	 * A field containing the minimum zoom level, in percent, allowed in the
	 * view associated with the graph window which this dialog modifies.
	 */
	TSUnsignedDoubleField minZoomPercentField;

	/**
	 * A field which contains the undo stack size.
	 */
	TSUnsignedIntegerField undoStackSizeField;

	/**
	 * A toggle switch indicating whether in-place editing is enabled or not.
	 */
	JCheckBox inPlaceEditing;

	/**
	 * A toggle switch indicating whether partial selection is enabled or not.
	 */
	JCheckBox partialSelection;

	/**
	 * A toggle switch indicating whether opaque movement should be used.
	 */
	JCheckBox opaqueMovement;

	/**
	 * A field containing the edge hit tolerance.
	 */
	TSUnsignedIntegerField hitToleranceField;

	/**
	 * A field containing the reconnect edge sensitivity.
	 */
	TSUnsignedDoubleField reconnectEdgeSensitivityField;

	/**
	 * A field containing the interactive zoom sensitivity.
	 */
	TSUnsignedDoubleField interactiveZoomSensitivityField;

	/**
	 * A field containing the panning sensitivity.
	 */
	TSUnsignedDoubleField panningSensitivityField;

	/**
	 * A field containing the edge navigation trip duration.
	 */
	TSUnsignedIntegerField tripDurationField;

	/**
	 * A field containing the edge navigation trip blink duration.
	 */
	TSUnsignedIntegerField blinkDurationField;

	/**
	 * A field containing the edge navigation trip frame count.
	 */
	TSUnsignedIntegerField frameCountField;

	/**
	 * A toggle switch to indicate whether we're enabling "Geometric Adjustment"
	 * or no.
	 */
	JCheckBox geometricAdjustment;

	/**
	 * A toggle switch indicating whether or not we're to compress meta-edges.
	 */
	JCheckBox compressMetaEdges;

	// //////////////////////////
	// Constructors
	// //////////////////////////

	public TSEDrawingPreferencesDialog(Frame owner, String title,
			TSEGraphWindow graphWindow) {
		super(owner, title);

		this.owner = owner;
		// The graph window must not be null here, because its preferences are read at once. Use
		// setGraphWindow(null) to detach later.
		preferences = graphWindow.getPreferences();
		// This must be set before init runs. deactivateButtons, called while the buttons are
		// built, enables Defaults only when a graph window is present.
		this.graphWindow = graphWindow;

		// Dialog looks / behaviour stuff.
		this.font = new Font("Dialog", Font.PLAIN, 12);

		this.normalTextColor = Color.white;
		this.disableTextColor = new Color(204, 204, 204);

		// Grab UI text.
		labels = TSEResourceBundleWrapper.getSystemLabelBundle();

		// Create contents
		init();
		// pack uses the preferred size set on the content pane in init, since the null layout
		// cannot compute one.
		pack();

		// Center the thing
		setLocationRelativeTo(owner);
	}

	// //////////////////////////
	// Public Methods
	// //////////////////////////

	/**
	 * Initializes the contents of the dialog.
	 */
	protected void init() {
		// grab language changes
		labels = TSEResourceBundleWrapper.getSystemLabelBundle();

		// Create button panel
		buttonPanel = createButtonPanel();

		// Create the main panel
		mainPanel = createMainPanel();

		// Reposition components
		Container contentPane = getContentPane();

		// The content pane has no layout manager, so both panels are placed by hand. There is a
		// 6-pixel side and top margin and 12 pixels between and below the panels. Example: a
		// 400x300 main panel and a 380x30 button panel give a 412x360 pane with the buttons at y
		// 318.
		Dimension prefSizeA = mainPanel.getPreferredSize();
		Dimension prefSizeB = buttonPanel.getPreferredSize();

		int margin = 6;
		int panelWidth = (int) Math.max(prefSizeA.getWidth(), prefSizeB.getWidth());

		mainPanel.setBounds(margin, margin, panelWidth, (int) prefSizeA.getHeight());
		// This sits 3 * margin from the top plus the main height, i.e. 12 pixels under the main
		// panel. The 5 * margin in the pane height leaves another 12 below it.
		buttonPanel.setBounds(margin, 3 * margin + (int) prefSizeA.getHeight(),
				panelWidth, (int) prefSizeB.getHeight());

		contentPane.setPreferredSize(new Dimension(2 * margin
				+ panelWidth, 5 * margin + (int) prefSizeA.getHeight()
				+ (int) prefSizeB.getHeight()));

		// Set up content pane
		contentPane.setLayout(null);
		contentPane.add(mainPanel);
		contentPane.add(buttonPanel);

		// Load GUI state
		onReset();

		addKeyListener(new TSEButtonKeyListener(this, this));

		// Closing from the title bar only hides the dialog. The listener below throws away
		// unapplied edits, as Cancel does.
		setDefaultCloseOperation(HIDE_ON_CLOSE);

		// Add window close listener
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				onReset();
			}

		});
	}

	/**
	 * Resets the values in the dialog's components, based on the given
	 * preferences object, so that they contain the set preferences.
	 *
	 * @param prefs
	 *            The preferences object from which to extract the current set
	 *            preferences.
	 */
	public void setValues(TSEPreferences prefs) {
		// These keys must match those written in onApply. A key with no stored value leaves its
		// field unchanged.
		setValue(autoHide, "autoHideScrollbars", prefs);
		setValue(tooltips, "tooltipsEnabled", prefs);
		setValue(maxZoomPercentField, "maximumZoomLevel", true, prefs);
		setValue(minZoomPercentField, "minimumZoomLevel", true, prefs);
		setValue(undoStackSizeField, "undoStackSize", prefs);
		setValue(compressMetaEdges, "compressMetaEdges", prefs);
		setValue(geometricAdjustment, "geometricAdjustment", prefs);
		setValue(inPlaceEditing, "inPlaceEditing", prefs);
		setValue(partialSelection, "partialSelection", prefs);
		setValue(opaqueMovement, "opaqueMovement", prefs);
		setValue(hitToleranceField, "hitTolerance", prefs);
		setValue(reconnectEdgeSensitivityField, "reconnectEdgeSensitivity",
				prefs);
		setValue(interactiveZoomSensitivityField, "interactiveZoomSensitivity",
				prefs);
		setValue(panningSensitivityField, "panningSensitivity", prefs);
		setValue(tripDurationField, "edgeNavigationTripDuration", prefs);
		setValue(blinkDurationField, "edgeNavigationBlinkDuration", prefs);
		setValue(frameCountField, "edgeNavigationFrameCount", prefs);
	}

	/**
	 * Sets the given toggle switch to the given value.
	 *
	 * @param toggle
	 *            The toggle switch to set.
	 * @param id
	 *            The identifier used by the boolean value in the preferences
	 *            object.
	 * @param prefs
	 *            A preferences object from which to retrieve the value we want
	 *            to set.
	 */
	public void setValue(JCheckBox toggle, Object id, TSEPreferences prefs) {
		// The stored value must be a Boolean. A null value leaves the checkbox as it is.
		Boolean value = (Boolean) prefs.getValue(id);
		if (value != null) {
			toggle.setSelected(value.booleanValue());
		}
	}

	/**
	 * Sets the given text field to the given value.
	 *
	 * @param field
	 *            The text field to set.
	 * @param id
	 *            The identifier used by the integer value in the preferences
	 *            object.
	 * @param prefs
	 *            A preferences object from which to retrieve the value we want
	 *            to set.
	 */
	public void setValue(TSUnsignedIntegerField field, Object id,
			TSEPreferences prefs) {
		Integer value = (Integer) prefs.getValue(id);
		if (value != null) {
			field.setText(String.valueOf(value.intValue()));
		}
	}

	/**
	 * Sets the given text field to the given value.
	 *
	 * @param field
	 *            The text field to set.
	 * @param id
	 *            The identifier used by the double value in the preferences
	 *            object.
	 * @param prefs
	 *            A preferences object from which to retrieve the value we want
	 *            to set.
	 */
	public void setValue(TSUnsignedDoubleField field, Object id,
			TSEPreferences prefs) {
		setValue(field, id, false, prefs);
	}

	/**
	 * Sets the given text field to the given value.
	 *
	 * @param field
	 *            The text field to set.
	 * @param id
	 *            The identifier used by the double value in the preferences
	 *            object.
	 * @param convertToPercentage
	 *            If true, then the double retrieved will be multiplied by 100
	 *            before being set in the field.
	 * @param prefs
	 *            A preferences object from which to retrieve the value we want
	 *            to set.
	 */
	private void setValue(TSUnsignedDoubleField field, Object id,
			boolean convertToPercentage, TSEPreferences prefs) {
		Double value = (Double) prefs.getValue(id);
		if (value != null) {
			if (convertToPercentage) {
				// Zoom limits are stored as fractions but shown in percent, so a stored 2.5 is
				// shown as "250.0".
				value = Double.valueOf(value.doubleValue() * 100.0);
			}
			field.setText(String.valueOf(value.doubleValue()));
		}
	}

	/**
	 * The left column holds the window panel above the complexity panel. The tools panel sits to
	 * its right after a 6-pixel gap.
	 */
	protected JPanel createMainPanel() {
		JPanel mainPanel = createBoxLayoutPanel(BoxLayout.X_AXIS);

		JPanel leftSidePanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);

		mainPanel.add(leftSidePanel);
		mainPanel.add(Box.createRigidArea(new Dimension(6, 0)));

		JPanel windowPanel = createWindowPanel();
		JPanel toolsPanel = createToolsPanel();
		JPanel complexityPanel = createComplexityPanel();
		// Only the two stacked left-hand panels share a width, so their edges line up. The tools
		// panel keeps its own width.
		List<JComponent> sameWidth = new LinkedList<JComponent>();
		sameWidth.add(windowPanel);
		sameWidth.add(complexityPanel);
		normalizeComponentWidths(sameWidth);

		leftSidePanel.add(windowPanel);
		leftSidePanel.add(Box.createRigidArea(new Dimension(0, 5)));
		leftSidePanel.add(complexityPanel);

		mainPanel.add(toolsPanel);

		return mainPanel;
	}

	protected JPanel createWindowPanel() {
		JPanel windowPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);

		autoHide = createCheckbox("Auto_Hide_Scroll_Bars", "autoHide");
		tooltips = createCheckbox("Show_Tool_Tips", "tooltips");
		JLabel minZoomLabel = createLabel("Min_Zoom_Percent:");
		JLabel maxZoomLabel = createLabel("Max_Zoom_Percent:");
		JLabel undoTrackLabel = createLabel("Undo_Stack_Size:");
		maxZoomPercentField = createDoubleField(5, 0.000001, 20000);
		minZoomPercentField = createDoubleField(5, 0.000001, 20000);
		undoStackSizeField = createIntegerField(5, 4);
		JPanel zoomAndUndoLabels = createBoxLayoutPanel(BoxLayout.X_AXIS);

		JPanel zoomAndUndoLabelsHolder = createBoxLayoutPanel(BoxLayout.Y_AXIS);
		JPanel zoomAndUndoFieldsHolder = createBoxLayoutPanel(BoxLayout.Y_AXIS);

		zoomAndUndoLabelsHolder.add(maxZoomLabel);
		// Labels are spaced 9 pixels apart and fields 5. Change both columns together to keep each
		// label level with its field.
		zoomAndUndoLabelsHolder.add(Box.createRigidArea(new Dimension(0, 9)));
		zoomAndUndoLabelsHolder.add(minZoomLabel);
		zoomAndUndoLabelsHolder.add(Box.createRigidArea(new Dimension(0, 9)));
		zoomAndUndoLabelsHolder.add(undoTrackLabel);

		zoomAndUndoFieldsHolder.add(maxZoomPercentField);
		zoomAndUndoFieldsHolder.add(Box.createRigidArea(new Dimension(0, 5)));
		zoomAndUndoFieldsHolder.add(minZoomPercentField);
		zoomAndUndoFieldsHolder.add(Box.createRigidArea(new Dimension(0, 5)));
		zoomAndUndoFieldsHolder.add(undoStackSizeField);

		zoomAndUndoLabels.add(zoomAndUndoLabelsHolder);
		zoomAndUndoLabels.add(Box.createRigidArea(new Dimension(20, 0)));
		zoomAndUndoLabels.add(zoomAndUndoFieldsHolder);

		windowPanel.add(autoHide);
		windowPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		windowPanel.add(tooltips);
		windowPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		windowPanel.add(zoomAndUndoLabels);

		createCompoundBorder(windowPanel, "Graph_Window", 0, 6, 5, 5);

		return windowPanel;
	}

	protected JPanel createComplexityPanel() {
		JPanel complexityPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);

		geometricAdjustment = createCheckbox("Geometric_Adjustment");
		compressMetaEdges = createCheckbox("Compress_Meta_Edges");

		complexityPanel.add(compressMetaEdges);
		complexityPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		complexityPanel.add(geometricAdjustment);

		createCompoundBorder(complexityPanel, "Complexity", 0, 6, 6, 6);

		return complexityPanel;
	}

	protected JPanel createEdgeNavigationPanel() {
		JLabel tripDurationLabel = createLabel("Trip_Duration:");
		JLabel blinkDurationLabel = createLabel("Blink_Duration:");
		JLabel frameCountLabel = createLabel("Frame_Count:");

		tripDurationField = createIntegerField(5, 0, 20000);
		blinkDurationField = createIntegerField(5, 0, 20000);
		frameCountField = createIntegerField(5, 1, 200);

		JPanel navigationPanel = createBoxLayoutPanel(BoxLayout.X_AXIS);

		JPanel leftPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);
		JPanel rightPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);

		leftPanel.add(tripDurationLabel);
		leftPanel.add(Box.createRigidArea(new Dimension(0, 9)));
		leftPanel.add(blinkDurationLabel);
		leftPanel.add(Box.createRigidArea(new Dimension(0, 9)));
		leftPanel.add(frameCountLabel);

		rightPanel.add(tripDurationField);
		rightPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		rightPanel.add(blinkDurationField);
		rightPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		rightPanel.add(frameCountField);

		navigationPanel.add(leftPanel);
		// The glue takes any extra width and pushes the fields right. The rigid area keeps at
		// least 20 pixels between the columns.
		navigationPanel.add(Box.createHorizontalGlue());
		navigationPanel.add(Box.createRigidArea(new Dimension(20, 0)));
		navigationPanel.add(rightPanel);

		createCompoundBorder(navigationPanel, "Edge_Navigation", 0, 6, 5, 5);

		return navigationPanel;
	}

	protected JPanel createToolsPanel() {
		JPanel toolsPanel = createBoxLayoutPanel(BoxLayout.Y_AXIS);

		inPlaceEditing = createCheckbox("In_Place_Editing");
		partialSelection = createCheckbox("Partial_Selection");
		opaqueMovement = createCheckbox("Opaque_Movement");
		JLabel edgeHitToleranceLabel = createLabel("Edge_Hit_Tolerance:");
		JLabel edgeReconnectSensitivityLabel = createLabel("Reconnect_Edge_Sensitivity:");
		JLabel zoomSensitivityLabel = createLabel("Interactive_Zoom_Sensitivity:");
		JLabel panningSensitivityLabel = createLabel("Panning_Sensitivity:");
		hitToleranceField = createIntegerField(5, 0, 1000);
		reconnectEdgeSensitivityField = createDoubleField(5, 0, 40);
		interactiveZoomSensitivityField = createDoubleField(5, 0, 2000);
		panningSensitivityField = createDoubleField(5, 0, 20);

		JPanel edgeNavigationPanel = createEdgeNavigationPanel();

		JPanel labelAndValuePanel = createBoxLayoutPanel(BoxLayout.X_AXIS);

		JPanel labelsHolder = createBoxLayoutPanel(BoxLayout.Y_AXIS);
		JPanel valuesHolder = createBoxLayoutPanel(BoxLayout.Y_AXIS);

		labelsHolder.add(edgeHitToleranceLabel);
		labelsHolder.add(Box.createRigidArea(new Dimension(0, 9)));
		labelsHolder.add(edgeReconnectSensitivityLabel);
		labelsHolder.add(Box.createRigidArea(new Dimension(0, 9)));
		labelsHolder.add(zoomSensitivityLabel);
		labelsHolder.add(Box.createRigidArea(new Dimension(0, 9)));
		labelsHolder.add(panningSensitivityLabel);

		valuesHolder.add(hitToleranceField);
		valuesHolder.add(Box.createRigidArea(new Dimension(0, 5)));
		valuesHolder.add(reconnectEdgeSensitivityField);
		valuesHolder.add(Box.createRigidArea(new Dimension(0, 5)));
		valuesHolder.add(interactiveZoomSensitivityField);
		valuesHolder.add(Box.createRigidArea(new Dimension(0, 5)));
		valuesHolder.add(panningSensitivityField);

		labelAndValuePanel.add(labelsHolder);
		labelAndValuePanel.add(Box.createHorizontalGlue());
		labelAndValuePanel.add(Box.createRigidArea(new Dimension(20, 0)));
		labelAndValuePanel.add(valuesHolder);

		toolsPanel.add(inPlaceEditing);
		toolsPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		toolsPanel.add(partialSelection);
		toolsPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		toolsPanel.add(opaqueMovement);
		toolsPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		toolsPanel.add(labelAndValuePanel);
		toolsPanel.add(Box.createRigidArea(new Dimension(0, 5)));
		toolsPanel.add(edgeNavigationPanel);

		createCompoundBorder(toolsPanel, "Tools", 0, 6, 5, 5);

		return toolsPanel;
	}

	public JPanel createButtonPanel() {
		JPanel bPanel = new JPanel();

		okButton = new JButton(labels.getStringSafely("OK"));
		okButton.setActionCommand("ok");
		okButton.addActionListener(this);

		cancelButton = new JButton(labels.getStringSafely("Cancel"));
		cancelButton.setActionCommand("cancel");
		cancelButton.addActionListener(this);

		applyButton = new JButton(labels.getStringSafely("Apply"));
		applyButton.setActionCommand("apply");
		applyButton.addActionListener(this);

		resetButton = new JButton(labels.getStringSafely("Reset"));
		resetButton.setActionCommand("reset");
		resetButton.addActionListener(this);

		defaultsButton = new JButton(labels.getStringSafely("Defaults"));
		defaultsButton.setActionCommand("defaults");
		defaultsButton.addActionListener(this);

		// This needs the Apply, Reset and Defaults buttons to exist, so it comes after they are
		// created.
		deactivateButtons();

		bPanel.setLayout(new BoxLayout(bPanel, BoxLayout.X_AXIS));
		bPanel.setAlignmentX(Component.LEFT_ALIGNMENT);

		// All five buttons take the width of the widest one.
		List<JComponent> sameComponentWidths = new Vector<JComponent>();
		sameComponentWidths.add(okButton);
		sameComponentWidths.add(cancelButton);
		sameComponentWidths.add(applyButton);
		sameComponentWidths.add(resetButton);
		sameComponentWidths.add(defaultsButton);
		normalizeComponentWidths(sameComponentWidths);

		// This is a fixed 12-pixel left margin. The glue then pushes the buttons right when the
		// panel is wider than they need.
		bPanel.add(Box.createRigidArea(new Dimension(12, 0)));
		bPanel.add(Box.createHorizontalGlue());
		bPanel.add(okButton);
		bPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		bPanel.add(cancelButton);
		bPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		bPanel.add(applyButton);
		bPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		bPanel.add(resetButton);
		bPanel.add(Box.createRigidArea(new Dimension(5, 0)));
		bPanel.add(defaultsButton);

		return bPanel;
	}

	/**
	 * Every component gets the widest preferred width in the list and keeps its own height.
	 * Minimum and maximum are fixed to that size so box layouts neither stretch nor shrink it.
	 * Example: widths 60, 75 and 70 all become 75. Returns that width, or -1 for a null or empty
	 * list. Every element must be a JComponent.
	 */
	protected int normalizeComponentWidths(List<JComponent> components) {
		int width = -1;
		if (components != null) {
			for (JComponent component : components) {
				width = (int) Math.max(component.getPreferredSize().getWidth(),
						width);
			}
			for (JComponent component : components) {
				Dimension newDim = new Dimension(width, (int) component.getPreferredSize().getHeight());

				component.setPreferredSize(newDim);
				component.setMinimumSize(newDim);
				component.setMaximumSize(newDim);
			}
		}
		return width;
	}

	/**
	 * Every nested box panel is aligned left and top. BoxLayout places children by their
	 * alignment, so mixing values would offset them from one another.
	 */
	public JPanel createBoxLayoutPanel(int axis) {
		JPanel jPanel = new JPanel();
		jPanel.setLayout(new BoxLayout(jPanel, axis));
		jPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		jPanel.setAlignmentY(Component.TOP_ALIGNMENT);
		return jPanel;
	}

	public JCheckBox createCheckbox(String labelKey) {
		return createCheckbox(labelKey, labelKey);
	}

	public JCheckBox createCheckbox(String labelKey, String command) {
		String text = translateText(labelKey);
		// The text ends up with two leading spaces, one added here and one on the next line.
		text = " " + text;
		JCheckBox jCheckBox = new JCheckBox(" " + text);
		jCheckBox.setFont(font);
		// The one-argument form uses the label key as the command, so these checkboxes reach the
		// last branch of actionPerformed.
		jCheckBox.setActionCommand(command);
		jCheckBox.addActionListener(this);
		jCheckBox.setAlignmentX(Component.LEFT_ALIGNMENT);
		jCheckBox.setAlignmentY(Component.TOP_ALIGNMENT);

		jCheckBox.setBorder(null);

		return jCheckBox;
	}

	public JLabel createLabel(String labelKey) {
		String text = translateText(labelKey);

		JLabel label = new JLabel(text);
		label.setFont(font);
		label.setForeground(labelColor);
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		label.setAlignmentY(Component.TOP_ALIGNMENT);
		return label;
	}

	public TSUnsignedIntegerField createIntegerField(int columns, int minValue) {
		TSUnsignedIntegerField jIntegerTextField = new TSUnsignedIntegerField(
				columns, minValue);

		// Capping the maximum at the preferred size stops the enclosing box from stretching the
		// field to the column width. The other field factories do the same.
		jIntegerTextField.setMaximumSize(jIntegerTextField.getPreferredSize());
		jIntegerTextField.addKeyListener(this);
		jIntegerTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
		jIntegerTextField.setAlignmentY(Component.TOP_ALIGNMENT);
		return jIntegerTextField;
	}

	public TSUnsignedIntegerField createIntegerField(int columns,
			int minValue, int maxValue) {
		TSUnsignedIntegerField jIntegerTextField = new TSUnsignedIntegerField(
				columns, minValue, maxValue);

		jIntegerTextField.setMaximumSize(jIntegerTextField.getPreferredSize());
		jIntegerTextField.addKeyListener(this);
		jIntegerTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
		jIntegerTextField.setAlignmentY(Component.TOP_ALIGNMENT);
		return jIntegerTextField;
	}

	public TSUnsignedDoubleField createDoubleField(int columns,
			double minValue, double maxValue) {
		TSUnsignedDoubleField jDoubleTextField = new TSUnsignedDoubleField(
				columns, minValue, maxValue);

		jDoubleTextField.setMaximumSize(jDoubleTextField.getPreferredSize());
		jDoubleTextField.addKeyListener(this);
		jDoubleTextField.setAlignmentX(Component.LEFT_ALIGNMENT);
		jDoubleTextField.setAlignmentY(Component.TOP_ALIGNMENT);
		return jDoubleTextField;
	}

	public void createBorder(JPanel borderPanel, String labelKey) {
		borderPanel.setBorder(BorderFactory.createTitledBorder(translateText(labelKey)));
		((TitledBorder) borderPanel.getBorder()).setTitleColor(labelColor);
		((TitledBorder) borderPanel.getBorder()).setTitleFont(font);
	}

	/**
	 * A titled outer border with empty padding inside it. The four numbers are pixel insets in
	 * top, left, bottom, right order.
	 */
	public void createCompoundBorder(JPanel borderPanel, String labelKey,
			int top, int left, int bottom, int right) {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(translateText(labelKey));
		titledBorder.setTitleColor(labelColor);
		titledBorder.setTitleFont(font);
		borderPanel.setBorder(BorderFactory.createCompoundBorder(titledBorder,
				BorderFactory.createEmptyBorder(top, left, bottom, right)));
	}

	/**
	 * Empty strings and strings that parse as an int, such as "12" or "-3", come back unchanged.
	 * Anything else is looked up in the label bundle.
	 */
	public String translateText(String text) {
		boolean isNumeric = true;

		try {
			Integer.parseInt(text);
		} catch (Exception e) {
			isNumeric = false;
		}

		if (!text.equals("") && !isNumeric) {
			text = labels.getStringSafely(text);
		}
		return text;
	}

	// //////////////////////////
	// Event Handling
	// //////////////////////////

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();

		if (command.equals("ok")) {
			setVisible(false);
			onApply();
		} else if (command.equals("cancel")) {
			setVisible(false);
			onReset();
		} else if (command.equals("apply")) {
			onApply();
		} else if (command.equals("reset")) {
			onReset();
		} else if (command.equals("defaults")) {
			onDefaults();
		} else {
			// Commands not listed above come from the checkboxes and only mark the dialog as
			// changed. A checkbox whose command equals one of the five button commands would act
			// as that button.
			activateButtons();
		}
	}

	/**
	 * Any key pressed in a field marks the dialog as changed, including keys that alter no text.
	 */
	public void keyPressed(KeyEvent e) {
		activateButtons();
	}

	public void keyTyped(KeyEvent e) {
		activateButtons();
	}

	public void keyReleased(KeyEvent e) {
	}

	// //////////////////////////
	// Event Callback Methods
	// //////////////////////////

	/**
	 * Commits the GUI parameters.
	 */
	public void onApply() {
		if (getGraphWindow() != null) {
			// Coalesce the events fired while the preferences are updated.
			TSBaseEventManager em = getGraphWindow().getGraphManager().getEventManager();
			// The current context and coalescing state are saved here and put back after the last
			// preference is written, so the caller's event settings are left as they were.
			int context = em.getContext();
			em.setContext(19);
			boolean coalesce = em.isCoalesce();
			em.setCoalesce(true);

			process(autoHide, "autoHideScrollbars");
			process(tooltips, "tooltipsEnabled");
			process(minZoomPercentField, "minimumZoomLevel", true);
			process(maxZoomPercentField, "maximumZoomLevel", true);
			// Both zoom limits are committed before this check, so it compares the new stored
			// fractions. When the minimum exceeds the maximum, the minimum field takes the
			// maximum's text and is stored again, leaving the two equal. Example: min 500 and max
			// 200 both end as 200.
			if (preferences.getDoubleValue("minimumZoomLevel") > preferences.getDoubleValue("maximumZoomLevel")) {
				minZoomPercentField.setText(maxZoomPercentField.getText());
				process(minZoomPercentField, "minimumZoomLevel", true);
			}
			process(undoStackSizeField, "undoStackSize");
			process(compressMetaEdges, "compressMetaEdges");
			process(geometricAdjustment, "geometricAdjustment");
			process(inPlaceEditing, "inPlaceEditing");
			process(partialSelection, "partialSelection");
			process(hitToleranceField, "hitTolerance");
			process(opaqueMovement, "opaqueMovement");
			process(reconnectEdgeSensitivityField, "reconnectEdgeSensitivity");
			process(interactiveZoomSensitivityField,
					"interactiveZoomSensitivity");
			process(panningSensitivityField, "panningSensitivity");
			process(tripDurationField, "edgeNavigationTripDuration");
			process(blinkDurationField, "edgeNavigationBlinkDuration");
			process(frameCountField, "edgeNavigationFrameCount");

			// Clean up.
			em.setCoalesce(coalesce);
			// Restored after coalescing is reset, the reverse of the order in which both were
			// changed above.
			em.setContext(context);

			// The fields now match the stored preferences, so Apply and Reset are disabled again.
			deactivateButtons();
		}

	}

	/**
	 * Processes the given toggle switch.
	 *
	 * @param toggle
	 *            The toggle switch to process.
	 * @param id
	 *            An identifier for the preference for which this toggle switch
	 *            applies.
	 */
	public void process(JCheckBox toggle, Object id) {
		preferences.setValue(id, Boolean.valueOf(toggle.isSelected()));
	}

	/**
	 * Processes the given text field.
	 *
	 * @param field
	 *            The text field to process.
	 * @param id
	 *            An identifier for the preference for which this field
	 *            applies.
	 */
	public void process(TSUnsignedIntegerField field, Object id) {
		// Correct any out-of-range inputs.
		field.ensureValidValue();

		String value = field.getText();

		// An empty field stores nothing. It is refilled from the value already held, so the
		// preference keeps its previous setting.
		if (value != null && !value.equals("")) {
			preferences.setValue(id, Integer.valueOf(value));
		} else {
			field.setText(String.valueOf(((Integer) preferences.getValue(id)).intValue()));
		}
	}

	/**
	 * Processes the given text field.
	 *
	 * @param field
	 *            The text field to process.
	 * @param id
	 *            An identifier for the preference for which this field
	 *            applies.
	 */
	private void process(TSUnsignedDoubleField field, Object id) {
		process(field, id, false);
	}

	/**
	 * Processes the given text field.
	 *
	 * @param field
	 *            The text field to process.
	 * @param id
	 *            An identifier for the preference for which this field
	 *            applies.
	 * @param convertFromPercentage
	 *            If true, then the value we gather from the field will be
	 *            divided by 100 before being set in the preferences object for
	 *            the given property.
	 */
	public void process(TSUnsignedDoubleField field, Object id,
			boolean convertFromPercentage) {
		// Correct any out-of-range inputs.
		field.ensureValidValue();

		String value = field.getText();
		// As with integer fields, empty text leaves the stored value untouched and is replaced by
		// it.
		if (value != null && !value.equals("")) {
			double dValue = Double.parseDouble(value);
			if (convertFromPercentage) {
				// This reverses the percent display: a field reading 250 stores 2.5.
				dValue /= 100.0;
			}
			preferences.setValue(id, Double.valueOf(dValue));
		} else {
			field.setText(String.valueOf(((Double) preferences.getValue(id)).doubleValue()));
		}
	}

	/**
	 * Reverts to the GUI parameters.
	 */
	public void onReset() {
		// Without a graph window the fields keep their current text, but Apply and Reset are still
		// disabled.
		if (getGraphWindow() != null) {
			setValues(preferences);
		}
		deactivateButtons();
	}

	/**
	 * Revert back to the entire dialog to the default settings.
	 */
	public void onDefaults() {
		// Defaults are only shown in the fields and nothing is stored until Apply. That is why
		// Apply and Reset are enabled afterwards.
		TSEPreferences defaultPrefs = new TSEPreferences(getGraphWindow());
		if (getGraphWindow() != null) {
			setValues(defaultPrefs);
		}
		activateButtons();
	}

	/**
	 * Activate the buttons.
	 */
	public void activateButtons() {
		applyButton.setEnabled(true);
		resetButton.setEnabled(true);
	}

	/**
	 * Deactivate the buttons.
	 */
	public void deactivateButtons() {
		applyButton.setEnabled(false);
		resetButton.setEnabled(false);
		// Defaults is enabled only while a graph window is attached. With none, onDefaults would
		// change no field.
		defaultsButton.setEnabled(graphWindow != null);
	}

	/**
	 * Gets the graph window associated with this dialog.
	 */
	public TSEGraphWindow getGraphWindow() {
		return graphWindow;
	}

	/**
	 * Sets the graph window associated with this dialog.
	 */
	public void setGraphWindow(TSEGraphWindow graphWindow) {
		// Attaching adds the main panel back to the content pane and reloads the fields. Detaching
		// removes the panel and clears preferences, and onApply and onReset then leave the
		// preferences alone.
		if (graphWindow != null) {
			JPanel contentPane = (JPanel) getContentPane();
			contentPane.add(mainPanel);
			contentPane.revalidate();
			contentPane.repaint();

			this.graphWindow = graphWindow;
			preferences = graphWindow.getPreferences();
			onReset();
		} else {
			JPanel contentPane = (JPanel) getContentPane();
			contentPane.remove(mainPanel);
			contentPane.revalidate();
			contentPane.repaint();

			this.graphWindow = null;
			preferences = null;

			deactivateButtons();
		}
	}

	/**
	 * Gets the preferences object used by this dialog.
	 */
	public TSEPreferences getPreferences() {
		return preferences;
	}

	/**
	 * Gets the OK button of this dialog.
	 */
	public JButton getOKButton() {
		return okButton;
	}

	/**
	 * Gets the Cancel button of this dialog.
	 */
	public JButton getCancelButton() {
		return cancelButton;
	}
}
