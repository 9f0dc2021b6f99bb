/*
 * Presents Tftp to JavaBeans introspection and builders. It supplies one icon per requested kind
 * and a fixed list of eleven properties bound by name to Tftp's accessors. About and
 * RuntimeLicense get their own editor classes, and an introspection failure returns null instead
 * of a list.
 */
package teltetix;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class TftpBeanInfo extends SimpleBeanInfo {
  /**
   * The accessor names below are looked up on this class, so they must match Tftp's methods
   * exactly.
   */
  Class beanClass = Tftp.class;


  @Override
  public Image getIcon(int iconKind) {
    // Colour and mono kinds of the same size share one image, and any other kind returns null.
    switch (iconKind) {
      case ICON_COLOR_16x16:
        return loadImage("img/gif16c/tftp.gif");
      case ICON_COLOR_32x32:
        return loadImage("img/gif32c/tftp.gif");
      case ICON_MONO_16x16:
        return loadImage("img/gif16c/tftp.gif");
      case ICON_MONO_32x32:
        return loadImage("img/gif32c/tftp.gif");
    }
    return null;
  }

  @Override
  public PropertyDescriptor[] getPropertyDescriptors() {
    try {

      PropertyDescriptor p_About = new PropertyDescriptor("About", beanClass, "getAbout", "setAbout");
      p_About.setPropertyEditorClass(TftpAboutPropertyEditor.class);

      PropertyDescriptor p_RuntimeLicense = new PropertyDescriptor("RuntimeLicense", beanClass, "getRuntimeLicense", "setRuntimeLicense");
      p_RuntimeLicense.setPropertyEditorClass(TftpRuntimeLicensePropertyEditor.class);

      // idle has no setter, so it is read-only; its getter forwards to the engine's isIdle.
      PropertyDescriptor p_idle = new PropertyDescriptor("idle", beanClass, "isIdle", null);
      p_idle.setShortDescription("The current status of the bean.");

      PropertyDescriptor p_localFile = new PropertyDescriptor("localFile", beanClass, "getLocalFile", "setLocalFile");
      p_localFile.setShortDescription("The file on the local host to transfer the data to/from.");

      PropertyDescriptor p_localHost = new PropertyDescriptor("localHost", beanClass, "getLocalHost", "setLocalHost");
      p_localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

      PropertyDescriptor p_maxRetransmits = new PropertyDescriptor("maxRetransmits", beanClass, "getMaxRetransmits", "setMaxRetransmits");
      p_maxRetransmits.setShortDescription("The number of times to retry sending a failed packet before disconnecting.");

      PropertyDescriptor p_remoteFile = new PropertyDescriptor("remoteFile", beanClass, "getRemoteFile", "setRemoteFile");
      p_remoteFile.setShortDescription("The file on the remote host.");

      PropertyDescriptor p_retransmitTimeout = new PropertyDescriptor("retransmitTimeout", beanClass, "getRetransmitTimeout", "setRetransmitTimeout");
      p_retransmitTimeout.setShortDescription("Maximum time in seconds to wait for a reply packet from the server before retransmitting the last packet.");

      PropertyDescriptor p_TFTPPort = new PropertyDescriptor("TFTPPort", beanClass, "getTFTPPort", "setTFTPPort");
      p_TFTPPort.setShortDescription("The UDP port where the remote TFTP server is listening.");
      // TFTPPort is hidden from builders but stays readable and writable.
      p_TFTPPort.setHidden(true);

      PropertyDescriptor p_TFTPServer = new PropertyDescriptor("TFTPServer", beanClass, "getTFTPServer", "setTFTPServer");
      p_TFTPServer.setShortDescription("The address of the TFTP server to exchange files with.");

      PropertyDescriptor p_timeout = new PropertyDescriptor("timeout", beanClass, "getTimeout", "setTimeout");
      p_timeout.setShortDescription("A timeout for the bean.");

      // The array holds the nine Tftp properties followed by About and RuntimeLicense.
      return new PropertyDescriptor[] {p_idle, p_localFile, p_localHost, p_maxRetransmits, p_remoteFile, p_retransmitTimeout, p_TFTPPort, p_TFTPServer, p_timeout, p_About, p_RuntimeLicense};
    }
    catch (IntrospectionException ex) {
      ex.printStackTrace();
    }
    // After an IntrospectionException, for example from a renamed accessor, null makes the
    // Introspector fall back to reflecting over Tftp directly.
    return null;
  }

}
