/*
 * Paints a toggle button's border with plain lines chosen from its model state: a sunken frame
 * when pressed or selected, a thin frame when idle, and a raised frame when disabled in rollover
 * mode. In rollover mode the pressed and idle frames appear only while the button is rolled over.
 * getInstance shares one compound border with a margin border inside it.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QBorderGraphicUtils;
import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class ToggleButtonBorder implements Border, UIResource {
    private static final Insets insets = new Insets(2, 2, 2, 2);

    private static Border cachedBorder;

    public static Border getInstance() {
        if (cachedBorder == null) {
            cachedBorder = new BorderUIResource.CompoundBorderUIResource(new ToggleButtonBorder(), new BasicBorders.MarginBorder());
        }
        return cachedBorder;
    }

    private ToggleButtonBorder() {
        super();
    }

    /**
     * The pressed-and-armed branch is checked before selection, so a selected button pressed in
     * rollover mode while not rolled over shows no border.
     */
    public void paintBorder(final Component component, final Graphics graphics, final int x, final int y, final int width, final int height) {
        final JToggleButton button = (JToggleButton)component;
        final ButtonModel model = button.getModel();

        // Uses the button's own enabled state, not the model's.
        if (button.isEnabled()) {
            if (model.isPressed() && model.isArmed()) {
                if (button.isRolloverEnabled()) {
                    if (model.isRollover()) {
                        paintSunkenBorder(graphics, x, y, width, height);
                    } // else { no border }
                } else {
                    paintSunkenBorder(graphics, x, y, width, height);
                }
            } else if (model.isSelected()) {
                paintSunkenBorder(graphics, x, y, width, height);
            } else {
                if (button.isRolloverEnabled()) {
                    if (model.isRollover()) {
                        paintThinBorder(graphics, x, y, width, height);
                    } // else { no border }
                } else {
                    paintThinBorder(graphics, x, y, width, height);
                }
            }
        } else if (button.isRolloverEnabled()) {
            // Disabled buttons get the raised frame only in rollover mode, drawn one pixel smaller
            // in each direction.
            paintRaisedBorder(graphics, x, y, width - 1, height - 1);
        }
    }

    public boolean isBorderOpaque() {
        return false;
    }

    public Insets getBorderInsets(final Component component) {
        return insets;
    }

    private static void paintThinBorder(final Graphics graphics, final int x, final int y, final int width, final int height) {
        // Hands the thin-border helper the control highlight and control dark shadow colors.
        QBorderGraphicUtils.drawThinBorder(graphics, x, y, width, height, MetalLookAndFeel.getControlHighlight(), MetalLookAndFeel.getControlDarkShadow());
    }

    /**
     * Highlight goes on the top row (x 0..width-2) and left column (y 1..height-1), shadow on the
     * right column (y 0..height-2) and bottom row (x 1..width-1). With the caller passing width -
     * 1, a 40-wide button gets its shadow column at x 38.
     */
    private static void paintRaisedBorder(final Graphics graphics, final int x, final int y, final int width, final int height) {
        graphics.translate(x, y);
        try {
            graphics.setColor(MetalLookAndFeel.getControlHighlight());
            graphics.drawLine(0, 0, width - 2, 0);
            graphics.drawLine(0, 1, 0, height - 1);

            graphics.setColor(MetalLookAndFeel.getControlShadow());
            graphics.drawLine(width - 1, 0, width - 1, height - 2);
            graphics.drawLine(1, height - 1, width - 1, height - 1);
        } finally {
            graphics.translate(-x, -y);
        }
    }

    /**
     * Dark shadow goes on the top row and left column, highlight on the bottom row and right
     * column, the reverse of the raised frame.
     */
    private static void paintSunkenBorder(final Graphics graphics, final int x, final int y, final int width, final int height) {
        graphics.translate(x, y);
        try {
            graphics.setColor(MetalLookAndFeel.getControlDarkShadow());
            QGraphicUtils.drawHorizontalLine(graphics, 0, 0, width - 1);
            QGraphicUtils.drawVerticalLine(graphics, 0, 1, height - 2);

            graphics.setColor(MetalLookAndFeel.getControlHighlight());
            QGraphicUtils.drawHorizontalLine(graphics, 1, height - 1, width - 1);
            QGraphicUtils.drawVerticalLine(graphics, width - 1, 1, height - 2);
        } finally {
            graphics.translate(-x, -y);
        }
    }
}
