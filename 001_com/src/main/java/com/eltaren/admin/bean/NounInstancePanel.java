/*
 * An empty AAPanel subclass that declares only a serial version.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;

public class NounInstancePanel extends AAPanel {

    private static final long serialVersionUID = 1L;

}
