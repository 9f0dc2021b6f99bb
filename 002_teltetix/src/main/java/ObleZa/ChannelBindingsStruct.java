package ObleZa;

/**
 * The GSS-API channel bindings structure (RFC 2744 gss_channel_bindings_struct) as hashed
 * into the NTLM MsvAvChannelBindings value: initiator and acceptor address types and
 * addresses (left empty) and the application data, each length a 32-bit little-endian value.
 */
class ChannelBindingsStruct {

  /** The application data, e.g. "tls-server-end-point:" and the certificate hash. */
  byte[] applicationData = new byte[0];

  /**
   * Returns the flat form of the structure.
   */
  public byte[] serialize() {
    NtlmByteBuffer buffer = new NtlmByteBuffer();
    buffer.writeInt32(0); // initiator address type
    buffer.writeInt32(0); // initiator address length
    buffer.writeInt32(0); // acceptor address type
    buffer.writeInt32(0); // acceptor address length
    buffer.writeInt32(applicationData.length);
    buffer.writeBytes(applicationData);
    return buffer.toArray();
  }

}
