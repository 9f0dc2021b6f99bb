package com.eltaren.presentation.action;

import com.eltaren.presentation.SafeSwing;

import java.util.List;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public class RhinoScriptAction extends Action
{
    private String _script;
    private List<Object> _args;

    public RhinoScriptAction(Map<String, Object> data, ActionObserver observer)
    {
        super(data, observer);

        _script = (String)data.get("Script");
        _args = (List<Object>)data.get("Arguments");
    }

    @Override
    public boolean doIt()
    {
        if (_script != null && !_script.equals(""))
        {
            try
            {
                // creates and enters a Context. The Context stores information
                // about the execution environment of a script.
                Context cx = Context.enter();
                try
                {

                // Initialize the standard objects (Object, Function, etc.)
                // This must be done before scripts can be executed. Returns
                // a scope object that we use in later calls.
                Scriptable scope = new ImporterTopLevel(cx, true);

                Object jsArguments = Context.javaToJS(_args, scope);
                Object jsComponent = Context.javaToJS(getObserver().getComponent(), scope);

                ScriptableObject.putProperty(scope, "args", jsArguments);
                ScriptableObject.putProperty(scope, "component", jsComponent);

                // Source name reported for the script.
                 String s = "RHINO SCRIPT ACTION";

                 // Compile and run the script.
                 Script script = cx.compileString(_script, s, 1, null);
                 script.exec(cx, scope);
                }
                finally
                {
                // Exit the Context. This removes the association between the
                // Context and the current thread and is an essential cleanup
                // action. There should be a call to exit for every call to
                // enter.
                Context.exit();
                }
            }
            catch (Exception e)
            {
                new SafeSwing().handleException(e);
            }
        }

        return false;
    }

}
