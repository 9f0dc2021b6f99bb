package ObleZa;

/**
 * The callbacks through which {@link TftpCore} and the SNPP core report to their beans
 * (teltetix.Tftp, teltetix.Snpp). It holds both beans' events; each does nothing unless the bean
 * overrides it, so each bean implements only its own.
 */
public interface EventSink {

  /** An error happened. */
  default void fireError(int errorCode, String description) {
  }

  /** TFTP: a transfer started; direction 0 is a get, 1 a put. */
  default void fireStartTransfer(int direction) {
  }

  /** TFTP: a data block was moved. percentDone is -1 when the size is unknown. */
  default void fireTransfer(int direction, long bytesTransferred, int percentDone, byte[] text) {
  }

  /** TFTP: a transfer ended. */
  default void fireEndTransfer(int direction) {
  }

  /** SNPP: the connection changed state. */
  default void fireConnectionStatus(String connectionEvent, int statusCode, String description) {
  }

  /** SNPP: a protocol line was sent or received. */
  default void firePITrail(int direction, String message) {
  }

  /** SNPP: the server's certificate is to be accepted (accept[0]) or not. */
  default void fireSSLServerAuthentication(byte[] certEncoded, String certSubject, String certIssuer, String status, boolean[] accept) {
  }

  /** SNPP: a TLS status message. */
  default void fireSSLStatus(String message) {
  }
}
