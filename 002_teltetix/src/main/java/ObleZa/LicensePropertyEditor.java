package ObleZa;

import java.beans.PropertyEditorSupport;

/**
 * The base of the licence property editors: the RuntimeLicense editors, which set the value from
 * RuntimeLicense.checkMachineKey before showing it as text, and the About editors, which are
 * read-only.
 */
public class LicensePropertyEditor extends PropertyEditorSupport {

  private final boolean _readOnly;

  /**
   * An editor whose text can be typed in.
   */
  public LicensePropertyEditor() {
    this(false);
  }

  /**
   * An editor that ignores typed text when readOnly is true.
   */
  public LicensePropertyEditor(boolean readOnly) {
    _readOnly = readOnly;
  }

  /**
   * Takes text as the value, unless the editor is read-only.
   */
  @Override
  public void setAsText(String text) {
    if (!_readOnly) {
      setValue(text);
    }
  }
}
