package com.eltaren.admin.bean.editor;

import com.eltaren.admin.bean.editor.action.BackspaceKeyAction;
import com.eltaren.admin.bean.editor.action.CommentBlockAction;
import com.eltaren.admin.bean.editor.action.ContentAssistAction;
import com.eltaren.admin.bean.editor.action.CopyKeyAction;
import com.eltaren.admin.bean.editor.action.CutKeyAction;
import com.eltaren.admin.bean.editor.action.DeleteKeyAction;
import com.eltaren.admin.bean.editor.action.DownKeyAction;
import com.eltaren.admin.bean.editor.action.EndKeyAction;
import com.eltaren.admin.bean.editor.action.EnterKeyAction;
import com.eltaren.admin.bean.editor.action.FindKeyAction;
import com.eltaren.admin.bean.editor.action.FindNextAction;
import com.eltaren.admin.bean.editor.action.GotoLineKeyAction;
import com.eltaren.admin.bean.editor.action.HomeKeyAction;
import com.eltaren.admin.bean.editor.action.InsertCharAction;
import com.eltaren.admin.bean.editor.action.InsertKeyAction;
import com.eltaren.admin.bean.editor.action.LeftKeyAction;
import com.eltaren.admin.bean.editor.action.PageDownKeyAction;
import com.eltaren.admin.bean.editor.action.PageUpKeyAction;
import com.eltaren.admin.bean.editor.action.PasteKeyAction;
import com.eltaren.admin.bean.editor.action.RedoKeyAction;
import com.eltaren.admin.bean.editor.action.RightKeyAction;
import com.eltaren.admin.bean.editor.action.SelectAllAction;
import com.eltaren.admin.bean.editor.action.TabKeyAction;
import com.eltaren.admin.bean.editor.action.ToggleLineNumbersAction;
import com.eltaren.admin.bean.editor.action.UndoKeyAction;
import com.eltaren.admin.bean.editor.action.UpKeyAction;
import com.eltaren.admin.bean.editor.document.TextDocument;
import com.eltaren.admin.exception.SystemFatalException;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultCaret;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.PlainView;
import javax.swing.text.Segment;
import javax.swing.text.TabExpander;
import javax.swing.text.Utilities;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;

/**
 * Syntax-highlighting code editor for SQL, Lua and plain text, with a line-number gutter. Caret,
 * mark and selection come from Swing's text component; every key is bound to one of the actions
 * in the editor.action package, and typed characters go to InsertCharAction.
 * <p>
 * Line arithmetic follows the document's line elements: getLineEndOffset is the offset after the
 * line's newline (one past the document length on the last line), getLineText is the line without
 * its newline. Columns given to offsetToX and xToOffset are relative to the line start.
 */
public class TextArea extends JTextArea {

	private static final long serialVersionUID = 1L;

	private static final Color GUTTER_BACKGROUND = new Color(235, 235, 235);
	private static final Color GUTTER_FOREGROUND = new Color(120, 120, 120);
	/** Text colours by TokenMarker style; PLAIN uses the foreground. */
	private static final Color[] TOKEN_COLORS = { null, new Color(0, 0, 170), new Color(163, 21, 21),
			new Color(0, 128, 0) };
	private static final int GUTTER_GAP = 4;

	private int _magicCaret = -1;
	private boolean _overwrite;
	private boolean _showLineNumbers = true;
	private int _gutterWidth = -1;
	private String _findText;
	private Action _insertChar;

	/**
	 * Creates an empty editor for a content type: "text/sql", "text/lua" or "text/plain".
	 */
	public TextArea(String contentType) {
		super(new TextDocument(), null, 0, 0);
		getDocument().setContentType(contentType);
		setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		setTabSize(4);
		addCaretListener(e -> _magicCaret = -1);
		addPropertyChangeListener("font", e -> updateGutter());
		getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				updateGutter();
			}

			public void removeUpdate(DocumentEvent e) {
				updateGutter();
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		bindKeys();
		updateGutter();
	}

	private void bindKeys() {
		bind("left", new LeftKeyAction(this), "LEFT", "shift LEFT", "ctrl LEFT", "ctrl shift LEFT");
		bind("right", new RightKeyAction(this), "RIGHT", "shift RIGHT", "ctrl RIGHT", "ctrl shift RIGHT");
		bind("up", new UpKeyAction(this), "UP", "shift UP");
		bind("down", new DownKeyAction(this), "DOWN", "shift DOWN");
		bind("home", new HomeKeyAction(this), "HOME", "shift HOME", "ctrl HOME", "ctrl shift HOME");
		bind("end", new EndKeyAction(this), "END", "shift END", "ctrl END", "ctrl shift END");
		bind("page-up", new PageUpKeyAction(this), "PAGE_UP", "shift PAGE_UP");
		bind("page-down", new PageDownKeyAction(this), "PAGE_DOWN", "shift PAGE_DOWN");
		bind("backspace", new BackspaceKeyAction(this), "BACK_SPACE", "shift BACK_SPACE", "ctrl BACK_SPACE");
		bind("delete", new DeleteKeyAction(this), "DELETE", "ctrl DELETE");
		bind("enter", new EnterKeyAction(this), "ENTER");
		bind("tab", new TabKeyAction(this), "TAB", "shift TAB");
		bind("insert", new InsertKeyAction(this), "INSERT");
		bind("copy", new CopyKeyAction(this), "ctrl C", "ctrl INSERT");
		bind("cut", new CutKeyAction(this), "ctrl X", "shift DELETE");
		bind("paste", new PasteKeyAction(this), "ctrl V", "shift INSERT");
		bind("select-all", new SelectAllAction(this), "ctrl A");
		bind("undo", new UndoKeyAction(getDocument()), "ctrl Z");
		bind("redo", new RedoKeyAction(getDocument()), "ctrl Y", "ctrl shift Z");
		bind("find", new FindKeyAction(this), "ctrl F");
		bind("find-next", new FindNextAction(this), "F3");
		bind("goto-line", new GotoLineKeyAction(this), "ctrl G");
		bind("comment", new CommentBlockAction(this), "ctrl SLASH", "ctrl shift SLASH");
		bind("line-numbers", new ToggleLineNumbersAction(this), "ctrl L");
		bind("content-assist", new ContentAssistAction(this), "ctrl SPACE");
		_insertChar = new InsertCharAction(this);
		getActionMap().put("insert-char", _insertChar);
		installKeymap();
	}

	private void bind(String name, Action action, String... keys) {
		InputMap inputMap = getInputMap();
		ActionMap actionMap = getActionMap();
		actionMap.put(name, action);
		for (String key : keys) {
			inputMap.put(KeyStroke.getKeyStroke(key), name);
		}
	}

	/**
	 * Typed characters reach InsertCharAction as the default action of a keymap of this editor
	 * alone, with the typed text as action command.
	 */
	private void installKeymap() {
		Keymap keymap = JTextComponent.addKeymap(null, getKeymap());
		keymap.setDefaultAction(_insertChar);
		setKeymap(keymap);
	}

	/**
	 * Installs the highlighting UI; a new look and feel keeps the typed-character binding. The
	 * caret follows edits made off the event thread too.
	 */
	@Override
	public void updateUI() {
		setUI(new EditorUI());
		((DefaultCaret) getCaret()).setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		if (_insertChar != null) {
			installKeymap();
		}
	}

	/**
	 * Control characters (their keys have bindings of their own) and Ctrl or Alt chords are not
	 * typed into the text.
	 */
	@Override
	protected void processKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_TYPED) {
			char c = e.getKeyChar();
			if (c < 0x20 || c == 0x7f || e.isMetaDown() || e.isControlDown() != e.isAltDown()) {
				e.consume();
				return;
			}
		}
		super.processKeyEvent(e);
	}

	/**
	 * The editor's document.
	 */
	@Override
	public TextDocument getDocument() {
		return (TextDocument) super.getDocument();
	}

	/**
	 * Replaces the whole text; the loaded text starts a new undo history.
	 */
	@Override
	public void setText(String text) {
		super.setText(text);
		getDocument().discardAllEdits();
	}

	/**
	 * The length of the text.
	 */
	public int getDocumentLength() {
		return getDocument().getLength();
	}

	/**
	 * The line (from 0) holding the caret.
	 */
	public int getCaretLine() {
		return getLineOfOffset(getCaretPosition());
	}

	/**
	 * The line holding an offset.
	 */
	@Override
	public int getLineOfOffset(int offset) {
		return getDocument().getDefaultRootElement().getElementIndex(offset);
	}

	/**
	 * The offset where a line starts, or -1 for a line that does not exist.
	 */
	@Override
	public int getLineStartOffset(int line) {
		Element elem = getDocument().getDefaultRootElement().getElement(line);
		return elem == null ? -1 : elem.getStartOffset();
	}

	/**
	 * The offset after a line's newline (one past the text on the last line), or -1 for a line that
	 * does not exist.
	 */
	@Override
	public int getLineEndOffset(int line) {
		Element elem = getDocument().getDefaultRootElement().getElement(line);
		return elem == null ? -1 : elem.getEndOffset();
	}

	/**
	 * The text of a line without its newline.
	 */
	public String getLineText(int line) {
		int start = getLineStartOffset(line);
		try {
			return getDocument().getText(start, getLineEndOffset(line) - 1 - start);
		} catch (BadLocationException e) {
			throw new SystemFatalException(e);
		}
	}

	/**
	 * The other end of the selection; equal to the caret when nothing is selected.
	 */
	public int getMarkPosition() {
		return getCaret().getMark();
	}

	/**
	 * Sets the mark at start and the caret at end; end may come before start.
	 */
	@Override
	public void select(int start, int end) {
		int length = getDocumentLength();
		getCaret().setDot(Math.max(0, Math.min(start, length)));
		getCaret().moveDot(Math.max(0, Math.min(end, length)));
	}

	/**
	 * The line of the selection start.
	 */
	public int getSelectionStartLine() {
		return getLineOfOffset(getSelectionStart());
	}

	/**
	 * The line of the selection end.
	 */
	public int getSelectionEndLine() {
		return getLineOfOffset(getSelectionEnd());
	}

	/**
	 * The x position, relative to the line start, that vertical moves keep; -1 when none is kept.
	 * Any caret move clears it.
	 */
	public int getMagicCaretPosition() {
		return _magicCaret;
	}

	/**
	 * Keeps an x position for the next vertical move.
	 */
	public void setMagicCaretPosition(int magicCaret) {
		_magicCaret = magicCaret;
	}

	/**
	 * The x position of a column of a line, relative to the line start, with tabs expanded.
	 */
	public int offsetToX(int line, int offset) {
		Segment seg = lineSegment(line);
		seg.count = Math.min(offset, seg.count);
		return Utilities.getTabbedTextWidth(seg, getFontMetrics(getFont()), 0, tabExpander(), 0);
	}

	/**
	 * The column of a line nearest to an x position relative to the line start.
	 */
	public int xToOffset(int line, int x) {
		return Utilities.getTabbedTextOffset(lineSegment(line), getFontMetrics(getFont()), 0, x, tabExpander(), 0,
				true);
	}

	private Segment lineSegment(int line) {
		char[] text = getLineText(line).toCharArray();
		return new Segment(text, 0, text.length);
	}

	private TabExpander tabExpander() {
		final int tabWidth = getTabSize() * getFontMetrics(getFont()).charWidth('m');
		return (x, tabOffset) -> tabWidth == 0 ? x : ((int) x / tabWidth + 1) * tabWidth;
	}

	/**
	 * The number of whole lines the visible area shows (at least 1).
	 */
	public int getVisibleLines() {
		return Math.max(1, getVisibleRect().height / getRowHeight());
	}

	/**
	 * Replaces the selection (or inserts at the caret) and puts the caret after the new text.
	 * Beeps when the editor is read-only.
	 */
	public void insertText(String text) {
		if (!isEditable()) {
			getToolkit().beep();
			return;
		}
		int start = getSelectionStart();
		try {
			getDocument().replace(start, getSelectionEnd() - start, text, null);
		} catch (BadLocationException e) {
			throw new SystemFatalException(e);
		}
		setCaretPosition(start + text.length());
	}

	/**
	 * Like insertText, but in overwrite mode without a selection the text replaces as many
	 * characters after the caret, never past the line end.
	 */
	public void overwriteSetSelectedText(String text) {
		if (_overwrite && getSelectionStart() == getSelectionEnd()) {
			int caret = getCaretPosition();
			int lineEnd = getLineEndOffset(getCaretLine()) - 1;
			select(caret, Math.min(caret + text.length(), lineEnd));
		}
		insertText(text);
	}

	/**
	 * Inserts a tab at an offset.
	 */
	public void insertTab(int offset) {
		try {
			getDocument().insertString(offset, "\t", null);
		} catch (BadLocationException e) {
			throw new SystemFatalException(e);
		}
	}

	/**
	 * Whether typed text overwrites the text after the caret.
	 */
	public boolean isOverwriteEnabled() {
		return _overwrite;
	}

	/**
	 * Switches between insert and overwrite mode.
	 */
	public void setOverwriteEnabled(boolean overwrite) {
		_overwrite = overwrite;
	}

	/**
	 * Whether the line-number gutter shows.
	 */
	public boolean getShowLineNumbers() {
		return _showLineNumbers;
	}

	/**
	 * Shows or hides the line-number gutter.
	 */
	public void setShowLineNumbers(boolean show) {
		_showLineNumbers = show;
		updateGutter();
	}

	/**
	 * Puts a tab before each selected line (or the caret line).
	 */
	public void indentSelectedLines() {
		editSelectedLines((doc, start, text) -> doc.insertString(start, "\t", null));
	}

	/**
	 * Takes one tab, or up to a tab's width of spaces, from the start of each selected line.
	 */
	public void unindentSelectedLines() {
		editSelectedLines((doc, start, text) -> {
			int n = 0;
			if (text.startsWith("\t")) {
				n = 1;
			} else {
				while (n < text.length() && n < getTabSize() && text.charAt(n) == ' ') {
					n++;
				}
			}
			doc.remove(start, n);
		});
	}

	/**
	 * Puts the line-comment prefix of the content type before each selected line; beeps for plain
	 * text.
	 */
	public void commentSelectedLines() {
		final String prefix = getDocument().getTokenMarker().getLineComment();
		if (prefix == null) {
			getToolkit().beep();
			return;
		}
		editSelectedLines((doc, start, text) -> doc.insertString(start, prefix, null));
	}

	/**
	 * Takes the line-comment prefix from each selected line that starts with it (after blanks).
	 */
	public void uncommentSelectedLines() {
		final String prefix = getDocument().getTokenMarker().getLineComment();
		if (prefix == null) {
			getToolkit().beep();
			return;
		}
		editSelectedLines((doc, start, text) -> {
			String body = text.stripLeading();
			if (body.startsWith(prefix)) {
				doc.remove(start + text.length() - body.length(), prefix.length());
			}
		});
	}

	/** One change to one line. */
	private interface LineEdit {
		void apply(TextDocument doc, int lineStart, String lineText) throws BadLocationException;
	}

	/**
	 * Applies an edit to each selected line as one undo step. A selection ending at column 0
	 * leaves that last line out. A selection is widened to the whole lines afterwards.
	 */
	private void editSelectedLines(LineEdit edit) {
		if (!isEditable()) {
			getToolkit().beep();
			return;
		}
		boolean selection = getSelectionStart() != getSelectionEnd();
		int first = getSelectionStartLine();
		int last = getSelectionEndLine();
		if (last > first && getSelectionEnd() == getLineStartOffset(last)) {
			last--;
		}
		TextDocument doc = getDocument();
		doc.beginCompoundEdit();
		try {
			for (int line = first; line <= last; line++) {
				edit.apply(doc, getLineStartOffset(line), getLineText(line));
			}
		} catch (BadLocationException e) {
			throw new SystemFatalException(e);
		} finally {
			doc.endCompoundEdit();
		}
		if (selection) {
			select(getLineStartOffset(first), getLineEndOffset(last));
		}
	}

	/**
	 * Asks for the text to find and selects its next occurrence.
	 */
	public void showFindDialog() {
		Object text = JOptionPane.showInputDialog(this, "Find:", "Find", JOptionPane.QUESTION_MESSAGE, null, null,
				_findText);
		if (text != null && text.toString().length() > 0) {
			_findText = text.toString();
			findNext();
		}
	}

	/**
	 * Selects the next occurrence (ignoring case) of the last searched text after the selection,
	 * wrapping to the start; beeps when there is none. Without a searched text it asks for one.
	 */
	public void findNext() {
		if (_findText == null) {
			showFindDialog();
			return;
		}
		String text = getText();
		int n = _findText.length();
		int from = getSelectionEnd();
		for (int pass = 0; pass < 2; pass++) {
			for (int i = pass == 0 ? from : 0; i + n <= text.length(); i++) {
				if (text.regionMatches(true, i, _findText, 0, n)) {
					select(i, i + n);
					return;
				}
			}
		}
		getToolkit().beep();
	}

	/**
	 * Asks for a line number and puts the caret at the start of that line.
	 */
	public void showGotoLineDialog() {
		Object line = JOptionPane.showInputDialog(this, "Line (1 - " + getLineCount() + "):", "Go to Line",
				JOptionPane.QUESTION_MESSAGE, null, null, String.valueOf(getCaretLine() + 1));
		if (line == null) {
			return;
		}
		try {
			int number = Integer.parseInt(line.toString().trim());
			setCaretPosition(getLineStartOffset(Math.max(0, Math.min(number - 1, getLineCount() - 1))));
		} catch (NumberFormatException e) {
			getToolkit().beep();
		}
	}

	/**
	 * Sizes the gutter for the number of digits of the line count.
	 */
	private void updateGutter() {
		int width = 0;
		if (_showLineNumbers) {
			int digits = Math.max(2, String.valueOf(getLineCount()).length());
			width = digits * getFontMetrics(getFont()).charWidth('0') + 2 * GUTTER_GAP;
		}
		if (width != _gutterWidth) {
			_gutterWidth = width;
			setBorder(BorderFactory.createEmptyBorder(2, width + GUTTER_GAP, 2, 2));
		}
	}

	/**
	 * Paints the text, then the line numbers in the gutter.
	 */
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (!_showLineNumbers) {
			return;
		}
		Rectangle clip = g.getClipBounds();
		if (clip == null) {
			clip = new Rectangle(getSize());
		}
		g.setColor(GUTTER_BACKGROUND);
		g.fillRect(0, clip.y, _gutterWidth, clip.height);
		g.setFont(getFont());
		g.setColor(GUTTER_FOREGROUND);
		FontMetrics metrics = g.getFontMetrics();
		int top = getInsets().top;
		int rowHeight = getRowHeight();
		int first = Math.max(0, (clip.y - top) / rowHeight);
		int last = Math.min(getLineCount() - 1, (clip.y + clip.height - top) / rowHeight);
		for (int line = first; line <= last; line++) {
			String number = String.valueOf(line + 1);
			g.drawString(number, _gutterWidth - GUTTER_GAP - metrics.stringWidth(number),
					top + line * rowHeight + metrics.getAscent());
		}
	}

	/**
	 * The text-area UI with the highlighting view and a kit that makes TextDocuments.
	 */
	private static class EditorUI extends BasicTextAreaUI {

		private static final EditorKit KIT = new DefaultEditorKit() {
			private static final long serialVersionUID = 1L;

			@Override
			public Document createDefaultDocument() {
				return new TextDocument();
			}
		};

		@Override
		public EditorKit getEditorKit(JTextComponent tc) {
			return KIT;
		}

		@Override
		public View create(Element elem) {
			return new SyntaxView(elem);
		}
	}

	/**
	 * Draws unselected text in the colours of its tokens, and repaints the whole editor on a
	 * change because a block comment may colour the lines below.
	 */
	private static class SyntaxView extends PlainView {

		SyntaxView(Element elem) {
			super(elem);
		}

		@Override
		protected float drawUnselectedText(Graphics2D g, float x, float y, int p0, int p1)
				throws BadLocationException {
			if (!getContainer().isEnabled()) {
				return super.drawUnselectedText(g, x, y, p0, p1);
			}
			TextDocument doc = (TextDocument) getDocument();
			Element root = doc.getDefaultRootElement();
			int line = root.getElementIndex(p0);
			Element elem = root.getElement(line);
			int start = elem.getStartOffset();
			Segment seg = new Segment();
			doc.getText(start, elem.getEndOffset() - 1 - start, seg);
			byte[] styles = new byte[seg.count];
			doc.getTokenMarker().markLine(seg.array, seg.offset, seg.count, doc.getLineState(line), styles);
			int end = Math.min(p1 - start, seg.count);
			for (int i = p0 - start; i < end;) {
				int j = i + 1;
				while (j < end && styles[j] == styles[i]) {
					j++;
				}
				Color color = TOKEN_COLORS[styles[i]];
				g.setColor(color == null ? getContainer().getForeground() : color);
				Segment part = new Segment(seg.array, seg.offset + i, j - i);
				x = Utilities.drawTabbedText(part, x, y, g, this, start + i);
				i = j;
			}
			return x;
		}

		@Override
		public void insertUpdate(DocumentEvent e, Shape a, ViewFactory f) {
			super.insertUpdate(e, a, f);
			getContainer().repaint();
		}

		@Override
		public void removeUpdate(DocumentEvent e, Shape a, ViewFactory f) {
			super.removeUpdate(e, a, f);
			getContainer().repaint();
		}
	}
}
