/*
 * Builds a non-modal, fixed-size, always-on-top dialog. It shows a message in a read-only wrapping
 * text area, an optional icon on the left, and a row of buttons the caller adds afterwards with
 * addButton. The buttons carry only the caller's listeners, so those listeners decide when the
 * dialog closes, while the frame close button disposes it.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.util.Utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * JDialog class to question text messages
 */
public class QuestionViewer extends JDialog {

	private static final long serialVersionUID = -3362673844323463195L;
	private JTextArea _txtMessage;
	private AALabel _iconLabel;
	private AAPanel _buttonPanel;
	private FlowLayout _buttonLayout;

	public QuestionViewer(String message, String title, Icon icon,
			JFrame owner) {
		super(owner, false);
		JFrame mainContainer = Utils.getRootFrame();
		if (mainContainer instanceof IMConsole) {
			((IMConsole) mainContainer).registerPopup(this);
		}
		getContentPane().setLayout(new BorderLayout());
		setTitle(title);
		setSize(new Dimension(731, 200));
		setResizable(false);
		setAlwaysOnTop(true);
		_iconLabel = new AALabel();
		_iconLabel.setOpaque(true);
		_iconLabel.setIcon(icon);

		// The icon label is always created but is only placed in the dialog when an icon is given.
		if (icon != null) {
			AAPanel iconPanel = new AAPanel();
			iconPanel.setBorder(new EmptyBorder(10, 20, 0, 0));
			getContentPane().add(iconPanel, BorderLayout.WEST);
			iconPanel.add(_iconLabel, BorderLayout.NORTH);
			_iconLabel.setHorizontalAlignment(SwingConstants.CENTER);

		}
		_txtMessage = new JTextArea();
		_txtMessage.setEditable(false);
		_txtMessage.setLineWrap(true);
		_txtMessage.setWrapStyleWord(true);
		_txtMessage.setText(message);
		// Puts the caret at the start so the scroll pane shows the top of a long message.
		_txtMessage.setCaretPosition(0);
		// Uses the look-and-feel control colour so the text area matches the dialog background.
		_txtMessage.setBackground(UIManager.getColor("control"));
		JScrollPane txtsp = new JScrollPane(_txtMessage,
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
				JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		txtsp.setBorder(new EmptyBorder(20, 50, 5, 5));
		getContentPane().add(txtsp, BorderLayout.CENTER);

		_buttonLayout = new FlowLayout();
		_buttonLayout.setHgap(10);
		_buttonPanel = new AAPanel(_buttonLayout);
		_buttonPanel.setBorder(new EmptyBorder(0, 0, 25, 0));
		getContentPane().add(_buttonPanel, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Utils.localizeComponents(this);
	}

	public void addButton(String title, ActionListener l) {
		AAButton button = new AAButton(title);
		button.addActionListener(l);
		// Buttons appear in the order they are added, centred with 10 pixels between them.
		button.setMinimumSize(new Dimension(83, 23));

		_buttonPanel.add(button);
	}
}
