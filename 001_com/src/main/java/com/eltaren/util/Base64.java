package com.eltaren.util;

/**
 * Base64 for the text the appliance and the console exchange. Decoding accepts line-chunked
 * input, as the appliance may break long values into lines; encoding gives one unbroken line.
 */
public final class Base64 {

   private Base64() {
   }

   /**
    * Decodes Base64 text into bytes. Line breaks and other characters outside the Base64
    * alphabet are skipped.
    */
   public static byte[] decode(String base64) {
      return java.util.Base64.getMimeDecoder().decode(base64);
   }

   /**
    * Encodes bytes as Base64 text without line breaks.
    */
   public static String encode(byte[] data) {
      return java.util.Base64.getEncoder().encodeToString(data);
   }
}
