/*
 * Table model for editing and running script tests. Each row holds a test input, its expected
 * result, the actual result and a pass/fail mark. Tests are loaded through
 * PresentationBuilderFacade with the renderer as the only argument. runTests sends the script and
 * the input-to-expected map collected from the rows. The results that come back are matched to
 * rows by input, and each row is marked Pass or Fail.
 */
package com.eltaren.admin.model;

import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScriptTestsTableModel extends SNBasicTableModel {

	protected String _renderer;	
	private String _getTestsApi;
	private String _runTestsApi;
	
	public ScriptTestsTableModel(String renderer, String getTestsApi, String setTestsApi, String runTestsApi) {
		_renderer = renderer;
		_getTestsApi = getTestsApi;
		_runTestsApi = runTestsApi;
		// Column order fixed here; every row in _data holds four strings in the same order.
		_columnNames = new ArrayList<String>();
		_columnNames.add("Test Input");
		_columnNames.add("Expected Result");
		_columnNames.add("Actual result");
		_columnNames.add("Pass / Fail");
		
	}
	
	public void getTests() {
		try {
		List<Object> arguments = getArguments();
		
		// The result maps each test input to its expected result.
		Map<String, String> tests = (Map<String, String>) PresentationBuilderFacade.getInstance().getObject(_getTestsApi, arguments);
		addTestsToTable(tests);
		} catch (Throwable t) {
			new SafeSwing().handleException(t);
		}
	}
	
	public Map<String, String> getTestsFromTable() {
		Map<String, String> tests = new HashMap<String, String>();
		for (int i=0; i< _data.size(); i++) {
			// Rows whose input and expected result are both empty are skipped; when two rows share
			// an input, the later row's expected result is the one kept.
			if(!_data.get(i).get(0).equals("") || !_data.get(i).get(1).equals("")) {
				tests.put(_data.get(i).get(0), _data.get(i).get(1));
			}
		}
		return tests;
	}
	
	public void addTestsToTable(Map<String, String> tests) {
		if (tests != null) {
			// Rows are appended, not replacing existing ones, in the iteration order of the given
			// map.
			for (String argument : tests.keySet()) {
				String expectedResult = tests.get(argument);
				List<String> testData = new ArrayList<String>();
				testData.add(argument);
				testData.add(expectedResult);
				testData.add("");
				testData.add("");
				_data.add(testData);
			}
			raiseDataChanged();
		}
	}
	
	private void addResultsToTable(Map<String, String> results) {
		if (results != null) {
			for (int i = 0; i < _data.size(); i++) {
				List<String> row = _data.get(i);
				String argument = row.get(0);
				String expectedResult = row.get(1);
				// Example: expected "1" and results {"x": "1"} for input "x" give "Pass"; an input
				// missing from the results gets a null actual result and "Fail".
				String actualResult = results.get(argument);
				String passOrFail = "Fail";
				if (actualResult != null && actualResult.equals(expectedResult)) {
					passOrFail = "Pass";
				}
				row.set(2, actualResult);
				row.set(3, passOrFail);
			}
			
			raiseDataChanged();
		}
		
	}
	
	public void runTests(String script) {

		try {
			List<Object> arguments =  new ArrayList<Object>();
			arguments.add(script);
			arguments.add(getTestsFromTable());
			Map<String, String> results = (Map<String, String>) PresentationBuilderFacade.getInstance().getObject(_runTestsApi, arguments);
			addResultsToTable(results);
		} catch (Throwable t) {
			new SafeSwing().handleException(t);
		}
	}
		
	public boolean isCellEditable(int row, int col) {
		// Columns 0 to 2 (input, expected and actual result) are editable; only "Pass / Fail" is
		// not.
		if (col > 2) {
			return false;
		} else {
			return true;
		}
	}
	
	List<Object> getArguments() {
		List<Object> arguments = new ArrayList<Object>();
		
		arguments.add(_renderer);
		return arguments;
	}
	
	public void populate(){
		getTests();
	}

}
