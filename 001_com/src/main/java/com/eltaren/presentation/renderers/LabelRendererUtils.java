/*
 * Applies text formatting read from a string map to an anti-aliased label: bold and italic flags,
 * foreground and background colors resolved through ColorUtils, and horizontal and vertical
 * alignment codes. Absent keys and unrecognized alignment values leave the label as it was.
 */
package com.eltaren.presentation.renderers;

import com.eltaren.admin.antialias.AALabel;
import com.eltaren.admin.util.ColorUtils;

import java.awt.Font;
import java.util.Map;

import javax.swing.SwingConstants;

public final class LabelRendererUtils {

	public static void applyFormattingProperties(Map<String, String> meta, AALabel label) {

		if (meta.containsKey("bold") && meta.get("bold").equalsIgnoreCase("true")) {
			Font f = label.getFont();
			// The style bit is ORed into the current style, so with both bold and italic set the
			// font ends up bold italic.
			label.setFont(f.deriveFont(f.getStyle() | Font.BOLD));
		}
		if (meta.containsKey("italic") && meta.get("italic").equalsIgnoreCase("true")) {
			Font f = label.getFont();
			label.setFont(f.deriveFont(f.getStyle() | Font.ITALIC));
		}
		if (meta.containsKey("fg")) {
			label.setForeground(ColorUtils.getColor(meta.get("fg")));
		}
		if (meta.containsKey("bg")) {
			label.setBackground(ColorUtils.getColor(meta.get("bg")));
			// Without opacity the label does not fill its background, so the bg color would not
			// show.
			label.setOpaque(true);
		}
		if (meta.containsKey("al") || meta.containsKey("align")) { // alignment
			// When both keys exist "al" wins; "align" is read only if "al" maps to null.
			String val = meta.get("al");
			if (val == null)
				val = meta.get("align");
			
			// Matching ignores case, so "R", "right" and "RIGHT" all right-align.
			if (val.equalsIgnoreCase("r") || val.equalsIgnoreCase("right")) {
				label.setHorizontalAlignment(SwingConstants.RIGHT);
			}
			else if (val.equalsIgnoreCase("l") || val.equalsIgnoreCase("left")) {
				label.setHorizontalAlignment(SwingConstants.LEFT);
			}
			else if (val.equalsIgnoreCase("c") || val.equalsIgnoreCase("centre") || val.equalsIgnoreCase("center")) {
				label.setHorizontalAlignment(SwingConstants.CENTER);
			}
		}
		if (meta.containsKey("valign")) {
			String val = meta.get("valign");
			
			if (val.equalsIgnoreCase("t") || val.equalsIgnoreCase("top")) {
				label.setVerticalAlignment(SwingConstants.TOP);
			}
			else if (val.equalsIgnoreCase("b") || val.equalsIgnoreCase("bottom")) {
				label.setVerticalAlignment(SwingConstants.BOTTOM);
			}
			else if (val.equalsIgnoreCase("c") || val.equalsIgnoreCase("centre") || val.equalsIgnoreCase("center")) {
				label.setVerticalAlignment(SwingConstants.CENTER);
			}
		}
	}
}
