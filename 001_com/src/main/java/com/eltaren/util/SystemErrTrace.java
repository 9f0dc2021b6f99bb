package com.eltaren.util;

/**
 * Writes a trace message to System.err, prefixed with the calling frame. The default tracer of
 * the JDBC driver.
 */
public class SystemErrTrace extends AbstractTrace {

    @Override
    protected void traceImpl(StackTraceElement ste, String msg) {
        System.err.println(ste.toString() + ": " + msg);
    }
}
