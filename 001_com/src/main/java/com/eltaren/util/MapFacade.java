package com.eltaren.util;

import java.util.Map;

/**
 * Wraps a Map so that subclasses can expose typed accessors
 * to callers instead of the raw Map interface.
 */
public abstract class MapFacade<K,V> {
   
   /**
    * The map is held by reference, so later changes to it are visible through this facade.
    */
   private Map<K,V> _data;
   
   protected MapFacade(Map<K,V> data) {
      _data = data;
   }
   
   /**
    * Gets the value from the specified key, or null if the 
    * key has no entry in the map
    * @param key The key to look for
    * @return The value associated with the specified key, or null
    */
   protected V get(K key) {
      return this.get(key, null);
   }
   
   /**
    * Retrieves a value from the map, or default if the key has
    * no entry in the map
    * @param defVal The value to return if an entry doesn't exist in the map for the given key
    * @return The value associated with the specified key, or defVal
    */
   protected V get(K key, V defVal) {
      // containsKey is checked first, so a key mapped to null returns null rather than defVal.
      if (_data.containsKey(key)) {
         return _data.get(key);
      }
      return defVal;
   }
}
