/*
 * Runs a list of action data maps on its own thread. Each map is turned into an Action subclass by
 * name, and doIt is called in list order while a wait cursor shows.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.SafeSwing;

import java.awt.Cursor;
import java.util.List;
import java.util.Map;

public class ActionDispatcher extends Thread{
	private List<Map<String, Object>> _actions;
	private ActionObserver _observer;
	
	public ActionDispatcher(List<Map<String, Object>> actions, ActionObserver observer){
		this.setName("ActionDispatcher");
		_actions = actions;
		_observer = observer;
        // Middle priority: 1 + (10 - 1) / 2 = 5 with integer division.
        this.setPriority(MIN_PRIORITY + (MAX_PRIORITY-MIN_PRIORITY)/2);
	}
	
	public void dispatch(){
		try {
			Action action;
			if (_actions != null){
				IMConsole.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
				
				for (Map<String, Object> data : _actions){
					String actionType = (String)data.get("Action");
					// The class name is the package, the "Action" value and "Action", so
					// "MessageBox" loads MessageBoxAction; that class needs a public (Map,
					// ActionObserver) constructor.
					action = ((Action) Class.forName("com.eltaren.presentation.action." + actionType  + "Action").getConstructor(Map.class, ActionObserver.class).newInstance(data, _observer));
					// An action returning true stops the remaining dispatches
					if (action.doIt()){
						System.err.println("Action " + action.getName() + " cancelled the remaining dispatches!");
						break;
					}
				}
			}
		} catch (Throwable t){
			new SafeSwing().handleException(t);
        } finally {
			// Resets the cursor whether the loop ends, breaks or throws.
			IMConsole.getContainer().setCursor(null);
		}
	}
	
	@SuppressWarnings("deprecation")
    @Override
	public void run(){
		dispatch();
	}
	
	
}
