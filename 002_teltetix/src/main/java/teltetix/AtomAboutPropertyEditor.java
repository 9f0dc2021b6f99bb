package teltetix;

/**
 * Property editor for the About property of the Atom bean. Atom's licence product number is not in
 * the project (the other beans' numbers are in their RuntimeLicense editors), so no machine key is
 * looked up: the about page goes without a serial number.
 */
public class AtomAboutPropertyEditor extends AboutPropertyEditor {

  /**
   * Leaves prod and sno as they are: there is no product number to check Atom's licence with.
   */
  @Override
  protected void fillLicenseInfo(int[] prod, String[] sno) {
  }
}
