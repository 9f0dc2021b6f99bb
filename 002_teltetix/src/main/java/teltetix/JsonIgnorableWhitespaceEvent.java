package teltetix;

/**
 * Fired by the Json bean for whitespace between the tokens of a parsed document.
 */
public class JsonIgnorableWhitespaceEvent extends java.util.EventObject {

  /** The whitespace as it stands in the document. */
  public String text;

  /**
   * Creates the event for its source bean.
   */
  public JsonIgnorableWhitespaceEvent(Object source) {
    super(source);
  }
}
