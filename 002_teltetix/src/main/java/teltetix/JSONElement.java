package teltetix;

import ObleZa.JsonNode;

/**
 * Wraps one JsonNode node; the package constructor shares the given node rather than copying it.
 */
public class JSONElement implements Cloneable {

  private JsonNode node;

  public JSONElement() {
    node = new JsonNode();
  }

  JSONElement(JsonNode value) {
    node = value;
  }

  JsonNode getNode() {
    return node;
  }

  public String getName() {
    return node.getName();
  }

  public String getXText() {
    return node.getText();
  }

  /**
   * Returns a wrapper around a clone of the node, so the copy does not share the node with this
   * element.
   */
  public Object clone() throws CloneNotSupportedException {
    return new JSONElement((JsonNode) node.clone());
  }
}
