package teltetix;

/**
 * Fired by the Json bean when an element has been fully parsed.
 */
public class JsonEndElementEvent extends java.util.EventObject {

  /** The element's name, as in JsonStartElementEvent. */
  public String element;

  /**
   * Creates the event for its source bean.
   */
  public JsonEndElementEvent(Object source) {
    super(source);
  }
}
