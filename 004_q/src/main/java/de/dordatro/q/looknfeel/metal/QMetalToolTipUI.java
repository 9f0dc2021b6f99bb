/*
 * Renders tool tips either as plain text or through a BasicHTML view, and for tool tips owned by a
 * QToolbarButton appends the owning action's accelerator in the Metal sub-text font. createUI
 * returns one shared instance, so the instance fields set in installUI are shared by every tool
 * tip and overwritten on each install. One lazily created static property listener keeps the HTML
 * view current when text, font or foreground change and reselects border and colours when the
 * owner changes. paint and getPreferredSize use the same layout: 3 pixels of margin on each side
 * of the text and a 12-pixel gap before the accelerator.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.action.QActionUtils;
import de.dordatro.q.common.QStringUtils;
import de.dordatro.q.gui.QToolbarButton;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.ToolTipUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.View;

public final class QMetalToolTipUI extends ToolTipUI {

  // Instance Fields
  private String acceleratorDelimiter;
  private Font subTextFont;
  private boolean hideAccelerator;
  private PropertyChangeListener propertyChangeListener;

  // Static Methods
  public static ComponentUI createUI(final JComponent c) {
    // Every tool tip gets this same instance.
    return sharedInstance;
  }

  @Override
  public final void installUI(final JComponent c) {
    final JToolTip tip = (JToolTip) c;

    LookAndFeel.installColorsAndFont(tip,
                                     "ToolTip.background",
                                     "ToolTip.foreground",
                                     "ToolTip.font");
    // Runs after installColorsAndFont so that, for a disabled owner, the inactive border and
    // colours replace those just installed.
    installBorderAndColors(tip);

    // Create/Install BasicHTML View
    final String tipText = ((JToolTip) c).getTipText();
    // For HTML text this stores a View under BasicHTML.propertyKey, which getHtmlView reads back
    // for painting and sizing.
    BasicHTML.updateRenderer(c, tipText);

    propertyChangeListener = getSharedPropertyListener();
    tip.addPropertyChangeListener(propertyChangeListener);

    subTextFont = MetalLookAndFeel.getSubTextFont();
    // Falls back to "-" when the look and feel defines no delimiter.
    acceleratorDelimiter = UIManager.getString("MenuItem.acceleratorDelimiter");
    if (acceleratorDelimiter == null) {
      acceleratorDelimiter = "-";
    }

    final Boolean hideAcceleratorValue = (Boolean) UIManager.get("ToolTip.hideAccelerator");
    // A missing or false value leaves accelerators shown.
    hideAccelerator = hideAcceleratorValue != null && hideAcceleratorValue;
  }

  @Override
  public final void uninstallUI(final JComponent c) {
    LookAndFeel.uninstallBorder(c);
    // Updating with an empty string removes any HTML view left in the client property.
    BasicHTML.updateRenderer(c, "");
    c.removePropertyChangeListener(propertyChangeListener);
    propertyChangeListener = null;
  }

  @Override
  public final void paint(final Graphics g,
                          final JComponent c) {
    final JToolTip tip = (JToolTip) c;
    final Font font = tip.getFont();
    final Dimension size = tip.getSize();

    final Graphics g2 = g;

    g2.setColor(tip.getBackground());
    g2.fillRect(0, 0, size.width, size.height);

    g2.setColor(tip.getForeground());
    g2.setFont(font);

    final String text = QStringUtils.trimNotNull(tip.getTipText());
    final Insets insets = tip.getInsets();
    // The text area is the tool tip minus its border insets.
    final Rectangle paintTextR = new Rectangle(insets.left, insets.top,
                                               size.width - (insets.left + insets.right),
                                               size.height - (insets.top + insets.bottom));

    final View v = getHtmlView(tip);
    if (v != null) {
      v.paint(g2, paintTextR);
    }
    else {
      final FontMetrics fontMetrics = tip.getFontMetrics(font);
      // The text starts 3 pixels in; adding the ascent puts the baseline so the glyph tops meet
      // the top of the area.
      final int x = paintTextR.x + 3;
      final int y = paintTextR.y + fontMetrics.getAscent();

      g2.drawString(text, x, y);

      final String acceleratorText = getAcceleratorText(tip);
      if (acceleratorText != null) {
        g2.setFont(subTextFont);
        // The accelerator shares the text's baseline and starts 12 pixels after the end of the
        // text.
        g2.drawString(acceleratorText, x + fontMetrics.stringWidth(text) + 12, y);
      }
    }
  }

  @Override
  public final Dimension getPreferredSize(final JComponent c) {
    final JToolTip tip = (JToolTip) c;
    final Insets insets = tip.getInsets();
    // Starts from the insets alone, so an empty text yields just the border size.
    final Dimension dimension = new Dimension(insets.left + insets.right, insets.top + insets.bottom);

    final String text = QStringUtils.trimNotNull(tip.getTipText());
    if (text.length() > 0) {
      final View v = getHtmlView(tip);
      if (v != null) {
        dimension.width += (int) v.getPreferredSpan(View.X_AXIS);
        dimension.height += (int) v.getPreferredSpan(View.Y_AXIS);
      }
      else {
        final FontMetrics fontMetrics = tip.getFontMetrics(tip.getFont());
        // Example with 1-pixel insets, 80-pixel text and a 30-pixel accelerator: width 2 + 80 + 6
        // + 30 + 12 = 130; height is 2 plus the font height, and the accelerator adds no height.
        dimension.width += fontMetrics.stringWidth(text) + 6;
        dimension.height += fontMetrics.getHeight();

        final String acceleratorText = getAcceleratorText(tip);
        if (acceleratorText != null) {
          final FontMetrics smallFontMetrics = tip.getFontMetrics(subTextFont);
          dimension.width += smallFontMetrics.stringWidth(acceleratorText) + 12;
        }
      }
    }

    return dimension;
  }

  @Override
  public final Dimension getMinimumSize(final JComponent c) {
    final JToolTip tip = (JToolTip) c;
    final Dimension dim = getPreferredSize(tip);
    final View v = getHtmlView(tip);

    if (v != null) {
      // Only the width changes, narrowed by how far the HTML view can shrink; for plain text the
      // minimum equals the preferred size.
      dim.width -= (v.getPreferredSpan(View.X_AXIS) - v.getMinimumSpan(View.X_AXIS));
    }

    return dim;
  }

  @Override
  public final Dimension getMaximumSize(final JComponent c) {
    final JToolTip tip = (JToolTip) c;
    final Dimension dim = getPreferredSize(tip);
    final View v = getHtmlView(tip);

    if (v != null) {
      // Widened by how far the HTML view can grow; plain text keeps the preferred size.
      dim.width += v.getMaximumSpan(View.X_AXIS) - v.getPreferredSpan(View.X_AXIS);
    }

    return dim;
  }

  private static  View getHtmlView(final JToolTip tip) {
    return (View) tip.getClientProperty(BasicHTML.propertyKey);
  }

  private String getAcceleratorText(final JToolTip tip) {
    // Returns null when the tip is null, accelerators are hidden, the owner is not a
    // QToolbarButton, or its action has no key stroke.
    if (tip != null && !hideAccelerator) {
      final JComponent component = tip.getComponent();
      if (component instanceof QToolbarButton) {
        final QToolbarButton button = (QToolbarButton)component;
        final KeyStroke keyStroke = QActionUtils.getAccelerator(button.getQAction());
        if (keyStroke != null) {
          // Joins the modifier names, the delimiter and the key name through
          // QStringUtils.concatWords.
          return QStringUtils.concatWords(KeyEvent.getKeyModifiersText(keyStroke.getModifiers()),
                                          acceleratorDelimiter,
                                          KeyEvent.getKeyText(keyStroke.getKeyCode()));
        }
      }

      return null;
    }

    return null;
  }

  private static PropertyChangeListener getSharedPropertyListener() {
    // Built once on first install and kept in a static field; the same object is added to every
    // tool tip and removed in uninstallUI.
    if (sharedPropertyListener == null) {
      sharedPropertyListener =
          new PropertyChangeListener() {
            public final void propertyChange(final PropertyChangeEvent e) {
              final String name = e.getPropertyName();

              if ("tiptext".equals(name) || "font".equals(name) || "foreground".equals(name)) {
                // remove the old html view client property if one
                // existed, and install a new one if the text installed
                // into the JToolTip is html source.
                final JToolTip tip = ((JToolTip) e.getSource());
                final String text = tip.getTipText();
                BasicHTML.updateRenderer(tip, text);
              }
              else if ("component".equals(name)) {
                // A new owner may differ in enabled state, so border and colours are chosen again.
                final JToolTip tip = (JToolTip) e.getSource();
                if (tip.getUI() instanceof QMetalToolTipUI) {
                  final QMetalToolTipUI ui = (QMetalToolTipUI) tip.getUI();
                  installBorderAndColors(tip);
                }
              }
            }
          };
    }

    return sharedPropertyListener;
  }

  private static void installBorderAndColors(final JComponent c) {
    final JToolTip tip = (JToolTip) c;
    final JComponent comp = tip.getComponent();
    // A tool tip with no owner counts as enabled.
    final boolean isDisabled = comp != null && !comp.isEnabled();

    if (isDisabled) {
      final String key;
      // Uses the inactive border when the look and feel defines one, otherwise the normal border.
      if (UIManager.getBorder("ToolTip.borderInactive") != null) {
        key = "ToolTip.borderInactive";
      }
      else {
        key = "ToolTip.border";
      }
      LookAndFeel.installBorder(c, key);

      final String bgKey, fgKey;
      // Only the inactive background key is checked; when present, the inactive foreground key is
      // used with it.
      if (UIManager.getColor("ToolTip.backgroundInactive") != null) {
        bgKey = "ToolTip.backgroundInactive";
        fgKey = "ToolTip.foregroundInactive";
      }
      else {
        bgKey = "ToolTip.background";
        fgKey = "ToolTip.foreground";
      }
      LookAndFeel.installColors(c, bgKey, fgKey);
    }
    else {
      LookAndFeel.installBorder(c, "ToolTip.border");
      LookAndFeel.installColors(c, "ToolTip.background", "ToolTip.foreground");
    }
  }

  // Class Fields
  private static final QMetalToolTipUI sharedInstance = new QMetalToolTipUI();
  private static PropertyChangeListener sharedPropertyListener;
}
