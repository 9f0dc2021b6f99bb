package com.eltaren.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * This annotation is used to annotate the names and descriptions of the commands
 * in CommandLine programs
*/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface CommandLineMethod {
   /**
    * The name of the method as it would appear on the command line (&lt;command-line-name&gt;.jar &lt;name&gt;)
    */
   String name();
   
   /**
    * The short description that will appear when the usage instructions are printed
    */
   String description();
   
}
