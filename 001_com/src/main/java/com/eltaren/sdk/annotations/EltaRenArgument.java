package com.eltaren.sdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so parameter metadata can be read by reflection. Every element has a default, so
 * the annotation may be used with no values at all. An empty string or an empty array means no
 * information was given.
 */
@Target(ElementType.PARAMETER)  
@Retention(RetentionPolicy.RUNTIME)
/**
 * Custom annotation designed to provide additional data
 * and type information about generated method parameters in the SDK
 * 
 *
 */
public @interface EltaRenArgument {
	/**
	 * The name of the parameter to which the annotation applies
	 * @return Returns the name of the parameter to which the annotation applies.
	 */
	String name() default "";
	
	/**
	 * Typedef information for the current parameter as a string, if required.
	 * An empty string denotes that the type definition is missing or empty.
	 * @return the type definition of the argument.
	 */
	String typedef() default "";
	
	/**
	 * Returns information about any ADT parameter types that the SN API method 
	 * under consideration may take.
	 * @return the ADT definition of the argument.
	 */
	String adt() default "";
	
	/**
	 * Returns any constraint information associated with parameter to which the annotation applies
	 * as extracted from the SNAPI.
	 * @return an unparsed array of constraint information as extracted from the SNAPI definition.
	 * An empty array indicates the parameter has no applicable constraint information.
	 */
	String[] constraints() default {};
}
