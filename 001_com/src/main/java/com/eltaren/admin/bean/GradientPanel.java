package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.form.IMConsole;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Panel responsible for painting a graphical header
 */
public final class GradientPanel extends AAPanel {

	private AALabel _label;
	private AALabel _spacer;
	private ImageIcon _icon;
	/**
	 * This is a fallback only. The static block at the end replaces it with the look-and-feel
	 * "controlDkShadow" color, forced fully opaque.
	 */
	private static Color DEFAULT_COLOR = new Color(107, 116, 123, 255);
	private static final long serialVersionUID = 6532379152425750148L;

	public GradientPanel(String text) {
		this(DEFAULT_COLOR, null);
	}

	/**
	 * The icon name is resolved through the resource facade. A null name leaves the label without
	 * an icon.
	 */
	protected GradientPanel(Color color, String icon) {
		if (icon != null) {
			_icon = IMConsole.getResourceFacade().getIcon(icon);
		}

		BorderLayout bl = new BorderLayout();
		setLayout(bl);
		bl.setHgap(5);
		bl.setVgap(5);

		setBackground(color);

		_label = new AALabel();
		_label.setFont(_label.getFont().deriveFont(Font.BOLD));
		_label.setForeground(Color.white);

		if (_icon != null) {
			_label.setIconTextGap(20);
			_label.setIcon(_icon);
		}

		_spacer = new AALabel();
		// The spacer in WEST gives a 2-pixel left pad and sets the header's preferred height to
		// 25.
		_spacer.setPreferredSize(new Dimension(2, 25));
		_spacer.setMinimumSize(new Dimension(0, 0));

		add(_label, BorderLayout.CENTER);
		add(_spacer, BorderLayout.WEST);
		// A single space gives the label a text height before any real text is set.
		_label.setText(" ");
		_label.setOpaque(false);
	}

	/**
	 * Fetch the width of the left pad
	 * @return left margin
	 */
	public int getLeftMargin() {
		return (int) _spacer.getPreferredSize().getWidth();
	}

	/**
	 * Set the left margin pads
	 * @param margin the margin width
	 */
	public void setLeftMargin(int margin) {
		_spacer.setPreferredSize(new Dimension(margin, 0));
	}

	/**
	 * Override the paint component method to render the gradient
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Panels that are not opaque skip the gradient, so whatever is behind shows through.
		if (!isOpaque())
			return;

		Color controlColor = UIManager.getColor("control");

		int width = getWidth();
		int height = getHeight();

		Graphics2D g2d = (Graphics2D) g;
		Paint oldPaint = g2d.getPaint();
		// Horizontal gradient from the background color at x=0 to the "control" color at the right
		// edge. The previous paint is restored after the fill.
		g2d.setPaint(new GradientPaint(0, 0, getBackground(), width, 0, controlColor));
		g2d.fillRect(0, 0, width, height);
		g2d.setPaint(oldPaint);
	}

	/**
	 * Set the horizontal alignment of the label
	 * @param alignment the label alignment
	 */
	public void setHorizontalAlignment(int alignment) {
		_label.setHorizontalAlignment(alignment);
	}

	/**
	 * Fetch the current text of the label
	 * @return the text of the label
	 */
	public String getText() {
		return _label.getText();
	}

	/**
	 * Set the current text of the label
	 * @param s the new text
	 */
	public void setText(String s) {
		_label.setText(s);
	}

	/**
	 * Set the text foreground color
	 * @param color
	 */
	public void setTextColor(Color color) {
		_label.setForeground(color);
	}

	
	static {
		// Runs at class load, after the field initializer above. It assumes the look and feel
		// defines "controlDkShadow" as a Color; otherwise class loading fails.
		Color c=(Color)UIManager.getLookAndFeelDefaults().get("controlDkShadow");
		DEFAULT_COLOR = new Color(c.getRed(), c.getGreen(), c.getBlue(), 255);
	}

}
