package com.eltaren.util;

/**
 * Decides which discovered classes a PackageReflector returns; reflectors treat a null filter as
 * accepting everything.
 */
public interface ClassFilter {
   /**
    * Whether the specified class is accepted through the filter
    * @param clazz The class to test
    * @return True if the class is accepted by the filter, false otherwise
    */
   boolean accept(Class<?> clazz);
   
   /**
    * Returns a string description of the filter
    * @return A string description of the filter
    */
   String getDescription();
}
