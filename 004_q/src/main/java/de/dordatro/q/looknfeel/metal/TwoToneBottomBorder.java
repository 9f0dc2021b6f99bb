/*
 * Draws two horizontal lines along the bottom of a component, topColor on the second-to-last row
 * and bottomColor on the last, with colours fixed at construction. The insets reserve exactly
 * those 2 bottom rows and no space on other sides.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

final class TwoToneBottomBorder implements Border {

    // Instance Fields
    private final Color bottomColor;
    private final Color topColor;

    public TwoToneBottomBorder(final Color bottomColor,
                               final Color topColor) {
        this.bottomColor = bottomColor;
        this.topColor = topColor;
    }

    public final boolean isBorderOpaque() {
        return true;
    }

    public final void paintBorder(final Component c,
                                  final Graphics g,
                                  final int x,
                                  final int y,
                                  final int w,
                                  final int h) {
        g.setColor(topColor);
        // Positions are offset by x and y because this method does not translate the Graphics.
        QGraphicUtils.drawHorizontalLine(g, x, y + h - 2, w);

        g.setColor(bottomColor);
        QGraphicUtils.drawHorizontalLine(g, x, y + h - 1, w);
    }

    public final Insets getBorderInsets(final Component c) {
        // A new Insets object each call, bottom 2 matching the two painted rows.
        return new Insets(0, 0, 2, 0);
    }
}
