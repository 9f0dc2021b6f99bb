/*
 * Checks that TlsChannelBindings reads a certificate from PEM text and from a PKCS#12 store, then
 * hands the PEM certificate to NtlmAuthenticator and checks the channel-bindings entry in the
 * NTLMv2 response. SHA256 is the one expected thumbprint: the PEM parse, a reparse of getEncoded
 * and both store loads must all produce it, which shows they yield the same certificate. The NTLM
 * test reuses challenge, field and hex from NtlmAuthenticatorTest.
 */
package ObleZa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Base64;
import org.junit.Test;

/**
 * Certificates read from PEM and from a PKCS#12 store, and their tls-server-end-point
 * channel bindings (RFC 5929) in the NTLMv2 response. Expected values were computed with openssl.
 */
public class TlsChannelBindingsTest {

  /** Self-signed P-256 certificate, CN=server.example, O=Test, serial 0x1234. */
  private static final String PEM = ""
    + "-----BEGIN CERTIFICATE-----\n"
    + "MIIBlTCCATugAwIBAgICEjQwCgYIKoZIzj0EAwIwKDEXMBUGA1UEAwwOc2VydmVy\n"
    + "LmV4YW1wbGUxDTALBgNVBAoMBFRlc3QwIBcNMjYxMjE3MDQ0MjM2WhgPMjEyNjEx\n"
    + "MjMwNDQyMzZaMCgxFzAVBgNVBAMMDnNlcnZlci5leGFtcGxlMQ0wCwYDVQQKDARU\n"
    + "ZXN0MFkwEwYHKoZIzj0CAQYIKoZIzj0DAQcDQgAEuZ3aO/Ir3/CM4g9wW1LWn1zj\n"
    + "4RNRIHvVb3R6doLKQJSBPBfHUUfjtNPjD5KyUWrERq+/RewClcv1dps92rIrgaNT\n"
    + "MFEwHQYDVR0OBBYEFDUeG9qdQlXWXaCEEIxKKqZiDZIvMB8GA1UdIwQYMBaAFDUe\n"
    + "G9qdQlXWXaCEEIxKKqZiDZIvMA8GA1UdEwEB/wQFMAMBAf8wCgYIKoZIzj0EAwID\n"
    + "SAAwRQIgbi8Fxc6bQwTWGhwqX2N0FO46vqDYhIh5mtWhLDb0ejICIQCxRju6CX7S\n"
    + "XyXK3quvXyScJLn2q0ZpLQG023gXQlCaEg==\n"
    + "-----END CERTIFICATE-----\n";

  /** The same certificate and its key in a PKCS#12 store, alias "mykey", password "secret". */
  private static final String PFX = ""
    + "MIIEVwIBAzCCBA0GCSqGSIb3DQEHAaCCA/4EggP6MIID9jCCApIGCSqGSIb3DQEHBqCCAoMwggJ/AgEAMIICeAYJKoZIhvcN"
    + "AQcBMFcGCSqGSIb3DQEFDTBKMCkGCSqGSIb3DQEFDDAcBAiKAoogxZLLFwICCAAwDAYIKoZIhvcNAgkFADAdBglghkgBZQME"
    + "ASoEEAq94Iz8KUPj44iZAD/HePKAggIQjU5dfZc/VQ9Jn6GHh/CmPBYgDN0iTkfFCVk9zZ342Gx5HTCj9UyjwtrwgAcURnXy"
    + "i/TufabbbKcIJtj38H2RoHH//fWlyE2MW67ZtWOB3cuttiLigcVG0fpHJ6Dxv+AfNkO6K+iLCmU4MbzAHMlj2f0oadWs1h90"
    + "RBXN0Q4Jj+ivUlPRH1tELsoB5CgTCvo97p8xd7kAss/GJEsvS568LidPW3Kj+fJsLq04yowrl8Bq8DaFGHH1q0pf5YCE4jpu"
    + "aObw/ysiiKPNs/OTAWpjq4AzBliNgyCyrLnC6mEnbYn5gkLPU25InFvwen1OaRH8rFbsjgk0J5XQWXFfQS//EJn9itmtoFjt"
    + "lPQk4ADFRLXPg2by1aFQ7NftUY1BUnezoQAb8d+vkIZkQmzsGAWQnVR8wNcVC1d5xYzINT4jCgzSZxsdHwgQFRBxVscIVEpm"
    + "PQm4Qh/6exC8iJdTOIWuok1/J2dwdV0ZF8fNdYw/+cfKNrnruN7RVngfdQYHy8D64Gkm9uYh1IQgKw4rHTrvRAdODOr9RB2r"
    + "CSTlURXlklwrda3HjcC1EzGOaypoEN/O5+12PFAC8NSS2Un4uWRJfo9tMfiDO5A8YowsY7AEeneXiB8XYn26OC6nkMH6c2qp"
    + "wIKrMGoDfCAhwflr2hya2VVf21gERZZNNNjzbqB8hdeKqEm9jAqO0JXbg5+8FQ5tMIIBXAYJKoZIhvcNAQcBoIIBTQSCAUkw"
    + "ggFFMIIBQQYLKoZIhvcNAQwKAQKgge8wgewwVwYJKoZIhvcNAQUNMEowKQYJKoZIhvcNAQUMMBwECDCcVVVgxV5VAgIIADAM"
    + "BggqhkiG9w0CCQUAMB0GCWCGSAFlAwQBKgQQmGvkMV5RLkNvgyvPXUZbegSBkMlia7bpWOdVqz9DsNzCgltR6R3Oa06UnpIZ"
    + "0K8Bou5iJRTTeLLm2HrI65rj7QNX1DAIrj+YKtDul6T9QQHhGNm3/3XAAXIsNRrMeOoCPM7bcCrorfnDBLpksW7LlTp0hrpO"
    + "O8g2RhImruUZLNwGsuiFVWj3TqSYbt15ARoDoX3A+Yxx3H3nt+EqQ4kMQvVj5TFAMBkGCSqGSIb3DQEJFDEMHgoAbQB5AGsA"
    + "ZQB5MCMGCSqGSIb3DQEJFTEWBBT6KN+R7jUNxS+W1EjXdDn4F7FXNTBBMDEwDQYJYIZIAWUDBAIBBQAEII2BaQfPn9yHvcXd"
    + "Z4KospJN5k8BFkappI009vqX7qKxBAgVnYchkZqqfwICCAA=";

  /**
   * The expected getThumbprintSHA256 value in lowercase hex: 64 digits for a 32-byte digest,
   * compared in each thumbprint assertion.
   */
  private static final String SHA256 = "15da1068a92fc7f2afc666d78fd3dd89a6d557e68fc028c166c67f53b9f212b6";

  @Test
  public void pemCertificateFields() {
    TlsChannelBindings cert = new TlsChannelBindings(PEM);
    assertEquals("O=Test, CN=server.example", cert.getSubject());
    // Serial 0x1234 is expected as the four hex digits "1234", with no 0x prefix.
    assertEquals("1234", cert.getSerialNumber());
    assertEquals("SHA256withECDSA", cert.getSignatureAlgorithm());
    // The public key length is given in bits, 256 for the P-256 key.
    assertEquals(256, cert.getPublicKeyLength());
    assertEquals(SHA256, cert.getThumbprintSHA256());
    // A round trip: the bytes from getEncoded, given to the byte[] constructor, must produce the
    // same thumbprint.
    assertEquals(SHA256, new TlsChannelBindings(cert.getEncoded()).getThumbprintSHA256());
  }

  @Test
  public void pfxStorePicksCertificateAndKeyBySubject() {
    // Takes type code 3 with the decoded store bytes, the store password and "CN=server.example"
    // as the subject that picks the entry.
    TlsChannelBindings cert = new TlsChannelBindings(3, Base64.getDecoder().decode(PFX), "secret", "CN=server.example");
    assertEquals(SHA256, cert.getThumbprintSHA256());
    // The reported private key container is the store's alias.
    assertEquals("mykey", cert.getPrivateKeyContainer());
    // The key entry was loaded along with the certificate.
    assertTrue(cert.isPrivateKeyAvailable());
    // type 99 tells a file name from the store's own bytes
    assertEquals(SHA256, new TlsChannelBindings(99, Base64.getDecoder().decode(PFX), "secret", "CN=server.example").getThumbprintSHA256());
    try {
      // A subject that no entry in the store has makes the constructor throw NtlmException rather
      // than return an object.
      new TlsChannelBindings(3, Base64.getDecoder().decode(PFX), "secret", "CN=other");
      // AssertionError is not an NtlmException, so it escapes the catch below and fails the test.
      throw new AssertionError("no certificate should match");
    }
    catch (NtlmException expected) {
      // no match
    }
  }

  @Test
  public void channelBindingsHashInNtlmV2Response() {
    NtlmAuthenticator ntlm = new NtlmAuthenticator(false, false, false);
    // NTLMv2 is switched on because the channel-bindings entry checked below sits in the NTLMv2
    // response blob.
    ntlm.setNtlmV2(true);
    ntlm.setChannelBindings(new TlsChannelBindings(PEM));
    // The token answers a challenge that NtlmAuthenticatorTest.challenge builds from 0x80201.
    byte[] token = ntlm.getAuthToken("NTLM", "User", "Domain", "Password", "server", NtlmAuthenticatorTest.challenge(0x80201), null);
    // Takes the field at offset 20, the NT response of an NTLM authenticate message. The slice
    // below skips the 16-byte proof and the 28-byte blob header at the front and drops 44 bytes at
    // the end, so the 28 bytes compared are the pair header (4) and hash (16), the end marker (4)
    // and 4 zero bytes.
    byte[] nt = NtlmAuthenticatorTest.field(token, 20);
    // blob: 28 bytes of header, then MsvAvChannelBindings (id 10, length 16), MsvAvEOL, 4 zero bytes
    assertArrayEquals(NtlmAuthenticatorTest.hex("0a001000e6a24c06a2fd74bf3fd3c41f09abdf8e" + "00000000" + "00000000"),
    ByteUtils.subarray(nt, 16 + 28, nt.length - 16 - 28));
  }

}
