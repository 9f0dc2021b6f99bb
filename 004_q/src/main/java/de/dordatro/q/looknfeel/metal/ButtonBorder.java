/*
 * Paints a fixed Metal-style frame for buttons and hands out one shared instance through
 * getInstance, since the private constructor allows no other. paintBorder moves the origin to the
 * border's corner, draws a dark outline, light lines along the inner top and left and shadow lines
 * along the inner bottom and right, then moves the origin back. getBorderInsets reserves 2 pixels
 * per side for the outline plus the inner line.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;
import javax.swing.plaf.UIResource;

final class ButtonBorder implements Border, UIResource {

    private ButtonBorder() {
    }

    public final boolean isBorderOpaque() {
        return false;
    }

    public final void paintBorder(final Component c,
                                  final Graphics g,
                                  final int x,
                                  final int y,
                                  final int width,
                                  final int height) {
        // Drawing uses coordinates local to the border; the finally block undoes the shift so the
        // caller's Graphics keeps its origin even if painting throws.
        g.translate(x, y);
        try {
            {
                g.setColor(QMetalLookAndFeel.getPrimaryControlDarkShadow());
                // Subtracting one makes the 1-pixel outline cover exactly the given area, for
                // example pixels 0 to 79 for a width of 80.
                g.drawRect(0, 0, width - 1, height - 1);
            }

            {
                g.setColor(QMetalLookAndFeel.getPrimaryControlHighlight());
                QGraphicUtils.drawVerticalLine(g, 1, 2, height - 4);
                QGraphicUtils.drawHorizontalLine(g, 1, 1, width - 3);
            }

            {
                g.setColor(QMetalLookAndFeel.getControlShadow());
                QGraphicUtils.drawVerticalLine(g, width - 2, 2, height - 4);
                QGraphicUtils.drawHorizontalLine(g, 2, height - 2, width - 3);
            }
        } finally {
            g.translate(-x, -y);
        }
    }

    public final Insets getBorderInsets(final Component c) {
      return insets;
    }

  // Static Methods
  public static Border getInstance() {
    return instance;
  }

    // Class Fields
    private static final Border instance = new ButtonBorder();
  /**
   * One Insets object, returned by every call.
   */
  private final static Insets insets = new Insets(2, 2, 2, 2);
}
