/*
 * Binds a single-value selector field to the form layout, filling it from the first get-API result
 * and refilling it whenever a message is published. The bean's action opens a ListItemSelector
 * built from the "Fill" API and the "ListType" setting, and writes the chosen item into the field.
 * _value is the baseline: it is set by setValue and commitJComponent, and dirty() compares the
 * live field text against it.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.SingleSelectorFromLargeList;
import com.eltaren.admin.form.ListItemSelector;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNSingleSelectorFromLargeList;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Map;

public class SingleSelectionFromHandleDescriptor extends SNComponent
    implements ActionListener
{
    /**
     * Baseline for dirty(), where null means no value. setValue(null) stores null here and "" in
     * the field.
     */
    private String _value;
    private String _fillApi;
    private String _listType;

    public SingleSelectionFromHandleDescriptor(SNLayout layout, SNTab tab,
                                               SNContainer parent,
                                               Map<String, Object> component)
    {
        super(layout, tab, parent, component);
        _fillApi = (String)component.get("Fill");
        _listType = (String)component.get("ListType");
    }

    protected SNBean getSNBean()
    {
        SNSingleSelectorFromLargeList snbean =
            new SNSingleSelectorFromLargeList(this);
        snbean.addActionListener(this);
        return snbean;
    }

    public void populateJComponent(boolean refill)
    {
        setValue(getApiResult(0));
    }

    public boolean commitJComponent()
    {
        _value = ((SingleSelectorFromLargeList)getComponent()).getValue();
        return true;
    }

    public boolean dirty()
    {
        // On a layout that uses nouns but has none selected, nothing counts as changed.
        if (getLayout().hasNouns())
        {
            if (getLayout().getCurrentNoun() == null)
            {
                return false;
            }
        }

        String tmp = ((SingleSelectorFromLargeList)getComponent()).getValue();
        // A null baseline with an empty field is clean, matching what setValue(null) leaves. A
        // null baseline with text "x" is dirty, because "x".equals(null) is false.
        if (_value == null && tmp.equals(""))
            return false;

        return !(tmp.equals(_value));
    }

    public Object getValue()
    {
        return ((SingleSelectorFromLargeList)getComponent()).getValue();
    }

    @Override
    protected void handleMessagePublished(String message)
    {
        populateMe();
    }

    public void actionPerformed(ActionEvent event)
    {
        ListItemSelector selector = new ListItemSelector
            (Utils.getParentFrame(getComponent()), true, _listType);
        selector.setModel(getId(), _fillApi, getArguments(), true);
        Utils.centreWindow(selector);
        selector.setVisible(true);
        Object selecteditem = null;
        String item = null;
        // The field changes only when OK was pressed and an item is selected. _value is not
        // touched, so the field reads dirty until the next commit.
        if (selector.okPressed() && selector.hasSelecteditems())
        {
            item = selector.getSelectedItem();
            ((SingleSelectorFromLargeList)getComponent()).setValue(item);
        }
    }

    /**
     * Both branches reset the baseline along with the field, so right after this call dirty()
     * reports clean.
     */
    public void setValue(Object value)
    {
        if (value == null)
        {
            _value = null;
            ((SingleSelectorFromLargeList)getComponent()).setValue("");
        }
        else
        {
            _value = value.toString();
            ((SingleSelectorFromLargeList)getComponent()).setValue(_value);
        }
    }
}
