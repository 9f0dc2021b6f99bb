package com.eltaren.admin.antialias;

import com.eltaren.util.Base64;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.PrintGraphics;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.print.PrinterGraphics;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.AccessController;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import sun.font.FontDesignMetrics;
import sun.print.ProxyPrintGraphics;
import sun.security.action.GetPropertyAction;
import sun.swing.PrintColorUIResource;

/**
 * A set of convenience methods for graphical tasks
 */
public class GraphicsUtils {

  /**
   * Inset in pixels where drawRoundedRect ends each straight edge and starts a diagonal corner.
   */
  private static final int cornerSize = 2;

  /**
   * Reference value for text placement
   */
  public static final int TEXT_ALIGN_LEFT = 0;

  /**
   * Another reference value for text placement
   */
  public static final int TEXT_ALIGN_RIGHT = 1;

  /**
   * Yet another reference value for text placement
   */
  public static final int TEXT_ALIGN_CENTER = 2;

  private static boolean AA_TEXT_DEFINED;
  private static boolean AA_TEXT;
  private static boolean _AntiAliasedFonts = true;
  /**
   * A StringBuffer does not override equals, so only this exact object matches as a client
   * property key; a String with the same text does not.
   */
  public static final Object AA_TEXT_PROPERTY_KEY = new StringBuffer("AATextPropertyKey");

  static {
    // Writes the preference into the JVM-wide swing.aatext property before reading it back, so the
    // flags below follow this class's setting.
    System.setProperty("swing.aatext", Boolean.valueOf(_AntiAliasedFonts).toString().toLowerCase());
    String key = AccessController.doPrivileged(
      new GetPropertyAction("swing.aatext"));
    AA_TEXT_DEFINED = key != null;
    AA_TEXT = "true".equals(key);
  }

  public static int drawString(Graphics g, Font font, String s, java.awt.Rectangle bounds, int align) {
    return GraphicsUtils.drawString(g, font, s, bounds.x, bounds.y, bounds.width, bounds.height, align);
  }

  /**
   * Sets the anti-aliasing rendering hint on the given graphics according to the
   * preferred aliasing mode.
   *
   * @param g The <CODE>Graphics</CODE> object with which to render the given drawing.
   */
  public static void setPreferredAliasingMode(Graphics g) {
    // Point the given graphics to the instance of Graphics2D that it represents.
    Graphics2D g2d = (g instanceof Graphics2D) ? (Graphics2D)g : null;
    if(g2d != null) {
      // Set the anti-aliasing (quality) based on the preferred mode.
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, _AntiAliasedFonts ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
    }
  }


  /**
   * Draws s as lines, centred vertically in the box and placed horizontally by align. Returns the
   * widest drawn line's width, or 0 when s is null or no line fits. The font and aliasing mode are
   * applied to g even then.
   */
  public static int drawString(Graphics g, Font font, String s, int x, int y, int width, int height, int align) {
    g.setFont(font);
    java.awt.FontMetrics metrics = g.getFontMetrics(font);

    // Make sure anti-aliasing (among other things) is on as per preference where possible
    setPreferredAliasingMode(g);

    if(s == null) {
      return 0;
    }

    // Empty lines are dropped, so "a\n\nb" draws two lines with no gap between them.
    String[] _lines = s.split("\\n");
    ArrayList<String> lines = new ArrayList<String>();
    for(String line: _lines) {
      if(line.length() > 0) {
        lines.add(line);
      }
    }

    int numLines = lines.size();
    // Lines that would overflow the height are dropped from the bottom; the font is never shrunk.
    while(metrics.getHeight() * numLines > height) {
      numLines--;
    }
    if(numLines > 0) {
      String line;
      int lineWidth;
      int maxWidth = 0;

      // Centres numLines rows of ascent minus descent. Height 40, ascent 12, descent 3 and two
      // lines give 20 - 9 = 11, so the first baseline is 20.
      int currentY = (height/2)-((numLines*(metrics.getAscent()-metrics.getDescent()))/2);

      for(int i=0; i<numLines; i++) {
        line = lines.get(i);
        lineWidth = metrics.stringWidth(line);
        if(lineWidth > 0) {
          // Too-wide lines are cut to end in "..."; no component is needed because stringWidth
          // ignores it.
          if(width < lineWidth) {
            line = clipString(null, metrics, line, width);
            lineWidth = metrics.stringWidth(line);
          }
        }

        int currentX = 0;
        int baselineY = currentY + (metrics.getAscent()-metrics.getDescent());

        if(align == TEXT_ALIGN_RIGHT) {
          currentX = width - lineWidth;
        } else if(align == TEXT_ALIGN_CENTER) {
          currentX = (int)Math.round((width - lineWidth) / 2.0);
        } // else align == TEXT_ALIGN_LEFT

        g.drawString(line, x+currentX, y+baselineY);
        if(lineWidth > maxWidth) {
          maxWidth = lineWidth;
        }

        // Rows advance by the full line height, which is larger than the step used for centring.
        currentY += metrics.getHeight();
      }
      return maxWidth;
    } else {
      return 0;
    }
  }

  /**
   * Returns the clipped string if the passed in string wouldn't fit in the first max pixels.
   * Uses string (may be null), fm and ellipsif to create a string that will fit.
   */
  public static String clipStringIfNecessary(JComponent c, FontMetrics fm, String string, int max) {
    if (null == string || string.equals("")) {
      return "";
    }
    if (stringWidth(c, fm, string) > max) {
      return clipString(c, fm, string, max);
    }
    return string;
  }

  /**
   * Returns a clipped string
   */
  public static String clipString(JComponent c, FontMetrics fm, String string, int max) {
    String ellipses = "...";
    int width = stringWidth(c, fm, ellipses);
    int n = 0;
    int nChars = string.length();

    for (; n < nChars; n++) {
      width += fm.charWidth(string.charAt(n));
      if (width > max) {
        break;
      }
    }
    return string.substring(0, n) + ellipses;
  }

  /**
   * c is ignored; the width comes from fm alone.
   */
  public static int stringWidth(JComponent c, FontMetrics fm, String string) {
    return fm.stringWidth(string);
  }

  /**
   * Returns the FontMetrics for the font of the given graphics.
   * The component may be null.
   */
  public static FontMetrics getFontMetrics(JComponent component, Graphics g) {
    return getFontMetrics(component, g, g.getFont());
  }

  /**
   * Returns the FontMetrics with the proper font set. component and graphics may be null.
   * If font is non-null it is used, the graphics font is ignored.
   */
  public static FontMetrics getFontMetrics(JComponent component, Graphics g, Font font) {
    if (component != null) {
      return component.getFontMetrics(font);
    }
    return Toolkit.getDefaultToolkit().getFontMetrics(font);
  }

  /**
   * Draws the requested characters, returning the x origin plus the advance width of
   * the requested characters
   */
  public static int drawChars(JComponent c, Graphics g, char data[], int offset, int length, int x, int y) {
    if (length <= 0) {
      return x;
    }
    int advance = getFontMetrics(c, g).charsWidth(data, offset, length);
    // When printing with a render context that differs from the screen's, the text is laid out
    // with the screen context, stripped of antialiasing and fractional metrics, so printed glyphs
    // keep the advance measured above.
    if (isPrinting(g)) {
      Graphics2D g2d = getGraphics2D(g);
      if (g2d != null) {
        FontRenderContext frc = g2d.getFontRenderContext();
        FontRenderContext deviceFRC = getFRC(c, null);
        if (deviceFRC != null && (deviceFRC.isAntiAliased() || deviceFRC.usesFractionalMetrics())) {
          // Text is drawn using true device res. metrics, for other rendering
          // use same rendering os text as for device text by stripping
          // fractional metrics and anti-aliasing hints from the Graphics' frc.
          deviceFRC = new FontRenderContext(deviceFRC.getTransform(),
                  false, false);
        }
        if (deviceFRC != null && !isFontRenderContextCompatible(frc, deviceFRC)) {
          TextLayout layout = new TextLayout(new String(data, offset, length),
                  g2d.getFont(), deviceFRC);
          Color oldColor = g2d.getColor();
          // A print-specific colour is swapped in only for this draw, and the original is restored
          // afterwards.
          if (oldColor instanceof PrintColorUIResource) {
            g2d.setColor(((PrintColorUIResource)oldColor).getPrintColor());
          }
          layout.draw(g2d, x, y);
          g2d.setColor(oldColor);
          return x + advance;
        }
      }
    }

    if (drawTextAntialiased(c) && (g instanceof Graphics2D)) {
      Graphics2D g2d = (Graphics2D)g;
      Object oldHint = g2d.getRenderingHint(
              RenderingHints.KEY_TEXT_ANTIALIASING);
      g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
              RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g.drawChars(data, offset, length, x, y);
      // Restores the previous text-antialias hint so the caller's Graphics is left as it was.
      g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldHint);
    } else {
      g.drawChars(data, offset, length, x, y);
    }

    return x + advance;
  }

  /**
   * Returns true if the text should be drawn antialiased.
   * Components must specifically opt-in to have their text antialiased.
   */
  private static boolean drawTextAntialiased(JComponent c) {
    if (!AA_TEXT_DEFINED) {
      if (c != null) {
        return ((Boolean)c.getClientProperty(AA_TEXT_PROPERTY_KEY)).
                booleanValue();
      }
      return false;
    }
    return AA_TEXT;
  }

  private static boolean isPrinting(Graphics g) {
    return (g instanceof PrinterGraphics || g instanceof PrintGraphics);
  }

  /**
   * Unwraps the print proxy to reach its Graphics2D; returns null for any other non-2D graphics.
   */
  public static Graphics2D getGraphics2D(Graphics g) {
    if (g instanceof Graphics2D) {
      return (Graphics2D)g;
    } else if (g instanceof ProxyPrintGraphics) {
      return (Graphics2D)((ProxyPrintGraphics)g).getGraphics();
    }
    return null;
  }

  /**
   * Only FontDesignMetrics is asked for its render context. With no metrics, the component's own font
   * metrics are tried once. Returns null otherwise, which skips the printing layout path.
   */
  private static FontRenderContext getFRC(JComponent c, FontMetrics fm) {
    if (fm instanceof FontDesignMetrics) {
      return fm.getFontRenderContext();
    } else if (fm == null && c != null) {
      return getFRC(c, c.getFontMetrics(c.getFont()));
    }
    return null;
  }

  /**
   * Null-safe equality: two nulls count as compatible.
   */
  private static boolean isFontRenderContextCompatible(
          FontRenderContext frc1, FontRenderContext frc2) {
    return (frc1 != null ? frc1.equals(frc2) : frc2 == null);
  }

  /**
   * Draws the outline between the inclusive corners (x1, y1) and (x2, y2), with each corner cut by
   * cornerSize. For x1 = 0 and x2 = 10 the top edge runs from 2 to 8, and a diagonal joins (0, 2)
   * to (2, 0). g must be a Graphics2D.
   */
  public static void drawRoundedRect(Graphics g, int x1, int y1, int x2, int y2) {

    Graphics2D g2d = (Graphics2D)g;

    g.drawLine(x1 + cornerSize, y1, x2 - cornerSize, y1);
    g.drawLine(x1 + cornerSize, y2, x2 - cornerSize, y2);
    g.drawLine(x1, y1 + cornerSize, x1, y2 - cornerSize);
    g.drawLine(x2, y1 + cornerSize, x2, y2 - cornerSize);

    Object savedRenderingHints = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
    Stroke saved = g2d.getStroke();
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
    // Only the diagonals are antialiased, with a 1 px butt stroke. The hint and stroke are
    // restored even if drawing throws.
    try {
      g.drawLine(x1, y1 + cornerSize, x1 + cornerSize, y1);
      g.drawLine(x1, y2 - cornerSize, x1 + cornerSize, y2);
      g.drawLine(x2, y1 + cornerSize, x2 - cornerSize, y1);
      g.drawLine(x2, y2 - cornerSize, x2 - cornerSize, y2);
    } finally {
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, savedRenderingHints);
      g2d.setStroke(saved);
    }
  }


  /**
   * ImageIO.read returns null when no reader recognises the decoded bytes.
   */
  public static Image createImageFromBase64(String base64)
    throws IOException {
    final byte[] data = Base64.decode(base64);
    return ImageIO.read(new ByteArrayInputStream(data));
  }
}
