package de.dordatro.q.looknfeel.metal;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicPopupMenuUI;

/**
 * Popup menu delegate that remembers which component had the keyboard focus before the popup
 * opened and gives the focus back to it when the popup closes.
 */
public class BasicPopupMenuUI2 extends BasicPopupMenuUI {

	// Fields =================================================================

	private final LastFocusHolder lastFocus = new LastFocusHolder();

	private PopupMenuListener focusKeeper;

	/**
	 * Listens on the invoker's root pane while the popup is open: menu navigation moves the focus
	 * there, and the tracker records the component it came from.
	 */
	private PopupFocusTracker focusTracker;
	private JRootPane trackedRootPane;

	// Overwritten ============================================================

	@Override
	protected void installListeners() {
		super.installListeners();

		focusKeeper = new FocusKeeper();
		popupMenu.addPopupMenuListener(focusKeeper);
	}

	@Override
	protected void uninstallListeners() {
		super.uninstallListeners();

		if (focusKeeper != null) {
			popupMenu.removePopupMenuListener(focusKeeper);
			focusKeeper = null;
		}
		stopTracking();
		lastFocus.lastFocused = null;
	}

	// Utils ==================================================================

	private void stopTracking() {
		if (trackedRootPane != null) {
			trackedRootPane.removeFocusListener(focusTracker);
			trackedRootPane = null;
			focusTracker = null;
		}
	}

	// Inner classes ==========================================================

	/**
	 * The component that had the focus before the popup opened; PopupFocusTracker fills it in.
	 */
	static final class LastFocusHolder {
		Component lastFocused;
	}

	private final class FocusKeeper implements PopupMenuListener {

		public void popupMenuWillBecomeVisible(final PopupMenuEvent e) {
			stopTracking();
			lastFocus.lastFocused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

			final Component invoker = popupMenu.getInvoker();
			trackedRootPane = invoker != null ? SwingUtilities.getRootPane(invoker) : null;
			if (trackedRootPane != null) {
				focusTracker = new PopupFocusTracker(lastFocus);
				trackedRootPane.addFocusListener(focusTracker);
			}
		}

		/**
		 * The focus goes back only when the popup took it, that is when it now lies in the popup,
		 * on the root pane that menu navigation uses, or nowhere. Focus that the user moved to
		 * another component, for example by clicking it, stays there.
		 */
		public void popupMenuWillBecomeInvisible(final PopupMenuEvent e) {
			stopTracking();

			final Component last = lastFocus.lastFocused;
			lastFocus.lastFocused = null;
			if (last == null || !last.isShowing())
				return;

			final Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
			if (owner == null || owner instanceof JRootPane || SwingUtilities.isDescendingFrom(owner, popupMenu))
				last.requestFocusInWindow();
		}

		public void popupMenuCanceled(final PopupMenuEvent e) {
		}
	}
}
