/*
 * Serves sndocument URLs from the console's resource facade. Paths under Icons/ are loaded as
 * plain resources, and any other path is loaded as a document image keyed by the URL's host.
 */
package com.eltaren.admin.protocol.sndocument;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.ResourceFacade;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SNDocumentUrlConnection extends URLConnection {

	protected SNDocumentUrlConnection(URL url) {
		super(url);
	}

	/**
	 * Nothing to open up front, because the bytes are only fetched in getInputStream.
	 */
	@Override
	public void connect() throws IOException {
		// do nothing
	}

	@Override
	public InputStream getInputStream() throws IOException {
		URL url = getURL();
		ResourceFacade facade = IMConsole.getResourceFacade();
		// Fails unchecked, not with an IOException, if the URL is read before the facade is set.
		if (facade == null)
			throw new RuntimeException("Resource facade has not been initialised!");
		String path = url.getFile().replaceFirst("/", "");
		byte[] bytes;
		// The match ignores case, so icons/x.png also takes the resource branch.
		if (path.matches("(?i)^Icons/.*"))
			bytes = facade.getResourceAsBytes(path);
		else
			bytes = facade.getDocumentImageAsBytes(url.getHost(), path);
		return new ByteArrayInputStream(bytes);
	}
}
