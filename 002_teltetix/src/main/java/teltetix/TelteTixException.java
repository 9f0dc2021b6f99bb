/*
 * Turns an NtlmException into a checked exception. It keeps the message and numeric code, and sets
 * the cause to the first throwable in the chain that is not an NtlmException.
 */
package teltetix;

import ObleZa.NtlmException;

public class TelteTixException extends java.lang.Exception {

  private int code;

  private static Throwable unwrap(Throwable x) {
    // Walks getCause links past every NtlmException. If the chain holds nothing else, the result
    // is null and the exception has no cause.
    for (; x != null && (x instanceof NtlmException); x = x.getCause())
      ;
    return x;
  }

  public TelteTixException(NtlmException e) {
    super(e.getMessage(), unwrap(e));

    this.code = e.getCode();
  }

  public int getCode() {
    return code;
  }

}
