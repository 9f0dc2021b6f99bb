package com.eltaren.util;

import java.util.List;

/**
 * Finds classes under one classpath entry; subclasses treat the entry as a jar file or a directory
 * root, and call the observer without a null check.
 */
public abstract class PackageReflector {

    private String _classpathentry;

    public PackageReflector(String cp) {
        // Stored as given; each subclass interprets the path.
        _classpathentry = cp;
    }

    /**
     * The classpath entry that this object is responsible for managing
     * @return The classpath entry that this object is responsible for managing
     */
    public String getClassPathEntry() {
        return _classpathentry;
    }

    @Override
    public String toString() {
        // Gives e.g. "JarFilePackageReflector: lib/x.jar".
        return this.getClass().getSimpleName() + ": " + _classpathentry;
    }

    /**
     * Finds the list of classes in the specified package. If recurse is specified, will search subpackages
     * @param packageName Fully qualified name of the package to search
     * @param recurse Whether you want to search subpackages as well
     * @param filter Filter to apply to the discovered classes. May be null to disable (equivalent to filter.accept returning true)
     * @param observer An observer that is notified in many different situations, like for example, when a class is excluded,
     * when a class is included, and when a directory is scanned
     * @return A list of classes
     */
    public abstract List<Class<? extends Object>> findClasses(String packageName, boolean recurse, ClassFilter filter, PackageReflectorObserver observer);
}
