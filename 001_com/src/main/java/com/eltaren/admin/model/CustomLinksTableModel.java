/*
 * Edits the properties of one schema class as rows of name, type and a third value, loaded at
 * construction by querying the handle's table and keeping the first-column names as the original
 * properties. Rows loaded this way are read-only, and new rows can be added through the inherited
 * row methods. commitChanges compares the table with those originals: it builds a create call for
 * each new non-blank row and a remove call for each original name no longer present, then sends
 * them all in one runAPI batch.
 */
package com.eltaren.admin.model;

import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;
import com.eltaren.sdk.adt.QueryResult;
import com.eltaren.sdk.adt.QueryResultSet;
import com.eltaren.sdk.service.APIResult;
import com.eltaren.sdk.service.ResultState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomLinksTableModel extends MultiColumnSelectorTableModel {

    private static final long serialVersionUID = 7464991282759432548L;
    private String _handle;
    private String _schemaClass;
    private List<String> _originalProperties = new ArrayList<String>();

    public CustomLinksTableModel(String schemaClass, String handle, List<String> columnnames) {
	super(columnnames);
	_handle = handle;
	_schemaClass = schemaClass;
	populate();
    }

    public boolean commitChanges() {
	try {
	    List<Map<String, Object>> changes = new ArrayList<Map<String, Object>>();
	    for (int i = 0; i < _data.size(); i++) {
		// A row is considered only if at least one of its first three cells is non-empty; rows
		// must have at least three cells.
		if (!_data.get(i).get(0).equals("") || !_data.get(i).get(1).equals("") || !_data.get(i).get(2).equals("")) {
		    String name = _data.get(i).get(0);
		    if (!_originalProperties.contains(name)) {
			List<String> args = null;
			String apiName = null;
			// When the type is not one of the built-in type names, the link API is used and the
			// name's first character is dropped, e.g. name "Xowner" with type "Person" gives
			// CreateSchemaPropertyLink with name "owner".
			if (isSyntaxLink(_data.get(i).get(1))) {
			    apiName = "CreateSchemaPropertyLink";
			    name = name.substring(1);
			} else {
			    apiName = "CreateSchemaProperty";
			}
			// Arguments go in the order name, schema class, type cell, third cell.
			args = new ArrayList<String>();
			args.add(name);
			args.add(_schemaClass);
			args.add(_data.get(i).get(1));
			args.add(_data.get(i).get(2));
			changes.add(PresentationBuilderFacade.BuildApiMap(apiName, args));
		    }
		}
	    }
	    // An original property is removed when no row's first cell still matches its name.
	    for (int i = 0; i < _originalProperties.size(); i++) {
		String name = _originalProperties.get(i);
		if (!isPropertyInTable(name)) {
		    List<String> args = new ArrayList<String>();
		    args.add(name);
		    args.add(_schemaClass);
		    changes.add(PresentationBuilderFacade.BuildApiMap("RemoveSchemaProperty", args));
		}
	    }
	    List<APIResult> results = PresentationBuilderFacade.getInstance().runAPI(changes, true);

	    // One exception result anywhere in the batch makes the whole commit report false.
	    for (APIResult result : results) {
		if (result.getResultState().equals(ResultState.exception)) {
		    return false;
		}
	    }
	    return true;
	} catch (Throwable e) {
	    new SafeSwing().handleException(e);
	    return false;
	}

    }

    /**
     * Returns true only when the type matches none of the six names exactly (case-sensitive), e.g.
     * "Date" gives false and "date" or "Person" gives true.
     */
    private boolean isSyntaxLink(String type) {
	String[] syntaxlinks = new String[] { "String", "Integer", "Boolean", "DateTime", "Date", "Time" };
	for (int i = 0; i < syntaxlinks.length; i++) {
	    if (syntaxlinks[i].equals(type)) {
		return false;
	    }
	}
	return true;
    }

    private boolean isPropertyInTable(String name) {
	for (int i = 0; i < _data.size(); i++) {
	    if (_data.get(i).get(0).equals(name)) {
		return true;
	    }
	}
	return false;
    }

    public List<Object> getSelectorArgs(String selector) {
	return new ArrayList<Object>();
    }

    public String getselectorFillApi(String selector) {
	return "ListSchemaclasses";
    }

    public String getSelectorServiceName(String selector) {
	return "Administration";
    }

    @Override
    public void populate() {
	try {
	    if (_handle != null) {
		List<String> params = new ArrayList<String>();
		params.add(_handle);
		// The handle is passed as a query parameter and is also put into the query text; only the
		// first result set is read.
		QueryResultSet set = PresentationBuilderFacade.getInstance().executeQuery(params, "select * from " + _handle);

		if (set.getResultSetCount() > 0) {
		    QueryResult result = set.get(0);
		    while (result.next()) {
			List<String> row = result.getRow();
			_data.add(row);
			// These names decide both which rows are read-only and which properties commitChanges
			// may remove.
			_originalProperties.add(row.get(0));

		    }

		}
	    }
	} catch (Throwable e) {
	    new SafeSwing().handleException(e);
	}

    }

    @Override
    public boolean isCellEditable(int row, int col) {
	// The whole row is locked by its first cell, so a new row whose name matches a loaded one also
	// becomes read-only.
	return !_originalProperties.contains(_data.get(row).get(0));
    }

}
