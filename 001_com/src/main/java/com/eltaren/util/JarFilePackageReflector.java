/*
 * Lists the classes of a package stored in a jar classpath entry. It walks every jar entry and
 * keeps the .class entries under the package's path, loading each by name and passing it through
 * the optional filter. Every class considered is reported to the observer as included or excluded.
 * A failure to open or close the jar is reported as an error, and a failure to open returns an
 * empty list.
 */
package com.eltaren.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JarFilePackageReflector extends PackageReflector {

    public JarFilePackageReflector(String cp) {
        super(cp);
    }

    @Override
    public List<Class<? extends Object>> findClasses(String packageName,
                                                     boolean recurse,
                                                     ClassFilter filter,
                                                     PackageReflectorObserver observer) {
        JarFile jf = null;
        List<Class<? extends Object>> ret = new ArrayList<Class<? extends Object>>();
        try {
            jf = new JarFile(this.getClassPathEntry());
        } catch (IOException ex) {
            observer.error(this, "Failed to create JarFile object for '" + this.getClassPathEntry() + "'. " + ex.getMessage());
            // Returning before the try means the close in the finally block is reached only with
            // an opened jar.
            return ret;
        }

        // Jar file entries use '/' as the package separator
        String strippedPackageName = packageName.replace('.', '/');
        try {
        for (Enumeration<JarEntry> jes = jf.entries(); jes.hasMoreElements();) {
            JarEntry currentEntry = jes.nextElement();
            // An empty package name matches every .class entry in the jar; otherwise the entry
            // must start with the package path plus '/'.
            String currentEntryName = currentEntry.getName();
            // Only class files under the package path are considered
            if (currentEntryName.endsWith(".class")
                    && (strippedPackageName.length() == 0 || currentEntryName.startsWith(strippedPackageName + "/"))) {
                // It's in a subpackage, but recurse is false, so it is skipped
                if (!recurse && currentEntryName.substring(packageName.length() + 1).indexOf("/") >= 0) {
                    // When not recursing, any '/' left after the package prefix marks a
                    // subpackage. For package "a.b", "a/b/c/D.class" leaves "c/D.class" and is
                    // excluded, while "a/b/D.class" leaves "D.class" and goes on.
                    observer.classExcluded(this, currentEntryName, "Class belongs in a subpackage, and recurse is false.");
                    continue;
                }
                // It's a class and it belongs in the designated package. Load it and put it in the array.
                String className = currentEntryName.replace("/", ".");
                // Slashes become dots and the trailing ".class" is cut, so "a/b/D.class" becomes
                // "a.b.D".
                className = className.substring(0, className.length() - 6);
                Class<?> theClass;
                try {
                    // Any exception raised while loading or filtering is reported as an exclusion
                    // with its message, so one bad class does not stop the loop.
                    theClass = Class.forName(className);
                    if (filter != null) {
                        if (filter.accept(theClass)) {
                            ret.add(theClass);
                            observer.classIncluded(this, className);
                        } else {
                            observer.classExcluded(this, className,
                                    "Excluded by " + filter.getClass().getSimpleName() + " " + filter.getDescription());
                        }
                    } else {
                        ret.add(theClass);
                        observer.classIncluded(this, className);
                    }
                } catch (Exception ex) {
                    observer.classExcluded(this, className,
                            "An Exception occured whilst attempting to load the class. " + ex.getMessage());
                }
            }
        }
        } finally {
            try {
                // Closing in finally releases the jar even if the loop throws. A failure to close
                // is only reported, not thrown.
                jf.close();
            } catch (IOException ex) {
                observer.error(this, "Failed to close JarFile '" + this.getClassPathEntry() + "'. " + ex.getMessage());
            }
        }
        return ret;
    }
}
