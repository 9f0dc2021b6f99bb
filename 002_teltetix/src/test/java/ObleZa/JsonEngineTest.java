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
    json.a("{\"store\":{\"book\":[{\"title\":\"A\"},{\"title\":\"B\\u00e9\\n\",\"price\":8.5}]},\"a/b\":true}");
    json.P();
    assertEquals("/", json.K());
    assertEquals("json", json.i());
    json.g("/store/book[2]/title");
    assertEquals("B\u00e9\n", json.M());
    assertEquals(2, json.H());
    json.g("..");
    assertEquals("/store/book[2]", json.K());
    assertEquals("{\"title\":\"B\u00e9\\n\",\"price\":8.5}", json.L());
    assertEquals(2, json.h().size());
    json.g("[last()]");
    assertEquals("price", json.i());
    assertEquals("8.5", json.M());
    assertEquals(3, json.H());
    json.g("/\"a/b\"");
    assertEquals("/\"a/b\"", json.K());
    assertFalse(json.s("/store/book[3]"));
    assertFalse(json.t("/store["));
    assertCode(JsonEngine.ERR_PATH_SYNTAX, () -> json.s("/store["));
    assertCode(JsonEngine.ERR_PATH_NOT_FOUND, () -> json.g("/nothing"));
  }

  @Test
  public void firesEventsInDocumentOrder() {
    Recorder sink = new Recorder();
    JsonEngine json = engine(sink);
    json.a("{\"a\":[1, \"x\"]}");
    json.P();
    assertEquals(Arrays.asList("startDocument", "start json", "start a", "start ", "chars 1", "JSON 1", "end ",
        "ws ' '", "start ", "chars x", "JSON \"x\"", "end ", "JSON [1, \"x\"]", "end a",
        "JSON {\"a\":[1, \"x\"]}", "end json", "endDocument"), sink.events);

    // an event handler's error, handed to the engine, stops the parse
    JsonEngine failing = engine(new Recorder() {
      @Override
      public void fireCharacters(String text) {
        failingEngine[0].a(new JsonException(-1, "handler failed"));
      }
    });
    failingEngine[0] = failing;
    failing.a("[1]");
    assertCode(-1, failing::P);
  }

  private final JsonEngine[] failingEngine = new JsonEngine[1];

  @Test
  public void editsAndSaves() throws Exception {
    JsonEngine json = engine(new Recorder());
    json.a("{\"a\":1,\"list\":[1]}");
    json.P();
    json.g("/a");
    json.a("b", "two", 2, JsonEngine.POS_AFTER);
    json.q("A");
    json.g("/list");
    json.a("", 0, JsonEngine.POS_LAST_CHILD);
    json.g("/list[1]");
    json.b("TRUE", 4);
    json.g("/list[2]");
    json.W();
    assertEquals("/list", json.K());
    assertCode(JsonEngine.ERR_EDIT, () -> json.a("c", "1", 3, JsonEngine.POS_FIRST_CHILD));

    File file = File.createTempFile("json-engine", ".json");
    file.deleteOnExit();
    json.d(file.getPath());
    assertCode(JsonEngine.ERR_FILE_EXISTS, json::R);
    json.h(true);
    json.R();
    assertEquals("{\"A\":1,\"b\":\"two\",\"list\":[true]}", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
  }

  @Test
  public void writesWithTheWriterCalls() {
    JsonEngine json = engine(new Recorder());
    json.S();
    json.a("n", "1", 3);
    json.i("arr");
    json.U();
    json.a("x\"y", 2);
    json.a("", 5);
    json.k("{\"r\":1}");
    json.V();
    assertCode(JsonEngine.ERR_WRITER, () -> json.a("v", 2));
    assertCode(JsonEngine.ERR_WRITER, json::R);
    json.T();
    json.R();
    assertEquals("{\"n\":1,\"arr\":[\"x\\\"y\",null,{\"r\":1}]}", json.c());
    assertCode(JsonEngine.ERR_VALUE, () -> json.a("1x", 3));
  }

  @Test
  public void reportsMalformedDocumentsAndErrorPaths() {
    JsonEngine json = engine(new Recorder());
    json.a("{\"a\":[1,2}");
    try {
      json.P();
      fail("parsed");
    } catch (JsonException e) {
      assertEquals(JsonEngine.ERR_SYNTAX, e.getCode());
      assertTrue(e.getMessage(), e.getMessage().contains("line 1, column 10"));
    }
    json.a("{\"error\":\"denied\"}");
    json.f("/error");
    assertCode(JsonEngine.ERR_ERROR_PATH, json::P);
  }

  @Test
  public void checksTheLoadedSchema() {
    JsonEngine json = engine(new Recorder());
    json.r("{\"type\":\"object\",\"required\":[\"id\"],\"properties\":{\"id\":{\"type\":\"integer\",\"minimum\":1}}}");
    json.a("{\"id\":0}");
    assertCode(JsonEngine.ERR_SCHEMA, json::P);
    json.a("{\"id\":2}");
    json.P();
    json.i(false);
    json.a("{}");
    json.P();
  }
}
