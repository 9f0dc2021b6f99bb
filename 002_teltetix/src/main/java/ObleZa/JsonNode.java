package ObleZa;

import java.util.ArrayList;
import java.util.List;

/**
 * An element of the JSON document model that the JSON engine {@link JsonEngine} builds and edits, wrapped
 * by teltetix.JSONElement (which needs the constructor, {@link #getName()}, {@link #getText()} and
 * {@link #clone()}). An element has a name (its property name; "json" for the document's top
 * value; "" for an array item), a type (the et codes of teltetix.Json: 0 object, 1 array,
 * 2 string, 3 number, 4 boolean, 5 null), the text of a scalar value, and the children of an
 * object or array. The fields are package-private: the engine fills them.
 */
public class JsonNode extends CoreBase {

  /** Element types, the et codes of teltetix.Json. */
  static final int OBJECT = 0, ARRAY = 1, STRING = 2, NUMBER = 3, BOOL = 4, NULL = 5;

  String _name = "";
  int _type = NULL;
  /** A string's characters, or the literal of a number, boolean or null. */
  String _text = "null";
  List<JsonNode> _children = new ArrayList<JsonNode>();
  JsonNode _parent;

  /**
   * Creates a null value with no name.
   */
  public JsonNode() {
  }

  JsonNode(String name, int type, String text) {
    _name = name;
    _type = type;
    _text = text;
  }

  /**
   * Returns the element's name.
   */
  public String getName() {
    return _name;
  }

  /**
   * Returns the element's text: a string's characters (without quotes or escapes), the literal
   * of a number, boolean or null, or the JSON text of an object or array.
   */
  public String getText() {
    if (_type == OBJECT || _type == ARRAY) {
      StringBuilder sb = new StringBuilder();
      write(sb);
      return sb.toString();
    }
    return _text;
  }

  /**
   * Returns a deep copy that has no parent.
   */
  @Override
  public Object clone() {
    JsonNode copy = (JsonNode) super.clone();
    copy._parent = null;
    copy._children = new ArrayList<JsonNode>();
    for (JsonNode child : _children) {
      copy.add(copy._children.size(), (JsonNode) child.clone());
    }
    return copy;
  }

  /** Inserts child at index and makes this its parent. */
  void add(int index, JsonNode child) {
    child._parent = this;
    _children.add(index, child);
  }

  /** Replaces this element's type, text and children with those of value. */
  void setContent(JsonNode value) {
    _type = value._type;
    _text = value._text;
    _children = new ArrayList<JsonNode>();
    for (JsonNode child : value._children) {
      add(_children.size(), child);
    }
  }

  /** Appends the element's value as compact JSON. */
  void write(StringBuilder sb) {
    switch (_type) {
    case OBJECT:
      sb.append('{');
      for (int i = 0; i < _children.size(); i++) {
        if (i > 0) {
          sb.append(',');
        }
        JsonNode child = _children.get(i);
        quote(sb, child._name);
        sb.append(':');
        child.write(sb);
      }
      sb.append('}');
      break;
    case ARRAY:
      sb.append('[');
      for (int i = 0; i < _children.size(); i++) {
        if (i > 0) {
          sb.append(',');
        }
        _children.get(i).write(sb);
      }
      sb.append(']');
      break;
    case STRING:
      quote(sb, _text);
      break;
    default:
      sb.append(_text);
    }
  }

  /** Appends s as a JSON string literal. */
  static void quote(StringBuilder sb, String s) {
    sb.append('"');
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
      case '"': sb.append("\\\""); break;
      case '\\': sb.append("\\\\"); break;
      case '\b': sb.append("\\b"); break;
      case '\f': sb.append("\\f"); break;
      case '\n': sb.append("\\n"); break;
      case '\r': sb.append("\\r"); break;
      case '\t': sb.append("\\t"); break;
      default:
        if (c < 0x20) {
          sb.append(String.format("\\u%04x", (int) c));
        } else {
          sb.append(c);
        }
      }
    }
    sb.append('"');
  }
}
