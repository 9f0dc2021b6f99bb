/*
 * Hands the component's behaviour to a JavaScript script run by Rhino. The GET APIs deliver the
 * script (index 0), the populate data (1) and the bean options (2). populateJComponent evaluates
 * the script in a new top-level scope, calls its init(descriptor, metadata) to get a behaviour
 * object, and places the widget from getBeanWidget into a fixed panel. Most SNComponent overrides
 * forward to same-named functions on that object. When a function is missing, some overrides fall
 * back to the superclass, some log and others throw.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.jobqueue.JobQueue;
import com.eltaren.presentation.jobqueue.PopulateTabQueuedJob;

import java.awt.BorderLayout;
import java.security.AllPermission;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.Policy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ImporterTopLevel;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

public class RhinoDescriptor extends SNComponent {
	
	/**
	 * Top-level scope of the last evaluated script; replaced on every successful populate.
	 */
	private Scriptable _scope;
	/**
	 * Object returned by the script's init; while it is null, executeCommand throws.
	 */
	private Scriptable _descriptorBehaviour;
	private String _scriptAPI;
	private String _scriptOptionsAPI;
	/**
	 * Created once and returned as the bean, so the script's widget can be swapped inside it
	 * without changing the bean.
	 */
	private AAPanel _beanPanel;
	private Map<String, Object> _metadata;
	
	public RhinoDescriptor(SNLayout l, SNTab t, SNContainer p, Map<String, Object> meta) throws Exception {
		super(l, t, p, meta);
		_metadata = meta;
		_scriptAPI = (String)meta.get("Script");
		_scriptOptionsAPI = (String)meta.get("ScriptOptions");
		_beanPanel = new AAPanel(new BorderLayout());
	}
	
	@Override
	protected boolean commitJComponent() {
		try {
			return (Boolean)executeCommand("commitJComponent", Boolean.class);
		} catch (FunctionNotFoundException e) {
			throw new RuntimeException("Script must provide implementation for SNComponent.commitJComponent()", e);
		}
	}
	
	@Override
	public boolean canReceiveDelta() {
		// Before a script has been loaded, no deltas are received.
		if (_descriptorBehaviour == null)
			return false;
		
		if (hasJSFunction(_descriptorBehaviour, "canReceiveDelta")) {
			try {
				return (Boolean) executeCommand("canReceiveDelta", Boolean.class);
			} catch (FunctionNotFoundException e) {
				throw new RuntimeException(
						"Script must provide implementation for SNComponent.canReceiveDelta()", e);
			}
		} else {
			return super.canReceiveDelta();
		}
	}

	@Override
	public String getDeltaApi() {
		if (hasJSFunction(_descriptorBehaviour, "getDeltaApi")) {
			try {
				return (String) executeCommand("getDeltaApi", String.class);
			} catch (FunctionNotFoundException e) {
				throw new RuntimeException(
						"Script must provide implementation for SNComponent.getDeltaApi()", e);
			}
		} else {
			return super.getDeltaApi();
		}
	}
	
	@Override
	protected SNBean getSNBean() {
		return new RhinoSNBean(this);
	}

	@Override
	public List<SNComponentApi> getApis(boolean fresh, ApiCategory category) {
		// Only DELTA APIs use script arguments: getDeltaArgs is called once per API name, and the
		// last update time is appended to each result.
		if (category == ApiCategory.DELTA &&
		    hasJSFunction(_descriptorBehaviour, "getDeltaArgs")) {
			try {
				List<SNComponentApi> result = new ArrayList<SNComponentApi>();
				for (String api : getApiNames(category)) {
					List<Object> args = (List)executeCommand("getDeltaArgs", List.class);
					args.add(getTimeLastUpdated());
					result.add(new SNComponentApi(PresentationBuilderFacade.BuildApiMap(api, args), this));
				}
				// The built list is stored so later getApis() calls, such as the one in
				// applyDeltaToComponent, see these arguments.
				setApis(result);
				return result;
			} catch (FunctionNotFoundException e) {
				throw new RuntimeException(
						"Script must provide implementation for SNComponent.getDeltaArgs()", e);
			}
		} else {
			return super.getApis(fresh, category);
		}
	}
	
	@Override
	public Object getValue() {
		try {
			return executeCommand("getValue", Object.class);
		} catch (FunctionNotFoundException e) {
			throw new RuntimeException("Script must provide implementation for SNComponent.getValue()", e);
		}
	}
	
	@Override
	protected boolean dirty() {
		try {
			return (Boolean)executeCommand("isDirty", Boolean.class);
		} catch (FunctionNotFoundException e) {
			throw new RuntimeException("Script must provide implementation for SNComponent.dirty()", e);
		}
	}
	
	@Override
	public boolean interestedInMenuAction(String action) {
		try {
			// Optional in the script: when absent, a message is logged and false is returned.
			return (Boolean)executeCommand("interestedInMenuAction", Boolean.class, action);
		} catch (FunctionNotFoundException e) {
			System.err.println("Rhino script for " + getId() + " does not have the method interestedInMenuAction");
			return false;
		}
	}

	@Override
	public void performMenuAction(String action) {
		try {
			executeCommand("performMenuAction", null, action);
		} catch (FunctionNotFoundException e) {
			System.err.println("Rhino script for " + getId() + " does not have the method performMenuAction");
		}
	}

	
	@Override
	public void populateJComponent(boolean fresh) {
		
		// Before replacing the script, a global dispose function, if present, is called with the
		// old behaviour object. Its errors go to SafeSwing and do not stop the repopulate.
		if (_scope!= null && _descriptorBehaviour != null) {
			try {
				if (hasJSFunction(_scope, "dispose"))
					callJSFunction(_scope, "dispose", Undefined.class, _descriptorBehaviour);
			} catch (FunctionNotFoundException ignore) {
			} catch (Exception e) {
				new SafeSwing().handleException(e);
			}
		}
		// The panel is emptied before the checks, so a missing API result leaves it blank.
		_beanPanel.removeAll();
		String script = getScript();
		Object populateData = getPopulateData();
		Object beanOptions = getBeanOptions();
		// All three GET results are needed; if any is null the script is not initialised.
		if (script == null || populateData == null || beanOptions == null)
			return;
		initialise(script);
		try {
			// Runs on the behaviour object that initialise has just created.
			executeCommand("populateJComponent", null, fresh);
		} catch (FunctionNotFoundException e) {
			throw new RuntimeException("Script must provide implementation for SNComponent.populateJComponent(boolean force)", e);
		}
	}
	
	@Override
	public void applyDeltaToComponent() {
		try {
			// Gets the current API list; without the function, the superclass handles the delta.
			executeCommand("applyDeltaToComponent", null, getApis());
		} catch (FunctionNotFoundException e) {
			super.applyDeltaToComponent();
		}
	}

	@Override
	public long getDeltaPeriod() {
		try {
			// Before init, the superclass period is used.
			if (_descriptorBehaviour != null)
				return (Long)executeCommand("getDeltaPeriod", Long.class);
		} catch (FunctionNotFoundException e) {
			return super.getDeltaPeriod();
		}
		return super.getDeltaPeriod();
	}
	
	private void initialise(String script) {
		Context context = Context.enter();
		
		Policy.setPolicy( new Policy()
		{
		  public PermissionCollection getPermissions(CodeSource cs)
		  {
		    Permissions p = new Permissions();
		    p.add(new AllPermission());
		    return p;
		  }

		  public void refresh()
		  {
		  }
		});


		// Java classes named in the script are resolved through the class loader that loaded
		// IMConsole.
		context.setApplicationClassLoader(IMConsole.class.getClassLoader());

		// A sealed ImporterTopLevel, so the script can use importPackage/importClass but cannot
		// change the standard objects.
		_scope = new ImporterTopLevel(context, true);

		try {
			context.evaluateString(_scope, script, "RHINO SCRIPT",  1, null);
		} catch (Exception e) {
			throw new RuntimeException("Error evaluating Rhino Script", e);
		} finally {
			// The context is exited here; callJSFunction enters its own context for init and later
			// calls.
			Context.exit();
		}

		try {
			// init receives this descriptor and the raw metadata map, both wrapped with javaToJS.
			_descriptorBehaviour = (Scriptable) callJSFunction(_scope, "init", Scriptable.class, this, _metadata);
		} catch (FunctionNotFoundException e) {
			throw new RuntimeException("Could not find initialisation method `init'.", e);
		}
		
		try {
			JComponent bean = (JComponent)executeCommand("getBeanWidget", JComponent.class);
			_beanPanel.add(bean, BorderLayout.CENTER);
		} catch (FunctionNotFoundException e) {
			throw new RuntimeException("Could not find implementation of getBeanWidget() in script.", e);
		}
	}
	

	/**
	 * Every script command goes to the behaviour object, so it throws a RuntimeException before
	 * initialise has run.
	 */
	private Object executeCommand(String functionName, Class<? extends Object> returnType, Object ...args) throws FunctionNotFoundException {
		if (_descriptorBehaviour == null)
			throw new RuntimeException("Cannot execute a command until the descriptor behaviour has been initialised");
		return callJSFunction(_descriptorBehaviour, functionName, returnType, args);
	}

	/**
	 * Synchronized on the descriptor, like callJSFunction. A missing or non-function property
	 * gives false.
	 */
	private synchronized boolean hasJSFunction(Scriptable object, String functionName) {
		if (object == null)
			return false;
		
		Object value = object.get(functionName, object);
		if (value instanceof BaseFunction)
			return true;
		return false;
	}
	
	private synchronized Object callJSFunction(Scriptable object, String functionName, Class<? extends Object> returnType,
											   Object ...args) throws FunctionNotFoundException {
		Context context = Context.enter();
		try {
		// The function is called with _scope as both scope and `this`, so inside it `this` is the
		// top-level scope, not the behaviour object.
		Object fObj = object.get(functionName, _scope);
		if (!(fObj instanceof BaseFunction)) {
			throw new FunctionNotFoundException(functionName);
		}
		
		Function fct = (Function) fObj;

		Object[] parameters = new Object[args.length];

		for (int i = 0; i < args.length; i++) {
			parameters[i] = Context.javaToJS(args[i], _scope);
		}
		Object result = fct.call(context, _scope, _scope, parameters);
		
		Object actualResult;
		// A null returnType discards the script's result.
		if (returnType == null) {
			actualResult = null;
		} else {
			actualResult = Context.jsToJava(result, returnType);
		}
		
		return actualResult;
		} finally {
			Context.exit();
		}
	}
	
	

	public String getScript() {
		// Indices follow the GET order in getApiNames: script, populate data, bean options.
		SNComponentApi scriptApi = getApi(0);
		if (scriptApi == null)
			return null;
		return (String)scriptApi.getResult();
	}

	public Object getPopulateData() {
		SNComponentApi populateApi = getApi(1);
		if (populateApi == null)
			return null;
		return populateApi.getResult();
	}

	public Object getBeanOptions() {
		SNComponentApi booleanApi = getApi(2);
		if (booleanApi == null)
			return null;
		return booleanApi.getResult();
	}
	
	public Object getDeltaData() {
		if (getApis() == null)
			return null;
		// In the DELTA category the only API name is the delta API, at index 0.
		SNComponentApi delta = getApi(0);
		if (delta == null)
			return null;
		return delta.getResult();
	}

	@Override
	protected List<String> getApiNames(ApiCategory category) {
		List<String> apiNames = new ArrayList<String>();
		// This order must stay in step with the indices used by getScript, getPopulateData and
		// getBeanOptions.
		if (category == ApiCategory.GET) {
			apiNames.add(_scriptAPI);
			apiNames.add(getGetApi());
			apiNames.add(_scriptOptionsAPI);
		} else if (category == ApiCategory.SET) {
			apiNames.add(getSetApi());
		} else if (category == ApiCategory.DELTA) {
			apiNames.add(getDeltaApi());
		} else {
			throw new RuntimeException("Invalid API Category: " + category.name());
		}
		return apiNames;
	}
	
	@Override
	public void setValue(Object value) {
	}
	
	@Override
	public void clearContents() {
		// Removes the widget without calling the script's dispose.
		_beanPanel.removeAll();
		_beanPanel.repaint();
	}

	@Override
	public void dispose() {
		
	}
	
	@Override
	protected void handleMessagePublished(String message) {
		List<SNComponent> targets = new ArrayList<SNComponent>();
		targets.add(this);
		// Queues a tab populate job limited to this component.
		JobQueue.pushJob(new PopulateTabQueuedJob(getTab(), targets, true));
	}
	
	/**
	 * Always returns the same panel, whose contents populateJComponent replaces.
	 */
	class RhinoSNBean extends SNBean {

		public RhinoSNBean(SNComponent component) {
			super(component);
		}

		@Override
		public JComponent createBean() {
			return _beanPanel;
		}
	}
	
	/**
	 * Checked signal that the named property is not a function; each caller chooses whether to
	 * throw, log or fall back.
	 */
	private static class FunctionNotFoundException extends Exception {
		private static final long serialVersionUID = -7003348269650949667L;
		
		public FunctionNotFoundException(String msg){
			super(msg);
		}
	}	
}
