package ObleZa;

import java.io.IOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Maps I/O failures of the engines to NtlmExceptions with the usual socket error codes.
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
}
