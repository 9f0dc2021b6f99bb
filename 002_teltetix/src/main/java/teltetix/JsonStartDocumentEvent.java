package teltetix;

/**
 * Fired by the Json bean before any other event of a parse.
 */
public class JsonStartDocumentEvent extends java.util.EventObject {

  /**
   * Creates the event for its source bean.
   */
  public JsonStartDocumentEvent(Object source) {
    super(source);
  }
}
