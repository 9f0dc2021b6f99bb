/*
 * Drives the SQL editor by feeding key events straight into its key handling. It covers overwrite
 * typing, word deletion, vertical caret moves, block indent, line comments, undo and redo, and the
 * find and go-to-line prompts. Each test gets a fresh editor in a shown frame built on the event
 * thread, and the frame is disposed after the test. The prompt tests answer from a background
 * thread that polls for a showing dialog.
 */
package com.eltaren.admin.bean.editor;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the editor with key events, as a user's keys would, through its key bindings.
 */
public class TextAreaTest {

	private JFrame _frame;
	private TextArea _area;

	@Before
	public void setUp() throws Exception {
		// invokeAndWait builds and shows the frame on the event thread and returns only once it is
		// done, so the editor has a real size before a test reads visible lines.
		SwingUtilities.invokeAndWait(() -> {
			_area = new TextArea("text/sql");
			_frame = new JFrame();
			_frame.add(new JScrollPane(_area));
			_frame.setSize(400, 200);
			_frame.setVisible(true);
		});
	}

	@After
	public void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> _frame.dispose());
	}

	/** Presses a key as KeyStroke.getKeyStroke names it, e.g. "ctrl shift LEFT". */
	private void press(String key) {
		KeyStroke ks = KeyStroke.getKeyStroke(key);
		// A pressed event with no character reaches the editor's key bindings by key code and
		// modifiers, both taken from the parsed KeyStroke.
		_area.processKeyEvent(new KeyEvent(_area, KeyEvent.KEY_PRESSED, 0, ks.getModifiers(), ks.getKeyCode(),
				KeyEvent.CHAR_UNDEFINED));
	}

	private void type(String text) {
		for (char c : text.toCharArray()) {
			// Each character goes as a KEY_TYPED event with no key code, which the editor treats
			// as text to insert.
			_area.processKeyEvent(new KeyEvent(_area, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
		}
	}

	/** Presses a key that opens an input dialog and answers it. */
	private void pressAndAnswer(String key, String answer) {
		// The watcher starts before the key is pressed, so it is already polling when the prompt
		// appears. It polls every 50 ms for up to 100 tries, about five seconds, then fills the
		// first text field and clicks the first button on the event thread.
		new Thread(() -> {
			for (int i = 0; i < 100; i++) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						SwingUtilities.invokeLater(() -> {
							((JTextField) find(w, JTextField.class)).setText(answer);
							((JButton) find(w, JButton.class)).doClick();
						});
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
		press(key);
	}

	/** The first component of a type in a container, depth first (the OK button comes first). */
	private static Component find(Container c, Class<?> type) {
		for (Component child : c.getComponents()) {
			// A component of the wanted type wins before its own children are searched; otherwise
			// containers are searched recursively in component order.
			Component f = type.isInstance(child) ? child
					: child instanceof Container ? find((Container) child, type) : null;
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	@Test
	public void typingInsertsAndOverwrites() {
		// Trace: after "abcd" the caret is at 4 and three LEFTs bring it to 1. INSERT switches to
		// overwrite, so XY replaces b and c. The second INSERT restores insert mode, so Z goes in
		// before d. ctrl BACK_SPACE then removes the whole word "aXYZ" before the caret.
		type("abcd");
		press("LEFT");
		press("LEFT");
		press("LEFT");
		press("INSERT");
		type("XY");
		assertEquals("aXYd", _area.getText());
		press("INSERT");
		type("Z");
		assertEquals("aXYZd", _area.getText());
		press("ctrl BACK_SPACE");
		assertEquals("d", _area.getText());
	}

	@Test
	public void verticalMovesKeepTheColumn() {
		StringBuilder text = new StringBuilder("0123456789\nab\n");
		for (int i = 0; i < 40; i++) {
			text.append("0123456789\n");
		}
		_area.setText(text.toString());
		_area.setCaretPosition(8);
		press("DOWN");
		assertEquals(13, _area.getCaretPosition());
		press("DOWN");
		assertEquals(14 + 8, _area.getCaretPosition());
		press("shift UP");
		assertEquals(22, _area.getMarkPosition());
		assertEquals(13, _area.getCaretPosition());

		_area.setCaretPosition(14 + 5);
		int page = _area.getVisibleLines();
		press("PAGE_DOWN");
		assertEquals(2 + page, _area.getCaretLine());
		assertEquals(5, _area.getCaretPosition() - _area.getLineStartOffset(2 + page));
		press("PAGE_UP");
		assertEquals(14 + 5, _area.getCaretPosition());
		press("PAGE_UP");
		assertEquals(5, _area.getCaretPosition());
	}

	@Test
	public void tabIndentsAndUnindentsSelectedLinesAsOneUndoStep() {
		_area.setText("a\nb\nc");
		_area.select(0, 3);
		press("TAB");
		assertEquals("\ta\n\tb\nc", _area.getText());
		press("shift TAB");
		assertEquals("a\nb\nc", _area.getText());
		press("TAB");
		press("ctrl Z");
		assertEquals("a\nb\nc", _area.getText());
		press("ctrl Y");
		assertEquals("\ta\n\tb\nc", _area.getText());
	}

	@Test
	public void tabIndentsOneWholeSelectedLine() {
		_area.setText("abc\ndef");
		// A selection spanning exactly one full line is indented rather than replaced by a tab.
		_area.select(0, 3);
		press("TAB");
		assertEquals("\tabc\ndef", _area.getText());
	}

	@Test
	public void ctrlBackspaceAndCtrlDeleteLeaveAReadOnlyTextAlone() {
		_area.setText("\tabc\ndef");
		_area.setEditable(false);
		// Read-only mode must block both word deletions, at the end and at the start of the text.
		_area.setCaretPosition(_area.getDocumentLength());
		press("ctrl BACK_SPACE");
		assertEquals("\tabc\ndef", _area.getText());
		_area.setCaretPosition(0);
		press("ctrl DELETE");
		assertEquals("\tabc\ndef", _area.getText());
	}

	@Test
	public void ctrlSlashCommentsAndUncommentsSelectedLines() {
		_area.setText("select 1\n  select 2\nselect 3");
		_area.select(2, 12);
		press("ctrl SLASH");
		assertEquals("--select 1\n--  select 2\nselect 3", _area.getText());
		press("ctrl shift SLASH");
		assertEquals("select 1\n  select 2\nselect 3", _area.getText());
	}

	@Test
	public void undoAndRedoTyping() {
		// ENTER is its own undo step, and the first ctrl Z removes only the newline; the second
		// removes "b".
		type("ab");
		press("ENTER");
		press("ctrl Z");
		assertEquals("ab", _area.getText());
		press("ctrl Z");
		assertEquals("a", _area.getText());
		press("ctrl Y");
		assertEquals("ab", _area.getText());
	}

	@Test
	public void findNextWrapsAndGotoLineMovesTheCaret() throws Exception {
		_area.setText("select a\nfrom t\nwhere a in (select b)");
		_area.setCaretPosition(2);
		pressAndAnswer("ctrl F", "SELECT");
		assertEquals(28, _area.getSelectionStart());
		press("F3");
		assertEquals(0, _area.getSelectionStart());
		assertEquals(6, _area.getSelectionEnd());
		pressAndAnswer("ctrl G", "3");
		assertEquals(16, _area.getCaretPosition());
	}
}
