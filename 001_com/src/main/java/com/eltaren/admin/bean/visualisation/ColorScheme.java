package com.eltaren.admin.bean.visualisation;

import com.eltaren.admin.util.Pair;

/**
 * Pairs a column name with a display label; toString returns only the label.
 */
public class ColorScheme extends Pair<String, String>
{
   public ColorScheme(String column, String label)
   {
      super(column, label);
   }
   
   public String getColumn()
   {
      return first();
   }
   
   public String getLabel()
   {
      return second();
   }
   
   public String toString()
   {
      return getLabel();
   }
}
