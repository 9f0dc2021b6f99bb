/*
 * A named Metal theme whose six RGB triplets fill the primary and then the secondary colors, with
 * a plain font at sizes 12 and 11.
 */
package de.dordatro.q.looknfeel.metal.themes;

import java.awt.Font;

public class QSpringTheme extends QMetalTheme {

	public QSpringTheme() {
		super("Spring",
			  new int[]{
				  0x59, 0xcf, 0x03,
				  0x71, 0xec, 0x46,
				  0xd1, 0xff, 0xc1,
				  0x78, 0x78, 0x78,
				  0xb9, 0xb9, 0xb9,
				  0xe6, 0xe6, 0xe6,
			  },
			  "Verdana",
			  Font.PLAIN,
			  12,
			  11);
	}

}
