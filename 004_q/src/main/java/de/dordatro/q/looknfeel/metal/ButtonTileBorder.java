/*
 * Draws button borders from a strip of eight 11-by-11 tiles, rendered once in the constructor from
 * the current Metal theme colors. paintBorder reads the button model and picks one or more tile
 * indices. For each index, paintTile stretches that tile over the border area as a nine-slice: the
 * four 5-by-5 corners are copied unscaled, the single middle column and row are stretched along
 * the edges, and the center is left unpainted. getInstance hands out one shared compound border
 * with a margin border inside this one, so every button using it shares the same tile image.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QBorderGraphicUtils;
import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class ButtonTileBorder implements Border, UIResource {
    /**
     * Shared insets of 5 on every side, equal to the corner size used by paintTile, so the
     * 5-pixel-thick edges fit exactly inside the inset area.
     */
    private static final Insets insets = new Insets(5, 5, 5, 5);

    /**
     * Strip of tiles indexed 0 to 7 from left to right; tile n occupies source x from n *
     * tileWidth up to n * tileWidth + tileWidth - 1.
     */
    private final BufferedImage tileImage;
    /**
     * An 11-pixel tile is exactly two 5-pixel corners plus one middle pixel, which is the layout
     * paintTile and the draw helpers slice it by.
     */
    private final int tileWidth;
    private final int tileHeight;

    /**
     * Created by the first getInstance call and returned on every later call, so the tile colors
     * are taken from the theme as it stood at that first call.
     */
    private static Border cachedBorder;

    static public Border getInstance() {
        if (cachedBorder == null) {
            // The margin border sits inside this border's 5-pixel insets, so a button's margin is
            // added on top of them.
            cachedBorder = new BorderUIResource.CompoundBorderUIResource(new ButtonTileBorder(), new BasicBorders.MarginBorder());
        }
        return cachedBorder;
    }

    private ButtonTileBorder() {
        tileWidth = 11;
        tileHeight = 11;
        // Eight tiles side by side make 8 * 11 = 88 by 11 pixels; the alpha channel keeps every
        // pixel a painter does not touch transparent.
        tileImage = new BufferedImage(tileWidth * 8, tileHeight, BufferedImage.TYPE_INT_ARGB);

        final Graphics2D g2d = tileImage.createGraphics();
        try {
            // Each later tile is clipped after translating by one tile width, so the clip lands in
            // the shifted coordinates and keeps every painter inside its own tile. The paint order
            // fixes the indices paintBorder relies on: 0 default, 1 raised, 2 disabled, 3
            // inactive, 4 highlight, 5 control, 6 primary shadow, 7 primary.
            clipTile(g2d);
            paintDefaultTile(g2d);
            g2d.translate(tileWidth, 0);
            clipTile(g2d);
            paintRaisedTile(g2d);
            g2d.translate(tileWidth, 0);
            clipTile(g2d);
            paintDisabledTile(g2d);
            g2d.translate(tileWidth, 0);
            clipTile(g2d);
            paintInactiveTile(g2d);
            g2d.translate(tileWidth, 0);
            clipTile(g2d);
            paintHighlightTile(g2d);
            g2d.translate(tileWidth, 0);
            clipTile(g2d);
            paintControlTile(g2d);
            g2d.translate(tileWidth, 0);
            clipTile(g2d);
            paintPrimaryShadowTile(g2d);
            g2d.translate(tileWidth, 0);
            clipTile(g2d);
            paintPrimaryTile(g2d);
        } finally {
            // The Graphics2D from createGraphics holds resources until disposed, so it is released
            // even if a painter throws.
            g2d.dispose();
        }
    }

    public void paintBorder(final Component component, final Graphics graphics, final int x, final int y, final int width, final int height) {
        // The cast means this border may only be installed on JButton instances; any other
        // component raises ClassCastException.
        final JButton button = (JButton)component;
        final ButtonModel model = button.getModel();
        if (model.isEnabled()) {
            // A press that is still armed shows the raised tile 1, checked ahead of every rollover
            // and default-button case.
            if (model.isPressed() && model.isArmed()) {
                paintTile(graphics, button, 1, x, y, width, height);
            } else if (button.isRolloverEnabled()) {
                if (model.isRollover()) {
                    paintTile(graphics, button, 4, x, y, width, height);
                } else if (model.isSelected()) {
                    paintTile(graphics, button, 3, x, y, width, height);
                }
            } else {
                // Tiles are drawn in call order, so later ones overlay earlier ones: a default
                // button stacks 0, then 6, then 7 while armed.
                if (button.isDefaultButton()) {
                    paintTile(graphics, button, 0, x, y, width, height);
                    paintTile(graphics, button, 6, x, y, width, height);
                    if (model.isArmed()) {
                        paintTile(graphics, button, 7, x, y, width, height);
                    }
                } else {
                    // An ordinary button always gets tile 0 as the outline, then either tile 7
                    // when armed or tile 5 otherwise.
                    paintTile(graphics, button, 0, x, y, width, height);
                    if (model.isArmed()) {
                        paintTile(graphics, button, 7, x, y, width, height);
                    } else {
                        paintTile(graphics, button, 5, x, y, width, height);
                    }
                }
            }
        } else {
            // inactive button
            if (model.isSelected() || !button.isRolloverEnabled()) {
                paintTile(graphics, button, 2, x, y, width, height);
            }
        }
    }

    /**
     * Returns false because the tiles leave the center unpainted and draw much of the edges in
     * translucent colors.
     */
    public boolean isBorderOpaque() {
        return false;
    }

    public Insets getBorderInsets(final Component component) {
        // Returns the shared static Insets object itself, so callers must not modify it.
        return insets;
    }

    private void clipTile(final Graphics2D g2d) {
        // The rectangle is in the current, possibly translated, user space, so calling this after
        // each translate clips to the tile now being painted.
        g2d.setClip(new Rectangle(0, 0, tileWidth, tileHeight));
    }

    /**
     * Needs width and height of at least 10, since the edges are stretched over width - 10 and
     * height - 10 pixels. Example, image 4 on an 80-by-24 button: startX is 44, corners come from
     * source columns 44..48 and 50..54, the top and bottom edges stretch source column 49 over x 5
     * to 75, and the side edges stretch source row 5 over y 5 to 19.
     */
    private void paintTile(final Graphics graphics, final Component component, final int image, final int x, final int y, final int width, final int height) {
        // Translating first makes every destination coordinate below relative to the border's
        // origin; the finally restores the caller's origin even if a draw throws.
        graphics.translate(x, y);
        try {
            final int startX = image * tileWidth;
            drawCorner(graphics, startX, 0, 0, 0, component);
            drawHorizontalEdge(graphics, startX + 5, 0, 5, 0, width - 10, component);
            drawCorner(graphics, startX + tileWidth - 5, 0, width - 5, 0, component);
            drawCorner(graphics, startX, tileHeight - 5, 0, height - 5, component);
            drawHorizontalEdge(graphics, startX + 5, tileHeight - 5, 5, height - 5, width - 10, component);
            drawCorner(graphics, startX + tileWidth - 5, tileHeight - 5, width - 5, height - 5, component);
            drawVerticalEdge(graphics, startX, 5, 0, 5, height - 10, component);
            drawVerticalEdge(graphics, startX + tileWidth - 5, 5, width - 5, 5, height - 10, component);
        } finally {
            graphics.translate(-x, -y);
        }
    }

    private void drawCorner(final Graphics graphics, final int x1, final int y1, final int x2, final int y2, final Component component) {
        // Copies a 5-by-5 block from source (x1, y1) to destination (x2, y2) without scaling.
        graphics.drawImage(tileImage, x2, y2, x2 + 5, y2 + 5, x1, y1, x1 + 5, y1 + 5, component);
    }

    private void drawHorizontalEdge(final Graphics graphics, final int x1, final int y1, final int x2, final int y2, final int width, final Component component) {
        // Stretches a source column 1 pixel wide and 5 high across width destination pixels.
        graphics.drawImage(tileImage, x2, y2, x2 + width, y2 + 5, x1, y1, x1 + 1, y1 + 5, component);
    }

    private void drawVerticalEdge(final Graphics graphics, final int x1, final int y1, final int x2, final int y2, final int height, final Component component) {
        // Stretches a source row 5 pixels wide and 1 high across height destination pixels.
        graphics.drawImage(tileImage, x2, y2, x2 + 5, y2 + height, x1, y1, x1 + 5, y1 + 1, component);
    }

    private void drawRoundedFrame(final Graphics2D g, final Color highlight, final Color shadow) {
        // The highlight, made translucent with 80, is drawn by the right-bottom helper from (1,1);
        // the shadow, with 60, is drawn by the left-top helper from (0,0), so the two strokes sit
        // one pixel apart.
        g.setColor(QGraphicUtils.createTranslucentColor(highlight, 80));
        QBorderGraphicUtils.drawRoundedRightBottom(g, 1, 1, tileWidth - 1, tileHeight - 1, 2);

        g.setColor(QGraphicUtils.createTranslucentColor(shadow, 60));
        QBorderGraphicUtils.drawRoundedLeftTop(g, 0, 0, tileWidth - 2, tileHeight - 2, 2);
    }

    /**
     * Draws four strokes: outer highlight at offset 2 with arc 1, inner highlight at 3, outer
     * shadow at 4, and inner shadow at 2 with arc 1. Callers pass translucent colors, so
     * overlapping strokes composite over each other.
     */
    private void drawNestedFrame(final Graphics2D g, final Color outerHighlight, final Color innerHighlight, final Color outerShadow, final Color innerShadow) {
        g.setColor(outerHighlight);
        QBorderGraphicUtils.drawRoundedLeftTop(g, 2, 2, tileWidth - 3, tileHeight - 3, 1);

        g.setColor(innerHighlight);
        QBorderGraphicUtils.drawRoundedLeftTop(g, 3, 3, tileWidth - 5, tileHeight - 5, 0);

        g.setColor(outerShadow);
        QBorderGraphicUtils.drawRoundedRightBottom(g, 4, 4, tileWidth - 4, tileHeight - 4, 0);

        g.setColor(innerShadow);
        QBorderGraphicUtils.drawRoundedRightBottom(g, 2, 2, tileWidth - 3, tileHeight - 3, 1);
    }

    private void paintDefaultTile(final Graphics2D g) {
        g.setColor(MetalLookAndFeel.getControlDarkShadow());
        // Draws the same dark-shadow rounded rectangle as the raised tile; the frame colors derive
        // from the theme control color with factors 1.0 and 1.2 for the highlight and 1.0 and 0.8
        // for the shadow.
        QBorderGraphicUtils.drawRoundedRect(g, 1, 1, tileWidth - 2, tileHeight - 2, 2, true);
        final ColorUIResource control = MetalLookAndFeel.getControl();
        drawRoundedFrame(g, QGraphicUtils.deriveColor(control, 1.0, 1.2), QGraphicUtils.deriveColor(control, 1.0, 0.8));
    }

    private void paintRaisedTile(final Graphics2D g) {
        g.setColor(MetalLookAndFeel.getControlDarkShadow());
        QBorderGraphicUtils.drawRoundedRect(g, 1, 1, tileWidth - 2, tileHeight - 2, 2, true);

        final ColorUIResource control = MetalLookAndFeel.getControl();
        final Color highlight = QGraphicUtils.deriveColor(control, 1.0, 1.2);
        final Color shadow = QGraphicUtils.deriveColor(control, 1.0, 0.8);

        drawRoundedFrame(g, highlight, shadow);
        // Swaps roles in the nested frame: shadow-based colors fill the highlight slots and
        // highlight-based colors fill the shadow slots, which sets the pressed tile 1 apart from
        // tile 0.
        drawNestedFrame(g,
                QGraphicUtils.createTranslucentColor(shadow, 80),
                QGraphicUtils.createTranslucentColor(shadow, 60),
                QGraphicUtils.createTranslucentColor(highlight, 80),
                QGraphicUtils.createTranslucentColor(highlight, 120));
    }
    private void paintDisabledTile(final Graphics2D g) {
        // Tiles 2 and 3 are painted identically with the control shadow color; only their index
        // differs.
        g.setColor(MetalLookAndFeel.getControlShadow());
        QBorderGraphicUtils.drawRoundedRect(g, 1, 1, tileWidth - 2, tileHeight - 2, 2, true);
    }

    private void paintInactiveTile(final Graphics2D g) {
        g.setColor(MetalLookAndFeel.getControlShadow());
        QBorderGraphicUtils.drawRoundedRect(g, 1, 1, tileWidth - 2, tileHeight - 2, 2, true);
    }

    private void paintHighlightTile(final Graphics2D g) {
        // Draws an outline in control shadow plus a nested frame from the theme highlight and
        // shadow colors, translucent by 120 and 80 on the highlight side and by 60 and 80 on the
        // shadow side.
        g.setColor(MetalLookAndFeel.getControlShadow());
        QBorderGraphicUtils.drawRoundedRect(g, 1, 1, tileWidth - 2, tileHeight - 2, 2, true);

        final ColorUIResource highlight = MetalLookAndFeel.getControlHighlight();
        final ColorUIResource shadow = MetalLookAndFeel.getControlShadow();

        drawNestedFrame(g,
                QGraphicUtils.createTranslucentColor(highlight, 120),
                QGraphicUtils.createTranslucentColor(highlight, 80),
                QGraphicUtils.createTranslucentColor(shadow, 60),
                QGraphicUtils.createTranslucentColor(shadow, 80));
    }

    private void paintControlTile(final Graphics2D g) {
        // Draws only a nested frame with no outline; paintBorder always stacks this tile over tile
        // 0, which supplies the outline.
        final ColorUIResource control = MetalLookAndFeel.getControl();
        final Color highlight = QGraphicUtils.deriveColor(control, 1.0, 1.2);
        final Color shadow = QGraphicUtils.deriveColor(control, 1.0, 0.8);

        drawNestedFrame(g,
                QGraphicUtils.createTranslucentColor(highlight, 120),
                QGraphicUtils.createTranslucentColor(highlight, 80),
                QGraphicUtils.createTranslucentColor(shadow, 60),
                QGraphicUtils.createTranslucentColor(shadow, 80));
    }

    private void paintPrimaryShadowTile(final Graphics2D g) {
        // Derives its colors from the primary control shadow; the shadow uses factors 1.2 and 0.8,
        // and the strokes use 100 and 120 on the highlight side and 120 and 100 on the shadow
        // side.
        final ColorUIResource primaryControlShadow = MetalLookAndFeel.getPrimaryControlShadow();
        final Color highlight = QGraphicUtils.deriveColor(primaryControlShadow, 1.0, 1.2);
        final Color shadow = QGraphicUtils.deriveColor(primaryControlShadow, 1.2, 0.8);

        drawNestedFrame(g,
                QGraphicUtils.createTranslucentColor(highlight, 100),
                QGraphicUtils.createTranslucentColor(highlight, 120),
                QGraphicUtils.createTranslucentColor(shadow, 120),
                QGraphicUtils.createTranslucentColor(shadow, 100));
    }

    private void paintPrimaryTile(final Graphics2D g) {
        // Built like tile 6 but from the primary control color; paintBorder lays it over tile 0
        // while the button is armed and rollover is off.
        final ColorUIResource primaryControl = MetalLookAndFeel.getPrimaryControl();
        final Color highlight = QGraphicUtils.deriveColor(primaryControl, 1.0, 1.2);
        final Color shadow = QGraphicUtils.deriveColor(primaryControl, 1.2, 0.8);

        drawNestedFrame(g,
                QGraphicUtils.createTranslucentColor(highlight, 100),
                QGraphicUtils.createTranslucentColor(highlight, 120),
                QGraphicUtils.createTranslucentColor(shadow, 120),
                QGraphicUtils.createTranslucentColor(shadow, 100));
    }
}
