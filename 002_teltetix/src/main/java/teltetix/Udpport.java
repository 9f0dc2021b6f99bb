package teltetix;

import ObleZa.ByteUtils;
import ObleZa.Engine;
import ObleZa.IpBean;
import ObleZa.LicenseBase;
import ObleZa.NtlmException;
import ObleZa.RuntimeLicense;

import java.beans.Beans;
import java.io.Serializable;
import java.util.TooManyListenersException;

/**
The User Datagram Protocol control provides a simple interface to UDP. It provides
a way to send UDP datagrams and receive datagrams from other senders.
<p>
Fields
<ul>
<li> AcceptData: Whether data can be received using DataIn event(s).
<li> Active: Whether the port is active.
<li> DataToSend: Data to be sent using the send method.
<li> DontRoute: Whether data can be routed.
<li> LocalHost: The local host name or address (optional).
<li> LocalPort: The local port number.
<li> RemoteHost: The remote host name or address.
<li> RemotePort: The remote port number.
<li> TimeToLive: The TTL for datagrams.
</ul>
<p>
Events
<ul>
<li> DataIn: Fired when UDP data arrives.
<li> Error: Fired when information is available about errors during data delivery.
<li> ReadyToSend: Fired when the port is ready to accept data.
</ul>
 */
public class Udpport implements IpBean, Serializable {
  /**
   * This field is not read or written anywhere in this class.
   */
  private transient String transientText = null;
  private Engine engine = null;
  private Object lock = null;

  /**
   * Only one listener is held. Because the field is transient, a deserialized bean starts with no
   * listener, and events are dropped until one is added.
   */
  private transient UdpportEventListener eventListener =
      null;

  /**
   * Always returns the shared About text. The setter ignores its argument, so the value can never
   * be changed.
   */
  public String getAbout() { return AboutPropertyEditor.getAboutText(); }
  public void  setAbout(String text) { }

  /**
   * Null or empty means no license has been given yet. getRuntimeLicense then tries the machine
   * key on first use.
   */
  private String runtimeLicense = null;
  public Udpport() {
    this(null);
  }

  /**
   * The engine shares this lock object, so the lock must exist before the engine is built.
   */
  public Udpport(String runtimeLicense) {
    this.runtimeLicense = runtimeLicense;
    try{
      // Initialize the component
      lock = new Object();
      engine = new Engine(this, lock);

      // Set the default property values.
      engine.settingDefaults = true;
      // GUI availability is passed on only when the engine has a setting for it.
      if(engine.hasGuiSetting()) {
        engine.setGuiAvailable(Beans.isGuiAvailable());
      }
      // These defaults go through the normal setters while settingDefaults is true.
      engine.setLocalPort(0);
      engine.setRemoteHost("");
      engine.setRemotePort(0);
      engine.setTimeToLive(0);
    }
    catch(NtlmException ex){
      // Only a failure inside the Engine constructor escapes. A failure while setting a default is
      // dropped, so the bean is still created with an engine.
      if (engine == null)
        throw ex;
    }
   // The engine is non-null here, because a null engine rethrew above.
   engine.settingDefaults = false;
  }

  /**
  * Gets a Boolean indicating whether data can be received using &lt;DataIn&gt; events.
  */
  public boolean isAcceptData() {
    return engine.isAcceptData();
  }

  /* Sets a Boolean indicating whether data can be received using &lt;DataIn&gt; events.
  */
  public void setAcceptData(boolean acceptData) 
		throws TelteTixException {
    try {
      // Every setter follows this pattern: an NtlmException from the engine is rethrown as
      // TelteTixException, which is the only checked type the public methods declare.
      engine.setAcceptData(acceptData);
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
  * Gets a Boolean indicating whether the port is active.
  */
  public boolean isActive() {
    return engine.isActive();
  }

  /* Sets a Boolean indicating whether the port is active.
  */
  public void setActive(boolean active) 
		throws TelteTixException {
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(13, Udpport.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      engine.setActive(active);
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /* Sets data to be sent.
  * <p>
  * Use this property to set the UDP data to be sent.
  */
  public void setDataToSend(byte[] dataToSend) 
		throws TelteTixException {
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(13, Udpport.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      // The array is cloned, so later changes by the caller do not alter the queued data. Null is
      // passed through unchanged.
      engine.setDataToSend((dataToSend != null) ? (byte [])dataToSend.clone() : null);
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
  * Gets a Boolean indicating whether data can be routed.
  * <p>
  * If DontRoute is true, the operating system will not route the data it sends.
  */
  public boolean isDontRoute() {
    return engine.isDontRoute();
  }

  /* Sets a Boolean indicating whether data can be routed.
  * <p>
  * If DontRoute is true, the operating system will not route the data it sends.
  */
  public void setDontRoute(boolean dontRoute) 
		throws TelteTixException {
    try {
      engine.setDontRoute(dontRoute);
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
  * Gets the local host name or address (optional).
  * <p>
  * Set this property to the host name or IP address of the network interface you want
  * to be bound (associated) with the component.
  */
  public String getLocalHost() {
    return engine.getLocalHost();
  }

  /* Sets the local host name or address (optional).
  * <p>
  * Set this property to the host name or IP address of the network interface you want
  * to be bound (associated) with the component.
  */
  public void setLocalHost(String localHost) 
		throws TelteTixException {
    try {
      engine.setLocalHost(localHost);
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
  * Gets the local port number.
  * <p>
  * This is the port number that will be used as the local port to send and receive data
  * over the UDP port.
  */
  public int getLocalPort() {
    return engine.getLocalPort();
  }

  /* Sets the local port number.
  * <p>
  * This is the port number that will be used as the local port to send and receive data
  * over the UDP port.
  */
  public void setLocalPort(int localPort) 
		throws TelteTixException {
    try {
      engine.setLocalPort(localPort);
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
  * Gets the remote host address.
  */
  public String getRemoteHost() {
    return engine.getRemoteHost();
  }

  /* Sets the remote host address.
  */
  public void setRemoteHost(String remoteHost) 
		throws TelteTixException {
    try {
      engine.setRemoteHost(remoteHost);
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
  * Gets the remote host port.
  */
  public int getRemotePort() {
    return engine.getRemotePort();
  }

  /* Sets the remote host port.
  */
  public void setRemotePort(int remotePort) 
		throws TelteTixException {
    try {
      engine.setRemotePort(remotePort);
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
  * Gets hops (i.e. time to live ).
  * <p>
  * This property determines the number of router hops that a datagram can travel before
  * being discarded.
  */
  public int getTimeToLive() {
    return engine.getTimeToLive();
  }

  /* Sets hops (i.e. time to live ).
  * <p>
  * This property determines the number of router hops that a datagram can travel before
  * being discarded.
  */
  public void setTimeToLive(int timeToLive) 
		throws TelteTixException {
    try {
      engine.setTimeToLive(timeToLive);
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
    * Sets the data to be sent.
    */
  public void setDataToSend(byte[] dataToSend, int offset, int length) 
		throws TelteTixException {
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(13, Udpport.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      // Unlike the single-array form, no clone is taken here. The engine receives whatever
      // ByteUtils.copyOf returns for offset and length.
      engine.setDataToSend(ByteUtils.copyOf(dataToSend, offset, length));
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
   * Convenience Method for accepting a String.
   */
  public void setDataToSend(String dataToSend) 
		throws TelteTixException {
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(13, Udpport.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      // The string is turned into bytes now, using the engine's current encoding. Changing the
      // encoding later does not affect data that is already set.
      engine.setDataToSend(ByteUtils.toBytes(dataToSend, engine.getEncoding()));
      return;
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
   * The machine key lookup result is stored in the field, so a key that is found once is reused.
   * Lookup failures are ignored.
   */
  public String getRuntimeLicense() {
    if(runtimeLicense == null || runtimeLicense.length() == 0) {
      int[] keyResult = new int[1];
      try {
        runtimeLicense=RuntimeLicense.checkMachineKey(13, Udpport.class, keyResult);
      }
      catch(Exception e) {}
    }
    // Never returns null. An unresolved license is returned as "".
    return (runtimeLicense != null) ? runtimeLicense : "";
  }

  /**
   * Null and empty values are ignored and keep the current license. "-" is first stored and then
   * cleared to null, which makes the next getRuntimeLicense look up the machine key again.
   */
  public void setRuntimeLicense(String value) {
    if(value != null && value.length() > 0) {
      runtimeLicense=value;
    }
    if("-".equals(value)) {
      runtimeLicense=null;
    }
  }

  /**
   * This flag is set only after checkRuntimeKey returns normally, so a failed check is repeated on
   * every gated call.
   */
  private boolean runtimeKeyChecked=false;
  /**
   * Gets a config setting value. 
   * <p>
   * Returns a string.  
   */
  public String config(String propID) 
		throws TelteTixException {
    try {
      // NodeID and LicenseInfo are matched case-insensitively and are answered without the runtime
      // key check.
      if("NodeID".equalsIgnoreCase(propID)) return LicenseBase.LIC_GETNODEID();
      if("LicenseInfo".equalsIgnoreCase(propID)) return RuntimeLicense.getLicenseInfo(13, Udpport.class, runtimeLicense, "");
      // Every other config request, like doEvents, reset and send, runs the runtime key check once
      // per instance before reaching the engine.
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(13, Udpport.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      return engine.config(propID);
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

/**
 * Processes events from the internal message queue. 
 */
  public void doEvents()
		throws TelteTixException {
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(13, Udpport.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      engine.doEvents();
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  public void reset()
		throws TelteTixException {
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(13, Udpport.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      engine.reset();
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

 /**
  * Sends a UDP datagram to the remote host.
  * <p>
  * @param data byte array to be sent.
  */
  public void send(byte[] data)
		throws TelteTixException {
    try {
      if(!runtimeKeyChecked) {
        RuntimeLicense.checkRuntimeKey(13, Udpport.class, runtimeLicense);
        runtimeKeyChecked=true;
      }
      // The array is passed as given, without the clone that setDataToSend(byte[]) makes.
      engine.send(data);
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }

  /**
   * Does nothing when engine is null.
   */
  public void dispose()
    throws TelteTixException {
    try{
      if (engine!=null)
        engine.dispose();
    }
    catch(NtlmException ex){
      throw new TelteTixException(ex);
    }
  }
  /**
   * super.finalize runs even when dispose throws.
   */
  protected void finalize() throws Throwable {
    try { dispose(); }
    finally { super.finalize(); }
  }
  


  /* --------------------------------------------------------------------------------
    fireEvents
  */

  // dataIn
  public void fireDataIn(byte[] datagram, String sourceAddress,
		int sourcePort) {
    // With no listener registered, the event is dropped silently.
    UdpportEventListener listener = eventListener;
    if (listener != null) {
      UdpportDataInEvent event =
          new UdpportDataInEvent(this);

      event.datagram= datagram;
      event.sourceAddress= sourceAddress;
      event.sourcePort= sourcePort;

      // Any Throwable from the handler is reported both to the listener's error handler and to
      // engine.reportError. If error() itself throws, that exception leaves this method and
      // reportError is not reached.
      try { listener.dataIn(event); }
      catch (Throwable e){
        NtlmException e1 = new NtlmException(e, -1, "An unhandled error occurred in the " + "DataIn" + " event handler: " +e.getMessage()); 
        UdpportErrorEvent ee = new UdpportErrorEvent(this);
	ee.errorCode = e1.getCode();
	ee.description = e1.getMessage();
	listener.error(ee);
	engine.reportError(e1);
      }
    }
  }

  // error
  public void fireError(int errorCode, String description) {
    UdpportEventListener listener = eventListener;
    if (listener != null) {
      UdpportErrorEvent event =
          new UdpportErrorEvent(this);

      event.errorCode= errorCode;
      event.description= description;

      try { listener.error(event); }
      catch (Throwable e){
        // A failing error handler is not sent back through error(), which keeps it from calling
        // itself again. The failure goes only to the engine.
        NtlmException e1 = new NtlmException(e, -1, "An unhandled error occurred in the " + "Error" + " event handler: " +e.getMessage()); 
	engine.reportError(e1);
      }
    }
  }

  // readyToSend
  public void fireReadyToSend() {
    UdpportEventListener listener = eventListener;
    if (listener != null) {
      UdpportReadyToSendEvent event =
          new UdpportReadyToSendEvent(this);

      // Handler failures take the same route as in fireDataIn.
      try { listener.readyToSend(event); }
      catch (Throwable e){
        NtlmException e1 = new NtlmException(e, -1, "An unhandled error occurred in the " + "ReadyToSend" + " event handler: " +e.getMessage()); 
        UdpportErrorEvent ee = new UdpportErrorEvent(this);
	ee.errorCode = e1.getCode();
	ee.description = e1.getMessage();
	listener.error(ee);
	engine.reportError(e1);
      }
    }
  }


  /* --------------------------------------------------------------------------------
    listeners
  */

  public synchronized void addUdpportEventListener(UdpportEventListener l)
      throws TooManyListenersException {
    // Only a single listener is kept; a new one replaces the previous one.
    eventListener=l;
  }

  /**
   * This clears whichever listener is held, whether or not it equals l.
   */
  public synchronized void removeUdpportEventListener(UdpportEventListener l) {
    eventListener=null;
  }

}
