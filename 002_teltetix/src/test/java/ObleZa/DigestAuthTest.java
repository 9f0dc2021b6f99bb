/*
 * Checks that DigestAuth builds the expected Authorization header from a fixed example. The test
 * sets the credentials, the request and the server challenge, and pins the cnonce. With every
 * input fixed, the header's response value can be compared against a known string.
 */
package ObleZa;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

/**
 * HTTP Digest authentication against the MD5 example of RFC 7616 section 3.9.1.
 */
public class DigestAuthTest {

  @Test
  public void rfc7616Md5Example() throws Exception {
    DigestAuth digest = new DigestAuth();
    digest.setCredentials("Mufasa", "Circle of Life");
    digest.setRequest("GET", "/dir/index.html", null);
    digest.parseChallenge("Digest realm=\"http-auth@example.org\", qop=\"auth, auth-int\", algorithm=MD5, "
    + "nonce=\"7ypf/xlj9XXwfDPEoM4URrv/xwf94BcCAzFZH4GiTo0v\", opaque=\"FQhe/qaU925kfnzjCev0ciny7QMkPqMAFRtzCUYo5tdS\"");
    // a cnonce starting with "*" is used as given
    Field cnonce = DigestAuth.class.getDeclaredField("cnonce");
    // The field is private, so reflection is needed to pin it and make the response predictable.
    cnonce.setAccessible(true);
    cnonce.set(digest, "*f2/wE4q74E6zIJEtWaHKaf5wv/H5QzzpXusqGemxURZJ");

    String header = digest.getAuthorizationHeader();
    // The challenge offers both auth and auth-int; the header must choose auth.
    assertTrue(header, header.contains("qop=\"auth\""));
    assertTrue(header, header.contains("nc=00000001"));
    // This value holds only for the exact credentials, URI, nonce and cnonce above; changing any
    // of them changes it.
    assertTrue(header, header.contains("response=\"8ca523f5e9506fed4657c9700eebdbec\""));
    assertTrue(header, header.contains("opaque=\"FQhe/qaU925kfnzjCev0ciny7QMkPqMAFRtzCUYo5tdS\""));
  }

}
