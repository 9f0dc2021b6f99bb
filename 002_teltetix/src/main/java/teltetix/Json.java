package teltetix;

import ObleZa.JsonEngine;
import ObleZa.JsonException;
import ObleZa.JsonEventSink;
import ObleZa.pw;
import ObleZa.px;

/**
 * The Json component is used to build and parse JSON data.
 **/
public class Json implements JsonEventSink, java.io.Serializable {

  /**
   * Returns the About Box string for the component.
   */
  public String getAbout() {
    // The About text comes from AboutPropertyEditor, not from the engine.
    return AboutPropertyEditor.getAboutText();
  }


  /**
   * (For internal use). Has no effect. Use getAbout to return the About Box text for this 
   * component.
   */
  public void setAbout(String value) {

  }


  /**
   * The lock object is created in the constructor and passed to the engine with this component.
   */
  private JsonEngine engine = null;
  private Object lock = null;



  /**
   * Default constructor.
   */
  public Json() {
    // A null key is kept as null, so getRuntimeLicense falls back to the machine key.
    this(null);
  }

  /**
   * Creates the component with the given runtime license key.
   */
  public Json(String key) {
    // The field initializer for runtimeLicense runs before this body, so this assignment is not
    // overwritten even though the field is declared further down.
    runtimeLicense = key;
    try {
      lock = new Object();
      engine = new JsonEngine(this, lock);
      // set while the defaults below are applied
      engine.initializing = true;
      
      // The GUI flag from java.beans.Beans is passed only when engine.supportsGui() is true.
      if (engine.supportsGui()) {
        engine.setGuiAvailable(java.beans.Beans.isGuiAvailable());
      }

      // Defaults, in order: BuildDOM, InputData, InputFile, OutputData, OutputFile,
      // Overwrite, Validate, XElement, XErrorPath, XPath, XText.
      engine.setBuildDOM(true);
      engine.setInputData("");
      engine.setInputFile("");
      engine.setOutputData("");
      engine.setOutputFile("");
      engine.setOverwrite(false);
      engine.setValidate(true);
      engine.setXElement("");
      engine.setXErrorPath("");
      engine.setXPath("");
      engine.setXText("");

      
    } catch (JsonException ippe) {
      // Only a failure to create the engine propagates. A JsonException thrown while applying defaults is
      // dropped, and the remaining defaults are skipped.
      if (engine == null) {
        throw ippe;
      }
    }


    // This is reached only with a non-null engine, so the flag is cleared even when a default
    // failed.
    engine.initializing = false;
  }

  /**
   * When True, an internal object model of the JSON document is created.
   **/
  public boolean isBuildDOM() {
    return engine.isBuildDOM();
  }

  /**
   * When True, an internal object model of the JSON document is created.
   **/
  public void setBuildDOM(boolean value) throws TelteTixException {
    // Property accessors never run the runtime key check. Setters only rewrap JsonException as
    // TelteTixException.
    try {
      engine.setBuildDOM(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * The JSON data to parse.
   **/
  public String getInputData() {
    return engine.getInputData();
  }

  /**
   * The JSON data to parse.
   **/
  public void setInputData(String value) throws TelteTixException {
    try {
      engine.setInputData(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * The file to process.
   **/
  public String getInputFile() {
    return engine.getInputFile();
  }

  /**
   * The file to process.
   **/
  public void setInputFile(String value) throws TelteTixException {
    try {
      engine.setInputFile(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * The output JSON after processing.
   **/
  public String getOutputData() {
    return engine.getOutputData();
  }

  /**
   * The output JSON after processing.
   **/
  public void setOutputData(String value) throws TelteTixException {
    try {
      engine.setOutputData(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * The path to a local file where the output will be written.
   **/
  public String getOutputFile() {
    return engine.getOutputFile();
  }

  /**
   * The path to a local file where the output will be written.
   **/
  public void setOutputFile(String value) throws TelteTixException {
    try {
      engine.setOutputFile(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Indicates whether or not the bean should overwrite files.
   **/
  public boolean isOverwrite() {
    return engine.isOverwrite();
  }

  /**
   * Indicates whether or not the bean should overwrite files.
   **/
  public void setOverwrite(boolean value) throws TelteTixException {
    try {
      engine.setOverwrite(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * When True, the parser checks that the document consists of well-formed XML.
   **/
  public boolean isValidate() {
    return engine.isValidate();
  }

  /**
   * When True, the parser checks that the document consists of well-formed XML.
   **/
  public void setValidate(boolean value) throws TelteTixException {
    try {
      engine.setValidate(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Collection of child elements of the current element.
   **/
  public JSONElementList getXChildren() {
    // Each call builds a new, writable wrapper over the list the engine returns.
    return new JSONElementList(engine.getXChildren(), false);
  }

  /**
   * The name of the current element.
   **/
  public String getXElement() {
    return engine.getXElement();
  }

  /**
   * The name of the current element.
   **/
  public void setXElement(String value) throws TelteTixException {
    try {
      engine.setXElement(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Indicates the data type of the current element.
   **/
  public int getXElementType() {
    return engine.getXElementType();
  }

  /**
   * Element type codes. The XElementType property is shown in the bean editor through
   * JsonXElementTypePropertyEditor.
   */
  public static final int 
    etObject = 0,
    etArray = 1,
    etString = 2,
    etNumber = 3,
    etBool = 4,
    etNull = 5;

  /**
   * An XPath to check the server response for errors.
   **/
  public String getXErrorPath() {
    return engine.getXErrorPath();
  }

  /**
   * An XPath to check the server response for errors.
   **/
  public void setXErrorPath(String value) throws TelteTixException {
    try {
      engine.setXErrorPath(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * The parent of the current element.
   **/
  public String getXParent() {
    return engine.getXParent();
  }

  /**
   * Provides a way to point to a specific element in the response.
   **/
  public String getXPath() {
    return engine.getXPath();
  }

  /**
   * Provides a way to point to a specific element in the response.
   **/
  public void setXPath(String value) throws TelteTixException {
    try {
      engine.setXPath(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * A snapshot of the current element in the document.
   **/
  public String getXSubTree() {
    return engine.getXSubTree();
  }

  /**
   * The text of the current element.
   **/
  public String getXText() {
    return engine.getXText();
  }

  /**
   * The text of the current element.
   **/
  public void setXText(String value) throws TelteTixException {
    try {
      engine.setXText(value);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }


  /**
   * Null or empty means no explicit key.
   */
  private String runtimeLicense = null;

  /**
   * Becomes true only after a check returns without throwing, and is shared by every method.
   * setRuntimeLicense never resets it, so a key changed after the first check is not checked
   * again. If the check throws, the flag stays false and the next call checks again.
   */
  private boolean runtimeChecked = false;
  public String getRuntimeLicense() {
    // An explicit non-empty key takes precedence over the machine key.
    if (runtimeLicense != null && runtimeLicense.length() > 0) 
      return runtimeLicense;
    


    try {
      // The machine key result is cached in the field. Any exception is ignored and leaves the
      // field unchanged.
      runtimeLicense = pw.checkMachineKey(68, Json.class, new int[1]);
    } catch (Exception e) {
    }

    // Never returns null; an empty string is returned when no key is available.
    return runtimeLicense == null? "" : runtimeLicense;
  }

  public void setRuntimeLicense(String key) {
    // Null or empty input leaves the current key unchanged.
    if (key != null && key.length() > 0) {
      runtimeLicense = key;
    }

    // "-" is non-empty, so it is first stored and then cleared here, and a later getRuntimeLicense
    // looks up the machine key again.
    if ("-".equals(key)) {
      runtimeLicense = null;
    }
  }

  /**
   * Sets or retrieves a configuration setting.
   **/
  public String config(String configurationString) throws TelteTixException {
    try {
      // NodeID and LicenseInfo are answered before the runtime key check, so they work on an
      // unchecked component. The names are matched case-insensitively.
      if ("NodeID".equalsIgnoreCase(configurationString)) {
        return px.LIC_GETNODEID();
      }

      if ("LicenseInfo".equalsIgnoreCase(configurationString)) {
        // Passes the raw field, which may be null.
        return pw.getLicenseInfo(68, Json.class, runtimeLicense, "");
      }
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      // Every other setting goes to the engine, and only after the runtime key check has passed
      // once.
      return engine.config(configurationString);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }


  /**
   * Closes an open array.
   **/
  public void endArray() throws TelteTixException {
    // Like every method below, this runs the one-time runtime key check before calling the engine
    // and rewraps JsonException as TelteTixException.
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.endArray();
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Closes an open object.
   **/
  public void endObject() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.endObject();
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Flushes the open stream.
   **/
  public void flush() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.flush();
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Checks if an XPath exists, and throws an exception for invalid expressions.
   **/
  public boolean hasXPath(String expression) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      // Unlike tryXPath, an invalid expression is reported as an exception here.
      return engine.hasXPath(expression);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }


  /**
   * Inserts a JSON Property at the specified location.
   **/
  public void insertProperty(String name, String value, int valueType, int position) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.insertProperty(name, value, valueType, position);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Inserts a JSON Value at the specified location.
   **/
  public void insertValue(String value, int valueType, int position) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.insertValue(value, valueType, position);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Loads a JSON Schema for use with schema-based validation.
   **/
  public void loadSchema(String source) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.loadSchema(source);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Parses the JSON document specified by InputData, InputFile, or InputStream.
   **/
  public void parse() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.parse();
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Writes a JSON Name or Property Name.
   **/
  public void putName(String name) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.putName(name);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Writes a complete JSON Property to the output document.
   **/
  public void putProperty(String Name, String value, int valueType) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.putProperty(Name, value, valueType);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Writes a JSON Value, Property Value, or Array Item value to the output document.
   **/
  public void putRaw(String rawValue) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.putRaw(rawValue);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Writes a JSON Property or Array Item to the output document.
   **/
  public void putValue(String value, int valueType) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.putValue(value, valueType);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Removes the element from the JSON document model.
   **/
  public void remove() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.remove();
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Resets the component.
   **/
  public void reset() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.reset();
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Saves the JSON document built using Put methods.
   **/
  public void save() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.save();
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * An Input Stream that is read from when parsing.
   **/
  public void setInputStream(java.io.InputStream inputStream) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.setInputStream(inputStream);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Sets the name of the current JSON Property.
   **/
  public void setName(String name) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.setName(name);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * An Output Stream that is written to during flush.
   **/
  public void setOutputStream(java.io.OutputStream outputStream) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.setOutputStream(outputStream);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Sets the text of the current element.
   **/
  public void setValue(String value, int valueType) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.setValue(value, valueType);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Starts a new JSON array.
   **/
  public void startArray() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.startArray();
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Starts a new JSON object.
   **/
  public void startObject() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.startObject();
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }

  }


  /**
   * Checks if an XPath exists, and does not throw an exception for invalid expressions.
   **/
  public boolean tryXPath(String expression) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        pw.checkRuntimeKey(68, Json.class, runtimeLicense);
        runtimeChecked = true;
      }
      return engine.tryXPath(expression);
    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }


  /**
   * Skips the runtime key check, so it can run on an unlicensed component and from finalize.
   */
  public void dispose() throws TelteTixException {
    try {

      // engine can be null when finalize runs on an object whose constructor threw before the
      // engine was created.
      if (engine != null) engine.dispose();

    } catch (JsonException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * The finally block calls super.finalize even when dispose throws.
   */
  protected void finalize() throws Throwable {
    try {
      this.dispose();
    } finally {
      super.finalize();
    }
  }


  /**
   * The fire methods share one pattern. An exception from a handler is wrapped with code -1,
   * reported through the listener's error event, and then passed to the engine. A handler failure
   * therefore never escapes the fire method directly.
   */
  public void fireCharacters(String text) {
    JsonEventListener listener = eventListener;
    if (listener != null) {
      JsonCharactersEvent e = new JsonCharactersEvent(this);
      e.text = text;
      try {
        listener.characters(e);
      } catch (Throwable te) {
        JsonException ippe = new JsonException(te, -1, "An unhandled error occurred in the Characters event handler: " + te.getMessage());
        JsonErrorEvent ee = new JsonErrorEvent(this);
        ee.errorCode = ippe.getCode();
        ee.description = ippe.getMessage();
        listener.error(ee);
        engine.setHandlerError(ippe);
      }
    }
  }


  public void fireEndDocument() {
    JsonEventListener listener = eventListener;
    if (listener != null) {
      JsonEndDocumentEvent e = new JsonEndDocumentEvent(this);
      try {
        listener.endDocument(e);
      } catch (Throwable te) {
        JsonException ippe = new JsonException(te, -1, "An unhandled error occurred in the EndDocument event handler: " + te.getMessage());
        JsonErrorEvent ee = new JsonErrorEvent(this);
        ee.errorCode = ippe.getCode();
        ee.description = ippe.getMessage();
        listener.error(ee);
        engine.setHandlerError(ippe);
      }
    }
  }


  public void fireEndElement(String element) {
    JsonEventListener listener = eventListener;
    if (listener != null) {
      JsonEndElementEvent e = new JsonEndElementEvent(this);
      e.element = element;
      try {
        listener.endElement(e);
      } catch (Throwable te) {
        JsonException ippe = new JsonException(te, -1, "An unhandled error occurred in the EndElement event handler: " + te.getMessage());
        JsonErrorEvent ee = new JsonErrorEvent(this);
        ee.errorCode = ippe.getCode();
        ee.description = ippe.getMessage();
        listener.error(ee);
        engine.setHandlerError(ippe);
      }
    }
  }


  /**
   * A failing error handler is passed straight to the engine without raising another error event,
   * so a throwing error handler cannot cause a loop.
   */
  public void fireError(int errorCode, String description) {
    JsonEventListener listener = eventListener;
    if (listener != null) {
      JsonErrorEvent e = new JsonErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        listener.error(e);
      } catch (Throwable te) {
        JsonException ippe = new JsonException(te, -1, "An unhandled error occurred in the Error event handler: " + te.getMessage());
        engine.setHandlerError(ippe);
      }
    }
  }


  public void fireIgnorableWhitespace(String text) {
    JsonEventListener listener = eventListener;
    if (listener != null) {
      JsonIgnorableWhitespaceEvent e = new JsonIgnorableWhitespaceEvent(this);
      e.text = text;
      try {
        listener.ignorableWhitespace(e);
      } catch (Throwable te) {
        JsonException ippe = new JsonException(te, -1, "An unhandled error occurred in the IgnorableWhitespace event handler: " + te.getMessage());
        JsonErrorEvent ee = new JsonErrorEvent(this);
        ee.errorCode = ippe.getCode();
        ee.description = ippe.getMessage();
        listener.error(ee);
        engine.setHandlerError(ippe);
      }
    }
  }


  public void fireJSON(String text) {
    JsonEventListener listener = eventListener;
    if (listener != null) {
      JsonJSONEvent e = new JsonJSONEvent(this);
      e.text = text;
      try {
        listener.JSON(e);
      } catch (Throwable te) {
        JsonException ippe = new JsonException(te, -1, "An unhandled error occurred in the JSON event handler: " + te.getMessage());
        JsonErrorEvent ee = new JsonErrorEvent(this);
        ee.errorCode = ippe.getCode();
        ee.description = ippe.getMessage();
        listener.error(ee);
        engine.setHandlerError(ippe);
      }
    }
  }


  public void fireStartDocument() {
    JsonEventListener listener = eventListener;
    if (listener != null) {
      JsonStartDocumentEvent e = new JsonStartDocumentEvent(this);
      try {
        listener.startDocument(e);
      } catch (Throwable te) {
        JsonException ippe = new JsonException(te, -1, "An unhandled error occurred in the StartDocument event handler: " + te.getMessage());
        JsonErrorEvent ee = new JsonErrorEvent(this);
        ee.errorCode = ippe.getCode();
        ee.description = ippe.getMessage();
        listener.error(ee);
        engine.setHandlerError(ippe);
      }
    }
  }


  public void fireStartElement(String element) {
    JsonEventListener listener = eventListener;
    if (listener != null) {
      JsonStartElementEvent e = new JsonStartElementEvent(this);
      e.element = element;
      try {
        listener.startElement(e);
      } catch (Throwable te) {
        JsonException ippe = new JsonException(te, -1, "An unhandled error occurred in the StartElement event handler: " + te.getMessage());
        JsonErrorEvent ee = new JsonErrorEvent(this);
        ee.errorCode = ippe.getCode();
        ee.description = ippe.getMessage();
        listener.error(ee);
        engine.setHandlerError(ippe);
      }
    }
  }


  /**
   * Only one listener is held. Being transient, it is not serialized and is null after
   * deserialization.
   */
  private transient JsonEventListener eventListener = null;
  public synchronized void addJsonEventListener(JsonEventListener value)
    throws java.util.TooManyListenersException {
    

    // A new listener replaces any earlier one, and null is accepted.
    eventListener = value;

  }

  public synchronized void removeJsonEventListener(
      JsonEventListener value) {
    

    // The argument is ignored; the current listener is always cleared.
    eventListener = null;

  }


}
