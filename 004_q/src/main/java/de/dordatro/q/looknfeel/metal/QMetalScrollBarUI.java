/*
 * Scroll bar look that paints the track as a two-color gradient and the thumb as a rounded,
 * beveled gradient button with grip lines. Its thickness comes from the "ScrollBar.width" default
 * read in installDefaults, before the base class creates the arrow buttons that take this size.
 * The thickness then changes by 2 pixels as the "JScrollBar.isFreeStanding" client property
 * changes, tracked by a custom property handler that installListeners primes with the current
 * value. Thumb colors are derived once in configureScrollBarColors and shared by paintThumb and
 * drawButtonEffect.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.gui.QBorderGraphicUtils;
import de.dordatro.q.gui.QGraphicUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicScrollBarUI;

public final class QMetalScrollBarUI extends BasicScrollBarUI {
	private ScrollBarArrowButton increaseButton;
	private ScrollBarArrowButton decreaseButton;
	/**
	 * Thickness in pixels; it drives the preferred size, the minimum thumb size and the size given
	 * to arrow buttons when they are created.
	 */
	private int scrollBarWidth;
	/**
	 * Starts true, so a bar with no client property keeps the full default width; a false value
	 * makes it 2 pixels thinner.
	 */
	private boolean freeStanding = true;
	private Color thumbBaseColor;
	private Color thumbEndColor;
	private Color thumbEdgeColor;
	private Color thumbOutlineColor;

	public QMetalScrollBarUI() {
	}

	public static ComponentUI createUI(JComponent c) {
		return new QMetalScrollBarUI();
	}

	protected final void installDefaults() {
		scrollBarWidth = UIManager.getInt("ScrollBar.width");

		// The background is replaced only if none is set or it came from a look and feel, so a
		// color the application chose stays.
		if (scrollbar.getBackground() == null || scrollbar.getBackground() instanceof UIResource) {
			scrollbar.setBackground(UIManager.getColor("ScrollBar.background"));
		}

		super.installDefaults();
	}

	protected final void installListeners() {
		super.installListeners();

		// The cast holds because the base class filled propertyChangeListener from
		// createPropertyChangeListener, which returns this handler type.
		FreeStandingPropertyChangeHandler pch = (FreeStandingPropertyChangeHandler)propertyChangeListener;

		Object freeStandingProp= scrollbar.getClientProperty("JScrollBar.isFreeStanding");
		// Applies the property as it stands at install time, which may be null.
		pch.setFreeStanding(freeStandingProp);
	}

	protected final PropertyChangeListener createPropertyChangeListener() {
		return new FreeStandingPropertyChangeHandler();
	}

	private final class FreeStandingPropertyChangeHandler extends PropertyChangeHandler {
		public final void propertyChange(PropertyChangeEvent e) {
			String name= e.getPropertyName();
			if (name.equals("JScrollBar.isFreeStanding")) {
				setFreeStanding(e.getNewValue());
			} else {
				super.propertyChange(e);
			}
		}

		/**
		 * Changes the width only on a real transition: false while free-standing shrinks by 2, and
		 * true or null while not free-standing grows by 2. A repeat of the current state does
		 * nothing, so 17 becomes 15 on false and returns to 17 on true or removal. A non-Boolean
		 * value throws ClassCastException.
		 */
		public final void setFreeStanding(Object freeStandingProp) {
			boolean shrink= false;
			boolean grow  = false;

			if (freeStandingProp != null) {
				boolean freeStanding = ((Boolean)freeStandingProp).booleanValue();
				shrink = !freeStanding && QMetalScrollBarUI.this.freeStanding;
				grow   = freeStanding  && !QMetalScrollBarUI.this.freeStanding;

				QMetalScrollBarUI.this.freeStanding = freeStanding;

			} else {
				if (!QMetalScrollBarUI.this.freeStanding) {
					shrink = false;
					grow   = true;

					QMetalScrollBarUI.this.freeStanding = true;
				}
			}

			if (shrink) {
				shrinkTrack();
			} else if (grow) {
				growTrack();
			}
		}

		private void shrinkTrack() {
			// Only the stored width changes; it takes effect where scrollBarWidth is read later,
			// such as the preferred size, the minimum thumb size and buttons created afterwards.
			scrollBarWidth -= 2;
		}

		private void growTrack() {
			scrollBarWidth += 2;
		}
	}

	protected final TrackListener createTrackListener() {
		return new TrackListener() {
			public final void mousePressed(MouseEvent e) {
				// Read before super, which sets isDragging when the press lands on the thumb.
				boolean wasDraggingBefore = isDragging;
				super.mousePressed(e);

				// When a drag starts, the whole track is repainted so the thumb redraws at once in
				// the darker pressed colors that drawButtonEffect uses while isDragging is set.
				if (isDragging && !wasDraggingBefore) {
					Rectangle r = getTrackBounds();
					scrollbar.repaint(r.x, r.y, r.width, r.height);
				}
			}
		};
	}

	protected final void configureScrollBarColors() {
		trackColor          = UIManager.getColor("ScrollBar.track");
		trackHighlightColor = UIManager.getColor("ScrollBar.trackHighlight");

		thumbColor = UIManager.getColor("ScrollBar.thumb");
		// Keeps the plain thumb color as the base from which the gradient end, edge and outline
		// colors are derived with the factors below.
		thumbBaseColor = thumbColor;
		thumbEndColor = QGraphicUtils.deriveColor(thumbBaseColor, 1, 0.90);
		thumbEdgeColor = QGraphicUtils.deriveColor(thumbBaseColor, 0.10, 1);
		thumbOutlineColor = QGraphicUtils.deriveColor(thumbBaseColor, 1, 0.75);
	}

	public final Dimension getPreferredSize(JComponent c) {
		if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
			// The length allows three thicknesses plus 10 pixels, e.g. a width of 17 gives 17 by
			// 61.
			return new Dimension(scrollBarWidth, scrollBarWidth*3+10);
		}

		return new Dimension(scrollBarWidth*3+10, scrollBarWidth);
	}

	protected final JButton createDecreaseButton(int orientation) {
		// The button's size is fixed from scrollBarWidth at creation, and the button gets this UI.
		decreaseButton = new ScrollBarArrowButton(orientation, scrollBarWidth, this);
		return decreaseButton;
	}

	protected final JButton createIncreaseButton(int orientation) {
		increaseButton = new ScrollBarArrowButton(orientation, scrollBarWidth, this);
		return increaseButton;
	}

	protected final Dimension getMinimumThumbSize() {
		return new Dimension(scrollBarWidth, scrollBarWidth);
	}

	/**
	 * Left empty so the track is never highlighted while paging, unlike the base class.
	 */
	protected final void paintDecreaseHighlight(Graphics g) {
	}

	protected final void paintIncreaseHighlight(Graphics g) {
	}

	protected final void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
		// Returns at once when the clip does not touch the track.
		if (!g.hitClip(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height)) {
			return;
		}

		Graphics2D g2 = (Graphics2D)g;

		GradientPaint bg;
		if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
			bg = QGraphicUtils.createHorizontalGradient(trackBounds.x, trackBounds.x+trackBounds.width, trackBounds.y, trackColor, trackHighlightColor);
		} else {
			bg = QGraphicUtils.createVerticalGradient(trackBounds.x, trackBounds.y, trackBounds.y+trackBounds.height, trackColor, trackHighlightColor);
		}

		g2.setPaint(bg);
		g2.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
	}

	protected final void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
		// A disabled scroll bar shows only its track, with no thumb.
		if (!c.isEnabled()) {
			return;
		}
		if (!g.hitClip(thumbBounds.x, thumbBounds.y, thumbBounds.width, thumbBounds.height)) {
			return;
		}

		int bw = thumbBounds.width;
		int bh = thumbBounds.height;

		Color highlightColor= QGraphicUtils.deriveColor(thumbBaseColor, 1, 1.2);	// lighter color
		Color shadowColor= QGraphicUtils.deriveColor(thumbBaseColor, 1, 0.85);		// darker color

		Graphics2D g2 = (Graphics2D)g;
		g2.translate(thumbBounds.x, thumbBounds.y);
		try {
			if (scrollbar.getOrientation() == JScrollBar.VERTICAL) {
				drawButtonEffect(g2, bw, bh, true, isDragging);

				// Grip lines: three highlight rows at midY-3, midY-1 and midY+1, and three shadow
				// rows one pixel lower and one further right. For bh=40, highlights fall on rows
				// 17, 19 and 21 and shadows on 18, 20 and 22, so the rows alternate.
				int midY = bh/2;
				int maxX = bw-5;

				g2.setColor(highlightColor);
				QGraphicUtils.drawHorizontalLineFromTo(g2, 2, maxX, midY - 3);
				QGraphicUtils.drawHorizontalLineFromTo(g2, 2, maxX, midY - 1);
				QGraphicUtils.drawHorizontalLineFromTo(g2, 2, maxX, midY + 1);

				g2.setColor(shadowColor);
				QGraphicUtils.drawHorizontalLineFromTo(g2, 3, maxX+1, midY - 2);
				QGraphicUtils.drawHorizontalLineFromTo(g2, 3, maxX+1, midY - 0);
				QGraphicUtils.drawHorizontalLineFromTo(g2, 3, maxX+1, midY + 2);

			} else {
				drawButtonEffect(g2, bw, bh, false, isDragging);

				int midX = bw /2;
				int maxY = bh-5;

				g2.setColor(highlightColor);
				QGraphicUtils.drawVerticalLineFromTo(g2, midX - 3, 2, maxY);
				QGraphicUtils.drawVerticalLineFromTo(g2, midX - 1, 2, maxY);
				QGraphicUtils.drawVerticalLineFromTo(g2, midX + 1, 2, maxY);

				g2.setColor(shadowColor);
				QGraphicUtils.drawVerticalLineFromTo(g2, midX - 2, 3, maxY+1);
				QGraphicUtils.drawVerticalLineFromTo(g2, midX - 0, 3, maxY+1);
				QGraphicUtils.drawVerticalLineFromTo(g2, midX + 2, 3, maxY+1);
			}
		} finally {
			g2.translate(-thumbBounds.x, -thumbBounds.y);
		}
	}

	/**
	 * Paints the thumb body at the translated origin: an outline-colored fill shifted by one
	 * pixel, then the gradient body over it, an edge line and four bevel lines. isSelected darkens
	 * the base color and swaps the bevel colors.
	 */
	public final void drawButtonEffect(Graphics2D g, int width, int height, boolean isVertical, boolean isSelected) {

		g.setColor(thumbOutlineColor);
		QBorderGraphicUtils.fillRoundedRect(g, 1, 1, width-1, height-1, 1);

		// The body below is drawn one pixel smaller than the outline fill, which starts at (1,1),
		// so the outline shows along the right and bottom.
		--width;
		--height;

		Color baseColor= isSelected ? QGraphicUtils.deriveColor(thumbBaseColor, 1, 0.8) : thumbBaseColor;

		GradientPaint gradient;
		if (isVertical) {
			gradient = QGraphicUtils.createHorizontalGradient(0, width, 0, baseColor, thumbEndColor);
		} else {
			gradient = QGraphicUtils.createVerticalGradient(0, 0, height, baseColor, thumbEndColor);
		}
		g.setPaint(gradient);
		QBorderGraphicUtils.fillRoundedRect(g, 0, 0, width-1, height-1, 1);

		g.setColor(thumbEdgeColor);
		QBorderGraphicUtils.drawRoundedRect(g, 0, 0, width-1, height-1, 1, true);

		// Now, we add a couple of highlight/shadow bezel lines around the
		// inner portion of the buttons.
		Color lightest= QGraphicUtils.deriveColor(baseColor, 1, 1.2);
		Color darkest = QGraphicUtils.deriveColor(baseColor, 1, 0.8);

		Color bright1;
		Color bright2;
		Color shadow1;
		Color shadow2;

		// Use a slightly different color scheme when the button is being
		// pressed.
		if (isSelected) {
			bright1 = QGraphicUtils.createTranslucentColor(darkest,  80);	// shadow1
			bright2 = QGraphicUtils.createTranslucentColor(darkest,  60);	// shadow2
			shadow1 = QGraphicUtils.createTranslucentColor(lightest, 80);	// bright1
			shadow2 = QGraphicUtils.createTranslucentColor(lightest, 120);	// bright2
		} else {
			bright1 = QGraphicUtils.createTranslucentColor(lightest, 120);
			bright2 = QGraphicUtils.createTranslucentColor(lightest,  80);
			shadow1 = QGraphicUtils.createTranslucentColor(darkest,  60);
			shadow2 = QGraphicUtils.createTranslucentColor(darkest,  80);
		}

		// The same inset scheme as the progress bar: outer lines at offset 1, inner lines at
		// offsets 2 and 3.
		g.setColor(bright1);	QBorderGraphicUtils.drawRoundedLeftTop(g,     1,     1, width-2, height-2, 1);
		g.setColor(bright2);	QBorderGraphicUtils.drawRoundedLeftTop(g,     2,     2, width-4, height-4, 0);
		g.setColor(shadow1);	QBorderGraphicUtils.drawRoundedRightBottom(g, 3,     3, width-3, height-3, 0);
		g.setColor(shadow2);	QBorderGraphicUtils.drawRoundedRightBottom(g, 1,     1, width-2, height-2, 1);
	}
}
