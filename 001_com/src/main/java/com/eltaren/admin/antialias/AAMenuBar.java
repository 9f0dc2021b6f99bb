package com.eltaren.admin.antialias;

import javax.swing.JMenuBar;

/**
 * A JMenuBar of the anti-aliased component family; it does not override painting.
 */
public class AAMenuBar extends JMenuBar {

    /**
     * Keep this serialization id unchanged so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 3962520893732089084L;
}
