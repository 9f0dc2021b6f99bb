package ObleZa;

/**
 * The callbacks through which the JSON engine {@link JsonEngine} reports to its bean (teltetix.Json). The
 * events follow a parse in document order; see {@link JsonEngine} for their sequence.
 */
public interface JsonEventSink {

  /** A parse begins. */
  void fireStartDocument();

  /** A parse ended with the whole document read. */
  void fireEndDocument();

  /** An element begins; element is its name ("json" for the top value, "" for an array item). */
  void fireStartElement(String element);

  /** An element ends; element is its name, as in {@link #fireStartElement(String)}. */
  void fireEndElement(String element);

  /** The text of a string (unescaped, without quotes), number, boolean or null value. */
  void fireCharacters(String text);

  /** Whitespace between tokens, as it stands in the document. */
  void fireIgnorableWhitespace(String text);

  /** The whole JSON text of the element that is about to end, as it stands in the document. */
  void fireJSON(String text);

  /** An error happened. */
  void fireError(int errorCode, String description);
}
