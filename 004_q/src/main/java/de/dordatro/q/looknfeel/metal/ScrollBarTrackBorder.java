/*
 * Draws a one-pixel line along the track's leading edge, the left column of a vertical scroll bar
 * or the top row of a horizontal one, with insets that reserve exactly that pixel. getInstance
 * returns one shared instance for all scroll bars.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

final class ScrollBarTrackBorder implements Border, UIResource {
    private static Border cachedBorder;

    /**
     * Computed on the first paint from the UIManager entry ScrollBar.track with factors 1 and
     * 0.95, then kept by the shared instance, so later changes to that entry do not reach it.
     */
    private Color trackColor;

    public static Border getInstance() {
        if (cachedBorder == null) {
            cachedBorder = new ScrollBarTrackBorder();
        }
        return cachedBorder;
    }

    private ScrollBarTrackBorder() {
        super();
    }

    public boolean isBorderOpaque() {
        return true;
    }

    public void paintBorder(final Component component, final Graphics graphics, final int x, final int y, final int width, final int height) {
        // The cast requires a JScrollBar, as getBorderInsets does as well.
        final JScrollBar scrollBar = (JScrollBar)component;

        if (trackColor == null) {
            // cache
            final Color background = UIManager.getColor("ScrollBar.track");
            trackColor = QGraphicUtils.deriveColor(background, 1, 0.95);
        }

        graphics.setColor(trackColor);
        if (scrollBar.getOrientation() == JScrollBar.VERTICAL) {
            QGraphicUtils.drawVerticalLine(graphics, x, y, height + 1);
        } else {
            QGraphicUtils.drawHorizontalLine(graphics, x, y, width + 1);
        }
    }

    public Insets getBorderInsets(final Component component) {
        final JScrollBar scrollBar = (JScrollBar)component;

        final Insets result;
        if (scrollBar.getOrientation() == JScrollBar.VERTICAL) {
            result = new Insets(0, 1, 0, 0);
        } else {
            result = new Insets(1, 0, 0, 0);
        }

        return result;
    }
}
