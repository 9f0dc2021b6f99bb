package com.eltaren.admin.datasource;

import com.eltaren.presentation.PresentationBuilderFacade;
import com.eltaren.presentation.SafeSwing;

import java.util.ArrayList;
import java.util.List;

/**
 * Data source for a file.
 */
public class SNFileDataSource
{
	/**
	 * The name of the file on the server.
	 */
	private String _filename;
	
	/**
	 * The filesystem directory being used.
	 */
	private String _directory;
	
	/**
	 * The size of the file in bytes.
	 */
	private long _size;

	/**
	 * Creates a file data source from given filename and directory.
	 * 
	 * @param filename The filename.
	 * @param directory The directory.
	 */
	public SNFileDataSource(String filename, String directory) {
		// The size is left at 0 here, so getSize returns 0 for sources made this way.
		_filename = filename;
		_directory = directory;
	}
	
	/**
	 * Creates a file data source from given filename, directory and size.
	 * 
	 * @param filename The filename.
	 * @param directory The directory.
	 * @param size The size of the file in bytes.
	 */
	public SNFileDataSource(String filename, String directory, long size) {
		_filename = filename;
		_directory = directory;
		_size = size;
	}

	/**
	 * Returns the chunk of data from filename as a base64 encoded string.
	 * 
	 * @param startByte The start byte to fetch the data from.
	 * @param numBytes The number of bytes to fetch
	 * @return The chunk of data from filename as a base64 encoded string.
	 */
	public String getChunk(long startByte, long numBytes) {
		try {
			// With no filename this returns an empty string without calling the server. Null means
			// the call failed.
			if (_filename==null) return "";
			List<Object> args = new ArrayList<Object>();
			args.add(_filename);
			// The arguments are positional: filename, directory, start byte, byte count. A null
			// directory is sent as an empty string to keep that order.
			if (_directory == null) {
				args.add("");
			} else {
				args.add(_directory);
			}
			args.add(startByte);
			args.add(numBytes);
			return PresentationBuilderFacade.getInstance().getStringBase64("UserFileLoadBase64",args,false);
		} catch (Throwable e) {
			// Any Throwable, Errors included, is passed to the handler and null is returned.
			// Callers must treat null as failure and empty as no filename.
			new SafeSwing().handleException(e);
			return null;
		}
	}
	
	/**
	 * Returns the chunk of data from filename as a byte array.
	 * 
	 * @param startByte The start byte to fetch the data from.
	 * @param numBytes The number of bytes to fetch
	 * @return The chunk of data from filename as a byte array.
	 */
	public byte[] getChunkBytes(long startByte, long numBytes) {
		try {
			// With no filename this gives a zero-length array rather than null, which is kept for
			// failures.
			if (_filename==null) return new byte[0];
			List<Object> args = new ArrayList<Object>();
			args.add(_filename);
			if (_directory == null) {
				args.add("");
			} else {
				args.add(_directory);
			}
			args.add(startByte);
			args.add(numBytes);
			// Uses the same server API as getChunk; here the facade hands the content back as
			// bytes.
			return PresentationBuilderFacade.getInstance().getBytesBase64("UserFileLoadBase64",args,false);
		} catch (Throwable e) {
			new SafeSwing().handleException(e);
			return null;
		}
	}

	/**
	 * Returns the size of the file.
	 * 
	 * @return The size of the file.
	 */
	public long getSize(){
		return _size;
	}
	
}
