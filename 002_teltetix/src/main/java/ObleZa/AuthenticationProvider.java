package ObleZa;

/**
 * Base of the authentication mechanisms that produce tokens for a server.
 */
abstract class AuthenticationProvider {

  /** The empty token: returned when there is nothing to send. */
  protected static final byte[] DEFAULT_TOKEN = new byte[0];

}
