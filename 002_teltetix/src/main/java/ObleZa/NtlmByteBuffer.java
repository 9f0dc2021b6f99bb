package ObleZa;

/**
 * The buffer an NTLM message is built in or read from.
 */
class NtlmByteBuffer extends NtlmBuffer {

  /**
   * Creates an empty message buffer.
   */
  public NtlmByteBuffer() {
    super();
  }

  /**
   * Creates a buffer that reads the given message.
   */
  public NtlmByteBuffer(byte[] b) {
    super(b);
  }

}
