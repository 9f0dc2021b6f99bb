package com.eltaren.presentation.components;

import com.eltaren.admin.bean.editor.TextArea;
import com.eltaren.admin.snbean.SNBean;
import com.eltaren.admin.snbean.SNScrollableSNSyntaxHighlighter;
import com.eltaren.presentation.containers.SNLayout;
import com.eltaren.presentation.containers.SNTab;
import com.eltaren.presentation.listeners.mouse.MouseListenerFactory;

import java.awt.Component;

import java.util.Map;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * A code editor component: the text of API result 0 in a scrollable syntax-highlighting editor.
 * Subclasses give the content type that picks the highlighting. The text counts as changed when
 * it differs from the text last populated or committed.
 */
public abstract class EditorDescriptor extends SNComponent
{
    /**
     * The text last populated or committed; null when the component was populated with nothing.
     */
    protected String _value;
    private SNScrollableSNSyntaxHighlighter _highlighter;
    /**
     * The API whose actions a right click in the editor shows, such as a Fill that inserts text
     * at the caret; null for none.
     */
    private String _rightClickApi;

    public EditorDescriptor(SNLayout layout, SNTab tab, SNContainer parent,
                            Map<String, Object> component)
    {
        super(layout, tab, parent, component);
        _rightClickApi = get(component, "RightClick");
    }

    /**
     * The content type of the text, such as "text/sql", "text/lua" or "text/plain"
     */
    protected abstract String getTextType();

    protected SNBean getSNBean()
    {
        // The editor shows the text as it is (no caption translation) and keeps an undo history.
        _highlighter = new SNScrollableSNSyntaxHighlighter(this, getTextType(), false, true);
        if (_rightClickApi != null)
        {
            Component editor = _highlighter.getEditor();
            editor.addMouseListener(MouseListenerFactory.createContextMenuClickListener(editor, _rightClickApi, getLayout()));
        }
        return _highlighter;
    }

    /**
     * The editor's document; the bean is built on first use.
     */
    private Document getDocument()
    {
        getComponent();
        return ((TextArea)_highlighter.getEditor()).getDocument();
    }

    private String getText()
    {
        Document document = getDocument();
        try
        {
            return document.getText(0, document.getLength());
        }
        catch (BadLocationException e)
        {
            throw new RuntimeException(e);
        }
    }

    private void setText(String text)
    {
        // Through the editor, so that populated text starts a fresh undo history.
        getComponent();
        ((TextArea)_highlighter.getEditor()).setText(text);
    }

    public void populateJComponent(boolean refill)
    {
        // A null result shows "" with a null baseline.
        Object value = getApiResult(0);
        if (value != null)
        {
            setText(value.toString());
            _value = getText();
        }
        else
        {
            setText("");
            _value = null;
        }
    }

    public boolean dirty()
    {
        if (getLayout().hasNouns())
        {
            if (getLayout().getCurrentNoun() == null)
            {
                return false;
            }
        }

        // A null baseline and empty text count as equal.
        String text = getText();
        if (_value == null && text.equals(""))
            return false;
        return !text.equals(_value);
    }

    public boolean commitJComponent()
    {
        _value = getText();
        return true;
    }

    public Object getValue()
    {
        return getText();
    }

    public void clearContents()
    {
        _value = null;
        setText("");
    }

    /**
     * The value must be non-null. The baseline is left alone, so the new text reads as dirty until
     * commit.
     */
    public void setValue(Object value)
    {
        setText(value.toString());
    }
}
