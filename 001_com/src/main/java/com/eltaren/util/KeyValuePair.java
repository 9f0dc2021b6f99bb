/*
 * Mutable pair of a key and a value, with a parser for "key=value" text.
 */
package com.eltaren.util;

public class KeyValuePair<K,V> {
   private K _key;
   private V _value;
   
   public KeyValuePair(K key, V value) {
      _key = key;
      _value = value;
   }
   
   public K getKey() {
      return _key;
   }
   
   public V getValue() {
      return _value;
   }
   
   public void setKey(K key) {
      _key = key;
   }
   
   public void setValue(V value) {
      _value = value;
   }
   
   /**
    * Splits at the first '=': "a=b=c" gives key "a" and value "b=c". Text without '=' becomes both
    * key and value, and null gives null.
    */
   public static KeyValuePair<String,String> parse(String text) {
      if (text == null) {
         return null;
      }
      if (text.contains("=")) {
         String key = text.substring(0, text.indexOf('='));
         String value = text.substring(text.indexOf('=') + 1);
         return new KeyValuePair<String,String>(key, value);
      }
      return new KeyValuePair<String,String>(text, text);
   } 
}
