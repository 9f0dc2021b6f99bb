/*
 * Menu delegate that adds rollover tracking and its own background and text painting.
 * installListeners attaches a mouse listener that sets the button model's rollover flag on enter
 * and clears it on exit. uninstallListeners removes that same listener, so the two calls must stay
 * paired when the UI changes. paintBackground fills opaque menus only. paintText draws disabled
 * text either in the themed disabled color or as an etched pair of strings.
 */
package de.dordatro.q.looknfeel.metal;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicMenuUI;

public class QMetalMenuUI extends BasicMenuUI {

	// Fields =================================================================

	private MouseListener rolloverListener;

	// Setup ==================================================================

	public static ComponentUI createUI(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new QMetalMenuUI();
	}

	// Overwritten ============================================================

	@Override
	@SuppressWarnings({"RefusedBequest"})
	protected void installListeners() {
		super.installListeners();

		rolloverListener = new MouseAdapter() {
			@Override
			public final void mouseEntered(final MouseEvent evt) {
				final AbstractButton button = (AbstractButton)evt.getSource();
				final ButtonModel model = button.getModel();

				model.setRollover(true);
			}

			@Override
			public final void mouseExited(final MouseEvent evt) {
				final AbstractButton button = (AbstractButton)evt.getSource();
				final ButtonModel model = button.getModel();

				model.setRollover(false);
			}
		};

		menuItem.addMouseListener(rolloverListener);
	}

	@Override
	@SuppressWarnings({"RefusedBequest"})
	protected void uninstallListeners() {
		super.uninstallListeners();

		// The null check lets uninstall run safely even if install never added the listener, and
		// clearing the field prevents a second removal.
		if (rolloverListener != null) {
			menuItem.removeMouseListener(rolloverListener);
			rolloverListener = null;
		}
	}

	@Override
	protected void paintBackground(final Graphics g, final JMenuItem menuItem, final Color bgColor) {
		if (!menuItem.isOpaque())
			return;

		// The caller's color is saved here and restored in finally, so painting the fill does not
		// leak a color into later painting.
		final Color activeColor = g.getColor();
		try {
			final ButtonModel model = menuItem.getModel();

			final Color fillColor;
			// bgColor is used only for a selected menu that is not top level. A selected top-level
			// menu in the menu bar keeps its own background.
			if (model.isSelected() && isSubmenu(menuItem))
				fillColor = bgColor;
			else
				fillColor = menuItem.getBackground();

			g.setColor(fillColor);

			g.fillRect(0, 0, menuItem.getWidth(), menuItem.getHeight());
		} finally {
			g.setColor(activeColor);
		}
	}

	@Override
	@SuppressWarnings({"RefusedBequest"})
	protected void paintText(final Graphics g, final JMenuItem menuItem, final Rectangle textRect, final String text) {

		final ButtonModel model = menuItem.getModel();
		final int fontAscent = g.getFontMetrics().getAscent();
		final int mnemonicIndex = menuItem.getDisplayedMnemonicIndex();

		if (!model.isEnabled()) {
			// *** paint the text disabled
			// 
			if (UIManager.get("MenuItem.disabledForeground") instanceof Color) {
				g.setColor(UIManager.getColor("MenuItem.disabledForeground"));
				BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, textRect.x, textRect.y + fontAscent);
			} else {
				g.setColor(menuItem.getBackground().brighter());
				BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, textRect.x, textRect.y + fontAscent);
				g.setColor(menuItem.getBackground().darker());
				BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, textRect.x - 1, textRect.y + fontAscent - 1);
			}
		} else {
			// *** paint the text normally
			// 
			if (model.isSelected() && !((JMenu)menuItem).isTopLevelMenu()) {
				g.setColor(selectionForeground); // Uses protected field.
			}
			BasicGraphicsUtils.drawStringUnderlineCharAt(g, text, mnemonicIndex, textRect.x, textRect.y + fontAscent);
		}
	}

	// Utils ==================================================================

	/**
	 * @noinspection SimplifiableIfStatement
	 */
	private static boolean isSubmenu(final JMenuItem component) {
		// A menu that is not in the menu bar counts as a submenu.
		final JMenu menu = (JMenu)component;
		if (menu.isTopLevelMenu())
			return false;
		else return true;
	}
}
