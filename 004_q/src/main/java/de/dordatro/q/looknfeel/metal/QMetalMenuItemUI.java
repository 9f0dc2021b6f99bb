/*
 * Menu item delegate that changes only how the mouse leaving an item affects the menu selection.
 * With a mouse button held, the exit event is passed to the MenuSelectionManager, as during a
 * drag. With no button held, the last element of the selected path is dropped, unless it is a
 * popup menu, so the item loses its highlight while its menu stays open.
 */
package de.dordatro.q.looknfeel.metal;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

public final class QMetalMenuItemUI extends BasicMenuItemUI {

	// Setup ==================================================================

	public static ComponentUI createUI(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new QMetalMenuItemUI();
	}

	/**
	 * The constructor is private, so Swing can obtain instances only through createUI.
	 */
	private QMetalMenuItemUI() {
	}

	// Overwritten ============================================================

	@Override
	protected final MouseInputListener createMouseInputListener(@SuppressWarnings({"UnusedDeclaration"}) final JComponent c) {
		return new MouseInputHandler() {

			@Override
			public final void mouseExited(final MouseEvent e) {
				final MenuSelectionManager menuSelectionManager = MenuSelectionManager.defaultManager();

				if ((e.getModifiers() & (InputEvent.BUTTON1_MASK | InputEvent.BUTTON2_MASK | InputEvent.BUTTON3_MASK)) != 0) {
					MenuSelectionManager.defaultManager().processMouseEvent(e);
					return;
				}

				final MenuElement[] selectedPath = menuSelectionManager.getSelectedPath();
				// Requiring at least two elements keeps the path from becoming empty. For example,
				// [menuBar, menu, popup, item] becomes [menuBar, menu, popup], while a path ending
				// in a popup is left as it is.
				if (selectedPath.length > 1 && !(selectedPath[selectedPath.length - 1] instanceof JPopupMenu))
					menuSelectionManager.setSelectedPath(withoutLastElement(selectedPath));
			}

			private MenuElement[] withoutLastElement(final MenuElement[] in) {
				final MenuElement[] rc = new MenuElement[in.length - 1];
				for (int i = 0; i < in.length - 1; i++)
					rc[i] = in[i];

				return rc;
			}
		};
	}

	// MenuItem Access ========================================================

	@Override
	public final void doClick(final MenuSelectionManager msm) {
		super.doClick(msm);
	}
}
