/*
 * Wraps an ObleZa.TftpCore engine as a bean. The constructor creates the engine, passing this
 * object as the event sink together with a private lock, and seeds default settings; every
 * property getter and setter then forwards to the engine. The action methods (config, doEvents,
 * getFile, putFile, interrupt, reset and the two stream setters) first run a runtime license check
 * once per instance before delegating. The engine's callbacks arrive through the fire methods,
 * which deliver events to the single registered listener. dispose, also called from finalize,
 * hands disposal to the engine.
 */
package teltetix;

import java.beans.Beans;

/*
  Tftp Class Definition
*/
public class Tftp implements ObleZa.EventSink, java.io.Serializable {
  private transient String label = null;
  /**
   * Every getter and setter dereferences the engine without a null check, so they rely on the
   * constructor having created it.
   */
  private ObleZa.TftpCore engine = null;
  /**
   * The lock is created once in the constructor and handed to the engine; nothing in this class
   * synchronizes on it.
   */
  private Object lock = null;

  /*
    Event Delegation Fields
  */

  private transient TftpEventListener eventListener = null;

  /**
   * Holds the key passed to the constructor or to setRuntimeLicense. A null or empty value makes
   * getRuntimeLicense try to obtain a key from checkMachineKey.
   */
  private String runtimeLicense = null;
  /**
   * Set to true only after checkRuntimeKey returns normally. The check therefore runs on the first
   * action call, and runs again on the next call if it threw NtlmException.
   */
  private boolean runtimeChecked = false;

  /*
    Non-Visual Method And Property Definitions
  */
  public String getAbout() {
    return AboutPropertyEditor.getAboutText();
  }

  /**
   * Writes are ignored; the About property is only displayed, through its editor.
   */
  public void setAbout(String s) {
  }

  public Tftp() {
    // Delegates with a null key, so runtimeLicense starts out null.
    this(null);
  }

  public Tftp(String key) {
    this.runtimeLicense = key;
    try {
    lock = new Object();
    engine = new ObleZa.TftpCore(this, lock);
      // initializing stays true while the default setters below run. It is lowered after the try,
      // even if one of those setters threw a NtlmException that was swallowed.
      engine.initializing = true;
    // The GUI flag from Beans.isGuiAvailable is passed only when the engine reports that it needs
    // it.
    if (engine.needsGuiFlag()) {
        engine.setGuiAvailable(Beans.isGuiAvailable());
    }
    // The defaults are an empty local file, remote file and server, 3 maximum retransmits, a
    // retransmit timeout of 5 and a timeout of 60.
    engine.setLocalFile("");
    engine.setMaxRetransmits(3);
    engine.setRemoteFile("");
    engine.setRetransmitTimeout(5);
    engine.setTFTPServer("");
    engine.setTimeout(60);
    } catch (ObleZa.NtlmException e) {
      // only rethrow when the engine could not be created
      if (engine == null) throw e;
    }
    // This line is reached only when the engine exists, because a failed construction rethrew
    // above. A failure in one default setter skips the defaults after it, leaving the engine
    // partly configured.
    engine.initializing = false;
  }

  public boolean isIdle() {
    return engine.isIdle();
  }

  public String getLocalFile() {
    return engine.getLocalFile();
  }

  public void setLocalFile(String s) throws TelteTixException {
    // Engine failures reach callers only as TelteTixException, here and in every other setter and
    // method.
    try {
      engine.setLocalFile(s);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getLocalHost() {
    return engine.getLocalHost();
  }

  public void setLocalHost(String s) throws TelteTixException {
    try {
      engine.setLocalHost(s);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public int getMaxRetransmits() {
    return engine.getMaxRetransmits();
  }

  public void setMaxRetransmits(int i) throws TelteTixException {
    try {
      engine.setMaxRetransmits(i);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getRemoteFile() {
    return engine.getRemoteFile();
  }

  public void setRemoteFile(String s) throws TelteTixException {
    try {
      engine.setRemoteFile(s);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public int getRetransmitTimeout() {
    return engine.getRetransmitTimeout();
  }

  public void setRetransmitTimeout(int i) throws TelteTixException {
    try {
      engine.setRetransmitTimeout(i);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public int getTFTPPort() {
    return engine.getTFTPPort();
  }

  public void setTFTPPort(int i) throws TelteTixException {
    try {
      engine.setTFTPPort(i);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public String getTFTPServer() {
    return engine.getTFTPServer();
  }

  public void setTFTPServer(String s) throws TelteTixException {
    try {
      engine.setTFTPServer(s);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public int getTimeout() {
    return engine.getTimeout();
  }

  public void setTimeout(int i) throws TelteTixException {
    try {
      engine.setTimeout(i);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /*
    Runtime License Methods
  */

  public String getRuntimeLicense() {
    // An empty key is treated like null, so while no key has been found, each call asks
    // checkMachineKey again.
    if (runtimeLicense == null || runtimeLicense.length() <= 0) {
      try {
        // The one-element array is not read afterwards. Any exception leaves the field unchanged.
        runtimeLicense = ObleZa.RuntimeLicense.checkMachineKey(46, teltetix.Tftp.class, new int[1]);
      } catch (Exception e) {}
    }
    // The result is never null; when no key is found, the empty string is returned.
    return runtimeLicense == null ? "" : runtimeLicense;
  }

  public void setRuntimeLicense(String key) {
    // A null or empty argument is ignored, and any current key stays in place.
    if (key != null && key.length() > 0) {
      runtimeLicense = key;
    }
    // The dash is first stored by the check above and then replaced with null. For example,
    // setRuntimeLicense("-") followed by getRuntimeLicense() makes the getter consult
    // checkMachineKey again.
    if ("-".equals(key)) {
      // special case to clear the property;
      runtimeLicense = null;
    }
  }

  /*
    Non-Visual Methods
  */
  public String config(String configurationString) throws TelteTixException {
    try {
      // NodeID and LicenseInfo are matched ignoring case and answered before the runtime check, so
      // they respond even when no check has run or the check would fail.
      if ("NodeID".equalsIgnoreCase(configurationString)) {
        return ObleZa.LicenseBase.LIC_GETNODEID();
      }
      if ("LicenseInfo".equalsIgnoreCase(configurationString)) {
        return ObleZa.RuntimeLicense.getLicenseInfo(46, teltetix.Tftp.class, runtimeLicense, "");
      }
      // Any other configuration string must pass the one-time runtime check before the engine sees
      // it.
      if (!runtimeChecked) {
        ObleZa.RuntimeLicense.checkRuntimeKey(46, teltetix.Tftp.class, runtimeLicense);
        runtimeChecked = true;
      }
    return engine.config(configurationString);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void doEvents() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        ObleZa.RuntimeLicense.checkRuntimeKey(46, teltetix.Tftp.class, runtimeLicense);
        runtimeChecked = true;
      }
    engine.doEvents();
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void getFile() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        ObleZa.RuntimeLicense.checkRuntimeKey(46, teltetix.Tftp.class, runtimeLicense);
        runtimeChecked = true;
      }
    engine.getFile();
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void interrupt() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        ObleZa.RuntimeLicense.checkRuntimeKey(46, teltetix.Tftp.class, runtimeLicense);
        runtimeChecked = true;
      }
    engine.interrupt();
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void putFile() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        ObleZa.RuntimeLicense.checkRuntimeKey(46, teltetix.Tftp.class, runtimeLicense);
        runtimeChecked = true;
      }
    engine.putFile();
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void reset() throws TelteTixException {
    try {
      if (!runtimeChecked) {
        ObleZa.RuntimeLicense.checkRuntimeKey(46, teltetix.Tftp.class, runtimeLicense);
        runtimeChecked = true;
      }
    engine.reset();
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void setDownloadStream(java.io.OutputStream os) throws TelteTixException {
    try {
      // Setting a stream counts as an action too, so it can be what triggers the runtime check.
      if (!runtimeChecked) {
        ObleZa.RuntimeLicense.checkRuntimeKey(46, teltetix.Tftp.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.setDownloadStream(os);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  public void setUploadStream(java.io.InputStream is) throws TelteTixException {
    try {
      if (!runtimeChecked) {
        ObleZa.RuntimeLicense.checkRuntimeKey(46, teltetix.Tftp.class, runtimeLicense);
        runtimeChecked = true;
      }
      engine.setUploadStream(is);
    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /*
    Dispose method
  */
  public void dispose() throws TelteTixException {
    try {
      // This null check covers a constructor that threw before the engine existed, since finalize
      // can still run on such a partly built object.
      if (engine != null) {
        engine.dispose();
      }

    } catch (ObleZa.NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /*
    Dispose method invoker on finalize
  */
  @Override
  protected void finalize() throws Throwable {
    try {
    	// Runs at garbage collection; super.finalize still runs even if dispose throws
    	// TelteTixException.
    	dispose();
    } finally {
    	super.finalize();
    }
  }

  /**
 *  Fires the EndTransfer event.
 */
  public void fireEndTransfer(int direction) {
    // Reading the field once means a concurrent removeTftpEventListener cannot null it between the
    // check and the calls below.
    TftpEventListener listener = eventListener;
    if (listener != null) {
      TftpEndTransferEvent event = new TftpEndTransferEvent(this);
      event.direction = direction;
      try {
        listener.endTransfer(event);
      } catch (Throwable ex) {
        // Exceptions thrown by the handler do not propagate to whatever called fireEndTransfer.
        // Instead they are wrapped in a NtlmException built with -1 and a message naming the
        // EndTransfer handler.
        ObleZa.NtlmException error = new ObleZa.NtlmException(ex, -1,
            "An unhandled error occurred in the EndTransfer event handler: " +
            ex.getMessage());
        TftpErrorEvent errorEvent = new TftpErrorEvent(this);
        errorEvent.errorCode = error.getCode();
        errorEvent.description = error.getMessage();
        // The same listener's error handler is told first, and then the engine is told through
        // reportEventError.
        listener.error(errorEvent);
        engine.reportEventError(error);
      }
    }
  }

  /**
 *  Fires the Error event.
 */
  public void fireError(int errorCode, String description) {
    TftpEventListener listener = eventListener;
    if (listener != null) {
      TftpErrorEvent event = new TftpErrorEvent(this);
      event.errorCode = errorCode;
      event.description = description;
      try {
        listener.error(event);
      } catch (Throwable ex) {
        ObleZa.NtlmException error = new ObleZa.NtlmException(ex, -1,
            "An unhandled error occurred in the Error event handler: " +
            ex.getMessage());
        // A failure inside the error handler itself is reported only to the engine, so a throwing
        // error handler is never called again for its own failure.
        engine.reportEventError(error);
      }
    }
  }

  /**
 *  Fires the StartTransfer event.
 */
  public void fireStartTransfer(int direction) {
    TftpEventListener listener = eventListener;
    if (listener != null) {
      TftpStartTransferEvent event = new TftpStartTransferEvent(this);
      event.direction = direction;
      try {
        listener.startTransfer(event);
      } catch (Throwable ex) {
        ObleZa.NtlmException error = new ObleZa.NtlmException(ex, -1,
            "An unhandled error occurred in the StartTransfer event handler: " +
            ex.getMessage());
        TftpErrorEvent errorEvent = new TftpErrorEvent(this);
        errorEvent.errorCode = error.getCode();
        errorEvent.description = error.getMessage();
        listener.error(errorEvent);
        engine.reportEventError(error);
      }
    }
  }

  /**
 *  Fires the Transfer event.
 */
  public void fireTransfer(int direction, long bytesTransferred,
                           int percentDone, byte[] text) {
    TftpEventListener listener = eventListener;
    if (listener != null) {
      TftpTransferEvent event = new TftpTransferEvent(this);
      event.direction = direction;
      event.bytesTransferred = bytesTransferred;
      event.percentDone = percentDone;
      // The byte array is stored by reference, so the handler sees the caller's array.
      event.text = text;
      try {
        listener.transfer(event);
      } catch (Throwable ex) {
        ObleZa.NtlmException error = new ObleZa.NtlmException(ex, -1,
            "An unhandled error occurred in the Transfer event handler: " +
            ex.getMessage());
        TftpErrorEvent errorEvent = new TftpErrorEvent(this);
        errorEvent.errorCode = error.getCode();
        errorEvent.description = error.getMessage();
        listener.error(errorEvent);
        engine.reportEventError(error);
      }
    }
  }

  public synchronized void addTftpEventListener(TftpEventListener
                                                   listener) throws
      java.util.TooManyListenersException {
    // Only one listener is held, so adding replaces any earlier one; TooManyListenersException is
    // never thrown here.
    eventListener = listener;
  }

  public synchronized void removeTftpEventListener(TftpEventListener
                                                      listener) {
    // Clears the listener whatever argument is passed, even one that was never added.
    eventListener = null;
  }

}
