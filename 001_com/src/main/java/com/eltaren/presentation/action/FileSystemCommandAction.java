/*
 * Runs one file command from the action data. Only "deletefile", matched ignoring case, does
 * anything: it removes the named file after its size and modification time are checked against the
 * expected values.
 */
package com.eltaren.presentation.action;

import com.eltaren.presentation.SafeSwing;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileSystemCommandAction extends Action{
	private String _command;
	private String _file;
	/**
	 * Optional; it stays null when "Attributes" is absent, and then no deletion happens.
	 */
	private Map<String, Object> _attrs;
	
	@SuppressWarnings("unchecked")
    public FileSystemCommandAction(Map<String, Object> data, ActionObserver observer) {
		super(data, observer);
		_command = (String)data.get("Command");
		_file = (String)data.get("File");
		if (data.containsKey("Attributes")) {
			_attrs = (Map<String, Object>)data.get("Attributes");	
		}
	}

	@Override
	public boolean doIt() {
		// "File" must be present, since new File(null) throws NullPointerException.
		File file = new File(_file);
		
		if (_command.equalsIgnoreCase("deletefile")){
			safeDelete(file);
		}
		
		return false;
	}
	
	// Deletes only when the expected attributes are given and all of them match
	private void safeDelete(File file){
		boolean canDelete = false;
		
		if (!file.exists()){
			// Only reported; the steps below still run.
			System.err.println("File could not be found!");
		}
		
		if (_attrs != null) {
			List<String> negativeAttrs = new ArrayList<String>();
			canDelete = checkFileAttributes(file, _attrs, negativeAttrs);
		}
		
		if (canDelete){
			try{
				System.err.println("Deleting '" + file.getAbsolutePath() + "'...");
				if (!file.delete()){
					System.err.println("File '" + file.getAbsolutePath() + "' could not be deleted!");
					
				} 
			} catch (SecurityException e){
				new SafeSwing().handleException(e);
			}
		}
	}
	

	/**
	 * Collects the names of failed checks in negativeAttrs and returns true when none failed, so
	 * an empty attribute map passes. Values must be Long or the cast throws ClassCastException.
	 */
	private boolean checkFileAttributes(File file, Map<String, Object> attrs, List<String> negativeAttrs) {
		if (attrs.containsKey("size")){
			long expectedSize = (Long)attrs.get("size");
			if (file.length() != expectedSize){
				negativeAttrs.add("size");
			}
		}
		
		if (attrs.containsKey("lastmodified")){
			Long expectedlastmodified = (Long)attrs.get("lastmodified");
			if (file.lastModified() != expectedlastmodified){
				negativeAttrs.add("lastmodified");
			}
		}
		return negativeAttrs.size() == 0;
	}


}
