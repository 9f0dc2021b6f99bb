/*
 * Opens a bookmark dialog over the item list and wires it to two server calls, one deleting the
 * current entry and one renaming an entry. Each call addresses the entry by a path built from the
 * chosen item's context.
 */
package com.eltaren.presentation.action;

import com.eltaren.admin.form.BookmarkDialog;
import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.observer.SNComponentAdapter;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.PresentationBuilderFacade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BookmarkAction extends Action{
	/**
	 * Each map needs a "Context" entry; a missing "Items" key leaves an empty list.
	 */
	private List<Map<String, Object>> _items;
	private String _deleteApi;
	private String _renameApi;
	private String _title;	
	private BookmarkDialog _dialog;
	
	@SuppressWarnings("unchecked")
	public BookmarkAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
		if (data.containsKey("Items")){
			_items = (List<Map<String, Object>>)data.get("Items");
		} else {
			_items = new ArrayList<Map<String,Object>>();
		}		
		_deleteApi = (String)data.get("DeleteApi");
		_renameApi = (String)data.get("RenameApi");
		_title = (String)data.get("Title");
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean doIt() {
		_dialog = new BookmarkDialog(IMConsole.getContainer(), true);
		_dialog.setSize(500, 400);
		Utils.centreWindow(_dialog);
		_dialog.setTitle(_title);
		
		SNComponentAdapter listener = new SNComponentAdapter(){
			@Override
			public boolean canDelete(){
				return true;
			}
			
			@Override
			public void deleteCurrent(){	
				List<String> args = new ArrayList<String>();
				// The path is context, a slash, then the entry name: context "reports" and entry
				// "Q1" give "reports/Q1".
				args.add(getContext(_dialog.getContainerIndex()) + "/" + _dialog.getCurrent());
				PresentationBuilderFacade.getInstance().setValue(_deleteApi, args);	
			}
			
			@Override
		    public boolean renameCurrentValue(String from, String to){
				List<String> args = new ArrayList<String>();
				// Two paths go to the rename call, old first and new second, both under the same
				// context.
				args.add(getContext(_dialog.getContainerIndex()) + "/" + from);
				args.add(getContext(_dialog.getContainerIndex()) + "/" + to);
				PresentationBuilderFacade.getInstance().setValue(_renameApi, args);						
				// Returns true without waiting for or checking the server's answer.
				return true;
			}
		};
		_dialog.setData(_items, listener);
		_dialog.setVisible(true);
		
		return false;
	}

	/**
	 * The index comes from the dialog and must lie within _items.
	 */
	private String getContext(int idx){
		return (String)_items.get(idx).get("Context");
	}
}
