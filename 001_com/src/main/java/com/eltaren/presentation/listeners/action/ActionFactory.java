/*
 * Maps keystroke action names to Swing actions, wrapping each one in SafeAction. The caller passes
 * the action's target as the first extra argument, which is cast to the type that action needs; an
 * unknown name yields null. One method serves the console and the other serves an SNLayoutViewer,
 * which has its own set of names.
 */
package com.eltaren.presentation.listeners.action;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.admin.form.SNLayoutViewer;
import com.eltaren.presentation.editors.tablecell.SNTableCellEditor;

import javax.swing.Action;

public class ActionFactory {

	public static Action createKeystrokeAction( String action, Object ... obs ) {
		// Every name except Help needs obs[0]. A missing argument throws
		// ArrayIndexOutOfBoundsException, and an argument of the wrong type throws
		// ClassCastException.
		if (action.equals( "Save" ) ) {
			return new SafeAction(new KeystrokeSaveAction((IMConsole) obs[0]));
		} else if ( action.equals( "Help" ) ) {
			return new SafeAction(new KeystrokeHelpAction());
		} else if (action.equals("SaveNoun")) {
			// SaveNoun takes a table cell editor instead of the console.
			return new SafeAction(new SaveNounAction((SNTableCellEditor) obs[0]));
		} else if ( action.equals( "DefaultEnter" ) ) {
			return new SafeAction(new KeystrokeEnterAction((IMConsole) obs[0]));
		} else if ( action.equals( "NounRefresh" ) ) {
			return new SafeAction(new NounRefreshAction((IMConsole) obs[0]));
		} else if ( action.equals( "EditCurrentNoun" ) ) {
			return new SafeAction(new NounEditAction((IMConsole) obs[0]));
		} else if (action.equals("CloseReportTab")) {
			return new SafeAction(new CloseCurrentReportTabAction((IMConsole) obs[0]));
		} else if (action.equals("CloseAllReportTabs")) {
			return new SafeAction(new CloseAllReportTabsAction((IMConsole) obs[0]));
		} else {
			return null ;
		}
	}
	
	/**
	 * Creates the keystroke actions for an SNLayoutViewer. "CloseReportTab"
	 * disposes the viewer.
	 */
	public static Action createSNLayoutViewerKeystrokeAction( String action, Object ... obs ) {
		// The viewer's names match the console's, except that SaveNoun and CloseAllReportTabs are
		// absent and return null.
		if (action.equals( "Save" ) ) {
			return new SafeAction(new SNLayoutViewerKeystrokeSaveAction((SNLayoutViewer) obs[0]));
		} else if ( action.equals( "Help" ) ) {
			// Unlike the console version, Help here needs the viewer as obs[0].
			return new SafeAction(new SNLayoutViewerKeystrokeHelpAction((SNLayoutViewer) obs[0]));
		} else if ( action.equals( "DefaultEnter" ) ) {
			return new SafeAction(new SNLayoutViewerKeystrokeEnterAction((SNLayoutViewer) obs[0]));
		} else if ( action.equals( "NounRefresh" ) ) {
			return new SafeAction(new SNLayoutViewerNounRefreshAction((SNLayoutViewer) obs[0]));
		} else if ( action.equals( "EditCurrentNoun" ) ) {
			return new SafeAction(new SNLayoutViewerNounEditAction((SNLayoutViewer) obs[0]));
		} else if (action.equals("CloseReportTab")) {
			return new SafeAction(new CloseSNLayoutViewerAction((SNLayoutViewer) obs[0]));
		} else {
			return null ;
		}
	}

}
