/*
 * Accepts every class it is given and says so in its description.
 */
package com.eltaren.util;

class DefaultClassNameFilter implements ClassFilter {

   public boolean accept(Class<?> clazz) {
      return true;
   }

   public String getDescription() {
      return "default accept all filter";
   }

}
