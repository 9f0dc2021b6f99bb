package de.dordatro.q.looknfeel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ActionMapUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ComponentInputMapUIResource;
import javax.swing.plaf.TabbedPaneUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * Tabbed-pane UI that lays all tabs out in one run: no wrapping into several rows and no rotation
 * of runs when a tab is selected. Tabs that do not fit run past the edge of the pane.
 * <p>
 * Painting, mouse and focus handling come from a BasicTabbedPaneUI that this UI delegates to;
 * only the layout of the tab rectangles is its own. The delegate is not a superclass, so that
 * subclasses such as SNCloseTabbedPaneUI are free to declare private methods of the same names.
 * Subclasses change how a tab looks by overriding paintTab.
 */
public class QSingleRunTabbedPaneUI extends TabbedPaneUI implements SwingConstants {

	/**
	 * The pane this UI is installed on, null while it is not installed.
	 */
	protected JTabbedPane tabPane;

	private final Delegate _delegate = new Delegate();

	// Setup ==================================================================

	public static ComponentUI createUI(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new QSingleRunTabbedPaneUI();
	}

	@Override
	public void installUI(final JComponent c) {
		this.tabPane = (JTabbedPane)c;
		_delegate.installUI(c);
	}

	@Override
	public void uninstallUI(final JComponent c) {
		_delegate.uninstallUI(c);
		this.tabPane = null;
	}

	// Painting and sizes =====================================================

	@Override
	public void paint(final Graphics g, final JComponent c) {
		_delegate.paint(g, c);
	}

	/**
	 * Paints one tab: background, border, icon, title and focus indicator. The delegate calls this
	 * for every tab, so an override sees each tab paint.
	 */
	protected void paintTab(final Graphics g, final int tabPlacement, final Rectangle[] rects, final int tabIndex, final Rectangle iconRect, final Rectangle textRect) {
		_delegate.paintBasicTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
	}

	@Override
	public Dimension getPreferredSize(final JComponent c) {
		return _delegate.getPreferredSize(c);
	}

	@Override
	public Dimension getMinimumSize(final JComponent c) {
		return _delegate.getMinimumSize(c);
	}

	@Override
	public Dimension getMaximumSize(final JComponent c) {
		return _delegate.getMaximumSize(c);
	}

	@Override
	public int getBaseline(final JComponent c, final int width, final int height) {
		return _delegate.getBaseline(c, width, height);
	}

	@Override
	public Component.BaselineResizeBehavior getBaselineResizeBehavior(final JComponent c) {
		return _delegate.getBaselineResizeBehavior(c);
	}

	// TabbedPaneUI ===========================================================

	@Override
	public Rectangle getTabBounds(final JTabbedPane pane, final int index) {
		return _delegate.getTabBounds(pane, index);
	}

	/**
	 * One while the pane has tabs, zero without.
	 */
	@Override
	public int getTabRunCount(final JTabbedPane pane) {
		return _delegate.getTabRunCount(pane);
	}

	@Override
	public int tabForCoordinate(final JTabbedPane pane, final int x, final int y) {
		return _delegate.tabForCoordinate(pane, x, y);
	}

	// Inner classes ==========================================================

	/**
	 * The basic UI doing the work. Its tab painting is routed through the outer paintTab, its
	 * layout keeps one run, and its key bindings act on it directly.
	 */
	private final class Delegate extends BasicTabbedPaneUI {

		/**
		 * Directions of page up and down, which go along the run whatever the placement.
		 */
		private static final int PAGE_UP = -1;
		private static final int PAGE_DOWN = -2;

		@Override
		protected void paintTab(final Graphics g, final int tabPlacement, final Rectangle[] rects, final int tabIndex, final Rectangle iconRect, final Rectangle textRect) {
			QSingleRunTabbedPaneUI.this.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
		}

		private void paintBasicTab(final Graphics g, final int tabPlacement, final Rectangle[] rects, final int tabIndex, final Rectangle iconRect, final Rectangle textRect) {
			super.paintTab(g, tabPlacement, rects, tabIndex, iconRect, textRect);
		}

		@Override
		protected LayoutManager createLayoutManager() {
			return new SingleRunLayout();
		}

		/**
		 * The basic key actions find their UI through the pane, whose UI is the outer one, so
		 * they would do nothing; and the action map the basic UI shares through the defaults is
		 * also read by other tab UIs. Hence the same bindings get a map of this delegate's own.
		 */
		@Override
		protected void installKeyboardActions() {
			SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_FOCUSED, (InputMap)UIManager.get("TabbedPane.focusInputMap"));

			SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, (InputMap)UIManager.get("TabbedPane.ancestorInputMap"));

			// Alt plus a tab's mnemonic selects the tab anywhere in the window. The basic UI adds
			// the mnemonics set later in front of this map.
			final InputMap mnemonicMap = new ComponentInputMapUIResource(tabPane);
			for (int i = 0; i < tabPane.getTabCount(); i++) {
				final int mnemonic = tabPane.getMnemonicAt(i);
				if (mnemonic > 0)
					mnemonicMap.put(KeyStroke.getKeyStroke(mnemonic, InputEvent.ALT_DOWN_MASK), "setSelectedIndex");
			}
			SwingUtilities.replaceUIInputMap(tabPane, JComponent.WHEN_IN_FOCUSED_WINDOW, mnemonicMap);

			final ActionMap actionMap = new ActionMapUIResource();
			actionMap.put("navigateNext", new NavigateAction(NEXT));
			actionMap.put("navigatePrevious", new NavigateAction(PREVIOUS));
			actionMap.put("navigateRight", new NavigateAction(EAST));
			actionMap.put("navigateLeft", new NavigateAction(WEST));
			actionMap.put("navigateUp", new NavigateAction(NORTH));
			actionMap.put("navigateDown", new NavigateAction(SOUTH));
			actionMap.put("navigatePageUp", new NavigateAction(PAGE_UP));
			actionMap.put("navigatePageDown", new NavigateAction(PAGE_DOWN));
			actionMap.put("requestFocus", new AbstractAction() {
				public void actionPerformed(final ActionEvent e) {
					tabPane.requestFocus();
				}
			});
			actionMap.put("requestFocusForVisibleComponent", new AbstractAction() {
				public void actionPerformed(final ActionEvent e) {
					final Component visible = getVisibleComponent();
					if (visible != null && visible.isFocusable())
						visible.requestFocus();
				}
			});
			actionMap.put("setSelectedIndex", new AbstractAction() {
				public void actionPerformed(final ActionEvent e) {
					selectTabForMnemonic(e.getActionCommand());
				}
			});
			SwingUtilities.replaceUIActionMap(tabPane, actionMap);
		}

		/**
		 * The action command is the typed character; the first tab whose mnemonic is that key is
		 * selected.
		 */
		private void selectTabForMnemonic(final String command) {
			if (command == null || command.length() == 0)
				return;

			final int key = Character.toUpperCase(command.charAt(0));
			for (int i = 0; i < tabPane.getTabCount(); i++) {
				if (tabPane.getMnemonicAt(i) == key && tabPane.isEnabledAt(i)) {
					tabPane.setSelectedIndex(i);
					return;
				}
			}
		}

		/**
		 * Moves the selection like the arrow keys; page up and down move back and forward along
		 * the run whatever the tab placement.
		 */
		private final class NavigateAction extends AbstractAction {

			private final int _direction;

			private NavigateAction(final int direction) {
				_direction = direction;
			}

			public void actionPerformed(final ActionEvent e) {
				final boolean horizontal = tabPane.getTabPlacement() == TOP || tabPane.getTabPlacement() == BOTTOM;
				if (_direction == PAGE_UP)
					navigateSelectedTab(horizontal ? WEST : NORTH);
				else if (_direction == PAGE_DOWN)
					navigateSelectedTab(horizontal ? EAST : SOUTH);
				else
					navigateSelectedTab(_direction);
			}
		}

		/**
		 * Places the tabs one after another along the tab area, in one row (top, bottom) or column
		 * (left, right). Horizontal tabs share the height of the tallest, vertical ones the width
		 * of the widest. The preferred size makes room for all tabs.
		 */
		private final class SingleRunLayout extends TabbedPaneLayout {

			@Override
			protected void calculateTabRects(final int tabPlacement, final int tabCount) {
				final FontMetrics metrics = getFontMetrics();
				final Dimension size = tabPane.getSize();
				final Insets insets = tabPane.getInsets();
				final Insets areaInsets = getTabAreaInsets(tabPlacement);
				final boolean vertical = tabPlacement == LEFT || tabPlacement == RIGHT;

				maxTabHeight = calculateMaxTabHeight(tabPlacement);
				maxTabWidth = calculateMaxTabWidth(tabPlacement);
				runCount = tabCount > 0 ? 1 : 0;
				selectedRun = tabCount > 0 ? 0 : -1;
				tabRuns[0] = 0;

				int x;
				int y;
				switch (tabPlacement) {
					case RIGHT:
						x = size.width - insets.right - areaInsets.right - maxTabWidth;
						y = insets.top + areaInsets.top;
						break;
					case BOTTOM:
						x = insets.left + areaInsets.left;
						y = size.height - insets.bottom - areaInsets.bottom - maxTabHeight;
						break;
					case LEFT:
					case TOP:
					default:
						x = insets.left + areaInsets.left;
						y = insets.top + areaInsets.top;
				}

				for (int i = 0; i < tabCount; i++) {
					final Rectangle rect = rects[i];
					if (vertical) {
						rect.setBounds(x, y, maxTabWidth, calculateTabHeight(tabPlacement, i, metrics.getHeight()));
						y += rect.height;
					} else {
						rect.setBounds(x, y, calculateTabWidth(tabPlacement, i, metrics), maxTabHeight);
						x += rect.width;
					}
				}

				padSelectedTab(tabPlacement, tabPane.getSelectedIndex());

				// Right-to-left panes mirror horizontal tabs, so the first tab sits at the right.
				if (!vertical && !QBasicGraphicsUtils.isLeftToRight(tabPane)) {
					final int rightEdge = size.width - insets.right - areaInsets.right + insets.left + areaInsets.left;
					for (int i = 0; i < tabCount; i++)
						rects[i].x = rightEdge - rects[i].x - rects[i].width;
				}
			}

			/**
			 * Pads the selected tab outwards so that it overlaps its neighbours. Unlike the basic
			 * layout, it does not clip the tab to the pane, which would give a tab lying past the
			 * edge a negative size.
			 */
			@Override
			protected void padSelectedTab(final int tabPlacement, final int selectedIndex) {
				if (selectedIndex < 0)
					return;

				final Rectangle rect = rects[selectedIndex];
				final Insets padInsets = getSelectedTabPadInsets(tabPlacement);
				rect.x -= padInsets.left;
				rect.width += padInsets.left + padInsets.right;
				rect.y -= padInsets.top;
				rect.height += padInsets.top + padInsets.bottom;
			}

			@Override
			protected int preferredTabAreaHeight(final int tabPlacement, final int width) {
				return tabPane.getTabCount() > 0 ? calculateTabAreaHeight(tabPlacement, 1, calculateMaxTabHeight(tabPlacement)) : 0;
			}

			@Override
			protected int preferredTabAreaWidth(final int tabPlacement, final int height) {
				return tabPane.getTabCount() > 0 ? calculateTabAreaWidth(tabPlacement, 1, calculateMaxTabWidth(tabPlacement)) : 0;
			}

			@Override
			protected Dimension calculateSize(final boolean minimum) {
				final Dimension result = super.calculateSize(minimum);
				if (minimum)
					return result;

				// The preferred size is at least as long as the run of all tabs.
				final int tabPlacement = tabPane.getTabPlacement();
				final Insets insets = tabPane.getInsets();
				final Insets areaInsets = getTabAreaInsets(tabPlacement);
				final FontMetrics metrics = getFontMetrics();
				int run = 0;
				if (tabPlacement == LEFT || tabPlacement == RIGHT) {
					for (int i = 0; i < tabPane.getTabCount(); i++)
						run += calculateTabHeight(tabPlacement, i, metrics.getHeight());
					result.height = Math.max(result.height, run + areaInsets.top + areaInsets.bottom + insets.top + insets.bottom);
				} else {
					for (int i = 0; i < tabPane.getTabCount(); i++)
						run += calculateTabWidth(tabPlacement, i, metrics);
					result.width = Math.max(result.width, run + areaInsets.left + areaInsets.right + insets.left + insets.right);
				}
				return result;
			}
		}
	}
}
