package com.eltaren.presentation.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.util.GlobalPreferences;

import java.util.Map;

public class SetConsolePreferenceAction extends Action
{
    /**
     * The constructor
     * @param data the widget data
     * @param observer the observer of the action
     */
    public SetConsolePreferenceAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);
    }

    /**
     * Stores a console preference, reapplying the key mappings when they change
     */
    public boolean doIt()
    {
        String key = get("key", null);
        Object value = get("value", null);

        if (key != null && value != null)
        {
            GlobalPreferences.getInstance().put(key, value);

            if (key.equals("KeyMappings"))
            {
                IMConsole.getContainer().resetKeyMappings((Map)value);
            }

            return true;
        }
        else
        {
            return false;
        }
    }

}
