/*
 * Describes the Ftp bean to JavaBeans builder tools through the standard SimpleBeanInfo hooks.
 * getIcon supplies palette images. getPropertyDescriptors lists each property with its accessor
 * names, tooltip text and hidden flag, and gives four properties a custom editor class. Every
 * descriptor is bound to beanClass, so each accessor name must exist on Ftp with a matching type,
 * or the whole list is lost. The two methods share no state and may be called in any order.
 */
package teltetix;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class FtpBeanInfo extends SimpleBeanInfo
{
	/**
	 * Class in which each descriptor's getter and setter names are looked up. It is a
	 * package-visible, mutable field, so reassigning it before getPropertyDescriptors runs changes
	 * the class that is searched.
	 */
	Class beanClass = Ftp.class;
	
	/**
	 * Maps an icon kind constant to a GIF resource, loaded relative to this class by
	 * SimpleBeanInfo.loadImage. The mono kinds reuse the color files, so a request for
	 * ICON_MONO_16x16 gets the same image as ICON_COLOR_16x16.
	 */
	public Image getIcon(int iconType)
	{
		switch (iconType) {
		  case ICON_COLOR_16x16:
		    return loadImage("img/gif16c/ftp.gif");

		  case ICON_COLOR_32x32:
		    return loadImage("img/gif32c/ftp.gif");

		  case ICON_MONO_16x16:
		    return loadImage("img/gif16c/ftp.gif");

		  case ICON_MONO_32x32:
		    return loadImage("img/gif32c/ftp.gif");

		}
		// Any other icon kind has no image, and null tells the tool that no icon is available.
		return null;
	}

	/**
	 * Builds one descriptor per property, then returns them all in a fixed order with About and
	 * RuntimeLicense last. A null reader name makes a property write-only and a null writer name
	 * makes it read-only, as for command, dirList and fileSize.
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{

		try {
			// About and RuntimeLicense each get an editor class of their own, so tools show them
			// through those editors instead of a plain text field.
			PropertyDescriptor _about = new PropertyDescriptor("About",
					beanClass, "getAbout", "setAbout");
			_about.setPropertyEditorClass(FtpAboutPropertyEditor.class);

			PropertyDescriptor _runtimeLicense = new PropertyDescriptor(
			  "RuntimeLicense", beanClass, "getRuntimeLicense",
			  "setRuntimeLicense");
			_runtimeLicense.setPropertyEditorClass(
			  FtpRuntimeLicensePropertyEditor.class);

			PropertyDescriptor _account = new PropertyDescriptor("account",
			  beanClass, "getAccount", "setAccount");
			_account.setShortDescription("The user account to login with.");

			// Write-only: no getter is named, so a tool can set a command but never read one back.
			PropertyDescriptor _commandP = new PropertyDescriptor("command",
			  beanClass, null, "setCommand");
			_commandP.setShortDescription("Used to send additional commands directly to the server.");
			// Hidden descriptors stay in the returned array and can still be used from code; the
			// flag only tells builder tools to leave them off their property sheets.
			_commandP.setHidden(true);

			PropertyDescriptor _connected = new PropertyDescriptor("connected",
			  beanClass, "isConnected", "setConnected");
			_connected.setShortDescription("Shows whether the bean is connected.");
			_connected.setHidden(true);

			PropertyDescriptor _dirList = new PropertyDescriptor("dirList",
			  beanClass, "getDirList", null);
			_dirList.setShortDescription("Collection of entries resulting in the last directory listing.");
			_dirList.setHidden(true);

			PropertyDescriptor _fileExists = new PropertyDescriptor("fileExists",
			  beanClass, "isFileExists", null);
			_fileExists.setShortDescription("Returns True if the file specified by RemoteFile exists on the remote server.");
			_fileExists.setHidden(true);

			PropertyDescriptor _fileSizeP = new PropertyDescriptor("fileSize",
			  beanClass, "getFileSize", null);
			_fileSizeP.setShortDescription("The size of the file pointed to by RemoteFile .");
			_fileSizeP.setHidden(true);

			PropertyDescriptor _fileTime = new PropertyDescriptor("fileTime",
			  beanClass, "getFileTime", null);
			_fileTime.setShortDescription("The last modification time of the file pointed to by RemoteFile .");
			_fileTime.setHidden(true);

			PropertyDescriptor _firewall = new PropertyDescriptor("firewall",
			  beanClass, "getFirewall", "setFirewall");
			_firewall.setShortDescription("A set of properties related to firewall access.");

			// Status flags and results from here on with a null writer cannot be assigned through
			// their descriptor.
			PropertyDescriptor _idle = new PropertyDescriptor("idle", beanClass,
			  "isIdle", null);
			_idle.setShortDescription("The current status of the bean.");

			PropertyDescriptor _lastReply = new PropertyDescriptor("lastReply",
			  beanClass, "getLastReply", null);
			_lastReply.setShortDescription("The last reply from the server.");

			PropertyDescriptor _localFile = new PropertyDescriptor("localFile",
			  beanClass, "getLocalFile", "setLocalFile");
			_localFile.setShortDescription("The path to a local file for download/upload.  If the file exists, it is overwritten.");

			PropertyDescriptor _localHost = new PropertyDescriptor("localHost",
			  beanClass, "getLocalHost", "setLocalHost");
			_localHost.setShortDescription("The name of the local host or user-assigned IP interface through which connections are initiated or accepted.");

			PropertyDescriptor _overwrite = new PropertyDescriptor("overwrite",
			  beanClass, "isOverwrite", "setOverwrite");
			_overwrite.setShortDescription("Indicates whether or not the bean should overwrite files during transfer.");

			PropertyDescriptor _passive = new PropertyDescriptor("passive",
			  beanClass, "isPassive", "setPassive");
			_passive.setShortDescription("Controls whether to direct the server into passive mode.  Recommended if behind a firewall.");

			PropertyDescriptor _password = new PropertyDescriptor("password",
			  beanClass, "getPassword", "setPassword");
			_password.setShortDescription("The password to log in.");

			PropertyDescriptor _remoteFile = new PropertyDescriptor(
			  "remoteFile", beanClass, "getRemoteFile", "setRemoteFile");
			_remoteFile.setShortDescription("The name of the remote file for uploading, downloading, etc.");

			PropertyDescriptor _remoteHost = new PropertyDescriptor(
			  "remoteHost", beanClass, "getRemoteHost", "setRemoteHost");
			_remoteHost.setShortDescription("The domain name or IP address of the FTP server.");

			PropertyDescriptor _remotePath = new PropertyDescriptor(
			  "remotePath", beanClass, "getRemotePath", "setRemotePath");
			_remotePath.setShortDescription("The current path in the FTP server.");

			// Hidden even though it has both accessors, so the port can still be set in code.
			PropertyDescriptor _remotePort = new PropertyDescriptor(
			  "remotePort", beanClass, "getRemotePort", "setRemotePort");
			_remotePort.setShortDescription("The port for the FTP service (default is 21).");
			_remotePort.setHidden(true);

			PropertyDescriptor _SSLAcceptServerCert = new PropertyDescriptor(
			  "SSLAcceptServerCert", beanClass, "getSSLAcceptServerCert",
			  "setSSLAcceptServerCert");
			_SSLAcceptServerCert.setShortDescription("Instructs the bean to unconditionally accept the server certificate that matches the supplied certificate.");

			PropertyDescriptor _SSLCert = new PropertyDescriptor("SSLCert",
			  beanClass, "getSSLCert", "setSSLCert");
			_SSLCert.setShortDescription("The certificate to be used during SSL negotiation.");

			PropertyDescriptor _SSLEnabled = new PropertyDescriptor(
			  "SSLEnabled", beanClass, "isSSLEnabled", "setSSLEnabled");
			_SSLEnabled.setShortDescription("Whether TLS/SSL is enabled.");
			_SSLEnabled.setHidden(true);

			PropertyDescriptor _SSLServerCert = new PropertyDescriptor(
			  "SSLServerCert", beanClass, "getSSLServerCert", null);
			_SSLServerCert.setShortDescription("The server certificate for the last established connection.");

			// SSLStartMode and transferMode are edited through their own editor classes, which
			// decide how their values are shown and chosen.
			PropertyDescriptor _SSLStartMode = new PropertyDescriptor(
			  "SSLStartMode", beanClass, "getSSLStartMode", "setSSLStartMode");
			_SSLStartMode.setShortDescription("Determines how the bean starts the SSL negotiation.");
			_SSLStartMode.setPropertyEditorClass(
			  FtpSSLStartModePropertyEditor.class);

			PropertyDescriptor _startByte = new PropertyDescriptor(
			  "startByte", beanClass, "getStartByte", "setStartByte");
			_startByte.setShortDescription("The byte index in RemoteFile and LocalFile from which to start the transmission.");
			_startByte.setHidden(true);

			PropertyDescriptor _timeout = new PropertyDescriptor("timeout",
			  beanClass, "getTimeout", "setTimeout");
			_timeout.setShortDescription("A timeout for the bean.");

			PropertyDescriptor _transferMode = new PropertyDescriptor(
			  "transferMode", beanClass, "getTransferMode", "setTransferMode");
			_transferMode.setShortDescription("The transfer mode (ASCII or Binary).  If the value is 0 (default), the initial server mode will be used.");
			_transferMode.setPropertyEditorClass(
			  FtpTransferModePropertyEditor.class);

			PropertyDescriptor _user = new PropertyDescriptor("user",
			  beanClass, "getUser", "setUser");
			_user.setShortDescription("The user identifier to use for login.");

			// This array order is the order in which tools receive the properties. A new
			// descriptor must be added here as well as built above, or it is silently left out.
			return new PropertyDescriptor[] {_account, _commandP, _connected,
				_dirList, _fileExists, _fileSizeP, _fileTime, _firewall, _idle,
				_lastReply, _localFile, _localHost, _overwrite, _passive, _password,
				_remoteFile, _remoteHost, _remotePath, _remotePort,
				_SSLAcceptServerCert, _SSLCert, _SSLEnabled, _SSLServerCert,
				_SSLStartMode, _startByte, _timeout, _transferMode, _user, _about,
				_runtimeLicense};

		}
		catch (IntrospectionException e) {
			// One missing or mistyped accessor drops the whole array. Returning null makes the
			// Introspector fall back to reflecting on Ftp directly, which loses the custom
			// editors, descriptions and hidden flags.
			e.printStackTrace();
			return null;
		}
	}
}
