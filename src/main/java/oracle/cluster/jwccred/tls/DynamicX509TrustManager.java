/*
 * Wraps the platform's default X.509 trust manager so that each certificate check first compares
 * the truststore file's modification time with the time recorded at the last successful load. The
 * constructor loads at once, so a missing or unreadable file fails construction. After that, both
 * check methods go through the synchronized getTrustManager, which reloads on any change of the
 * time, while getAcceptedIssuers answers from whatever was loaded last without looking at the
 * file.
 */
package oracle.cluster.jwccred.tls;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import oracle.ops.mgmt.trace.Trace;

/**
 * Trust manager over a truststore file that is loaded again before a check whenever the file's
 * modification time has changed since it was last loaded, so a rewritten truststore is trusted
 * without a restart. The checks go to the trust manager that the default TrustManagerFactory
 * builds from the loaded store.
 */
public class DynamicX509TrustManager implements X509TrustManager
{
    private final String m_trustStorePath;

    private final char[] m_password;

    /**
     * Modification time that the current m_trustManager was built from; File.lastModified gives 0
     * for a missing file, which then counts as a change.
     */
    private long m_lastModified;

    private X509TrustManager m_trustManager;

    public DynamicX509TrustManager(String trustStorePath, char[] password)
        throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
    {
        m_trustStorePath = trustStorePath;
        m_password = password;
        load();
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        getTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
    {
        getTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers()
    {
        return m_trustManager.getAcceptedIssuers();
    }

    private synchronized X509TrustManager getTrustManager() throws CertificateException
    {
        // Any difference triggers a reload, not only a newer time, so restoring an older copy of
        // the file is picked up too.
        if (new File(m_trustStorePath).lastModified() != m_lastModified)
        {
            try
            {
                load();
            }
            catch (KeyStoreException | NoSuchAlgorithmException | IOException e)
            {
                // Rewrapped because the check methods may throw only CertificateException; the
                // previous manager and time stay in place, so the next check tries again.
                throw new CertificateException(e.getMessage(), e);
            }
        }
        return m_trustManager;
    }

    private void load() throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException
    {
        // Read before the file is opened: if the file is rewritten during the load, the recorded
        // time is older than the file's, and the next check loads again.
        long lastModified = new File(m_trustStorePath).lastModified();
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream input = new FileInputStream(m_trustStorePath))
        {
            trustStore.load(input, m_password);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trustStore);
        for (TrustManager manager : factory.getTrustManagers())
        {
            if (manager instanceof X509TrustManager)
            {
                m_trustManager = (X509TrustManager) manager;
            }
        }
        // Set last, so a load that throws part way keeps the old time and forces a retry.
        m_lastModified = lastModified;
        Trace.out("Truststore " + m_trustStorePath + " loaded");
    }
}
