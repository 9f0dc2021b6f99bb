package com.eltaren.util;

/**
 * Base class for simple tracing. Calling trace reports the given message together with the stack
 * frame of the method that called trace; subclasses decide where the output goes.
 */
public abstract class AbstractTrace {

   /**
    * Reports the message along with the details of the calling method
    */
   public void trace(String msg) {
      // Ensures that we display the details of the method
      // that called trace and not the details of the trace
      // method
      StackTraceElement[] ste = Thread.currentThread().getStackTrace();
      // i stays -1 until a frame named trace is seen; the first frame after the last consecutive
      // trace frame is taken as the caller.
      int i = -1;
      // Fallback when no frame follows a trace frame, so traceImpl always gets a non-null element.
      StackTraceElement ste2 = ste[0];
      for (StackTraceElement cur : ste) {
         if (cur.getMethodName().equals("trace")) {
            i = 1;
         } else if (i == 1) {
            ste2 = cur;
            break;
         }
      }

      traceImpl(ste2, msg);
   }

   protected abstract void traceImpl(StackTraceElement ste, String msg);

}
