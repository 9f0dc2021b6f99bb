/*
 * Draws a 13×13 radio button icon by copying one cell of a 52×26 ARGB sprite sheet built on the
 * first paint. createImage turns antialiasing on for the whole sheet and fills it with the four
 * button states across and the unselected and selected rows down, calling paintState for each
 * cell. paintIcon maps the button model to a column and row and paintCachedImage copies that cell.
 * getInstance returns the single shared instance, so its one sheet serves every radio button using
 * the icon.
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

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class RadioButtonIcon implements Icon, UIResource {

    // Instance Fields
    private BufferedImage cachedImage;

    /**
     * Private, so the instance held in the class field is the only one.
     */
    private RadioButtonIcon() {
    }

    public final void paintIcon(final Component c,
                                final Graphics g,
                                final int x,
                                final int y) {

        // Built lazily once and then reused.
        if (cachedImage == null) {
            cachedImage = new BufferedImage(52, 26, BufferedImage.TYPE_INT_ARGB);

            createImage();
        }

        // Works for any AbstractButton; other components throw ClassCastException here.
        final AbstractButton b = (AbstractButton)c;
        final ButtonModel model = b.getModel();

        final int state;

        final int processedState;
        if (model.isSelected()) {
            processedState = 1;
        }
        else {
            processedState = 0;
        }

        // Column: disabled (1) wins, then pressed while armed (2), then armed only (3), else 0;
        // the row is 1 when selected.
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

        g.translate(x, y);
        try {
            paintCachedImage(g, c, processedState, state);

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
    private void paintCachedImage(final Graphics g,
                                  final Component c,
                                  final int processedState,
                                  final int state) {
        // Example: an armed, unselected button gives state 3, row 0, so the source is (39,0) to
        // (52,13).
        final int sx = state * 13;
        final int sy = processedState * 13;

        g.drawImage(cachedImage, 0, 0, 13, 13,
                    sx, sy, sx + 13, sy + 13, c);
    }

    private void createImage() {
        final Graphics2D g2 = cachedImage.createGraphics();

        final Object prevAntialiasing = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            // Reset after every translate so drawing stays inside its own 13×13 cell.
            final Rectangle clip = new Rectangle(0, 0, 13, 13);

            // Same layout that paintCachedImage reads: column offset state×13, row offset
            // selection×13.
            for (int state = 0; state <= 3; state++) {
                for (int processedState = 0; processedState <= 1; processedState++) {
                    final int dx = state * 13;
                    final int dy = processedState * 13;

                    g2.translate(dx, dy);
                    try {
                        g2.setClip(clip);
                        paintState(g2, state, processedState == 1);
                    } finally {
                        g2.translate(-dx, -dy);
                    }
                }
            }
        } finally {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, prevAntialiasing);

            g2.dispose();
        }
    }

    private void paintState(final Graphics2D g2,
                            final int state,
                            final boolean processedState) {

        final boolean enabled = state != 1;

        // Disabled cells get no background, so the interior keeps the transparent pixels of the
        // new image.
        if (enabled) {
            paintBackgroundCircle(g2, state == 2);
        }


        // The focus ring is drawn in both the pressed and the armed columns.
        if (state == 2 || state == 3) {
            paintFocusRing(g2, 1, 1, 10);
        }

        if (processedState) {
            paintCheckDot(g2, enabled, 4, 4, 5);
        }

        // The outline is drawn last so it lies over the edges of the background, ring and dot.
        paintOutline(g2, enabled);
    }

    private static void paintBackgroundCircle(final Graphics2D g2,
                                              final boolean pressed) {
        final ColorUIResource top;
        final Color bottom;

        if (pressed) {
            top = MetalLookAndFeel.getControlShadow();
            bottom = MetalLookAndFeel.getControlHighlight();
        }
        else {
            top = MetalLookAndFeel.getControl();
            bottom = MetalLookAndFeel.getControlHighlight().brighter();
        }

        // Diagonal gradient across the 12-pixel circle, darker (shadow to highlight) while pressed
        // and lighter (control to brightened highlight) otherwise.
        g2.setPaint(new GradientPaint(0, 0, top, 12, 12, bottom));
        g2.fillOval(0, 0, 12, 12);
    }

    private static void paintFocusRing(final Graphics2D g2,
                                       final int x,
                                       final int y,
                                       final int outerSize) {
        g2.setPaint(GradientPainter.createShadowGradient(x, y, x + outerSize, y + outerSize));

        final Stroke stroke = g2.getStroke();
        try {
            // The stroke is restored in finally; the gradient paint stays set for the following
            // steps.
            g2.setStroke(focusStroke);
            g2.drawOval(x, y, outerSize, outerSize);
        } finally {
            g2.setStroke(stroke);
        }
    }

    private static void paintCheckDot(final Graphics2D g2,
                                      final boolean enabled,
                                      final int xDot,
                                      final int yDot,
                                      final int dotSize) {
        // With origin 4 and size 5 the dot spans pixels 4 to 9 of the cell.
        g2.translate(xDot, yDot);
        try {
            if (enabled) {
                g2.setColor(UIManager.getColor("RadioButton.check"));
                g2.fillOval(0, 0, dotSize, dotSize);

                {
                    // Two 30 %-white arcs give the dot a highlight: the first from 95° sweeping
                    // 80°, the second inset one pixel from 120° sweeping 30°; disabled dots get
                    // neither.
                    g2.setColor(new Color(1.0F, 1.0F, 1.0F, 0.3F));
                    g2.drawArc(0, 0, dotSize, dotSize, 95, 80);
                }

                {
                    g2.drawArc(1, 1, dotSize - 1, dotSize - 1, 120, 30);
                }
            } else {
                g2.setColor(MetalLookAndFeel.getControlDisabled());
                g2.fillOval(0, 0, dotSize, dotSize);
            }
        } finally {
            g2.translate(-xDot, -yDot);
        }
    }

    private static void paintOutline(final Graphics2D g2,
                                     final boolean enabled) {
        g2.setColor(enabled ? MetalLookAndFeel.getControlDarkShadow() : MetalLookAndFeel.getControlDisabled());
        // An oval of size 12 covers pixels 0 to 12, the full cell.
        g2.drawOval(0, 0, 12, 12);
    }

    // Static Methods
  public static Icon getInstance() {
    return instance;
  }

  // Class Fields
  private static final RadioButtonIcon instance = new RadioButtonIcon();
  private final static Stroke focusStroke = new BasicStroke(1.5F);
}
