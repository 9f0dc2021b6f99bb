/*
 * Dialog for choosing which column labels are displayed and which are hidden. The caller passes
 * the full and displayed label lists through the setters before showing it. Each time the dialog
 * becomes visible, the component listener hands those lists to the Selector. OK and Cancel record
 * the outcome in _ok and hide the dialog. The caller then reads okPressed, the displayed and
 * hidden columns from the selector, and the save-as-default checkbox. A selector listener keeps OK
 * disabled while no column is displayed.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.Selector;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.SelectorListener;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

public class ColumnSelector extends JDialog {

	private static final long serialVersionUID = 5734739287960373754L;

	/**
	 * Set only by the OK and Cancel handlers. Closing through the title bar leaves the previous
	 * value, which is false on a new dialog.
	 */
	private boolean _ok;
	private List<String> _allColumnLabels;
	private List<String> _displayedColumnLabels;
	
	public boolean okPressed() 
	{
		return _ok;
	}
	
	public ColumnSelector (JFrame parent)
	{
		super(parent);
		initialize();
		// Called after initialize, which has already set the size and placed the dialog relative
		// to the root frame.
		Utils.centreWindow(this);
	}
	
	public ColumnSelector ()
	{	
		initialize();
	}
	
	private final AAPanel panel_1 = new AAPanel();
	private final AAPanel panel = new AAPanel();
	private AAButton btnCancel;
	private AAButton btnOk;
	private JCheckBox cbSaveAsDefaults;
	private Selector selector1;
	
	
	public void setAllColumnLabels (List<String> theLabels)
	{
		_allColumnLabels = theLabels;
	}
	

	public void setDisplayedColumnLabels (List<String> theLabels)
	{
		_displayedColumnLabels = theLabels;
	}
	
	/**
	 * Reads the selector's current state, not the list given to setDisplayedColumnLabels, so it
	 * reflects the user's edits.
	 */
	public List<String> getDisplayedColumns ()
	{
		return selector1.getDisplayedColumns();
	}
	
	
	public List<String> getHiddenColumns ()
	{
		return selector1.getHiddenColumns();
	}
	
	
	public boolean getSaveAsDefault ()
	{
		// The checkbox starts ticked, so this returns true unless the user clears it.
		return cbSaveAsDefaults.getModel().isSelected();
	}
	
	public void setSaveAsDefaultEnabled(boolean theValue)
	{
		cbSaveAsDefaults.setEnabled(theValue);
	}
	
	
	private void btnCancelActionPerformed(ActionEvent e) 
	{
		_ok = false;
		setVisible(false);
	}
	
	private void btnOkActionPerformed(ActionEvent e) 
	{
		// _ok stays true until Cancel is pressed, even if the dialog is shown again and then
		// closed from the title bar.
		_ok = true;
		setVisible(false);
	}
	
	private void formComponentShown(ComponentEvent e) 
	{
		// The selector is filled only when the dialog is shown, and only if the label lists were
		// set. Label lists set after that do not appear until it is shown again.
		if (_allColumnLabels != null)
			selector1.setdata(_allColumnLabels, _displayedColumnLabels);
	}


	
	/**
	 * Standalone preview. No label lists are set, so the selector stays empty.
	 */
	public static void main (String[] args)
	{
		ColumnSelector f = new ColumnSelector();
		f.setSize(600, 400);
		
		f.setVisible(true);
		
	}
	
	
	private void initialize() 
	{
	  //<editor-fold defaultstate="collapsed" desc=" UI Initialization ">
		JFrame parentFrame = Utils.getRootFrame();
		// instanceof is false for null, so registration is skipped when there is no root frame or
		// when it is not the console.
		if (parentFrame instanceof IMConsole)
		{
			IMConsole theConsole = (IMConsole) parentFrame;
			theConsole.registerPopup(this);
		}
		
		setTitle(Utils.localizeCaption("[frm.columnselector.title]"));
    getContentPane().setLayout(new BorderLayout(0, 0));


    
    

    
    
    
    
    
    selector1 = new Selector();
    // btnOk is only assigned further down, so this relies on the selector not firing before
    // initialize finishes. OK starts enabled and is first updated on a selection change. With zero
    // displayed columns it is disabled, so an empty selection cannot be accepted.
    selector1.addSelectorListener(new SelectorListener() {
			public void selectionChanged() {
				if (selector1.getDisplayedColumns().size() == 0)
					btnOk.setEnabled(false);
				else
					btnOk.setEnabled(true);
					
			}
    });
    getContentPane().add(selector1);


		getContentPane().add(panel, BorderLayout.SOUTH);
		panel.setBorder(new EmptyBorder(0, 0, 5, 0));
    panel.setLayout(new BorderLayout(0, 0));
    
     
     
    cbSaveAsDefaults = new JCheckBox();
    panel.add(cbSaveAsDefaults, BorderLayout.WEST);
    cbSaveAsDefaults.setSelected(true);
    cbSaveAsDefaults.setText(Utils.localizeCaption("[chk.makedefault]"));
    cbSaveAsDefaults.setBorder(new EmptyBorder(0, 11, 0, 0));
    cbSaveAsDefaults.setMargin(new Insets(0, 0, 0, 0));
    panel.add(panel_1, BorderLayout.EAST);
    FlowLayout flowLayout = new FlowLayout();
    flowLayout.setHgap(9);
    panel_1.setLayout(flowLayout);
    panel_1.setBorder(new EmptyBorder(0, 0, 0, 1));
    btnOk = new AAButton();
    panel_1.add(btnOk);
    btnOk.setText(Utils.localizeCaption("[btn.ok]"));
    btnOk.setPreferredSize(new Dimension(85, 27));
    btnOk.addActionListener(new SafeActionListener(new ActionListener () {
			public void actionPerformed(ActionEvent theE) {
				btnOkActionPerformed(theE);
				
			}
    }));
    
    btnCancel = new AAButton();
    panel_1.add(btnCancel);
    btnCancel.setPreferredSize(new Dimension(85, 27));
    btnCancel.setText(Utils.localizeCaption("[btn.cancel]"));
    btnCancel.addActionListener(new SafeActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent theE) {
				btnCancelActionPerformed(theE);
				
			}
    }));

    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    // componentShown fires on every show, so the selector is refilled from the stored lists each
    // time the dialog is displayed.
    addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				formComponentShown(e);
			}
    });
    setSize(628, 381);
    setLocationRelativeTo(Utils.getRootFrame());
    
    //</editor-fold>
	}
}
