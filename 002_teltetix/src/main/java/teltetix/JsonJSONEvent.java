package teltetix;

/**
 * Fired by the Json bean when an element has been parsed, with its whole sub-tree.
 */
public class JsonJSONEvent extends java.util.EventObject {

  /** The element's JSON text as it stands in the document. */
  public String text;

  /**
   * Creates the event for its source bean.
   */
  public JsonJSONEvent(Object source) {
    super(source);
  }
}
