package com.eltaren.admin.util;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns the colour texts of the appliance and the code into colours and back. A colour text is a
 * name in any case ("Red", "lightgray"), "r,g,b" with components 0-255 ("245,245,245") or
 * "#rrggbb".
 */
public final class ColorUtils {

	/**
	 * The named java.awt.Color constants, keyed by lower-case name without underscores.
	 */
	private static final Map<String, Color> _names = new HashMap<String, Color>();

	static {
		_names.put("white", Color.WHITE);
		_names.put("lightgray", Color.LIGHT_GRAY);
		_names.put("gray", Color.GRAY);
		_names.put("darkgray", Color.DARK_GRAY);
		_names.put("black", Color.BLACK);
		_names.put("red", Color.RED);
		_names.put("pink", Color.PINK);
		_names.put("orange", Color.ORANGE);
		_names.put("yellow", Color.YELLOW);
		_names.put("green", Color.GREEN);
		_names.put("magenta", Color.MAGENTA);
		_names.put("cyan", Color.CYAN);
		_names.put("blue", Color.BLUE);
	}

	private ColorUtils() {
	}

	/**
	 * Parses a colour text.
	 * @return the colour, or null when the text is null or no colour text
	 */
	public static Color getColor(String text) {
		if (text == null) {
			return null;
		}
		String spec = text.trim();
		try {
			if (spec.startsWith("#")) {
				return Color.decode(spec);
			}
			if (spec.contains(",")) {
				String[] parts = spec.split(",");
				if (parts.length != 3) {
					return null;
				}
				return new Color(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()),
						Integer.parseInt(parts[2].trim()));
			}
		} catch (IllegalArgumentException e) {
			// A malformed number or a component outside 0-255
			return null;
		}
		return _names.get(spec.toLowerCase().replace("_", ""));
	}

	/**
	 * The "r,g,b" text of a colour, which getColor reads back; null for null.
	 */
	public static String getRGBString(Color color) {
		if (color == null) {
			return null;
		}
		return color.getRed() + "," + color.getGreen() + "," + color.getBlue();
	}
}
