/*
 * X509TrustManager backed by a BKS truststore loaded from a raw resource. The store initializes
 * the platform-default TrustManagerFactory, and client checks, server checks and accepted issuers
 * all go to the first X509TrustManager that factory yields. Server checks reject a null or empty
 * chain or authentication type before delegating, and rewrap delegate failures with their cause.
 * Construction throws when the resource can't be loaded or no X509TrustManager is produced.
 */
package cra.sysdata.com.craapp.network;

import cra.sysdata.com.craapp.MainApplication;

import it.allianz.mycare.R;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class PinnedTrustManager implements X509TrustManager {
    /**
     * Set only by the constructor; each other overridden method relies on it being non-null.
     */
    private X509TrustManager delegate;
    /**
     * Assembled once at class initialization from sixteen bytes, each the low byte of an int
     * shifted right. new String(buf) decodes them with the platform default charset.
     */
    private static final String truststorePassword = new Object() {

        private int t;

        @Override
        public String toString() {

            byte[] buf = new byte[16];

            t = -969986304;
            buf[0] = (byte) (t >>> 13);

            t = 155217880;
            buf[1] = (byte) (t >>> 8);

            t = -413749154;
            buf[2] = (byte) (t >>> 20);

            t = -1188229858;
            buf[3] = (byte) (t >>> 23);

            t = -1866969409;
            buf[4] = (byte) (t >>> 1);

            t = -1982908949;
            buf[5] = (byte) (t >>> 18);

            t = 1932322727;
            buf[6] = (byte) (t >>> 19);

            t = -271792261;
            buf[7] = (byte) (t >>> 9);

            t = -235025829;
            buf[8] = (byte) (t >>> 10);

            t = -1722219048;
            buf[9] = (byte) (t >>> 22);

            t = 542607171;
            buf[10] = (byte) (t >>> 4);

            t = 953351603;
            buf[11] = (byte) (t >>> 11);

            t = 1544615037;
            buf[12] = (byte) (t >>> 22);

            t = 1103707331;
            buf[13] = (byte) (t >>> 1);

            t = -1445149948;
            buf[14] = (byte) (t >>> 14);

            t = 783497019;
            buf[15] = (byte) (t >>> 4);

            return new String(buf);
        }
    }.toString();

    /**
     * Throws Exception, so callers building an HTTP client must handle a failed truststore load.
     */
    public PinnedTrustManager() throws Exception {
        KeyStore ts = KeyStore.getInstance("BKS");
        // Opens the resource through MainApplication's instance, so the application must exist
        // before this constructor runs.
        InputStream in = MainApplication.getInstance().getResources().openRawResource(R.raw.truststore_052022);
        try {
            ts.load(in, truststorePassword.toCharArray());
        } finally {
            // The finally block closes the stream even when load throws, for example on a wrong
            // password or corrupt store.
            in.close();
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ts);
        TrustManager[] trustManagers = tmf.getTrustManagers();
        // Returns on the first X509TrustManager found, so the exception below is reached only when
        // none is present.
        if (trustManagers != null && trustManagers.length > 0) {
            for (TrustManager trustManager : trustManagers) {
                if (trustManager instanceof X509TrustManager) {
                    this.delegate = (X509TrustManager) trustManager;
                    return;
                }
            }
        }
        throw new Exception("Couldn't initialize");
    }

    private void verifyCertificateChain(X509Certificate[] certChain, String authType, X509Certificate trustedCa) throws CertificateException {
        if (certChain == null || certChain.length == 0) {
            throw new CertificateException("null or zero-length certificate chain");
        }
        if (authType == null || authType.length() == 0) {
            throw new CertificateException("null or zero-length authentication type");
        }
        // every certificate must be valid and signed by the next one in the chain
        for (int i = 0; i < certChain.length - 1; i++) {
            try {
                certChain[i].checkValidity();
                certChain[i].verify(certChain[i + 1].getPublicKey());
            } catch (Exception chainException) {
                throw new CertificateException("Certificate not trusted", chainException);
            }
        }
        X509Certificate sCa = certChain[certChain.length - 1];
        if (!sCa.equals(trustedCa)) {
            try {
                sCa.verify(trustedCa.getPublicKey());
            } catch (Exception signatureException) {
                throw new CertificateException("Certificate not trusted", signatureException);
            }
        }
        try {
            sCa.checkValidity();
        } catch (Exception e) {
            throw new CertificateException("Certificate not trusted. It has expired", e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] xCertificates, String authType) throws CertificateException {
        // Client chains are passed straight to the delegate without the argument checks used for
        // server chains.
        delegate.checkClientTrusted(xCertificates, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] xCertificates, String authType) throws CertificateException {
        // These checks give fixed messages for an empty chain or authentication type before the
        // delegate sees them.
        if (xCertificates == null || xCertificates.length == 0) {
            throw new CertificateException("null or zero-length certificate chain");
        }
        if (authType == null || authType.length() == 0) {
            throw new CertificateException("null or zero-length authentication type");
        }
        try {
            delegate.checkServerTrusted(xCertificates, authType);
        } catch (CertificateException certificateException) {
            // Wrapping keeps the delegate's reason as the cause while replacing the message.
            throw new CertificateException("None of the TrustManagers trust this certificate chain", certificateException);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
