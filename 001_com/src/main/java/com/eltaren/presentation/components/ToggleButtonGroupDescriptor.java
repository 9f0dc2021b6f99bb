/*
 * Binds a toggle button group to fill data and to publish/cancel messaging. refillInstance turns
 * fill data into button labels and a map from label to internal name. Each click pushes a job onto
 * JobQueue that calls selectionChanged with the component's current labels. selectionChanged maps
 * the labels to names, publishes them, and remembers the selection so a cancel can restore it.
 * setValue goes the other way, from names to labels. _populatedValue is the dirty() baseline.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.navigator.ToggleButtonGroup;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNToggleButtonGroup;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.QueuedJob;
import com.eltaren.presentation.listeners.action.SafeActionListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

public class ToggleButtonGroupDescriptor
    extends SNComponentWithFill
{
    /**
     * Baseline for dirty(): the component's label string as of the last setValue hit or commit.
     */
    private String _populatedValue;
    /**
     * The comma-joined internal names, as returned by getValue and sent by publish.
     */
    private String _value;
    /**
     * The last label selection that was published. handleMessageCancelled restores it, and
     * prePublish receives its mapped name.
     */
    private String _oldSelection;
    /**
     * Maps each button label to its internal name. It is rebuilt on every refillInstance.
     */
    private Map<String, String> _labelToValue;

    public ToggleButtonGroupDescriptor(SNLayout layout, SNTab tab, SNContainer parent,
                                 Map<String, Object> guiDesc)
    {
        super(layout, tab, parent, guiDesc);
    }

    protected SNBean getSNBean()
    {
        SNToggleButtonGroup snbean =
            new SNToggleButtonGroup(this, getLabel());
        // The listener reads nothing itself. The selection is read from the component only when
        // the queued job executes.
        snbean.setActionListener(new SafeActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                JobQueue.pushJob(new QueuedJob()
                {
                    public void execute()
                    {
                        selectionChanged(
                            ((ToggleButtonGroup)getComponent()).getValue());
                   }
                });
            }
        }));
        return snbean;
    }

    public void refillInstance(Object data)
    {
        List<String> items = null;
        _labelToValue = new HashMap<String, String>();
        Map<String,ImageIcon> icons = new HashMap<String,ImageIcon>();
        // The data's shape is judged from its first element only: maps carrying "Label", "Name"
        // and an optional "Icon", or plain strings that serve as both label and name.
        if (data != null && !(((List)data).isEmpty()))
        {
            if (((List)data).get(0) instanceof Map)
            {
                items = new ArrayList<String>();
                for (Map<String, String> item : (List<Map<String, String>>)data)
                {
                    String label = item.get("Label");
                    items.add(label);
                    // With duplicate labels, the later entry's name wins in the map, while the
                    // label appears twice in items.
                    _labelToValue.put(item.get("Label"), item.get("Name"));
                    String iconspec = item.get("Icon");
                    if(iconspec != null)
                       icons.put(label, IMConsole.getResourceFacade()
                           .getIcon(iconspec));
                }
            }
            else
            {
                items = (List<String>)data;
                for (String item : items)
                    _labelToValue.put(item, item);
            }
        }
        else
        {
            // Null or empty data falls back to the inherited _defaultFillValues, or to no items at
            // all when that is null.
            items = _defaultFillValues;
            if (items == null)
                items = new ArrayList<String>();
            for (String item : items)
                _labelToValue.put(item, item);
        }
        ToggleButtonGroup tbgComponent =
            (ToggleButtonGroup)getComponent();
        // The listener is disengaged only while the old items are cleared and the new ones set.
        tbgComponent.disengageListener();
        tbgComponent.clearItems();
        tbgComponent.setItems(items,icons);
        tbgComponent.reEngageListener();
    }

    public boolean commitJComponent()
    {
        _populatedValue = ((ToggleButtonGroup)getComponent()).getValue();
        return true;
    }

    public boolean dirty()
    {
        // A null baseline with a selection is dirty, and no selection is always clean. Otherwise
        // the comparison ignores case, so "Red" against a baseline of "red" is clean.
        if (_populatedValue == null
            && ((ToggleButtonGroup)getComponent()).getValue() != null)
                return true;
        if (((ToggleButtonGroup)getComponent()).getValue() == null)
            return false;
        return !((ToggleButtonGroup)getComponent()).getValue().toLowerCase()
            .equals(_populatedValue.toLowerCase());
    }

    public Object getValue()
    {
        return _value;
    }

    public void selectionChanged(String newSelection)
    {
        // Nothing changes unless prePublish accepts. Example: with Red→r and Blue→b, a new
        // selection of "Red,Blue" gives _value "r,b", which is then published.
        if(prePublish(_labelToValue.get(_oldSelection)) == true)
        {
            String values[] = newSelection == null ? new String[0] : newSelection.split(",");
            ArrayList internalValues = new ArrayList();
            for(int i=0; i< values.length; i++)
            {
                internalValues.add(_labelToValue.get(values[i]));
            }
            _value = newSelection == null ? null : Utils.join(internalValues,",");
            publish(_value);
            // Updated only after publishing, so a cancel restores the selection from before this
            // change.
            _oldSelection = newSelection;
        }
    }

    /**
     * Refill runs first, so the labels and map exist before populateMe sets the value.
     */
    protected void handleMessagePublished(String message)
    {
        refill();
        populateMe();
    }

    /**
     * The previous label selection is put back with the listener disengaged.
     */
    protected void handleMessageCancelled(String message)
    {
        ToggleButtonGroup component = (ToggleButtonGroup)getComponent();
        component.disengageListener();
        component.setValue(_oldSelection);
        component.reEngageListener();
    }

    public void setValue(Object value)
    {
        if (value instanceof String)
            value = (String)value;
        ToggleButtonGroup component = (ToggleButtonGroup)getComponent();
        boolean hit = false;
        if (value != null)
        {
            // Takes comma-separated internal names, matched to labels ignoring case. _value
            // becomes the joined internal names. With no match, _value is null and the component keeps
            // its selection, and the baseline is null; otherwise the baseline is the selected labels.
            String valueAsString = value.toString();
            // Example: with map {"Red"→"r"}, the value "R" matches "r" ignoring case. The
            // component is set to "Red" and _value becomes "r". Every label whose name matches is
            // added, so two labels sharing a name are both selected.
            String[] valueSplit = valueAsString.split(",");
            List<String> internalValues = new ArrayList<String>();
            List<String> names = new ArrayList<String>();
            for(String item : valueSplit)
            {
                for(String key : _labelToValue.keySet())
                {
                    String newItem = _labelToValue.get(key);
                    if(newItem.toLowerCase().equals(item.toLowerCase()))
                    {
                        internalValues.add(key);
                        names.add(newItem);
                    }
                }
            }

            if(internalValues.size() > 0)
            {
                _value = Utils.join(names,",");
                component.setValue(Utils.join(internalValues,","));
                hit = true;
            }
        }
        if (!hit)
            _value = null;
        // On a hit, the baseline is read back from the component after setting it.
        _populatedValue = hit ? component.getValue() : null;
    }
}
