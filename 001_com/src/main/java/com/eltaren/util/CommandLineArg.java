package com.eltaren.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to annotate parameters in functions that should be exposed as command line
 * arguments
 *
*/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface CommandLineArg {
   
   /**
    * The name of the argument as it would appear on the command line. Use as such:
    * myMethod -argname myArgValue
    */
   String name();
   
   /**
    * An empty string (or missing) indicates that the argument is a required argument, and 
    * not having it makes myMethod() fail. Specifying a default value instructs
    * the CommandLineApp to substitute the default value if the argument is omitted from the
    * command line.
    */
   String def() default "";
   
   /**
    * Set this to true to indicate that you want to allow a blank argument value. 
    * This is different from omitting the argument name from the CommandLine
    */
   boolean emptyAllowed() default false;
}
