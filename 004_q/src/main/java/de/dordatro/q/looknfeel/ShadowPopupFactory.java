package de.dordatro.q.looknfeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * Popup factory that gives lightweight popups (menus and tool tips shown inside their window) a
 * drop shadow on the right and bottom. Heavyweight popups, which live in windows of their own,
 * are shown unchanged, because their window has nothing to cast the shadow on.
 */
public final class ShadowPopupFactory extends PopupFactory {

	private static final int SHADOW_SIZE = 4;

	private static final Border SHADOW_BORDER = new ShadowBorder();

	/**
	 * The factory that was shared before install, given back by uninstall.
	 */
	private final PopupFactory _previous;

	private ShadowPopupFactory(final PopupFactory previous) {
		_previous = previous;
	}

	/**
	 * Makes a shadow factory the shared popup factory; a second call changes nothing.
	 */
	public static void install() {
		final PopupFactory current = PopupFactory.getSharedInstance();
		if (current instanceof ShadowPopupFactory)
			return;

		PopupFactory.setSharedInstance(new ShadowPopupFactory(current));
	}

	/**
	 * Restores the factory that was shared before install.
	 */
	public static void uninstall() {
		final PopupFactory current = PopupFactory.getSharedInstance();
		if (!(current instanceof ShadowPopupFactory))
			return;

		PopupFactory.setSharedInstance(((ShadowPopupFactory)current)._previous);
	}

	/**
	 * The popup itself comes from PopupFactory, so the popup type that Swing sets on the shared
	 * factory (lightweight, medium or heavyweight) still applies.
	 */
	@Override
	public Popup getPopup(final Component owner, final Component contents, final int x, final int y) {
		return new ShadowPopup(super.getPopup(owner, contents, x, y), contents);
	}

	// Inner classes ==========================================================

	private static final class ShadowPopup extends Popup {

		private final Popup _popup;
		private final Component _contents;
		private JComponent _container;
		private Border _oldBorder;
		private boolean _oldOpaque;

		private ShadowPopup(final Popup popup, final Component contents) {
			_popup = popup;
			_contents = contents;
		}

		@Override
		public void show() {
			_popup.show();

			// A lightweight popup puts the contents into a panel of its own on the window's
			// layered pane. That panel is made transparent and one shadow wider and taller, and
			// its border paints the shadow over the window below.
			final Container parent = _contents.getParent();
			if (!(parent instanceof JComponent) || !(parent.getParent() instanceof JLayeredPane))
				return;

			final JRootPane rootPane = SwingUtilities.getRootPane(parent);
			if (rootPane == null || rootPane.getContentPane() == parent)
				return;

			_container = (JComponent)parent;
			_oldBorder = _container.getBorder();
			_oldOpaque = _container.isOpaque();
			_container.setOpaque(false);
			_container.setBorder(SHADOW_BORDER);
			_container.setSize(_container.getWidth() + SHADOW_SIZE, _container.getHeight() + SHADOW_SIZE);
			_container.validate();
			_container.repaint();
		}

		/**
		 * Swing reuses the panels of lightweight popups, so the panel is given back as it was.
		 */
		@Override
		public void hide() {
			if (_container != null) {
				_container.setBorder(_oldBorder);
				_container.setOpaque(_oldOpaque);
				_container = null;
			}

			_popup.hide();
		}
	}

	/**
	 * Transparent black on the right and bottom edges, fading outwards, offset by the shadow size
	 * so that the shadow seems to fall down and to the right.
	 */
	private static final class ShadowBorder extends AbstractBorder {

		@Override
		public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
			final Color oldColor = g.getColor();
			for (int i = 0; i < SHADOW_SIZE; i++) {
				g.setColor(new Color(0, 0, 0, 64 - i * 14));
				g.fillRect(x + width - SHADOW_SIZE + i, y + SHADOW_SIZE, 1, height - SHADOW_SIZE - i);
				g.fillRect(x + SHADOW_SIZE, y + height - SHADOW_SIZE + i, width - 2 * SHADOW_SIZE + i, 1);
			}
			g.setColor(oldColor);
		}

		@Override
		public Insets getBorderInsets(final Component c, final Insets insets) {
			insets.set(0, 0, SHADOW_SIZE, SHADOW_SIZE);
			return insets;
		}
	}
}
