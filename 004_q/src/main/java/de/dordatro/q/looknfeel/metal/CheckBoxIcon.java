/*
 * Draws a 13×13 check box icon by copying one cell out of a pre-rendered 52×26 ARGB sprite sheet,
 * so shapes are not painted again on every repaint. getImage lazily builds and keeps two sheets,
 * one for check boxes with a flat border and one for the others. Each sheet is filled once by
 * renderImage, which places the four button states across and the unselected and selected rows
 * down, calling paintState for each cell. paintIcon maps the button model to a column and a row,
 * and paintCachedImage copies that cell into the icon area.
 */
package de.dordatro.q.looknfeel.metal;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.image.BufferedImage;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class CheckBoxIcon implements Icon, UIResource {

    // Instance Fields
    private BufferedImage normalImage;
    /**
     * Each sheet stays null until the first paint that needs its variant, then is reused; both
     * belong to the single shared instance, so every check box using this icon shares them.
     */
    private BufferedImage flatImage;

    private CheckBoxIcon() {
    }

    public final void paintIcon(final Component c,
                                final Graphics g,
                                final int x,
                                final int y) {

        // The cast limits the icon to JCheckBox components, whose isBorderPaintedFlat picks the
        // sheet; any other component throws ClassCastException here.
        final JCheckBox cb = (JCheckBox) c;

        final BufferedImage image = getImage(cb);
        final ButtonModel model = cb.getModel();

        final int state;

        // Row in the sheet: 0 for unselected, 1 for selected.
        final int processedState;
        if (model.isSelected()) {
            processedState = 1;
        }
        else {
            processedState = 0;
        }

        // Column in the sheet: disabled (1) wins over everything, then pressed while armed (2),
        // then armed only (3), else 0. Example: an enabled, selected box held down by the mouse
        // gets column 2, row 1.
        if (!model.isEnabled()) {
            state = 1;
        }
        else if (model.isPressed() && model.isArmed()) {
            state = 2;
        }
        else if (model.isArmed()) {
            state = 3;
        }
        else {
            state = 0;
        }

        // The finally block puts the caller's origin back after the cell is drawn.
        g.translate(x, y);
        try {
            paintCachedImage(g, c, processedState, state, image);

        } finally {
            g.translate(-x, -y);
        }
    }

    public final int getIconWidth() {
        return 13;
    }

    public final int getIconHeight() {
        return 13;
    }

    // Other Methods
    private BufferedImage getImage(final JCheckBox cb) {
        if (cb.isBorderPaintedFlat()) {
            if (flatImage == null) {
                flatImage = new BufferedImage(52, 26, BufferedImage.TYPE_INT_ARGB);

                renderImage(flatImage, true);
            }

            return flatImage;
        } else {
            if (normalImage == null) {
                normalImage = new BufferedImage(52, 26, BufferedImage.TYPE_INT_ARGB);

                renderImage(normalImage, false);
            }

            return normalImage;
        }
    }

    private static void paintCachedImage(final Graphics g,
                                         final Component c,
                                         final int processedState,
                                         final int state,
                                         final BufferedImage image) {
        // Example: state 2 and processedState 1 give sx 26 and sy 13, so the source rectangle
        // (26,13) to (39,26) is scaled 1:1 into the 13×13 icon area.
        final int sx = state * 13;
        final int sy = processedState * 13;

        g.drawImage(image, 0, 0, 13, 13,
                    sx, sy, sx + 13, sy + 13, c);
    }

    private void renderImage(final BufferedImage image,
                             final boolean flat) {
        final Graphics2D g2 = image.createGraphics();
        try {
            // The clip is in cell-local coordinates and is set again after each translate, so
            // drawing in one cell, such as the 1.5-pixel focus stroke, cannot spill into its
            // neighbours.
            final Rectangle clip = new Rectangle(0, 0, 13, 13);

            // The loops use the same layout paintCachedImage reads: column offset state×13, row
            // offset selection×13.
            for (int state = 0; state <= 3; state++) {
                for (int processedState = 0; processedState <= 1; processedState++) {
                    final int dx = state * 13;
                    final int dy = processedState * 13;

                    g2.translate(dx, dy);
                    try {
                        g2.setClip(clip);
                        paintState(g2, state, processedState == 1, flat);
                    } finally {
                        g2.translate(-dx, -dy);
                    }
                }
            }
        } finally {
            g2.dispose();
        }
    }

    private void paintState(final Graphics2D g2,
                            final int state,
                            final boolean processedState,
                            final boolean flat) {
        // Column 1 is the disabled cell; only there is the box outlined grey and left unfilled, so
        // its interior keeps the transparent pixels of the new ARGB image.
        final boolean enabled = state != 1;

        final Object prevAntialias = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        try {
            // Antialiasing is on only for the box and fill; the previous hint is restored before
            // the focus ring and check mark are drawn.
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // A drawRect of size 12 covers pixels 0 to 12, the whole 13-pixel cell, and the fill
            // at 1 with size 11 stays inside that outline.
            paintBox(g2, enabled, 0, 0, 12);

            if (enabled) {
                paintFill(g2, 1, 1, 11, state == 2, flat);
            }

        } finally {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, prevAntialias);
        }

        // The focus ring is drawn only in the armed-but-not-pressed column.
        if (state == 3) {
            paintFocusRing(g2, 1, 1, 11);
        }

        if (processedState) {
            paintCheckMark(g2, enabled, 3, 3, 6);
        }
    }

    private static void paintBox(final Graphics2D g2,
                                 final boolean enabled,
                                 final int xBox,
                                 final int yBox,
                                 final int boxSize) {
        g2.setColor(enabled ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlDisabled());
        g2.drawRect(xBox, yBox, boxSize, boxSize);
    }

    private static void paintCheckMark(final Graphics2D g2,
                                       final boolean enabled,
                                       final int xBox,
                                       final int yBox,
                                       final int boxSize) {
        // Enabled marks take their colour from the "CheckBox.check" UIManager key, disabled marks
        // the Metal disabled control colour.
        g2.setColor(enabled ? UIManager.getColor("CheckBox.check") : MetalLookAndFeel.getControlDisabled());

        // Worked example for origin 3 and size 6: the first half runs from (3,5) to (4,6) and the
        // second from (5,7) up to (9,3), each drawn three times one pixel lower so the mark is
        // three pixels thick.
        final int x1 = xBox;
        final int y1 = yBox + boxSize / 3;

        final int x2 = xBox + boxSize / 2 - 2;
        final int y2 = yBox + boxSize - 3;

        final int x3 = xBox + boxSize;
        final int y3 = yBox;

        // first half
        g2.drawLine(x1, y1, x2, y2);
        g2.drawLine(x1, y1 + 1, x2, y2 + 1);
        g2.drawLine(x1, y1 + 2, x2, y2 + 2);

        // second half
        g2.drawLine(x2 + 1, y2 + 1, x3, y3);
        g2.drawLine(x2 + 1, y2 + 2, x3, y3 + 1);
        g2.drawLine(x2 + 1, y2 + 3, x3, y3 + 2);
    }

    private static void paintFill(final Graphics2D g2,
                                  final int x,
                                  final int y,
                                  final int size,
                                  final boolean pressed,
                                  final boolean flat) {
        // Flat boxes get a solid window-background fill; others get a diagonal gradient from
        // top-left to bottom-right, darker (shadow to highlight) while pressed and lighter
        // (control to brightened highlight) otherwise.
        if (flat) {
            g2.setColor(QMetalLookAndFeel.getWindowBackground());
        }
        else {
            final ColorUIResource top;
            final Color bottom;
            if (pressed) {
                top = QMetalLookAndFeel.getControlShadow();
                bottom = QMetalLookAndFeel.getControlHighlight();
            }
            else {
                top = QMetalLookAndFeel.getControl();
                bottom = QMetalLookAndFeel.getControlHighlight().brighter();
            }

            g2.setPaint(new GradientPaint(x, y, top, x + size, y + size, bottom));
        }
        g2.fillRect(x, y, size, size);
    }

    private static void paintFocusRing(final Graphics2D g2,
                                       final int x,
                                       final int y,
                                       final int outerSize) {
        // The stroke is saved and restored in finally; the gradient paint stays set, and the
        // following check mark sets its own colour.
        final Stroke stroke = g2.getStroke();

        try {
            g2.setStroke(focusStroke);
            g2.setPaint(GradientPainter.createShadowGradient(x, y, x + outerSize, y + outerSize));
            g2.drawRect(x, y, outerSize, outerSize);

        } finally {
            g2.setStroke(stroke);
        }
    }

    // Static Methods
    public static Icon getInstance() {
        return instance;
    }

    // Class Fields
    private static final CheckBoxIcon instance = new CheckBoxIcon();
    private final static BasicStroke focusStroke = new BasicStroke(1.5F);
}
