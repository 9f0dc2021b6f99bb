/*
 * Checks the NTLM messages built by the authenticator against reference values for a fixed user,
 * domain, password and server challenge. challenge builds the server's message that getAuthToken
 * is given, and field reads a (length, max length, offset) descriptor out of a token to return the
 * bytes it points to. The version 1 test compares the response fields with fixed bytes. The
 * version 2 responses include a client challenge, so that test recomputes the expected HMAC-MD5
 * values from the token itself.
 */
package ObleZa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.Test;

/**
 * NTLM negotiate, challenge and authenticate messages against the values of MS-NLMP section 4.2
 * (user "User", domain "Domain", password "Password", server challenge 0123456789abcdef).
 */
public class NtlmAuthenticatorTest {

  private static final byte[] SERVER_CHALLENGE = hex("0123456789abcdef");

  static byte[] hex(String s) {
    return HexFormat.of().parseHex(s);
  }

  /** A CHALLENGE_MESSAGE with no target name, target information or version. */
  static byte[] challenge(int flags) {
    NtlmByteBuffer b = new NtlmByteBuffer();
    b.writeString("NTLMSSP");
    b.writeInt32(2);
    // These eight zero bytes are the target-name descriptor, so that name has length and offset
    // zero. The second run of zeros after the challenge fills the reserved field.
    b.writeInt64(0L);
    b.writeInt32(flags);
    b.writeBytes(SERVER_CHALLENGE);
    b.writeInt64(0L);
    return b.toArray();
  }

  /** The payload a (length, max length, offset) field at pos points to. */
  static byte[] field(byte[] msg, int pos) {
    NtlmByteBuffer b = new NtlmByteBuffer(msg);
    b.readBytes(pos);
    // The mask reads the 16-bit length as unsigned. The offset is counted from the start of the
    // message, which is why readBytesAt takes it as an absolute position.
    int length = b.readInt16() & 0xffff;
    b.readInt16(); // maximum length
    return b.readBytesAt(b.readInt32(), length);
  }

  private static byte[] hmac(byte[] key, byte[] data) throws Exception {
    Mac mac = Mac.getInstance("HmacMD5");
    mac.init(new SecretKeySpec(key, "HmacMD5"));
    return mac.doFinal(data);
  }

  @Test
  public void negotiateMessage() {
    // Without a challenge, getAuthToken returns the first message, type 1.
    byte[] token = new NtlmAuthenticator(false, false, false).getAuthToken("NTLM", "User", "Domain", "Password", "server", null, null);
    NtlmByteBuffer b = new NtlmByteBuffer(token);
    assertEquals("NTLMSSP", b.readString());
    assertEquals(1, b.readInt32());
    // Bit 0x2000 is cleared before the comparison, so it may be set or not. Bit 0x1000 must be set
    // on top of the other expected flags.
    assertEquals(0xa2088207 | 0x1000, b.readInt32() & ~0x2000);
    // In this message the domain is single-byte text, while the authenticate messages below carry
    // names in UTF-16LE.
    assertEquals("Domain", new String(field(token, 16), StandardCharsets.US_ASCII));
  }

  @Test
  public void ntlmV1Authenticate() {
    NtlmAuthenticator ntlm = new NtlmAuthenticator(false, false, false);
    ntlm.setNtlmResponseAsLm(false);
    byte[] token = ntlm.getAuthToken("NTLM", "User", "Domain", "Password", "server", challenge(0x201), null);
    NtlmByteBuffer b = new NtlmByteBuffer(token);
    assertEquals("NTLMSSP", b.readString());
    assertEquals(3, b.readInt32());
    // In the authenticate message, the descriptors at offsets 12, 20, 28 and 36 point to the LM
    // response, the NT response, the domain and the user.
    assertArrayEquals(hex("98def7b87f88aa5dafe2df779688a172def11c7d5ccdef13"), field(token, 12));
    assertArrayEquals(hex("67c43011f30298a2ad35ece64f16331c44bdbed927841f94"), field(token, 20));
    assertEquals("Domain", new String(field(token, 28), StandardCharsets.UTF_16LE));
    assertEquals("User", new String(field(token, 36), StandardCharsets.UTF_16LE));

    // seven characters: the LM hash's second half is the all-zero (weak) key's aad3b435b51404ee
    token = ntlm.getAuthToken("NTLM", "User", "Domain", "Passwor", "server", challenge(0x201), null);
    assertArrayEquals(hex("98def7b87f88aa5d8358b93d800ca2355f3231384d879388"), field(token, 12));
  }

  @Test
  public void ntlmV2Authenticate() throws Exception {
    NtlmAuthenticator ntlm = new NtlmAuthenticator(false, false, false);
    ntlm.setNtlmV2(true);
    // The domain comes inside the user name, and the domain argument is empty. The fixed response
    // key below only matches if the authenticator takes "Domain" and "User" from that string.
    byte[] token = ntlm.getAuthToken("NTLM", "Domain\\User", "", "Password", "server", challenge(0x80201), null);
    byte[] responseKeyNT = hex("0c868a403bfd7a93a3001ef22ef02e3f");
    byte[] nt = field(token, 20);
    // The NT response is a 16-byte proof followed by the blob. The blob starts with the two
    // version bytes 0x01 0x01 and holds the 8-byte client challenge at offset 16.
    byte[] blob = ByteUtils.subarray(nt, 16, nt.length - 16);
    byte[] clientChallenge = ByteUtils.subarray(blob, 16, 8);
    assertEquals(0x0101, blob[0] << 8 | blob[1]);
    // The blob contains a client challenge that is not fixed in the test, so the proof is
    // recomputed as HMAC-MD5 over the server challenge followed by the blob.
    assertArrayEquals(hmac(responseKeyNT, ByteUtils.concat(SERVER_CHALLENGE, blob)), ByteUtils.subarray(nt, 0, 16));
    // The LMv2 response is 24 bytes: a 16-byte HMAC over the two challenges, followed by the
    // client challenge itself.
    assertArrayEquals(ByteUtils.concat(hmac(responseKeyNT, ByteUtils.concat(SERVER_CHALLENGE, clientChallenge)), clientChallenge),
    field(token, 12));
  }

}
