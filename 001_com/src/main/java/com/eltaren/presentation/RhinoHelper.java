/*
 * Turns user actions and scripts into server work. createSNTableMouseListener converts
 * double-clicks and right-clicks on an SNTable into report events. raiseReportEvent sends each
 * event through the facade's batch runAPI, and any list of actions that comes back is run by an
 * ActionDispatcher whose observer points back to the descriptor's component, tab and layout.
 * executeRhinoFunction runs a Rhino script and can then call one named function defined in it.
 */
package com.eltaren.presentation;

import com.eltaren.admin.antialias.AAMenu;
import com.eltaren.admin.bean.SNTable;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.model.SNTableModel;
import com.eltaren.presentation.action.ActionDispatcher;
import com.eltaren.presentation.action.ActionObserver;
import com.eltaren.presentation.components.RhinoDescriptor;
import com.eltaren.presentation.containers.SNApplication;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.listeners.mouse.SafeMouseListener;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.Scriptable;

public class RhinoHelper {

	@SuppressWarnings("unchecked")
	protected static void raiseReportEvent(final RhinoDescriptor descriptor, String eventname, String api, Object... args) {
		// The wait cursor is cleared here only on a RuntimeException, which is rethrown, or when
		// no actions come back; when actions are dispatched, the cursor is left as it is.
		IMConsole.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		List<Object> al = new ArrayList<Object>();
		// Argument order is descriptor arguments, then the event name, then the extra values; e.g.
		// descriptor args [a, b] with "DoubleClick", rowId, col, modelId send [a, b,
		// "DoubleClick", rowId, col, modelId].
		for (Object o : descriptor.getArguments()) al.add(o);
		al.add(eventname);
		for (Object o : args) al.add(o);
		Object actions;
		try {
			actions = PresentationBuilderFacade.getInstance().runAPI(api, al, true);
		} catch (RuntimeException e) {
			IMConsole.getContainer().setCursor(null);
			throw e;
		}

		if(actions != null && actions instanceof List && ((List<Object>)actions).size() > 0)
			new ActionDispatcher((List<Map<String, Object>>)actions, 
					new ActionObserver(){
						public Point getClickPoint() {
							// Pointer position relative to the component; e.g. pointer at (500,
							// 300) over a component at (450, 280) gives (50, 20).
							Point pointerpoint = MouseInfo.getPointerInfo().getLocation();
							Point componentpoint = descriptor.getComponent().getLocationOnScreen();
							return new Point((int)(pointerpoint.getX() - componentpoint.getX()),(int)(pointerpoint.getY() - componentpoint.getY()));
						}
						public Component getComponent(){ return descriptor.getComponent();}
						public void refresh(){
							// Refresh repopulates the whole tab that owns the descriptor.
							descriptor.getTab().populate(true, false);
						}
						public AAMenu getMenu() {
							return null;
						}
						public SNLayout getSNLayout() {
							return descriptor.getLayout();
						}
						@Override
						public SNApplication getApplication() {
							return IMConsole.getContainer().getSelectedApplication();
						}
					}).start();			
		else {
			IMConsole.getContainer().setCursor(null);
		}
	}
	
	public static void createSNTableMouseListener(final SNTable table, final RhinoDescriptor descriptor, final String api) {
		MouseListener ml = new MouseListener() {
			public void mouseClicked(MouseEvent m) {
				JTable jt = table.getBodyTable();
				// Row and column are taken from the click point on the body table, and the row id
				// comes from the model's row metadata under "id".
				int rowNum = jt.rowAtPoint(m.getPoint());
				int colNum = jt.columnAtPoint(m.getPoint());
				String col = jt.getModel().getColumnName(colNum);
				SNTableModel stm = (SNTableModel) jt.getModel();
				Map<String,String> rowMetadata = stm.getRowMetadata(rowNum);
				// The click count is tested first, so a right-button double-click raises
				// DoubleClick, not RightClick.
				if (m.getClickCount() == 2) raiseReportEvent(descriptor, "DoubleClick", api, rowMetadata.get("id"), col, stm.getId());
				else if (m.getButton() == MouseEvent.BUTTON3) {
					// The row is highlighted before the RightClick event is sent.
					table.setRowHighlighted(rowNum,true);
					raiseReportEvent(descriptor, "RightClick", api, rowMetadata.get("id"), col, stm.getId());
				}
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {

			}

			public void mousePressed(MouseEvent e) {
				
			}

			public void mouseReleased(MouseEvent e) {
				
			}

		};
		table.addMouseListener(new SafeMouseListener(ml));
	}
	
	public static Object executeRhinoFunction(String rhinoScript, String functionName, Object... functionArgs) {
		Object result = null;
		// A null or empty script returns null without entering a Rhino context.
		if ((rhinoScript != null) && !rhinoScript.equals("")) {
			try {
				Context cx = Context.enter();
				try {
				// A fresh scope is made for each call, so nothing declared by one script survives
				// into the next.
				Scriptable scope = new ImporterTopLevel(cx, true);
				Script script = cx.compileString(rhinoScript, "RHINO SCRIPT ACTION", 1, null);
				// Running the top level declares the script's functions in scope; when no function
				// name is given, this value is the result.
				Object execResult = script.exec(cx, scope); // This will declare the defined functions
				if (functionName != null) {
					Object funcObj = scope.get(functionName, scope);
					// A missing name or a non-function value throws, which the catch below
					// handles.
					if (!(funcObj instanceof Function)) throw new RuntimeException("Could not find function '" + functionName + "'");
					Function function = (Function) funcObj;
					Object jsArgs[] = new Object[functionArgs.length];
					// Java arguments are converted with javaToJS, and the function's result is
					// converted back to a Java Object.
					for (int i = 0; i < functionArgs.length; i++) jsArgs[i] = Context.javaToJS(functionArgs[i], scope);
					Object r = function.call(cx,scope,scope,jsArgs);
					result = Context.jsToJava(r, Object.class);
				} else result = execResult;
				} finally {
					// exit is paired with the enter above even when compiling or running fails.
					Context.exit();
				}
			} catch (Exception e) {
				// Any exception is passed to SafeSwing's handler, and the method then returns
				// null.
				new SafeSwing().handleException(e);
			}
		}
		return result;
	}
}
