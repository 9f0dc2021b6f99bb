/*
 * Non-modal dialog that shows an error text beside an icon, with the application version and an OK
 * button. The Throwable constructor prints the stack trace to standard output and builds the text
 * from the exception's class and message. The String constructor takes the text as given. Both
 * feed initialise, which lays out the dialog and localizes its captions last.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class ErrorMessage extends JDialog {

	private AALabel versionLabel;
	private static final long serialVersionUID = 4463631560498761682L;
	private AAButton btnOk;
	private AALabel iconLabel;
	private JTextArea txtMessage;

	public ErrorMessage (JFrame parent, Throwable t)
	{
		// Non-modal, so showing the dialog does not block the caller.
		super(parent, false);
		System.out.print("Exception Handled - ");
		t.printStackTrace(System.out);

		// For example, an IllegalStateException with message "bad" gives
		// "java.lang.IllegalStateException: bad"; a null message gives a text ending in ": null".
		initialise(t.getClass().getCanonicalName() + ": " + t.getLocalizedMessage());
	}

	public ErrorMessage (JFrame parent, String message)
	{
		super(parent, false);
		initialise(message);
	}

	private void initialise(String message)
	{
		//<editor-fold defaultstate="collapsed" desc=" UI Initialization ">
		JFrame parentFrame = Utils.getRootFrame();
		// registerPopup is called only when the root frame is the console; instanceof is false for
		// null.
		if (parentFrame instanceof IMConsole)
		{
			IMConsole theConsole = (IMConsole) parentFrame;
			theConsole.registerPopup(this);
		}

		getContentPane().setLayout(new BorderLayout());
		Utils.centreWindow(this);
		
		AAPanel aaPanel = new AAPanel();
		aaPanel.setLayout(new BorderLayout());
		aaPanel.setBorder(new EmptyBorder(0, 10, 10, 10));
		getContentPane().add(aaPanel, BorderLayout.SOUTH);

		btnOk = new AAButton();
		// OK is the default button, so Enter dismisses the dialog.
		getRootPane().setDefaultButton(btnOk);
		aaPanel.add(btnOk, BorderLayout.EAST);
		btnOk.setText("[btn.ok]");
		btnOk.setPreferredSize(new Dimension(83, 23));
		btnOk.addActionListener(new SafeActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnOkActionPerformed(e);
			}
		}));
		btnOk.setSize(new SNButtonDimension());

		versionLabel = new AALabel();
		versionLabel.setForeground(new Color(128, 128, 128));
		versionLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		versionLabel.setText("[version]");
		aaPanel.add(versionLabel, BorderLayout.CENTER);


		iconLabel = new AALabel();
		iconLabel.setOpaque(true);
		iconLabel.setIcon(IMConsole.getResourceFacade().getIcon("Icons/48x48/gear_error.png"));

		AAPanel aaPanel2 = new AAPanel();
		aaPanel2.setBorder(new EmptyBorder(10, 10, 0, 0));
		getContentPane().add(aaPanel2, BorderLayout.WEST);
		aaPanel2.add(iconLabel, BorderLayout.NORTH);

		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);


		txtMessage = new JTextArea();
		txtMessage.setEditable(false);
		txtMessage.setLineWrap(true);
		txtMessage.setWrapStyleWord(true);
		// Only an empty message becomes the unknown-error key; null passes through unchanged.
		txtMessage.setText(message != null && message.equals("") ? "[lbl.unknown.error]" : message);
		txtMessage.setCaretPosition(0);
		txtMessage.setBackground(UIManager.getColor("control"));

		JScrollPane jsp = new JScrollPane(txtMessage, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jsp.setBorder(new EmptyBorder(20, 5, 5, 5));
		getContentPane().add(jsp, BorderLayout.CENTER);
		// Closing through the title bar disposes the dialog, while OK only hides it.
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("[frm.errormessage.title]");
		setResizable(false);
		setSize(new Dimension(500, 150));
		Utils.centreWindow(this);

		// The real version replaces the placeholder before localizeComponents runs.
		versionLabel.setText(Version.getFullVersion());

		// Runs last, after every caption key and the message text are in place.
		Utils.localizeComponents(this);

//</editor-fold>
	}

	//<editor-fold defaultstate="collapsed" desc=" Events ">

	private void btnOkActionPerformed(ActionEvent e)
	{
		// Hides without disposing, so the same dialog can be shown again.
		this.setVisible(false);
	}


	//</editor-fold>
}
