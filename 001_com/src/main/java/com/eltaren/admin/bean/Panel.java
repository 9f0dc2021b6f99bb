/*
 * A panel whose border shows the title with one space on each side over a lowered etched line that
 * is pushed down 3 pixels, plus 5 pixels of empty space on the right inside the border.
 */
package com.eltaren.admin.bean;

import com.eltaren.admin.antialias.AAPanel;

import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/*
 * Panel with a titled, etched border
 */
public class Panel extends AAPanel {
    private static final long serialVersionUID = 1L;

    public Panel(String title) {
        CompoundBorder etchedOffset = new CompoundBorder(new EmptyBorder(3, 0, 0, 0), new EtchedBorder(EtchedBorder.LOWERED));
        this.setBorder(new CompoundBorder(new TitledBorder(etchedOffset, " " + title + " "), new EmptyBorder(0, 0, 0, 5)));
    }
}
