/*
 * Table model listing security privileges. Each row holds a grant or deny label, followed by the
 * subject, action and object. Privilege strings of the form subject/action/object are split into
 * rows, and each part is replaced by its display text when it appears in the matching raw list.
 * Rows are turned back into strings by the reverse lookup. getGrantsDenies joins the grant rows
 * and the deny rows into two newline-separated strings.
 */
package com.eltaren.admin.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityPrivilegeTableModel extends MultiColumnSelectorTableModel {

	private static final long serialVersionUID = 7464991282759432548L;
	private String _grant;
	private String _deny;
	List<String> rawNounValues;
	List<String> rawActionValues;
	List<String> rawObjectValues;
	List<String> translatedNounValues;
	List<String> translatedActionValues;
	List<String> translatedObjectValues;
	
	public SecurityPrivilegeTableModel(String unused, List<String> columnHeaders, List<List<String>> values, List<List<String>> displayValues, List<String> gilData, List<String> dilData) {
		super(columnHeaders);
		_grant = displayValues.get(0).get(0);						// displayValues come as an full array. The first array
		_deny = displayValues.get(0).get(1);						// [0] is the Grant/Deny options
		// Positions 1 to 3 of values and displayValues are parallel lists, so the same index pairs
		// a raw value with its display text.
		rawNounValues = values.get(1);
		rawActionValues = values.get(2);
		rawObjectValues = values.get(3);
		translatedNounValues = displayValues.get(1);
		translatedActionValues = displayValues.get(2);
		translatedObjectValues = displayValues.get(3);
		
		
		addPrivilegeLines(_grant, gilData);
		addPrivilegeLines(_deny, dilData);
	}
	
	private void addPrivilegeLines(String grantDeny, List<String> privilegeLines) {
		for (String privLine : privilegeLines) {
			List<String> row = decodePrivilege(privLine);
			// Putting the grant or deny label first makes four columns.
			row.add(0, grantDeny);
			_data.add(row);
		}
	}
	
	private List<String> decodePrivilege(String privilege) {
		List<String> result = new ArrayList<String>();
		// Splits at the first two slashes, so each line needs at least two of them or substring
		// throws. Example: "a/b/c/d" gives subject "a", action "b" and object "c/d".
		String subject = privilege.substring(0, privilege.indexOf('/'));
		privilege = privilege.substring(privilege.indexOf('/') + 1);
		String action = privilege.substring(0, privilege.indexOf('/'));
		privilege = privilege.substring(privilege.indexOf('/') + 1);
		String object = privilege;
		
		// Parts not found in the raw lists are kept unchanged.
		if (rawNounValues.contains(subject)) {
			subject = translatedNounValues.get(rawNounValues.indexOf(subject));
		}
		if (rawActionValues.contains(action)) {
			action = translatedActionValues.get(rawActionValues.indexOf(action));
		}
		if (rawObjectValues.contains(object)) {
			object = translatedObjectValues.get(rawObjectValues.indexOf(object));
		}
		result.add(subject);
		result.add(action);
		result.add(object);

		return result;
	}
	
	private String encodePrivilege(List<String> privilege) {
		// Reads columns 1 to 3 and skips column 0, the grant or deny label.
		String subject = privilege.get(1);
		String action = privilege.get(2);
		String object = privilege.get(3);
		if (translatedNounValues.contains(subject)) {
			subject = rawNounValues.get(translatedNounValues.indexOf(subject));
		}
		if (translatedActionValues.contains(action)) {
			action = rawActionValues.get(translatedActionValues.indexOf(action));
		}
		if (translatedObjectValues.contains(object)) {
			object = rawObjectValues.get(translatedObjectValues.indexOf(object));
		}

		StringBuilder result = new StringBuilder();
		result.append(subject);
		result.append('/');
		result.append(action);
		result.append('/');
		result.append(object);

		return result.toString();
	}
	
	
	public Map<String, String> getGrantsDenies() {
		Map<String, String> results = new HashMap<String, String>();
		String grants = null;
		String denies = null;
		for (List<String> row : _data) {
			// Rows with all four cells empty are left out.
			if (row.get(0).equals("") && row.get(1).equals("") && row.get(2).equals("") && row.get(3).equals("")) {
				continue;
			}
			// Any row whose first cell is not exactly the grant label, including an empty one, is
			// added to the denies.
			if (row.get(0).equals(_grant)) {
				if (grants == null) {
					grants = encodePrivilege(row);
				} else {
					grants += '\n' + encodePrivilege(row);
				}
			} else {
				if (denies == null) {
					denies = encodePrivilege(row);
				} else {
					denies += '\n' + encodePrivilege(row);
				}
			}
		}
		// A key maps to null when no row went into it.
		results.put("Grants", grants);
		results.put("Denies", denies);
		return results;
	}
	
	public boolean areAllRowsComplete() {
		for (List<String> row : _data) {
			// Any empty cell among the first four makes this false; an empty table gives true.
			if (!(row.get(0).equals("") || row.get(1).equals("") || row.get(2).equals("") || row.get(3).equals(""))) {
				continue;
			} 
			return false;
		}
		return true;
	}
	
	public void removeIncompleteRows() {
		List<Integer> rowsToRemove = new ArrayList<Integer>();
		int i = 0;
		for (List<String> row : _data) {
			if (row.get(0).equals("") || row.get(1).equals("") || row.get(2).equals("") || row.get(3).equals("")) {
				rowsToRemove.add(i);
			}
			i++;
		}
		// Removes from the highest index down, so the indexes still to be removed stay valid.
		for (int j = rowsToRemove.size() -1; j >= 0; j--) {
			removeRow(rowsToRemove.get(j));
		}
	}

}
