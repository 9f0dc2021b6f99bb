/*
 * Shows XHTML through a Flying Saucer XHTMLPanel, optionally inside a scroll pane. A static block
 * sets renderer system properties before any instance exists. Each instance installs a font
 * resolver that falls back to the default Swing label font. String content is loaded later on the
 * event thread, while URI content is read and parsed on the caller's thread. Both paths report
 * failures through SafeSwing, and each resize triggers a relayout.
 */
package com.eltaren.admin.bean;

import com.eltaren.presentation.SafeSwing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.xhtmlrenderer.context.AWTFontResolver;
import org.xhtmlrenderer.css.constants.IdentValue;
import org.xhtmlrenderer.layout.SharedContext;
import org.xhtmlrenderer.render.FSFont;
import org.xhtmlrenderer.simple.XHTMLPanel;
import org.xhtmlrenderer.simple.extend.XhtmlNamespaceHandler;
import org.xhtmlrenderer.swing.AWTFSFont;

/** 	
 * Render HTML into the ViewBuilder form
 */
public class HTMLViewerBean extends JPanel
{
	private static final long serialVersionUID = 7033155979873967021L;
	/**
	 * Fills with the outer bean's background before the normal paint, so any area the document
	 * leaves uncovered shows that colour.
	 */
	private XHTMLPanel _xhtml = new XHTMLPanel() {
		private static final long serialVersionUID = 1L;


		public void paint(Graphics g) {
			g.setColor(HTMLViewerBean.this.getBackground());
			g.fillRect(0,0,getWidth(),getHeight());
			super.paint(g);
	    }
	};

	static
	{
		//Set the properties for the flying saucer and anti-aliasing fonts
		System.setProperty("xr.util-logging.java.util.logging.ConsoleHandler.level", "SEVERE");
		System.setProperty("xr.use.listeners","false");
		System.setProperty("xr.text.aa-rendering-hint", "java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON");
	}

	public HTMLViewerBean()
	{
		this(true);
	}
	
	public HTMLViewerBean(boolean scrollEnabled)
	{
		super(false);
		
		this.setLayout(new BorderLayout());

		if (scrollEnabled == true)
		{
			JScrollPane scrollPane = new JScrollPane(_xhtml);
			scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			scrollPane.getVerticalScrollBar().setUnitIncrement(20);
			add(scrollPane, BorderLayout.CENTER);
			scrollPane.setBorder(new EmptyBorder(0,0,0,0));
		} else
		{
			add(_xhtml, BorderLayout.CENTER);
		}
		
		
		SNFontResolver fontResolver = new SNFontResolver(new JLabel().getFont());
		_xhtml.getSharedContext().setFontResolver(fontResolver);
		
		// A threshold of 0 lets the text renderer smooth text at every font size.
		_xhtml.getSharedContext().getTextRenderer().setSmoothingThreshold(0);
		
		_xhtml.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				// The relayout is deferred so it runs after the current resize event has been
				// handled.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						_xhtml.relayout();
					}
				});
			}
		});
		
	}
	
	public XHTMLPanel getXHTMLPanel()
	{
		return _xhtml;
	}
	
	public void setValueFromText(final String txt, String resolveURI)
	{
		// A null or empty base URI falls back to the snres scheme root, which is used to resolve
		// relative references.
		if (resolveURI == null || resolveURI.equals(""))
			resolveURI = "snres:///";
		final String url = resolveURI;
		
		// Loading is queued on the event thread, so this method returns before the document is
		// set.
		SwingUtilities.invokeLater(new Runnable()
		{

			@Override
			public void run()
			{
				try
				{
					_xhtml.setDocumentFromString(txt, url, new XhtmlNamespaceHandler());
				} catch (Exception e)
				{
					new SafeSwing().handleException(e);
				}
				
			}
			
		});
		

	}
	
	public void setValueFromUri(String uri)
	{
		try
		{
			URL url = new URL(uri);
			InputStream is = url.openStream();
			StringBuilder sb = new StringBuilder();
			try
			{
				InputStreamReader isr = new InputStreamReader(is, "UTF-8");
				BufferedReader br = new BufferedReader(isr);
				
				String nextLine = "";
				
				nextLine = br.readLine();
				while (nextLine != null)
				{
					// Each line break becomes one space, and the stream is decoded as UTF-8
					// whatever its real encoding.
					sb.append(nextLine).append(" ");
					nextLine = br.readLine();
				}
				br.close();
			} finally
			{
				is.close();
			}
			String txt = sb.toString();
		
			//Replace HTML non-breaking spaces
			txt = txt.replaceAll("&nbsp;", " ");
			// The source URI is also the base URL, so relative references resolve against it.
			_xhtml.setDocumentFromString(txt, uri, new XhtmlNamespaceHandler());
		} catch (Exception e)
		{
			new SafeSwing().handleException(e);
		}
	}


	public void setContentBackground(Color color) 
	{
		// The paint override fills with the bean's own background, not the colour set here.
		_xhtml.setBackground(color);
	}
	
	private class SNFontResolver extends AWTFontResolver
	{
		
		private Font _defaultFont;
		
		public SNFontResolver(Font defaultFont)
		{
			_defaultFont = defaultFont;
		}

		/**
		 * Families are tried in order. serif or sansserif returns the default font at the
		 * requested size and style at once; any other name returns the first font the parent
		 * resolver finds. A null array, or no match, also gives the default font: for example,
		 * ["Foo", "serif"] with Foo unknown reaches serif and returns the default.
		 */
		public FSFont resolveFont(SharedContext ctx, String[] families, float size, IdentValue style, IdentValue variant, IdentValue weight) 
		{
			if (families != null)
			{
				for (int i = 0; i < families.length; i++) 
				{
					
					if (families[i].equalsIgnoreCase("serif") ||
							families[i].equalsIgnoreCase("sansserif") )
					{
						Font font = createFont(ctx, _defaultFont, size, style, variant, weight);
						return new AWTFSFont(font);
					} else
					{
						Font font = resolveFont(ctx, families[i], size, style, variant, weight);
						if (font != null) 
							return new AWTFSFont(font);
					}
					
				} 
			}
			
			Font font = createFont(ctx, _defaultFont, size, style, variant, weight);
			return new AWTFSFont(font);
		}

	}

}
