/*
 * Stand-in for FtpTransferModePropertyEditor, the editor FtpBeanInfo names for the transferMode
 * property ("The transfer mode (ASCII or Binary).  If the value is 0 (default), the initial
 * server mode will be used."). The tags of that value are defined in the Ftp bean, which is not
 * in the project, so this editor offers none: it is the plain PropertyEditorSupport.
 */
package teltetix;

import java.beans.PropertyEditorSupport;

/**
 * Plain editor for Ftp.transferMode: no tags, the value shown as its text.
 */
public class FtpTransferModePropertyEditor extends PropertyEditorSupport {
}
