/*
 * Lets the user browse, rename and delete saved entries grouped into containers. setData supplies
 * a list of maps, each holding a "Name" and parallel "Labels" and "Values" lists aligned by index.
 * The left table lists the names, and selecting one rebuilds the right table from that container's
 * labels. Renames and deletes go to an SNComponentObserver first. Only when it agrees are both
 * lists and the table changed at the selected row, which keeps the lists aligned with the rows.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.observer.SNComponentObserver;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.editors.tablecell.SafeTableCellEditor;
import com.eltaren.presentation.listeners.action.SafeActionListener;
import com.eltaren.presentation.listeners.key.SafeKeyListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class BookmarkDialog extends JDialog {
	private static final long serialVersionUID = 4667063302298380993L;
	private JButton _btnDelete;
	private JButton _btnRename;
	private JButton _btnClose;
	private JTable _bookmarks;
	private JTable _containers;
	private JSplitPane _splitPane;
	/**
	 * Approves and carries out renames and deletes. When it is null, delete does nothing and every
	 * changed rename is cancelled.
	 */
	private SNComponentObserver _observer;
	/**
	 * Containers in display order: row i of the left table is element i, so getContainerIndex is
	 * used directly as a list index.
	 */
	private List<Map<String, Object>> _data;
	/**
	 * Create the dialog.
	 */
	public BookmarkDialog(JFrame owner, boolean modal) throws HeadlessException {
		super(owner, modal);
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		
		JPanel pnlButtons = new JPanel();
		FlowLayout flBtns = new FlowLayout();
		flBtns.setAlignment(FlowLayout.RIGHT);
		pnlButtons.setLayout(flBtns);		
		getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		_btnRename = new JButton();
		_btnRename.setPreferredSize(new Dimension(85, 27));
		_btnRename.setText(Utils.localizeCaption("[btn.rename]"));
		_btnRename.setToolTipText(Utils.localizeCaption("[tooltip.rename]"));
		_btnRename.addActionListener(new SafeActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				// Starts the editor on the only column of the selected row; with no selection the
				// click is ignored.
				if (_bookmarks.getSelectedRow() >= 0)
				{
					_bookmarks.editCellAt(_bookmarks.getSelectedRow(), 0);
				}				
			}
			
		}));

		pnlButtons.add(_btnRename);

		_btnDelete = new JButton();
		_btnDelete.setPreferredSize(new Dimension(85, 27));
		_btnDelete.setText(Utils.localizeCaption("[btn.delete]"));
		_btnDelete.setToolTipText(Utils.localizeCaption("[tooltip.delete]"));
		_btnDelete.addActionListener(new SafeActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {				
				// Nothing is removed unless an observer is set and allows the delete. The observer
				// is told first, then the local "Values" and "Labels" entries and the table row are removed at the same
				// selected index.
				if (_observer != null && _observer.canDelete())
				{
					_observer.deleteCurrent();
					// Both parallel lists lose the entry at the selected row before the table row
					// is removed, while the selection still points at that row.
					List<String> lblValues = (List<String>) _data.get(getContainerIndex()).get("Values");
					lblValues.remove(_bookmarks.getSelectedRow());
					((List<String>) _data.get(getContainerIndex()).get("Labels")).remove(_bookmarks.getSelectedRow());
					DefaultTableModel model = ((DefaultTableModel) _bookmarks.getModel());			
					model.removeRow(_bookmarks.getSelectedRow());
					// After a delete the first remaining row is selected, so the next delete or
					// rename acts on a row that exists. An empty table disables both buttons.
					if (_bookmarks.getRowCount() > 0)
					{
						_bookmarks.setRowSelectionInterval(0, 0);
						_btnDelete.setEnabled(true);
						_btnRename.setEnabled(true);
					}
					else
					{
						_btnDelete.setEnabled(false);
						_btnRename.setEnabled(false);
					}
				}
			}
			
		}));
		pnlButtons.add(_btnDelete);

		_btnClose = new JButton();
		_btnClose.setPreferredSize(new Dimension(85, 27));
		_btnClose.setText(Utils.localizeCaption("[btn.close]"));
		_btnClose.setToolTipText(Utils.localizeCaption("[tooltip.close]"));
		_btnClose.addActionListener(new SafeActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				BookmarkDialog.this.dispose();
			}
			
		}));
		
		this.addWindowListener(new WindowListener() {
			@Override
			public void windowOpened(WindowEvent e) {}
			
			@Override
			public void windowIconified(WindowEvent e) {}
			
			@Override
			public void windowDeiconified(WindowEvent e) {}
			
			@Override
			public void windowDeactivated(WindowEvent e) {}
			
			@Override
			public void windowClosing(WindowEvent e) {}
			
			@Override
			public void windowClosed(WindowEvent e) {
				// Both the close button's dispose and the window's close box end here, because the
				// dialog disposes on close; the console container's cursor is then reset to null.
				IMConsole.getContainer().setCursor(null);				
			}
			
			@Override
			public void windowActivated(WindowEvent e) {}
		});
		
		pnlButtons.add(_btnClose);
		{
			JPanel pnlMain = new JPanel();
			pnlMain.setBorder(new EmptyBorder(5,5,0,5));
			pnlMain.setLayout(new BorderLayout());
			getContentPane().add(pnlMain);
			{
				_splitPane = new JSplitPane();
				pnlMain.add(_splitPane);
				{
					JScrollPane scp1 = new JScrollPane();
					_splitPane.setLeftComponent(scp1);
					_containers = new JTable();
					_containers.setRowHeight(22);
					_containers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					_containers.getSelectionModel().addListSelectionListener(new ListSelectionListener(){

						@Override
						public void valueChanged(ListSelectionEvent e) {
							// Every selection change in the containers table rebuilds the right
							// table, including the one setData makes.
							setBookmarkData();							
						}
						
					});
					// Container names are read-only, because NoEditCellEditor refuses every edit.
					_containers.setDefaultEditor(Object.class, new NoEditCellEditor(new JTextField()));
					scp1.setViewportView(_containers);
				}
				{
					JScrollPane scp2 = new JScrollPane();
					_splitPane.setRightComponent(scp2);
					_bookmarks = new JTable();
					_bookmarks.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					_bookmarks.setRowHeight(22);
					// Bookmark labels are edited through BookMarkCellEditor, which asks the
					// observer before a rename is kept.
					_bookmarks.setDefaultEditor(Object.class, new SafeTableCellEditor(new BookMarkCellEditor(new JTextField())));
					scp2.setViewportView(_bookmarks);
				}
				
				_splitPane.setDividerLocation(230);
			}
			
			
		}
	}
	
	/**
	 * Stores the list and observer, builds a one-column model of container names and selects the
	 * first row, which in turn fills the bookmark table. With an empty list nothing is selected
	 * and the bookmark table keeps its previous model. It must run before any container is
	 * selected, since the selection handler reads the stored list.
	 */
	public void setData(List<Map<String, Object>> list, SNComponentObserver obs)
	{
		_data = list;
		_observer = obs;
		List<String> lst = new ArrayList<String>();
		for (Map<String, Object> map: list)
		{
			lst.add((String) map.get("Name"));
		}
		Object[][] rows = new Object[lst.size()][1];
		int i = 0;
		for (String str: lst)
		{
			rows[i++][0] = str;
		}
		String[] columns = new String[1];
		columns[0] = Utils.localizeCaption("[lbl.containers]");
		_containers.setModel(new DefaultTableModel(rows, columns));
		
		if (lst.size() > 0)
		{	
			_containers.setRowSelectionInterval(0, 0);
		}
	}
	
	/**
	 * Does nothing without a container selection. Otherwise it shows the selected container's
	 * labels and selects the first one with delete and rename enabled, or disables both when there
	 * are no labels.
	 */
	private void setBookmarkData() {
		if (_containers.getSelectedRow() >= 0)
		{
			List<String> lblValues = (List<String>) _data.get(_containers.getSelectedRow()).get("Labels");
			Object[][] rows = new Object[lblValues.size()][1];
			int i = 0;
			for (String str: lblValues)
			{
				rows[i++][0] = str;
			}
			String[] columns = new String[1];
			columns[0] = Utils.localizeCaption("[lbl.savedreports]");
			_bookmarks.setModel(new DefaultTableModel(rows, columns));			
			if (lblValues.size() > 0)
			{
				_bookmarks.setRowSelectionInterval(0, 0);
				_btnDelete.setEnabled(true);
				_btnRename.setEnabled(true);
			}
			else
			{
				_btnDelete.setEnabled(false);
				_btnRename.setEnabled(false);
			}
		}
	}
	
	/**
	 * Returns the label text in the selected bookmark row, or null when no row is selected.
	 */
	public String getCurrent()
	{
		if (_bookmarks.getSelectedRow() >= 0)
		{
			return (String) _bookmarks.getValueAt(_bookmarks.getSelectedRow(), 0);
		}
		return null;
	}
	
	/**
	 * Returns the selected container row, or -1 when no row is selected.
	 */
	public int getContainerIndex()
	{
		if (_containers.getSelectedRow() >= 0)
		{
			return _containers.getSelectedRow();
		}
		return -1;
	}
		
	/**
	 * Editor for bookmark labels that records the stored value behind the edited label and hands
	 * the old and new text to the observer before the edit is committed.
	 */
	class BookMarkCellEditor extends DefaultCellEditor
	{
		private static final long serialVersionUID = -8057380823946116958L;
		/**
		 * The "Values" entry for the label being edited; it is set when editing starts and
		 * compared with the typed text when editing stops.
		 */
		private String _valuePreEdit;
		private Component _c;
		public BookMarkCellEditor(JTextField textField) {
			super(textField);
			textField.addKeyListener(new SafeKeyListener(new KeyListener(){

				@Override
				public void keyPressed(KeyEvent e) {					
					// Escape abandons the edit, leaving the label and both lists unchanged.
					if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
					{
						cancelCellEditing();
					}
				}
				@Override
				public void keyReleased(KeyEvent e) {}
				@Override
				public void keyTyped(KeyEvent e) {}
			
			}));
		}
		
		@Override
		public boolean stopCellEditing() {
			String val = (String) getCellEditorValue();			
			// The comparison is case sensitive, so a change in case alone also goes through the
			// observer.
			if (_valuePreEdit != null && val != null && !_valuePreEdit.equals(val))
			{			
				// When the observer accepts, the typed text replaces the entry at the selected row
				// in both "Values" and "Labels", so label and value become the same string. A
				// refusal or a null observer cancels the edit and returns false, and the table
				// keeps its old text.
				if (_observer != null && _observer.renameCurrentValue(_valuePreEdit, val))
				{
					Map<String, Object> m = _data.get(getContainerIndex());
					List<String> lblValues = (List<String>) m.get("Values");
					List<String> lblLabels = (List<String>) m.get("Labels");
					lblValues.remove(_bookmarks.getSelectedRow());
					lblValues.add(_bookmarks.getSelectedRow(), val);
					lblLabels.remove(_bookmarks.getSelectedRow());
					lblLabels.add(_bookmarks.getSelectedRow(), val);
					return super.stopCellEditing();
				}
				else
				{ 
					cancelCellEditing();
					return false;
				}
			}
			// Unchanged text, or a null on either side, commits without asking the observer.
			return super.stopCellEditing();
		}
		
		/**
		 * Finds the edited label's position in "Labels" and takes the "Values" entry at that index
		 * as the pre-edit value. For example, Labels ["Q1"] and Values ["q1-report"] give
		 * "q1-report"; with duplicate labels the first match wins. The text is then selected so
		 * typing replaces it.
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{					
			Map<String, Object> m = _data.get(getContainerIndex());
			List<String> lblLabels = (List<String>) m.get("Labels");
			List<String> lblValues = (List<String>) m.get("Values");
			_valuePreEdit = lblValues.get(lblLabels.indexOf(value));
			_c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
			((JTextField) _c).selectAll();
			return _c;
		}
		
	}
	
	class NoEditCellEditor extends DefaultCellEditor{
		private static final long serialVersionUID = 1L;

		public NoEditCellEditor(JTextField textField) {
			super(textField);
		}
		
		/**
		 * Returns false for every request, so no container cell ever enters edit mode.
		 */
		public boolean isCellEditable(EventObject e)
		{
			return false;
		}		
	}
}
