/*
 * Stand-in for the Windows SSPI (secur32 AcquireCredentialsHandle / InitializeSecurityContext)
 * Negotiate call, which only a Windows host provides. It never produces a token.
 */
package standin.windowsauth;

/**
 * Stand-in for the host's Negotiate security package: reports it unavailable.
 */
public final class SspiNegotiate {

	private SspiNegotiate() {
	}

	/**
	 * Would return the first Negotiate token for the server; always throws.
	 * @throws UnsupportedOperationException always: no native security package here
	 */
	public static byte[] initialToken(String user, String domain, String password, String server,
	String arg1, String arg2, String arg3, boolean flag) {
		throw new UnsupportedOperationException("Windows SSPI is not available on this host");
	}

}
