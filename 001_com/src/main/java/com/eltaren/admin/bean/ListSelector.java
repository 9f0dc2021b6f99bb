/*
 * Builds a name-picking panel: a single-selection list of existing names above a name field with
 * OK and Cancel buttons. Choosing a list entry copies it into the field and gives OK the overwrite
 * caption. Typing strips slashes unless they are allowed, and enables OK only for non-empty text.
 * OK then shows the overwrite or OK caption depending on whether the text matches a list entry.
 * Callers attach their own button listeners and read the result with getValue.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.util.Utils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ListSelector extends JPanel
{
	private static final long serialVersionUID = -8313173367001963668L;
	private JLabel _nameLabel;
	private JPanel _lstPanel;
	private JPanel _namePanel;
	private JList _list;
	private JTextField _txtName;
	private JButton _btnOk;
	private JButton _btnCancel;
	/**
	 * Stays false unless the list constructor sets it, so the no-argument constructor strips
	 * slashes.
	 */
	private boolean _allowSlashes;

	public ListSelector()
	{
		this.setPreferredSize(new java.awt.Dimension(350, 300));
		this.setLayout(new BorderLayout());
		
		{
			_lstPanel = new JPanel();
			_lstPanel.setLayout(new BorderLayout());
			this.add(_lstPanel, BorderLayout.CENTER);
			{
				JScrollPane scrollPane = new JScrollPane();
				_lstPanel.add(scrollPane);
				{
					_list = new JList();
					scrollPane.setViewportView(_list);
					_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					_list.addListSelectionListener(new ListSelectionListener(){
						public void valueChanged(ListSelectionEvent evt) {
							// Skips events with index -1, which fire when the selection is
							// cleared.
							if (_list.getSelectedIndex() >= 0)
							{
								_txtName.setText(_list.getSelectedValue().toString());
								_btnOk.setText(Utils.localizeCaption("[btn.overwrite]"));
								_btnOk.setEnabled(true);
							}
						}
					});
				}
			}
		}
		
		
		{
			_namePanel = new JPanel();
			_namePanel.setLayout(new BorderLayout());
			this.add(_namePanel, BorderLayout.SOUTH);
			{
				JPanel panel = new JPanel();
				panel.setLayout(new BorderLayout());
				_namePanel.add(panel);
				
				{
					JPanel lblPanel = new JPanel();
					lblPanel.setBorder(new EmptyBorder(0,6,0,0));
					lblPanel.setLayout(new BorderLayout());
					panel.add(lblPanel, BorderLayout.WEST);
					
					{
						_nameLabel = new AALabel();
						lblPanel.add(_nameLabel);
						_nameLabel.setText(Utils.localizeCaption("[lbl.name]"));
					}
				}

				{
					
					JPanel txtPanel = new JPanel();
					txtPanel.setBorder(new EmptyBorder(5,5,5,6));
					txtPanel.setLayout(new BorderLayout());
					panel.add(txtPanel);
					
					_txtName = new JTextField();
					txtPanel.add(_txtName);
					_txtName.setPreferredSize(new Dimension(300,22));
					_txtName.addKeyListener(new KeyListener() {

						@Override
						public void keyPressed(KeyEvent event) {
						}

						@Override
						public void keyReleased(KeyEvent event) {
							if (!_allowSlashes && event.getKeyChar() == '/')
							{
								_txtName.removeKeyListener(this);
								String filtered = _txtName.getText().replaceAll("/", "");
								// The key is handled on release, so the slash is already in the
								// text. Example: "ab/cd" with caret 3 filters to "abcd"; 3 < 4, so
								// the caret moves back to 2, between b and c. For "ab/" with caret
								// 3 the filtered length is 2, so the caret is left where setText
								// put it.
								int caretPosition = _txtName.getCaretPosition();
								_txtName.setText(filtered);

								if (caretPosition < _txtName.getText().length())
								{
									if (caretPosition > 0)
										caretPosition--;
									_txtName.setCaretPosition(caretPosition);
								}
								_txtName.addKeyListener(this);
							}
						
							//If there is text, enable saving
							if (_txtName.getText() != null && !_txtName.getText().equals(""))
							{
								_btnOk.setEnabled(true);
								
								//Check for entry in list to see if this is an overwrite save
								boolean match = false;
								// Uses equals, so only an exact, case-sensitive match counts as an
								// overwrite.
								for (int i = 0 ; i < _list.getModel().getSize(); i++)
								{
									Object entry = _list.getModel().getElementAt(i);
									if (entry.equals(_txtName.getText()))
										match = true;
								}
								
								if (match)
									_btnOk.setText(Utils.localizeCaption("[btn.overwrite]"));
								else
									_btnOk.setText(Utils.localizeCaption("[btn.ok]"));
							} else
							{
								// Emptying the field disables OK but leaves its caption unchanged.
								_btnOk.setEnabled(false);
							}
						}

						@Override
						public void keyTyped(KeyEvent event) {
						}
					});
				}
			}
			{
				JPanel buttonPanel = new JPanel();
				FlowLayout btnLayout = new FlowLayout();
				btnLayout.setAlignment(FlowLayout.TRAILING);
				buttonPanel.setLayout(btnLayout);
				_namePanel.add(buttonPanel, BorderLayout.SOUTH);
				{
					_btnOk = new JButton();
					// OK starts disabled until a name is typed, selected or passed to the list
					// constructor.
					_btnOk.setEnabled(false);
					_btnOk.setText(Utils.localizeCaption("[btn.ok]"));
					_btnOk.setPreferredSize(new java.awt.Dimension(91, 23));
					buttonPanel.add(_btnOk);
				}
				{
					_btnCancel = new JButton();
					_btnCancel.setText(Utils.localizeCaption("[btn.cancel]"));
					_btnCancel.setPreferredSize(new java.awt.Dimension(91, 23));
					buttonPanel.add(_btnCancel);
				}
			}
		}
	
	}
	
	/**
	 * Unlike the no-argument constructor, these only call the JPanel constructor and build no
	 * list, field or buttons.
	 */
	public ListSelector(LayoutManager manager) {
		super(manager);
	}

	public ListSelector(boolean doubleBuffered) {
		super(doubleBuffered);
	}

	public ListSelector(LayoutManager manager, boolean doubleBuffered) {
		super(manager, doubleBuffered);
	}
	
	public ListSelector(List<String> list, String inName, boolean allowSlashes)
	{
		this();
		_allowSlashes = allowSlashes;
		// toArray copies the names, so later changes to the given list do not show here.
		_list.setListData(list.toArray());
		_txtName.setText(inName);

		// A non-empty initial name enables OK at once. The caption stays OK even when the name is
		// in the list, until a key is released or an entry is selected.
		if (inName != null && !inName.equals(""))
			_btnOk.setEnabled(true);

	}

	public void addOkButtonListener(ActionListener listener)
	{
		_btnOk.addActionListener(listener);
	}
	
	public void addCancelButtonListener(ActionListener listener)
	{
		_btnCancel.addActionListener(listener);
	}
	
	public String getValue()
	{
		return _txtName.getText();
	}

	public JButton getOkButton() {
		return _btnOk;
	}
}
