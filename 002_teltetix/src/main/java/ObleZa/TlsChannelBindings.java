package ObleZa;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.DSAKey;
import java.security.interfaces.ECKey;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

/**
 * An X.509 certificate, given as PEM or DER or picked from a certificate store, with its
 * fields as text and its DER form for TLS channel bindings (RFC 5929 tls-server-end-point).
 * Store types are those of {@code teltetix.Certificate}: 0 user and 1 machine store (the
 * host's own stores, where the JDK offers them), 2/3 PFX file/blob, 4/5 JKS file/blob,
 * 6/7 PEM key file/blob, 8/9 certificate file/blob, 11/12 P7B file/blob, 99 any of these
 * by content. File types take the store path as the store bytes.
 */
public class TlsChannelBindings implements Cloneable {

  private static final String[] USAGE_NAMES = {
    "digitalSignature", "nonRepudiation", "keyEncipherment", "dataEncipherment",
    "keyAgreement", "keyCertSign", "cRLSign", "encipherOnly", "decipherOnly"
  };

  private X509Certificate _cert = null;
  private PrivateKey _privateKey = null;
  private String _privateKeyContainer = "";

  private int _storeType = 0;
  private byte[] _store = new byte[0];
  private String _storePassword = "";
  private String _keyPassword = "";
  private String _subject = "";
  private String _extendedKeyUsage = "";
  private String _publicKeyAlgorithm = "";
  private String _usage = "";
  private int _usageFlags = 0;

  /**
   * Creates an empty certificate.
   */
  public TlsChannelBindings() {
  }

  /**
   * Reads a PEM (or bare base64) certificate.
   */
  public TlsChannelBindings(String pem) {
    setEncoded(pem.getBytes(StandardCharsets.US_ASCII));
  }

  /**
   * Reads a DER (or PEM) certificate.
   */
  public TlsChannelBindings(byte[] der) {
    setEncoded(der);
  }

  /**
   * Picks the certificate with the given subject from the store at path.
   */
  public TlsChannelBindings(int t, String path, String pw, String subject) {
    this(t, pathBytes(path), pw, subject);
  }

  /**
   * Picks the given base64 certificate from the store at path.
   */
  public TlsChannelBindings(int t, String path, String pw, String subject, String enc) {
    this(t, pathBytes(path), pw, subject, enc);
  }

  /**
   * Picks the given encoded certificate from the store at path.
   */
  public TlsChannelBindings(int t, String path, String pw, byte[] enc) {
    this(t, pathBytes(path), pw, enc);
  }

  /**
   * Picks the certificate with the given subject from the encoded store.
   */
  public TlsChannelBindings(int t, byte[] store, String pw, String subject) {
    this(t, store, pw, subject, (byte[])null);
  }

  /**
   * Picks the given base64 certificate from the encoded store, or the subject's when it is empty.
   */
  public TlsChannelBindings(int t, byte[] store, String pw, String subject, String enc) {
    this(t, store, pw, subject, ByteUtils.isEmpty(enc) ? null : enc.getBytes(StandardCharsets.US_ASCII));
  }

  /**
   * Picks the given encoded certificate from the encoded store.
   */
  public TlsChannelBindings(int t, byte[] store, String pw, byte[] enc) {
    this(t, store, pw, "", enc);
  }

  private TlsChannelBindings(int t, byte[] store, String pw, String subject, byte[] enc) {
    _storeType = t;
    _store = (store == null) ? new byte[0] : store;
    _storePassword = (pw == null) ? "" : pw;
    if (enc == null || enc.length == 0) {
      setSubject(subject);
    }
    else {
      TlsChannelBindings wanted = new TlsChannelBindings(enc);
      load(null, wanted.getServerCertificate());
    }
  }

  private static byte[] pathBytes(String path) {
    return (path == null) ? new byte[0] : path.getBytes(StandardCharsets.UTF_8);
  }

  // ---- loading

  private static List readCertificates(byte[] data) throws Exception {
    CertificateFactory cf = CertificateFactory.getInstance("X.509");
    String text = new String(data, StandardCharsets.ISO_8859_1).trim();
    if (data.length > 0 && data[0] != 0x30 && !text.startsWith("-----")) {
      data = Base64.getMimeDecoder().decode(text);
    }
    Collection certs = cf.generateCertificates(new ByteArrayInputStream(data));
    return new ArrayList(certs);
  }

  private static PrivateKey readPemPrivateKey(byte[] data) throws Exception {
    String text = new String(data, StandardCharsets.ISO_8859_1);
    int start = text.indexOf("-----BEGIN PRIVATE KEY-----");
    if (start < 0) {
      return null;
    }
    int end = text.indexOf("-----END PRIVATE KEY-----", start);
    byte[] der = Base64.getMimeDecoder().decode(text.substring(start + 27, end));
    for (String alg : new String[] {"RSA", "EC", "DSA", "Ed25519"}) {
      try {
        return KeyFactory.getInstance(alg).generatePrivate(new PKCS8EncodedKeySpec(der));
      }
      catch (Exception ex) {
        // try the next key algorithm
      }
    }
    return null;
  }

  private byte[] storeData() throws Exception {
    boolean file = _storeType == 2 || _storeType == 4 || _storeType == 6 || _storeType == 8 || _storeType == 11;
    File path = new File(new String(_store, StandardCharsets.UTF_8));
    if (file || (_storeType == 99 && path.isFile())) {
      return Files.readAllBytes(path.toPath());
    }
    return _store;
  }

  private KeyStore openKeyStore(int type, byte[] data) throws Exception {
    KeyStore ks;
    InputStream in = null;
    switch (type) {
      case 0:
      case 1:
        String name = new String(_store, StandardCharsets.UTF_8);
        name = "Windows-" + (name.length() == 0 ? "MY" : name.toUpperCase()) + (type == 1 ? "-LOCALMACHINE" : "");
        ks = KeyStore.getInstance(name);
        break;
      case 2:
      case 3:
        ks = KeyStore.getInstance("PKCS12");
        in = new ByteArrayInputStream(data);
        break;
      case 4:
      case 5:
        ks = KeyStore.getInstance("JKS");
        in = new ByteArrayInputStream(data);
        break;
      default:
        return null;
    }
    ks.load(in, _storePassword.toCharArray());
    return ks;
  }

  private boolean matches(X509Certificate c, String subject, byte[] der) throws Exception {
    if (der != null) {
      return java.util.Arrays.equals(c.getEncoded(), der);
    }
    if (subject == null || subject.length() == 0 || subject.equals("*")) {
      return true;
    }
    String dn = c.getSubjectX500Principal().toString();
    return dn.equalsIgnoreCase(subject) || dn.toLowerCase().contains(subject.toLowerCase());
  }

  private void load(String subject, byte[] der) {
    _cert = null;
    _privateKey = null;
    _privateKeyContainer = "";
    try {
      byte[] data = storeData();
      KeyStore ks = null;
      if (_storeType == 99) {
        for (int type : new int[] {3, 5}) {
          try {
            ks = openKeyStore(type, data);
            break;
          }
          catch (Exception ex) {
            ks = null;
          }
        }
      }
      else {
        ks = openKeyStore(_storeType, data);
      }
      if (ks != null) {
        for (Enumeration e = ks.aliases(); e.hasMoreElements() && _cert == null;) {
          String alias = (String)e.nextElement();
          java.security.cert.Certificate c = ks.getCertificate(alias);
          if (c instanceof X509Certificate && matches((X509Certificate)c, subject, der)) {
            _cert = (X509Certificate)c;
            _privateKeyContainer = alias;
            if (ks.isKeyEntry(alias)) {
              String pw = _keyPassword.length() > 0 ? _keyPassword : _storePassword;
              Key k = ks.getKey(alias, pw.toCharArray());
              _privateKey = (k instanceof PrivateKey) ? (PrivateKey)k : null;
            }
          }
        }
      }
      else if (_storeType >= 6 && _storeType <= 12 && _storeType != 10 || _storeType == 99) {
        for (Iterator i = readCertificates(data).iterator(); i.hasNext() && _cert == null;) {
          X509Certificate c = (X509Certificate)i.next();
          if (matches(c, subject, der)) {
            _cert = c;
          }
        }
        if (_storeType == 6 || _storeType == 7 || _storeType == 99) {
          _privateKey = readPemPrivateKey(data);
        }
      }
      else {
        throw new NtlmException(0, "Unsupported certificate store type " + _storeType + ".");
      }
    }
    catch (NtlmException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new NtlmException(ex, 0, "Could not open the certificate store: " + ex.getMessage());
    }
    if (_cert == null) {
      throw new NtlmException(0, "No matching certificate found in the store.");
    }
    fillFields();
  }

  private void fillFields() {
    _subject = _cert.getSubjectX500Principal().toString();
    _publicKeyAlgorithm = _cert.getPublicKey().getAlgorithm();
    try {
      List eku = _cert.getExtendedKeyUsage();
      _extendedKeyUsage = (eku == null) ? "" : String.join(",", eku);
    }
    catch (Exception ex) {
      _extendedKeyUsage = "";
    }
    boolean[] ku = _cert.getKeyUsage();
    StringBuilder names = new StringBuilder();
    _usageFlags = 0;
    for (int i = 0; ku != null && i < ku.length && i < USAGE_NAMES.length; i++) {
      if (ku[i]) {
        _usageFlags |= (i < 8) ? (0x80 >> i) : 0x8000;
        names.append(names.length() > 0 ? "," : "").append(USAGE_NAMES[i]);
      }
    }
    _usage = names.toString();
  }

  private String hash(String alg, String sep) {
    if (_cert == null) {
      return "";
    }
    try {
      byte[] d = MessageDigest.getInstance(alg).digest(_cert.getEncoded());
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < d.length; i++) {
        sb.append(i > 0 ? sep : "").append(String.format("%02x", d[i] & 0xff));
      }
      return sb.toString();
    }
    catch (Exception ex) {
      throw new NtlmException(ex, 0, "Could not hash the certificate.");
    }
  }

  private static String date(java.util.Date d) {
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f.format(d);
  }

  // ---- properties

  /**
   * Returns the start of the validity period (UTC), or "".
   */
  public String getEffectiveDate() {
    return (_cert == null) ? "" : date(_cert.getNotBefore());
  }

  /**
   * Returns the end of the validity period (UTC), or "".
   */
  public String getExpirationDate() {
    return (_cert == null) ? "" : date(_cert.getNotAfter());
  }

  /**
   * Returns the certificate as base64 text (no PEM armour), or an empty array.
   */
  public byte[] getEncoded() {
    byte[] der = getServerCertificate();
    return (der == null) ? new byte[0] : Base64.getEncoder().encode(der);
  }

  /**
   * Loads the certificate from DER, PEM or base64 bytes; empty or null clears it.
   */
  public void setEncoded(byte[] b) {
    _cert = null;
    _privateKey = null;
    if (b == null || b.length == 0) {
      return;
    }
    try {
      List certs = readCertificates(b);
      if (certs.isEmpty()) {
        throw new NtlmException(0, "No certificate in the encoded data.");
      }
      _cert = (X509Certificate)certs.get(0);
      _privateKey = readPemPrivateKey(b);
    }
    catch (NtlmException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new NtlmException(ex, 0, "Could not read the certificate: " + ex.getMessage());
    }
    fillFields();
  }

  /**
   * Loads the certificate from len bytes of b at off.
   */
  public void setEncodedRange(byte[] b, int len, int off) {
    setEncoded(ByteUtils.copyRange(b, off, len));
  }

  /**
   * Returns the extended key usage OIDs, comma-separated.
   */
  public String getExtendedKeyUsage() {
    return _extendedKeyUsage;
  }

  /**
   * Sets the extended key usage OIDs.
   */
  public void setExtendedKeyUsage(String s) {
    _extendedKeyUsage = s;
  }

  /**
   * Returns the MD5 fingerprint, colon-separated.
   */
  public String getFingerprint() {
    return hash("MD5", ":");
  }

  /**
   * Returns the issuer's distinguished name, or "".
   */
  public String getIssuer() {
    return (_cert == null) ? "" : _cert.getIssuerX500Principal().toString();
  }

  /**
   * Returns the private key password.
   */
  public String getKeyPassword() {
    return _keyPassword;
  }

  /**
   * Sets the private key password (the store password is used when it is empty).
   */
  public void setKeyPassword(String s) {
    _keyPassword = (s == null) ? "" : s;
  }

  /**
   * Returns the private key as base64 PKCS#8, or "" when not available.
   */
  public String getPrivateKey() {
    return isPrivateKeyAvailable() ? Base64.getEncoder().encodeToString(_privateKey.getEncoded()) : "";
  }

  /**
   * Tells whether the private key was found.
   */
  public boolean isPrivateKeyAvailable() {
    return _privateKey != null && _privateKey.getEncoded() != null;
  }

  /**
   * Returns the store alias the certificate was found under, or "".
   */
  public String getPrivateKeyContainer() {
    return _privateKeyContainer;
  }

  /**
   * Returns the subject public key (the SubjectPublicKeyInfo) as base64, or "".
   */
  public String getPublicKey() {
    return (_cert == null) ? "" : Base64.getEncoder().encodeToString(_cert.getPublicKey().getEncoded());
  }

  /**
   * Returns the public key algorithm, e.g. RSA.
   */
  public String getPublicKeyAlgorithm() {
    return _publicKeyAlgorithm;
  }

  /**
   * Sets the public key algorithm.
   */
  public void setPublicKeyAlgorithm(String s) {
    _publicKeyAlgorithm = s;
  }

  /**
   * Returns the public key length in bits, or 0.
   */
  public int getPublicKeyLength() {
    if (_cert == null) {
      return 0;
    }
    PublicKey k = _cert.getPublicKey();
    if (k instanceof RSAKey) {
      return ((RSAKey)k).getModulus().bitLength();
    }
    if (k instanceof ECKey) {
      return ((ECKey)k).getParams().getCurve().getField().getFieldSize();
    }
    if (k instanceof DSAKey) {
      return ((DSAKey)k).getParams().getP().bitLength();
    }
    return 0;
  }

  /**
   * Returns the serial number in hexadecimal, or "".
   */
  public String getSerialNumber() {
    return (_cert == null) ? "" : _cert.getSerialNumber().toString(16);
  }

  /**
   * Returns the signature algorithm name, e.g. SHA256withRSA.
   */
  public String getSignatureAlgorithm() {
    return (_cert == null) ? "" : _cert.getSigAlgName();
  }

  /**
   * Returns the store: its bytes, or for a file type the path as UTF-8.
   */
  public byte[] getStore() {
    return _store;
  }

  /**
   * Sets the store; the certificate is picked by the next {@link #setSubject(String)}.
   */
  public void setStore(byte[] b) {
    _store = (b == null) ? new byte[0] : b;
  }

  /**
   * Sets the store to len bytes of b at off.
   */
  public void setStoreRange(byte[] b, int len, int off) {
    setStore(ByteUtils.copyRange(b, off, len));
  }

  /**
   * Returns the store password.
   */
  public String getStorePassword() {
    return _storePassword;
  }

  /**
   * Sets the store password.
   */
  public void setStorePassword(String s) {
    _storePassword = (s == null) ? "" : s;
  }

  /**
   * Returns the store type.
   */
  public int getStoreType() {
    return _storeType;
  }

  /**
   * Sets the store type.
   */
  public void setStoreType(int t) {
    _storeType = t;
  }

  /**
   * Returns the subject's distinguished name.
   */
  public String getSubject() {
    return _subject;
  }

  /**
   * Picks the certificate whose subject matches s ("*" for the first) from the store, if one is set.
   */
  public void setSubject(String s) {
    _subject = (s == null) ? "" : s;
    if (_store.length > 0 || _storeType == 0 || _storeType == 1) {
      load(_subject, null);
    }
  }

  /**
   * Returns the subject alternative names, comma-separated.
   */
  public String getSubjectAltNames() {
    if (_cert == null) {
      return "";
    }
    try {
      Collection names = _cert.getSubjectAlternativeNames();
      StringBuilder sb = new StringBuilder();
      for (Iterator i = (names == null) ? new ArrayList().iterator() : names.iterator(); i.hasNext();) {
        Object value = ((List)i.next()).get(1);
        sb.append(sb.length() > 0 ? "," : "").append(value instanceof String ? value : ByteUtils.toHex((byte[])value));
      }
      return sb.toString();
    }
    catch (Exception ex) {
      return "";
    }
  }

  /**
   * Returns the MD5 thumbprint in hexadecimal.
   */
  public String getThumbprintMD5() {
    return hash("MD5", "");
  }

  /**
   * Returns the SHA-1 thumbprint in hexadecimal.
   */
  public String getThumbprintSHA1() {
    return hash("SHA-1", "");
  }

  /**
   * Returns the SHA-256 thumbprint in hexadecimal.
   */
  public String getThumbprintSHA256() {
    return hash("SHA-256", "");
  }

  /**
   * Returns the key usage names, comma-separated.
   */
  public String getUsage() {
    return _usage;
  }

  /**
   * Sets the key usage names.
   */
  public void setUsage(String s) {
    _usage = s;
  }

  /**
   * Returns the key usage bits as in the certificate's BIT STRING (digitalSignature 0x80 ...
   * cRLSign 0x02, encipherOnly 0x01, decipherOnly 0x8000).
   */
  public int getUsageFlags() {
    return _usageFlags;
  }

  /**
   * Sets the key usage bits.
   */
  public void setUsageFlags(int f) {
    _usageFlags = f;
  }

  /**
   * Returns the X.509 version ("1" to "3"), or "".
   */
  public String getVersion() {
    return (_cert == null) ? "" : String.valueOf(_cert.getVersion());
  }

  /**
   * Returns the DER form of the certificate, or null when there is none.
   */
  public byte[] getServerCertificate() {
    try {
      return (_cert == null) ? null : _cert.getEncoded();
    }
    catch (Exception ex) {
      throw new NtlmException(ex, 0, "Could not encode the certificate.");
    }
  }

  /**
   * Returns a copy with its own store array.
   */
  @Override
  public Object clone() {
    try {
      TlsChannelBindings c = (TlsChannelBindings)super.clone();
      c._store = _store.clone();
      return c;
    }
    catch (CloneNotSupportedException ex) {
      throw new InternalError(ex);
    }
  }

}
