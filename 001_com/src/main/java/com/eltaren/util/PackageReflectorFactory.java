/*
 * Picks the package reflector for a classpath entry by the entry's suffix.
 */
package com.eltaren.util;

import com.eltaren.exception.SystemFatalException;

final class PackageReflectorFactory {

    private PackageReflectorFactory() {
    }

    public static PackageReflector getPackageReflector(String classPathEntry) {
        // The suffix test is case-sensitive, so ".JAR" and any other name go to the directory
        // reflector, while ".zip" entries are rejected.
        if (classPathEntry.endsWith(".jar")) {
            return new JarFilePackageReflector(classPathEntry);
        } else if (classPathEntry.endsWith(".zip")) {
            throw new SystemFatalException("ZIP files are not yet supported by the package reflection utilities");
        } else {
            return new FileSystemPackageReflector(classPathEntry);
        }
    }
}
