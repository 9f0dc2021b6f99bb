/*
 * Shows read-only HTML in a scroll pane, loaded either from a URL or from a string, in a dialog
 * sized to 90% of the console container. The four public constructors take a Dialog or a Frame
 * owner and delegate to the private ones. The private constructors run initialise, so _htmlPane
 * exists before setPage or setText is called. A failed URL load is reported through SafeSwing
 * against the root frame instead of being thrown, and the dialog is still built.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.SafeSwing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class HTMLDialog extends JDialog {
  private static final long serialVersionUID = -3305962999560627857L;
  private JScrollPane _scrollPane;
  private JEditorPane _htmlPane;

  /**
   * Every public constructor goes through one of these two private ones so that initialise has
   * built the pane before any content is set.
   */
  private HTMLDialog(Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    initialise();
  }

  private HTMLDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    initialise();
  }
  
  /**
   * @param url
   *          : the URL of the HTML page
   * @param title
   *          : the title
   */
  public HTMLDialog(URL url, String title, Dialog owner, boolean modal) {
    this(owner, title, modal);
    
    try {
      _htmlPane.setPage(url);
    } catch (Exception e) {
      new SafeSwing().handleException(Utils.getRootFrame(), e);
    }
  }

  public HTMLDialog(String content, String title, Dialog owner, boolean modal) {
    this(owner, title, modal);
    _htmlPane.setText(content);
  }

  /**
   * @param url
   *          : the URL of the HTML page
   * @param title
   *          : the title
   */
  public HTMLDialog(URL url, String title, Frame owner, boolean modal) {
    this(owner, title, modal);
    
    try {
      _htmlPane.setPage(url);
    } catch (Exception e) {
      new SafeSwing().handleException(Utils.getRootFrame(), e);
    }
  }

  public HTMLDialog(String content, String title, Frame owner, boolean modal) {
    this(owner, title, modal);
    _htmlPane.setText(content);
  }

  /**
   * Registers the dialog with the IMConsole if that is the root frame, then builds the layout.
   */
  private void initialise() {
    JFrame frm = Utils.getRootFrame();
    if (frm instanceof IMConsole) {
      ((IMConsole) frm).registerPopup(this);
    }
    this.getContentPane().setLayout(new BorderLayout());
    Dimension d = new Dimension();
    Dimension cd = IMConsole.getContainer().getSize();
    // For example, a 1000×800 container gives a 900×720 dialog; the fractions are truncated when
    // stored in the int fields.
    d.setSize(cd.width * 0.9, cd.height * 0.9);
    this.setSize(d);
    this.setAlwaysOnTop(true);

    // Create the HTML Panel..
    _htmlPane = new JEditorPane();
    // The content type is set before any setText or setPage call, so string content is parsed as
    // HTML rather than shown as plain text.
    _htmlPane.setContentType("text/html");
    _htmlPane.setEditable(false);
    this.setBackground(Color.WHITE);
    _htmlPane.setBackground(Color.WHITE);
    _scrollPane = new JScrollPane(_htmlPane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    add(_scrollPane, BorderLayout.CENTER);
    
    // Closing disposes the dialog instead of only hiding it.
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    Utils.localizeComponents(this);
  }
}
