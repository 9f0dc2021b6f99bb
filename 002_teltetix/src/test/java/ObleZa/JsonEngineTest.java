/*
 * Runs the JSON engine directly against recorded events: parsing, moving through the tree by path,
 * editing, writing with the streaming calls, and the error codes. A Recorder sink turns each event
 * into one string, so the event order can be compared as a list. assertCode runs a call and
 * requires a JsonException with the given code. Most tests parse first and then move a cursor with
 * setXPath, and the getters, edits and removals act on the node under that cursor.
 */
package ObleZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * JsonEngine, the JSON engine, driven directly (without the bean's licence check): parsing and its events,
 * paths, edits, the writer, errors and the schema check.
 */
public class JsonEngineTest {

  /** Records the events of a parse, one string each. */
  static class Recorder implements JsonEventSink {
    final List<String> events = new ArrayList<String>();
    public void fireStartDocument() { events.add("startDocument"); }
    public void fireEndDocument() { events.add("endDocument"); }
    public void fireStartElement(String element) { events.add("start " + element); }
    public void fireEndElement(String element) { events.add("end " + element); }
    public void fireCharacters(String text) { events.add("chars " + text); }
    public void fireIgnorableWhitespace(String text) { events.add("ws '" + text + "'"); }
    public void fireJSON(String text) { events.add("JSON " + text); }
    public void fireError(int errorCode, String description) { events.add("error " + errorCode); }
  }

  private static JsonEngine engine(JsonEventSink sink) {
    return new JsonEngine(sink, new Object());
  }

  /**
   * Reaching fail means no exception was thrown. Only JsonException is caught, so any other
   * exception ends the test as an error.
   */
  private static void assertCode(int code, Runnable call) {
    try {
      call.run();
      fail("no error");
    } catch (JsonException e) {
      assertEquals(e.getMessage(), code, e.getCode());
    }
  }

  @Test
  public void parsesAndWalksByPath() {
    JsonEngine json = engine(new Recorder());
    json.setInputData("{\"store\":{\"book\":[{\"title\":\"A\"},{\"title\":\"B\\u00e9\\n\",\"price\":8.5}]},\"a/b\":true}");
    json.parse();
    // After a parse the cursor is at the root, whose path is "/" and whose element name is "json".
    assertEquals("/", json.getXPath());
    assertEquals("json", json.getXElement());
    // Array indices in paths start at 1, so book[2] is the second book.
    json.setXPath("/store/book[2]/title");
    assertEquals("B\u00e9\n", json.getXText());
    // Type 2 is what the engine reports for a string here, and type 3 for the number 8.5 below.
    assertEquals(2, json.getXElementType());
    json.setXPath("..");
    assertEquals("/store/book[2]", json.getXPath());
    // The subtree is written back with é as a plain character but the newline still escaped.
    assertEquals("{\"title\":\"B\u00e9\\n\",\"price\":8.5}", json.getXSubTree());
    assertEquals(2, json.getXChildren().size());
    // A path without a leading slash is relative to the cursor, so [last()] picks the last child
    // of book[2], which is price.
    json.setXPath("[last()]");
    assertEquals("price", json.getXElement());
    assertEquals("8.5", json.getXText());
    assertEquals(3, json.getXElementType());
    // Quotes keep the slash inside one name step.
    json.setXPath("/\"a/b\"");
    assertEquals("/\"a/b\"", json.getXPath());
    assertFalse(json.hasXPath("/store/book[3]"));
    // For bad syntax, tryXPath returns false, while hasXPath throws ERR_PATH_SYNTAX. For a missing
    // node, hasXPath returns false, while setXPath throws ERR_PATH_NOT_FOUND.
    assertFalse(json.tryXPath("/store["));
    assertCode(JsonEngine.ERR_PATH_SYNTAX, () -> json.hasXPath("/store["));
    assertCode(JsonEngine.ERR_PATH_NOT_FOUND, () -> json.setXPath("/nothing"));
  }

  @Test
  public void firesEventsInDocumentOrder() {
    Recorder sink = new Recorder();
    JsonEngine json = engine(sink);
    json.setInputData("{\"a\":[1, \"x\"]}");
    json.parse();
    // Array items come with an empty name ("start "). Each value fires its text and then its raw
    // JSON before its end. A container's raw JSON comes just before its own end event, and the
    // space after the comma comes as ignorable whitespace.
    assertEquals(Arrays.asList("startDocument", "start json", "start a", "start ", "chars 1", "JSON 1", "end ",
        "ws ' '", "start ", "chars x", "JSON \"x\"", "end ", "JSON [1, \"x\"]", "end a",
        "JSON {\"a\":[1, \"x\"]}", "end json", "endDocument"), sink.events);

    // an event handler's error, handed to the engine, stops the parse
    JsonEngine failing = engine(new Recorder() {
      @Override
      public void fireCharacters(String text) {
        // The handler cannot throw through the sink, so it gives its error to the engine. The
        // parse then throws that error with code -1.
        failingEngine[0].setHandlerError(new JsonException(-1, "handler failed"));
      }
    });
    failingEngine[0] = failing;
    failing.setInputData("[1]");
    assertCode(-1, failing::parse);
  }

  /**
   * A one-slot array, so the anonymous sink can reach an engine that is only created after the
   * sink itself.
   */
  private final JsonEngine[] failingEngine = new JsonEngine[1];

  @Test
  public void editsAndSaves() throws Exception {
    JsonEngine json = engine(new Recorder());
    json.setInputData("{\"a\":1,\"list\":[1]}");
    json.parse();
    json.setXPath("/a");
    // Type 2 stores "two" as a string. The new property goes after /a, and the cursor stays on /a,
    // which is why the setName below renames "a" to "A".
    json.insertProperty("b", "two", 2, JsonEngine.POS_AFTER);
    json.setName("A");
    json.setXPath("/list");
    json.insertValue("", 0, JsonEngine.POS_LAST_CHILD);
    json.setXPath("/list[1]");
    // Type 4 turns the text "TRUE" into the boolean written as true.
    json.setValue("TRUE", 4);
    json.setXPath("/list[2]");
    // Removing a node moves the cursor to its parent.
    json.remove();
    assertEquals("/list", json.getXPath());
    // A property cannot be inserted into an array, so this fails with ERR_EDIT.
    assertCode(JsonEngine.ERR_EDIT, () -> json.insertProperty("c", "1", 3, JsonEngine.POS_FIRST_CHILD));

    File file = File.createTempFile("json-engine", ".json");
    file.deleteOnExit();
    json.setOutputFile(file.getPath());
    // createTempFile has already made the file, so a save without overwrite is refused.
    assertCode(JsonEngine.ERR_FILE_EXISTS, json::save);
    json.setOverwrite(true);
    json.save();
    assertEquals("{\"A\":1,\"b\":\"two\",\"list\":[true]}", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
  }

  @Test
  public void writesWithTheWriterCalls() {
    JsonEngine json = engine(new Recorder());
    json.startObject();
    // Type 3 writes "1" unquoted, as a number.
    json.putProperty("n", "1", 3);
    json.putName("arr");
    json.startArray();
    json.putValue("x\"y", 2);
    // Type 5 with an empty value is written as null.
    json.putValue("", 5);
    // putRaw copies its text into the output unchanged.
    json.putRaw("{\"r\":1}");
    json.endArray();
    // A value placed directly in an object, with no name, breaks the writer's state, and so does
    // saving before the outer object is closed.
    assertCode(JsonEngine.ERR_WRITER, () -> json.putValue("v", 2));
    assertCode(JsonEngine.ERR_WRITER, json::save);
    json.endObject();
    json.save();
    assertEquals("{\"n\":1,\"arr\":[\"x\\\"y\",null,{\"r\":1}]}", json.getOutputData());
    // "1x" is not a number, so writing it as type 3 fails with ERR_VALUE.
    assertCode(JsonEngine.ERR_VALUE, () -> json.putValue("1x", 3));
  }

  @Test
  public void reportsMalformedDocumentsAndErrorPaths() {
    JsonEngine json = engine(new Recorder());
    json.setInputData("{\"a\":[1,2}");
    try {
      json.parse();
      fail("parsed");
    } catch (JsonException e) {
      assertEquals(JsonEngine.ERR_SYNTAX, e.getCode());
      assertTrue(e.getMessage(), e.getMessage().contains("line 1, column 10"));
    }
    json.setInputData("{\"error\":\"denied\"}");
    // The parse fails with ERR_ERROR_PATH when the document contains a node at the error path.
    json.setXErrorPath("/error");
    assertCode(JsonEngine.ERR_ERROR_PATH, json::parse);
  }

  @Test
  public void checksTheLoadedSchema() {
    JsonEngine json = engine(new Recorder());
    json.loadSchema("{\"type\":\"object\",\"required\":[\"id\"],\"properties\":{\"id\":{\"type\":\"integer\",\"minimum\":1}}}");
    json.setInputData("{\"id\":0}");
    // id 0 is below the schema's minimum of 1. id 2 passes, and with validation turned off, "{}"
    // parses even though the required id is missing.
    assertCode(JsonEngine.ERR_SCHEMA, json::parse);
    json.setInputData("{\"id\":2}");
    json.parse();
    json.setValidate(false);
    json.setInputData("{}");
    json.parse();
  }
}
