package teltetix;

import ObleZa.LicensePropertyEditor;

/**
 * Property editor for the RuntimeLicense property of the Atom bean. Atom's licence product number
 * is not in the project (the other beans' numbers are in their RuntimeLicense editors), so unlike
 * them it does not look the machine key up before showing the value: it shows the key set.
 */
public class AtomRuntimeLicensePropertyEditor extends LicensePropertyEditor {
}
