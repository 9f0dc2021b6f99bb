/*
 * Wraps a RexecEngine behind a bean-style API for running commands on a remote host. The property
 * accessors forward to the engine, and the NtlmException failures of setters and actions are
 * rewrapped as TelteTixException. Before the first call to an action method, to config for most
 * strings, or to setCommand, setConnected or setStdin, the runtime license key is checked once and
 * the success cached. The engine calls back through the RexecEventSink fire methods, which build
 * an event object for the single registered listener and send a listener's own failure to the
 * engine and, outside fireError, to the listener's error handler.
 */
package teltetix;

import ObleZa.FirewallCore;
import ObleZa.RexecEngine;
import ObleZa.ByteUtils;
import ObleZa.NtlmException;
import ObleZa.RexecEventSink;
import ObleZa.RuntimeLicense;
import ObleZa.LicenseBase;

import java.io.Serializable;
import java.util.TooManyListenersException;

/**
   Executes remote commands through the REXEC service.
*/
public class Rexec implements RexecEventSink, Serializable {

  /* Registered runtime license key to use */
  private String runtimeLicense;
  /**
   * Set only after checkRuntimeKey returns without throwing, so later gated calls skip the check;
   * if the check throws, the flag stays false and the next gated call checks again.
   */
  private boolean runtimeKeyChecked;

  private transient String text = null;
  /**
   * The single listener that events go to; being transient, a deserialized instance starts with no
   * listener.
   */
  private transient RexecEventListener eventListener = null;
  /**
   * Does the protocol work; created in the constructor and called by the accessors, actions and
   * event fallbacks below.
   */
  private RexecEngine engine = null;
  /**
   * Object handed to the engine at construction; nothing in this class synchronizes on it
   * directly.
   */
  private Object lock = null;

  public  String getAbout(){
    return AboutPropertyEditor.getAboutText();
  }
  /**
   * Accepts and discards any value, so About behaves as read-only while still having the setter a
   * bean property needs.
   */
  public void setAbout(String s) { }

  /**
   * Same as Rexec(null): no runtime license is stored until one is set or looked up.
   */
  public  Rexec() {

    this(null);
  }

  public  Rexec(String runtimeLicense) {

    this.runtimeLicense = runtimeLicense;
    try {
      lock = new Object();
      engine = new RexecEngine(this, lock);

      // flag stays set while the defaults below are applied
      engine.initializing = true; 

      // The engine is told whether a GUI is available, taken from
      // java.beans.Beans.isGuiAvailable(), only when it reports that it checks for this.
      if (engine.checksGuiAvailability()) {

        engine.setGuiAvailable(java.beans.Beans.isGuiAvailable());
      }
      // Defaults: empty remote host, password and user, and a timeout of 60.
      engine.setRemoteHost("");
       engine.setRemotePassword("");
       engine.setRemoteUser("");
       engine.setTimeout(60);
    } catch (NtlmException e) {

      // Once the engine exists, a failure while applying defaults is swallowed and the object is
      // still built; only a failure while creating the engine propagates.
      if (engine == null) throw e;
    }

    // Reached both normally and after a swallowed failure, so the engine never stays in
    // initializing mode once construction returns.
    engine.initializing = false; 
  }

  public int getBytesSent(){
    return engine.getBytesSent();
  }
  public String getCommand(){
    return engine.getCommand();
  }
  public void setCommand(String command) throws TelteTixException{
    try {
      // The first gated call runs the key check; if it throws, the NtlmException surfaces as a
      // TelteTixException and the command is not set.
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      engine.setCommand(command);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public boolean isConnected(){
    return engine.isConnected();
  }
  public void setConnected(boolean connected) throws TelteTixException{
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      engine.setConnected(connected);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public boolean isEOF(){
    return engine.isEOF();
  }
  public byte[] getEOL(){
    return engine.getEOL();
  }
  public void setEOL(byte[] eOL) throws TelteTixException{
    try {
      // Stores a copy of the caller's array, so changing that array afterwards does not alter the
      // engine's EOL; null is passed through unchanged.
      engine.setEOL(eOL != null ? eOL.clone() : null);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public byte[] getErrEOL(){
    return engine.getErrEOL();
  }
  public void setErrEOL(byte[] errEOL) throws TelteTixException{
    try {
      engine.setErrEOL(errEOL != null ? errEOL.clone() : null);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public String getErrorMessage(){
    return engine.getErrorMessage();
  }
  /**
   * Builds a new Firewall around the engine's core on each call, so two calls never return the
   * same Firewall object; a null core gives null.
   */
  public Firewall getFirewall(){
    FirewallCore firewallCore=engine.getFirewall();
    return firewallCore!=null?new Firewall(firewallCore):null;
  }
  /**
   * Unwraps the bean to the FirewallCore the engine stores; null is passed straight through.
   */
  public void setFirewall(Firewall firewall) throws TelteTixException{
    try {
      engine.setFirewall(firewall!=null?firewall.getFirewallCore():null);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public String getLocalHost(){
    return engine.getLocalHost();
  }
  public void setLocalHost(String localHost) throws TelteTixException{
    try {
      engine.setLocalHost(localHost);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public int getLocalPort(){
    return engine.getLocalPort();
  }
  public void setLocalPort(int localPort) throws TelteTixException{
    try {
      engine.setLocalPort(localPort);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public String getRemoteHost(){
    return engine.getRemoteHost();
  }
  public void setRemoteHost(String remoteHost) throws TelteTixException{
    try {
      engine.setRemoteHost(remoteHost);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public String getRemotePassword(){
    return engine.getRemotePassword();
  }
  public void setRemotePassword(String remotePassword) throws TelteTixException{
    try {
      engine.setRemotePassword(remotePassword);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public int getRemotePort(){
    return engine.getRemotePort();
  }
  public void setRemotePort(int remotePort) throws TelteTixException{
    try {
      engine.setRemotePort(remotePort);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public String getRemoteUser(){
    return engine.getRemoteUser();
  }
  public void setRemoteUser(String remoteUser) throws TelteTixException{
    try {
      engine.setRemoteUser(remoteUser);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public byte[] getStderr(){
    return engine.getStderr();
  }
  public void setStdin(byte[] stdin) throws TelteTixException{
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      // Copied like EOL, but unlike EOL, setting stdin is gated by the runtime key check.
      engine.setStdin(stdin != null ? (byte[]) stdin.clone() : null);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public byte[] getStdout(){
    return engine.getStdout();
  }
  public int getTimeout(){
    return engine.getTimeout();
  }
  public void setTimeout(int timeout) throws TelteTixException{
    try {
      engine.setTimeout(timeout);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Gives ByteUtils.slice the array with offset and length and hands its result to the engine.
   */
  public void setEOL(byte[] value, int offset, int length) throws TelteTixException{
    try {
      engine.setEOL(ByteUtils.slice(value, offset, length));
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  /**
   * Encodes the string with the charset the engine reports at the time of the call; for example, a
   * CR LF string becomes two bytes under any ASCII-compatible charset.
   */
  public void setEOL(String value) throws TelteTixException {
    try {
      engine.setEOL(ByteUtils.toBytes(value, engine.getCharset()));
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public void setErrEOL(byte[] value, int offset, int length) throws TelteTixException{
    try {
      engine.setErrEOL(ByteUtils.slice(value, offset, length));
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public void setErrEOL(String value) throws TelteTixException {
    try {
      engine.setErrEOL(ByteUtils.toBytes(value, engine.getCharset()));
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public void setStdin(byte[] value, int offset, int length) throws TelteTixException{
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      engine.setStdin(ByteUtils.slice(value, offset, length));
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  public void setStdin(String value) throws TelteTixException {
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      engine.setStdin(ByteUtils.toBytes(value, engine.getCharset()));
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Returns the stored key when non-empty; otherwise asks for the machine key, caches any result
   * in runtimeLicense for later calls, and returns an empty string if none is found. Any exception
   * from the lookup is dropped, so this getter never throws.
   */
  public String getRuntimeLicense() {

    if (runtimeLicense != null && runtimeLicense.length() > 0) {
      return runtimeLicense;
    }
    
    try {
      runtimeLicense = RuntimeLicense.checkMachineKey(22, Rexec.class, new int[1]);
    }
    catch (Exception e) {
    }
    return runtimeLicense == null ? "" : runtimeLicense;
  }
  
  /**
   * Null and empty input leave the stored key as it is; "-" first replaces the key and is then
   * cleared to null. Example: setting "abc" stores abc, then "" keeps abc, then "-" leaves null.
   */
  public void setRuntimeLicense(String value) {
    
    if (value != null && value.length() > 0) {
      runtimeLicense = value;
    }
    if ("-".equals(value)) runtimeLicense = null;
  }
  
  public String config(String configurationString)  throws TelteTixException{
    try {
      // NodeID and LicenseInfo, matched case-insensitively, are answered without the runtime key
      // check; any other string reaches the engine only after the check.
      if ("NodeID".equalsIgnoreCase(configurationString)) return LicenseBase.LIC_GETNODEID();
      else if ("LicenseInfo".equalsIgnoreCase(configurationString))
        return RuntimeLicense.getLicenseInfo(22, Rexec.class, runtimeLicense, "");

      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked = true;
      }

      return engine.config(configurationString);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Like the other action methods below, runs the one-time key check before forwarding to the
   * engine and rewraps an NtlmException as a TelteTixException.
   */
  public void disconnect()  throws TelteTixException{
    try {

      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked = true;
      }
      engine.disconnect();
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void doEvents()  throws TelteTixException{
    try {

      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked = true;
      }
      engine.doEvents();
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void execute(String commandString)  throws TelteTixException{
    try {

      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked = true;
      }
      engine.execute(commandString);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void interrupt()  throws TelteTixException{
    try {

      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked = true;
      }
      engine.interrupt();
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void reset()  throws TelteTixException{
    try {

      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked = true;
      }
      engine.reset();
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void send(byte[] data)  throws TelteTixException{
    try {

      if (!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(22, Rexec.class, runtimeLicense);
        runtimeKeyChecked = true;
      }
      engine.send(data);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }
  
  /**
   * engine can be null here when finalize runs on an instance whose constructor threw before the
   * engine was built.
   */
  public void dispose() throws TelteTixException {
    
    try {
      
      if (engine != null) {
        engine.dispose();
      }
    }
    catch (NtlmException e) {
      
      throw new TelteTixException(e);
    }
  }
  
  protected void finalize() throws Throwable {
    // The finally block makes super.finalize run even if dispose throws.
    try { dispose(); } finally { super.finalize(); }
  }

  public  void fireConnected(int statusCode, String description)
  {
    // Reads the listener field once, so a concurrent removal cannot turn it null between the check
    // and the call.
    RexecEventListener listener = eventListener;
    if (listener != null) {
      RexecConnectedEvent e = new RexecConnectedEvent(this);
      e.statusCode = statusCode;
      e.description = description;
      try {
        listener.connected(e);
      } catch (Throwable t) {
        // A failing handler is wrapped in an NtlmException built with code -1 and the handler's
        // message, then given both to the listener's error handler and to the engine.
        NtlmException ex = new NtlmException(t, -1, "An unhandled error occurred in the Connected event handler: " + t.getMessage());
        RexecErrorEvent errEv = new RexecErrorEvent(this);
        errEv.errorCode = ex.getErrorCode();
        errEv.description = ex.getMessage();
        listener.error(errEv);
        engine.reportException(ex);
      }
    }
  }
  public  void fireConnectionStatus(String connectionEvent, int statusCode, String description)
  {
    RexecEventListener listener = eventListener;
    if (listener != null) {
      RexecConnectionStatusEvent e = new RexecConnectionStatusEvent(this);
      e.connectionEvent = connectionEvent;
      e.statusCode = statusCode;
      e.description = description;
      try {
        listener.connectionStatus(e);
      } catch (Throwable t) {
        NtlmException ex = new NtlmException(t, -1, "An unhandled error occurred in the ConnectionStatus event handler: " + t.getMessage());
        RexecErrorEvent errEv = new RexecErrorEvent(this);
        errEv.errorCode = ex.getErrorCode();
        errEv.description = ex.getMessage();
        listener.error(errEv);
        engine.reportException(ex);
      }
    }
  }
  public  void fireDisconnected(int statusCode, String description)
  {
    RexecEventListener listener = eventListener;
    if (listener != null) {
      RexecDisconnectedEvent e = new RexecDisconnectedEvent(this);
      e.statusCode = statusCode;
      e.description = description;
      try {
        listener.disconnected(e);
      } catch (Throwable t) {
        NtlmException ex = new NtlmException(t, -1, "An unhandled error occurred in the Disconnected event handler: " + t.getMessage());
        RexecErrorEvent errEv = new RexecErrorEvent(this);
        errEv.errorCode = ex.getErrorCode();
        errEv.description = ex.getMessage();
        listener.error(errEv);
        engine.reportException(ex);
      }
    }
  }
  public  void fireError(int errorCode, String description)
  {
    RexecEventListener listener = eventListener;
    if (listener != null) {
      RexecErrorEvent e = new RexecErrorEvent(this);
      e.errorCode = errorCode;
      e.description = description;
      try {
        listener.error(e);
      } catch (Throwable t) {
        // Unlike the other fire methods, a failing error handler is not called again with its own
        // failure; the exception goes only to the engine.
        NtlmException ex = new NtlmException(t, -1, "An unhandled error occurred in the Error event handler: " + t.getMessage());
        engine.reportException(ex);
      }
    }
  }
  public  void fireStderr(byte[] text, boolean EOL)
  {
    RexecEventListener listener = eventListener;
    if (listener != null) {
      RexecStderrEvent e = new RexecStderrEvent(this);
      // The engine's byte array is placed in the event without copying.
      e.text = text;
      e.EOL = EOL;
      try {
        listener.stderr(e);
      } catch (Throwable t) {
        NtlmException ex = new NtlmException(t, -1, "An unhandled error occurred in the Stderr event handler: " + t.getMessage());
        RexecErrorEvent errEv = new RexecErrorEvent(this);
        errEv.errorCode = ex.getErrorCode();
        errEv.description = ex.getMessage();
        listener.error(errEv);
        engine.reportException(ex);
      }
    }
  }
  public  void fireStdout(byte[] text, boolean EOL)
  {
    RexecEventListener listener = eventListener;
    if (listener != null) {
      RexecStdoutEvent e = new RexecStdoutEvent(this);
      e.text = text;
      e.EOL = EOL;
      try {
        listener.stdout(e);
      } catch (Throwable t) {
        NtlmException ex = new NtlmException(t, -1, "An unhandled error occurred in the Stdout event handler: " + t.getMessage());
        RexecErrorEvent errEv = new RexecErrorEvent(this);
        errEv.errorCode = ex.getErrorCode();
        errEv.description = ex.getMessage();
        listener.error(errEv);
        engine.reportException(ex);
      }
    }
  }
  public synchronized void addRexecEventListener(RexecEventListener l)
  throws TooManyListenersException {
    // Only one listener is kept: registering replaces any previous one.
    eventListener = l;
  }
  public synchronized void removeRexecEventListener(RexecEventListener l) {
    eventListener = null;
  }
}
