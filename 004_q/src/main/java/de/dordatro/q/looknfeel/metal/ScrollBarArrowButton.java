/*
 * Provides an arrow button for a scroll bar that never takes focus and paints itself completely.
 * The scroll bar UI draws the background effect, then the arrow is built from short lines in a
 * color derived from the theme's thumb highlight. Its minimum and preferred size is size by size,
 * one pixel shorter along the arrow's direction.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JButton;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

final class ScrollBarArrowButton extends JButton {
    private final int direction; // 1=NORTH, 3=EAST, 5=SOUTH, 7=WEST
    private final Color highlightColor;
    private final int size;
    /**
     * Supplies drawButtonEffect, which paint calls before drawing the arrow.
     */
    private final QMetalScrollBarUI scrollBarUI;

    // constructor:

    public ScrollBarArrowButton(int direction, int size, QMetalScrollBarUI scrollBarUI) {
        this.scrollBarUI = scrollBarUI;

        // Not focusable at all, so pressing the arrow leaves keyboard focus where it was.
        setFocusable(false);
        setRequestFocusEnabled(false);

        setBackground(UIManager.getColor("control"));
        highlightColor = UIManager.getColor("ScrollBar.thumbHighlight");

        this.direction = direction;
        this.size = size;
    }

    // JButton overrides:

    public final Dimension getMinimumSize() {
        // North and south arrows are one pixel shorter than wide, and east and west arrows one
        // pixel narrower than high; any other direction value yields 0 by 0.
        if (direction == SwingConstants.NORTH) {
            return new Dimension(size, size - 1);
        } else if (direction == SwingConstants.SOUTH) {
            return new Dimension(size, size - 1);
        } else if (direction == SwingConstants.WEST) {
            return new Dimension(size - 1, size);
        } else if (direction == SwingConstants.EAST) {
            return new Dimension(size - 1, size);
        }
        return new Dimension(0, 0);
    }

    public final Dimension getMaximumSize() {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public final Dimension getPreferredSize() {
        return getMinimumSize();
    }

    /**
     * Overrides paint without calling super, so the usual JButton background, border and child
     * painting never runs; every pixel comes from drawButtonEffect and the lines below.
     */
    public final void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;

        // The enabled state is read from the parent component, not from this button.
        final boolean enabled = getParent().isEnabled();
        final boolean pressed = getModel().isPressed();
        final int width = getWidth();
        final int height = getHeight();

        final Color color = enabled ? QGraphicUtils.deriveColor(highlightColor, 1d, 0.5d) : MetalLookAndFeel.getControlDisabled();
        // The boolean passed is true only for north and south arrows.
        scrollBarUI.drawButtonEffect(g2, width, height, direction == SwingConstants.NORTH || direction == SwingConstants.SOUTH, pressed);

        // peek is the number of steps the arrow's arms grow; a 16-by-15 button gives 31 / 4 - 4 =
        // 3.
        final int peek = (width + height) / 4 - 4;
        g2.setColor(color);
        int xmin, xmax, ymin, ymax;
        int x;
        if (direction == SwingConstants.NORTH) {
            // top
            x = 0;
            // Trace for north at 16 by 15 with peek 3: xmin is 7, ymax is 9 / 2 + 2 = 6 and ymin
            // is 4, so the tip spans column 7, rows 4..6. Each later step widens by one column on
            // both sides, one row lower, reaching columns 5 and 9 on rows 6..8.
            xmin = (width - 1) / 2;
            ymax = (height - peek - 3) / 2 + 3 - 1;
            ymin = ymax - 3 + 1;

            while (x < peek) {
                QGraphicUtils.drawVerticalLineFromTo(g2, xmin - x, ymin, ymax);
                // At x = 0 both sides fall on the same column, so the tip is drawn only once.
                if (x > 0) {
                    QGraphicUtils.drawVerticalLineFromTo(g2, xmin + x, ymin, ymax);
                }
                ymin++;
                ymax++;
                x++;
            }
            // Trims the 3-row band so the arm ends taper; in the trace, ymin and ymax are both 7,
            // so columns 4 and 10 get row 7, then ymin passes ymax and the loop stops.
            ymax -= 2;

            while (ymax >= ymin) {
                QGraphicUtils.drawVerticalLineFromTo(g2, xmin - x, ymin, ymax);
                QGraphicUtils.drawVerticalLineFromTo(g2, xmin + x, ymin, ymax);
                ymin++;
                ymax--;
                x++;
            }
        } else if (direction == SwingConstants.SOUTH) {
            // bottom
            x = 0;
            xmin = (width - 1) / 2;

            // Mirrors the north case: the band starts below center and steps upward, and ymin += 2
            // trims the tail.
            ymax = (height + peek - 3) / 2 + 3 - 1;
            ymin = ymax - 3 + 1;

            while (x < peek) {
                QGraphicUtils.drawVerticalLineFromTo(g2, xmin - x, ymin, ymax);
                if (x > 0) {
                    QGraphicUtils.drawVerticalLineFromTo(g2, xmin + x, ymin, ymax);
                }
                ymin--;
                ymax--;
                x++;
            }
            ymin += 2;

            while (ymax >= ymin) {
                QGraphicUtils.drawVerticalLineFromTo(g2, xmin - x, ymin, ymax);
                QGraphicUtils.drawVerticalLineFromTo(g2, xmin + x, ymin, ymax);

                ymin++;
                ymax--;
                x++;
            }
        } else if (direction == SwingConstants.WEST) {
            // left
            int y = 0;
            ymin = (height - 1) / 2;

            // Horizontal counterpart of north: columns and rows swap, and the 3-pixel band lies
            // along x and steps right as the arms spread up and down.
            xmax = (width - peek - 3) / 2 + 3 - 1;
            xmin = xmax - 3 + 1;

            while (y < peek) {
                QGraphicUtils.drawHorizontalLineFromTo(g2, xmin, xmax, ymin - y);
                if (y > 0) {
                    QGraphicUtils.drawHorizontalLineFromTo(g2, xmin, xmax, ymin + y);
                }

                xmin++;
                xmax++;
                y++;
            }
            xmax -= 2;

            while (xmax >= xmin) {
                QGraphicUtils.drawHorizontalLineFromTo(g2, xmin, xmax, ymin - y);
                QGraphicUtils.drawHorizontalLineFromTo(g2, xmin, xmax, ymin + y);

                xmin++;
                xmax--;
                y++;
            }
        } else if (direction == SwingConstants.EAST) {
            // right
            int y = 0;
            ymin = (height - 1) / 2;

            // Mirrors the west case: the band starts right of center and steps left, and xmin += 2
            // trims the tail.
            xmax = (width + peek - 3) / 2 + 3 - 1;
            xmin = xmax - 3 + 1;


            while (y < peek) {
                QGraphicUtils.drawHorizontalLineFromTo(g2, xmin, xmax, ymin - y);
                if (y > 0) {
                    QGraphicUtils.drawHorizontalLineFromTo(g2, xmin, xmax, ymin + y);
                }

                xmin--;
                xmax--;
                y++;
            }
            xmin += 2;

            while (xmax >= xmin) {
                QGraphicUtils.drawHorizontalLineFromTo(g2, xmin, xmax, ymin - y);
                QGraphicUtils.drawHorizontalLineFromTo(g2, xmin, xmax, ymin + y);

                xmin++;
                xmax--;
                y++;
            }
        }
    }
}
