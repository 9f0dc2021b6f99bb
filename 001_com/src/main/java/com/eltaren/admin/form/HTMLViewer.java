/*
 * Renders a string as an XHTML document through the panel inside HTMLViewerBean, in a window sized
 * to 90% of the console container, kept on top and disposed on close. The scroll pane fills the
 * centre, and an empty flow-layout panel along the bottom holds any buttons that callers add later
 * with addButton. Each button added later receives the given ActionListener as is. Localization
 * runs once, at the end of the constructor.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.HTMLViewerBean;
import com.eltaren.admin.util.Utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

import org.xhtmlrenderer.simple.extend.XhtmlNamespaceHandler;

public class HTMLViewer extends JFrame {
  private static final long serialVersionUID = -3305962999560627857L;
  private JScrollPane _scrollPane;
  private HTMLViewerBean _htmlPane;
  private AAPanel _buttonPanel;
  private FlowLayout _buttonLayout;

  /**
   * @param title
   *          : the title
   */
  public HTMLViewer(String content, String title, String contentType) {
    JFrame frm = Utils.getRootFrame();
    if (frm instanceof IMConsole) {
      ((IMConsole) frm).registerPopup(this);
    }
    ImageIcon icon = IMConsole.getResourceFacade().getIcon("Icons/16x16/gears.png");
    this.setIconImage(icon.getImage());
    this.getContentPane().setLayout(new BorderLayout());
    this.setTitle(title);
    Dimension d = IMConsole.getContainer().getSize();
    d.height *= 0.9;
    d.width *= 0.9;
    this.setSize(d);
    this.setAlwaysOnTop(true);

    if (contentType == null) {
      contentType = "text/html";
    }
    _htmlPane = new HTMLViewerBean(true);
    // The content is parsed as a document with an empty base URL and the XHTML namespace handler,
    // so relative links have no base to resolve against.
    _htmlPane.getXHTMLPanel().setDocumentFromString(content, "", new XhtmlNamespaceHandler());
    _htmlPane.setBackground(UIManager.getColor("control"));
    Border b = new EmptyBorder(10,10,10,10);

    _scrollPane = new JScrollPane(_htmlPane, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // Gives a 10-pixel empty margin around the scrolled document.
    _scrollPane.setBorder(b);
    
    // Create the button panel..
    _buttonLayout = new FlowLayout();
    // Centred flow layout with 10 pixels between buttons.
    _buttonLayout.setHgap(10);
    _buttonPanel = new AAPanel(_buttonLayout);
    _buttonPanel.setBorder(new EmptyBorder(0,0,0,0));
    
    // Add the components...
    this.getContentPane().add(_buttonPanel, BorderLayout.SOUTH);
    getContentPane().add(_scrollPane, BorderLayout.CENTER);
    setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    Utils.localizeComponents(this);
  }
  
  /**
   * Adds one button to the bottom panel with a minimum size of 83×23. Buttons added after the
   * constructor are not passed through Utils.localizeComponents, so the caption is shown as given.
   */
  public void addButton(String caption, ActionListener actionListener) {
    AAButton button = new AAButton(caption);
    button.addActionListener(actionListener);
    Dimension size = new Dimension(83,23);
    button.setMinimumSize(size);
    
    _buttonPanel.add(button);
  }
}
