/*
 * Serves snres URLs by loading resource bytes from the console's resource facade. The URL's file
 * part, leading slash included, is used as the resource path.
 */
package com.eltaren.admin.protocol.snres;

import com.eltaren.admin.form.IMConsole;
import com.eltaren.presentation.ResourceFacade;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class SNResUrlConnection extends URLConnection {

	private URL _url;
	
	protected SNResUrlConnection(URL url) {
		super(url);
		_url = url;
	}

	/**
	 * Nothing to open, because the bytes are fetched when the stream is requested.
	 */
	@Override
	public void connect() throws IOException {
		// do nothing
	}

	@Override
	public InputStream getInputStream() throws IOException {
		String path = _url.getFile();
		ResourceFacade facade = IMConsole.getResourceFacade();
		// Fails unchecked if the facade is not yet set.
		if (facade == null)
			throw new RuntimeException("Resource facade has not been initialised!");
		byte[] bytes = facade.getResourceAsBytes(path);
		return new ByteArrayInputStream(bytes);
	}

}
