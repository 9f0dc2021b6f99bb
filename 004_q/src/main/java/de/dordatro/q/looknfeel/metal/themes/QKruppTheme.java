/*
 * A named Metal theme defined only by six RGB triplets and a plain font at sizes 12 and 11.
 */
package de.dordatro.q.looknfeel.metal.themes;

import java.awt.Font;

public class QKruppTheme extends QMetalTheme {

	public QKruppTheme() {
		super("Krupp",
			  new int[]{
				  0x36, 0x36, 0x5a,
				  0x9c, 0x9c, 0xb2,
				  0xc5, 0xc5, 0xdd,
				  0x6e, 0x6e, 0x6e,
				  0xb2, 0xb2, 0xb2,
				  0xdc, 0xdc, 0xdc,
			  },
			  "Verdana",
			  Font.PLAIN,
			  12,
			  11);
	}

}
