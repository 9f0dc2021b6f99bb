/*
 * A Metal theme built from a name, eighteen RGB components and one font family, where the
 * components become the three primary and then the three secondary colors. Control, system, user,
 * menu and window title text share one font, while sub text uses the same family at a second size.
 * Focus, text highlight and menu selection colors map onto the primaries, and highlighted and
 * selected menu text onto white.
 */
package de.dordatro.q.looknfeel.metal.themes;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class QMetalTheme extends DefaultMetalTheme {

	/**
	 * Indexes 0 to 2 back getPrimary1 to getPrimary3, and 3 to 5 back getSecondary1 to
	 * getSecondary3.
	 */
	private final ColorUIResource[] colors = new ColorUIResource[6];
	private final String name;
	private final FontUIResource controlFont;
	private final FontUIResource subFont;

	protected QMetalTheme(final String name,
						  final int[] rgb,
						  final String fontName, final int fontStyle, final int plainFontSize, final int smallFontSize) {
		this.name = name;

		// Each color takes the next three entries as red, green and blue, because Java evaluates
		// arguments left to right; entries 3, 4 and 5 become colors[1]. An rgb array shorter than
		// 18 throws ArrayIndexOutOfBoundsException.
		int k = 0;
		for (int i = 0; i < colors.length; i++)
			colors[i] = new ColorUIResource(rgb[k++], rgb[k++], rgb[k++]);

		controlFont = new FontUIResource(fontName, fontStyle, plainFontSize);
		subFont = new FontUIResource(fontName, fontStyle, smallFontSize);
	}

	// --------------------------------------------------------------------------------------------
	//
	// MetalTheme implementation
	//
	// --------------------------------------------------------------------------------------------

	@Override
	public String getName() {
		return name;
	}

	@Override
	public ColorUIResource getPrimary1() {
		return (colors[0]);
	}

	@Override
	public ColorUIResource getPrimary2() {
		return (colors[1]);
	}

	@Override
	public ColorUIResource getPrimary3() {
		return (colors[2]);
	}

	@Override
	public ColorUIResource getSecondary1() {
		return (colors[3]);
	}

	@Override
	public ColorUIResource getSecondary2() {
		return (colors[4]);
	}

	@Override
	public ColorUIResource getSecondary3() {
		return (colors[5]);
	}

	@Override
	public ColorUIResource getAcceleratorSelectedForeground() {
		// Resolves through getMenuSelectedForeground, so accelerator text on a selected menu item
		// is white too.
		return getMenuSelectedForeground();
	}

	@Override
	public ColorUIResource getFocusColor() {
		return getPrimary1();
	}

	@Override
	public ColorUIResource getTextHighlightColor() {
		return getPrimary2();
	}

	@Override
	public ColorUIResource getHighlightedTextColor() {
		return getWhite();
	}

	@Override
	public ColorUIResource getMenuSelectedBackground() {
		return getPrimary2();
	}

	@Override
	public ColorUIResource getMenuSelectedForeground() {
		return getWhite();
	}

	@Override
	public FontUIResource getControlTextFont() {
		return controlFont;
	}

	@Override
	public FontUIResource getSystemTextFont() {
		return controlFont;
	}

	@Override
	public FontUIResource getUserTextFont() {
		return controlFont;
	}

	@Override
	public FontUIResource getMenuTextFont() {
		return controlFont;
	}

	@Override
	public FontUIResource getWindowTitleFont() {
		return controlFont;
	}

	@Override
	public FontUIResource getSubTextFont() {
		return subFont;
	}

}
