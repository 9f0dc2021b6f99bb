package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.bean.editor.TextArea;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JScrollPane;

/**
 * The syntax-highlighting code editor in a scroll pane.
 */
public class ScrollableSNSyntaxHighlighter extends AAPanel {

	private static final long serialVersionUID = -6002467187937211934L;

	private TextArea _editor;
	private JScrollPane _scrollPane;

	/**
	 * Creates an empty editor. Its text is shown as it is and it keeps an undo history, which is
	 * what the one caller asks for (translate false, allowUndo true); the editor offers no other
	 * mode, so the two flags change nothing.
	 * 
	 * @param contentType The content type that picks the highlighting: "text/sql", "text/lua" or
	 *            "text/plain".
	 * @param translate Whether captions in the text would be translated.
	 * @param allowUndo Whether edits can be undone.
	 */
	public ScrollableSNSyntaxHighlighter(String contentType, boolean translate, boolean allowUndo) {
		super(new BorderLayout());
		_editor = new TextArea(contentType);
		_scrollPane = new JScrollPane(_editor);
		add(_scrollPane, BorderLayout.CENTER);
	}

	/**
	 * @return the editor.
	 */
	public TextArea getEditor() {
		return _editor;
	}

	/**
	 * @return the scroll pane around the editor.
	 */
	public JScrollPane getScrollPane() {
		return _scrollPane;
	}

	/**
	 * @return the font of the editor's text.
	 */
	public Font getTextFont() {
		return _editor.getFont();
	}

	/**
	 * Sets the preferred height in pixels; the width stays as the layout gives it.
	 */
	public void setHeight(int height) {
		setPreferredSize(new Dimension(getPreferredSize().width, height));
		revalidate();
	}
}
