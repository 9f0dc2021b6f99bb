package ObleZa;

/**
 * The error of the JSON engine {@link JsonEngine}: an {@link NtlmException} with the engine's error code
 * (the codes are listed in {@link JsonEngine}).
 */
public class JsonException extends NtlmException {

  /**
   * An error with a cause, a code and a message.
   */
  public JsonException(Throwable cause, int code, String msg) {
    super(cause, code, msg);
  }

  /**
   * An error with a code and a message.
   */
  public JsonException(int code, String msg) {
    super(code, msg);
  }
}
