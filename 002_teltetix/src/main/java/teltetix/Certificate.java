package teltetix;

import ObleZa.TlsChannelBindings;
import ObleZa.NtlmException;

/**
 * Represents a digital certificate.
 */

public class Certificate implements Cloneable {

  /**
   * These are store type codes for the storeType parameters and setStoreType. Values 0 through 20
   * are consecutive; cstAuto stands apart at 99.
   */
  public static final int cstUser = 0;

  public static final int cstMachine = 1;

  public static final int cstPFXFile = 2;

  public static final int cstPFXBlob = 3;

  public static final int cstJKSFile = 4;

  public static final int cstJKSBlob = 5;

  public static final int cstPEMKeyFile = 6;

  public static final int cstPEMKeyBlob = 7;

  public static final int cstPublicKeyFile = 8;

  public static final int cstPublicKeyBlob = 9;

  public static final int cstSSHPublicKeyBlob = 10;

  public static final int cstP7BFile = 11;

  public static final int cstP7BBlob = 12;

  public static final int cstSSHPublicKeyFile = 13;

  public static final int cstPPKFile = 14;

  public static final int cstPPKBlob = 15;

  public static final int cstXMLFile = 16;

  public static final int cstXMLBlob = 17;

  public static final int cstJWKFile = 18;

  public static final int cstJWKBlob = 19;

  public static final int cstSecurityKey = 20;

  public static final int cstAuto = 99;


  /**
   * Every accessor forwards to this object. Each public constructor that returns normally has
   * assigned it.
   */
  private TlsChannelBindings delegate = null;

  /**
   * Default constructor for creating a new Certificate object.
   */
  public Certificate() {
    delegate = new TlsChannelBindings();
  }

  /**
   * Constructor for creating a new Certificate object from a base-64 encoded PEM blob.
   * @param encoded Base-64 encoded PEM blob representing the certificate.
   */
  public Certificate(
      String encoded) throws TelteTixException {
    // Failures from the delegate reach callers only as TelteTixException. Every constructor and
    // throwing setter below wraps them the same way.
    try {
      delegate = new TlsChannelBindings(encoded);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Constructor for creating a new Certificate object from a DER-encoded blob.
   * @param encoded The DER-encoded blob.
   */
  public Certificate(
      byte[] encoded) throws TelteTixException {
    try {
      // Array arguments are cloned before being handed over, so the caller may reuse its buffer
      // afterwards. A null array is passed on unchanged. Every constructor that takes an array
      // follows this rule.
      delegate = new TlsChannelBindings(encoded == null ? encoded : encoded.clone());
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Constructs a Certificate object from the specified certificate store path & type.
   * @param storeType The type of certificate store.
   * @param storePath The path of the certificate store.
   * @param storePassword The password protecting the certificate store (if applicable).
   * @param subject The subject of the certificate to be selected from the specified store (if applicable).
   */
  public Certificate(
      int storeType,
      String storePath,
      String storePassword,
      String subject) throws TelteTixException {
    try {
      delegate = new TlsChannelBindings(storeType, storePath, storePassword, subject);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Constructs a Certificate object from the specified certificate store path & type.
   * @param storeType The type of certificate store.
   * @param storePath The path of the certificate store.
   * @param storePassword The password protecting the certificate store (if applicable).
   * @param subject The subject of the certificate to be selected from the specified store (if applicable).
   * @param certEncoded The base-64 encoded portion of an X509 certificate above the BEGIN and END CERTIFICATE tags (if applicable).
   */
  public Certificate(
      int storeType,
      String storePath,
      String storePassword,
      String subject,
      String certEncoded) throws TelteTixException {
    try {
      delegate = new TlsChannelBindings(storeType, storePath, storePassword, subject, certEncoded);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Constructs a Certificate object from the specified certificate store.
   * @param storeType The type of certificate store.
   * @param storePath The path of the certificate store.
   * @param storePassword The password protecting the certificate store (if applicable).
   * @param encodedCert The byte array containing the certificate to be selected from the certificate store.
   */
  public Certificate(
      int storeType,
      String storePath,
      String storePassword,
      byte[] encodedCert) throws TelteTixException {
    try {
      delegate = new TlsChannelBindings(storeType, storePath, storePassword, encodedCert == null ? encodedCert : encodedCert.clone());
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Constructs a Certificate object from an encoded certificate store.
   * @param storeType The type of certificate store.
   * @param encodedStore The byte array containing the encoded certificate store.
   * @param storePassword The password protecting the certificate store (if applicable).
   * @param subject The subject of the certificate to be selected from the specified store (if applicable).
   */
  public Certificate(
      int storeType,
      byte[] encodedStore,
      String storePassword,
      String subject) throws TelteTixException {
    try {
      delegate = new TlsChannelBindings(storeType, encodedStore == null ? encodedStore : encodedStore.clone(), storePassword, subject);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Constructs a Certificate object from an encoded certificate store.
   * @param storeType The type of certificate store.
   * @param encodedStore The byte array containing the encoded certificate store.
   * @param storePassword The password protecting the certificate store (if applicable).
   * @param subject The subject of the certificate to be selected from the specified store (if applicable).
   * @param certEncoded The base-64 encoded portion of an X509 certificate above the BEGIN and END CERTIFICATE tags (if applicable).
   */
  public Certificate(
      int storeType,
      byte[] encodedStore,
      String storePassword,
      String subject,
      String certEncoded) throws TelteTixException {
    try {
      delegate = new TlsChannelBindings(storeType, encodedStore == null ? encodedStore : encodedStore.clone(), storePassword, subject, certEncoded);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Constructs a Certificate object from an encoded certificate store.
   * @param storeType The type of certificate store.
   * @param encodedStore The byte array containing the encoded certificate store.
   * @param storePassword The password protecting the certificate store (if applicable).
   * @param encodedCert The byte array containing the certificate to be selected from the certificate store.
   */
  public Certificate(
      int storeType,
      byte[] encodedStore,
      String storePassword,
      byte[] encodedCert) throws TelteTixException {
    try {
      delegate = new TlsChannelBindings(storeType, encodedStore == null ? encodedStore : encodedStore.clone(), storePassword, encodedCert == null ? encodedCert : encodedCert.clone());
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * This package-level constructor adopts the given delegate as is, with no copy and no null
   * check, so this Certificate and its creator share it.
   */
  Certificate(TlsChannelBindings delegate) {
    this.delegate = delegate;
  }

  TlsChannelBindings getDelegate() {
    return this.delegate;
  }

  /**
   * Date the certificate is effective beginning.
   */
  public String getEffectiveDate() {
    return delegate.getEffectiveDate();
  }

  /**
   * The string encoded certificate.
   */
  public byte[] getEncoded() {
    // The returned array is the delegate's result, unmodified. This class does not copy it, and
    // getStore behaves the same way.
    return delegate.getEncoded();
  }

  /**
   * The string encoded certificate.
   */
  public void setEncoded(byte[] encoded) throws TelteTixException 	{
    try {
      // The array is cloned as in the constructors, so later edits to the caller's array do not
      // change what was passed in.
      delegate.setEncoded(encoded == null ? encoded : encoded.clone());
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Unlike setEncoded(byte[]), this overload hands the array to setEncodedRange without cloning
   * it.
   */
  public void setEncoded(byte[] encoded, int encodedLen, int offset) throws TelteTixException 	{
    try {
      this.delegate.setEncodedRange(encoded, encodedLen, offset);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The string encoded certificate.
   */
  public void setEncoded(String encoded) throws TelteTixException 	{
    try {
      // getBytes uses the platform default charset. A null string throws NullPointerException here
      // instead of TelteTixException.
      delegate.setEncoded(encoded.getBytes());
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * Date the certificate is effective until.
   */
  public String getExpirationDate() {
    return delegate.getExpirationDate();
  }

  /**
   * The list of extended key usages of the certificate.
   */
  public String getExtendedKeyUsage() {
    return delegate.getExtendedKeyUsage();
  }

  /**
   * The list of extended key usages of the certificate.
   */
  public void setExtendedKeyUsage(String extendedKeyUsage) throws TelteTixException 	{
    try {
      this.delegate.setExtendedKeyUsage(extendedKeyUsage);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The fingerprint of the certificate.
   */
  public String getFingerprint() {
    return delegate.getFingerprint();
  }

  /**
   * The string name of the certificate issuer.
   */
  public String getIssuer() {
    return delegate.getIssuer();
  }

  /**
   * Password for the certificate key.
   */
  public String getKeyPassword() {
    return delegate.getKeyPassword();
  }

  /**
   * Password for the certificate key.
   */
  public void setKeyPassword(String keyPassword) throws TelteTixException 	{
    try {
      this.delegate.setKeyPassword(keyPassword);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The private key of the certificate.
   */
  public String getPrivateKey() {
    return delegate.getPrivateKey();
  }

  /**
   * Whether or not the private key for the certificate is available.
   */
  public boolean getPrivateKeyAvailable() {
    return delegate.isPrivateKeyAvailable();
  }

  /**
   * The name of the container where the private key is stored.
   */
  public String getPrivateKeyContainer() {
    return delegate.getPrivateKeyContainer();
  }

  /**
   * The subjectPublicKey from the certificate.
   */
  public String getPublicKey() {
    return delegate.getPublicKey();
  }

  /**
   * The subjectPublicKey algorithm used by the certificate.
   */
  public String getPublicKeyAlgorithm() {
    return delegate.getPublicKeyAlgorithm();
  }

  /**
   * The subjectPublicKey algorithm used by the certificate.
   */
  public void setPublicKeyAlgorithm(String publicKeyAlgorithm) throws TelteTixException 	{
    try {
      this.delegate.setPublicKeyAlgorithm(publicKeyAlgorithm);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The length of the subjectPublicKey value.
   */
  public int getPublicKeyLength() {
    return delegate.getPublicKeyLength();
  }

  /**
   * The certificate serial number.
   */
  public String getSerialNumber() {
    return delegate.getSerialNumber();
  }

  /**
   * The signature algorithm used by the certificate authority to sign the certificate.
   */
  public String getSignatureAlgorithm() {
    return delegate.getSignatureAlgorithm();
  }

  /**
   * A byte array containing the encoded certificate store.
   */
  public byte[] getStore() {
    return delegate.getStore();
  }

  /**
   * A byte array containing the encoded certificate store.
   */
  public void setStore(byte[] store) throws TelteTixException 	{
    try {
      // The array is cloned for the same reason as in setEncoded(byte[]).
      this.delegate.setStore(store == null ? store : store.clone());
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The array goes to setStoreRange uncloned, and the two ints are passed through in the order
   * given.
   */
  public void setStore(byte[] store, int encodedStoreLen, int storeLen) throws TelteTixException 	{
    try {
      this.delegate.setStoreRange(store, encodedStoreLen, storeLen);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * A byte array containing the encoded certificate store.
   */
  public void setStore(String store) throws TelteTixException 	{
    try {
      // Bytes come from the platform default charset. A null string throws NullPointerException
      // rather than TelteTixException.
      this.delegate.setStore(store.getBytes());
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The password protecting the certificate store.
   */
  public String getStorePassword() {
    return delegate.getStorePassword();
  }

  /**
   * The password protecting the certificate store.
   */
  public void setStorePassword(String storePassword) throws TelteTixException 	{
    try {
      this.delegate.setStorePassword(storePassword);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The type of certificate store.
   */
  public int getStoreType() {
    return delegate.getStoreType();
  }

  /**
   * The type of certificate store.
   */
  public void setStoreType(int storeType) throws TelteTixException 	{
    try {
      this.delegate.setStoreType(storeType);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The subject of the certificate.
   */
  public String getSubject() {
    return delegate.getSubject();
  }

  /**
   * The subject of the certificate.
   */
  public void setSubject(String subject) throws TelteTixException 	{
    try {
      this.delegate.setSubject(subject);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The subject alternative names for the certificate.
   */
  public String getSubjectAltNames() {
    return delegate.getSubjectAltNames();
  }

  /**
   * The MD5 fingerprint of the certificate.
   */
  public String getThumbprintMD5() {
    return delegate.getThumbprintMD5();
  }

  /**
   * The SHA-1 fingerprint of the certificate.
   */
  public String getThumbprintSHA1() {
    return delegate.getThumbprintSHA1();
  }

  /**
   * The SHA-256 fingerprint of the certificate.
   */
  public String getThumbprintSHA256() {
    return delegate.getThumbprintSHA256();
  }

  /**
   * The key usage of the certificate.
   */
  public String getUsage() {
    return delegate.getUsage();
  }

  /**
   * The key usage of the certificate.
   */
  public void setUsage(String usage) throws TelteTixException 	{
    try {
      this.delegate.setUsage(usage);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The flags showing the key usage of the certificate.
   */
  public int getUsageFlags() {
    return delegate.getUsageFlags();
  }

  /**
   * The flags showing the key usage of the certificate.
   */
  public void setUsageFlags(int usageFlags) throws TelteTixException 	{
    try {
      this.delegate.setUsageFlags(usageFlags);
    } catch (NtlmException e) {
      throw new TelteTixException(e);
    }
  }

  /**
   * The string value specifying the certificate version.
   */
  public String getVersion() {
    return delegate.getVersion();
  }

  /**
   * The copy wraps the delegate's clone instead of sharing this delegate, matching
   * CertExtension.clone.
   */
  public Object clone() throws CloneNotSupportedException {
    return new Certificate((TlsChannelBindings)delegate.clone());
  }

}
