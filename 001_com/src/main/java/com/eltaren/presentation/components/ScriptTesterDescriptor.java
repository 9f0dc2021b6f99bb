/*
 * Shows a script together with its tests in a ScriptTester widget. GET fetches two results: the
 * script from the get API and the tests from the GetTest API. SET sends to the set API and the
 * SetTest API. The component value is the widget's script followed by its tests as a string.
 * commitJComponent snapshots that value into _value, and dirty compares the live value with the
 * snapshot.
 */
package com.eltaren.presentation.components;

import com.eltaren.admin.bean.ScriptTester;
import com.eltaren.admin.model.ScriptTestsTableModel;
import com.eltaren.admin.observer.ScriptEditorObserver;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNScriptTester;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScriptTesterDescriptor extends SNComponent implements ScriptEditorObserver {

	
	protected String _runTestsApi;
	protected String _getTestsApi;
	protected String _setTestsApi;
	protected String _value;

	public ScriptTesterDescriptor(SNLayout owner, SNTab tab, SNContainer parent, Map<String, Object> componentNode) {
		super(owner,tab, parent,componentNode);
		_runTestsApi = (String) componentNode.get("RunTest");
		_getTestsApi = (String) componentNode.get("GetTest");
		_setTestsApi = (String) componentNode.get("SetTest");

	}
	
	@Override
	protected SNBean getSNBean() {
		return new SNScriptTester(this);
	}
	@Override
	public void populateJComponent(boolean isParentArgChange ) {
		// Result 0 is the script and result 1 is the test map, matching the order getApiNames
		// gives for GET.
		String script = (String) this.getApiResult(0);
		ScriptTestsTableModel model = new ScriptTestsTableModel(this.getLayout().getCurrentNoun(),_getTestsApi,_setTestsApi,_runTestsApi);
		model.addTestsToTable((Map<String, String>)getApiResult(1));
		((ScriptTester)this.getComponent()).setData(script, this,model);
		// Snapshotting right after loading makes the freshly populated component read as clean.
		_value = (String)getValue();

	}

	@Override
	public Object getValue() {
		ScriptTester tester = (ScriptTester)getComponent();
		return tester.getScript() + tester.getTestsAsString();
	}

	@Override
	public void setValue(Object value) {
		//Not settable.
	}


	@Override
	public List<Object> getArguments() {
		return this.getLayout().getArguments();
	}

	@Override
	public boolean commitJComponent() {
		_value = (String)getValue();
		return true;
	}

	
	@Override
	protected	List<String> getApiNames(ApiCategory category) {
		List<String> apis = new ArrayList<String>();
		if ( category == ApiCategory.GET ) {
			apis.add(getGetApi());
			apis.add(_getTestsApi);
		} else if ( category == ApiCategory.SET ) {
			apis.add(getSetApi());
			apis.add(_setTestsApi);
		}else {
			return super.getApiNames(category);
		}
		return apis;
	}

	@Override protected boolean checkError() {
		return super.checkError();
	}

	@Override
	public boolean dirty() {

		// Not dirty when the layout uses nouns but none is selected. Also not dirty before a
		// populate or commit has taken a snapshot.
		if ( this.getLayout().hasNouns() && this.getLayout().getCurrentNoun() == null ){ 
			return false;
		} else if ( _value == null ) {
			return false;
		}
		return !_value.equals(this.getValue());
	}

	/**
	 * Asks the widget to run its tests and always returns false.
	 */
	public boolean runTests() {

		((ScriptTester)getComponent()).runTests();
		return false;

	}
}
