package ObleZa;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * TLS over an open socket for the engines (JSSE): wraps a connected socket as the client or the
 * server side. The local certificate and its private key come from a {@link TlsChannelBindings}
 * (through {@link TlsContexts}); the peer's certificate is checked against the JDK's trust store,
 * or taken as trusted when it equals the certificate given to accept, and is then shown to a
 * {@link Verifier}, which has the last word. Shared by the engines of the package.
 */
final class TlsLayer {

  /**
   * Decides on a peer certificate.
   */
  interface Verifier {

    /**
     * Returns whether to accept the certificate; trusted tells whether the checks passed,
     * status is "OK" or why they failed.
     */
    boolean verify(byte[] certEncoded, String subject, String issuer, String status, boolean trusted);
  }

  private TlsLayer() {
  }

  /**
   * Starts TLS as the client on plain, connected to host:port, presenting own (null for no client
   * certificate); returns the TLS socket after the handshake.
   * @throws IOException when the handshake fails or the server's certificate is refused
   */
  static SSLSocket client(Socket plain, String host, int port, TlsChannelBindings own, TlsChannelBindings accept, Verifier verifier) throws IOException {
    boolean withKey = own != null && own.getServerCertificate() != null && own.isPrivateKeyAvailable();
    SSLSocket s = (SSLSocket) context(withKey ? own : null, accept, verifier).getSocketFactory().createSocket(plain, host, port, true);
    s.setUseClientMode(true);
    SSLParameters params = s.getSSLParameters();
    params.setEndpointIdentificationAlgorithm("HTTPS");
    s.setSSLParameters(params);
    s.startHandshake();
    return s;
  }

  /**
   * Wraps plain, an accepted connection, as the server side of TLS, presenting own, which must
   * hold a private key; consumed holds the bytes of the handshake already read from plain (null
   * for none). With authClients the client is asked for its certificate, and with
   * requireClientCert it must show one. The caller starts the handshake.
   * @throws IOException when the socket cannot be wrapped
   * @throws NtlmException when own has no certificate with a private key
   */
  static SSLSocket server(Socket plain, byte[] consumed, TlsChannelBindings own, boolean authClients, boolean requireClientCert, Verifier verifier) throws IOException {
    SSLSocket s = (SSLSocket) TlsContexts.withCertificate(own, new TrustManager[] {trust(null, verifier)}).getSocketFactory()
      .createSocket(plain, consumed == null ? null : new ByteArrayInputStream(consumed), true);
    s.setUseClientMode(false);
    if (requireClientCert) {
      s.setNeedClientAuth(authClients);
    }
    else {
      s.setWantClientAuth(authClients);
    }
    return s;
  }

  /**
   * The certificate the peer of s presented, or null.
   */
  static TlsChannelBindings peerCertificate(SSLSocket s) {
    try {
      return new TlsChannelBindings(s.getSession().getPeerCertificates()[0].getEncoded());
    }
    catch (Exception e) {
      return null;
    }
  }

  /**
   * A one-line description of the negotiated session of s.
   */
  static String describe(SSLSocket s) {
    return "TLS negotiated: " + s.getSession().getProtocol() + ", " + s.getSession().getCipherSuite();
  }

  /** A context presenting own (null for none) and checking the peer as {@link #trust} does. */
  private static SSLContext context(TlsChannelBindings own, TlsChannelBindings accept, Verifier verifier) {
    if (own != null) {
      return TlsContexts.withCertificate(own, new TrustManager[] {trust(accept, verifier)});
    }
    try {
      SSLContext ctx = SSLContext.getInstance("TLS");
      ctx.init(null, new TrustManager[] {trust(accept, verifier)}, null);
      return ctx;
    }
    catch (GeneralSecurityException e) {
      throw new NtlmException(e, -1, "TLS cannot be set up: " + NtlmException.describe(e));
    }
  }

  /**
   * A trust manager that takes a peer certificate equal to accept as trusted, checks any other
   * against the JDK's trust store (and, on a client socket, against the host name), and lets
   * verifier decide.
   */
  private static X509TrustManager trust(TlsChannelBindings accept, Verifier verifier) {
    final X509ExtendedTrustManager system;
    try {
      TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      f.init((KeyStore) null);
      system = (X509ExtendedTrustManager) f.getTrustManagers()[0];
    }
    catch (GeneralSecurityException e) {
      throw new NtlmException(e, -1, "TLS cannot be set up: " + NtlmException.describe(e));
    }
    final byte[] acceptDer = accept != null ? accept.getServerCertificate() : null;
    // An extended manager, so JSSE adds no host name check of its own after the verifier's say.
    return new X509ExtendedTrustManager() {
      @Override
      public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        check(chain, authType, false, null);
      }

      @Override
      public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        check(chain, authType, true, null);
      }

      @Override
      public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        check(chain, authType, false, socket);
      }

      @Override
      public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
        check(chain, authType, true, socket);
      }

      @Override
      public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        check(chain, authType, false, null);
      }

      @Override
      public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
        check(chain, authType, true, null);
      }

      @Override
      public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
      }

      private void check(X509Certificate[] chain, String authType, boolean server, Socket socket) throws CertificateException {
        String status = "OK";
        if (acceptDer == null || !Arrays.equals(acceptDer, chain[0].getEncoded())) {
          try {
            if (server && socket != null) {
              system.checkServerTrusted(chain, authType, socket);
            }
            else if (server) {
              system.checkServerTrusted(chain, authType);
            }
            else if (socket != null) {
              system.checkClientTrusted(chain, authType, socket);
            }
            else {
              system.checkClientTrusted(chain, authType);
            }
          }
          catch (CertificateException e) {
            status = NtlmException.describe(e);
          }
        }
        boolean ok = "OK".equals(status);
        if (verifier != null) {
          ok = verifier.verify(chain[0].getEncoded(), chain[0].getSubjectX500Principal().toString(),
            chain[0].getIssuerX500Principal().toString(), status, ok);
        }
        if (!ok) {
          throw new CertificateException("Certificate refused: " + status);
        }
      }
    };
  }
}
