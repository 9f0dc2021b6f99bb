package ObleZa;

/**
 * The general error of the engines (not only of NTLM): an unchecked exception with a numeric
 * error code, which the beans wrap into {@code teltetix.TelteTixException}.
 */
public class NtlmException extends RuntimeException {

  private final int _code;

  /**
   * An error with a code and a message.
   */
  public NtlmException(int code, String msg) {
    super(msg);
    _code = code;
  }

  /**
   * An error with a cause, a code and a message.
   */
  public NtlmException(Throwable cause, int code, String msg) {
    super(msg, cause);
    _code = code;
  }

  /**
   * An error that wraps another one: the code is that of the cause when it is an
   * NtlmException, else -1, and the message is the cause's.
   */
  public NtlmException(Throwable cause) {
    super(describe(cause), cause);
    _code = cause instanceof NtlmException ? ((NtlmException) cause).getCode() : -1;
  }

  /**
   * Returns the error code.
   */
  public int getCode() {
    return _code;
  }

  /**
   * Returns the error code (the same as {@link #getCode()}).
   */
  public int getErrorCode() {
    return _code;
  }

  /**
   * Returns a one-line text for t: its message, or its class name when it has none.
   */
  public static String describe(Throwable t) {
    if (t == null) {
      return "";
    }
    String msg = t.getMessage();
    return msg != null ? msg : t.getClass().getName();
  }
}
