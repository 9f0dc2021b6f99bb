/*
 * Stand-in for SoapFollowRedirectsPropertyEditor, the editor SoapBeanInfo names for the
 * followRedirects property ("Determines what happens when the server issues a redirect."). The
 * tags of that value are defined in the Soap bean, which is not in the project, so this editor
 * offers none: it is the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Soap.followRedirects: no tags, the value shown as its text.
 */
public class SoapFollowRedirectsPropertyEditor extends PropertyEditorSupport {
}
