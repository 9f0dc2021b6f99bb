package com.eltaren.presentation;

import com.eltaren.admin.form.HelpDialog;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Class to manage and control the HelpDialog for Nexus.
 * Ensures the HelpDialog is a singleton.
 *
 */
public class HelpDialogManager
{
	private static final HelpDialogManager INSTANCE = new HelpDialogManager();
	
	private HelpDialog _dialogInstance;
	
	private HelpDialogManager()
	{
		
	}
	
	public static synchronized HelpDialogManager getInstance()
	{
		return INSTANCE;
	}
	
	/**
	 * Returns an instance of the HelpDialog for the given parent.
	 * Ensures the HelpDialog is a singleton.
	 * @param parent - the parent frame of the HelpDialog
	 * @return HelpDialog - the instance of the HelpDialog for the given parent
	 */
	public synchronized HelpDialog getHelpDialog(JFrame parent)
	{
		// dispose of the previous helpdialog
		if(this._dialogInstance != null)
		{
			this._dialogInstance.setVisible(false);
			this._dialogInstance.dispose();
		}
		
		// set the new instance to the new HelpDialog
		this._dialogInstance = new HelpDialog(parent);
		
		return this._dialogInstance;
	}
	
	/**
	 * Returns an instance of the HelpDialog for the given parent.
	 * Ensures the HelpDialog is a singleton.
	 * @param parent - the parent dialog of the HelpDialog
	 * @return HelpDialog - the instance of the HelpDialog for the given parent
	 */
	public synchronized HelpDialog getHelpDialog(JDialog parent)
	{
		// dispose of the previous helpdialog
		if(this._dialogInstance != null)
		{
			this._dialogInstance.setVisible(false);
			this._dialogInstance.dispose();
		}
		
		// set the new instance to the new HelpDialog
		this._dialogInstance = new HelpDialog(parent);
		
		return this._dialogInstance;
	}
}
