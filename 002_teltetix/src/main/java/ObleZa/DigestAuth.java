/*
 * Builds HTTP Digest Authorization header values from a server challenge. Callers set credentials
 * and the request, pass the challenge header to parseChallenge, then call getAuthorizationHeader.
 * That call bumps the nonce count and calls computeDigest for the response field. Each
 * parseChallenge clears the challenge fields and restarts the counter.
 */
package ObleZa;

class DigestAuth {

// challenge
private String realm = "";
private String qop = "";
private String nonce = "";
private String opaque = "";
private String algorithm = "";
private String cnonce = "";
private int nonceCount = 0;

// request
private String username = "";
private String password = "";
private String uri = "";
private String method = "";
private byte[] entityBody = new byte[0];


public void resetChallenge() {
  realm = "";
  qop = "";
  nonce = "";
  opaque = "";
  algorithm = "MD5";
  cnonce = "";
  nonceCount = 0;
}

public void reset() {
  resetChallenge();

  username = "";
  password = "";
  uri = "";
  method = "";
  entityBody = new byte[0];
}

public DigestAuth() {
  reset();
}

public void setCredentials(String username, String password) {
  this.username = username;
  this.password = password;
}

public void setRequest(String method, String uri, byte[] entityBody) {
  this.method = method;
  this.uri = uri;
  this.entityBody = entityBody;
  if (this.entityBody == null) {
    this.entityBody = new byte[0];
  }
}

public void parseChallenge(String header) {
  resetChallenge();

  qop = extractParameter(header, "qop");
  algorithm = extractParameter(header, "algorithm");
  if (algorithm.length() == 0) {
    algorithm = "MD5";
  }

  realm = extractParameter(header, "realm");
  nonce = extractParameter(header, "nonce");
  opaque = extractParameter(header, "opaque");

  if (qop.length() > 0) {
    // Keeps the first offered choice that is auth or auth-int; for qop="auth-int,auth" it picks
    // auth-int, and if neither appears qop ends up empty and no qop is sent.
    String[] choices = ByteUtils.split(qop, ",", true);
    qop = "";
    for (int i = 0; i < choices.length; i++) {
      if (choices[i].equals("auth") || choices[i].equals("auth-int")) {
        qop = choices[i];
        break;
      }
    }
  }

  if ((qop.length() > 0) && (!cnonce.startsWith("*"))) {
    // When a qop was chosen, the client nonce is a hexHash of the challenge fields plus the
    // current time, so it differs per challenge; the counter restarts so the first header sends 1.
    cnonce = qop + algorithm + realm + nonce + opaque + System.currentTimeMillis();
    cnonce = hexHash(6, cnonce);
    nonceCount = 0;
  }
}

public String computeDigest() {
  int algo = -1;
  String acnonce = cnonce;

  if (acnonce.startsWith("*")) {
    acnonce = acnonce.substring(1);
  }

  String ha1Enc = "";
  String ha2Enc = "";
  
  // Only algorithms starting with MD5 set algo; for MD5-sess HA1 is hashed again together with the
  // nonce and client nonce.
  if (algorithm.startsWith("MD5")) {
    algo = 6;
    ha1Enc = username + ":" + realm + ":" + password;
    if (algorithm.equals("MD5-sess")) {
      ha1Enc = hexHash(algo, ha1Enc) + ":" + nonce + ":" + acnonce;
    }
  }

  ha2Enc = method + ":" + uri;
  if (qop.equalsIgnoreCase("auth-int")) {
    ha2Enc = ha2Enc + ":" + ByteUtils.toHex(ByteUtils.transform(algo, entityBody));
  }

  String ha1 = hexHash(algo, ha1Enc);
  String ha2 = hexHash(algo, ha2Enc);

  // With a qop the hashed text is HA1, nonce, nc, client nonce, qop and HA2 joined by colons;
  // without one it is HA1, nonce and HA2.
  String kdEnc = nonce + ":";
  if (qop.length() > 0) {
    String nc = ByteUtils.toHex(ByteUtils.transform(8,
    ByteUtils.integerToBytes(nonceCount, 4)));
    kdEnc = kdEnc + nc + ":" + acnonce + ":" + qop + ":";
  }

  kdEnc = kdEnc + ha2;

  return hexHashJoined(algo, ha1, kdEnc);
}

public String getAuthorizationHeader() {
  if ((username.length() == 0) || (nonce.length() == 0)) {
    return "";
  }

  StringBuffer result = new StringBuffer("Digest username=\"" + username + "\"");
  result.append(", realm=\"" + realm + "\"");

  if (qop.length() > 0) {
    result.append(", qop=\"" + qop + "\"");
  }

  result.append(", algorithm=\"" + algorithm + "\"");
  result.append(", uri=\"" + uri + "\"");
  result.append(", nonce=\"" + nonce + "\"");

  // The count is incremented before computeDigest runs, so the nc sent and the nc built inside the
  // response match.
  byte[] nc = ByteUtils.transform(8, ByteUtils.integerToBytes(++nonceCount, 4));
  result.append(", nc=" + ByteUtils.toHex(nc));

  String acnonce = cnonce;
  if (acnonce.startsWith("*")) {
    acnonce = acnonce.substring(1);
  }

  result.append(", cnonce=\"" + acnonce + "\"");
  result.append(", response=\"" + computeDigest() + "\"");

  if (opaque.length() > 0) {
    result.append(", opaque=\"" + opaque + "\"");
  }

  return result.toString();
}

/**
 * Finds name=, skips an opening quote and stops at the first comma outside quotes. For
 * realm="a,b", nonce="x": the inner comma passes while quoteCount is 1, the closing quote drops it
 * to 0, and the next comma ends the value. The quote before that comma is then stepped over,
 * giving a,b. A missing name yields an empty string.
 */
private static String extractParameter(String input, String name) {
  int startValue = 0; 
  int endValue = -1;
  int quoteCount = 0;

  int i = input.indexOf(name + "=");
  if (i == -1) {
    return "";
  }

  startValue = i + name.length() + 1;
  if (input.charAt(startValue) == '"') {
    quoteCount++;
    startValue = startValue + quoteCount;
  }

  for (i = startValue; (endValue == -1) && (i < input.length()); i++) {
    switch (input.charAt(i)) {
      case '"':
        quoteCount--;
        break;
      case ',':
        if (quoteCount == 0) {
          endValue = i;
        }
        if ((endValue > 0) && (input.charAt(endValue - 1) == '"')) {
          endValue = endValue - 1;
        }
        break;
    }
  }

  if (endValue == -1) {
    // last parameter: drop only a closing quote
    endValue = input.length();
    if ((endValue > startValue) && (input.charAt(endValue - 1) == '"')) {
      endValue = endValue - 1;
    }
  }

  return input.substring(startValue, endValue);
}

/**
 * Runs the text bytes through transform with the given code, then transform 8, and hex-encodes the
 * result.
 */
private static String hexHash(int algo, String value) {
  return ByteUtils.toHex(ByteUtils.transform(8,
  ByteUtils.transform(algo, ByteUtils.toBytes(value))));
}

private static String hexHashJoined(int algo, String value1, String value2) {
  return hexHash(algo, value1 + ":" + value2);
}

}
