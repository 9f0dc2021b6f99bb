/*
 * Dialog shown when unapplied data is pending, asking whether to save it, discard it or cancel.
 * The caller builds it, optionally sets the message with setText, and shows it. Afterwards the
 * caller reads getActionPerformed for SAVE, DONT_SAVE or CANCEL, and dontBotherMe for the
 * checkbox. Each button handler records its choice, copies or clears the checkbox state, then
 * hides the dialog. Whether showing blocks depends on the modal flag passed to the constructor.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class DataDirtyWarning extends JDialog {

	private static final long serialVersionUID = 1816331217687023096L;
	/**
	 * Codes returned by getActionPerformed, one per button.
	 */
	public static final int SAVE = 0;
	public static final int DONT_SAVE = 1;
	public static final int CANCEL = 2;
	
	/**
	 * Starts at CANCEL, so closing the window cancels. Only the three buttons change it.
	 */
	private int _actionPerformed = CANCEL;
	private AALabel _label;
	
	private AAButton btnDontSave;
	private AAButton btnSave;

	/**
	 * Holds the save-now prompt only when the Save button is built; otherwise it stays without
	 * text.
	 */
	private AALabel AALabel2;
	private AAPanel aaPanel2;
	private JCheckBox dontBotherMeCheckBox;
	
	/**
	 * False on a new dialog. Save and Don't Save copy the checkbox into it, and Cancel clears it.
	 */
	private boolean _dontBotherMe;

	public DataDirtyWarning (Frame parent, boolean modal)
	{
		// Defaults hideSave to true, so this form offers only Don't Save and Cancel.
		this (parent, modal, true);
	}


	public DataDirtyWarning (Frame parent, boolean modal, boolean hideSave)
	{
		super (parent, modal);	
		getContentPane().setLayout(new BorderLayout(0, 0));


		aaPanel2 = new AAPanel();
		FlowLayout flowLayout = new FlowLayout();
		flowLayout.setAlignment(FlowLayout.RIGHT);
		aaPanel2.setLayout(flowLayout);
		getContentPane().add(aaPanel2, BorderLayout.SOUTH);
		
		
		

		btnDontSave = new AAButton();

		// Don't Save is added first, Save after it when present, and Cancel last. With hideSave
		// false, the right-aligned row therefore reads Don't Save, Save, Cancel.
		aaPanel2.add(btnDontSave);
		
		
		AAPanel panelAllText = new AAPanel();
		panelAllText.setLayout(new BoxLayout(panelAllText, BoxLayout.Y_AXIS));
		getContentPane().add(panelAllText);
		
		AAPanel messages = new AAPanel();
		messages.setLayout(new GridLayout(1, 0));
		panelAllText.add(messages);
		
		_label = new AALabel();
		messages.add(_label);
		_label.setBorder(new EmptyBorder(20, 10, 0, 0));
		_label.setText("[lbl.warning.data.not.applied]");
		
		AAPanel aaPanelCheckBox = new AAPanel();
		aaPanelCheckBox.setLayout(new GridLayout(1, 0));
		FlowLayout flowLayout_1 = new FlowLayout();
		flowLayout_1.setHgap(0);
		flowLayout_1.setAlignment(FlowLayout.LEFT);
		// This FlowLayout replaces the GridLayout set just above, leaving the label left-aligned
		// with no horizontal gap.
		aaPanelCheckBox.setLayout(flowLayout_1);
		panelAllText.add(aaPanelCheckBox);
		
		AALabel2 = new AALabel();
		aaPanelCheckBox.add(AALabel2);
		AALabel2.setBorder(new EmptyBorder(5, 10, 10, 0));
		
		AAPanel aaPanelDontBotherMe = new AAPanel();
		aaPanelDontBotherMe.setLayout(new BorderLayout());
		FlowLayout flowLayout_2 = new FlowLayout();
		flowLayout_2.setAlignment(FlowLayout.LEFT);
		aaPanelDontBotherMe.setLayout(flowLayout_2);
		panelAllText.add(aaPanelDontBotherMe);
		
		
		dontBotherMeCheckBox = new JCheckBox();
		dontBotherMeCheckBox.setVerticalAlignment(SwingConstants.BOTTOM);
		dontBotherMeCheckBox.setHorizontalAlignment(SwingConstants.RIGHT);
		dontBotherMeCheckBox.setText("[chk.dontaskagain]");
		aaPanelDontBotherMe.add(dontBotherMeCheckBox);
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("[frm.datadirtywarning.title]");


		// Save and its prompt exist only when hideSave is false; otherwise btnSave stays null.
		if (!hideSave)
		{
			btnSave = new AAButton();
			aaPanel2.add(btnSave);
			btnSave.setText("[btn.save]");
			btnSave.setPreferredSize(new Dimension(85, 27));
			btnSave.addActionListener(new SafeActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent theE) {
					btnSaveActionPerformed(theE);
					
				}
		    }));
			AALabel2.setText("[lbl.savechangesnow]");
		}
		
		
		
		btnDontSave.setText("[btn.dontsave]");
		btnDontSave.setMaximumSize(new Dimension(93, 23));
		btnDontSave.setPreferredSize(new Dimension(85, 27));
		btnDontSave.addActionListener(new SafeActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent theE) {
				btnDontSaveActionPerformed(theE);
				
			}
	    }));
		
		
		AAButton btnCancel = new AAButton();
		btnCancel.addActionListener(new SafeActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent theE) {
				btnCancelActionPerformed(theE);
				
			}
	    }));
		btnCancel.setPreferredSize(new Dimension(85, 27));
		aaPanel2.add(btnCancel);
		
		btnCancel.setText("[btn.cancel]");
		
		setSize(450, 200);
		
	  // Runs after every caption key is set, including Save's when present. A later setText
	  // replaces the message text.
	  Utils.localizeComponents(this);
	  
	  
		JFrame parentFrame = Utils.getRootFrame();
		if (parentFrame instanceof IMConsole)
		{
			IMConsole theConsole = (IMConsole) parentFrame;
			theConsole.registerPopup(this);
		}

	}
	
	
	public void setText (String theText)
	{
		// The html wrapper makes the label render theText as HTML, so markup in it, such as line
		// breaks, takes effect.
		_label.setText("<html>" + theText + "</html>");
	}
	
	public int getActionPerformed ()
	{
		return _actionPerformed;
	}
	
	
	private void btnDontSaveActionPerformed(ActionEvent e) 
	{
		_actionPerformed = DONT_SAVE;
		// The checkbox is read only at this point, so ticking it and then cancelling leaves
		// dontBotherMe false.
		_dontBotherMe = dontBotherMeCheckBox.isSelected();
		this.setVisible(false);
	}
	
	private void btnSaveActionPerformed(ActionEvent e) 
	{
		_actionPerformed = SAVE;
		_dontBotherMe = dontBotherMeCheckBox.isSelected();
		this.setVisible(false);
		
	}
	
	private void btnCancelActionPerformed(ActionEvent e) 
	{
		_actionPerformed = CANCEL;
		_dontBotherMe = false;	// ensure it always pops up.
		this.setVisible(false);
	}
	
	public boolean dontBotherMe()
	{
		// True only when the checkbox was ticked and Save or Don't Save closed the dialog.
		return _dontBotherMe;
	}

}
