package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAButton;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.antialias.AATable;
import com.eltaren.admin.model.ScriptTestsTableModel;
import com.eltaren.admin.observer.ScriptEditorObserver;
import com.eltaren.admin.util.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

/**
 * A script editor above a table of tests (input, expected result, actual result, pass/fail). The
 * bar on top adds and deletes test rows and runs the tests: Run asks the observer, which runs the
 * script against the tests through the table model and fills in the results.
 */
public class ScriptTester extends AAPanel {

	private static final long serialVersionUID = 2209717473390916128L;

	/**
	 * The bar on top; subclasses may add their own controls to it.
	 */
	protected Container aaPanel1 = new AAPanel(new FlowLayout(FlowLayout.LEFT));

	private ScrollableSNSyntaxHighlighter _editor = new ScrollableSNSyntaxHighlighter("text/plain", false, true);
	private AATable _tableTests = new AATable();
	private ScriptTestsTableModel _model;
	private ScriptEditorObserver _observer;

	/**
	 * Creates an empty tester.
	 */
	public ScriptTester() {
		super(new BorderLayout());

		AAButton btnAdd = new AAButton(Utils.localizeCaption("[btn.add]"));
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (_model != null) {
					_model.addEmptyRow();
				}
			}
		});
		AAButton btnDelete = new AAButton(Utils.localizeCaption("[btn.delete]"));
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = _tableTests.getSelectedRow();
				if (_model != null && row >= 0) {
					_model.removeRow(row);
				}
			}
		});
		AAButton btnRun = new AAButton(Utils.localizeCaption("[btn.run]"));
		btnRun.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (_observer != null) {
					_observer.runTests();
				} else {
					runTests();
				}
			}
		});
		aaPanel1.add(btnAdd);
		aaPanel1.add(btnDelete);
		aaPanel1.add(btnRun);

		JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, _editor, new JScrollPane(_tableTests));
		split.setResizeWeight(0.6);
		add(aaPanel1, BorderLayout.NORTH);
		add(split, BorderLayout.CENTER);
	}

	/**
	 * @return the script editor.
	 */
	public Component getEditor() {
		return _editor.getEditor();
	}

	/**
	 * @return the table of tests.
	 */
	public Component getTableTests() {
		return _tableTests;
	}

	/**
	 * Shows a script and its tests.
	 * 
	 * @param script The script; null shows an empty editor.
	 * @param observer Asked to run the tests when Run is pressed.
	 * @param model The tests.
	 */
	public void setData(String script, ScriptEditorObserver observer, ScriptTestsTableModel model) {
		_observer = observer;
		_model = model;
		_editor.getEditor().setText(script == null ? "" : script);
		_tableTests.setModel(model);
	}

	/**
	 * @return the script in the editor.
	 */
	public String getScript() {
		return _editor.getEditor().getText();
	}

	/**
	 * @return the inputs and expected results of the tests, for telling whether the tests were
	 *         changed and to follow the script in the value both save APIs get (script + tests):
	 *         a newline, so the tests start on a line of their own whatever the script ends with;
	 *         one "input=expected" line per row, with backslash, newline, carriage return and "="
	 *         escaped by a backslash; then a last line "tests: N", so the appliance finds where
	 *         the tests begin by counting N lines back from the end, whatever the script holds.
	 */
	public String getTestsAsString() {
		StringBuilder tests = new StringBuilder("\n");
		int rows = _model == null ? 0 : _model.getRowCount();
		for (int row = 0; row < rows; row++) {
			tests.append(escape(_model.getValueAt(row, 0))).append('=').append(escape(_model.getValueAt(row, 1))).append('\n');
		}
		return tests.append("tests: ").append(rows).append('\n').toString();
	}

	private static String escape(Object cell) {
		return String.valueOf(cell).replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace("=", "\\=");
	}

	/**
	 * Runs the script in the editor against the tests and shows the results in the table.
	 */
	public void runTests() {
		if (_model != null) {
			_model.runTests(getScript());
		}
	}
}
