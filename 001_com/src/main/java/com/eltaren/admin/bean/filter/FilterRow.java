/*
 * A Swing panel for one filter condition, made of a field combo box, an option combo box, a negate
 * check box, a value editor and add/remove buttons that call back into the parent FilterBuilder.
 * Choosing a field runs _cbFieldsLIstener, which refills the options list. Choosing an option runs
 * _cbOptionsLIstener, which asks the FilterRowValuesFactory for a FilterValue and mounts its
 * component in _value. getValue reads the choices back as a Name/Option/Value/Negate map. To
 * restore a saved condition, call setField, then setOption, then setValue, because each step's
 * listener builds what the next step needs.
 */
package com.eltaren.admin.bean.filter;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AACheckBox;
import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.ColorUtils;
import com.eltaren.admin.util.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class FilterRow extends AAPanel
{
	private static final long	serialVersionUID	= 4905681030011954089L;

	private static final int		COMP_WIDTH			= 162;
	private static final Dimension	COMP_DIMENSION		= new Dimension(COMP_WIDTH, 22);
	
	/**
	 * Blank entry kept at index 0 of the option combo.
	 */
	protected static final String	NONE				= "";

	private AAPanel					_field				= new AAPanel();
	private AAPanel					_option				= new AAPanel();
	private AAPanel					_value;

	private AAPanel					_addDelete			= new AAPanel();
	private AAButton				_btnDelete			= new AAButton();
	private AAButton				_btnAdd				= new AAButton();

	private String					_currentField;
	private AAComboBox				_cbFields;
	private AAComboBox				_cbOptions;

	private AACheckBox				_chkNot;

	private int						_index;

	/**
	 * Field name to a map holding "Label" (display text) and "Options"; "Options" maps each option
	 * key to a map with its own "Label".
	 */
	private Map<String, Map<String, Object>>	_fillData;

	private FilterBuilder						_parent;

	private FilterValue							_filterValue;
	
	private FilterRowValuesFactory				_factory;

	/**
	 * "<field>_<option>" of the editor last built, so a repeated option event does not rebuild it;
	 * null forces a rebuild.
	 */
	private String								_lastKey;

	public FilterRow(FilterBuilder dialog, FilterRowValuesFactory factory, Map<String, Map<String, Object>> fillData, int index)
	{
		initialise();
		_parent = dialog;
		_factory = factory;
		_fillData = fillData;
		_index = index;
		_cbFields.addItem("");
		// tmpFieldNames mirrors the combo items by field name, with index 0 the blank entry, so
		// labels are ordered by field key rather than by label. For example, with keys "b" then
		// "a": "b" passes "" and lands at index 1, then "a" stops at "b" and is inserted at index
		// 1, giving "", a, b.
		List<String> tmpFieldNames = new ArrayList<String>();
		tmpFieldNames.add("");
		for (String fieldName : _fillData.keySet())
		{
			String label = _fillData.get(fieldName).get("Label").toString();
			int j = 0;
			for (j = 0; j < _cbFields.getItemCount(); j++)
			{
				int comparison = fieldName.compareTo(tmpFieldNames.get(j));
				if (comparison > 0)
				{
					continue;
				}
				break; // I've reached my spot
			}
			_cbFields.insertItemAt(label, j);
			tmpFieldNames.add(j, fieldName);
		}
		// Listeners are attached only after filling, so the insertions above do not trigger them;
		// selecting index 0 then runs the field listener, which leaves the option combo holding
		// only NONE.
		_cbFields.addActionListener(_cbFieldsLIstener);
		_cbOptions.addActionListener(_cbOptionsLIstener);
		_cbFields.setSelectedIndex(0);
		
		_btnDelete.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				_parent.removeRow(FilterRow.this);
			}
		});
		
		_btnAdd.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				_parent.addRow(FilterRow.this.getIndex() + 1);
			}
		});
		
		// Mirrors the builder's enabled state; this also enables the delete button, which
		// initialise leaves disabled.
		setEnabled(dialog.isEnabled());
	}
	
	protected int getIndex()
	{
		return _index;
	}

	protected AAPanel getValuePanel()
	{
		return _value;
	}
	
	private void initialise()
	{
		this.setBorder(new CompoundBorder(new EmptyBorder(2, 2, 2, 22), new LineBorder(ColorUtils.getColor("lightgray"), 1)));
		this.setLayout(new BorderLayout());

		AAPanel pnlLeft = new AAPanel();
		pnlLeft.setLayout(new BorderLayout());

		JPanel pnlLabels = new JPanel();
		pnlLeft.add(pnlLabels, BorderLayout.EAST);
		FlowLayout flLabelAndOption = new FlowLayout();
		flLabelAndOption.setVgap(7);
		FlowLayout flCombos = new FlowLayout();
		flCombos.setVgap(7);

		_field.setLayout(flCombos);
		pnlLabels.add(_field);
		_cbFields = new AAComboBox();
		_cbFields.setPreferredSize(COMP_DIMENSION);

		_field.add(_cbFields);
		_option.setLayout(flLabelAndOption);
		pnlLabels.add(_option);

		_cbOptions = new AAComboBox();
		_cbOptions.setPreferredSize(COMP_DIMENSION);

		_option.add(_cbOptions);

		JPanel pnlCheckBox = new JPanel();
		pnlLeft.add(pnlCheckBox);

		_chkNot = new AACheckBox();
		_chkNot.setBorder(new EmptyBorder(10, 0, 0, 0));
		_chkNot.setText(Utils.localizeCaption("[lbl.negate]"));
		pnlCheckBox.add(_chkNot);

		this.add(pnlLeft, BorderLayout.WEST);

		FlowLayout flValueAndControl = new FlowLayout();
		flValueAndControl.setVgap(7);

		_value = new AAPanel();

		_value.setLayout(flValueAndControl);

		this.add(_value, BorderLayout.CENTER);

		FlowLayout flDeleteAndAdd = new FlowLayout();
		flDeleteAndAdd.setVgap(4);
		flDeleteAndAdd.setHgap(8);
		_addDelete.setLayout(flDeleteAndAdd);
		this.add(_addDelete, BorderLayout.EAST);

		_btnAdd.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/navigate_plus.png"));
		_btnAdd.setPreferredSize(new Dimension(28, 28));
		_btnAdd.setRolloverEnabled(true);
		_addDelete.add(_btnAdd);

		_btnDelete.setIcon(IMConsole.getResourceFacade().getIcon("Icons/16x16/navigate_minus.png"));
		_btnDelete.setPreferredSize(new Dimension(28, 28));
		_btnDelete.setRolloverEnabled(true);
		// Starts disabled; setEnabled, setDeleteButtonEnabled and both combo listeners can turn it
		// on.
		_btnDelete.setEnabled(false);
		_addDelete.add(_btnDelete);
	}

	/**
	 * Returns null while the row is incomplete: an Advanced field needs only a non-empty value,
	 * while other fields also need a field and an option chosen. Advanced is tested first because
	 * that branch empties the option combo, so there is no option to read and the map gets no
	 * Option key. Negate is "true" or "false".
	 */
	public Map<String, String> getValue()
	{
		String option = null;
		if ((!_cbFields.getSelectedItem().equals("")) && getFieldFromLabel((String)_cbFields.getSelectedItem()).equals("Advanced"))
		{
			if ((_filterValue == null) || (_filterValue.getValue() == null) || (_filterValue.getValue().equals("")))
				return null;
		}
		else if ((_cbFields.getSelectedItem().equals("")) || (_cbOptions.getSelectedItem().equals("")) || (_filterValue == null)
				|| (_filterValue.getValue() == null) || (_filterValue.getValue().equals("")))
			return null;
		else
		{
			option = getOption();
		}
		Map<String, String> ret = new HashMap<String, String>();
		ret.put("Name", getField());
		if (option != null)
			ret.put("Option", option);
		ret.put("Value", _filterValue.getValue());
		ret.put("Negate", Boolean.valueOf(_chkNot.isSelected()).toString());
		return ret;
	}

	/**
	 * Uses the map's toString, so the key order is whatever HashMap yields.
	 */
	public String getValueAsString()
	{
		if (getValue() != null)
			return getValue().toString();
		return null;
	}

	public String getField()
	{
		return getFieldFromLabel(_cbFields.getSelectedItem().toString());
	}

	public String getOption()
	{
		return getOptionFromLabel(_cbOptions.getSelectedItem().toString());
	}

	public void setDeleteButtonEnabled(boolean enabled)
	{
		_btnDelete.setEnabled(enabled);
	}

	/**
	 * Selecting the label fires the field listener, which refills the option combo, so call this
	 * before setOption.
	 */
	public void setField(String field)
	{
		_cbFields.setSelectedItem(getFieldLabel(field));
	}

	public void setOption(String field, String option)
	{
		_cbOptions.setSelectedItem(getOptionLabel(field, option));
	}

	/**
	 * Needs the editor built by an earlier setOption, or by setField for Advanced; _filterValue is
	 * null until then.
	 */
	public void setValue(String value)
	{
		_filterValue.setValue(value);
	}

	/**
	 * Any non-null string other than "false" in any case selects the box, for example "TRUE" or
	 * "yes"; null clears it.
	 */
	public void setNegate(String negate)
	{
		if ((negate != null) && !negate.equalsIgnoreCase("false"))
			_chkNot.setSelected(true);
		else
			_chkNot.setSelected(false);
	}

	/**
	 * Linear search by label. With duplicate labels the first in key-set order wins, and an
	 * unknown label gives null.
	 */
	private String getFieldFromLabel(String label)
	{
		for (String field : _fillData.keySet())
		{
			if (label.equals(_fillData.get(field).get("Label")))
				return field;
		}
		return null;
	}

	private String getFieldLabel(String field)
	{
		for (String fieldName : _fillData.keySet())
		{
			if (fieldName.equals(field))
				return _fillData.get(fieldName).get("Label").toString();
		}
		return null;
	}

	private String getOptionLabel(String field, String option)
	{
		Map<String, Map<String, String>> options = (Map<String, Map<String, String>>)_fillData.get(field).get("Options");

		for (String opt : options.keySet())
		{
			if (opt.equals(option))
				return options.get(opt).get("Label").toString();
		}
		return null;
	}

	/**
	 * Searches only the options of the field currently selected in _cbFields, whatever label is
	 * passed; the blank NONE entry normally matches nothing and yields null.
	 */
	private String getOptionFromLabel(String label)
	{
		Map<String, Map<String, String>> options = (Map<String, Map<String, String>>)_fillData.get(
				getFieldFromLabel(_cbFields.getSelectedItem().toString())).get("Options");

		for (String opt : options.keySet())
		{
			if (options.get(opt).get("Label").toString().equals(label))
				return opt;
		}
		return null;
	}

	/**
	 * Labels come back in key-set order; the field listener sorts them.
	 */
	private List<String> getOptionLabelsFromField(String field)
	{
		List<String> options = new ArrayList<String>();

		Map<String, Map<String, String>> tmpOpts = (Map<String, Map<String, String>>)_fillData.get(field).get("Options");
		for (String opt : tmpOpts.keySet())
		{
			options.add(tmpOpts.get(opt).get("Label").toString());
		}
		return options;
	}
	
	public void setIndex(int index)
	{
		this._index = index;
	}

	/**
	 * Rebuilds the value editor for the current field and option, then reapplies the row's enabled
	 * state to it.
	 */
	private ActionListener	_cbOptionsLIstener	= new ActionListener()
												{
													public void actionPerformed(ActionEvent ev)
													{
														// With the blank field selected no editor is built,
														// but the enabling below still runs.
														if (_currentField != null)
														{

															String option = getOptionFromLabel(_cbOptions.getSelectedItem().toString());
															String key = _currentField + "_" + option;
															if (key.equals(_lastKey))
															{
																// Same field and option as last time: nothing to rebuild
																return;
															}

															_lastKey = key;
															// _value stays hidden while it is emptied and
															// refilled, and is shown again at the end.
															_value.setVisible(false);
															_value.removeAll();
															
															// The old FilterValue is handed to the factory
															// together with the field and option; option is null
															// for NONE. A null result leaves _value empty.
															_filterValue = _factory.createComponent(_filterValue, _currentField, option);
															if(_filterValue != null)
															{
																// Zero or less, which is the FilterValue default,
																// falls back to 280 pixels.
																int width = _filterValue.getPreferredWidth();
																if(width <= 0)
																	width = 280;
																Component valueComp = _filterValue.getComponent();
																valueComp.setEnabled(_cbFields.isEnabled());
																
																// The wrapper fixes the editor at 27 pixels high
																// with 5 pixels of top padding.
																JPanel pnl = new JPanel();
																pnl.setLayout(new BorderLayout());
																pnl.add(valueComp, BorderLayout.CENTER);
																pnl.setPreferredSize(new Dimension(width, 27));
																pnl.setBorder(new EmptyBorder(5, 0, 0, 0));
																_value.add(pnl);
															}
														}

														// Enabling reaches the direct children of _value and
														// one level inside any JPanel, which covers the
														// wrapper added above.
														_btnDelete.setEnabled(FilterRow.this.isEnabled());
														for (Component comp : _value.getComponents())
														{
															comp.setEnabled(FilterRow.this.isEnabled());
															if(comp instanceof JPanel)
															{
																Component[] inner = ((JPanel)comp).getComponents();
																for (Component innerComp : inner)
																{
																	innerComp.setEnabled(FilterRow.this.isEnabled());
																}
															}
														}
														_value.setVisible(true);
													}
												};

	private ActionListener	_cbFieldsLIstener	= new ActionListener()
												{

													public void actionPerformed(ActionEvent arg0)
													{

														// The option listener is detached so removeAllItems
														// and addItem below do not rebuild the editor
														// mid-refill. It is reattached only for ordinary
														// fields, and removing before adding keeps at most
														// one registration.
														_cbOptions.removeActionListener(_cbOptionsLIstener);
														// Clearing _lastKey makes the next option event
														// rebuild the editor even if its key matches the
														// previous one.
														_lastKey = null;
														if (_cbFields.getSelectedIndex() == 0)
														{
															_currentField = null;
															_cbOptions.removeAllItems();
															_cbOptions.addItem(NONE);
														}
														else
														{
															_currentField = getFieldFromLabel(_cbFields.getSelectedItem().toString());

															_cbOptions.removeAllItems();

															// Advanced has no options: the option combo is left
															// empty and hidden, and the factory is called with a
															// null option.
															if (_currentField.equals("Advanced"))
															{
																_value.setVisible(false);
																_value.removeAll();
																_cbOptions.setVisible(false);
																_filterValue = _factory.createComponent(_filterValue, _currentField, null);
																if(_filterValue != null)
																{
																	// Widened to 580 pixels while keeping the editor's
																	// own preferred height.
																	_filterValue.getComponent().setPreferredSize(
																		new Dimension(580, _filterValue.getComponent().getPreferredSize().height));
																	_value.add(_filterValue.getComponent());
																	_value.setBorder(new EmptyBorder(4, 0, 0, 0));
																}
																
																Component[] comps = _value.getComponents();
																for (Component comp : comps)
																{
																	comp.setEnabled(FilterRow.this.isEnabled());
																}																
																_value.setVisible(true);
																_btnDelete.setEnabled(FilterRow.this.isEnabled());

															}
															else
															{
																_cbOptions.addItem(NONE);
																List<String> opts = getOptionLabelsFromField(_currentField);
																// Labels are sorted alphabetically after the leading
																// NONE.
																Collections.sort(opts);
																for (String opt : opts)
																{
																	_cbOptions.addItem(opt);
																}
																_cbOptions.addActionListener(_cbOptionsLIstener);
																// Selecting NONE fires the reattached listener,
																// which builds the editor for option null because
																// _lastKey was cleared.
																_cbOptions.setSelectedIndex(0);
																_cbOptions.setVisible(true);
															}
														}
													}
												};

	/**
	 * Does not call the superclass; the state is spread over the buttons, combos and check box,
	 * and isEnabled reads it back from _cbFields. The value editor is not touched here; the combo
	 * listeners apply the state to it when they run.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		_btnDelete.setEnabled(enabled);
		_btnAdd.setEnabled(enabled);
		
		_cbFields.setEnabled(enabled);
		
		_cbOptions.setEnabled(enabled);
		
		_chkNot.setEnabled(enabled);
	}
	
	@Override
	public boolean isEnabled()
	{
		return _cbFields.isEnabled();
	}
}
