/*
 * Stand-in for the licence internals under their short name px (the same stand-in as LicenseBase,
 * which refuses every key).
 */
package ObleZa;

/**
 * LicenseBase under the short name the JSON files call it by.
 */
public class px extends LicenseBase {
}
