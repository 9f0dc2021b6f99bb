package teltetix;

/**
 * Fired by the Json bean for the text of a string, number, boolean or null value while parsing.
 */
public class JsonCharactersEvent extends java.util.EventObject {

  /** The value's text (a string without its quotes and escapes, other values as written). */
  public String text;

  /**
   * Creates the event for its source bean.
   */
  public JsonCharactersEvent(Object source) {
    super(source);
  }
}
