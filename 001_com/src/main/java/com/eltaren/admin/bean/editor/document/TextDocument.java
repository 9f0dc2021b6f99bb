package com.eltaren.admin.bean.editor.document;

import com.eltaren.admin.bean.editor.TextArea;

import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.PlainDocument;
import javax.swing.text.Segment;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;

/**
 * The editor's document: plain text with undo and redo, the token marker of its content type
 * (with the block state at the start of each line cached) and keyword completion. The property
 * "noWordSep" holds the characters that count as word characters besides letters and digits.
 */
public class TextDocument extends PlainDocument {

	private static final long serialVersionUID = 1L;

	private final UndoManager _undo = new UndoManager();
	private CompoundEdit _compound;
	private int _compoundDepth;
	private TokenMarker _tokenMarker = new TokenMarker("text/plain");
	/** Block state at the start of each line; valid for lines below _validStates. */
	private int[] _lineStates = new int[1];
	private int _validStates = 1;

	/**
	 * Creates an empty plain-text document.
	 */
	public TextDocument() {
		putProperty("noWordSep", "_");
		addUndoableEditListener(new UndoableEditListener() {
			public void undoableEditHappened(UndoableEditEvent e) {
				if (_compound != null) {
					_compound.addEdit(e.getEdit());
				} else {
					_undo.addEdit(e.getEdit());
				}
			}
		});
	}

	/**
	 * Sets the content type ("text/sql", "text/lua" or "text/plain") that decides the highlighting.
	 */
	public void setContentType(String contentType) {
		_tokenMarker = new TokenMarker(contentType);
		_validStates = 1;
	}

	/**
	 * The token marker of the content type.
	 */
	public TokenMarker getTokenMarker() {
		return _tokenMarker;
	}

	/**
	 * The block state (see TokenMarker) at the start of a line, worked out from the lines above.
	 */
	public int getLineState(int line) {
		if (_lineStates.length <= line) {
			_lineStates = Arrays.copyOf(_lineStates, Math.max(line + 1, _lineStates.length * 2));
		}
		Segment seg = new Segment();
		byte[] styles = new byte[0];
		for (; _validStates <= line; _validStates++) {
			int prev = _validStates - 1;
			Element elem = getDefaultRootElement().getElement(prev);
			try {
				getText(elem.getStartOffset(), elem.getEndOffset() - elem.getStartOffset() - 1, seg);
			} catch (BadLocationException e) {
				return TokenMarker.STATE_NORMAL;
			}
			if (styles.length < seg.count) {
				styles = new byte[seg.count];
			}
			_lineStates[_validStates] = _tokenMarker.markLine(seg.array, seg.offset, seg.count, _lineStates[prev],
					styles);
		}
		return _lineStates[line];
	}

	/**
	 * Removes text as an undoable edit; every caller passes undoable true.
	 */
	public void remove(int offs, int len, boolean undoable) throws BadLocationException {
		remove(offs, len);
	}

	/**
	 * Replaces text as one undoable edit.
	 */
	@Override
	public void replace(int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		beginCompoundEdit();
		try {
			super.replace(offset, length, text, attrs);
		} finally {
			endCompoundEdit();
		}
	}

	/**
	 * Starts grouping the following edits into one undo step; calls nest.
	 */
	public void beginCompoundEdit() {
		if (_compoundDepth++ == 0) {
			_compound = new CompoundEdit();
		}
	}

	/**
	 * Ends a group started by beginCompoundEdit.
	 */
	public void endCompoundEdit() {
		if (--_compoundDepth == 0) {
			_compound.end();
			if (_compound.isSignificant()) {
				_undo.addEdit(_compound);
			}
			_compound = null;
		}
	}

	/**
	 * Forgets the undo history, e.g. after the text was loaded.
	 */
	public void discardAllEdits() {
		_undo.discardAllEdits();
	}

	/**
	 * Undoes the last edit, or beeps when there is none.
	 */
	public void undo() {
		if (_undo.canUndo()) {
			_undo.undo();
		} else {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Redoes the last undone edit, or beeps when there is none.
	 */
	public void redo() {
		if (_undo.canRedo()) {
			_undo.redo();
		} else {
			Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Offers the keywords that start with the word before the caret in a popup; choosing one
	 * completes the word. Beeps when nothing matches.
	 */
	public void contentAssist(final TextArea textArea) {
		final int caret = textArea.getCaretPosition();
		int line = textArea.getCaretLine();
		String lineText = textArea.getLineText(line);
		int column = caret - textArea.getLineStartOffset(line);
		int start = column;
		while (start > 0 && Character.isJavaIdentifierPart(lineText.charAt(start - 1))) {
			start--;
		}
		final String prefix = lineText.substring(start, column);
		JPopupMenu popup = new JPopupMenu();
		for (final String keyword : _tokenMarker.getKeywords()) {
			if (keyword.toLowerCase(Locale.ROOT).startsWith(prefix.toLowerCase(Locale.ROOT))) {
				JMenuItem item = new JMenuItem(keyword);
				item.addActionListener(e -> {
					textArea.select(caret - prefix.length(), caret);
					textArea.insertText(keyword);
				});
				popup.add(item);
			}
		}
		if (popup.getComponentCount() == 0 || !textArea.isShowing()) {
			textArea.getToolkit().beep();
			return;
		}
		try {
			Rectangle2D r = textArea.modelToView2D(caret);
			Rectangle b = r.getBounds();
			popup.show(textArea, b.x, b.y + b.height);
		} catch (BadLocationException e) {
			textArea.getToolkit().beep();
		}
	}

	/**
	 * Drops the cached line states from the changed line down.
	 */
	@Override
	protected void fireInsertUpdate(DocumentEvent e) {
		invalidateStates(e.getOffset());
		super.fireInsertUpdate(e);
	}

	/**
	 * Drops the cached line states from the changed line down.
	 */
	@Override
	protected void fireRemoveUpdate(DocumentEvent e) {
		invalidateStates(e.getOffset());
		super.fireRemoveUpdate(e);
	}

	private void invalidateStates(int offset) {
		_validStates = Math.min(_validStates, getDefaultRootElement().getElementIndex(offset) + 1);
	}
}
