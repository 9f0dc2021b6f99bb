/*
 * Accepts a class when any one of a fixed set of annotation types is present on it, and describes
 * itself by listing those types.
 */
package com.eltaren.util;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

/**
 * Accepts classes that carry at least one of the given annotations
 */
public class AnnotatedClassFilter implements ClassFilter {
   private List<Class<? extends Annotation>> _matches;
   
   /**
    * Constructs an AnnotatedClassFilter
    * @param matches The list of annotations to match against
    */
   public AnnotatedClassFilter(Class<? extends Annotation>...matches) {
      // The varargs array is copied into a list, so later changes to the caller's array do not
      // alter the filter.
      _matches = new ArrayList<Class<? extends Annotation>>();
      for (Class<? extends Annotation> current: matches) {
         _matches.add(current);
      }
   }
   
   public boolean accept(Class<?> clazz) {
      // With no annotation types given, the loop never runs and every class is rejected.
      for (Class<? extends Annotation> current: _matches) {
         if (clazz.isAnnotationPresent(current)) {
            return true;
         }
      }
      return false;
   }
   
   public String getDescription() {
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      int i = 0;
      for (Class<? extends Annotation> current: _matches) {
         builder.append("@");
         builder.append(current.getSimpleName());
         // The pre-increment counts the entries written so far, so separators go only between
         // entries: two types give "[@A, @B]", none gives "[]".
         if (++i < _matches.size()) {
            builder.append(", ");
         }
      }
      builder.append("]");
      return builder.toString();
   }

}
