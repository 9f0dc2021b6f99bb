package com.eltaren.admin.bean.visualisation;

import com.eltaren.admin.antialias.GraphicsUtils;
import com.eltaren.admin.form.IMConsole;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Paints the strip above a printed or saved visualisation: the logo at the left, then the title,
 * over a white background with a rule underneath. The logo is fetched from the server through
 * the console's resource facade; without one, only the title is drawn.
 */
public class BannerRenderer
{
   private static final int PAD = 4;
   private String _title;
   private Image _image = null;
   private int _fontSize = 12;

   public BannerRenderer(String title, String imagePath)
   {
      _title = title == null ? "" : title;
      if (imagePath != null && IMConsole.getResourceFacade() != null)
      {
         ImageIcon icon = IMConsole.getResourceFacade().getIcon(imagePath);
         if (icon != null && icon.getIconHeight() > 0)
         {
            _image = icon.getImage();
         }
      }
   }

   public void setFontSize(int size)
   {
      _fontSize = size;
   }

   private Font getFont()
   {
      return new Font(Font.SANS_SERIF, Font.BOLD, _fontSize);
   }

   /**
    * Height of the strip drawn by drawBanner: the taller of the logo and the title line, plus the
    * padding and the rule.
    */
   public int getHeight()
   {
      FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics().getFontMetrics(getFont());
      int h = fm.getHeight();
      if (_image != null)
      {
         h = Math.max(h, _image.getHeight(null));
      }
      return h + 2 * PAD + 1;
   }

   /**
    * Draws the banner at the top of the area of the given width; the height is only the space
    * available and is not filled.
    */
   public void drawBanner(Graphics2D g, int width, int height)
   {
      GraphicsUtils.setPreferredAliasingMode(g);
      int bh = Math.min(getHeight(), height);
      g.setColor(Color.white);
      g.fillRect(0, 0, width, bh);
      int x = PAD;
      if (_image != null)
      {
         g.drawImage(_image, x, PAD, null);
         x += _image.getWidth(null) + 2 * PAD;
      }
      g.setFont(getFont());
      FontMetrics fm = g.getFontMetrics();
      g.setColor(Color.black);
      g.drawString(_title, x, (bh - 1 - fm.getHeight()) / 2 + fm.getAscent());
      g.setColor(Color.gray);
      g.drawLine(0, bh - 1, width, bh - 1);
   }
}
