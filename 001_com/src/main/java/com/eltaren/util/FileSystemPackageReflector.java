/*
 * Lists the classes of a package found as .class files in a directory classpath entry. Each one is
 * loaded by name and passed through the optional filter, and subdirectories are walked as
 * subpackages when recursion is asked for. Each class is reported to the observer as included or
 * excluded. A missing package directory is reported as an error, and an empty list is returned.
 */
package com.eltaren.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileSystemPackageReflector extends PackageReflector {

    public FileSystemPackageReflector(String cp) {
        super(cp);
    }

    @Override
    public List<Class<? extends Object>> findClasses(String packageName,
                                                     boolean recurse,
                                                     ClassFilter filter,
                                                     PackageReflectorObserver observer) {
        List<Class<? extends Object>> ret = new ArrayList<Class<? extends Object>>();
        String strippedPackageName = packageName.replace('.', '/');
        // The package path is resolved under the classpath entry: entry "build" with package "a.b"
        // gives "build/a/b".
        File packageDir = new File(this.getClassPathEntry() + "/" + strippedPackageName);
        if (packageDir.exists() && packageDir.isDirectory()) {
            for (String cp : packageDir.list()) {
                if (cp.endsWith(".class")) {
                    // Six characters are cut to drop ".class", so "C.class" in package "a.b"
                    // becomes "a.b.C".
                    String className = packageName + '.' + cp.substring(0, cp.length() - 6);
                    try {
                        // Class.forName initializes the class it loads, so static initializers run
                        // during the scan.
                        Class<?> theClass = Class.forName(className);
                        if (filter == null || filter.accept(theClass)) {
                            ret.add(theClass);
                            observer.classIncluded(this, theClass.getCanonicalName());
                        } else {
                            observer.classExcluded(this, theClass.getCanonicalName(),
                                    "Excluded by " + filter.getClass().getSimpleName() + " " + filter.getDescription());
                        }
                    } catch (ClassNotFoundException ex) {
                        observer.classExcluded(this, className,
                                "Failed to instantiate class '" + className + "'. Class not found exception.");
                    }

                } else if (recurse) {
                    // Non-class names are followed only when they are directories. Each one adds a
                    // segment to the package name, and its results are appended to this list.
                    File subDir = new File(packageDir.getPath() + "/" + cp);
                    if (subDir.isDirectory()) {
                        observer.scanningClassPathEntry(this, subDir.getAbsolutePath());
                        ret.addAll(findClasses(packageName + "." + cp, recurse, filter, observer));

                    }
                }
            }
        } else {
            observer.error(this, "'" + this.getClassPathEntry() + "/" + strippedPackageName + "' is not a directory or does not exist");
        }
        return ret;
    }
}
