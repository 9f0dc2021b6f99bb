/*
 * A text field that accepts only non-negative whole numbers, exposed through the TextValue
 * interface as trimmed strings. Its formatter rejects invalid keystrokes as they are typed. A key
 * listener turns the last remaining character into "0" when Backspace is pressed.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAFormattedTextField;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.presentation.TextValue;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.text.DecimalFormat;

import javax.swing.JFormattedTextField;
import javax.swing.text.NumberFormatter;

public class NumbersOnlyTextInput extends AAPanel implements TextValue{
    private static final long serialVersionUID = -4632785033605205832L;
    private AAFormattedTextField txtInput;

    public NumbersOnlyTextInput(){
        this.setPreferredSize(new java.awt.Dimension(200, 23));
        BorderLayout thisLayout = new BorderLayout();
        this.setLayout(thisLayout);

        // Parsing accepts integers only and uses no grouping separators, so 1234 is shown as plain
        // digits. The minimum of 0 together with setAllowsInvalid(false) blocks negative or
        // non-numeric edits while typing.
        DecimalFormat format = new DecimalFormat();
        format.setParseIntegerOnly(true);
        format.setGroupingUsed(false);
        NumberFormatter formatter = new NumberFormatter(format);
        formatter.setAllowsInvalid(false);
        formatter.setMinimum(0);

        txtInput = new AAFormattedTextField(formatter);
        // PERSIST keeps the typed text when focus is lost, instead of reverting it.
        txtInput.setFocusLostBehavior(JFormattedTextField.PERSIST);
        txtInput.addKeyListener(new KeyListener(){
            @Override
            public void keyPressed(KeyEvent e) {
                // For example, with "7" in the field, Backspace sets the text to "0" and consumes
                // the key event.
                if (e.getKeyChar()=='\b' && getValue().length()==1){
                    setValue("0");
                    e.consume();
                }
            }
            @Override
            public void keyReleased(KeyEvent e) {
            }
            @Override
            public void keyTyped(KeyEvent e) {
            }
        });
        this.add(txtInput);
    }


    @Override
    public String getValue() {
        return txtInput.getText().trim();
    }

    @Override
    public void setValue(String value) {
        txtInput.setText(value);
    }

    /**
     * Only the inner field is enabled or disabled.
     */
    @Override
    public void setEnabled(boolean value){
        txtInput.setEnabled(value);
    }

    public AAFormattedTextField getTextField() {
        return txtInput;
    }
}
