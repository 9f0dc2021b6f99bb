package com.eltaren.sdk.exception;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tries always to use an exception type that is defined
 * in the SNAPI, defaulting to GenericException if no mapped
 * type exists for the exception name.
 *  
 *
 */
public class SNAPIExceptionFactory implements ExceptionFactory {
	
	/**
	 * Keys are unqualified exception names. Values are the classes built for them.
	 */
	private HashMap<String, Class<? extends NexusAPIException>> _exceptionMap;
	private static SNAPIExceptionFactory INSTANCE;
	private static ExceptionFactory _clientFactory = null;
	
	static {
		// Created eagerly when the class loads, so the map file is read only once.
		INSTANCE = new SNAPIExceptionFactory();
	}
	
	/**
	 * Private constructor for creating the map.
	 * Attempts to load the generated exception map
	 */
	private SNAPIExceptionFactory() {
		_exceptionMap = new HashMap<String, Class<? extends NexusAPIException>>();
		// If the resource is missing, the map stays empty and every name except
		// InvalidSessionException resolves to GenericException.
		InputStream inFile = getClass().getResourceAsStream("/com/eltaren/sdk/BlenderGeneratedExceptionMap.res");
		if (inFile != null) {
			InputStreamReader inStreamReader = new InputStreamReader(inFile);
			BufferedReader reader = new BufferedReader(inStreamReader);
			try {
				while (reader.ready()) {
					String line = reader.readLine();
					// Only lines of exactly two non-space tokens separated by one space are used,
					// e.g. "DiskFull com.x.DiskFullException". Other lines are skipped silently.
					if(line.matches("^\\S+ \\S+$")) {
						String[] lineParts = line.split(" ");
						String exceptionName = lineParts[0];
						// An unknown class name throws here and reaches the catch below, which
						// drops every mapping.
						Class<?> targetClass = Class.forName(lineParts[1]);
						// A class outside the NexusAPIException hierarchy is reported and skipped
						// without stopping the load.
						if (NexusAPIException.class.isAssignableFrom(targetClass)) {
							_exceptionMap.put(exceptionName, (Class<? extends NexusAPIException>) targetClass);
						} else {
							System.err.println("Ignoring mapping for " + exceptionName + ". " + 
									targetClass.getName() + " is not a subclass of NexusAPIException!");
						}
					}
				}
			} catch (Exception e) {
				// Any failure discards the mappings loaded so far, so a partly read file never
				// leaves a partial map.
				_exceptionMap.clear();
				System.err.println("Error loading generated exception map.");
				e.printStackTrace();
			}
			try {reader.close();} catch (Exception e) {}
		}
	}
	
	public static SNAPIExceptionFactory getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Set the client specific implementation of the exception factory in order
	 * to extend the base behaviour
	 * @param clientFactory an instance of ExceptionFactory
	 */
	public static void setClientFactory(ExceptionFactory clientFactory) {
		// Static, so it applies to every caller of the factory. Passing null restores the default
		// behaviour.
		_clientFactory = clientFactory;
	}
	
	/**
	 * Allows the internal map to be dumped for debugging
	 * 
	 * @param out the writer to which the dump is to be sent.
	 * 
	 * @throws IOException 
	 */
	public void dumpExceptions(Writer out) throws IOException {
		for(Class<? extends NexusAPIException> exceptionClass : _exceptionMap.values()) {
			out.write(exceptionClass.getCanonicalName());
			out.write("\n");
		}
	}
	
	/**
	 * Returns the matching exception type (by unqualified name) from the SNAPI definition.
	 * @param exceptionDetail
	 * @return the mapped exception class, or GenericException if none matches
	 */
	protected Class<? extends NexusAPIException> getExceptionClass(ExceptionDescriptor exceptionDetail) {
		return getExceptionClass(exceptionDetail.getExceptionName());
	}
	
	protected Class<? extends NexusAPIException> getExceptionClass(String exceptionName) {
		// Only this exact name is matched, and it resolves even when the map is empty.
		if (exceptionName.equals("InvalidSessionException")) {
			return InvalidSessionException.class;
		}

		// A null name throws here. Given "a.b.DiskFull", the loop tries "DiskFull", then "b", then
		// "a", and the first hit wins.
		String [] exceptionNameParts = exceptionName.split("\\.");

		// Match the most specific (rightmost) name component first
		for(int i = exceptionNameParts.length - 1; i >=0; i--) {
			exceptionName = exceptionNameParts[i];
			if(_exceptionMap.containsKey(exceptionName)) {
				return _exceptionMap.get(exceptionName);
			}
		}
		return GenericException.class;
	}
	
	/**
	 * Convenience method to allow for a hook to provide a new client specific
	 * exception type. If the hook is set and the ClientFactory returns null,
	 * then the default base case applies
	 * @param exceptionDetail
	 */
	@Override
	public NexusAPIException newException(ExceptionDescriptor exceptionDetail) {
		// The client factory is asked first, and its null result falls back to the mapped class.
		if (_clientFactory != null) {
			NexusAPIException exception = _clientFactory.newException(exceptionDetail);
			if (exception != null) {
				return exception;
			} else {
				return generateException(
						getExceptionClass(exceptionDetail),
						exceptionDetail.getMessageMask(),
						exceptionDetail.getMessageValues(),
						exceptionDetail.getExceptionProperties(),
						exceptionDetail.getExceptionName());
			}				
		} else {
			return generateException(
				getExceptionClass(exceptionDetail),
				exceptionDetail.getMessageMask(),
				exceptionDetail.getMessageValues(),
				exceptionDetail.getExceptionProperties(),
				exceptionDetail.getExceptionName());
		}
	}
	
	/**
	 * GenericException is built directly because its constructor also needs the wire name. Any
	 * other class must have a public (String, List, Map) constructor.
	 */
	protected NexusAPIException generateException(Class targetClass, String messageMask, List<String> messageValues, Map<String, String> exceptionProperties, String wireName) {
		if (targetClass != null) {
			if (targetClass.equals(GenericException.class)) {
				return new GenericException(messageMask, messageValues, exceptionProperties, wireName);
			} else if (NexusAPIException.class.isAssignableFrom(targetClass)) {
				NexusAPIException resultException = null;
				try {
					Constructor<?> constructor = targetClass.getConstructor(String.class, List.class, Map.class);
					resultException = (NexusAPIException)constructor.newInstance(messageMask, messageValues, exceptionProperties);
				} catch (Exception e) {
					// A missing constructor or a failure inside it becomes a SystemException
					// rather than the mapped exception.
					throw new SystemException(e);
				}
				return resultException;
			}					
		} 
		// Reached when targetClass is null or outside the NexusAPIException hierarchy.
		String message = MessageFormat.format(messageMask, messageValues == null ? null : messageValues.toArray());	
		return new GenericException(message, wireName);
	}
}
