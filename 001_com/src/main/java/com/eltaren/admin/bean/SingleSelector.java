/*
 * A combo box, optionally preceded by a caption label, that reports selection changes to a
 * `SingleSelectorObserver`. Its single action listener compares each selection with the last
 * reported value in `_value`; a typed entry that is not in the list is reported as a rename before
 * the change. `disengageListener` and `reEngageListener` let callers change items or selection
 * without notifying the observer. The list-editing methods rebuild the combo model from the
 * current items.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.observer.SingleSelectorObserver;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class SingleSelector
extends AAPanel
{
	private static final long serialVersionUID = -2774123370604959962L;
	private SingleSelectorObserver _observer;
	private AAComboBox _combobox;
	/**
	 * Last value passed to the observer, used as the old name when a typed entry is reported as a
	 * rename.
	 */
	private String _value;
	private AALabel _label;
	private ActionListener _listener;
	
	public SingleSelector(boolean editable, String caption)
	{
		this(editable, caption, 0);
	}
	
	/**
	 * Forwards the listener to the combo box and label as well, so clicks on those child
	 * components also reach it.
	 */
	public synchronized void addMouseListener(MouseListener l)
	{
		super.addMouseListener(l);
		_combobox.addMouseListener(l);
		if (_label != null) {
			_label.addMouseListener(l);
		}
	}
	public SingleSelector(boolean editable, String caption, int preferredlabelwidth)
	{
		setLayout(new GridLayout());
		setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
		
		_combobox = new AAComboBox();
		_combobox.setMaximumRowCount(20);
		
		_combobox.setEditable(editable);
		_combobox.setFocusable(true);
		_combobox.setRequestFocusEnabled(true);
		
		_combobox.setMinimumSize(new Dimension(10, 10));
		_combobox.setPreferredSize(new Dimension(100, 24));
		
		_listener = new SafeActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// With no observer set, selections are not tracked and `_value` stays unchanged.
				if (_observer != null)
				{
					if (_combobox.getSelectedItem() == null)
					{
						_observer.selectionChanged(null);
						_value = null;
					}
					else
					{
						String str = _combobox.getSelectedItem().toString();
						
						// a typed value not in the list counts as a rename of the previous one
						if (Utils.getIndexfromCombo(str, _combobox) < 0) {
							_observer.selectionRenamed(_value, str);
						}
						_observer.selectionChanged(str);
						
						_value = str;
					}
				}
			}
		});
		reEngageListener();
		
		if ((caption != null) && (!caption.equals("")))
		{
			_label = new AALabel(caption);
			_label.setPreferredSize(calculateLabelWidth(preferredlabelwidth));
			_label.setBorder(new EmptyBorder(0, 13, 0, 0));
			
			JPanel panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
			panel.setBorder(new EmptyBorder(0, 0, 3, 0));
			panel.add(_label);
			panel.add(_combobox);
			
			add(panel);
		}
		else
		{
			add(_combobox);
		}
	}
	
	public void disengageListener()
	{
		_combobox.removeActionListener(_listener);
	}
	
	public void reEngageListener()
	{
		_combobox.addActionListener(_listener);
	}
	
	public void setObserver(SingleSelectorObserver observer)
	{
		_observer = observer;
	}
	
	/**
	 * Selects the first item equal to the value, or falls back to index 0; returns the text now
	 * selected, or null when the list is empty.
	 */
	public String setValue(String value)
	{
		for (int i = 0; i < _combobox.getItemCount(); i++)
		{
			if (_combobox.getItemAt(i).equals(value))
			{
				_combobox.setSelectedIndex(i);
				return _combobox.getSelectedItem().toString();
			}
		}
		if (_combobox.getItemCount() > 0)
		{
			_combobox.setSelectedIndex(0);
			return _combobox.getSelectedItem().toString();
		}
		return null;
	}
	
	public String getValue()
	{
		return (String)_combobox.getSelectedItem();
	}
	
	public void clearItems()
	{
		_combobox.removeAllItems();
	}
	
	public void setText(String text) {}
	
	/**
	 * Removes duplicates while keeping first occurrence order, then selects the first item; a null
	 * or empty list leaves the current items untouched.
	 */
	public void setItems(List<String> strings)
	{
		List<Object> uniq = new ArrayList<Object>();
		if ((strings != null) && (!strings.isEmpty()))
		{
			for (Iterator<String> iter = strings.iterator(); iter.hasNext();)
			{
				String str = iter.next();
				if (!uniq.contains(str)) {
					uniq.add(str);
				}
			}
			_combobox.setModel(new DefaultComboBoxModel<Object>(uniq.toArray()));
			_combobox.setSelectedIndex(0);
		}
	}
	
	public void addItem(String str)
	{
		_combobox.addItem(str);
	}
	
	public void setSelectedIndex(int index)
	{
		_combobox.setSelectedIndex(index);
	}
	
	public int getSelectedIndex()
	{
		return _combobox.getSelectedIndex();
	}
	
	/**
	 * Rebuilds the model without every item whose text equals the selected value.
	 */
	public void deleteCurrentItem()
	{
		String value = (String)_combobox.getSelectedItem();
		
		List<String> items = new ArrayList<String>();
		for (int j = 0; j < _combobox.getItemCount(); j++)
		{
			String other = _combobox.getItemAt(j).toString();
			if (!other.equals(value)) {
				items.add(other);
			}
		}
		_combobox.setModel(new DefaultComboBoxModel<Object>(items.toArray()));
	}
	
	/**
	 * Replaces every item whose text equals the old value, keeping positions, and then selects the
	 * new value.
	 */
	public void renameItem(String oldvalue, String newvalue)
	{
		List<String> items = new ArrayList<String>();
		for (int j = 0; j < _combobox.getItemCount(); j++)
		{
			String other = _combobox.getItemAt(j).toString();
			if (other.equals(oldvalue)) {
				items.add(newvalue);
			} else {
				items.add(other);
			}
		}
		_combobox.setModel(new DefaultComboBoxModel<Object>(items.toArray()));
		_combobox.setSelectedItem(newvalue);
	}
	
	public boolean isEmpty()
	{
		return _combobox.getItemCount() <= 0;
	}
	
	/**
	 * Only the combo box is enabled or disabled; the caption label and panel keep their state.
	 */
	public void setEnabled(boolean enabled)
	{
		_combobox.setEnabled(enabled);
	}
	
	public Component getCombobox()
	{
		return _combobox;
	}
}
