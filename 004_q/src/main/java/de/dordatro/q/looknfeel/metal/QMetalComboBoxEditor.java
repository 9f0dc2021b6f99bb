/*
 * Combo box editor built on one 9-column text field with a compound sunken-plus-margin border.
 * Items go in as their toString text and come back as the typed String, not the original object.
 * Action listeners are forwarded to the text field, and the focus listener methods do nothing. The
 * _UIResource subclass is the UIResource-marked form that QMetalComboBoxUI.createEditor returns.
 */
package de.dordatro.q.looknfeel.metal;

import de.dordatro.q.looknfeel.QMetalSmoothSunkenBorder;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;

public class QMetalComboBoxEditor implements ComboBoxEditor, FocusListener {

	//---Members----------------------------------

	private static final Border defaultBorder = new BorderUIResource.CompoundBorderUIResource(new QMetalSmoothSunkenBorder(), new BasicBorders.MarginBorder());

	/**
	 * The single editing component; it is returned as the editor component and every item passes
	 * through its text.
	 */
	private final JTextField textField;

	public QMetalComboBoxEditor() {
		super();
		textField = new JTextField("", 9);
		textField.setBorder(defaultBorder);
	}

	//---Interface ComboBoxEditor-----------------

	public final Component getEditorComponent() {
		return textField;
	}

	public final void setItem(final Object anObject) {
		// A null item clears the field instead of showing the text "null".
		textField.setText(anObject != null? anObject.toString() : "");
	}

	public final Object getItem() {
		// Returns the field's current String, so a non-String item set earlier comes back as its
		// text, not as the same object.
		return textField.getText();
	}

	public final void selectAll() {
		textField.selectAll();
		// Also requests focus so that the selection is visible and typing replaces it.
		textField.requestFocus();
	}

	//---Interface FocusListener------------------

	public final void focusGained(final FocusEvent e) {
	}

	public final void focusLost(final FocusEvent e) {
	}

	public final void addActionListener(final ActionListener l) {
		textField.addActionListener(l);
	}

	public final void removeActionListener(final ActionListener l) {
		textField.removeActionListener(l);
	}

	//---Class_UIResource-------------------------

	public static final class _UIResource extends QMetalComboBoxEditor implements UIResource {
	}
}
