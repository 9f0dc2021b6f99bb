package ObleZa;

/**
 * A digest or cipher could not be set up or run.
 */
class CryptoException extends Exception {

  private static final long serialVersionUID = 1L;

  /**
   * Creates the exception with its message and cause.
   */
  public CryptoException(String message, Throwable cause) {
    super(message, cause);
  }

}
