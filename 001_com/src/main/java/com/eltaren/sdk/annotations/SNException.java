package com.eltaren.sdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation binding an SDK exception class to the name of the
 * exception it represents in the SNAPI
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SNException {
	/**
	 * The name of the exception to which the annotation applies.
	 * @return the name of the exception as defined in the SNAPI
	 */
	String value();
}
