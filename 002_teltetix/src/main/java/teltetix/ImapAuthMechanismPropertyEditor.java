/*
 * Property editor that maps the Imap auth mechanism integer to one of eight tag names for a
 * drop-down list, and maps a chosen tag back again. tags and values are parallel arrays matched by
 * index.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

public class ImapAuthMechanismPropertyEditor extends PropertyEditorSupport 
 {
  private static String[] tags = {
    "amUserPassword",
    "amCRAMMD5",
    "amNTLM",
    "amAPOP",
    "amSASLPlain",
    "amSASLDigestMD5",
    "amKerberos",
    "amXOAUTH2",
  };
  private static int[] values = {
    0, 1, 2, 3 , 4, 5, 6, 7  };
  
  public String[] getTags() 
   {
    return tags;
   }
    
  public String getJavaInitializationString() 
   {
    // The initialization string is just the decimal number, for example "2" for amNTLM.
    return getValue().toString();
   }

  public String getAsText() 
   {
    // The value must be a non-null Integer, otherwise this cast or unboxing throws. A number with
    // no matching entry, such as 9, yields "".
    int iv = ((Integer)getValue()).intValue();
    for (int i = 0; i < values.length; i++) {
      if (iv == values[i]) {
        return tags[i];
      }
    }
    return "";
   }

  /**
   * Matching is exact and case-sensitive, so "amntlm" is rejected while "amNTLM" stores 2.
   */
  public void setAsText(String s) throws IllegalArgumentException {
    for (int i = 0; i < tags.length; i++) {
      if (s.equals(tags[i])) {
        setValue(new Integer(values[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }
 }
