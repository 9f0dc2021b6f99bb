package com.eltaren.presentation;

import com.eltaren.admin.util.Utils;
import com.eltaren.sdk.ResourceService;
import com.eltaren.sdk.service.NexusSession;

import javax.swing.ImageIcon;

/**
 * The Presentation facade to get a server resource, specifically, an Icon.
 * 
 *
 */
public class ResourceFacade{
	private ResourceService _service;
	
	public ResourceFacade(NexusSession session) {
		_service = new ResourceService(session, null);
	}
	
	/**
	 * Create an Icon, pulled from the server.
	 * 
	 * @param path The string path of the icon.  'Icons/' is prepended if missing.
	 * @return A new ImageIcon from the Server.  Returns a default 'warning.png' ImageIcon if an error was encountered.
	 */
	public ImageIcon getIcon(String path) {
		try {
			if (!path.startsWith("Icons/"))
				path = "Icons/" + path;
			
			byte[] bytes = _service.getResourceBytes(path);
			
			if (bytes != null)
				return new ImageIcon(bytes);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
		//Return warning icon by default
		return Utils.xxx_createImageIcon("warning.png", "Default");
	}
	
	/**
	 * Get a Resource as a byte[]
	 * 
	 * @param resource Full name of the resource to fetch
	 * @return The resource as a byte array
	 */
	public byte[] getResourceAsBytes(String resource) {
		return _service.getResourceBytes(resource);
	}
	
	public byte[] getHelpPageAsBytes(String locale) {
		return _service.getHelpPageAsBytes(locale);
	}
	
	/*
	 * Retrieve a user file as bytes from the server
	 * 
	 * filename is the full filename, including directories
	 */
	public byte[] getUserFileAsBytes(String username, String filename) {
		return _service.getUserFileAsBytes(username, filename);
	}
	
	public byte[] getDocumentImageAsBytes(String classname, String objectId) {
		return _service.getDocumentImageAsBytes(classname, objectId);
	}
	
	public void precache(String resourcePath) {
		_service.precacheResources(resourcePath);
	}
}
