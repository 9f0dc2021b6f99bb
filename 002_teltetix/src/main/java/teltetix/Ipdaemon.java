/*
 * Exposes IpdaemonCore, which accepts and serves client connections, as a JavaBean. Each property
 * getter and setter forwards to the core, and setters and action methods rethrow the core's
 * unchecked NtlmException as TelteTixException. The constructor builds the core with this object
 * as its callback target and a private lock, then applies default settings while core.initializing
 * is true. A runtime license check runs before the first successful setListening, config or action
 * call, and runtimeCheckDone records that it passed. The core reports activity back through the
 * fire methods, which fill event objects for the one listener in eventListener and route handler
 * failures to its error event and to core.reportError.
 */
package teltetix;

import ObleZa.TlsChannelBindings;
import ObleZa.IpdaemonCore;
import ObleZa.ByteUtils;
import ObleZa.NtlmException;
import ObleZa.RuntimeLicense;
import ObleZa.LicenseBase;
import ObleZa.IpdaemonCallbacks;

import java.beans.Beans;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Bean wrapper over IpdaemonCore. Property accessors forward to the core and turn NtlmException
 * into TelteTixException. The core calls back through the fire methods to reach the one registered
 * listener.
 */
public class Ipdaemon implements IpdaemonCallbacks,Serializable {

  private transient String about=null;
  /**
   * Returns the shared text from AboutPropertyEditor rather than the about field.
   */
  public String getAbout() { 
    return AboutPropertyEditor.getAboutText(); 
  }
  /**
   * Ignores its argument; it exists so the About property has the setter that IpdaemonBeanInfo
   * names for it.
   */
  public void setAbout(String s) {}

  /**
   * Values accepted by setSSLStartMode; the constructor starts the core at sslNone.
   */
  public static final int sslAutomatic = 0;
  public static final int sslImplicit = 1;
  public static final int sslExplicit = 2;
  public static final int sslNone = 3;

  /**
   * Created in the constructor and the target of every property and action call; dispose tests it
   * for null.
   */
  private IpdaemonCore core=null;
  /**
   * Handed to the core at construction; this class never synchronizes on it itself.
   */
  private Object lock=null;
  /**
   * Holds at most one listener; transient, so a deserialized bean starts with none.
   */
  private transient IpdaemonEventListener eventListener = null;

  /**
   * License string from the constructor or setRuntimeLicense; null means getRuntimeLicense falls
   * back to checkMachineKey.
   */
  private String runtimeLicense = null;
  /**
   * Set only after checkRuntimeKey returns normally; if the check throws, it stays false and the
   * next gated call checks again.
   */
  private boolean runtimeCheckDone = false;

  /**
   * Delegates with a null license, so no runtime license is stored until setRuntimeLicense or
   * getRuntimeLicense supplies one.
   */
  public Ipdaemon() {
    this(null);
  }

  public Ipdaemon(String licVal) {
    runtimeLicense = licVal;
    try {
lock=new Object();
core=new IpdaemonCore(this,lock);
// Stays true while the defaults below are applied and is reset after the catch, so it is cleared
// even when a default setter throws.
core.initializing=true;
// java.beans.Beans is asked about GUI availability only when the core says it needs to know.
if (core.needsGuiCheck()) {
  core.setGuiAvailable(Beans.isGuiAvailable());}
      // Defaults: an empty EOL, zero idle and general timeouts, a maximum line length of 2048, no
      // single-line mode, no keep-alive, linger on, local port 0, no client authentication and
      // sslNone.
      core.setDefaultEOL(new byte[0]);
      core.setDefaultIdleTimeout(0);
      core.setDefaultMaxLineLength(2048);
      core.setDefaultSingleLineMode(false);
      core.setDefaultTimeout(0);
      core.setKeepAlive(false);
      core.setLinger(true);
      core.setLocalPort(0);
      core.setSSLAuthenticateClients(false);
      core.setSSLStartMode(sslNone);
    } catch (NtlmException ex) {
      // throw ex compiles without a throws clause, so NtlmException is unchecked; it is rethrown
      // only when the core was never created, and otherwise a failing default setter ends the
      // defaults early without failing construction.
      if (core == null) {throw ex;}
    }
    core.initializing = false;
  }

  //provide access to properties

  public int getConnectionBacklog() {
    return core.getConnectionBacklog();
  }

  public void setConnectionBacklog(int iValue) throws TelteTixException {
    try {
      core.setConnectionBacklog(iValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public ConnectionMap getConnections() {
    // Builds a new ConnectionMap over the core's connections on every call.
    return new ConnectionMap(core.getConnections(),true);
  }

  public byte[] getDefaultEOL() {
    return core.getDefaultEOL();
  }

  public void setDefaultEOL(byte[] bValue) throws TelteTixException {
    try {
      // Clones the array so later changes to the caller's array do not reach the core; null is
      // passed on as null.
      core.setDefaultEOL((bValue != null) ? bValue.clone() : null);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getDefaultIdleTimeout() {
    return core.getDefaultIdleTimeout();
  }

  public void setDefaultIdleTimeout(int iValue) throws TelteTixException {
    try {
      core.setDefaultIdleTimeout(iValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getDefaultMaxLineLength() {
    return core.getDefaultMaxLineLength();
  }

  public void setDefaultMaxLineLength(int iValue) throws TelteTixException {
    try {
      core.setDefaultMaxLineLength(iValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public boolean isDefaultSingleLineMode() {
    return core.isDefaultSingleLineMode();
  }

  public void setDefaultSingleLineMode(boolean bValue) throws TelteTixException {
    try {
      core.setDefaultSingleLineMode(bValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getDefaultTimeout() {
    return core.getDefaultTimeout();
  }

  public void setDefaultTimeout(int iValue) throws TelteTixException {
    try {
      core.setDefaultTimeout(iValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public boolean isKeepAlive() {
    return core.isKeepAlive();
  }

  public void setKeepAlive(boolean bValue) throws TelteTixException {
    try {
      core.setKeepAlive(bValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public boolean isLinger() {
    return core.isLinger();
  }

  public void setLinger(boolean bValue) throws TelteTixException {
    try {
      core.setLinger(bValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public boolean isListening() {
    return core.isListening();
  }

  public void setListening(boolean bValue) throws TelteTixException {
    try {
      // setListening is the only property setter gated by the runtime license check.
      if(!runtimeCheckDone) {
        RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
        runtimeCheckDone=true;
      }
      core.setListening(bValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getLocalHost() {
    return core.getLocalHost();
  }

  public void setLocalHost(String sValue) throws TelteTixException {
    try {
      core.setLocalHost(sValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getLocalPort() {
    return core.getLocalPort();
  }

  public void setLocalPort(int iValue) throws TelteTixException {
    try {
      core.setLocalPort(iValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public boolean isSSLAuthenticateClients() {
    return core.isSSLAuthenticateClients();
  }

  public void setSSLAuthenticateClients(boolean bValue) throws TelteTixException {
    try {
      core.setSSLAuthenticateClients(bValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public Certificate getSSLCert() {
    TlsChannelBindings cert = core.getSSLCert();
    // Wraps the core's TlsChannelBindings in a new Certificate on each call; a null certificate
    // stays null.
    return cert==null?null:new Certificate(cert);
  }

  public void setSSLCert(Certificate certVal) throws TelteTixException {
    try {
      // Unwraps the Certificate to its delegate for the core; null clears the certificate.
      core.setSSLCert((certVal == null) ? null : certVal.getDelegate());
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public boolean isSSLEnabled() {
    return core.isSSLEnabled();
  }

  public void setSSLEnabled(boolean bValue) throws TelteTixException {
    try {
      core.setSSLEnabled(bValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getSSLStartMode() {
    return core.getSSLStartMode();
  }

  public void setSSLStartMode(int iValue) throws TelteTixException {
    try {
      core.setSSLStartMode(iValue);
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public void setDefaultEOL(byte[] bValue, int start, int count) throws TelteTixException {
    try {
      // Passes a copy of count bytes starting at start, taken by ByteUtils.copyRange, instead of
      // the whole array.
      core.setDefaultEOL(ByteUtils.copyRange(bValue,start,count));
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }
  public void setDefaultEOL(String data) throws TelteTixException {
    try {
      // The string is turned into bytes with the core's current encoding at the time of this call.
      core.setDefaultEOL(ByteUtils.encode(data,core.getEncoding()));
    } catch (NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getRuntimeLicense() {
    // A stored non-empty license is returned as is; otherwise checkMachineKey is tried, any
    // exception from it is swallowed, and "" is returned when nothing was found.
    if (runtimeLicense != null && runtimeLicense.length() > 0) return runtimeLicense;
    try {
      this.runtimeLicense = RuntimeLicense.checkMachineKey(12, Ipdaemon.class, new int[1]);
    } catch (Exception ex) {}
    return this.runtimeLicense == null ? "" : this.runtimeLicense;
  }

  public void setRuntimeLicense(String runtimeLicense) {
    // Null or empty input leaves the stored license unchanged; "-" clears it, e.g.
    // setRuntimeLicense("-") first stores "-" because it is non-empty, then the next line replaces
    // it with null.
    if (runtimeLicense != null && runtimeLicense.length() > 0) this.runtimeLicense = runtimeLicense;

    if ("-".equals(runtimeLicense)) this.runtimeLicense = null;
  }

  //provide access to methods

public String config(String key) throws TelteTixException {
    try {
      // The NodeID and LicenseInfo keys, matched ignoring case, are answered before the runtime
      // check, so they work even when that check would fail; every other key goes to core.config
      // only after the check.
      if ("NodeID".equalsIgnoreCase(key)) return LicenseBase.LIC_GETNODEID();
      if ("LicenseInfo".equalsIgnoreCase(key)) return RuntimeLicense.getLicenseInfo(12, Ipdaemon.class, this.runtimeLicense, "");
      if (!this.runtimeCheckDone) {
          RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
          this.runtimeCheckDone = true;
      }
      return core.config(key);
  } catch (NtlmException ex) {
    throw new TelteTixException(ex);
  }
}

/**
 * Each action method from here on follows one pattern: run the one-time license check, forward to
 * the core, and convert NtlmException to TelteTixException.
 */
public void disconnect(String connectionID) throws TelteTixException {
    try {
      if (!this.runtimeCheckDone) {
          RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
          this.runtimeCheckDone = true;
      }
      core.disconnect(connectionID);
  } catch (NtlmException ex) {
    throw new TelteTixException(ex);
  }
}

public void doEvents( ) throws TelteTixException {
    try{
      if (!this.runtimeCheckDone) {
          RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
          this.runtimeCheckDone = true;
      }
      core.doEvents();
  } catch (NtlmException ex) {
    throw new TelteTixException(ex);
  }
}

public void interrupt(String connectionID) throws TelteTixException {
    try {
      if (!this.runtimeCheckDone) {
          RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
          this.runtimeCheckDone = true;
      }
      core.interrupt(connectionID);
  } catch (NtlmException ex) {
    throw new TelteTixException(ex);
  }
}

public void reset( ) throws TelteTixException {
    try {
      if (!this.runtimeCheckDone) {
          RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
          this.runtimeCheckDone = true;
      }
      core.reset();
  } catch (NtlmException ex) {
    throw new TelteTixException(ex);
  }
}

public void send(String connectionID, byte[] data) throws TelteTixException {
    try {
      if (!this.runtimeCheckDone) {
          RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
          this.runtimeCheckDone = true;
      }
      core.send(connectionID,data);
  } catch (NtlmException ex) {
    throw new TelteTixException(ex);
  }
}

public void sendFile(String connectionID, String filename) throws TelteTixException {
    try {
      if (!this.runtimeCheckDone) {
          RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
          this.runtimeCheckDone = true;
      }
      core.sendFile(connectionID,filename);
  } catch (NtlmException ex) {
    throw new TelteTixException(ex);
  }
}

public void sendLine(String connectionID, String line) throws TelteTixException {
    try {
      if (!this.runtimeCheckDone) {
          RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
          this.runtimeCheckDone = true;
      }
      core.sendLine(connectionID,line);
  } catch (NtlmException ex) {
    throw new TelteTixException(ex);
  }
}

public void shutdown( ) throws TelteTixException {
    try {
      if (!this.runtimeCheckDone) {
          RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
          this.runtimeCheckDone = true;
      }
      core.shutdown();
  } catch (NtlmException ex) {
    throw new TelteTixException(ex);
  }
}

public void startSSL(String connectionID) throws TelteTixException {
    try {
      if (!this.runtimeCheckDone) {
          RuntimeLicense.checkRuntimeKey(12, Ipdaemon.class, this.runtimeLicense);
          this.runtimeCheckDone = true;
      }
      core.startSSL(connectionID);
  } catch (NtlmException ex) {
    throw new TelteTixException(ex);
  }
}

  /**
   * Runs no license check; the null test matters because finalize can run on an instance whose
   * constructor threw before core was assigned.
   */
  public void dispose() throws TelteTixException { 
    try{
      if (core!=null) core.dispose();
    }
    catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  protected void finalize() throws Throwable {
    try{
        dispose();
    } finally {
        // In a finally block so the superclass finalizer runs even when dispose throws.
        super.finalize();
    }
  }

  //Event firers
  public void fireConnected(String connectionID,int statusCode,String description) {
    // Reading the field once means the null test, the handler call and any error report all use
    // the same listener even if removeIpdaemonEventListener runs meanwhile; the fire methods are
    // not synchronized.
    IpdaemonEventListener listener = eventListener;
    if (listener != null) {
      IpdaemonConnectedEvent e = new IpdaemonConnectedEvent(this);
      e.connectionId = connectionID;
      e.statusCode = statusCode;
      e.description = description;
      try {listener.connected(e);} 
      catch (Throwable e2) {
        // Any Throwable from the handler, Errors included, is wrapped with code -1 and a message
        // naming the handler, sent to the listener's error event, then passed to core.reportError.
        NtlmException e3=new NtlmException(e2,-1,"An unhandled error occurred in the Connected event handler: " + e2.getMessage());
        // This error event carries no connectionId.
        IpdaemonErrorEvent e4 = new IpdaemonErrorEvent(this);
        e4.errorCode = e3.getCode();
        e4.description = e3.getMessage();
        listener.error(e4);
        core.reportError(e3);
      }
    }
  }

  public void fireConnectionRequest(String address,int port,boolean[] accept) {
    IpdaemonEventListener listener = eventListener;
    if (listener != null) {
      IpdaemonConnectionRequestEvent e = new IpdaemonConnectionRequestEvent(this);
      e.address = address;
      e.port = port;
      // accept is a one-element in/out array: the core's default goes in, and the event's value is
      // written back after the handler, even when it threw; with no listener accept[0] is left
      // untouched.
      e.accept = accept[0];
      try {listener.connectionRequest(e);} 
      catch (Throwable e2) {
        NtlmException e3=new NtlmException(e2,-1,"An unhandled error occurred in the ConnectionRequest event handler: " + e2.getMessage());
        IpdaemonErrorEvent e4 = new IpdaemonErrorEvent(this);
        e4.errorCode = e3.getCode();
        e4.description = e3.getMessage();
        listener.error(e4);
        core.reportError(e3);
      }
      accept[0]=e.accept;
    }
  }

  public void fireDataIn(String connectionID,byte[] text,boolean EOL) {
    IpdaemonEventListener listener = eventListener;
    if (listener != null) {
      IpdaemonDataInEvent e = new IpdaemonDataInEvent(this);
      e.connectionId = connectionID;
      // The byte array is handed to the event as is, without a copy.
      e.text = text;
      e.EOL = EOL;
      try {listener.dataIn(e);} 
      catch (Throwable e2) {
        NtlmException e3=new NtlmException(e2,-1,"An unhandled error occurred in the DataIn event handler: " + e2.getMessage());
        IpdaemonErrorEvent e4 = new IpdaemonErrorEvent(this);
        e4.errorCode = e3.getCode();
        e4.description = e3.getMessage();
        listener.error(e4);
        core.reportError(e3);
      }
    }
  }

  public void fireDisconnected(String connectionID,int statusCode,String description) {
    IpdaemonEventListener listener = eventListener;
    if (listener != null) {
      IpdaemonDisconnectedEvent e = new IpdaemonDisconnectedEvent(this);
      e.connectionId = connectionID;
      e.statusCode = statusCode;
      e.description = description;
      try {listener.disconnected(e);} 
      catch (Throwable e2) {
        NtlmException e3=new NtlmException(e2,-1,"An unhandled error occurred in the Disconnected event handler: " + e2.getMessage());
        IpdaemonErrorEvent e4 = new IpdaemonErrorEvent(this);
        e4.errorCode = e3.getCode();
        e4.description = e3.getMessage();
        listener.error(e4);
        core.reportError(e3);
      }
    }
  }

  public void fireError(String connectionID,int errorCode,String description) {
    IpdaemonEventListener listener = eventListener;
    if (listener != null) {
      IpdaemonErrorEvent e = new IpdaemonErrorEvent(this);
      e.connectionId = connectionID;
      e.errorCode = errorCode;
      e.description = description;
      try {listener.error(e);} 
      catch (Throwable e2) {
        NtlmException e3=new NtlmException(e2,-1,"An unhandled error occurred in the Error event handler: " + e2.getMessage());
        // A failing error handler is not routed back to error, which would call the same handler
        // again; it only reaches core.reportError.
        core.reportError(e3);
      }
    }
  }

  public void fireReadyToSend(String connectionID) {
    IpdaemonEventListener listener = eventListener;
    if (listener != null) {
      IpdaemonReadyToSendEvent e = new IpdaemonReadyToSendEvent(this);
      e.connectionId = connectionID;
      try {listener.readyToSend(e);} 
      catch (Throwable e2) {
        NtlmException e3=new NtlmException(e2,-1,"An unhandled error occurred in the ReadyToSend event handler: " + e2.getMessage());
        IpdaemonErrorEvent e4 = new IpdaemonErrorEvent(this);
        e4.errorCode = e3.getCode();
        e4.description = e3.getMessage();
        listener.error(e4);
        core.reportError(e3);
      }
    }
  }

  public void fireSSLClientAuthentication(String connectionID,byte[] certEncoded,String certSubject,String certIssuer,String status,boolean[] accept) {
    IpdaemonEventListener listener = eventListener;
    if (listener != null) {
      IpdaemonSSLClientAuthenticationEvent e = new IpdaemonSSLClientAuthenticationEvent(this);
      e.connectionId = connectionID;
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      // Same in/out pattern as fireConnectionRequest: the handler's accept value is copied back
      // into accept[0] after the call.
      e.accept = accept[0];
      try {listener.SSLClientAuthentication(e);} 
      catch (Throwable e2) {
        NtlmException e3=new NtlmException(e2,-1,"An unhandled error occurred in the SSLClientAuthentication event handler: " + e2.getMessage());
        IpdaemonErrorEvent e4 = new IpdaemonErrorEvent(this);
        e4.errorCode = e3.getCode();
        e4.description = e3.getMessage();
        listener.error(e4);
        core.reportError(e3);
      }
    accept[0]=e.accept;
    }
  }

  public void fireSSLConnectionRequest(String connectionID,String supportedCipherSuites,String supportedSignatureAlgs,int[] certStoreType,String[] certStore,String[] certPassword,String[] certSubject) {
    IpdaemonEventListener listener = eventListener;
    if (listener != null) {
      IpdaemonSSLConnectionRequestEvent e = new IpdaemonSSLConnectionRequestEvent(this);
      e.connectionId = connectionID;
      e.supportedCipherSuites = supportedCipherSuites;
      e.supportedSignatureAlgs = supportedSignatureAlgs;
      // The four one-element arrays carry the core's certificate settings in; the handler's values
      // are copied back out after the call, even if it threw.
      e.certStoreType = certStoreType[0];
      e.certStore = certStore[0];
      e.certPassword = certPassword[0];
      e.certSubject = certSubject[0];
      try {listener.SSLConnectionRequest(e);} 
      catch (Throwable e2) {
        NtlmException e3=new NtlmException(e2,-1,"An unhandled error occurred in the SSLConnectionRequest event handler: " + e2.getMessage());
        IpdaemonErrorEvent e4 = new IpdaemonErrorEvent(this);
        e4.errorCode = e3.getCode();
        e4.description = e3.getMessage();
        listener.error(e4);
        core.reportError(e3);
      }
    certStoreType[0]=e.certStoreType;
    certStore[0]=e.certStore;
    certPassword[0]=e.certPassword;
    certSubject[0]=e.certSubject;
    }
  }

  public void fireSSLStatus(String connectionID,String message) {
    IpdaemonEventListener listener = eventListener;
    if (listener != null) {
      IpdaemonSSLStatusEvent e = new IpdaemonSSLStatusEvent(this);
      e.connectionId = connectionID;
      e.message = message;
      try {listener.SSLStatus(e);} 
      catch (Throwable e2) {
        NtlmException e3=new NtlmException(e2,-1,"An unhandled error occurred in the SSLStatus event handler: " + e2.getMessage());
        IpdaemonErrorEvent e4 = new IpdaemonErrorEvent(this);
        e4.errorCode = e3.getCode();
        e4.description = e3.getMessage();
        listener.error(e4);
        core.reportError(e3);
      }
    }
  }

  //Event registration
  public synchronized void addIpdaemonEventListener(IpdaemonEventListener lis) throws TooManyListenersException {
    // Replaces any listener already set instead of adding a second one; no
    // TooManyListenersException is thrown here.
    eventListener = lis;
  }

  public synchronized void removeIpdaemonEventListener(IpdaemonEventListener lis) {
    // Clears the listener whatever argument is passed.
    eventListener = null;
  }

}
