/*
 * Handler for snhelp URLs that returns a fresh SNHelpUrlConnection on each open.
 */
package com.eltaren.admin.protocol.snhelp;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class SNHelpUrlStreamHandler extends URLStreamHandler {

	@Override
	protected URLConnection openConnection(URL url) throws IOException {
		return new SNHelpUrlConnection(url);
	}

}
