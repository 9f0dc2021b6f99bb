package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;
import com.eltaren.admin.util.Utils;
import com.eltaren.presentation.TextValue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class RegularExpression extends AAPanel implements TextValue {
    private static final long serialVersionUID = 1L;
    private JTextField _text;
    private JCheckBox _chk;
    /**
     * Background colour used while the pattern fails to compile.
     */
    private static Color _ERROR_COLOR = new Color(253, 203, 203);

    private void validateExpression(){
        try {

            Pattern.compile(_text.getText());//throws if the pattern is invalid

            _text.setBackground(Color.white);
            _text.setToolTipText("");
        }catch(Exception e){
            _text.setBackground(_ERROR_COLOR);
            _text.setToolTipText(e.getMessage());
        }

    }

    /**
     * A single-code-point marker built from a fixed number. parse passes it to String.split, which
     * matches this character literally.
     */
    private static String MAGIC_UNICODE=new String(Character.toChars(1114105));

    public RegularExpression() {
        init();
    }

    private void init() {
        _text = new JTextField();
        _chk = new JCheckBox(Utils.localizeCaption("[lbl.negate]"));

        this.setLayout(new BorderLayout());
        this.add(_text, BorderLayout.CENTER);
        this.add(_chk, BorderLayout.EAST);
        // All three document events revalidate, so typing, deleting and setText all update the
        // field's colour and tooltip.
        _text.getDocument().addDocumentListener(new DocumentListener(){

            @Override
            public void changedUpdate(DocumentEvent e) {
                validateExpression();
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                validateExpression();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                validateExpression();
            }
        });
    }

    public String getValue() {
        StringBuilder value = new StringBuilder();

        // For example, with the box checked and the text "a+b", the result is the marker followed
        // by "N}a+b".
        if (_chk.isSelected()) {
            value.append(MAGIC_UNICODE);
            value.append("N}");//not mask
        }
        value.append(_text.getText());
        return value.toString();
    }

    public void setValue(String value) {
        RegexOptions options=parse(value);
        _text.setText(options.Pattern);
        _chk.setSelected(options.NotMode);
    }

    public JTextField getTextField() {
        return _text;
    }

    /**
     * For example, marker + "N}a+b" splits into ["", "N}a+b"]. The first piece "" goes to the
     * pattern. The second piece adds "N" to the mask, stops after '}', and appends "a+b". The
     * result is pattern "a+b" with NotMode true. A value without the marker is taken whole as the
     * pattern.
     */
    public RegexOptions parse(String value) {

        RegexOptions options=new RegexOptions();

        String[] split = value.split(MAGIC_UNICODE);
        // True only while the first piece is being handled, which is the text before any marker.
        boolean written = true;
        StringBuilder newValuePattern = new StringBuilder();
        StringBuilder newValueMask = new StringBuilder();

        for (String s : split) {
            if (written == false) {
                int x;
                for (x = 0; x < s.length(); x++) {
                    char c = s.charAt(x);
                    if (c == '}') {
                        x++;
                        break;
                    }
                    newValueMask.append(c);
                }//option flags end at '}'
                // When '}' is the last character, nothing follows it, so nothing is appended to
                // the pattern.
                if (x < s.length()) {
                    newValuePattern.append(s.substring(x));//remaining of string value
                }
            } else {
                written = false;
                newValuePattern.append(s);//text before the first marker
            }
        }
        options.Pattern=newValuePattern.toString();
        // The match is case-insensitive, so "n" also counts. Flags gathered from several markers,
        // such as "NN", give false.
        if (newValueMask.toString().equalsIgnoreCase("N")) {
            options.NotMode=true;
        } else {
            options.NotMode=false;
        }
        return options;
    }
}
