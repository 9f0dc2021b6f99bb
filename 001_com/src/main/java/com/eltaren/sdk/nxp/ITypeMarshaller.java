package com.eltaren.sdk.nxp;

import java.io.IOException;
import java.io.Writer;

/**
 *  Interface responsible for serializing an input of arbitrary objects
 *  into a valid string for a Jabber based Service / Client to understand.
 * 
 * 
 * 
 */
public interface ITypeMarshaller {

	/**
	 * Serialise an object into a writer. The issue with Encodings is handle by the
	 * writer subclass that is passed in.
	 * @param object the object to marshal into a string
	 * @param writer the output writer to encode the object into
	 */
	void marshal(Object object, Writer writer) throws IOException;

	/**
	 * Decode an array of characters into an object and return this constructed object
	 * @param chars the array of encoded characters that represent an abstract
	 * object instance
	 * @return the unpacked object or null if a NULL was encoded in the char array
	 */
	Object unmarshal(char[] chars) throws IOException;
	
	/**
	 * Checks whether the given text looks like an encoded frame.
	 * @param string the text to check
	 * @return true if the text is an encoded frame
	 */
	public boolean isFrame(String string);
}
