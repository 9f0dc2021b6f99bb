/*
 * Reports package-scan events as lines of text to an optional Writer, each line prefixed with the
 * sender's simple class name and "::". With no writer, every event is dropped.
 */
package com.eltaren.util;

import com.eltaren.exception.SystemFatalException;

import java.io.IOException;
import java.io.Writer;

class DefaultPackageReflectorObserver implements PackageReflectorObserver {

    private Writer _writer;

    public DefaultPackageReflectorObserver() {
        _writer = null;
    }

    public DefaultPackageReflectorObserver(Writer writer) {
        _writer = writer;
    }

    /**
     * Flushes after each line so output appears as events arrive. An IOException is rethrown
     * unchecked as SystemFatalException, so the code calling the observer sees the failure.
     */
    private void log(PackageReflector sender, String msg) {
        if (_writer != null) {
            try {
                _writer.write(sender.getClass().getSimpleName());
                _writer.write("::");
                _writer.write(msg);
                _writer.write("\n");
                _writer.flush();
            } catch (IOException ex) {
                throw new SystemFatalException(ex);
            }
        }
    }

    public void classExcluded(PackageReflector sender, String className, String reason) {
        this.log(sender, "Excluded: " + className + " (" + reason + ")");
    }

    public void classIncluded(PackageReflector sender, String className) {
        this.log(sender, "Included:" + className);
    }

    public void scanningClassPathEntry(PackageReflector sender, String classpathEntry) {
        this.log(sender, "searching: " + classpathEntry);
    }

    public void error(PackageReflector sender, String err) {
        this.log(sender, "Error: " + err);
    }
}
