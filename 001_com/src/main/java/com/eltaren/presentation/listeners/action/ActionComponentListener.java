package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.action.Action;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class implements the ActionListener interface for action components.
 * 
 * @see ActionListener
 */
public class ActionComponentListener implements ActionListener {

	private String _api;
	private List<Object> _args;
	private ActionObserver _observer;
	private Action _action;

	/**
	 * Constructs a new instance of the ActionComponentListener
	 * 
	 * @param api - the api that is to be invoked upon ActionPerformed
	 * @param args - the arguments passed to the api
	 * @param observers - the observer of the action
	 * @param action - the action notified when the api has been invoked
	 */
	protected ActionComponentListener(String api, List<Object> args, ActionObserver observers, Action action) {
		// Null args become an empty list so actionPerformed can copy them without a check.
		_api = api;
		if (args != null)
			_args = args;
		else
			_args = new ArrayList<Object>();
		_observer = observers;
		_action = action ;
	}

	/**
	 * Performs the associated action, which is to invoke the
	 * appropriate API.
	 * 
	 * @param event
	 *            - the event
	 */
	public void actionPerformed( ActionEvent event ) {
		try {
			List<Map<String, Object>> actionList = null ;
			
			// A fresh copy per event, so the api call cannot alter the stored _args.
			List<Object > args = new ArrayList<Object>();
			args.addAll( _args ) ;			
			
			
			// With no api name, only the action is notified and the cursor reset.
			if ( _api != null && ! _api.equals( "" ) ) {
				PresentationBuilderFacade.waitForStability();
				
				IMConsole.getContainer().setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) );
				// The api's result is expected to be a list of action maps to dispatch.
				actionList = (List<Map<String, Object>>) PresentationBuilderFacade.getInstance().getObject( _api,  args );
			}
			
			// The action is told it finished once the api has returned, before any action is dispatched.
			if ( _action != null ) {
				_action.finished() ;
			}

			if ( actionList == null || actionList.size() == 0 ) {
				// If there are no actions to perform then reset cursor!
				IMConsole.getContainer().setCursor( null );
			} else {
				// On this path this listener does not reset the wait cursor.
				ActionDispatcher dispatcher = new ActionDispatcher( actionList, _observer ) ;
				dispatcher.start() ;
			}

		} catch (Throwable t) {
			IMConsole.getContainer().setCursor( null );
			// Any Throwable is passed to SafeSwing instead of propagating out of the listener.
			new SafeSwing().handleException(t);
		}
	}

}
