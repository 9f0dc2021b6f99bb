package teltetix;

import ObleZa.JsonNode;
import ObleZa.ListBase;

/**
 * List of JSONElement wrappers over JsonNode nodes. wrapItem turns a stored node into an element and
 * unwrapItem turns an element back into a node.
 */
public final class JSONElementList extends ListBase implements Cloneable {

  protected JSONElement wrap(JsonNode value) {
    return new JSONElement(value);
  }

  protected JsonNode unwrap(JSONElement value) {
    return value.getNode();
  }

  JSONElementList(java.util.List list, boolean readOnly) {
    super(list, readOnly);
  }

  public JSONElement item(int index) {
    return (JSONElement) get(index);
  }

  /**
   * Appends at the current end by inserting at index size().
   */
  public boolean addAll(java.util.Collection c) {
    return this.addAll(this.size(), c);
  }

  /**
   * Inserts a clone of each element, so the list never shares a node with the caller's element.
   * For example, inserting [x, y] at 2 puts the copy of x at 2 and the copy of y at 3. Every item
   * must be a JSONElement.
   */
  public boolean addAll(int index, java.util.Collection c) {
    if (this.readOnly) {
      throw new java.lang.UnsupportedOperationException(
          "Operation prohibited: list is read-only.");
    }

    boolean ret = false;
    java.util.Iterator iter = c.iterator();

    // Returns true whenever c is non-empty.
    if (iter.hasNext()) {
      ret = true;
    }
    while (iter.hasNext()) {
      Object o = iter.next();
      try {
        this.add(index, (JSONElement) ((JSONElement) o).clone());
      }
      catch (CloneNotSupportedException cnse) {
        this.add(index, o);
      }
      index++;
    }
    return ret;
  }

  public int size() {
    return super.size();
  }

  /**
   * The copy gets cloned nodes in a new Vector and keeps the same read-only flag.
   */
  public Object clone() throws CloneNotSupportedException {
    java.util.List list = new java.util.Vector();
    for (int i = 0; i < this.size(); i++) {
      list.add(this.unwrap((JSONElement) this.get(i)).clone());
    }
    return new JSONElementList(list, this.readOnly);
  }

  // Converts an element handed to the list into the stored node.
  @Override
  protected Object unwrapItem(Object value) {
    return this.unwrap((JSONElement) value);
  }

  // Converts a stored node into the element handed out by the list.
  @Override
  protected Object wrapItem(Object value) {
    return this.wrap((JsonNode) value);
  }
}
