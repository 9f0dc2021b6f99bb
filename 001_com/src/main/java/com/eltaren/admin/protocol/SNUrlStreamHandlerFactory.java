/*
 * Chooses a URL stream handler by protocol name. snhelp, snres and sndocument URLs are read
 * through the console's resource facade, and file URLs go to the JDK's own file handler.
 */
package com.eltaren.admin.protocol;

import com.eltaren.admin.protocol.sndocument.SNDocumentUrlStreamHandler;
import com.eltaren.admin.protocol.snhelp.SNHelpUrlStreamHandler;
import com.eltaren.admin.protocol.snres.SNResUrlStreamHandler;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import sun.net.www.protocol.file.Handler;

public class SNUrlStreamHandlerFactory implements URLStreamHandlerFactory {

	@Override
	public URLStreamHandler createURLStreamHandler(String protocol) {
		if (protocol.equals("snhelp"))
			return new SNHelpUrlStreamHandler();
		if (protocol.equals("snres"))
			return new SNResUrlStreamHandler();
		if (protocol.equals("sndocument"))
			return new SNDocumentUrlStreamHandler();
		if (protocol.equals("file"))
			return new Handler();
		// Returning null for any other protocol makes java.net.URL fall back to its default
		// handler lookup.
		return null;
	}
}
