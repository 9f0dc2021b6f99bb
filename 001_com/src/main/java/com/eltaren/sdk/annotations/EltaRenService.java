package com.eltaren.sdk.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets the service name be read from a class by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
/**
 * Annotation to help us build up API documentation
 * 
 *
 */
public @interface EltaRenService {
	/**
	 * @return the name of the service to which this Java class relates.
	 */
	String name();
}
