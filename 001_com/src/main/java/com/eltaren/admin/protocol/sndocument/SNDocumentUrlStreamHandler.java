/*
 * Handler for sndocument URLs that returns a fresh SNDocumentUrlConnection on each open.
 */
package com.eltaren.admin.protocol.sndocument;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class SNDocumentUrlStreamHandler extends URLStreamHandler {

	@Override
	protected URLConnection openConnection(URL url) throws IOException {
		return new SNDocumentUrlConnection(url);
	}
}
