/*
 * Exposes an SnppCore engine as a JavaBean. Callers set properties such as server name, pager id
 * and message, then call connect, send and disconnect, and each call goes to the one core created
 * in the constructor. The core calls back through the EventSink fire methods, which build event
 * objects and hand them to the registered listener. A lock object is created here and handed to
 * the core. setCommand, setConnected, config and the engine methods pass a runtime license check
 * once per instance, while the other property setters do not.
 */
package teltetix;

import ObleZa.TlsChannelBindings;
import ObleZa.FirewallCore;
import ObleZa.SnppCore;
import ObleZa.NtlmException;
import ObleZa.EventSink;
import ObleZa.RuntimeLicense;
import ObleZa.LicenseBase;

import java.beans.Beans;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
 * Bean wrapper over SnppCore. Each property and method forwards to the engine and rethrows
 * NtlmException as TelteTixException. It holds at most one event listener.
 */
public class Snpp implements EventSink, Serializable {

  private transient String label = null;
  /**
   * These four are the values for SSLStartMode. The constructor starts every instance at sslNone.
   */
  public static final int sslAutomatic = 0;
  public static final int sslImplicit = 1;
  public static final int sslExplicit = 2;
  public static final int sslNone = 3;

  private SnppCore engine = null;
  /**
   * Created before the core and handed to its constructor together with this wrapper as the event
   * sink.
   */
  private Object lock = null;
  /**
   * Transient, so a deserialized instance has no listener until one is added again.
   */
  private transient SnppEventListener eventListener = null;
  /**
   * This key is passed to every license call below. getRuntimeLicense fills it from the machine
   * key when it is null or empty.
   */
  private String licenseKey = null;
  /**
   * Set only after a runtime key check returns normally, so a check that throws is repeated on the
   * next gated call. The field is not transient, so a serialized instance keeps its value.
   */
  private boolean runtimeKeyChecked = false;

  public String getAbout(){ return AboutPropertyEditor.getAboutText();}
  /**
   * An empty setter, so assignments to About are ignored and the text always comes from
   * AboutPropertyEditor.
   */
  public void setAbout(String about){}

  public Snpp() {
	  this(null);
  }

  /**
   * The core's initializing flag is raised while defaults are applied: empty caller id, message,
   * pager id and server name, sslNone, and a timeout of 60. An NtlmException from applying these
   * defaults is swallowed so construction still succeeds. Only a failure that leaves engine null,
   * meaning one from the SnppCore constructor itself, is rethrown.
   */
  public Snpp(String licenseKey) {
    this.licenseKey = licenseKey;
    try {
      lock = new Object();
      engine = new SnppCore(this, lock);
      engine.initializing = true;

      // The GUI flag from java.beans.Beans is copied into the core only when the core reports that
      // it checks for it.
      if (engine.checksGuiAvailability()) {
        engine.setGuiAvailable(Beans.isGuiAvailable());
      }

      engine.setCallerId("");
      engine.setMessage("");
      engine.setPagerId("");
      engine.setServerName("");
      engine.setSSLStartMode(sslNone);
      engine.setTimeout(60);
    } catch(NtlmException ntlm) {
      if (engine == null) {
        throw ntlm;
      }
    }
    // This line runs after the defaults whether or not one of them threw, so the core always
    // leaves initialization mode once construction succeeds.
    engine.initializing = false;
  }

  // Core Properties
  public String getCallerId()  {
    return engine.getCallerId();
  }

  public void setCallerId(String newCallerId)  throws TelteTixException {
    try {
      engine.setCallerId(newCallerId);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Unlike the other setters, command and connected pass the license check first. The check is
   * skipped once runtimeKeyChecked is true.
   */
  public void setCommand(String newCommand) throws TelteTixException {
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(32, Snpp.class, licenseKey);
        runtimeKeyChecked=true;
      }
      engine.setCommand(newCommand);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public boolean isConnected()  {
    return engine.isConnected();
  }

  public void setConnected(boolean newConnected)  throws TelteTixException {
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(32, Snpp.class, licenseKey);
        runtimeKeyChecked=true;
      }
      engine.setConnected(newConnected);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Each call wraps the core's FirewallCore in a new Firewall, so two calls return distinct
   * wrapper objects. A null core value yields null.
   */
  public Firewall getFirewall()  {
    final FirewallCore retval = engine.getFirewall();
    return retval != null ? new Firewall(retval) : null;
  }

  public void setFirewall(Firewall newFirewall)  throws TelteTixException {
    try {
      // A null Firewall is passed to the core as null rather than being unwrapped.
      engine.setFirewall(newFirewall != null ? newFirewall.getFirewallCore() : null);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public boolean isIdle()  {
    return engine.isIdle();
  }

  public String getLastReply()  {
    return engine.getLastReply();
  }

  public String getLocalHost()  {
    return engine.getLocalHost();
  }

  public void setLocalHost(String newLocalHost)  throws TelteTixException {
    try {
      engine.setLocalHost(newLocalHost);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getMessage()  {
    return engine.getMessage();
  }

  public void setMessage(String newMessage)  throws TelteTixException {
    try {
      engine.setMessage(newMessage);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getPagerId()  {
    return engine.getPagerId();
  }

  public void setPagerId(String newPagerId)  throws TelteTixException {
    try {
      engine.setPagerId(newPagerId);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public String getServerName()  {
    return engine.getServerName();
  }

  public void setServerName(String newServerName)  throws TelteTixException {
    try {
      engine.setServerName(newServerName);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getServerPort()  {
    return engine.getServerPort();
  }

  public void setServerPort(int newServerPort)  throws TelteTixException {
    try {
      engine.setServerPort(newServerPort);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Certificates are wrapped the same way as the firewall: a new Certificate around the core's
   * TlsChannelBindings on each call, or null.
   */
  public Certificate getSSLAcceptServerCert()  {
    final TlsChannelBindings retval = engine.getSSLAcceptServerCert();
    return retval != null ? new Certificate(retval) : null;
  }

  public void setSSLAcceptServerCert(Certificate newSSLAcceptServerCert)  throws TelteTixException {
    try {
      engine.setSSLAcceptServerCert(newSSLAcceptServerCert != null ? newSSLAcceptServerCert.getDelegate() : null);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public Certificate getSSLCert()  {
    final TlsChannelBindings retval = engine.getSSLCert();
    return retval != null ? new Certificate(retval) : null;
  }

  public void setSSLCert(Certificate newSSLCert)  throws TelteTixException {
    try {
      engine.setSSLCert(newSSLCert != null ? newSSLCert.getDelegate() : null);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public boolean isSSLEnabled()  {
    return engine.isSSLEnabled();
  }

  public void setSSLEnabled(boolean newSSLEnabled)  throws TelteTixException {
    try {
      engine.setSSLEnabled(newSSLEnabled);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public Certificate getSSLServerCert()  {
    final TlsChannelBindings retval = engine.getSSLServerCert();
    return retval != null ? new Certificate(retval) : null;
  }

  public int getSSLStartMode()  {
    return engine.getSSLStartMode();
  }

  public void setSSLStartMode(int newSSLStartMode)  throws TelteTixException {
    try {
      engine.setSSLStartMode(newSSLStartMode);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public int getTimeout()  {
    return engine.getTimeout();
  }

  public void setTimeout(int newTimeout)  throws TelteTixException {
    try {
      engine.setTimeout(newTimeout);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Returns the stored key when it is non-empty. Otherwise it asks RuntimeLicense for a machine
   * key, caches the result in licenseKey and returns it. Any exception from that lookup is
   * ignored, and a null result becomes the empty string, so this method never returns null.
   */
  public String getRuntimeLicense() {
	if (licenseKey != null && licenseKey.length() > 0) {
		return licenseKey;
	}
    try {
      licenseKey = RuntimeLicense.checkMachineKey(32, Snpp.class, new int[1]);
	} catch (Exception e) {}
    return licenseKey == null ? "" : licenseKey;
  }

  /**
   * null and the empty string are ignored and leave the key unchanged. "-" first passes the length
   * test and is stored, then the next check replaces it with null, so the next getRuntimeLicense
   * looks the machine key up again.
   */
  public void setRuntimeLicense(String lic) {
	if (lic != null && lic.length() > 0) {
		licenseKey = lic;
	}
    // "-" clears the stored license
    if ("-".equals(lic)) {
      licenseKey = null;
    }
  }

  // Engine Methods
  public String config(String configurationString)  throws TelteTixException {
    // NodeID and LicenseInfo, matched case-insensitively, are answered from the license classes
    // before the runtime key check runs, so they need no passed check. Any other string goes to
    // the core's config after the check.
    try {
      if ("NodeID".equalsIgnoreCase(configurationString))
        return LicenseBase.LIC_GETNODEID();
      if ("LicenseInfo".equalsIgnoreCase(configurationString))
        return RuntimeLicense.getLicenseInfo(32, Snpp.class, licenseKey, "");
      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(32, Snpp.class, licenseKey);
        runtimeKeyChecked = true;
      }
      return engine.config(configurationString);
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * connect, disconnect, doEvents, interrupt, reset and send all run the same once-per-instance
   * license check before calling the core. A failing check therefore stops the call before the
   * core is reached.
   */
  public void connect()  throws TelteTixException {
    try {
      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(32, Snpp.class, licenseKey);
        runtimeKeyChecked = true;
      }
      engine.connect();
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public void disconnect()  throws TelteTixException {
    try {
      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(32, Snpp.class, licenseKey);
        runtimeKeyChecked = true;
      }
      engine.disconnect();
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public void doEvents()  throws TelteTixException {
    try {
      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(32, Snpp.class, licenseKey);
        runtimeKeyChecked = true;
      }
      engine.doEvents();
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public void interrupt()  throws TelteTixException {
    try {
      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(32, Snpp.class, licenseKey);
        runtimeKeyChecked = true;
      }
      engine.interrupt();
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public void reset()  throws TelteTixException {
    try {
      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(32, Snpp.class, licenseKey);
        runtimeKeyChecked = true;
      }
      engine.reset();
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public void send()  throws TelteTixException {
    try {
      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(32, Snpp.class, licenseKey);
        runtimeKeyChecked = true;
      }
      engine.send();
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  public void dispose()  throws TelteTixException {
    try {
       // engine stays null when SnppCore's constructor threw, and finalize can still run on such
       // an instance, hence the guard.
       if (engine != null){
          engine.dispose();
       }
    } catch(NtlmException ex) {
      throw new TelteTixException(ex);
    }
  }

  /**
   * Calls dispose so that a wrapper dropped without an explicit dispose still disposes its core.
   * super.finalize runs even if dispose throws.
   */
  protected void finalize() throws Throwable {
    try {
      dispose();
    } finally {
      super.finalize();
    }
  }

  /**
   * Reads eventListener once into a local, so a concurrent removeSnppEventListener cannot null it
   * between the check and the call. A Throwable from the handler is wrapped in an NtlmException
   * built with -1 and a message naming the handler. It is then sent to the same listener's error
   * handler and to engine.reportError.
   */
  public void fireConnectionStatus(String connectionEvent, int statusCode, String description)
  {
    SnppEventListener listener = eventListener;
    if (listener != null) {
      final SnppConnectionStatusEvent e = new SnppConnectionStatusEvent(this);
      e.connectionEvent = connectionEvent;
      e.statusCode = statusCode;
      e.description = description;
      try{
          listener.connectionStatus(e);
      }catch(Throwable t){
          final NtlmException ex = new NtlmException(t, -1, "An unhandled error occurred in the ConnectionStatus event handler: " + t.getMessage());
          final SnppErrorEvent error = new SnppErrorEvent(this);
          error.errorCode = ex.getCode();
          error.description = ex.getMessage();
          listener.error(error);
          engine.reportError(ex);
      }
    }
  }

  /**
   * When the error handler itself throws, the wrapped exception goes only to engine.reportError,
   * not back through listener.error.
   */
  public void fireError(int errorCode, String description) {
    SnppEventListener listener = eventListener;
    if (listener != null) {
      final SnppErrorEvent e = new SnppErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try{
          listener.error(e);
      }catch(Throwable err){
          final NtlmException ex = new NtlmException(err, -1, "An unhandled error occurred in the Error event handler: " + err.getMessage());
          engine.reportError(ex);
      }
    }
  }

  /**
   * Uses the same dispatch and failure handling as fireConnectionStatus, carrying a direction and
   * a message.
   */
  public void firePITrail(int direction, String message) {
    SnppEventListener listener = eventListener;
    if (listener != null) {
      final SnppPITrailEvent e = new SnppPITrailEvent(this);
      e.direction = direction;
      e.message = message;
      try{
        listener.PITrail(e);
      }catch(Throwable t){
        final NtlmException ex = new NtlmException(t, -1, "An unhandled error occurred in the PITrail event handler: " + t.getMessage());
        final SnppErrorEvent error = new SnppErrorEvent(this);
        error.errorCode = ex.getCode();
        error.description = ex.getMessage();
        listener.error(error);
        engine.reportError(ex);
      }
    }
  }

  /**
   * accept is a one-element in/out array: its value seeds e.accept, and the handler's final choice
   * is copied back after the try, even when the handler threw. For example, with accept[0] false
   * and a handler that sets e.accept to true, accept[0] is true when control returns to the core.
   */
  public void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
    SnppEventListener listener = eventListener;
    if (listener != null) {
      final SnppSSLServerAuthenticationEvent e = new SnppSSLServerAuthenticationEvent(this);
      e.certEncoded = certEncoded;
      e.certSubject = certSubject;
      e.certIssuer = certIssuer;
      e.status = status;
      e.accept = accept[0];
      try{
          listener.SSLServerAuthentication(e);
      }catch(Throwable t){
          final NtlmException ex = new NtlmException(t, -1, "An unhandled error occurred in the SSLServerAuthentication event handler: " + t.getMessage());
          final SnppErrorEvent error = new SnppErrorEvent(this);
          error.errorCode = ex.getCode();
          error.description = ex.getMessage();
          listener.error(error);
          engine.reportError(ex);
      }
      accept[0] = e.accept;
    }
  }

  /**
   * Uses the same dispatch pattern, with the message as the only event field.
   */
  public void fireSSLStatus(String message) {
    SnppEventListener listener = eventListener;
    if (listener != null) {
      final SnppSSLStatusEvent e = new SnppSSLStatusEvent(this);
      e.message = message;
      try{
          listener.SSLStatus(e);
      }catch(Throwable t){
          final NtlmException ex = new NtlmException(t, -1, "An unhandled error occurred in the SSLStatus event handler: " + t.getMessage());
          final SnppErrorEvent error = new SnppErrorEvent(this);
          error.errorCode = ex.getCode();
          error.description = ex.getMessage();
          listener.error(error);
          engine.reportError(ex);
      }
    }
  }

  /**
   * Holds a single listener, so a second add replaces the first. TooManyListenersException is
   * declared but never thrown here.
   */
  public synchronized void addSnppEventListener(SnppEventListener listener)  throws TooManyListenersException
  {
    eventListener = listener;
  }

  /**
   * The argument is not compared. Any call clears the current listener, even when a different
   * listener was passed.
   */
  public synchronized void removeSnppEventListener(SnppEventListener listener)
  {
    eventListener = null;
  }

}
