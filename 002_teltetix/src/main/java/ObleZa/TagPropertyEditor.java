package ObleZa;

import java.beans.PropertyEditorSupport;

/**
 * The base of the enum property editors: an int property edited by name, where tags[i] names
 * values[i].
 */
public class TagPropertyEditor extends PropertyEditorSupport {

  private final String[] _tags;
  private final int[] _values;

  /**
   * An editor for the given names and the numbers they stand for; both arrays keep the same
   * length and order.
   */
  protected TagPropertyEditor(String[] tags, int[] values) {
    _tags = tags;
    _values = values;
  }

  /**
   * The names a builder tool offers for the value.
   */
  @Override
  public String[] getTags() {
    return _tags;
  }

  /**
   * The number itself as source text.
   */
  @Override
  public String getJavaInitializationString() {
    return getValue().toString();
  }

  /**
   * The name of the current value, or "" for a number without a name.
   */
  @Override
  public String getAsText() {
    int iv = ((Integer) getValue()).intValue();
    for (int i = 0; i < _values.length; i++) {
      if (iv == _values[i]) {
        return _tags[i];
      }
    }
    return "";
  }

  /**
   * Sets the number a name stands for; any other text is refused.
   */
  @Override
  public void setAsText(String s) throws IllegalArgumentException {
    for (int i = 0; i < _tags.length; i++) {
      if (s.equals(_tags[i])) {
        setValue(Integer.valueOf(_values[i]));
        return;
      }
    }
    throw new IllegalArgumentException("bad property value");
  }
}
