/*
 * Shows one centred text message in a dialog that stays on top of other windows and hides when
 * Escape is typed. The message and optional-title constructors chain to the no-argument one, which
 * registers the dialog as a console popup when the root frame is an IMConsole and builds the
 * label. Bracketed captions are set before Utils.localizeComponents runs, and the message is set
 * after it.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.key.SafeKeyListener;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

/**
 * JDialog class to display text messages
 */
public class MessageViewer extends JDialog {

	private static final long serialVersionUID = -3362673844323463195L;
	private AALabel _label;

	public MessageViewer() {
		JFrame mainContainer = Utils.getRootFrame();
		if (mainContainer instanceof IMConsole) {
			((IMConsole) mainContainer).registerPopup(this);
		}
		setTitle("[frm.infoviewer.title]");
		setSize(new Dimension(731, 294));
		setAlwaysOnTop(true);
		addKeyListener(new SafeKeyListener(new java.awt.event.KeyListener() {

			public void keyTyped(KeyEvent e) {
				// key codes are undefined for typed events, so check the escape character
				if (e.getKeyChar() == 27) {
					// Escape only hides the dialog; it is not disposed.
					setVisible(false);
				}
			}

			public void keyReleased(KeyEvent arg0) {
			}

			public void keyPressed(KeyEvent arg0) {
			}

		}));
		_label = new AALabel();
		_label.setHorizontalAlignment(SwingConstants.CENTER);
		getContentPane().add(_label);
		Utils.localizeComponents(this);
	}

	public MessageViewer(String message) {
		this();
		_label.setText(message);
	}

	public MessageViewer(String message, String title) {
		this(message);
		// A null title keeps the default title set in the base constructor.
		if (title != null) {
			setTitle(title);
		}
	}
}
