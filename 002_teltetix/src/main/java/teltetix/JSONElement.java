package teltetix;

import ObleZa.eb;

/**
 * Wraps one eb node; the package constructor shares the given node rather than copying it.
 */
public class JSONElement implements Cloneable {

  private eb node;

  public JSONElement() {
    node = new eb();
  }

  JSONElement(eb value) {
    node = value;
  }

  eb getNode() {
    return node;
  }

  public String getName() {
    return node.b();
  }

  public String getXText() {
    return node.k();
  }

  /**
   * Returns a wrapper around a clone of the node, so the copy does not share the node with this
   * element.
   */
  public Object clone() throws CloneNotSupportedException {
    return new JSONElement((eb) node.clone());
  }
}
