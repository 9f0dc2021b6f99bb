package ObleZa;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * The JSON engine of teltetix.Json: a parser that reports SAX-like events and builds a document
 * model of {@link JsonNode} elements, navigation of that model by a path, edits of it, a writer, and a
 * JSON Schema check. The short member names are those teltetix.Json calls.
 *
 * <p><b>Parsing</b></p>
 * {@link #parse()} reads the input from the InputStream if one is set, else from InputFile if it is
 * not empty, else from InputData (setting one source clears the others). The events come in
 * document order: StartDocument; for each element StartElement(name), then for a scalar
 * Characters(text), for an object or array the events of its children, then JSON(the element's
 * text as it stands in the document) and EndElement(name); EndDocument last. Whitespace between
 * tokens is reported by IgnorableWhitespace. The top value's name is "json", an array item's name
 * is "". When BuildDOM is true the document model is kept and the current element is the top
 * value. When Validate is true nothing but whitespace may follow the top value, and a loaded
 * schema is checked; when false the parse stops after the top value and no schema is checked.
 * When XErrorPath is set and names an element of the parsed document, the parse fails (code
 * {@link #ERR_ERROR_PATH}) with that element's text.
 *
 * <p><b>Paths (XPath)</b></p>
 * <pre>
 * path   := "/" | ["/"] step ("/" step)*
 * step   := "." | ".." | name index* | index+
 * name   := chars other than '/' and '[' | '"' chars with \" and \\ escapes '"'
 * index  := "[" ( integer &gt;= 1 | "last()" ) "]"
 * </pre>
 * A path that starts with "/" starts at the top value, any other at the current element.
 * {@code name} selects the current object's first property of that name, {@code [n]} the n-th
 * child (1-based; property or array item) of the current object or array, {@code [last()]} its
 * last child, {@code ..} the parent and {@code .} the element itself. {@code name[n]} is the
 * n-th item of the property name. Example: {@code /store/book[2]/title}. {@link #getXPath()} gives the
 * current element's path in this form, with array items as {@code [n]} and property names
 * quoted when they hold '/', '[', ']' or '"', are empty, or are "." or "..".
 *
 * <p><b>Value types and positions</b></p>
 * The valueType of the put, insert and set methods is the element type: 0 object, 1 array,
 * 2 string, 3 number, 4 boolean, 5 null (the et codes of teltetix.Json). A string value is taken
 * as its characters; a number must be a JSON number; a boolean "true" or "false" (any case); a
 * null value is ignored; an object or array value is its JSON text, and "" gives an empty one.
 * The position of the insert methods is {@link #POS_BEFORE}, {@link #POS_AFTER} (a sibling of the
 * current element), {@link #POS_FIRST_CHILD} or {@link #POS_LAST_CHILD} (a child of it). Edits
 * leave the current element where it is, except {@link #remove()}, which moves it to the parent.
 *
 * <p><b>Writing</b></p>
 * The put, start and end methods write JSON text in order; {@link #flush()} moves what was written to
 * the OutputStream if one is set, else to OutputFile if it is set, else appends it to OutputData.
 * The first write of a document clears OutputData, or replaces OutputFile, which must then not
 * exist unless Overwrite is true. {@link #save()} ends the written document (every object and array
 * must be closed) and flushes it; when nothing was written since the last save, it writes the
 * document model instead.
 *
 * <p><b>Schema</b></p>
 * {@link #loadSchema(String)} loads a JSON Schema (its text, or the name of a file holding it). The check
 * knows the keywords type (one or a list; "integer" too), enum, properties, required,
 * additionalProperties (false or a schema), items (one schema), minItems, maxItems, minLength,
 * maxLength, minimum, maximum and pattern, and the schemas true and false; other keywords,
 * $ref among them, are ignored.
 *
 * <p><b>Settings for config</b></p>
 * "Charset" (default UTF-8): the character set of InputFile, InputStream, OutputFile and
 * OutputStream. "Name" returns a setting, "Name=Value" sets it.
 */
public class JsonEngine {

  /** The document is not well-formed JSON. */
  public static final int ERR_SYNTAX = 201;
  /** A path expression is invalid. */
  public static final int ERR_PATH_SYNTAX = 202;
  /** A path names no element. */
  public static final int ERR_PATH_NOT_FOUND = 203;
  /** There is no document model (nothing parsed, or BuildDOM false). */
  public static final int ERR_NO_DOCUMENT = 204;
  /** An edit does not fit the current element. */
  public static final int ERR_EDIT = 205;
  /** A value does not fit its value type, or the type is unknown. */
  public static final int ERR_VALUE = 206;
  /** A writer call out of order. */
  public static final int ERR_WRITER = 207;
  /** Reading or writing a file or stream failed. */
  public static final int ERR_IO = 208;
  /** OutputFile exists and Overwrite is false. */
  public static final int ERR_FILE_EXISTS = 209;
  /** The document does not meet the loaded schema. */
  public static final int ERR_SCHEMA = 210;
  /** The element named by XErrorPath is in the document. */
  public static final int ERR_ERROR_PATH = 211;
  /** An unknown config setting. */
  public static final int ERR_CONFIG = 212;
  /** No input is set. */
  public static final int ERR_NO_INPUT = 213;

  /** Insert position: before the current element. */
  public static final int POS_BEFORE = 0;
  /** Insert position: after the current element. */
  public static final int POS_AFTER = 1;
  /** Insert position: the first child of the current element. */
  public static final int POS_FIRST_CHILD = 2;
  /** Insert position: the last child of the current element. */
  public static final int POS_LAST_CHILD = 3;

  private static final Pattern NUMBER = Pattern.compile("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?");

  /** Set by the bean while it applies its defaults; the engine does not read it. */
  public boolean initializing;

  private final JsonEventSink _sink;
  private final Object _lock;

  private boolean _buildDom = true;
  private String _inputData = "";
  private String _inputFile = "";
  private InputStream _inputStream;
  private String _outputData = "";
  private String _outputFile = "";
  private OutputStream _outputStream;
  private boolean _overwrite;
  private boolean _validate = true;
  private String _errorPath = "";
  private Charset _charset = Charset.forName("UTF-8");

  private JsonNode _root;
  private JsonNode _current;
  private JsonNode _schema;
  private JsonException _handlerError;

  /** The writer: text not yet flushed, whether a document is being written, and its frames. */
  private final StringBuilder _pending = new StringBuilder();
  private boolean _writing;
  private boolean _fileStarted;
  private final List<int[]> _frames = new ArrayList<int[]>();

  /** A writer frame: {type, count, name written}; the document frame has type -1. */
  private static final int F_TYPE = 0, F_COUNT = 1, F_NAMED = 2;

  /**
   * An engine that reports to sink; lock is held while a document is parsed or written out.
   */
  public JsonEngine(JsonEventSink sink, Object lock) {
    _sink = sink;
    _lock = lock;
  }

  /** Whether the engine wants the GUI flag: it does not. */
  public boolean supportsGui() {
    return false;
  }

  /** Sets the GUI flag; the engine uses no GUI, so the flag is ignored. */
  public void setGuiAvailable(boolean gui) {
  }

  /** BuildDOM: whether a parse keeps the document model. */
  public boolean isBuildDOM() {
    return _buildDom;
  }

  /** Sets BuildDOM. */
  public void setBuildDOM(boolean buildDom) {
    _buildDom = buildDom;
  }

  /** InputData: the JSON text to parse. */
  public String getInputData() {
    return _inputData;
  }

  /** Sets InputData; a non-empty text clears InputFile and the InputStream. */
  public void setInputData(String data) {
    _inputData = data == null ? "" : data;
    if (_inputData.length() > 0) {
      _inputFile = "";
      _inputStream = null;
    }
  }

  /** InputFile: the file to parse. */
  public String getInputFile() {
    return _inputFile;
  }

  /** Sets InputFile; a non-empty name clears InputData and the InputStream. */
  public void setInputFile(String file) {
    _inputFile = file == null ? "" : file;
    if (_inputFile.length() > 0) {
      _inputData = "";
      _inputStream = null;
    }
  }

  /** Sets the InputStream; a stream clears InputData and InputFile. */
  public void setInputStream(InputStream in) {
    _inputStream = in;
    if (in != null) {
      _inputData = "";
      _inputFile = "";
    }
  }

  /** OutputData: the JSON written when there is no OutputStream or OutputFile. */
  public String getOutputData() {
    return _outputData;
  }

  /** Sets OutputData. */
  public void setOutputData(String data) {
    _outputData = data == null ? "" : data;
  }

  /** OutputFile: the file the output is written to. */
  public String getOutputFile() {
    return _outputFile;
  }

  /** Sets OutputFile; a non-empty name clears the OutputStream. */
  public void setOutputFile(String file) {
    _outputFile = file == null ? "" : file;
    if (_outputFile.length() > 0) {
      _outputStream = null;
    }
  }

  /** Sets the OutputStream; a stream clears OutputFile. */
  public void setOutputStream(OutputStream out) {
    _outputStream = out;
    if (out != null) {
      _outputFile = "";
    }
  }

  /** Overwrite: whether an existing OutputFile may be replaced. */
  public boolean isOverwrite() {
    return _overwrite;
  }

  /** Sets Overwrite. */
  public void setOverwrite(boolean overwrite) {
    _overwrite = overwrite;
  }

  /** Validate: whether the parse is strict and checks the loaded schema. */
  public boolean isValidate() {
    return _validate;
  }

  /** Sets Validate. */
  public void setValidate(boolean validate) {
    _validate = validate;
  }

  /** XErrorPath: a path whose presence in a parsed document fails the parse. */
  public String getXErrorPath() {
    return _errorPath;
  }

  /** Sets XErrorPath. */
  public void setXErrorPath(String path) {
    _errorPath = path == null ? "" : path;
  }

  /** XChildren: a copy of the list of the current element's children (empty without one). */
  public List getXChildren() {
    return _current == null ? new Vector() : new Vector(_current._children);
  }

  /** XElement: the current element's name, "" without one. */
  public String getXElement() {
    return _current == null ? "" : _current._name;
  }

  /**
   * Sets XElement: renames the current element, which must be a property. "" without a
   * document does nothing.
   */
  public void setXElement(String name) {
    if (_root == null && (name == null || name.length() == 0)) {
      return;
    }
    setName(name);
  }

  /** XElementType: the current element's type, -1 without one. */
  public int getXElementType() {
    return _current == null ? -1 : _current._type;
  }

  /** XParent: the name of the current element's parent, "" for the top value or without one. */
  public String getXParent() {
    return _current == null || _current._parent == null ? "" : _current._parent._name;
  }

  /** XPath: the path of the current element, "" without a document. */
  public String getXPath() {
    return _current == null ? "" : pathOf(_current);
  }

  /**
   * Sets XPath: makes the element it names the current one. "" without a document does nothing.
   * @throws JsonException for an invalid path, a path that names no element, or no document
   */
  public void setXPath(String path) {
    if (_root == null && (path == null || path.length() == 0)) {
      return;
    }
    JsonNode node = select(path);
    if (node == null) {
      throw new JsonException(ERR_PATH_NOT_FOUND, "No element at path: " + path);
    }
    _current = node;
  }

  /** XSubTree: the current element's JSON text, "" without one. */
  public String getXSubTree() {
    return _current == null ? "" : subTree(_current);
  }

  /** XText: the current element's text (see {@link JsonNode#getText()}), "" without one. */
  public String getXText() {
    return _current == null ? "" : _current.getText();
  }

  /**
   * Sets XText: replaces the current element's value, keeping its type. "" without a document
   * does nothing.
   */
  public void setXText(String text) {
    if (_root == null && (text == null || text.length() == 0)) {
      return;
    }
    setValue(text, current()._type);
  }

  /**
   * Reads ("Name") or sets ("Name=Value") a setting; see the class comment.
   */
  public String config(String cfg) {
    int eq = cfg == null ? -1 : cfg.indexOf('=');
    String name = (eq < 0 ? String.valueOf(cfg) : cfg.substring(0, eq)).trim();
    if (!"Charset".equalsIgnoreCase(name)) {
      throw new JsonException(ERR_CONFIG, "Unknown configuration setting: " + name);
    }
    if (eq >= 0) {
      try {
        _charset = Charset.forName(cfg.substring(eq + 1).trim());
      } catch (IllegalArgumentException e) {
        throw new JsonException(e, ERR_CONFIG, "Unknown character set: " + cfg.substring(eq + 1).trim());
      }
      return "";
    }
    return _charset.name();
  }

  /**
   * Parses the input (see the class comment), reporting events to the sink.
   * @throws JsonException for missing input, a read error, a malformed document, a schema mismatch, the
   * error path, or an event handler's error
   */
  public void parse() {
    synchronized (_lock) {
      String text = readInput();
      boolean check = _validate && _schema != null;
      _root = null;
      _current = null;
      _handlerError = null;
      JsonNode root = new Parser(text, true, _buildDom || check || _errorPath.length() > 0, _validate).document();
      if (check) {
        validate(_schema, root);
      }
      _root = root;
      _current = root;
      try {
        JsonNode error = _errorPath.length() > 0 ? select(_errorPath) : null;
        if (error != null) {
          throw new JsonException(ERR_ERROR_PATH, "The document holds an error at " + _errorPath + ": " + error.getText());
        }
      } finally {
        if (!_buildDom) {
          _root = null;
          _current = null;
        }
      }
    }
  }

  /**
   * Whether path names an element.
   * @throws JsonException for an invalid path or without a document
   */
  public boolean hasXPath(String path) {
    return select(path) != null;
  }

  /**
   * Whether path names an element; false also for an invalid path or without a document.
   */
  public boolean tryXPath(String path) {
    try {
      return select(path) != null;
    } catch (JsonException e) {
      return false;
    }
  }

  /**
   * Inserts a property at position (see the class comment); the new property's parent must be
   * an object.
   */
  public void insertProperty(String name, String value, int valueType, int position) {
    JsonNode node = valueNode(value, valueType);
    node._name = name == null ? "" : name;
    insert(node, position, JsonNode.OBJECT);
  }

  /**
   * Inserts a value at position (see the class comment); the new value's parent must be an
   * array.
   */
  public void insertValue(String value, int valueType, int position) {
    JsonNode node = valueNode(value, valueType);
    node._name = "";
    insert(node, position, JsonNode.ARRAY);
  }

  /**
   * Removes the current element; its parent becomes the current element.
   * @throws JsonException for the top value or without a document
   */
  public void remove() {
    JsonNode node = current();
    if (node._parent == null) {
      throw new JsonException(ERR_EDIT, "The top element cannot be removed.");
    }
    node._parent._children.remove(node);
    _current = node._parent;
    node._parent = null;
  }

  /**
   * Renames the current element, which must be a property of an object.
   */
  public void setName(String name) {
    JsonNode node = current();
    if (node._parent == null || node._parent._type != JsonNode.OBJECT) {
      throw new JsonException(ERR_EDIT, "Only a property has a name to set.");
    }
    node._name = name == null ? "" : name;
  }

  /**
   * Replaces the current element's value and type.
   */
  public void setValue(String value, int valueType) {
    JsonNode node = current();
    node.setContent(valueNode(value, valueType));
  }

  /**
   * Loads the schema that a validating parse checks: its JSON text, or the name of a file
   * holding it.
   */
  public void loadSchema(String source) {
    String text = source == null ? "" : source.trim();
    if (!text.startsWith("{") && !text.equals("true") && !text.equals("false")) {
      text = readFile(text);
    }
    _schema = new Parser(text, false, true, true).document();
  }

  /** Starts an object in the output. */
  public void startObject() {
    startValue();
    _pending.append('{');
    _frames.add(new int[] {JsonNode.OBJECT, 0, 0});
  }

  /** Ends the open object. */
  public void endObject() {
    endFrame(JsonNode.OBJECT, '}');
  }

  /** Starts an array in the output. */
  public void startArray() {
    startValue();
    _pending.append('[');
    _frames.add(new int[] {JsonNode.ARRAY, 0, 0});
  }

  /** Ends the open array. */
  public void endArray() {
    endFrame(JsonNode.ARRAY, ']');
  }

  /** Writes a property name in the open object. */
  public void putName(String name) {
    int[] frame = writerFrame();
    if (frame[F_TYPE] != JsonNode.OBJECT || frame[F_NAMED] != 0) {
      throw new JsonException(ERR_WRITER, "A property name can only be written in an object, before its value.");
    }
    if (frame[F_COUNT]++ > 0) {
      _pending.append(',');
    }
    JsonNode.quote(_pending, name == null ? "" : name);
    _pending.append(':');
    frame[F_NAMED] = 1;
  }

  /** Writes a property: its name, then its value. */
  public void putProperty(String name, String value, int valueType) {
    String literal = literal(value, valueType);
    putName(name);
    startValue();
    _pending.append(literal);
  }

  /** Writes a value: the top value, an array item, or the value of a property just named. */
  public void putValue(String value, int valueType) {
    String literal = literal(value, valueType);
    startValue();
    _pending.append(literal);
  }

  /** Writes raw text where a value goes, unchecked. */
  public void putRaw(String raw) {
    startValue();
    _pending.append(raw == null ? "" : raw);
  }

  /**
   * Moves the text written so far to the output (see the class comment).
   */
  public void flush() {
    synchronized (_lock) {
      String text = _pending.toString();
      try {
        if (_outputStream != null) {
          _outputStream.write(text.getBytes(_charset));
          _outputStream.flush();
        } else if (_outputFile.length() > 0) {
          if (text.length() > 0) {
            File file = new File(_outputFile);
            if (!_fileStarted && file.exists() && !_overwrite) {
              throw new JsonException(ERR_FILE_EXISTS, "The file exists and Overwrite is false: " + _outputFile);
            }
            try (OutputStream out = new FileOutputStream(file, _fileStarted)) {
              out.write(text.getBytes(_charset));
            }
            _fileStarted = true;
          }
        } else {
          _outputData += text;
        }
      } catch (IOException e) {
        throw new JsonException(e, ERR_IO, "Cannot write the output: " + e.getMessage());
      }
      _pending.setLength(0);
    }
  }

  /**
   * Ends and flushes the written document, or, when nothing was written since the last save,
   * writes the document model.
   * @throws JsonException with an object or array still open, or with nothing to save
   */
  public void save() {
    synchronized (_lock) {
      if (!_writing) {
        if (_root == null) {
          throw new JsonException(ERR_WRITER, "Nothing to save.");
        }
        begin();
        _root.write(_pending);
        try {
          flush();
        } finally {
          _pending.setLength(0);
          _writing = false;
        }
        return;
      }
      if (_frames.size() > 1 || _frames.get(0)[F_COUNT] == 0) {
        throw new JsonException(ERR_WRITER, "The document is not complete: an object or array is still open.");
      }
      flush();
      _writing = false;
    }
  }

  /**
   * Resets every property to its default and drops the document, the written text and the
   * schema.
   */
  public void reset() {
    _buildDom = true;
    _inputData = "";
    _inputFile = "";
    _inputStream = null;
    _outputData = "";
    _outputFile = "";
    _outputStream = null;
    _overwrite = false;
    _validate = true;
    _errorPath = "";
    _charset = Charset.forName("UTF-8");
    dispose();
  }

  /**
   * Drops the document, the written text and the schema.
   */
  public void dispose() {
    _root = null;
    _current = null;
    _schema = null;
    _handlerError = null;
    _pending.setLength(0);
    _frames.clear();
    _writing = false;
    _fileStarted = false;
  }

  /**
   * Takes the error of an event handler; the parse that fired the event stops with it.
   */
  public void setHandlerError(JsonException e) {
    _handlerError = e;
  }

  // ---- navigation ----

  /** The current element. */
  private JsonNode current() {
    if (_current == null) {
      throw new JsonException(ERR_NO_DOCUMENT, "There is no document: parse one with BuildDOM set.");
    }
    return _current;
  }

  /** The path of node, in the form of the class comment. */
  private static String pathOf(JsonNode node) {
    StringBuilder sb = new StringBuilder();
    for (JsonNode n = node; n._parent != null; n = n._parent) {
      if (n._parent._type == JsonNode.ARRAY) {
        sb.insert(0, "[" + (n._parent._children.indexOf(n) + 1) + "]");
      } else {
        sb.insert(0, "/" + pathName(n._name));
      }
    }
    if (sb.length() == 0 || sb.charAt(0) == '[') {
      sb.insert(0, '/');
    }
    return sb.toString();
  }

  /** name as a path step, quoted where needed. */
  private static String pathName(String name) {
    if (name.length() > 0 && !name.equals(".") && !name.equals("..") && name.indexOf('/') < 0
        && name.indexOf('[') < 0 && name.indexOf(']') < 0 && name.indexOf('"') < 0) {
      return name;
    }
    return '"' + name.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
  }

  /**
   * The element path names, or null if there is none.
   * @throws JsonException for an invalid path or without a document
   */
  private JsonNode select(String path) {
    if (_root == null) {
      throw new JsonException(ERR_NO_DOCUMENT, "There is no document: parse one with BuildDOM set.");
    }
    if (path == null || path.length() == 0) {
      throw new JsonException(ERR_PATH_SYNTAX, "The path is empty.");
    }
    int i = 0;
    int n = path.length();
    JsonNode node = _current;
    if (path.charAt(0) == '/') {
      node = _root;
      i = 1;
      if (n == 1) {
        return node;
      }
    }
    while (true) {
      int end = path.indexOf('/', i);
      String step = end < 0 ? path.substring(i) : path.substring(i, end);
      if (step.equals("..")) {
        node = node == null ? null : node._parent;
        i += 2;
      } else if (step.equals(".")) {
        i++;
      } else {
        int start = i;
        if (i < n && path.charAt(i) == '"') {
          StringBuilder name = new StringBuilder();
          for (i++; i < n && path.charAt(i) != '"'; i++) {
            if (path.charAt(i) == '\\' && i + 1 < n) {
              i++;
            }
            name.append(path.charAt(i));
          }
          if (i >= n) {
            throw pathError(path, "unclosed quote");
          }
          i++;
          node = member(node, name.toString());
        } else {
          while (i < n && path.charAt(i) != '/' && path.charAt(i) != '[') {
            if (path.charAt(i) == ']') {
              throw pathError(path, "']' without '['");
            }
            i++;
          }
          if (i > start) {
            node = member(node, path.substring(start, i));
          }
        }
        while (i < n && path.charAt(i) == '[') {
          int close = path.indexOf(']', i);
          if (close < 0) {
            throw pathError(path, "'[' without ']'");
          }
          node = item(node, path.substring(i + 1, close), path);
          i = close + 1;
        }
        if (i == start) {
          throw pathError(path, "empty step");
        }
      }
      if (i == n) {
        return node;
      }
      if (path.charAt(i) != '/') {
        throw pathError(path, "unexpected '" + path.charAt(i) + "'");
      }
      i++;
    }
  }

  private static JsonException pathError(String path, String why) {
    return new JsonException(ERR_PATH_SYNTAX, "Invalid path " + path + ": " + why + ".");
  }

  /** The first property named name of node, which must be an object. */
  private static JsonNode member(JsonNode node, String name) {
    if (node == null || node._type != JsonNode.OBJECT) {
      return null;
    }
    for (JsonNode child : node._children) {
      if (child._name.equals(name)) {
        return child;
      }
    }
    return null;
  }

  /** The child of node at a 1-based index or last(). */
  private static JsonNode item(JsonNode node, String index, String path) {
    int k;
    if (index.equals("last()")) {
      k = node == null ? 0 : node._children.size();
    } else {
      try {
        k = Integer.parseInt(index);
      } catch (NumberFormatException e) {
        throw pathError(path, "bad index [" + index + "]");
      }
      if (k < 1) {
        throw pathError(path, "indexes start at 1");
      }
    }
    if (node == null || k < 1 || k > node._children.size()) {
      return null;
    }
    return node._children.get(k - 1);
  }

  // ---- edits and values ----

  private void insert(JsonNode node, int position, int parentType) {
    JsonNode cur = current();
    JsonNode parent;
    int index;
    switch (position) {
    case POS_BEFORE:
    case POS_AFTER:
      parent = cur._parent;
      if (parent == null) {
        throw new JsonException(ERR_EDIT, "The top element has no siblings.");
      }
      index = parent._children.indexOf(cur) + (position == POS_AFTER ? 1 : 0);
      break;
    case POS_FIRST_CHILD:
      parent = cur;
      index = 0;
      break;
    case POS_LAST_CHILD:
      parent = cur;
      index = cur._children.size();
      break;
    default:
      throw new JsonException(ERR_EDIT, "Invalid position: " + position);
    }
    if (parent._type != parentType) {
      throw new JsonException(ERR_EDIT, parentType == JsonNode.OBJECT ? "A property can only be inserted into an object."
          : "A value can only be inserted into an array.");
    }
    parent.add(index, node);
  }

  /** A new element for value of valueType. */
  private JsonNode valueNode(String value, int valueType) {
    String v = value == null ? "" : value;
    switch (valueType) {
    case JsonNode.OBJECT:
    case JsonNode.ARRAY:
      if (v.trim().length() == 0) {
        return new JsonNode("", valueType, "");
      }
      JsonNode node = new Parser(v, false, true, true).document();
      if (node._type != valueType) {
        throw new JsonException(ERR_VALUE, "The value is not an " + (valueType == JsonNode.OBJECT ? "object" : "array") + ": " + v);
      }
      node._name = "";
      return node;
    case JsonNode.STRING:
      return new JsonNode("", JsonNode.STRING, v);
    case JsonNode.NUMBER:
      if (!NUMBER.matcher(v).matches()) {
        throw new JsonException(ERR_VALUE, "The value is not a number: " + v);
      }
      return new JsonNode("", JsonNode.NUMBER, v);
    case JsonNode.BOOL:
      if (!v.equalsIgnoreCase("true") && !v.equalsIgnoreCase("false")) {
        throw new JsonException(ERR_VALUE, "The value is not a boolean: " + v);
      }
      return new JsonNode("", JsonNode.BOOL, v.toLowerCase());
    case JsonNode.NULL:
      return new JsonNode("", JsonNode.NULL, "null");
    default:
      throw new JsonException(ERR_VALUE, "Invalid value type: " + valueType);
    }
  }

  /** The JSON text of value of valueType. */
  private String literal(String value, int valueType) {
    return subTree(valueNode(value, valueType));
  }

  // ---- writer ----

  private void begin() {
    _writing = true;
    _fileStarted = false;
    _pending.setLength(0);
    _frames.clear();
    _frames.add(new int[] {-1, 0, 0});
    if (_outputStream == null && _outputFile.length() == 0) {
      _outputData = "";
    }
  }

  private int[] writerFrame() {
    if (!_writing) {
      begin();
    }
    return _frames.get(_frames.size() - 1);
  }

  /** Checks that a value may be written here and writes the separator before it. */
  private void startValue() {
    int[] frame = writerFrame();
    if (frame[F_TYPE] == JsonNode.OBJECT) {
      if (frame[F_NAMED] == 0) {
        throw new JsonException(ERR_WRITER, "A value in an object needs a property name first.");
      }
      frame[F_NAMED] = 0;
    } else if (frame[F_TYPE] == JsonNode.ARRAY) {
      if (frame[F_COUNT]++ > 0) {
        _pending.append(',');
      }
    } else if (frame[F_COUNT]++ > 0) {
      throw new JsonException(ERR_WRITER, "The document already has its top value.");
    }
  }

  private void endFrame(int type, char close) {
    int[] frame = writerFrame();
    if (frame[F_TYPE] != type || frame[F_NAMED] != 0) {
      throw new JsonException(ERR_WRITER, "No open " + (type == JsonNode.OBJECT ? "object" : "array") + " to end.");
    }
    _frames.remove(_frames.size() - 1);
    _pending.append(close);
  }

  // ---- input ----

  private String readInput() {
    try {
      if (_inputStream != null) {
        return new String(_inputStream.readAllBytes(), _charset);
      }
    } catch (IOException e) {
      throw new JsonException(e, ERR_IO, "Cannot read the input stream: " + e.getMessage());
    }
    if (_inputFile.length() > 0) {
      return readFile(_inputFile);
    }
    if (_inputData.length() == 0) {
      throw new JsonException(ERR_NO_INPUT, "No input: set InputData, InputFile or InputStream.");
    }
    return _inputData;
  }

  private String readFile(String name) {
    try {
      return new String(Files.readAllBytes(new File(name).toPath()), _charset);
    } catch (IOException e) {
      throw new JsonException(e, ERR_IO, "Cannot read the file " + name + ": " + e.getMessage());
    }
  }

  // ---- schema ----

  /** Checks node against schema. */
  private void validate(JsonNode schema, JsonNode node) {
    if (schema._type == JsonNode.BOOL) {
      if (schema._text.equals("false")) {
        throw schemaError(node, "no value is allowed");
      }
      return;
    }
    if (schema._type != JsonNode.OBJECT) {
      return;
    }
    JsonNode type = member(schema, "type");
    if (type != null) {
      boolean ok = false;
      for (JsonNode t : type._type == JsonNode.ARRAY ? type._children : List.of(type)) {
        ok |= isType(node, t._text);
      }
      if (!ok) {
        throw schemaError(node, "the type is not " + type.getText());
      }
    }
    JsonNode en = member(schema, "enum");
    if (en != null) {
      String text = subTree(node);
      boolean ok = false;
      for (JsonNode e : en._children) {
        ok |= subTree(e).equals(text);
      }
      if (!ok) {
        throw schemaError(node, "the value is not one of " + en.getText());
      }
    }
    if (node._type == JsonNode.OBJECT) {
      JsonNode props = member(schema, "properties");
      JsonNode required = member(schema, "required");
      if (required != null) {
        for (JsonNode r : required._children) {
          if (member(node, r._text) == null) {
            throw schemaError(node, "the property " + r._text + " is missing");
          }
        }
      }
      JsonNode additional = member(schema, "additionalProperties");
      for (JsonNode child : node._children) {
        JsonNode sub = member(props, child._name);
        if (sub == null) {
          sub = additional;
        }
        if (sub != null) {
          if (sub._type == JsonNode.BOOL && sub._text.equals("false") && sub == additional) {
            throw schemaError(child, "the property " + child._name + " is not allowed");
          }
          validate(sub, child);
        }
      }
    }
    if (node._type == JsonNode.ARRAY) {
      JsonNode items = member(schema, "items");
      for (JsonNode child : node._children) {
        if (items != null) {
          validate(items, child);
        }
      }
      bound(schema, node, "minItems", node._children.size(), true);
      bound(schema, node, "maxItems", node._children.size(), false);
    }
    if (node._type == JsonNode.STRING) {
      int length = node._text.codePointCount(0, node._text.length());
      bound(schema, node, "minLength", length, true);
      bound(schema, node, "maxLength", length, false);
      JsonNode pattern = member(schema, "pattern");
      if (pattern != null && !Pattern.compile(pattern._text).matcher(node._text).find()) {
        throw schemaError(node, "the value does not match " + pattern._text);
      }
    }
    if (node._type == JsonNode.NUMBER) {
      BigDecimal value = new BigDecimal(node._text);
      JsonNode min = member(schema, "minimum");
      if (min != null && value.compareTo(new BigDecimal(min._text)) < 0) {
        throw schemaError(node, "the value is below " + min._text);
      }
      JsonNode max = member(schema, "maximum");
      if (max != null && value.compareTo(new BigDecimal(max._text)) > 0) {
        throw schemaError(node, "the value is above " + max._text);
      }
    }
  }

  /** Checks a minimum (min true) or maximum count keyword. */
  private void bound(JsonNode schema, JsonNode node, String keyword, int count, boolean min) {
    JsonNode limit = member(schema, keyword);
    if (limit != null && limit._type == JsonNode.NUMBER) {
      int k = new BigDecimal(limit._text).intValue();
      if (min ? count < k : count > k) {
        throw schemaError(node, keyword + " is " + k);
      }
    }
  }

  private static boolean isType(JsonNode node, String type) {
    switch (type) {
    case "object": return node._type == JsonNode.OBJECT;
    case "array": return node._type == JsonNode.ARRAY;
    case "string": return node._type == JsonNode.STRING;
    case "number": return node._type == JsonNode.NUMBER;
    case "integer": return node._type == JsonNode.NUMBER && new BigDecimal(node._text).stripTrailingZeros().scale() <= 0;
    case "boolean": return node._type == JsonNode.BOOL;
    case "null": return node._type == JsonNode.NULL;
    default: return false;
    }
  }

  private static String subTree(JsonNode node) {
    StringBuilder sb = new StringBuilder();
    node.write(sb);
    return sb.toString();
  }

  private static JsonException schemaError(JsonNode node, String why) {
    return new JsonException(ERR_SCHEMA, "The document does not meet the schema at " + pathOf(node) + ": " + why + ".");
  }

  // ---- parser ----

  /**
   * A recursive-descent parser over one text. With events it reports to the sink and stops with
   * an event handler's error; with build it returns the document model, else null.
   */
  private final class Parser {

    private final String _text;
    private int _pos;
    private final boolean _events;
    private final boolean _build;
    private final boolean _strict;

    Parser(String text, boolean events, boolean build, boolean strict) {
      _text = text;
      _events = events;
      _build = build;
      _strict = strict;
    }

    JsonNode document() {
      if (_text.startsWith("\uFEFF")) {
        _pos = 1;
      }
      if (_events) {
        _sink.fireStartDocument();
        handlerCheck();
      }
      space();
      JsonNode root = value("json");
      if (_strict) {
        space();
        if (_pos < _text.length()) {
          throw error("unexpected text after the document");
        }
      }
      if (_events) {
        _sink.fireEndDocument();
        handlerCheck();
      }
      return root;
    }

    private JsonNode value(String name) {
      if (_pos >= _text.length()) {
        throw error("a value is expected");
      }
      int start = _pos;
      if (_events) {
        _sink.fireStartElement(name);
        handlerCheck();
      }
      JsonNode node = null;
      char c = _text.charAt(_pos);
      if (c == '{') {
        node = _build ? new JsonNode(name, JsonNode.OBJECT, "") : null;
        _pos++;
        space();
        if (peek() == '}') {
          _pos++;
        } else {
          while (true) {
            if (peek() != '"') {
              throw error("a property name is expected");
            }
            String member = string();
            space();
            expect(':');
            space();
            JsonNode child = value(member);
            if (node != null) {
              node.add(node._children.size(), child);
            }
            space();
            if (peek() == ',') {
              _pos++;
              space();
            } else {
              expect('}');
              break;
            }
          }
        }
      } else if (c == '[') {
        node = _build ? new JsonNode(name, JsonNode.ARRAY, "") : null;
        _pos++;
        space();
        if (peek() == ']') {
          _pos++;
        } else {
          while (true) {
            JsonNode child = value("");
            if (node != null) {
              node.add(node._children.size(), child);
            }
            space();
            if (peek() == ',') {
              _pos++;
              space();
            } else {
              expect(']');
              break;
            }
          }
        }
      } else {
        int type;
        String text;
        if (c == '"') {
          type = JsonNode.STRING;
          text = string();
        } else {
          while (_pos < _text.length() && "{}[],:\" \t\r\n".indexOf(_text.charAt(_pos)) < 0) {
            _pos++;
          }
          text = _text.substring(start, _pos);
          if (text.equals("true") || text.equals("false")) {
            type = JsonNode.BOOL;
          } else if (text.equals("null")) {
            type = JsonNode.NULL;
          } else if (NUMBER.matcher(text).matches()) {
            type = JsonNode.NUMBER;
          } else {
            _pos = start;
            throw error("invalid value " + (text.length() > 0 ? text : String.valueOf(c)));
          }
        }
        node = _build ? new JsonNode(name, type, text) : null;
        if (_events) {
          _sink.fireCharacters(text);
          handlerCheck();
        }
      }
      if (_events) {
        _sink.fireJSON(_text.substring(start, _pos));
        handlerCheck();
        _sink.fireEndElement(name);
        handlerCheck();
      }
      return node;
    }

    /** Reads a string literal at the position and returns its characters. */
    private String string() {
      StringBuilder sb = new StringBuilder();
      _pos++;
      while (true) {
        if (_pos >= _text.length()) {
          throw error("unterminated string");
        }
        char c = _text.charAt(_pos++);
        if (c == '"') {
          return sb.toString();
        }
        if (c < 0x20) {
          _pos--;
          throw error("control character in a string");
        }
        if (c != '\\') {
          sb.append(c);
          continue;
        }
        char e = _pos < _text.length() ? _text.charAt(_pos++) : ' ';
        switch (e) {
        case '"': case '\\': case '/': sb.append(e); break;
        case 'b': sb.append('\b'); break;
        case 'f': sb.append('\f'); break;
        case 'n': sb.append('\n'); break;
        case 'r': sb.append('\r'); break;
        case 't': sb.append('\t'); break;
        case 'u':
          try {
            sb.append((char) Integer.parseInt(_text.substring(_pos, _pos + 4), 16));
          } catch (RuntimeException x) {
            throw error("bad \\u escape");
          }
          _pos += 4;
          break;
        default:
          _pos--;
          throw error("bad escape \\" + e);
        }
      }
    }

    /** Skips whitespace, reporting it. */
    private void space() {
      int start = _pos;
      while (_pos < _text.length() && " \t\r\n".indexOf(_text.charAt(_pos)) >= 0) {
        _pos++;
      }
      if (_events && _pos > start) {
        _sink.fireIgnorableWhitespace(_text.substring(start, _pos));
        handlerCheck();
      }
    }

    private char peek() {
      return _pos < _text.length() ? _text.charAt(_pos) : 0;
    }

    private void expect(char c) {
      if (peek() != c) {
        throw error("'" + c + "' is expected");
      }
      _pos++;
    }

    private JsonException error(String why) {
      int line = 1;
      int column = 1;
      for (int i = 0; i < _pos && i < _text.length(); i++) {
        if (_text.charAt(i) == '\n') {
          line++;
          column = 1;
        } else {
          column++;
        }
      }
      String at = _pos < _text.length() ? "'" + _text.charAt(_pos) + "'" : "the end";
      return new JsonException(ERR_SYNTAX, "Invalid JSON at line " + line + ", column " + column + " (" + at + "): " + why + ".");
    }

    /** Stops the parse with the error an event handler left. */
    private void handlerCheck() {
      if (_handlerError != null) {
        JsonException e = _handlerError;
        _handlerError = null;
        throw e;
      }
    }
  }
}
