package teltetix;

/**
 * Fired by the Json bean when parsing reaches the start of an element.
 */
public class JsonStartElementEvent extends java.util.EventObject {

  /** The element's name: its property name, "json" for the document's top value, "" for an array item. */
  public String element;

  /**
   * Creates the event for its source bean.
   */
  public JsonStartElementEvent(Object source) {
    super(source);
  }
}
