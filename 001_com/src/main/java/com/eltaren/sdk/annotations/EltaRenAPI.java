package com.eltaren.sdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Generated annotations, extracted from the core API definition.
 * Used to add metadata to generated classes, summarises the SNAPI
 * object to which the functionality applies.
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface EltaRenAPI {
	/**
	 * Returns the name of the SN API element.
	 * @return the name of the SN API element to which the annotation applies
	 */
	String name();

	/**
	 * Returns the name of the product component that the SN API element
	 * belongs to.
	 * @return returns the product to which a service method or type belongs.
	 */
	String product();

	/**
	 * Returns the name and version of the release to which the SN API element
	 * belongs.
	 * @return the name and version of the release to which the service method belongs.
	 */
	String release();
	
	/**
	 * A text string denoting the current status of the SN API element under
	 * consideration.
	 * @return The status of the SN API element. EX: 'EXPERIMENTAL', 'DEPRECATED', etc.
	 */
	String status();
	
	/**
	 * Returns information about any ADT return type or param types that the SN API method 
	 * under consideration may return.
	 */
	String adt();
	
	/**
	 * Returns the fully qualified name of the SN SDK module that this operation 
	 * belongs to.
	 * @return the fully qualified path to the SDK module.
	 */
	String sdk();
	/**
	 * Returns the name of the service to which the API method belongs
	 * @return the name of the SN service.
	 */
	String service();
	
	/**
	 * Returns the line in the service to which the API method was introduced.
	 * @return the line number where the API element was introduced.
	 */
	String source_line();

	/**
	 * Returns the name of the service file to which the API method was introduced.
	 * @return the name of the file where the API element was introduced.
	 */
	String source_file();
	/**
	 * Returns the version of the current API element
	 * @return the version string for the API element
	 */
	String version();
	/**
	 * Returns any exceptions that this API may throw.
	 */
	String canthrow();	
	/**
	 * Typedef information for the current element, if required.
	 * An empty string denotes that the type definition is missing or empty.
	 */
	String typedef() ;	
}
