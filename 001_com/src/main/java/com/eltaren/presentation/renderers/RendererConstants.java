/*
 * Holds the HTML wrapper that turns plain text into label HTML.
 */
package com.eltaren.presentation.renderers;

public abstract class RendererConstants {

	protected static String HTML_LABEL_HEADER = "<html><head><title/></head><body><div>";
	protected static String HTML_LABEL_FOOTER = "</div></body></html>";
	
	/**
	 * Text is inserted as is between header and footer, so any markup inside it is interpreted by
	 * the label.
	 */
	protected static String encode(String text) {
		return HTML_LABEL_HEADER + text + HTML_LABEL_FOOTER;
	}
}
