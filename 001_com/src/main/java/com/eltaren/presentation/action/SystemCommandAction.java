/*
 * Starts the Command string from the data as an operating-system process without waiting for it to
 * finish; a failure to start it is reported through SafeSwing and doIt still returns false.
 */
package com.eltaren.presentation.action;

import com.eltaren.presentation.SafeSwing;

import java.util.Map;

public class SystemCommandAction  extends Action
{

    private String _command;

    public SystemCommandAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);

        _command = (String)data.get("Command");

    }

    @Override
    public boolean doIt()
    {
        try
        {
            Runtime.getRuntime().exec(_command);
        }
        catch (Exception e)
        {
            new SafeSwing().handleException(e);
        }

        return false;
    }


}
