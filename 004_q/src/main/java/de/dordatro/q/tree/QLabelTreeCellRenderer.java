/*
 * Renders each JTree cell as one reused label whose icon, text and foreground come from three
 * overridable hooks. getTreeCellRendererComponent stores the row's selected and focus state, and
 * paint later reads that state through chooseColor to fill the background and draw a dashed focus
 * rectangle before the label paints itself. The colors are read from UIManager once in the
 * constructor, and the cached fields keep those values afterwards.
 */
package de.dordatro.q.tree;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.tree.TreeCellRenderer;

public class QLabelTreeCellRenderer extends JLabel implements TreeCellRenderer {

	public static final String	COLOR_BACKGROUND_NOFOCUS	= "Tree.nofocusBackground";
	public static final String	COLOR_FOREGROUND_NOFOCUS	= "Tree.nofocusForeground";

	private boolean				selected;
	private boolean				focused;
	private boolean				drawsFocusBorderAroundIcon;

	private Color				selectionForeground;
	private Color				textForeground;
	private Color				noFocusForeground;
	private Color				selectionBackground;
	private Color				textBackground;
	private Color				noFocusBackground;
	private Color				selectionBorderColor;

	public QLabelTreeCellRenderer() {
		setHorizontalAlignment(LEFT);

		selectionForeground = UIManager.getColor("Tree.selectionForeground");
		textForeground = UIManager.getColor("Tree.textForeground");
		selectionBackground = UIManager.getColor("Tree.selectionBackground");
		textBackground = UIManager.getColor("Tree.textBackground");

		final Color nofocusBackground = UIManager.getColor(COLOR_BACKGROUND_NOFOCUS);
		// Without a look-and-feel nofocus color, a selected row in an unfocused tree uses the
		// normal selection color.
		noFocusBackground = nofocusBackground != null ? nofocusBackground : selectionBackground;

		final Color nofocusForeground = UIManager.getColor(COLOR_FOREGROUND_NOFOCUS);
		noFocusForeground = nofocusForeground != null ? nofocusForeground : selectionForeground;

		selectionBorderColor = UIManager.getColor("Tree.selectionBorderColor");

		final Boolean drawsFocusBorder = (Boolean)UIManager.get("Tree.drawsFocusBorderAroundIcon");
		drawsFocusBorderAroundIcon = drawsFocusBorder != null && drawsFocusBorder.booleanValue();

		setBorder(new EmptyBorder(0, 2, 1, 0));
	}

	@Override
	public Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean selected, final boolean expanded, final boolean leaf, final int row, final boolean hasFocus) {
		final Icon icon = getIcon(value, expanded, leaf);
		final String text = getText(value);
		final Color foregroundColor = getForegroundColor(value);

		// The same instance serves every row, so these fields describe only the row configured
		// last; paint relies on them after this method returns.
		this.focused = hasFocus;
		this.selected = selected;

		setText(text);
		setEnabled(tree.isEnabled());
		setIcon(icon);
		setDisabledIcon(icon);
		// chooseColor reads the selected field, so it must be assigned before this call.
		setForeground(chooseColor(foregroundColor, selectionForeground, noFocusForeground));

		return this;
	}

	@Override
	public void paint(final Graphics graphics) {
		// textBackground takes precedence, and getBackground is used only when the look and feel
		// defines no Tree.textBackground.
		final Color background = chooseColor(textBackground != null ? textBackground : getBackground(), selectionBackground, noFocusBackground);

		// A value of -1 means no background was filled, so the focus rectangle must work out its
		// own left edge.
		int left = -1;
		if (background != null) {
			left = getIconSpace();

			graphics.setColor(background);
			graphics.fillRect(left, 0, getWidth() - 1 - left, getHeight());
		}
		if (focused && isEnabled()) {
			int offset;
			if (drawsFocusBorderAroundIcon) {
				offset = 0;
				left = offset;
			} else if (left == -1) {
				offset = getIconSpace();
				left = offset;
			}
			if (selectionBorderColor != null) {
				graphics.setColor(selectionBorderColor);
				BasicGraphicsUtils.drawDashedRect(graphics, left, 0, getWidth() - 1 - left, getHeight());
			}
		}

		super.paint(graphics);
	}

	@Override
	public void setBackground(Color color) {
		// Colors installed by the look and feel arrive as ColorUIResource and are discarded, so
		// only a color set by application code is stored.
		if (color instanceof ColorUIResource) {
			color = null;
		}
		super.setBackground(color);
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension preferredSize;

		if ((preferredSize = super.getPreferredSize()) != null) {
			// A preferred size of 80x16, for example, becomes 83x16.
			preferredSize = new Dimension(preferredSize.width + 3, preferredSize.height);
		}
		return preferredSize;
	}

	/**
	 * Returns no icon by default, so cells show text only unless a subclass overrides this.
	 */
	protected Icon getIcon(@SuppressWarnings("unused") final Object value, @SuppressWarnings("unused") final boolean expanded, @SuppressWarnings("unused") final boolean leaf) {
		return null;
	}

	protected String getText(final Object value) {
		return String.valueOf(value);
	}

	protected Color getForegroundColor(@SuppressWarnings("unused") final Object value) {
		return textForeground;
	}

	protected boolean isFocused() {
		return focused;
	}

	private Color chooseColor(final Color normalColor, final Color focusedColor, final Color unfocusedColor) {
		final Color result;

		// A selected row in an enabled, focused tree gets the focus color, and a selected row
		// otherwise gets the unfocused color. An unselected row always gets the normal color.
		result = selected ? isEnabled() && isFocused() ? focusedColor : unfocusedColor : normalColor;

		return result;
	}

	// Width taken by the icon and its gap, so that the background starts at the text.
	private int getIconSpace() {
		final Icon icon;
		final int result;

		// This calls JLabel's getIcon(), not the three-argument hook. With a 16-pixel icon and a
		// gap of 4, the result is 16 + 3 = 19.
		if ((icon = getIcon()) != null && getText() != null) {
			result = icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);
		} else {
			result = 0;
		}
		return result;
	}
}
