/*
 * Modal dialog that reports a lost connection and asks whether to log in again. doIt shows it and,
 * because the dialog is modal, waits until Login or Close hides it, then returns the _relogin flag
 * those buttons set. Captions are set as bracketed keys and passed through
 * Utils.localizeComponents at the end of initialise. By then the version label already holds the
 * real version text.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.util.SNButtonDimension;
import com.eltaren.admin.util.Utils;
import com.eltaren.admin.util.Version;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ConnectionLostForm extends JDialog {

	private AALabel versionLabel;
	private static final long serialVersionUID = 4463631560498761682L;
	private AAButton btnLogin;
	private AAButton btnClose;
	private AALabel iconLabel;
	private JTextArea txtMessage;
	/**
	 * False on a new dialog. Only Login sets it true, and only Close resets it.
	 */
	private boolean _relogin;
	
	public ConnectionLostForm (JFrame parent)
	{
		// The true modal flag is what makes setVisible inside doIt block until the dialog is
		// hidden.
		super(parent, true);
		
		initialise();
	}
	
	private void initialise()
	{
		getContentPane().setLayout(new BorderLayout());
		// Centred again after setSize below, once the final 500 by 150 size is known.
		Utils.centreWindow(this);
		
		AAPanel aaPanel = new AAPanel();
		aaPanel.setLayout(new BorderLayout());
		aaPanel.setBorder(new EmptyBorder(0, 10, 10, 10));
		getContentPane().add(aaPanel, BorderLayout.SOUTH);
		

		AAPanel aaPanel2 = new AAPanel(new FlowLayout());
		btnLogin = new AAButton();
		// Login is the default button, so pressing Enter chooses to log in again.
		getRootPane().setDefaultButton(btnLogin);
		btnClose = new AAButton();
		aaPanel2.add(btnLogin);
		aaPanel2.add(btnClose);
		aaPanel.add(aaPanel2, BorderLayout.EAST);

		btnLogin.setText("[btn.login]");
		btnLogin.setPreferredSize(new Dimension(83, 23));
		btnLogin.addActionListener(new SafeActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Set before hiding, because hiding is what lets doIt resume and read the flag.
				_relogin = true;
				setVisible(false);
			}
		}));
		btnLogin.setSize(new SNButtonDimension());

		btnClose.setText("[btn.close]");
		btnClose.setPreferredSize(new Dimension(83, 23));
		btnClose.addActionListener(new SafeActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				_relogin = false;
				setVisible(false);
			}
		}));
		btnClose.setSize(new SNButtonDimension());


		versionLabel = new AALabel();
		versionLabel.setForeground(new Color(128, 128, 128));
		versionLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		versionLabel.setText("[version]");
		aaPanel.add(versionLabel, BorderLayout.CENTER);


		iconLabel = new AALabel();
		iconLabel.setOpaque(true);
		iconLabel.setIcon(IMConsole.getResourceFacade().getIcon("Icons/48x48/gear_error.png"));

		AAPanel aaPanel3 = new AAPanel();
		aaPanel3.setBorder(new EmptyBorder(10, 10, 0, 0));
		getContentPane().add(aaPanel3, BorderLayout.WEST);
		aaPanel3.add(iconLabel, BorderLayout.NORTH);

		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);


		txtMessage = new JTextArea();
		txtMessage.setEditable(false);
		txtMessage.setLineWrap(true);
		txtMessage.setWrapStyleWord(true);
		txtMessage.setText("[lbl.connection.lost]");
		// Caret at 0 keeps the scroll pane at the start of the message.
		txtMessage.setCaretPosition(0);
		txtMessage.setBackground(UIManager.getColor("control"));

		// Horizontal scrolling is off and lines wrap at word boundaries, so long text grows
		// downward and scrolls vertically.
		JScrollPane jsp = new JScrollPane(txtMessage, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jsp.setBorder(new EmptyBorder(20, 5, 5, 5));
		getContentPane().add(jsp, BorderLayout.CENTER);
		// Closing through the title bar hides the dialog, so doIt() returns as with Close.
		setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		setTitle("[frm.connection.lost]");
		setResizable(false);
		setSize(new Dimension(500, 150));
		Utils.centreWindow(this);

		versionLabel.setText(Version.getFullVersion());
		
		Utils.localizeComponents(this);
	}
	
	public boolean doIt ()
	{
		setVisible(true);
		// Returns true only when Login was the last button pressed on this dialog.
		return _relogin;
	}
}
