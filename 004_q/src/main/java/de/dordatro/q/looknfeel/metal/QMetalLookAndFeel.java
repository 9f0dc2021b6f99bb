/*
 * Builds a Swing look and feel on top of Metal. The constructor installs a theme as Metal's
 * current theme. Swing then calls initClassDefaults and initComponentDefaults, which map UI keys
 * to the Q* delegate classes and replace borders, colors, insets, icons and key bindings. Many of
 * those values are read from the theme through getControl and its siblings, so the theme has to be
 * in place before the defaults are built. initialize and uninitialize bracket the active period by
 * installing and removing the shadow popup factory.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QBorderGraphicUtils;
import de.dordatro.q.gui.QGraphicUtils;
import de.dordatro.q.looknfeel.QFocusBorder;
import de.dordatro.q.looknfeel.QMetalSmoothSunkenBorder;
import de.dordatro.q.looknfeel.ShadowPopupFactory;
import de.dordatro.q.looknfeel.metal.themes.QMetalTheme;
import de.dordatro.q.looknfeel.metal.themes.QWindows2000Theme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.DefaultEditorKit;

public class QMetalLookAndFeel extends MetalLookAndFeel {

	// Fields =================================================================

	private static final String buttonUIClassName = QMetalButtonUI.class.getName();
	/**
	 * These class names, along with the button one above, are the values that initClassDefaults
	 * stores under the matching "*UI" keys; Swing then loads each class and calls its static
	 * createUI.
	 */
	private static final String checkBoxUIClassName = QMetalCheckBoxUI.class.getName();
	private static final String comboBoxUIClassName = QMetalComboBoxUI.class.getName();
	private static final String editorPaneUIClassName = QMetalEditorPaneUI.class.getName();
	private static final String menuUIClassName = QMetalMenuUI.class.getName();
	private static final String menuItemUIClassName = QMetalMenuItemUI.class.getName();
	private static final String passwordFieldUIClassName = QMetalPasswordFieldUI.class.getName();
	private static final String popupMenuUIClassName = QMetalPopupMenuUI.class.getName();
	private static final String popupMenuSeparatorUIClassName = QMetalPopupMenuSeparatorUI.class.getName();
	private static final String progressBarUIClassName = QMetalProgressBarUI.class.getName();
	private static final String radioButtonUIClassName = QMetalRadioButtonUI.class.getName();
	private static final String scrollBarUIClassName = QMetalScrollBarUI.class.getName();
	private static final String splitPaneUIClassName = QMetalSplitPaneUI.class.getName();
	private static final String tabbedPaneUIClassName = QMetalTabbedPaneUI.class.getName();
	private static final String tableHeaderUIClassName = QMetalTableHeaderUI.class.getName();
	private static final String tableUIClassName = QMetalTableUI.class.getName();
	private static final String textFieldUIClassName = QMetalTextFieldUI.class.getName();
	private static final String toolBarSeparatorUIClassName = QMetalToolBarSeparatorUI.class.getName();
	private static final String toolTipUIClassName = QMetalToolTipUI.class.getName();
	private static final String treeUIClassName = QMetalTreeUI.class.getName();

	// Setup ==================================================================

	public QMetalLookAndFeel() {
		// Falls back to the theme that QWindows2000Theme.createInstance returns when both
		// arguments are null.
		this(QWindows2000Theme.createInstance(null, null));
	}

	public QMetalLookAndFeel(final QMetalTheme theme) {
		// The theme is static state of MetalLookAndFeel and not of this instance, so a second
		// construction replaces it for every Metal-based look and feel. initComponentDefaults
		// later reads colors from whichever theme is current.
		MetalLookAndFeel.setCurrentTheme(theme);
	}

	// Overwritten ============================================================

	@Override
	public String getID() {
		return "Q";
	}

	@Override
	public String getName() {
		return "Q";
	}

	@Override
	public String getDescription() {
		return "Q-Look and Feel with gently 3d-effect. (C) 2005 by Sam Placeholder";
	}

	@Override
	public boolean isNativeLookAndFeel() {
		return false;
	}

	@Override
	public boolean isSupportedLookAndFeel() {
		// Returning true on every platform means UIManager.setLookAndFeel never rejects this look
		// and feel as unsupported.
		return true;
	}

	@Override
	protected void initClassDefaults(final UIDefaults table) {
		// Metal's delegate entries are filled in first, and the putDefaults below replaces only
		// the listed keys, so every other component keeps Metal's UI class. The ClassLoader entry
		// makes UIDefaults load the delegate classes through this class's own loader.
		super.initClassDefaults(table);

		// Override some UI classes
		table.putDefaults(new Object[]{
				"ClassLoader", getClass().getClassLoader(),

				"ButtonUI", buttonUIClassName,
				"CheckBoxUI", checkBoxUIClassName,
				"ComboBoxUI", comboBoxUIClassName,
				"EditorPaneUI", editorPaneUIClassName,
				"MenuUI", menuUIClassName,
				"MenuItemUI", menuItemUIClassName,
				"PasswordFieldUI", passwordFieldUIClassName,
				"PopupMenuUI", popupMenuUIClassName,
				"PopupMenuSeparatorUI", popupMenuSeparatorUIClassName,
				"ProgressBarUI", progressBarUIClassName,
				"RadioButtonUI", radioButtonUIClassName,
				"ScrollBarUI", scrollBarUIClassName,
				"SplitPaneUI", splitPaneUIClassName,
				"TabbedPaneUI", tabbedPaneUIClassName,
				"TableHeaderUI", tableHeaderUIClassName,
				"TableUI", tableUIClassName,
				"TextFieldUI", textFieldUIClassName,
				"ToolBarSeparatorUI", toolBarSeparatorUIClassName,
				"ToolTipUI", toolTipUIClassName,
				"TreeUI", treeUIClassName,
		});
	}

	@Override
	@SuppressWarnings({"OverlyComplexMethod"})
	protected void initComponentDefaults(final UIDefaults table) {
		// The superclass runs first because lookups below, such as List.selectionBackground and
		// Table.foreground, copy Metal's values into the new keys.
		super.initComponentDefaults(table);

		// Reading the focus color is deferred until the first lookup, and UIDefaults then stores
		// the created color in place of the lazy value. The same object is also handed to
		// QFocusBorder.
		final UIDefaults.LazyValue focusValue = new UIDefaults.LazyValue() {
			public Object createValue(final UIDefaults table) {
				return MetalLookAndFeel.getFocusColor();
			}
		};

		// These two shades of the control color are shared by the menu bar's two-tone bottom
		// border and the separator colors, so the two match.
		final Color brighterControl = QGraphicUtils.deriveColor(getControl(), 0.8, 1.15);
		final Color darkerControl = QGraphicUtils.deriveColor(getControl(), 0.8, 0.85);

		// One MarginBorder instance serves check boxes, radio buttons and the text field compound
		// border; it takes its insets from each component's own margin.
		final BasicBorders.MarginBorder margin = new BasicBorders.MarginBorder();
		// Shared as the focused-cell highlight for both lists and tables.
		final CompoundBorder focusBorder = BorderFactory.createCompoundBorder(
				new QFocusBorder(focusValue),
				new EmptyBorder(0, 1, 0, 1));
		// A sunken outer edge wrapped around the field's margin. Text and password fields share
		// it, and their margin default is the 1,2,1,2 insets on the next line.
		final Border textFieldBorder = new BorderUIResource.CompoundBorderUIResource(new QMetalSmoothSunkenBorder(), margin);
		final Insets textFieldInsets = new InsetsUIResource(1, 2, 1, 2);

		table.putDefaults(new Object[]{
				"Button.border", ButtonTileBorder.getInstance(),
				"Button.focus", focusValue,
				"Button.margin", new InsetsUIResource(1, 4, 1, 4),
				"Button.select", QGraphicUtils.deriveColor(getControl(), 1.0, 0.95),

				"CheckBox.focus", focusValue,
				"CheckBox.border", margin,
				"CheckBox.check", getPrimaryControlShadow(),
				"CheckBox.icon", CheckBoxIcon.getInstance(),

				"CheckBoxMenuItem.borderPainted", Boolean.FALSE,

				"ComboBox.selectionBackground", table.getColor("List.selectionBackground"),
				"ComboBox.selectionForeground", table.getColor("List.selectionForeground"),

				"List.focusCellHighlightBorder", focusBorder,

				"Menu.border", new MenuItemBorder(),

				"MenuItem.borderPainted", Boolean.FALSE,

				"MenuBar.border", new TwoToneBottomBorder(brighterControl, darkerControl),

				"PasswordField.border", textFieldBorder,
				"PasswordField.margin", textFieldInsets,

				"PopupMenu.border", ButtonBorder.getInstance(),

				"ProgressBar.foreground", getPrimaryControl(),
				"ProgressBar.border", new Border() {
					// A null component yields no background to derive the outline color from, so
					// nothing is painted.
					public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
						if (c == null)
							return;

						// Drawing happens at origin 0,0. The finally block undoes the shift even
						// if drawing throws, so the caller's Graphics is not left offset.
						g.translate(x, y);
						try {
							// The outline color is derived from the bar's own background, so it
							// follows any background set on the component.
							g.setColor(QGraphicUtils.deriveColor(c.getBackground(), 1.0, 0.8));
							// Passing width - 1 and height - 1 keeps the right and bottom strokes
							// inside the component's bounds.
							QBorderGraphicUtils.drawRoundedRect((Graphics2D)g, 0, 0, width - 1, height - 1, 2, true);
						} finally {
							g.translate(-x, -y);
						}
					}

					public Insets getBorderInsets(final Component c) {
						// Two pixels on every side leave room for the rounded outline. A fresh
						// Insets is returned each call, so a caller that changes it does not
						// affect other bars.
						return new Insets(2, 2, 2, 2);
					}

					public boolean isBorderOpaque() {
						// Reported as not opaque because the rounded corners leave pixels
						// unpainted.
						return false;
					}
				},

				"RadioButton.border", margin,
				"RadioButton.focus", focusValue,
				"RadioButton.check", getPrimaryControlShadow(),
				"RadioButton.icon", RadioButtonIcon.getInstance(),

				"RadioButtonMenuItem.borderPainted", Boolean.FALSE,

				"Separator.background", brighterControl,
				"Separator.foreground", darkerControl,

				"SplitPane.dividerSize", new Integer(6),
				"SplitPane.border", null,
				"SplitPaneDivider.border", null,

				"ScrollBar.track", getControl(),
				"ScrollBar.trackHighlight", QGraphicUtils.deriveColor(getControl(), 1.0, 1.1),
				"ScrollBar.thumb", getPrimaryControl(),
				"ScrollBar.thumbShadow", getPrimaryControlDarkShadow(),
				"ScrollBar.thumbHighlight", getPrimaryControl(),
				"ScrollBar.width", new Integer(17),
				"ScrollBar.border", ScrollBarTrackBorder.getInstance(),

				"ScrollPane.border", new QMetalSmoothSunkenBorder(),

				"TabbedPane.contentBorderInsets", new InsetsUIResource(6, 6, 6, 6),
				"TabbedPane.focus", focusValue,

				"Table.gridColor", getControl(),
				"Table.focusCellHighlightBorder", focusBorder,
				"Table.selectionBackgroundUnFocused", getControl(),
				"Table.selectionForegroundUnFocused", table.getColor("Table.foreground"),

				"TableHeader.cellBorder", ThreeToneBevelBorder.getInstance(),

				"TextField.border", textFieldBorder,
				"TextField.margin", textFieldInsets,

				"TextArea.margin", textFieldInsets,

				"ToggleButton.border", ToggleButtonBorder.getInstance(),

				"Tree.expandedIcon", new QMetalTreeUI.PlusMinusIcon(0, 255) {
					@Override
					protected void drawSign(final Graphics2D g2) {
						// The expanded icon draws only the horizontal stroke, a minus sign.
						g2.drawLine(2, 4, 6, 4);
					}
				},

				"Tree.collapsedIcon", new QMetalTreeUI.PlusMinusIcon(255, 0) {
					@Override
					protected void drawSign(final Graphics2D g2) {
						g2.drawLine(2, 4, 6, 4);
						// The collapsed icon adds a vertical stroke crossing the horizontal one at
						// (4,4), which makes a plus sign.
						g2.drawLine(4, 2, 4, 6);
					}
				},

				"Tree.leftChildIndent", new Integer(6),
				"Tree.rightChildIndent", new Integer(10),

				"Tree.nofocusBackground", getControl(),
				"Tree.nofocusForeground", table.getColor("Tree.foreground"),


				"Viewport.background", table.get("window"),
		});

		// These calls must come after super.initComponentDefaults, because they change input maps
		// that Metal has already registered.
		addClipboardKeyBindings(table, "TextField.focusInputMap");
		addClipboardKeyBindings(table, "TextArea.focusInputMap");
		addClipboardKeyBindings(table, "PasswordField.focusInputMap");

		{
			// table.get stores the resolved map in the defaults, so these removals apply to every
			// table that uses these defaults. Unbound keys are no longer consumed by the table and
			// remain available to bindings further up the hierarchy.
			final InputMap map = (InputMap)table.get("Table.ancestorInputMap");
			map.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
			map.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
			map.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, Event.SHIFT_MASK));
			map.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK));
			map.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		}

		{
			final InputMap map = (InputMap)table.get("Tree.ancestorInputMap");
			map.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
		}

		{
			final InputMap map = (InputMap)table.get("Tree.focusInputMap");
			map.remove(KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK));
			map.remove(KeyStroke.getKeyStroke(KeyEvent.VK_C, Event.CTRL_MASK));
			map.remove(KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
		}

		{
			final InputMap map = (InputMap)table.get("SplitPane.ancestorInputMap");
			// Clearing the map drops every keyboard binding that split panes would get from their
			// ancestor input map.
			map.clear();
		}
	}

	@Override
	public ActionMap getAudioActionMap() {
		return super.getAudioActionMap();
	}

	@Override
	public void playSound(final Action action) {
		super.playSound(action);
	}

	@Override
	public void initialize() {
		// The superclass is set up first, and the popup factory is swapped in afterwards.
		super.initialize();

		ShadowPopupFactory.install();
	}

	@Override
	public void uninitialize() {
		// Teardown runs in the reverse order of initialize: the popup factory is restored before
		// Metal uninitializes.
		ShadowPopupFactory.uninstall();

		super.uninitialize();
	}

	// Accessing ==============================================================

	public static Border createLabelComponentBorder() {
		// The shadow color is read from the theme that is current at call time, so the border
		// matches only if the theme has already been set.
		return new BorderUIResource.CompoundBorderUIResource(
				new LineBorder(QGraphicUtils.createTranslucentColor(getControlShadow(), 72)),
				new BasicBorders.MarginBorder());
	}

	// Utils ==================================================================

	private static void addClipboardKeyBindings(final UIDefaults table, final String key) {
		// Adds the Ctrl+Insert copy, Shift+Insert paste and Shift+Delete cut bindings next to the
		// existing ones. The key must resolve to an InputMap in the table.
		final InputMap map = (InputMap)table.get(key);
		map.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, Event.CTRL_MASK), DefaultEditorKit.copyAction);
		map.put(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, Event.SHIFT_MASK), DefaultEditorKit.pasteAction);
		map.put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, Event.SHIFT_MASK), DefaultEditorKit.cutAction);
	}
}
