/*
 * Dual-list selector that maps between values and their labels. refillInstance builds the possible
 * items plus lookups from label to value and from lower-cased value to label. It must run before
 * setValue, commitJComponent, dirty or getValue, which use those lookups. setValue parses the
 * stored selection, drops values not on offer, and shows the matching labels. commitJComponent
 * maps the displayed labels back into _values. getValue joins the displayed values with the
 * separator. A published message refills the items and then repopulates the component.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.MultiSelector;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNMultiSelector;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JTable;

/**
 * Handles a dual-list whereby multiple items can be selected from a set of possible values.
 *
 */
public class MultiSelectionDescriptor extends SNComponentWithFill {

    /**
     * Integer.MAX_VALUE when the key is absent. It caps the tokens parsed from a String in
     * setValue and is passed to the selector; List input is not capped here.
     */
    private int _maximumSelectedItems;
    private boolean _canFilter;
    private List<String> _values = new ArrayList<String>();
    private Map<String, String> _labelToValue;
    private Map<String, String> _valueToLabel;
    /**
     * Used as the delimiter set in setValue and as the joiner in getValue. StringTokenizer treats
     * each character as a delimiter and skips empty tokens.
     */
    private String _valueSeparator = "\n";
    private int _numRows;
    private List<String> _availableValues;

    public MultiSelectionDescriptor(SNLayout sNLayout, SNTab sNTab, SNContainer parent, Map<String, Object> data) {
        super(sNLayout, sNTab, parent, data);
        String num = (String) data.get("MaximumSelectedItems");
        if (num == null) {
            _maximumSelectedItems = Integer.MAX_VALUE;
        } else {
            // A non-numeric entry makes parseInt throw a NumberFormatException from the
            // constructor.
            _maximumSelectedItems = Integer.parseInt(num);
        }
        if (data.containsKey("CanFilter")) {
            _canFilter = Boolean.parseBoolean((String) data.get("CanFilter"));
        } else {
            _canFilter = false;
        }
        if (data.containsKey("ValueSeparator")) {
            _valueSeparator = get(data, "ValueSeparator");
        }
        if (data.containsKey("NumRows")) {
            // Unlike the other entries, NumRows must be held as a Long; the visible row count
            // defaults to 4.
            _numRows = ((Long) data.get("NumRows")).intValue();
        } else {
            _numRows = 4;
        }
    }

    @Override
    protected SNBean getSNBean() {
        SNMultiSelector result = new SNMultiSelector(this, _canFilter,_numRows);
        MultiSelector multiSelector = (MultiSelector) result.getBean();
        multiSelector.setEmpty();
        multiSelector.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        return result;
    }

    @Override
    public boolean commitJComponent() {
        // Each displayed label is turned back into its value; a label with no mapping adds null.
        List<String> labels = ((MultiSelector) getComponent()).getDisplayedColumns();
        _values.clear();
        for (String label : labels) {
            _values.add(_labelToValue.get(label));
        }
        return true;
    }

    @Override
    public boolean dirty() {
        if (_values == null) {
            return false;
        }
        List<String> labels = ((MultiSelector) getComponent()).getDisplayedColumns();
        if (labels == null) {
            return false;
        }
        // The result depends on order and ignores case. With stored values [a, b], labels mapping
        // to [B, A] count as dirty, while [A, B] do not.
        if (labels.size() != _values.size()) {
            return true;
        }
        for (int i = 0; i < _values.size(); i++) {
            if (!_values.get(i).toLowerCase().equals(_labelToValue.get(labels.get(i)).toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private List<String> getValuesFromLabels(List<String> labels) {
        List<String> values = new ArrayList<String>();
        for (String label : labels) {
            values.add(_labelToValue.get(label));
        }
        return values;
    }

    @Override
    public Object getValue() {
        List<String> currentLabels = ((MultiSelector) getComponent()).getDisplayedColumns();
        String result = "";
        List<String> values = getValuesFromLabels(currentLabels);
        // Values [x, y, z] with the default separator give "x\ny\nz"; no values gives "".
        for (int i=0; i<values.size()-1; i++) {
            result += values.get(i) + _valueSeparator;
        }
        if ( values.size()>0 )
            result += values.get(values.size()-1);
        return result;
    }

    @Override
    public void refillInstance(Object data) {
        List<Map> allPossibleValues;
        List<String> allPossibleLabels = null;
        _availableValues = new ArrayList<String>();
        _labelToValue = new HashMap<String, String>();
        _valueToLabel = new HashMap<String, String>();
        // A null or empty list falls back to the inherited _defaultFillValues, or to no items, and
        // each label doubles as its own value.
        if (data == null || ((List) data).isEmpty()) {
            allPossibleLabels = _defaultFillValues;
            if ( allPossibleLabels == null ) {
                allPossibleLabels = new ArrayList<String>();
            }
            for (String label : allPossibleLabels) {
                _availableValues.add(label.toLowerCase());
                _labelToValue.put(label, label);
                _valueToLabel.put(label.toLowerCase(), label);
            }
        } else {
            // The first element decides the format of the whole list: maps with Label and Name
            // entries, or plain strings.
            if (((List) data).get(0) instanceof Map) {
                allPossibleValues = (List<Map>) data;
                allPossibleLabels = new ArrayList<String>();
                for (Map m : allPossibleValues) {
                    ((List) allPossibleLabels).add(m.get("Label"));
                    // The lookup keys are lower-cased, but _labelToValue keeps the Name as given,
                    // so committed values keep their original case.
                    _availableValues.add(((String) m.get("Name")).toLowerCase());
                    ((Map) _labelToValue).put(m.get("Label"), m.get("Name"));
                    ((Map) _valueToLabel).put(((String) m.get("Name")).toLowerCase(), m.get("Label"));
                }
            } else {
                allPossibleLabels = (List<String>) data;
                for (String s : (List<String>) data) {
                    _availableValues.add(s.toLowerCase());
                }
                for (String s : allPossibleLabels) {
                    _labelToValue.put(s, s);
                    _valueToLabel.put(s.toLowerCase(), s);
                }
            }
        }
        ((MultiSelector) getComponent()).setAllPossibleValues(allPossibleLabels);
    }

    @Override
    public void setValue(Object data) {
        // Any earlier selection is discarded before the new one is read.
        _values.clear();
        if (data != null) {
            if (data instanceof List) {
                for (String s : (List<String>) data) {
                    _values.add(s);
                }
            } else if (data instanceof String) {
                String s = (String) data;
                StringTokenizer st = new StringTokenizer(s, _valueSeparator);
                int i = 0;
                // With the text "a\nb\nc" and a maximum of 2, the selection becomes [a, b]; each
                // token is trimmed.
                while (st.hasMoreTokens() && i < _maximumSelectedItems) {
                    _values.add(st.nextToken().trim());
                    i++;
                }
            } else {
                _values = new ArrayList<String>();
            }
        } else {
            _values = new ArrayList<String>();
        }

        List<String> removeList = new ArrayList<String>();
        List<String> labels = new ArrayList<String>();
        for (String s : _values) {
            // Matching ignores case, so "ABC" selects the item whose Name is "abc".
            if (_availableValues.contains(s.toLowerCase())) {
                labels.add(_valueToLabel.get(s.toLowerCase()));
            } else {
                removeList.add(s);
            }
        }
        // Unknown values are removed after the loop, since removing them inside the for-each over
        // _values would break the iteration.
        _values.removeAll(removeList);
        ((MultiSelector) getComponent()).setdata(labels, _maximumSelectedItems);
    }

    @Override
    protected void handleMessagePublished(String message) {
        // Refilling first rebuilds the possible items and lookups before populateMe runs.
        refill();
        populateMe();
    }
}
