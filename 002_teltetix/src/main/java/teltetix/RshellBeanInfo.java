/*
 * Describes the Rshell bean to JavaBeans introspection through a SimpleBeanInfo subclass. getIcon
 * maps the four standard icon kinds to image files, and getPropertyDescriptors publishes one fixed
 * set of properties. Each property ties a name to Rshell accessor method names, a short
 * description and, for some, a hidden flag or a custom editor class. The rshellClass field is the
 * bean class behind every descriptor.
 */
package teltetix;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class RshellBeanInfo extends SimpleBeanInfo {
  /**
   * Every PropertyDescriptor below is resolved against this class, so each named getter and setter
   * must exist on Rshell with matching types.
   */
  Class rshellClass = Rshell.class;


  /**
   * Loads the image through SimpleBeanInfo.loadImage, which resolves the path relative to this
   * class and yields null when the resource is missing.
   */
  public Image getIcon(int iconType) {
    Image img = null;
    // There is no default branch, so any iconType other than the four BeanInfo constants returns
    // null.
    switch (iconType) {
      case BeanInfo.ICON_COLOR_16x16:
        img = loadImage("img/gif16c/rshell.gif");
        break;
      case BeanInfo.ICON_COLOR_32x32:
        img = loadImage("img/gif32c/rshell.gif");
        break;
      // The monochrome kinds reuse the same color GIF paths as their color counterparts; only the
      // 16 and 32 pixel sizes differ.
      case BeanInfo.ICON_MONO_16x16:
        img = loadImage("img/gif16c/rshell.gif");
        break;
      case BeanInfo.ICON_MONO_32x32:
        img = loadImage("img/gif32c/rshell.gif");
        break;
    }
    return img;
  }


    /**
     * Each PropertyDescriptor constructor looks up its methods by reflection. A single missing or
     * mismatched method throws IntrospectionException and discards the whole set.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
       try {
      // These two descriptors are the only ones given custom editor classes instead of short
      // descriptions. They are built first but placed last in the returned array.
      PropertyDescriptor pAbout = new PropertyDescriptor("About", rshellClass, "getAbout", "setAbout");
      pAbout.setPropertyEditorClass(RshellAboutPropertyEditor.class);
      PropertyDescriptor pRuntimeLicense = new PropertyDescriptor("RuntimeLicense", rshellClass, "getRuntimeLicense", "setRuntimeLicense");
      pRuntimeLicense.setPropertyEditorClass(RshellRuntimeLicensePropertyEditor.class);

      // Passing null as the write method makes bytesSent read-only. setHidden marks it for tool
      // use only, so ordinary property sheets leave it out.
      PropertyDescriptor pBytesSent = new PropertyDescriptor("bytesSent", rshellClass, "getBytesSent", null);
      pBytesSent.setShortDescription("The number of bytes actually sent after an assignment to Stdin.");
            pBytesSent.setHidden(true);
        PropertyDescriptor pCommand = new PropertyDescriptor("command", rshellClass, "getCommand", "setCommand");
      pCommand.setShortDescription("The command to be sent to the remote host.");
            
        PropertyDescriptor pConnected = new PropertyDescriptor("connected", rshellClass, "isConnected", "setConnected");
      pConnected.setShortDescription("Shows whether the bean is connected.");
            pConnected.setHidden(true);
        PropertyDescriptor pEOF = new PropertyDescriptor("EOF", rshellClass, "isEOF", null);
      pEOF.setShortDescription("If True, the connection has closed, and there is no buffered data available.");
            
        PropertyDescriptor pEOL = new PropertyDescriptor("EOL", rshellClass, "getEOL", "setEOL");
      pEOL.setShortDescription("Used to break the stdout data stream into chunks separated by its value.");
            pEOL.setHidden(true);
        PropertyDescriptor pErrEOL = new PropertyDescriptor("errEOL", rshellClass, "getErrEOL", "setErrEOL");
      pErrEOL.setShortDescription("Used to break the stderr data stream into chunks separated by its value.");
            pErrEOL.setHidden(true);
        PropertyDescriptor pErrorMessage = new PropertyDescriptor("errorMessage", rshellClass, "getErrorMessage", null);
      pErrorMessage.setShortDescription("The error message returned when any of the steps prior to command execution fail.");
            
        PropertyDescriptor pFirewall = new PropertyDescriptor("firewall", rshellClass, "getFirewall", "setFirewall");
      pFirewall.setShortDescription("A set of properties related to firewall access.");
            
        PropertyDescriptor pLocalHost = new PropertyDescriptor("localHost", rshellClass, "getLocalHost", "setLocalHost");
      pLocalHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");
            
        PropertyDescriptor pLocalPort = new PropertyDescriptor("localPort", rshellClass, "getLocalPort", "setLocalPort");
      pLocalPort.setShortDescription("The TCP port in the local host where the bean binds.");
            pLocalPort.setHidden(true);
        PropertyDescriptor pLocalUser = new PropertyDescriptor("localUser", rshellClass, "getLocalUser", "setLocalUser");
      pLocalUser.setShortDescription("The identifier of the user on the local machine.");
            
        PropertyDescriptor pRemoteHost = new PropertyDescriptor("remoteHost", rshellClass, "getRemoteHost", "setRemoteHost");
      pRemoteHost.setShortDescription("The address of the remote host.  Domain names are resolved to IP addresses.");
            
        PropertyDescriptor pRemotePort = new PropertyDescriptor("remotePort", rshellClass, "getRemotePort", "setRemotePort");
      pRemotePort.setShortDescription("The remote shell service port (default is 514).");
            pRemotePort.setHidden(true);
        PropertyDescriptor pRemoteUser = new PropertyDescriptor("remoteUser", rshellClass, "getRemoteUser", "setRemoteUser");
      pRemoteUser.setShortDescription("The id of the user on the remote host.");
            
        PropertyDescriptor pStderr = new PropertyDescriptor("stderr", rshellClass, "getStderr", null);
      pStderr.setShortDescription("Returns the standard error output (stderr) from the remote application.");
            pStderr.setHidden(true);
        // The reverse case: a null read method makes stdin write-only, so assigning to it is the
        // only way to use it.
        PropertyDescriptor pStdin = new PropertyDescriptor("stdin", rshellClass, null, "setStdin");
      pStdin.setShortDescription("A string of data to be sent to the remote host while connected.");
            pStdin.setHidden(true);
        PropertyDescriptor pStdout = new PropertyDescriptor("stdout", rshellClass, "getStdout", null);
      pStdout.setShortDescription("Provides the standard output (stdout) from the remote application.");
            pStdout.setHidden(true);
        PropertyDescriptor pTimeout = new PropertyDescriptor("timeout", rshellClass, "getTimeout", "setTimeout");
      pTimeout.setShortDescription("A timeout for the bean.");
            
        // Tools see the properties in this order. Adding a descriptor means both creating it above
        // and listing it here.
        return new PropertyDescriptor[] {pBytesSent, pCommand, pConnected, pEOF, pEOL, pErrEOL, pErrorMessage, pFirewall, pLocalHost, pLocalPort, pLocalUser, pRemoteHost, pRemotePort, pRemoteUser, pStderr, pStdin, pStdout, pTimeout, pAbout, pRuntimeLicense};
      } catch (IntrospectionException e) {
      // A null array tells the Introspector to fall back to its own reflection-based analysis of
      // Rshell, so the descriptions, hidden flags and editors set above are lost.
      e.printStackTrace();
      return null;
      }
    }

	
}
