package teltetix;

/**
 * Fired by the Json bean once a document has been fully parsed.
 */
public class JsonEndDocumentEvent extends java.util.EventObject {

  /**
   * Creates the event for its source bean.
   */
  public JsonEndDocumentEvent(Object source) {
    super(source);
  }
}
