/*
 * Handler for snres URLs that returns a fresh SNResUrlConnection on each open.
 */
package com.eltaren.admin.protocol.snres;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class SNResUrlStreamHandler extends URLStreamHandler {

	@Override
	protected URLConnection openConnection(URL url) throws IOException {
		return new SNResUrlConnection(url);
	}
}
