/*
 * Frames menu items that sit directly in a JMenuBar and paints nothing for items elsewhere, such
 * as in popups. Armed or selected items get a dark line on top, left and right with a light inner
 * left and top and a shadow inner right; items under rollover only get light inner left and top
 * edges and a shadow on the inner right and bottom. Items in neither state get nothing. Insets are
 * 2 on every side whether or not anything is painted.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ButtonModel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

final class MenuItemBorder implements Border, UIResource {

    // Instance Methods
    public MenuItemBorder() {
    }

    public final boolean isBorderOpaque() {
        return false;
    }

    public final void paintBorder(final Component c,
                                  final Graphics g,
                                  final int x,
                                  final int y,
                                  final int w,
                                  final int h) {
        // The parent check comes before the cast, so only components placed in a menu bar are cast
        // to JMenuItem.
        if (!(c.getParent() instanceof JMenuBar)) {
            return;
        }

        final JMenuItem b = (JMenuItem) c;
        final ButtonModel model = b.getModel();

        // Drawing uses local coordinates; finally restores the caller's origin.
        g.translate(x, y);
        try {

            // Armed or selected takes priority over rollover; this branch draws no bottom line.
            if (model.isArmed() || model.isSelected()) {
                {
                    g.setColor(QMetalLookAndFeel.getPrimaryControlDarkShadow());
                    QGraphicUtils.drawVerticalLine(g, 0, 1, h - 1);
                    QGraphicUtils.drawVerticalLine(g, w - 1, 1, h - 1);
                    QGraphicUtils.drawHorizontalLine(g, 0, 0, w);
                }

                {
                    g.setColor(QMetalLookAndFeel.getPrimaryControlHighlight());
                    QGraphicUtils.drawVerticalLine(g, 1, 2, h - 2);
                    QGraphicUtils.drawHorizontalLine(g, 1, 1, w - 3);
                }

                {
                    g.setColor(QMetalLookAndFeel.getControlShadow());
                    QGraphicUtils.drawVerticalLine(g, w - 2, 2, h - 1);
                }
            } else if (model.isRollover()) {
                {
                    g.setColor(QMetalLookAndFeel.getControlHighlight());
                    QGraphicUtils.drawVerticalLine(g, 1, 2, h - 3);
                    QGraphicUtils.drawHorizontalLine(g, 1, 1, w - 3);
                }

                {
                    g.setColor(QMetalLookAndFeel.getControlShadow());
                    QGraphicUtils.drawVerticalLine(g, w - 2, 2, h - 1);
                    QGraphicUtils.drawHorizontalLine(g, 2, h - 1, w - 3);
                }
            }
        } finally {
            g.translate(-x, -y);
        }
    }

    public final Insets getBorderInsets(final Component c) {
        return insets;
    }

  /**
   * One Insets object, returned by every call.
   */
  private static Insets insets = new Insets(2, 2, 2, 2);

}
