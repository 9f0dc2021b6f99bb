/*
 * Popup menu delegate whose layout pads plain menu items so their text lines up. installDefaults
 * replaces a null or UIResource layout with a vertical DefaultMenuLayout. Every sizing or layout
 * call on that layout first runs alignIconWidths. That pass finds the widest real icon among plain
 * items, with a minimum of 6, and gives each plain item that has no icon, or only an earlier
 * placeholder, a shared QEmptyIcon built from that width. Check-box and radio items are left
 * untouched.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QEmptyIcon;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.DefaultMenuLayout;

public class QMetalPopupMenuUI extends BasicPopupMenuUI2 {

	// Setup ==================================================================

	public static ComponentUI createUI(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new QMetalPopupMenuUI();
	}

	// Overwritten ============================================================

	@Override
	@SuppressWarnings({"RefusedBequest"})
	public void installDefaults() {
		// A layout the application set itself, one that is not a UIResource, is kept, and then no
		// icon alignment takes place. DefaultMenuLayout is itself a UIResource, so it is replaced
		// when the UI is installed again.
		if (popupMenu.getLayout() == null || popupMenu.getLayout() instanceof UIResource) {
			popupMenu.setLayout(new DefaultMenuLayout(popupMenu, BoxLayout.Y_AXIS) {
				@Override
				public final void addLayoutComponent(final Component comp, final Object constraints) {
					super.addLayoutComponent(comp, constraints);
				}

				@Override
				public final void removeLayoutComponent(final Component comp) {
					super.removeLayoutComponent(comp);
				}

				@Override
				public final Dimension preferredLayoutSize(final Container target) {
					// The alignment runs before each query so the result accounts for items added
					// or removed since the last layout.
					alignIconWidths();
					return super.preferredLayoutSize(target);
				}

				@Override
				public final void layoutContainer(final Container target) {
					alignIconWidths();
					super.layoutContainer(target);
				}

				@Override
				public final Dimension maximumLayoutSize(final Container target) {
					alignIconWidths();
					return super.maximumLayoutSize(target);
				}

				@Override
				public final Dimension minimumLayoutSize(final Container target) {
					alignIconWidths();
					return super.minimumLayoutSize(target);
				}
			});
		}

		popupMenu.setOpaque(true);
		LookAndFeel.installBorder(popupMenu, "PopupMenu.border");
		LookAndFeel.installColorsAndFont(popupMenu,
				"PopupMenu.background",
				"PopupMenu.foreground",
				"PopupMenu.font");
	}

	// Utils ==================================================================

	private void alignIconWidths() {
		final Component[] children = popupMenu.getComponents();
		// Sets a minimum width of 6. Icons 16 and 12 pixels wide give 16, and a menu with no real
		// icons gives 6.
		int maxIconWidth = 6;
		for (int i = 0; i < children.length; i++) {
			final Component component = children[i];
			if (!isPlainMenuItem(component))
				continue;

			final JMenuItem menuItem = (JMenuItem)component;
			final Icon icon = menuItem.getIcon();
			if (icon == null)
				continue;

			// Placeholders from earlier passes are ignored so the width can shrink. Once the item
			// with the 16-pixel icon is removed, the old 16-wide placeholder no longer holds the
			// width at 16.
			if (icon instanceof QEmptyIcon)
				continue;

			final int width = icon.getIconWidth();
			maxIconWidth = Math.max(maxIconWidth, width);
		}

		final QEmptyIcon maxIcon = new QEmptyIcon(1, maxIconWidth);

		for (int i = 0; i < children.length; i++) {
			final Component component = children[i];
			if (!isPlainMenuItem(component))
				continue;

			final JMenuItem menuItem = (JMenuItem)component;
			final Icon icon = menuItem.getIcon();
			// Items with a real icon are skipped. Only items with no icon or with a placeholder
			// receive the shared empty icon.
			if (icon != null && !(icon instanceof QEmptyIcon))
				continue;

			menuItem.setIcon(maxIcon);
		}
	}

	/**
	 * JMenuItem, but not JCheckBoxMenuItem or JRadioButtonMenuItem
	 *
	 * @noinspection SimplifiableIfStatement
	 */
	private static boolean isPlainMenuItem(final Component component) {
		// JMenu is a subclass of JMenuItem, so submenus pass this test and take part in the
		// alignment.
		if (!(component instanceof JMenuItem))
			return false;

		if (component instanceof JCheckBoxMenuItem)
			return false;

		if (component instanceof JRadioButtonMenuItem)
			return false;

		return true;
	}
}
