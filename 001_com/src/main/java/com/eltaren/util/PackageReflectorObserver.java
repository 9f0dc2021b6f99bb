package com.eltaren.util;

/**
 * Callbacks run synchronously inside findClasses, so an exception thrown here aborts the scan.
 * Each examined class gets either classIncluded or classExcluded; jar subpackage exclusions pass
 * the slash-separated entry name.
 */
public interface PackageReflectorObserver {

    /**
     * Called when a class is excluded by a PackageReflector
     * @param sender The PackageReflector that excluded the class
     * @param className The name of the excluded class
     * @param error The reason the class was excluded
     */
    void classExcluded(PackageReflector sender, String className, String error);

    /**
     * Called when a class is accepted by the filter and will be 
     * inserted into the set of classes returned. 
     * @param sender The PackageReflector that included this class
     * @param className The fully qualified name of the class
     */
    void classIncluded(PackageReflector sender, String className);

    /**
     * Called whenever a new sub-path within the ClassPathEntry is being scanned
     * @param sender The PackageReflector that's scanning
     * @param classPathEntry The path that's being processed
     */
    void scanningClassPathEntry(PackageReflector sender, String classPathEntry);

    /**
     * Called when an error is encountered by a PackageReflector
     * @param sender The PackageReflector that reported the error
     * @param error The error message
     */
    void error(PackageReflector sender, String error);
}
