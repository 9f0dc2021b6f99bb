package teltetix;

/**
 * The operations that must be defined to listen for events fired by the component.
 **/
public interface JsonEventListener extends java.util.EventListener {

  /**
   * This event can fire multiple times per document and provides the content of text elements.
   **/
  public void characters(JsonCharactersEvent e);

  /**
   * This event fires once a valid document has been fully parsed.
   **/
  public void endDocument(JsonEndDocumentEvent e);

  /**
   * This event fires once the current JSON element is fully processed.
   **/
  public void endElement(JsonEndElementEvent e);

  /**
   * This event is fired for exceptions.
   **/
  public void error(JsonErrorEvent e);

  /**
   * A report of any whitespace which was ignored.
   **/
  public void ignorableWhitespace(JsonIgnorableWhitespaceEvent e);

  /**
   * This event provides the full sub-tree of the current element.
   **/
  public void JSON(JsonJSONEvent e);

  /**
   * This event fires before any other event during parsing.
   **/
  public void startDocument(JsonStartDocumentEvent e);

  /**
   * This event fires for each element as parsing proceeds.
   **/
  public void startElement(JsonStartElementEvent e);

}
