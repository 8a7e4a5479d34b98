/*
 * Creates TLS client sockets for RMI from a TLS SSLContext, which is built on the first
 * createSocket call and reused after that. The key managers come from the javax.net.ssl.keyStore
 * and javax.net.ssl.keyStorePassword system properties. Trust is delegated to a
 * DynamicX509TrustManager built from the truststore properties. The enabled cipher suites and
 * protocols are read from system properties on every call. The key and trust store checked
 * exceptions reach callers as IOException.
 */
package oracle.cluster.jwccred.tls;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class RMISSLClientSocketFactoryDynamicTM
    implements RMIClientSocketFactory, Serializable
{
    private static final long   serialVersionUID = 0x00000001;

    /**
     * The transient fields are not serialized, so a deserialized factory starts with all three
     * null and rebuilds its context on first use.
     */
    private transient DynamicX509TrustManager m_trustStoreMngr = null;
    private transient SSLContext m_sslCtx = null;
    private transient SSLSocketFactory m_sslFactory = null;

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        SSLSocket clientSocket = null;

        try
        {
            // m_sslCtx is the lazy-init marker, and initSSLcontext assigns it before m_sslFactory.
            if (m_sslCtx == null)
            {
                initSSLcontext();
            }

            clientSocket = (SSLSocket) m_sslFactory.createSocket(host, port);
            // Both properties must hold comma-separated names before this runs; for example
            // "TLSv1.2,TLSv1.1" becomes a two-element array. An IllegalArgumentException for an
            // unsupported name is converted below.
            clientSocket.setEnabledCipherSuites(System.getProperty("javax.rmi.ssl.client.enabledCipherSuites").split(","));
            clientSocket.setEnabledProtocols(System.getProperty("javax.rmi.ssl.client.enabledProtocols").split(","));
        }
        catch (IllegalArgumentException ex)
        {
            // Each handler keeps the original exception as the cause, so only the type changes for
            // callers.
            throw new IOException(ex.getMessage(), ex);
        }
        catch (NoSuchAlgorithmException ex)
        {
            throw new IOException(ex.getMessage(), ex);
        }
        catch (KeyManagementException ex)
        {
            throw new IOException(ex.getMessage(), ex);
        }
        catch (UnrecoverableKeyException ex)
        {
            throw new IOException(ex.getMessage(), ex);
        }
        catch (KeyStoreException ex)
        {
            throw new IOException(ex.getMessage(), ex);
        }
        catch (CertificateException ex)
        {
            throw new IOException(ex.getMessage(), ex);
        }

        return clientSocket;
    }

    private void initSSLcontext() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, KeyManagementException, UnrecoverableKeyException, IOException {

        KeyManagerFactory kmf = null;
        KeyStore clientKeyStore = null;
        InputStream is = null;
        String keyStorePath = System.getProperty("javax.net.ssl.keyStore");
        String keyStorePwd = System.getProperty("javax.net.ssl.keyStorePassword");

        // A keystore is loaded only when both its path and its password are set; otherwise kmf
        // stays null.
        if((keyStorePath != null) && (keyStorePwd != null)) {

            clientKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            is = new FileInputStream(keyStorePath);
            char pwdCharArray[] = keyStorePwd.toCharArray();

            try {
                clientKeyStore.load(is, pwdCharArray);
            }
            finally {
                // The stream is closed even if load fails, for example on a wrong password.
                is.close();
            }

            kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            // The same password unlocks the store and recovers its private keys.
            kmf.init(clientKeyStore, pwdCharArray);
        }

        // The truststore password property must be set, since toCharArray is called on it
        // directly.
        m_trustStoreMngr = new DynamicX509TrustManager(System.getProperty("javax.net.ssl.trustStore"), System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
        m_sslCtx =  SSLContext.getInstance("TLS");

        // A null array tells SSLContext.init to fall back to the provider's default key managers.
        KeyManager[] kms = (kmf == null) ? null : kmf.getKeyManagers();
        m_sslCtx.init(kms, new TrustManager[] {m_trustStoreMngr}, null);
        m_sslFactory = m_sslCtx.getSocketFactory();
    }

}
