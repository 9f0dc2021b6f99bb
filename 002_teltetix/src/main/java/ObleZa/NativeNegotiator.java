package ObleZa;

import standin.windowsauth.SspiNegotiate;

/**
 * Client-side Negotiate through the host's own security package (Windows SSPI). Where the
 * host cannot do it, {@link #getToken} throws {@link NtlmException} and the caller uses its
 * own NTLM code.
 */
final class NativeNegotiator {

  private NativeNegotiator() {
  }

  /**
   * Returns the first Negotiate token for the server from the host's security package.
   * @throws NtlmException if the host has no such package or it fails
   */
  public static byte[] getToken(String user, String domain, String password, String server,
  String arg1, String arg2, String arg3, boolean flag, StringBuffer log) {
    try {
      return SspiNegotiate.initialToken(user, domain, password, server, arg1, arg2, arg3, flag);
    }
    catch (RuntimeException | LinkageError ex) {
      log.append("Native negotiation unavailable: ").append(ex.getMessage()).append("\r\n");
      throw new NtlmException(ex, 0, "Native negotiation unavailable.");
    }
  }

}
