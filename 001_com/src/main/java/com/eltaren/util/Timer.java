package com.eltaren.util;

/**
 * Named stopwatch. It starts when created and stops on stop(); until then the elapsed time keeps
 * growing.
 */
public class Timer {

   private String _name;
   private long _start;
   /**
    * -1 while the timer runs.
    */
   private long _stop = -1;

   /**
    * Creates a timer and starts it
    * @param name What is being timed
    */
   public Timer(String name) {
      _name = name;
      _start = System.currentTimeMillis();
   }

   /**
    * Stops the timer; the elapsed time stays fixed afterwards
    */
   public void stop() {
      _stop = System.currentTimeMillis();
   }

   /**
    * Milliseconds from creation until stop(), or until now while the timer runs
    */
   public long getElapsedMillis() {
      long end = _stop < 0 ? System.currentTimeMillis() : _stop;
      return end - _start;
   }

   /**
    * The name and the elapsed time, e.g. "Export Block: 120 ms"
    */
   @Override
   public String toString() {
      return _name + ": " + getElapsedMillis() + " ms";
   }
}
