/*
 * Paints and lays out a JTabbedPane as a single row or column of tabs, and draws a 14-pixel close
 * button on the selected tab and on a hovered unselected tab whose component implements
 * IClosableTab; pressing that button calls the component's onClose. installUI sets the private
 * TabbedPaneLayout, which fills the shared rects array with each tab's bounds and sizes the child
 * components. Painting, hit testing and the mouse handlers all read rects after
 * ensureCurrentLayout has validated the pane. The mouse-motion listener picks the close icons and
 * the hovered index, and paintTab records where each button was drawn, so presses are matched
 * against the last painted button rectangles. Keyboard navigation and Alt mnemonics run through a
 * shared action map whose static actions call back into the installed UI.
 */
package de.dordatro.q.looknfeel;

import com.eltaren.admin.util.IClosableTab;
import com.eltaren.admin.util.Utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InputMapUIResource;

import static javax.swing.SwingConstants.BOTTOM;
import static javax.swing.SwingConstants.EAST;
import static javax.swing.SwingConstants.LEFT;
import static javax.swing.SwingConstants.NORTH;
import static javax.swing.SwingConstants.RIGHT;
import static javax.swing.SwingConstants.SOUTH;
import static javax.swing.SwingConstants.TOP;
import static javax.swing.SwingConstants.WEST;

/**
 * @see QSingleRunTabbedPaneUI
 */
public class SNCloseTabbedPaneUI extends QSingleRunTabbedPaneUI {

	/**
	 * Floor for the width of closable tabs only; calculateTabWidth applies it after adding the
	 * close-button room, so tabs without a close button can be narrower.
	 */
	private static final int MIN_TAB_WIDTH = 50;

	/**
	 * Set by installUI and cleared by uninstallUI; nearly every method dereferences it, so they
	 * may only run while the UI is installed.
	 */
	protected JTabbedPane tabPane;
	private Color lightHighlight;
	private Color shadow;
	private Color darkShadow;
	protected Color focus;
	protected Color selectedColor;
	private int textIconGap;
	private int tabRunOverlay;
	private Insets tabInsets;
	private Insets selectedTabPadInsets;
	private Insets tabAreaInsets;
	private Insets contentBorderInsets;
	/**
	 * One bounds rectangle per tab, indexed like the pane's tabs, filled by
	 * TabbedPaneLayout.calculateTabRects; assureRectsCreated keeps its length equal to the tab
	 * count at the last layout.
	 */
	private Rectangle rects[] = new Rectangle[0];
	private int maxTabHeight;
	private int maxTabWidth;
	private ChangeListener tabChangeListener;
	private PropertyChangeListener propertyChangeListener;
	private MouseListener mouseListener;
	private FocusListener focusListener;
	private MouseMotionAdapter mouseMotionListener;
	/**
	 * Reused buffers that getSelectedTabPadInsets and getTabAreaInsets overwrite and return, so a
	 * returned Insets is only good until the next call of the same getter.
	 */
	private final Insets currentPadInsets = new Insets(0, 0, 0, 0);
	private final Insets currentTabAreaInsets = new Insets(0, 0, 0, 0);
	private Component visibleComponent;
	private Hashtable<Integer, Integer> mnemonicToIndexMap;
	private InputMap mnemonicInputMap;
	/**
	 * Index of the unselected closable tab under the pointer, or -1 when there is none; set by the
	 * mouse-motion listener and read by paintTab and mousePressed.
	 */
	private int _hoverTab;
	/**
	 * Icon drawn on the selected tab's close button; it points at either the hover or the no-hover
	 * image, and mouseMoved switches it.
	 */
	private ImageIcon _closeIcon;
	private ImageIcon _hoverCloseIcon;
	/**
	 * The two loaded images; the two fields above only ever refer to one of these, which lets
	 * mouseMoved detect a change by comparing references.
	 */
	private ImageIcon _closeIconHover;
	private ImageIcon _closeIconNoHover;
	/**
	 * Scratch rectangle for paintContentBorderTopEdge, so painting does not allocate a new
	 * Rectangle on each call.
	 */
	private final transient Rectangle calcRect = new Rectangle(0, 0, 0, 0);
	/**
	 * Tab count for which mnemonics were last rebuilt; paint compares it with the live count to
	 * notice added or removed tabs.
	 */
	private int tabCount;
	/**
	 * Where the selected tab's close button was last painted, or null when the selected tab is not
	 * closable; mousePressed hit-tests against it.
	 */
	private Rectangle _buttonRect;
	/**
	 * Where the hovered tab's close button was last painted; mouseExited clears it, and paintTab
	 * sets it again when it draws a hover button.
	 */
	private Rectangle _hoverButtonRect;

	// ------------
	// CONSTRUCTOR
	// ------------

	public SNCloseTabbedPaneUI() {

      // Both close images are loaded once per UI instance; the selected and hover buttons both
      // start with the no-hover image until the pointer moves over them.
      _closeIconHover = Utils.xxx_createImageIcon("closebutton_hover.png", "Close tab");
      _closeIconNoHover = Utils.xxx_createImageIcon("closebutton_nohover.png", "Close tab");
      _closeIcon = _closeIconNoHover;
      _hoverCloseIcon = _closeIconNoHover;
	}

	// -----------
	// PUBLIC API
	// -----------

	@SuppressWarnings("UnusedParameters")
	public static ComponentUI createUI(final JComponent c) {
		// Swing's factory for UI delegates; a fresh instance is returned for each pane because the
		// instance holds per-pane state such as rects and the hover fields.
		return new SNCloseTabbedPaneUI();
	}

	/**
	 * The layout must be set before the listeners and key maps are installed, because they later
	 * call ensureCurrentLayout, which casts the pane's layout to TabbedPaneLayout.
	 */
	@Override
    public void installUI(final JComponent c) {

		this.tabPane = (JTabbedPane) c;
		c.setLayout(new TabbedPaneLayout(this.tabPane, this));

		installDefaults();
		installListeners();
		installKeyboardActions();
	}

	/**
	 * Undoes installUI in reverse order; tabPane is cleared last because the uninstall steps still
	 * call methods on it.
	 */
	@Override
    public void uninstallUI(final JComponent c) {

		uninstallKeyboardActions();
		uninstallListeners();
		uninstallDefaults();

		c.setLayout(null);
		this.tabPane = null;
	}

	/**
	 * Reads colours, gaps and insets from the current look-and-feel defaults; the inset fields are
	 * used unrotated for TOP and passed through rotateInsets for the other placements.
	 */
	protected void installDefaults() {

		// Sets background, foreground and font only where the pane still holds UI-resource values,
		// so colours or fonts set by the application stay.
		LookAndFeel.installColorsAndFont(this.tabPane, "TabbedPane.background", "TabbedPane.foreground", "TabbedPane.font");

		this.lightHighlight = UIManager.getColor("TabbedPane.highlight");
		this.shadow = UIManager.getColor("TabbedPane.shadow");
		this.darkShadow = UIManager.getColor("TabbedPane.darkShadow");

		this.focus = UIManager.getColor("TabbedPane.focus");
		this.selectedColor = UIManager.getColor("TabbedPane.selected");

		this.textIconGap = UIManager.getInt("TabbedPane.textIconGap");
		this.tabInsets = UIManager.getInsets("TabbedPane.tabInsets");
		this.selectedTabPadInsets = UIManager.getInsets("TabbedPane.selectedTabPadInsets");
		this.tabAreaInsets = UIManager.getInsets("TabbedPane.tabAreaInsets");
		this.contentBorderInsets = UIManager.getInsets("TabbedPane.contentBorderInsets");
		this.tabRunOverlay = UIManager.getInt("TabbedPane.tabRunOverlay");
	}

	private void uninstallDefaults() {

		this.lightHighlight = null;
		this.shadow = null;
		this.darkShadow = null;

		this.focus = null;
		this.tabInsets = null;
		this.selectedTabPadInsets = null;
		this.tabAreaInsets = null;
		this.contentBorderInsets = null;
	}

	/**
	 * Five listeners are attached and uninstallListeners detaches each one; the mouse-motion
	 * listener is an anonymous class and is kept in a field only so it can be removed.
	 */
	private void installListeners() {

		this.propertyChangeListener = new PropertyChangeHandler();
		this.tabPane.addPropertyChangeListener(this.propertyChangeListener);

		this.tabChangeListener = new TabSelectionHandler();
		this.tabPane.addChangeListener(this.tabChangeListener);

		this.mouseListener = new MouseHandler();
		this.tabPane.addMouseListener(this.mouseListener);

		this.focusListener = new FocusHandler();
		this.tabPane.addFocusListener(this.focusListener);

		// Runs on every pointer move over the pane: it chooses hover or no-hover images by testing
		// the pointer against the last painted button rectangles, then works out which unselected
		// closable tab is hovered.
		this.tabPane.addMouseMotionListener(this.mouseMotionListener = new MouseMotionAdapter() {
			@Override
			public void mouseMoved(final MouseEvent e) {
				ImageIcon oldIcon = _closeIcon;
				ImageIcon _oldHoverIcon = _hoverCloseIcon;
				int oldHoverTab = _hoverTab;

				Point mousePoint = e.getPoint();

				// A null rectangle means no button was painted there, so the icon is left as it
				// was.
				if (_buttonRect != null) {

					if (_buttonRect.contains(mousePoint)) {
						_closeIcon = _closeIconHover;
					} else {
						_closeIcon = _closeIconNoHover;
					}
				}

				if (_hoverButtonRect != null) {

					if (_hoverButtonRect.contains(mousePoint)) {
						_hoverCloseIcon = _closeIconHover;
					} else {
						_hoverCloseIcon = _closeIconNoHover;
					}
				}

				// The hovered index is kept only for an unselected tab whose component is
				// closable; the selected tab already shows its button through _buttonRect, so it
				// is mapped to -1.
				_hoverTab = getTabAtLocation(mousePoint.x, mousePoint.y);

				if (_hoverTab < 0 || _hoverTab == tabPane.getSelectedIndex()) {
					_hoverTab = -1;
				} else {
					Component c = tabPane.getComponentAt(_hoverTab);

					if (c == null || !(c instanceof IClosableTab)) {
						_hoverTab = -1;
					}
				}

				// Repaints only when an icon reference or the hovered index changed, so plain
				// moves inside one tab cause no repaint.
				if (oldIcon != _closeIcon || _oldHoverIcon != _hoverCloseIcon || oldHoverTab != _hoverTab) {
					tabPane.repaint();
				}
			}
		});
	}

	/**
	 * Each listener is removed only if it is present and its field is then nulled, so calling this
	 * twice does nothing the second time.
	 */
	private void uninstallListeners() {

		if (this.mouseListener != null) {
			this.tabPane.removeMouseListener(this.mouseListener);
			this.mouseListener = null;
		}

		if (this.focusListener != null) {
			this.tabPane.removeFocusListener(this.focusListener);
			this.focusListener = null;
		}

		if (this.mouseMotionListener != null) {
			this.tabPane.removeMouseMotionListener(this.mouseMotionListener);
			this.mouseMotionListener = null;
		}

		if (this.tabChangeListener != null) {
			this.tabPane.removeChangeListener(this.tabChangeListener);
			this.tabChangeListener = null;
		}

		if (this.propertyChangeListener != null) {
			this.tabPane.removePropertyChangeListener(this.propertyChangeListener);
			this.propertyChangeListener = null;
		}
	}

	/**
	 * Puts the look-and-feel input maps and the shared action map on the pane, then builds the Alt
	 * mnemonic map on top of the ancestor input map just installed.
	 */
	private void installKeyboardActions() {

		SwingUtilities.replaceUIInputMap(this.tabPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT));
		SwingUtilities.replaceUIInputMap(this.tabPane, JComponent.WHEN_FOCUSED, getInputMap(JComponent.WHEN_FOCUSED));
		SwingUtilities.replaceUIActionMap(this.tabPane, getActionMap());
		updateMnemonics();
	}

	/**
	 * Returns the look-and-feel input map for the two supported conditions and null for any other
	 * condition.
	 */
	private static InputMap getInputMap(final int condition) {

		if (condition == JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT) {
			return (InputMap) UIManager.get("TabbedPane.ancestorInputMap");
		}

		if (condition == JComponent.WHEN_FOCUSED) {
			return (InputMap) UIManager.get("TabbedPane.focusInputMap");
		}

		return null;
	}

	/**
	 * Builds the action map once and stores it in the look-and-feel defaults, so later panes using
	 * the same look and feel share one map and its stateless actions.
	 */
	private static ActionMap getActionMap() {

		ActionMap map = (ActionMap) UIManager.get("TabbedPane.actionMap");

		if (map == null) {
			map = new ActionMapUIResource();
			map.put("navigateNext", new NextAction());
			map.put("navigatePrevious", new PreviousAction());
			map.put("navigateRight", new RightAction());
			map.put("navigateLeft", new LeftAction());
			map.put("navigateUp", new UpAction());
			map.put("navigateDown", new DownAction());
			map.put("navigatePageUp", new PageUpAction());
			map.put("navigatePageDown", new PageDownAction());
			map.put("requestFocus", new RequestFocusAction());
			map.put("requestFocusForVisibleComponent", new RequestFocusForVisibleAction());
			map.put("setSelectedIndex", new SetSelectedIndexAction());
			UIManager.getLookAndFeelDefaults().put("TabbedPane.actionMap", map);
		}

		return map;
	}

	/**
	 * Clearing both mnemonic fields makes the next updateMnemonics rebuild them through
	 * initMnemonics, which re-parents the new map onto the freshly installed ancestor map.
	 */
	private void uninstallKeyboardActions() {

		SwingUtilities.replaceUIActionMap(this.tabPane, null);
		SwingUtilities.replaceUIInputMap(this.tabPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, null);
		SwingUtilities.replaceUIInputMap(this.tabPane, JComponent.WHEN_FOCUSED, null);
		this.mnemonicToIndexMap = null;
		this.mnemonicInputMap = null;
	}

	/**
	 * Clears and refills the mnemonic bindings from the tabs' current mnemonics. The loop walks
	 * from the last tab to the first, so when two tabs share a mnemonic the lower index is stored
	 * last and wins; for tabs 1 and 3 both with 'A', index 1 ends in the map.
	 */
	private void updateMnemonics() {

		if (this.mnemonicToIndexMap != null) {
			this.mnemonicToIndexMap.clear();
			this.mnemonicInputMap.clear();
		}

		for (int i = this.tabPane.getTabCount() - 1; i >= 0; i--) {
			int rawValueAt = this.tabPane.getMnemonicAt(i);
			// A mnemonic of zero or less means the tab has none, so nothing is bound for it.
			if (rawValueAt > 0) {
				addMnemonic(i, rawValueAt);
			}
		}
	}

	/**
	 * Binds Alt plus the mnemonic key to the setSelectedIndex action and records which tab that
	 * key code selects; the maps are created on first use.
	 */
	private void addMnemonic(final int index, final int mnemonic) {

		if (this.mnemonicToIndexMap == null) {
			initMnemonics();
		}

		this.mnemonicInputMap.put(KeyStroke.getKeyStroke(mnemonic, InputEvent.ALT_MASK), "setSelectedIndex");
		this.mnemonicToIndexMap.put(new Integer(mnemonic), new Integer(index));
	}

	/**
	 * The new map's parent is the current ancestor input map, so all original bindings still
	 * resolve; it then replaces that map on the pane, keeping mnemonics first in the lookup chain.
	 */
	private void initMnemonics() {

		this.mnemonicToIndexMap = new Hashtable<>();
		this.mnemonicInputMap = new InputMapUIResource();
		this.mnemonicInputMap.setParent(SwingUtilities.getUIInputMap(this.tabPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT));
		SwingUtilities.replaceUIInputMap(this.tabPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, this.mnemonicInputMap);
	}

	// -----------------------
	// TabbedPaneUI API
	// -----------------------

	@SuppressWarnings("UnusedParameters")
	@Override
    public Dimension getPreferredSize(final JComponent c) {
		// Returning null makes JComponent fall back to the layout manager, so TabbedPaneLayout's
		// preferredLayoutSize supplies the size; the minimum and maximum overrides below do the
		// same.
		return null;
	}

	@SuppressWarnings("UnusedParameters")
	@Override
    public Dimension getMinimumSize(final JComponent c) {
		return null;
	}

	@SuppressWarnings("UnusedParameters")
	@Override
    public Dimension getMaximumSize(final JComponent c) {
		return null;
	}

	@SuppressWarnings("UnusedParameters")
	@Override
    public void paint(final Graphics g, final JComponent c) {

		// A change in tab count since the last paint triggers a rebuild of the mnemonic bindings,
		// because tab indexes stored in the mnemonic map may have shifted.
		int nTabs = this.tabPane.getTabCount();

		if (this.tabCount != nTabs) {
			this.tabCount = nTabs;
			updateMnemonics();
		}

		int selectedIndex = this.tabPane.getSelectedIndex();
		int tabPlacement = this.tabPane.getTabPlacement();

		// Layout must be current before painting, since paintTabArea indexes rects for every tab
		// up to the live tab count.
		ensureCurrentLayout();

		paintTabArea(g, tabPlacement, selectedIndex);

		paintContentBorder(g, tabPlacement, selectedIndex);
	}

	/**
	 * Paints every tab whose rectangle meets the clip, then paints the selected tab once more so
	 * its padded, larger rectangle ends up on top of its neighbours.
	 */
	private void paintTabArea(final Graphics g, final int tabPlacement, final int selectedIndex) {

		int tabCount = this.tabPane.getTabCount();
		Rectangle iconRect = new Rectangle();
		Rectangle textRect = new Rectangle();
		Rectangle clipBounds = g.getClipBounds();

		for (int i = 0; i <= tabCount - 1; i++) {
			if (this.rects[i].intersects(clipBounds)) {
				paintTab(g, tabPlacement, this.rects, i, iconRect, textRect);
			}
		}

		if (selectedIndex >= 0 && this.rects[selectedIndex].intersects(clipBounds)) {
			paintTab(g, tabPlacement, this.rects, selectedIndex, iconRect, textRect);
		}
	}

	/**
	 * Draws one tab in a fixed order: background, border, label text and icon, focus ring, then
	 * the close button, so the button is drawn over everything else in the tab.
	 */
	protected void paintTab(final Graphics g, final int tabPlacement, final Rectangle[] rects, final int tabIndex, final Rectangle iconRect, final Rectangle textRect) {

		Rectangle tabRect = rects[tabIndex];
		boolean selected = this.tabPane.getSelectedIndex() == tabIndex;

		paintTabBackground(g, tabPlacement, tabIndex, tabRect.x, tabRect.y, tabRect.width, tabRect.height, selected);

		paintTabBorder(g, tabPlacement, tabRect.x, tabRect.y, tabRect.width, tabRect.height);

		String title = this.tabPane.getTitleAt(tabIndex);
		Font f = this.tabPane.getFont();
		FontMetrics fm = g.getFontMetrics(f);
		Icon icon = getIconForTab(tabIndex);

		layoutLabel(tabPlacement, fm, tabIndex, title, icon, tabRect, iconRect, textRect, selected);

		paintText(g, f, fm, tabIndex, title, textRect);

		paintIcon(g, icon, iconRect);

		paintFocusIndicator(g, tabPlacement, rects, tabIndex, selected);

		// The selected tab's button rectangle is reset on each paint of that tab, so it becomes
		// null when the selected component is not closable. Example: a tab at x 100, y 2, width
		// 98, height 20 gets its button at x 180, y 5, 14 by 14 pixels.
		if (selected) {

			Component c = this.tabPane.getComponentAt(tabIndex);
			_buttonRect = null;

			if (c != null && c instanceof IClosableTab) {
				_buttonRect = new Rectangle(tabRect.x + tabRect.width - 18, tabRect.y + tabRect.height / 2 - 7, 14, 14);
				g.drawImage(_closeIcon.getImage(), _buttonRect.x, _buttonRect.y, _buttonRect.width, _buttonRect.height, null);
			}
		} else {
			// An unselected tab shows a button only while it is the hovered tab; the same offsets
			// place it 18 pixels in from the right edge and centred vertically.
			if (_hoverTab >= 0 && tabIndex == _hoverTab) {
				Component c = this.tabPane.getComponentAt(_hoverTab);

				if (c != null && c instanceof IClosableTab) {
					_hoverButtonRect = new Rectangle(tabRect.x + tabRect.width - 18, tabRect.y + tabRect.height / 2 - 7, 14, 14);
					g.drawImage(_hoverCloseIcon.getImage(), _hoverButtonRect.x, _hoverButtonRect.y, _hoverButtonRect.width, _hoverButtonRect.height, null);
				}
			}
		}
	}

	/**
	 * Lays out title and icon inside the tab moved 5 pixels right, with left horizontal alignment
	 * and text trailing the icon, then nudges both rectangles by the per-placement shift; iconRect
	 * and textRect are shared scratch rectangles across tabs, so they are zeroed first.
	 */
	private void layoutLabel(final int tabPlacement, final FontMetrics metrics, final int tabIndex, final String title, final Icon icon, final Rectangle tabRect, final Rectangle iconRect, final Rectangle textRect, final boolean isSelected) {

		textRect.y = iconRect.y = 0;
		textRect.x = iconRect.x = 0;

		Rectangle rc = new Rectangle(tabRect);

		rc.x += 5;
		SwingUtilities.layoutCompoundLabel(this.tabPane, metrics, title, icon, SwingConstants.CENTER, SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.TRAILING, rc, iconRect, textRect, this.textIconGap);

		this.tabPane.putClientProperty("html", null);
		int xNudge = getTabLabelShiftX(tabPlacement, tabIndex, isSelected);
		int yNudge = getTabLabelShiftY(tabPlacement, tabIndex, isSelected);
		iconRect.x += xNudge;
		iconRect.y += yNudge;
		textRect.x += xNudge;
		textRect.y += yNudge;
	}

	private void paintIcon(final Graphics g, final Icon icon, final Rectangle loc) {

		if (icon != null) {
			icon.paintIcon(this.tabPane, g, loc.x, loc.y);
		}
	}

	/**
	 * Enabled tabs draw the title once in the tab foreground. Disabled ones draw an embossed
	 * title: a brighter copy of the tab background at the label position, then a darker copy one
	 * pixel up and left.
	 */
	private void paintText(final Graphics g, final Font font, final FontMetrics metrics, final int tabIndex, final String title, final Rectangle textRect) {

		g.setFont(font);

		int mnemonicIndex = this.tabPane.getDisplayedMnemonicIndexAt(tabIndex);

		if (this.tabPane.isEnabled() && this.tabPane.isEnabledAt(tabIndex)) {
			g.setColor(this.tabPane.getForegroundAt(tabIndex));
			QBasicGraphicsUtils.drawStringUnderlineCharAt(g, title, mnemonicIndex, textRect.x, textRect.y + metrics.getAscent());
		} else {
			g.setColor(this.tabPane.getBackgroundAt(tabIndex).brighter());
			QBasicGraphicsUtils.drawStringUnderlineCharAt(g, title, mnemonicIndex, textRect.x, textRect.y + metrics.getAscent());
			g.setColor(this.tabPane.getBackgroundAt(tabIndex).darker());
			QBasicGraphicsUtils.drawStringUnderlineCharAt(g, title, mnemonicIndex, textRect.x - 1, textRect.y + metrics.getAscent() - 1);
		}
	}

	/**
	 * Horizontal label shift: for LEFT or RIGHT the selected tab moves one pixel toward the
	 * content; for TOP and BOTTOM it is width modulo 2, for example 1 for width 99 and 0 for width
	 * 98.
	 */
	private int getTabLabelShiftX(final int tabPlacement, final int tabIndex, final boolean isSelected) {

		Rectangle tabRect = this.rects[tabIndex];
		int xNudge;
		switch (tabPlacement) {
			case LEFT:
				xNudge = isSelected ? -1 : 1;
				break;
			case RIGHT:
				xNudge = isSelected ? 1 : -1;
				break;
			case BOTTOM:
			case TOP:
			default:
				xNudge = tabRect.width % 2;
		}
		return xNudge;
	}

	/**
	 * Vertical label shift: for TOP the selected label rises one pixel and others drop one, BOTTOM
	 * does the reverse, and for LEFT or RIGHT it is height modulo 2.
	 */
	private int getTabLabelShiftY(final int tabPlacement, final int tabIndex, final boolean isSelected) {

		Rectangle tabRect = this.rects[tabIndex];
		int yNudge;
		switch (tabPlacement) {
			case RIGHT:
			case LEFT:
				yNudge = tabRect.height % 2;
				break;
			case BOTTOM:
				yNudge = isSelected ? 1 : -1;
				break;
			case TOP:
			default:
				yNudge = isSelected ? -1 : 1;
		}
		return yNudge;
	}

	/**
	 * Only the selected tab of a focused pane gets the focus ring, drawn inset from the tab
	 * rectangle by 2 or 3 pixels depending on placement.
	 */
	protected void paintFocusIndicator(final Graphics g, final int tabPlacement, final Rectangle[] rects, final int tabIndex, final boolean isSelected) {

		if (this.tabPane.hasFocus() && isSelected) {
			g.setColor(this.focus);
			Rectangle tabRect = rects[tabIndex];
			int x;
			int y;
			int w;
			int h;
			switch (tabPlacement) {
				case LEFT:
					x = tabRect.x + 3;
					y = tabRect.y + 3;
					w = tabRect.width - 7;
					h = tabRect.height - 7;
					break;
				case BOTTOM:
					x = tabRect.x + 2;
					y = tabRect.y + 3;
					w = tabRect.width - 6;
					h = tabRect.height - 7;
					break;
				case RIGHT:
					x = tabRect.x + 3;
					y = tabRect.y + 2;
					w = tabRect.width - 7;
					h = tabRect.height - 6;
					break;
				case TOP:
				default:
					x = tabRect.x + 3;
					y = tabRect.y + 2;
					w = tabRect.width - 7;
					h = tabRect.height - 7;
			}

			QFocusBorder.drawBorder(g, x, y, w, h);
		}
	}

	/**
	 * Draws the tab outline with highlight, shadow and dark shadow lines; the side that touches
	 * the content area is left open for each placement.
	 */
	private void paintTabBorder(final Graphics g, final int tabPlacement, final int x, final int y, final int w, final int h) {

		g.setColor(this.lightHighlight);

		switch (tabPlacement) {
			case LEFT:
				g.drawLine(x + 1, y + h - 2, x + 1, y + h - 2);
				g.drawLine(x, y + 2, x, y + h - 3);
				g.drawLine(x + 1, y + 1, x + 1, y + 1);
				g.drawLine(x + 2, y, x + w - 1, y);
				g.setColor(this.shadow);
				g.drawLine(x + 2, y + h - 2, x + w - 1, y + h - 2);
				g.setColor(this.darkShadow);
				g.drawLine(x + 2, y + h - 1, x + w - 1, y + h - 1);
				break;
			case BOTTOM:
				g.drawLine(x, y, x, y + h - 3);
				g.drawLine(x + 1, y + h - 2, x + 1, y + h - 2);
				g.setColor(this.shadow);
				g.drawLine(x + 2, y + h - 2, x + w - 3, y + h - 2);
				g.drawLine(x + w - 2, y, x + w - 2, y + h - 3);
				g.setColor(this.darkShadow);
				g.drawLine(x + 2, y + h - 1, x + w - 3, y + h - 1);
				g.drawLine(x + w - 2, y + h - 2, x + w - 2, y + h - 2);
				g.drawLine(x + w - 1, y, x + w - 1, y + h - 3);
				break;
			case RIGHT:
				g.drawLine(x, y, x + w - 3, y);
				g.setColor(this.shadow);
				g.drawLine(x, y + h - 2, x + w - 3, y + h - 2);
				g.drawLine(x + w - 2, y + 2, x + w - 2, y + h - 3);
				g.setColor(this.darkShadow);
				g.drawLine(x + w - 2, y + 1, x + w - 2, y + 1);
				g.drawLine(x + w - 2, y + h - 2, x + w - 2, y + h - 2);
				g.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 3);
				g.drawLine(x, y + h - 1, x + w - 3, y + h - 1);
				break;
			case TOP:
			default:
				g.drawLine(x, y + 2, x, y + h - 1);
				g.drawLine(x + 1, y + 1, x + 1, y + 1);
				g.drawLine(x + 2, y, x + w - 3, y);
				g.setColor(this.shadow);
				g.drawLine(x + w - 2, y + 2, x + w - 2, y + h - 1);
				g.setColor(this.darkShadow);
				g.drawLine(x + w - 1, y + 2, x + w - 1, y + h - 1);
				g.drawLine(x + w - 2, y + 1, x + w - 2, y + 1);
		}
	}

	/**
	 * Fills the tab with the selected colour or the tab's own background, inset by one to three
	 * pixels so the border lines drawn next are not covered.
	 */
	private void paintTabBackground(final Graphics g, final int tabPlacement, final int tabIndex, final int x, final int y, final int w, final int h, final boolean isSelected) {

		if (isSelected) {
			g.setColor(this.selectedColor);
		} else {
			g.setColor(this.tabPane.getBackgroundAt(tabIndex));
		}

		switch (tabPlacement) {
			case LEFT:
				g.fillRect(x + 1, y + 1, w - 2, h - 3);
				break;
			case BOTTOM:
				g.fillRect(x + 1, y, w - 3, h - 1);
				break;
			case RIGHT:
				g.fillRect(x, y + 1, w - 2, h - 3);
				break;
			case TOP:
			default:
				g.fillRect(x + 1, y + 1, w - 3, h - 1);
		}
	}

	/**
	 * Works out the content rectangle as the pane minus its insets and minus the tab area on the
	 * placement side, fills it, then draws its top edge. For TOP, a 20-pixel-high tab area and top
	 * inset 2 move y from 2 to 22 and reduce h by 20.
	 */
	private void paintContentBorder(final Graphics g, final int tabPlacement, final int selectedIndex) {

		int width = this.tabPane.getWidth();
		int height = this.tabPane.getHeight();
		Insets insets = this.tabPane.getInsets();

		int x = insets.left;
		int y = insets.top;
		int w = width - insets.right - insets.left;
		int h = height - insets.top - insets.bottom;

		switch (tabPlacement) {
			case LEFT:
				x += calculateTabAreaWidth(tabPlacement, this.maxTabWidth);
				w -= x - insets.left;
				break;
			case RIGHT:
				w -= calculateTabAreaWidth(tabPlacement, this.maxTabWidth);
				break;
			case BOTTOM:
				h -= calculateTabAreaHeight(tabPlacement, this.maxTabHeight);
				break;
			case TOP:
			default:
				y += calculateTabAreaHeight(tabPlacement, this.maxTabHeight);
				h -= y - insets.top;
		}

		// A null selected colour from the look and feel falls back to the pane background.
		if (this.selectedColor == null) {
			g.setColor(this.tabPane.getBackground());
		} else {
			g.setColor(this.selectedColor);
		}

		// Draw content area
		g.fillRect(x, y, w, h);

		paintContentBorderTopEdge(g, tabPlacement, selectedIndex, x, y, w);
	}

	/**
	 * Draws the content area's top highlight line. With tabs on TOP and the selected tab adjacent
	 * to and within that edge, the line is split to leave a gap under the selected tab; in every
	 * other case one unbroken line is drawn.
	 */
	private void paintContentBorderTopEdge(final Graphics g, final int tabPlacement, final int selectedIndex, final int x, final int y, final int w) {

		Rectangle selRect = selectedIndex < 0 ? null : getTabBounds(selectedIndex, this.calcRect);

		if (tabPlacement != TOP || selectedIndex < 0 || (selRect.y + selRect.height + 1) < y || selRect.x < x || selRect.x > x + w) {
			g.setColor(this.lightHighlight);
			g.drawLine(x, y, x + w - 2, y);
		} else {
			g.setColor(this.lightHighlight);
			g.drawLine(x, y, selRect.x - 1, y);
			g.drawLine(selRect.x + selRect.width, y, x + w - 2, y);
		}
	}

	/**
	 * Validates the pane when it is invalid; if it is still invalid after that, the tab rectangles
	 * are recomputed directly so callers never read rects sized for a stale tab count.
	 */
	private void ensureCurrentLayout() {

		if (!this.tabPane.isValid()) {
			this.tabPane.validate();
		}

		if (!this.tabPane.isValid()) {
			TabbedPaneLayout layout = (TabbedPaneLayout) this.tabPane.getLayout();
			layout.calculateLayoutInfo();
		}
	}

	/**
	 * Returns a copy of the tab's rectangle, so callers can change it without moving the live
	 * layout data.
	 */
	@Override
    public Rectangle getTabBounds(final JTabbedPane pane, final int i) {

		ensureCurrentLayout();
		return getTabBounds(i, new Rectangle());
	}

	/**
	 * Layout always puts every tab in one run, so this is always 1.
	 */
	@SuppressWarnings("UnusedParameters")
	@Override
    public int getTabRunCount(final JTabbedPane pane) {

		ensureCurrentLayout();
		return 1;
	}

	/**
	 * Returns the first tab whose rectangle contains the point, or -1. The selected tab's padding
	 * can overlap a neighbour, and in that overlap the lower index wins.
	 */
	@Override
    public int tabForCoordinate(final JTabbedPane pane, final int x, final int y) {

		ensureCurrentLayout();
		Point p = new Point(x, y);
		int tabCount = this.tabPane.getTabCount();
		for (int i = 0; i < tabCount; i++) {
			if (this.rects[i].contains(p.x, p.y)) {
				return i;
			}
		}

		return -1;
	}

	// -------------------
	// UTILITY METHODS
	// -------------------

	private Rectangle getTabBounds(final int index, final Rectangle dest) {

		// Copies the live rectangle into dest and returns dest, so callers can pass a reused
		// rectangle and avoid allocation.
		dest.width = this.rects[index].width;
		dest.height = this.rects[index].height;
		dest.x = this.rects[index].x;
		dest.y = this.rects[index].y;

		return dest;
	}

	private int getTabAtLocation(final int x, final int y) {

		// Same search as tabForCoordinate, used internally by the mouse handlers.
		ensureCurrentLayout();
		int tabCount = this.tabPane.getTabCount();
		for (int i = 0; i < tabCount; i++) {
			if (this.rects[i].contains(x, y)) {
				return i;
			}
		}

		return -1;
	}

	private Component getVisibleComponent() {
		return this.visibleComponent;
	}

	/**
	 * Hides the previous visible component only if it is a different component that is still a
	 * child of this pane, so a component moved to another container keeps its visibility; the new
	 * one is made visible if needed.
	 */
	private void setVisibleComponent(final Component component) {

		if (this.visibleComponent != null && this.visibleComponent != component && this.visibleComponent.getParent() == this.tabPane) {
			this.visibleComponent.setVisible(false);
		}

		if (component != null && !component.isVisible()) {
			component.setVisible(true);
		}

		this.visibleComponent = component;
	}

	/**
	 * Resizes rects to exactly tabCount, keeping existing Rectangle objects. Growing from 3 to 5
	 * copies 3 and creates 2 new ones; shrinking from 5 to 3 copies 3 and the fill loop does not
	 * run.
	 */
	private void assureRectsCreated(final int tabCount) {

		int rectArrayLen = this.rects.length;

		if (tabCount == rectArrayLen) {
			return;
		}

		Rectangle[] tempRectArray = new Rectangle[tabCount];
		System.arraycopy(this.rects, 0, tempRectArray, 0, Math.min(rectArrayLen, tabCount));

		this.rects = tempRectArray;

		for (int i = rectArrayLen; i < tabCount; i++) {
			this.rects[i] = new Rectangle();
		}
	}

	private int getTabRunOverlay() {
		return this.tabRunOverlay;
	}

	/**
	 * The disabled icon is used when either the whole pane or that tab is disabled, matching the
	 * colour rule in paintText.
	 */
	private Icon getIconForTab(final int tabIndex) {
		return this.tabPane.isEnabled() && this.tabPane.isEnabledAt(tabIndex) ? this.tabPane.getIconAt(tabIndex) : this.tabPane.getDisabledIconAt(tabIndex);
	}

	/**
	 * Tab height is the taller of font and icon plus the tab insets and 2 pixels; a 15-pixel font,
	 * a 16-pixel icon and insets 1 and 1 give 16 + 2 + 2 = 20.
	 */
	private int calculateTabHeight(final int tabIndex, final int fontHeight) {

		int height = fontHeight;
		Icon icon = getIconForTab(tabIndex);

		if (icon != null) {
			height = Math.max(height, icon.getIconHeight());
		}

		Insets insets = getTabInsets();
		height += insets.top + insets.bottom + 2;
		return height;
	}

	/**
	 * Returns the tallest tab height over all tabs, or 0 when there are none.
	 */
	private int calculateMaxTabHeight() {

		int tabCount = this.tabPane.getTabCount();
		int result = 0;
		int fontHeight = getFontMetrics().getHeight();

		for (int i = 0; i < tabCount; i++) {
			result = Math.max(calculateTabHeight(i, fontHeight), result);
		}

		return result;
	}

	/**
	 * Tab width is title width, plus icon width and gap if there is an icon, plus left and right
	 * tab insets, plus 10 for a closable tab. Example: title 60, icon 16, gap 4, insets 4 and 4
	 * give 88, then 98 if closable; a 20-pixel title with no icon gives 38, which the minimum
	 * raises to 50.
	 */
	private int calculateTabWidth(final int tabIndex, final FontMetrics metrics) {

		int width = SwingUtilities.computeStringWidth(metrics, this.tabPane.getTitleAt(tabIndex));
		Icon icon = getIconForTab(tabIndex);

		if (icon != null) {
			width += icon.getIconWidth() + this.textIconGap;
		}

		Insets insets = getTabInsets();
		width += insets.right + insets.left;

		// Add place for close icon

		if (tabIndex < this.tabPane.getTabCount() && this.tabPane.getComponentAt(tabIndex) instanceof IClosableTab) {
			width += 10;

			// Make sure minimum width is used

			if (width < MIN_TAB_WIDTH) {
				width = MIN_TAB_WIDTH;
			}
		}

		return width;
	}

	/**
	 * Returns the widest tab over all tabs, or 0 when there are none.
	 */
	private int calculateMaxTabWidth() {

		FontMetrics metrics = getFontMetrics();
		int tabCount = this.tabPane.getTabCount();
		int result = 0;

		for (int i = 0; i < tabCount; i++) {
			result = Math.max(calculateTabWidth(i, metrics), result);
		}

		return result;
	}

	/**
	 * The two overlay terms cancel, so the result is maxHeight plus the rotated tab-area top and
	 * bottom insets; calculateTabAreaWidth below does the same with left and right.
	 */
	private int calculateTabAreaHeight(final int tabPlacement, final int maxHeight) {

		Insets insets = getTabAreaInsets(tabPlacement);
		int height = maxHeight - getTabRunOverlay() + getTabRunOverlay() + insets.top;

		return height + insets.bottom;
	}

	private int calculateTabAreaWidth(final int tabPlacement, final int maxWidth) {

		Insets insets = getTabAreaInsets(tabPlacement);
		int width = maxWidth - getTabRunOverlay() + getTabRunOverlay() + insets.left;

		return width + insets.right;
	}

	private Insets getTabInsets() {
		return this.tabInsets;
	}

	/**
	 * Rotates the TOP-oriented look-and-feel insets into the shared buffer for the given
	 * placement.
	 */
	private Insets getSelectedTabPadInsets(final int tabPlacement) {
		rotateInsets(this.selectedTabPadInsets, this.currentPadInsets, tabPlacement);
		return this.currentPadInsets;
	}

	private Insets getTabAreaInsets(final int tabPlacement) {
		rotateInsets(this.tabAreaInsets, this.currentTabAreaInsets, tabPlacement);
		return this.currentTabAreaInsets;
	}

	private Insets getContentBorderInsets() {
		return this.contentBorderInsets;
	}

	private FontMetrics getFontMetrics() {
		return this.tabPane.getFontMetrics(this.tabPane.getFont());
	}

	/**
	 * NEXT and PREVIOUS cycle through all tabs whatever the placement; any other direction is read
	 * against the placement, so with tabs on LEFT or RIGHT only NORTH and SOUTH move, and on TOP
	 * or BOTTOM only WEST and EAST move; the rest do nothing.
	 */
	private void navigateSelectedTab(final int direction) {

		int tabPlacement = this.tabPane.getTabPlacement();
		int current = this.tabPane.getSelectedIndex();
		int tabCount = this.tabPane.getTabCount();

		// With no tabs there is nothing to select, and this early return also keeps
		// getNextTabIndex from dividing by a zero tab count.
		if (tabCount <= 0) {
			return;
		}

		switch (direction == SwingConstants.NEXT || direction == SwingConstants.PREVIOUS ? direction : tabPlacement) {
			case LEFT:
			case RIGHT:
				switch (direction) {
					case NORTH:
						selectPreviousTabInRun(current);
						break;
					case SOUTH:
						selectNextTabInRun(current);
						break;
					// PENDING navigate into content component
					case EAST:
					case WEST:
				}
				break;
			case BOTTOM:
			case TOP:
			default:
				switch (direction) {
					case WEST:
						selectPreviousTabInRun(current);
						break;
					case EAST:
						selectNextTabInRun(current);
						break;
					// PENDING navigate into content component.
					case NORTH:
					case SOUTH:
				}
				break;
			case SwingConstants.NEXT:
				selectNextTab(current);
				break;
			case SwingConstants.PREVIOUS:
				selectPreviousTab(current);
				break;
		}
	}

	/**
	 * Steps forward with wraparound, skipping disabled tabs, and stops on returning to the start
	 * index, so a single enabled tab re-selects itself.
	 */
	private void selectNextTabInRun(final int current) {

		int tabIndex = getNextTabIndex(current);

		while (tabIndex != current && !this.tabPane.isEnabledAt(tabIndex)) {
			tabIndex = getNextTabIndex(tabIndex);
		}

		this.tabPane.setSelectedIndex(tabIndex);
	}

	private void selectPreviousTabInRun(final int current) {

		int tabIndex = getPreviousTabIndex(current);

		while (tabIndex != current && !this.tabPane.isEnabledAt(tabIndex)) {
			tabIndex = getPreviousTabIndex(tabIndex);
		}

		this.tabPane.setSelectedIndex(tabIndex);
	}

	private void selectNextTab(final int current) {

		int tabIndex = getNextTabIndex(current);

		while (tabIndex != current && !this.tabPane.isEnabledAt(tabIndex)) {
			tabIndex = getNextTabIndex(tabIndex);
		}

		this.tabPane.setSelectedIndex(tabIndex);
	}

	private void selectPreviousTab(final int current) {

		int tabIndex = getPreviousTabIndex(current);

		while (tabIndex != current && !this.tabPane.isEnabledAt(tabIndex)) {
			tabIndex = getPreviousTabIndex(tabIndex);
		}

		this.tabPane.setSelectedIndex(tabIndex);
	}

	/**
	 * Previous index with wraparound: base 0 with 5 tabs gives 4; with no tabs the result clamps
	 * to 0 instead of -1.
	 */
	private int getPreviousTabIndex(final int base) {

		int tabIndex = base - 1 >= 0 ? base - 1 : this.tabPane.getTabCount() - 1;

		return tabIndex >= 0 ? tabIndex : 0;
	}

	/**
	 * Next index with wraparound: base 4 with 5 tabs gives 0, and base -1 gives 0 when nothing is
	 * selected.
	 */
	private int getNextTabIndex(final int base) {
		return (base + 1) % this.tabPane.getTabCount();
	}

	/**
	 * Maps TOP-oriented insets onto another placement by swapping sides. Example: top 2, left 4,
	 * bottom 1, right 3 rotated for LEFT become top 4, left 2, bottom 3, right 1. Null arguments
	 * leave the target untouched.
	 */
	private static void rotateInsets(final Insets topInsets, final Insets targetInsets, final int targetPlacement) {

		if (topInsets == null || targetInsets == null) {
			return;
		}

		switch (targetPlacement) {
			case LEFT:
				targetInsets.top = topInsets.left;
				targetInsets.left = topInsets.top;
				targetInsets.bottom = topInsets.right;
				targetInsets.right = topInsets.bottom;
				break;
			case BOTTOM:
				targetInsets.top = topInsets.bottom;
				targetInsets.left = topInsets.left;
				targetInsets.bottom = topInsets.top;
				targetInsets.right = topInsets.right;
				break;
			case RIGHT:
				targetInsets.top = topInsets.left;
				targetInsets.left = topInsets.bottom;
				targetInsets.bottom = topInsets.right;
				targetInsets.right = topInsets.top;
				break;
			case TOP:
			default:
				targetInsets.top = topInsets.top;
				targetInsets.left = topInsets.left;
				targetInsets.bottom = topInsets.bottom;
				targetInsets.right = topInsets.right;
		}
	}

	/**
	 * Returns true only when a focus request was made on a focusable visible component, letting
	 * layoutContainer fall back to focusing the pane itself.
	 */
	private boolean requestFocusForVisibleComponent() {

		Component visibleComponent = getVisibleComponent();

		if (visibleComponent != null && visibleComponent.isFocusable()) {
			visibleComponent.requestFocus();
			return true;
		}

		return false;
	}

	// ---------------
	// INNER CLASS - PropertyHandler
	// ---------------

	private final class PropertyChangeHandler implements PropertyChangeListener {

		/**
		 * Mnemonic changes rebuild the bindings and repaint, a new displayed mnemonic index only
		 * repaints the underline, and a layout-policy change reinstalls the whole UI.
		 */
		@Override
		public void propertyChange(final PropertyChangeEvent e) {

			JTabbedPane pane = (JTabbedPane) e.getSource();
			String name = e.getPropertyName();

			if ("mnemonicAt".equals(name)) {
				updateMnemonics();
				pane.repaint();
			} else if ("displayedMnemonicIndexAt".equals(name)) {
				pane.repaint();
			} else if (name.equals("indexForTitle")) {
				updateMnemonics();
			} else if (name.equals("tabLayoutPolicy")) {
				uninstallUI(pane);
				installUI(pane);
			}
		}
	}

	// ---------------
	// INNER CLASS - TabSelectionHandler
	// ---------------

	private static final class TabSelectionHandler implements ChangeListener {

		/**
		 * Revalidating on selection change makes layoutContainer swap the visible component and
		 * re-pad the newly selected tab before the repaint.
		 */
		@Override
		public void stateChanged(final ChangeEvent e) {

			JTabbedPane tabPane = (JTabbedPane) e.getSource();
			tabPane.revalidate();
			tabPane.repaint();
		}
	}

	// ---------------
	// INNER CLASS - MouseHandler
	// ---------------

	private final class MouseHandler extends MouseAdapter {

		/**
		 * Close buttons are tested before tab selection, so pressing a close button calls onClose
		 * without selecting or focusing the tab first.
		 */
		@Override
		public void mousePressed(final MouseEvent e) {

			if (!SNCloseTabbedPaneUI.this.tabPane.isEnabled()) {
				return;
			}

			if (_buttonRect != null && _buttonRect.contains(e.getPoint())) {
				raiseButtonClicked(tabPane.getSelectedIndex());
				return;
			}

			if (_hoverButtonRect != null && _hoverButtonRect.contains(e.getPoint())) {
				raiseButtonClicked(_hoverTab);
				return;
			}

			int tabIndex = getTabAtLocation(e.getX(), e.getY());

			if (tabIndex >= 0 && SNCloseTabbedPaneUI.this.tabPane.isEnabledAt(tabIndex)) {
				// Pressing the already selected tab only requests focus and repaints that tab to
				// show the focus ring; pressing another enabled tab selects it.
				if (tabIndex == SNCloseTabbedPaneUI.this.tabPane.getSelectedIndex()) {
					if (SNCloseTabbedPaneUI.this.tabPane.isRequestFocusEnabled()) {
						SNCloseTabbedPaneUI.this.tabPane.requestFocus();
						SNCloseTabbedPaneUI.this.tabPane.repaint(getTabBounds(SNCloseTabbedPaneUI.this.tabPane, tabIndex));
					}
				} else {
					SNCloseTabbedPaneUI.this.tabPane.setSelectedIndex(tabIndex);
				}
			}
		}

		/**
		 * After the pointer leaves, presses no longer hit the hover close button until paintTab
		 * draws it again.
		 */
		@Override
		public void mouseExited(final MouseEvent e) {

			_hoverButtonRect = null;
		}
	}

	/**
	 * Calls onClose on the component at index, only when the index is within range and that
	 * component is closable; -1 from _hoverTab is ignored.
	 */
	private void raiseButtonClicked(final int index) {

		if (tabPane != null && index >= 0 && index < tabPane.getTabCount()) {

			Component c = tabPane.getComponentAt(index);

			if (c instanceof IClosableTab) {
				((IClosableTab) c).onClose();
			}
		}
	}

	// ---------------
	// INNER CLASS - FocusHandler
	// ---------------

	private final class FocusHandler extends FocusAdapter {

		/**
		 * Repaints just the selected tab, since only it draws the focus ring. The count checks
		 * keep the repaint from running with no tabs, no selection, or a rects array sized for a
		 * different tab count.
		 */
		@Override
		public void focusGained(final FocusEvent e) { // Repaint the currently selected tab
			JTabbedPane tabPane = (JTabbedPane) e.getSource();
			int tc = tabPane.getTabCount();
			int si = tabPane.getSelectedIndex();
			if (si != -1 && tc > 0 && tc == SNCloseTabbedPaneUI.this.rects.length) {
				tabPane.repaint(getTabBounds(tabPane, si));
			}
		}

		@Override
		public void focusLost(final FocusEvent e) {

			JTabbedPane tabPane = (JTabbedPane) e.getSource();
			int tc = tabPane.getTabCount();
			int si = tabPane.getSelectedIndex();
			if (si != -1 && tc > 0 && tc == SNCloseTabbedPaneUI.this.rects.length) {
				tabPane.repaint(getTabBounds(tabPane, si));
			}
		}
	}

	// ---------------
	// INNER CLASS - TabbedPaneLayout
	// ---------------

	private static final class TabbedPaneLayout implements LayoutManager {

		/**
		 * The layout shares state with its UI directly: it writes rects, maxTabWidth and
		 * maxTabHeight, which painting and hit testing then read.
		 */
		private final JTabbedPane tabPane;
		private final SNCloseTabbedPaneUI ui;

		// ------------
		// CONSTRUCTOR
		// ------------

		public TabbedPaneLayout(final JTabbedPane tabPane, final SNCloseTabbedPaneUI ui) {

			this.tabPane = tabPane;
			this.ui = ui;
		}

		// -----------------------------
		// LAYOUTMANAGER API
		// -----------------------------

		@SuppressWarnings("UnusedParameters")
		@Override
        public void addLayoutComponent(final String name, final Component comp) {
		}

		@SuppressWarnings("UnusedParameters")
		@Override
        public void removeLayoutComponent(final Component comp) {
		}

		@SuppressWarnings("UnusedParameters")
		@Override
        public Dimension preferredLayoutSize(final Container parent) {
			return calculateSize(false);
		}

		@SuppressWarnings("UnusedParameters")
		@Override
        public Dimension minimumLayoutSize(final Container parent) {
			return calculateSize(true);
		}

		/**
		 * Recomputes tab rectangles, switches the visible component to the selected tab's, and
		 * gives every child the content-area bounds; visibility set by setVisibleComponent decides
		 * which child shows.
		 */
		@Override
        public void layoutContainer(final Container parent) {

			int selectedIndex = this.tabPane.getSelectedIndex();

			calculateLayoutInfo();

			// With no selection the previous visible component is hidden and forgotten.
			if (selectedIndex < 0) {
				if (this.ui.getVisibleComponent() != null) {
					this.ui.setVisibleComponent(null);
				}
			} else {
				Component tabComp = this.tabPane.getComponentAt(selectedIndex);
				boolean shouldChangeFocus = false;

				// In order to allow program to set focus to newly inserted
				// components by insert tab/component into JTabbedPane, we always
				// proceed following steps. However, if visible component is
				// descendant of JTabbedPane and has focus,
				// we have to set focus to TabbedPane instead of letting PCS do it
				// to make sure sure WHEN_ANCESTOR... InputMap work.
				if (tabComp != null) {
					Component oldVisibleComponent = this.ui.getVisibleComponent();

					// Focus inside the old visible component must move when that component is
					// swapped out, so a focus owner found within it marks a later focus change.
					if (tabComp != oldVisibleComponent && oldVisibleComponent != null) {
						Component focusOwner = findFocusOwner(oldVisibleComponent);
						if (focusOwner != null) {
							shouldChangeFocus = true;
						}
					}
					this.ui.setVisibleComponent(tabComp);
				}
				// Uses the pane's child count, not the tab count, so every child component
				// receives the content bounds.
				int tabCount = this.tabPane.getComponentCount();
				if (tabCount > 0) {
					int tabPlacement = this.tabPane.getTabPlacement();
					Insets insets = this.tabPane.getInsets();
					Insets contentInsets = this.ui.getContentBorderInsets();
					int tabAreaWidth = 0;
					int tabAreaHeight = 0;
					int x;
					int y;
					switch (tabPlacement) {
						case LEFT:
							tabAreaWidth = this.ui.calculateTabAreaWidth(tabPlacement, this.ui.maxTabWidth);
							x = insets.left + tabAreaWidth + contentInsets.left;
							y = insets.top + contentInsets.top;
							break;
						case RIGHT:
							tabAreaWidth = this.ui.calculateTabAreaWidth(tabPlacement, this.ui.maxTabWidth);
							x = insets.left + contentInsets.left;
							y = insets.top + contentInsets.top;
							break;
						case BOTTOM:
							tabAreaHeight = this.ui.calculateTabAreaHeight(tabPlacement, this.ui.maxTabHeight);
							x = insets.left + contentInsets.left;
							y = insets.top + contentInsets.top;
							break;
						case TOP:
						default:
							tabAreaHeight = this.ui.calculateTabAreaHeight(tabPlacement, this.ui.maxTabHeight);
							x = insets.left + contentInsets.left;
							y = insets.top + tabAreaHeight + contentInsets.top;
					}

					int totalWidth = this.tabPane.getBounds().width;
					int totalHeight = this.tabPane.getBounds().height;
					// Content size is the pane size minus the tab area on its side, the pane
					// insets and the content border insets. Example: width 400, tab area 0, insets
					// 2 and 2, content insets 1 and 1 give a width of 394.
					int cWidth = totalWidth - tabAreaWidth - insets.left - insets.right - contentInsets.left - contentInsets.right;
					int cHeight = totalHeight - tabAreaHeight - insets.top - insets.bottom - contentInsets.top - contentInsets.bottom;
					for (int childIndex = 0; childIndex < tabCount; childIndex++) {
						this.tabPane.getComponent(childIndex).setBounds(x, y, cWidth, cHeight);
					}
				}
				// Focus goes to the new visible component if it can take it, otherwise to the
				// pane, so keys bound to the pane's ancestor input map still work.
				if (shouldChangeFocus) {
					if (!this.ui.requestFocusForVisibleComponent()) {
						this.tabPane.requestFocus();
					}
				}
			}
		}

		/**
		 * Walks up from the current focus owner through parents, stopping at a Window, and returns
		 * that owner if c is on the path, otherwise null.
		 */
		private Component findFocusOwner(final Component c) {

			Component focusOwner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			Component temp;

			for (temp = focusOwner; temp != null; temp = (temp instanceof Window ? null : temp.getParent())) {
				if (temp == c) {
					return focusOwner;
				}
			}

			return null;
		}

		/**
		 * Content size is the largest minimum or preferred size over all tab components, plus the
		 * content border insets; tabs without a component or size are skipped.
		 */
		private Dimension calculateContentSize(final boolean isMinimum) {

			Insets contentInsets = this.ui.getContentBorderInsets();
			int contentHeight = contentInsets.top + contentInsets.bottom;
			int contentWidth = contentInsets.left + contentInsets.right;
			int maxWidth = 0;
			int maxHeight = 0;

			for (int i = 0; i < this.tabPane.getTabCount(); i++) {
				Component component = this.tabPane.getComponentAt(i);
				if (component != null) {
					Dimension size = isMinimum ? component.getMinimumSize() : component.getPreferredSize();
					if (size != null) {
						maxHeight = Math.max(size.height, maxHeight);
						maxWidth = Math.max(size.width, maxWidth);
					}
				}
			}

			return new Dimension(contentWidth + maxWidth, contentHeight + maxHeight);
		}

		/**
		 * For LEFT or RIGHT the height is the larger of content height and summed tab heights, and
		 * the tab area width is added; for TOP or BOTTOM the width is the larger of content width
		 * and summed tab widths, and the tab area height is added. Pane insets are added last.
		 */
		private Dimension calculateSize(final boolean minimum) {

			int tabPlacement = this.tabPane.getTabPlacement();
			Insets insets = this.tabPane.getInsets();
			Dimension contentSize = calculateContentSize(minimum);

			switch (tabPlacement) {
				case LEFT:
				case RIGHT:
					contentSize.height = Math.max(contentSize.height, minimumTabAreaHeight(tabPlacement));
					contentSize.width += preferredTabAreaWidth(tabPlacement);
					break;

				case BOTTOM:
				case TOP:
				default:
					contentSize.width = Math.max(contentSize.width, minimumTabAreaWidth(tabPlacement));
					contentSize.height += preferredTabAreaHeight(tabPlacement);
			}

			contentSize.width += insets.left + insets.right;
			contentSize.height += insets.bottom + insets.top;

			return contentSize;
		}

		private FontMetrics getFontMetrics() {

			Font font = this.tabPane.getFont();
			return this.tabPane.getFontMetrics(font);
		}

		/**
		 * Empty panes get no tab area; otherwise the area is the tallest tab plus tab-area insets.
		 */
		private int preferredTabAreaHeight(final int tabPlacement) {

			return this.tabPane.getTabCount() == 0 ? 0 : this.ui.calculateTabAreaHeight(tabPlacement, this.ui.calculateMaxTabHeight());
		}

		/**
		 * Sum of all tab widths plus the rotated tab-area insets, because the single run never
		 * wraps.
		 */
		private int minimumTabAreaWidth(final int tabPlacement) {

			int tabCount = this.tabPane.getTabCount();

			if (tabCount == 0) {
				return 0;
			}

			int minWidth = 0;

			for (int i = 0; i < tabCount; i++) {
				minWidth += this.ui.calculateTabWidth(i, getFontMetrics());
			}

			Insets tabAreaInsets = this.ui.getTabAreaInsets(tabPlacement);
			minWidth += tabAreaInsets.left + tabAreaInsets.right;

			return minWidth;
		}

		private int minimumTabAreaHeight(final int tabPlacement) {

			int tabCount = this.tabPane.getTabCount();

			if (tabCount == 0) {
				return 0;
			}

			int height = getFontMetrics().getHeight();
			int totalHeight = 0;

			for (int i = 0; i < tabCount; i++) {
				totalHeight += this.ui.calculateTabHeight(i, height);
			}

			Insets tabAreaInsets = this.ui.getTabAreaInsets(tabPlacement);
			totalHeight += tabAreaInsets.top + tabAreaInsets.bottom;

			return totalHeight;
		}

		/**
		 * Besides returning the width, this refreshes the UI's maxTabWidth as a side effect.
		 */
		private int preferredTabAreaWidth(final int tabPlacement) {

			if (this.tabPane.getTabCount() == 0) {
				return 0;
			}

			this.ui.maxTabWidth = this.ui.calculateMaxTabWidth();

			return this.ui.calculateTabAreaWidth(tabPlacement, this.ui.maxTabWidth);
		}

		/**
		 * Sizes rects to the current tab count before filling them, since calculateTabRects
		 * indexes rects for every tab.
		 */
		public void calculateLayoutInfo() {

			int tabCount = this.tabPane.getTabCount();
			this.ui.assureRectsCreated(tabCount);
			calculateTabRects(this.tabPane.getTabPlacement(), tabCount);
		}

		/**
		 * Calculates the placement and size of each Tab.
		 */
		private void calculateTabRects(final int tabPlacement, final int tabCount) {

			// The switch computes the run's start point and the cross-axis size first (maxTabWidth
			// for vertical runs, maxTabHeight for horizontal), because each rectangle copies that
			// size while the loop measures the other axis.
			FontMetrics metrics = getFontMetrics();
			Dimension size = this.tabPane.getSize();
			Insets insets = this.tabPane.getInsets();
			Insets tabAreaInsets = this.ui.getTabAreaInsets(tabPlacement);
			int selectedIndex = this.tabPane.getSelectedIndex();
			boolean verticalTabRuns = tabPlacement == LEFT || tabPlacement == RIGHT;

			int x = 0;
			int y = 0;

			switch (tabPlacement) {
				case LEFT:
					this.ui.maxTabWidth = this.ui.calculateMaxTabWidth();
					x = insets.left + tabAreaInsets.left;
					y = insets.top + tabAreaInsets.top;
					break;

				case RIGHT:
					this.ui.maxTabWidth = this.ui.calculateMaxTabWidth();
					x = size.width - insets.right - tabAreaInsets.right - this.ui.maxTabWidth;
					y = insets.top + tabAreaInsets.top;
					break;

				case BOTTOM:
					this.ui.maxTabHeight = this.ui.calculateMaxTabHeight();
					x = insets.left + tabAreaInsets.left;
					y = size.height - insets.bottom - tabAreaInsets.bottom - this.ui.maxTabHeight;
					break;

				case TOP:
				default:
					this.ui.maxTabHeight = this.ui.calculateMaxTabHeight();

					x = insets.left + tabAreaInsets.left;
					y = insets.top + tabAreaInsets.top;
			}

			if (tabCount == 0) {
				return;
			}

			for (int i = 0; i < tabCount; i++) {
				Rectangle rect = this.ui.rects[i];

				// Vertical runs stack tabs downward, each starting at the previous tab's bottom;
				// maxTabHeight is reset at the first tab and becomes the tallest tab.
				if (verticalTabRuns) {
					if (i > 0) {
						rect.y = this.ui.rects[i - 1].y + this.ui.rects[i - 1].height;
					} else {
						this.ui.maxTabHeight = 0;
						rect.y = y;
					}
					rect.height = this.ui.calculateTabHeight(i, metrics.getHeight());
					this.ui.maxTabHeight = Math.max(this.ui.maxTabHeight, rect.height);

					rect.x = x;
					rect.width = this.ui.maxTabWidth;
				} else {
					// Horizontal runs place tabs left to right; maxTabWidth is reset at the first
					// tab and becomes the widest, while each height uses the maxTabHeight found
					// before the loop.
					if (i > 0) {
						rect.x = this.ui.rects[i - 1].x + this.ui.rects[i - 1].width;
					} else {
						this.ui.maxTabWidth = 0;
						rect.x = x;
					}
					rect.width = this.ui.calculateTabWidth(i, metrics);
					this.ui.maxTabWidth = Math.max(this.ui.maxTabWidth, rect.width);

					rect.y = y;
					rect.height = this.ui.maxTabHeight;
				}
			}

			// Reasserts the shared cross-axis position for every tab before the selected tab is
			// padded.
			if (verticalTabRuns) {
				for (int i = 0; i < tabCount; i++) {
					this.ui.rects[i].x = x;
				}
			} else {
				for (int i = 0; i < tabCount; i++) {
					this.ui.rects[i].y = y;
				}
			}

			padSelectedTab(tabPlacement, selectedIndex);

			// for right-to-left orientation, mirror the x positions of horizontal tabs
			if (!QBasicGraphicsUtils.isLeftToRight(this.tabPane) && !verticalTabRuns) {
				int totalWidth = size.width - (insets.right + tabAreaInsets.right);
				for (int i = 0; i < tabCount; i++) {
					this.ui.rects[i].x = totalWidth - this.ui.rects[i].x - this.ui.rects[i].width;
				}
			}
		}

		/**
		 * Enlarges the selected rectangle outward by the rotated pad insets; left and right 2 turn
		 * x 10, width 80 into x 8, width 84. Nothing happens when no tab is selected.
		 */
		private void padSelectedTab(final int tabPlacement, final int selectedIndex) {

			if (selectedIndex < 0) {
				return;
			}

			Rectangle selectedRect = this.ui.rects[selectedIndex];
			Insets padInsets = this.ui.getSelectedTabPadInsets(tabPlacement);

			selectedRect.x -= padInsets.left;
			selectedRect.width += (padInsets.left + padInsets.right);
			selectedRect.y -= padInsets.top;
			selectedRect.height += (padInsets.top + padInsets.bottom);
		}
	}

	// ---------------
	// INNER CLASS - Actions
	// ---------------

	private static final class NextAction extends AbstractAction {

		/**
		 * Each navigation action below looks up the UI installed on the source pane and asks it to
		 * move the selection in one direction.
		 */
		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {

			JTabbedPane pane = (JTabbedPane) e.getSource();
			SNCloseTabbedPaneUI ui = (SNCloseTabbedPaneUI) pane.getUI();

			ui.navigateSelectedTab(SwingConstants.NEXT);
		}
	}

	private static final class PreviousAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {

			JTabbedPane pane = (JTabbedPane) e.getSource();
			SNCloseTabbedPaneUI ui = (SNCloseTabbedPaneUI) pane.getUI();

			ui.navigateSelectedTab(SwingConstants.PREVIOUS);
		}
	}

	private static final class UpAction extends AbstractAction {

		private static final long serialVersionUID = 0L;

		@Override
		public void actionPerformed(final ActionEvent e) {

			JTabbedPane pane = (JTabbedPane) e.getSource();
			SNCloseTabbedPaneUI ui = (SNCloseTabbedPaneUI) pane.getUI();

			ui.navigateSelectedTab(SwingConstants.NORTH);
		}
	}

	private static final class DownAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {

			JTabbedPane pane = (JTabbedPane) e.getSource();
			SNCloseTabbedPaneUI ui = (SNCloseTabbedPaneUI) pane.getUI();

			ui.navigateSelectedTab(SwingConstants.SOUTH);
		}
	}

	private static final class RightAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {

			JTabbedPane pane = (JTabbedPane) e.getSource();
			SNCloseTabbedPaneUI ui = (SNCloseTabbedPaneUI) pane.getUI();

			ui.navigateSelectedTab(SwingConstants.EAST);
		}
	}

	private static final class LeftAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {

			JTabbedPane pane = (JTabbedPane) e.getSource();
			SNCloseTabbedPaneUI ui = (SNCloseTabbedPaneUI) pane.getUI();

			ui.navigateSelectedTab(SwingConstants.WEST);
		}
	}

	private static final class PageUpAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {

			// Page up moves to the previous tab along the run: WEST for horizontal runs and NORTH
			// for vertical ones.
			JTabbedPane pane = (JTabbedPane) e.getSource();
			SNCloseTabbedPaneUI ui = (SNCloseTabbedPaneUI) pane.getUI();
			int tabPlacement = pane.getTabPlacement();

			if (tabPlacement == TOP || tabPlacement == BOTTOM) {
				ui.navigateSelectedTab(SwingConstants.WEST);
			} else {
				ui.navigateSelectedTab(SwingConstants.NORTH);
			}
		}
	}

	private static final class PageDownAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {

			// Page down moves to the next tab along the run: EAST for horizontal runs and SOUTH
			// for vertical ones.
			JTabbedPane pane = (JTabbedPane) e.getSource();
			SNCloseTabbedPaneUI ui = (SNCloseTabbedPaneUI) pane.getUI();
			int tabPlacement = pane.getTabPlacement();

			if (tabPlacement == TOP || tabPlacement == BOTTOM) {
				ui.navigateSelectedTab(SwingConstants.EAST);
			} else {
				ui.navigateSelectedTab(SwingConstants.SOUTH);
			}

		}
	}

	private static final class RequestFocusAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {

			JTabbedPane pane = (JTabbedPane) e.getSource();
			pane.requestFocus();
		}
	}

	private static final class RequestFocusForVisibleAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		@Override
		public void actionPerformed(final ActionEvent e) {

			// Focuses the selected tab's component when it is focusable; unlike layoutContainer,
			// it makes no fallback to the pane.
			JTabbedPane pane = (JTabbedPane) e.getSource();
			SNCloseTabbedPaneUI ui = (SNCloseTabbedPaneUI) pane.getUI();
			ui.requestFocusForVisibleComponent();
		}
	}

	private static final class SetSelectedIndexAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		/**
		 * Handles the Alt mnemonic bindings by reading the first character of the action command
		 * and looking it up in the mnemonic map.
		 */
		@Override
		public void actionPerformed(final ActionEvent e) {

			JTabbedPane pane = (JTabbedPane) e.getSource();
			// Panes with another UI are ignored, because only this class's mnemonic map can
			// resolve the key.
			if (pane == null || !(pane.getUI() instanceof SNCloseTabbedPaneUI)) {
				return;
			}

			SNCloseTabbedPaneUI ui = (SNCloseTabbedPaneUI) pane.getUI();
			String mnemonic = e.getActionCommand();

			if (mnemonic != null && mnemonic.length() > 0) {
				char keyChar = e.getActionCommand().charAt(0);
				// Lowercase letters are shifted to uppercase so they match the key codes stored by
				// addMnemonic; 'a' (97) becomes 'A' (65), which equals the key code for A.
				if (keyChar >= 'a' && keyChar <= 'z') {
					keyChar -= ('a' - 'A');
				}

				Integer index = ui.mnemonicToIndexMap.get(new Integer(keyChar));

				if (index != null) {
					pane.setSelectedIndex(index);
				}
			}
		}
	}
}
