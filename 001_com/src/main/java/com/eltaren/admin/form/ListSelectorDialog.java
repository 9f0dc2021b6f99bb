/*
 * Wraps a ListSelector in a non-modal dialog owned by the given frame. Callers react to its
 * buttons through listeners they attach and read the choice with getValue. Enter triggers the
 * selector's OK button, and closing the window resets the console's cursor.
 */
package com.eltaren.admin.form;

import com.eltaren.admin.bean.ListSelector;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Creates a popup dialog to select one or multiple items from a list
 */
public class ListSelectorDialog extends JDialog {

	private static final long serialVersionUID = 3432082341096231470L;

	private ListSelector _selector;

	public ListSelectorDialog(JFrame parentFrame, List<String> list,
                              String caption, boolean allowMultipleSelection) {
		super(parentFrame);
		getContentPane().setLayout(new BorderLayout());
		_selector = new ListSelector(list, caption, allowMultipleSelection);
		getRootPane().setDefaultButton(_selector.getOkButton());
		getContentPane().add(_selector, BorderLayout.CENTER);
		// Passing null to setCursor makes the console inherit its parent's cursor again; both the
		// closing and the closed events do this.
		addWindowListener(new java.awt.event.WindowListener() {
			public void windowClosed(WindowEvent e) {
				IMConsole.getContainer().setCursor(null);
			}

			public void windowClosing(WindowEvent e) {
				IMConsole.getContainer().setCursor(null);
			}

			public void windowActivated(WindowEvent e) {
			}

			public void windowDeactivated(WindowEvent e) {
			}

			public void windowDeiconified(WindowEvent e) {
			}

			public void windowIconified(WindowEvent e) {
			}

			public void windowOpened(WindowEvent e) {
			}
		});
	}

	public void addOkButtonListener(ActionListener l) {
		_selector.addOkButtonListener(l);
	}

	public void addCancelButtonListener(ActionListener l) {
		_selector.addCancelButtonListener(l);
	}

	/**
	 * Reads the selector's current value each time; the dialog keeps no copy.
	 */
	public String getValue() {
		return _selector.getValue();
	}

}
