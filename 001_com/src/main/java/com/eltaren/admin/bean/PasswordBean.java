/*
 * Wraps a JPasswordField and exposes its text through the TextValue interface. When a label is
 * given, a fixed-width label sits before the field in a horizontal box. When the label is null,
 * the field fills the panel alone.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.presentation.TextValue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.border.EmptyBorder;

/**
 * This is a bean for the purposes of taking passwords
 */
public class PasswordBean extends AAPanel implements TextValue {
    private static final long serialVersionUID = 7033155979873967021L;
    private JPasswordField jPasswordField1;
    private AALabel _label;

    public PasswordBean(String label, int labelSize) {
        this.setPreferredSize(new java.awt.Dimension(200, 23));
        BorderLayout thisLayout = new BorderLayout();
        this.setLayout(thisLayout);

        this.jPasswordField1 = new JPasswordField();

        if (label != null) {
            _label = new AALabel(label);
            // The label's preferred size comes from calculateLabelWidth with the given labelSize,
            // and its 13-pixel left inset indents the text.
            Dimension size = calculateLabelWidth(labelSize);
            _label.setPreferredSize(size);
            _label.setBorder(new EmptyBorder(0, 13, 0, 0));

            JPanel panel = new JPanel();
            panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
            // Leaves 3 pixels of space below the label and field row.
            panel.setBorder(new EmptyBorder(0, 0, 3, 0));
            panel.add(_label);
            panel.add(jPasswordField1);

            this.add(panel);
        } else {
            this.add(jPasswordField1);
        }
    }

    public void setLabel(String label) {
    }

    public void setValue(String value) {
        jPasswordField1.setText(value);
    }

    /**
     * Builds a String from the field's char array, so the returned value holds the password as
     * plain text.
     */
    public String getValue() {
        return new String(jPasswordField1.getPassword());
    }

    public Component getPassField() {
        return jPasswordField1;
    }
}
