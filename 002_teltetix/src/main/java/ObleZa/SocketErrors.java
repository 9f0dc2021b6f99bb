package ObleZa;

import java.io.Closeable;
import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Maps I/O failures of the engines to NtlmExceptions with the usual socket error codes; also the
 * port check and the quiet close the engines share.
 */
final class SocketErrors {

  /** Interrupted by interrupt() or dispose(). */
  static final int INTERRUPTED = 10004;
  /** Not connected, or nothing to send to. */
  static final int NOT_CONNECTED = 10057;
  /** Timed out. */
  static final int TIMED_OUT = 10060;
  /** Connection refused. */
  static final int REFUSED = 10061;
  /** No route to the host. */
  static final int UNREACHABLE = 10065;
  /** Host name not found. */
  static final int HOST_NOT_FOUND = 11001;
  /** Any other I/O failure. */
  static final int IO_ERROR = 10053;

  private SocketErrors() {
  }

  /**
   * Returns the NtlmException for e.
   */
  static NtlmException of(IOException e) {
    int code = IO_ERROR;
    if (e instanceof SocketTimeoutException) {
      code = TIMED_OUT;
    }
    else if (e instanceof ConnectException) {
      code = REFUSED;
    }
    else if (e instanceof NoRouteToHostException) {
      code = UNREACHABLE;
    }
    else if (e instanceof UnknownHostException) {
      code = HOST_NOT_FOUND;
    }
    return new NtlmException(e, code, NtlmException.describe(e));
  }

  /**
   * Returns the NtlmException for e in a call that interrupted (interruptedText) or that ran out
   * of time (timeoutText, for a SocketTimeoutException; null to map it as any other failure).
   */
  static NtlmException of(IOException e, boolean interrupted, String interruptedText, String timeoutText) {
    if (interrupted) {
      return new NtlmException(e, INTERRUPTED, interruptedText);
    }
    if (timeoutText != null && e instanceof SocketTimeoutException) {
      return new NtlmException(e, TIMED_OUT, timeoutText);
    }
    return of(e);
  }

  /**
   * Checks a port number set on an engine.
   * @throws NtlmException for a port outside min-65535, naming it as name
   */
  static void checkPort(int port, int min, String name) {
    if (port < min || port > 65535) {
      throw new NtlmException(-1, "Invalid " + name + ": " + port + ".");
    }
  }

  /**
   * Closes c (nothing for null), ignoring a failure: the socket or stream is closed anyway.
   */
  static void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        c.close();
      }
      catch (IOException e) {
        // closed anyway
      }
    }
  }
}
