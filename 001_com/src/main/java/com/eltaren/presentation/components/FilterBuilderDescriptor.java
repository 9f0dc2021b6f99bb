package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAComboBox;
import com.eltaren.admin.bean.filter.FilterBuilder;
import com.eltaren.admin.bean.filter.FilterRowValuesFactory;
import com.eltaren.admin.bean.filter.FilterValue;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNFilterBuilder;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * A filter built from rows of field, option, negate and value. "Fields" maps each field key to
 * {"Label", "Options": {option key: {"Label", "Component" (optional)}}, "Component" (optional)};
 * a Component is the component map of the value editor, which is a text field when absent. The
 * fill (Fill or FillValues) lists the saved filters' names; choosing one publishes its name.
 * "SaveFilter" is called with args + [name, filter] and "DeleteFilter" with args + [name], after
 * which the names are fetched again. The value is the filter: one {Name, Option, Value, Negate}
 * map per complete row.
 */
public class FilterBuilderDescriptor extends SNComponentWithFill implements FilterRowValuesFactory {

	private Map<String, Map<String, Object>> _fields;
	private String _saveFilterApi;
	private String _deleteFilterApi;
	private List<Map<String, String>> _populatedValue = new ArrayList<Map<String, String>>();
	private String _selectedFilter;
	private boolean _refilling;

	@SuppressWarnings("unchecked")
	public FilterBuilderDescriptor(SNLayout layout, SNTab tab, SNContainer parent, Map<String, Object> component) {
		super(layout, tab, parent, component);
		_fields = (Map<String, Map<String, Object>>) component.get("Fields");
		_saveFilterApi = get(component, "SaveFilter");
		_deleteFilterApi = get(component, "DeleteFilter");
	}

	@Override
	protected SNBean getSNBean() {
		SNFilterBuilder bean = new SNFilterBuilder(this);
		((FilterBuilder) bean.getBean()).setFields(_fields, this);
		bean.addComboActionListener(new SafeActionListener(e -> {
			Object name = ((AAComboBox) e.getSource()).getSelectedItem();
			_selectedFilter = name == null ? null : name.toString();
			if (_selectedFilter != null && !_refilling) {
				publish(_selectedFilter);
			}
		}));
		bean.addSaveButtonActionListener(new SafeActionListener(e -> {
			String name = JOptionPane.showInputDialog(getComponent(), Utils.localizeCaption("[lbl.name]"));
			if (name != null && !name.isEmpty()) {
				callAndRefill(_saveFilterApi, name, getValue());
			}
		}));
		bean.addDeleteButtonActionListener(new SafeActionListener(e -> {
			if (_selectedFilter != null) {
				callAndRefill(_deleteFilterApi, _selectedFilter);
			}
		}));
		return bean;
	}

	/**
	 * The value editor of a row: the option's Component, else the field's, else a text field.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public FilterValue createComponent(FilterValue current, String field, String option) {
		Map<String, Object> fieldData = _fields.get(field);
		Map<String, Object> spec = null;
		if (option != null && fieldData.get("Options") != null) {
			Map<String, Object> optionData = ((Map<String, Map<String, Object>>) fieldData.get("Options")).get(option);
			if (optionData != null) {
				spec = (Map<String, Object>) optionData.get("Component");
			}
		}
		if (spec == null) {
			spec = (Map<String, Object>) fieldData.get("Component");
		}
		if (spec == null) {
			spec = new HashMap<String, Object>();
			spec.put("Style", "Text");
			spec.put("Set", field);
		}
		SNComponent editor = SNComponentFactory.createComponentDescriptor(getLayout(), getTab(), null, spec);
		editor.getComponent();
		if (editor instanceof SNComponentWithFill) {
			((SNComponentWithFill) editor).refill();
		}
		return new FilterValue(editor) {
		};
	}

	/**
	 * The fill is the list of saved filter names.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void refillInstance(Object fillValues) {
		List<String> names = new ArrayList<String>();
		if (fillValues != null) {
			for (Object name : (List<Object>) fillValues) {
				names.add(name.toString());
			}
		}
		// Filling the combo selects its first name, which is not a choice to publish.
		_refilling = true;
		try {
			((FilterBuilder) getComponent()).setFilterNames(names);
		} finally {
			_refilling = false;
		}
	}

	@Override
	protected boolean commitJComponent() {
		_populatedValue = getValue();
		return true;
	}

	@Override
	protected boolean dirty() {
		return !getValue().equals(_populatedValue);
	}

	@Override
	public List<Map<String, String>> getValue() {
		return ((FilterBuilder) getComponent()).getValue();
	}

	/**
	 * The builder cannot show a given filter, so this only takes the shown one as the baseline.
	 */
	@Override
	public void setValue(Object value) {
		_populatedValue = getValue();
	}

	/**
	 * Calls the API off the Swing thread with args + the given values, then fetches the names again.
	 */
	private void callAndRefill(final String api, final Object... values) {
		if (api == null) {
			return;
		}
		JobQueue.pushJob(new QueuedJob() {
			public void execute() {
				List<Object> args = getArguments();
				for (Object value : values) {
					args.add(value);
				}
				PresentationBuilderFacade.getInstance().getObject(api, args);
				refill();
			}
		});
	}
}
