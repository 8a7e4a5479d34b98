package oracle.cluster.jwccred.seckeys;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.HashMap;
import java.util.Map;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.jwccred.common.CRSCredManagerHelper;
import oracle.cluster.jwccred.common.ClientException;
import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Keeps the cluster's trusted certificates in the SHAREDKEY credential set of a domain below the
 * given one: one credential per alias, holding the certificate's encoded bytes.
 */
public class CRSSecurityKeyManager
{
    private final String m_domain;

    public CRSSecurityKeyManager(String domain)
    {
        m_domain = domain;
    }

    /**
     * Returns every certificate kept in the domain <domain>/<subdomain> as a trusted certificate
     * entry, by alias. The domain and its set are created when they are missing.
     */
    public <T extends KeyStore.Entry> Map<String, T> getKeyEntriesFromCredStore(String subdomain, Class<T> entryType)
        throws ClientException, StoreException
    {
        Map<String, T> entries = new HashMap<String, T>();
        try
        {
            CertificateFactory factory = CertificateFactory.getInstance(CRSKeytool.X509);
            for (Map.Entry<String, byte[]> credential : getCredentialsSet(subdomain).getCredentials().entrySet())
            {
                Certificate certificate = factory.generateCertificate(new ByteArrayInputStream(credential.getValue()));
                entries.put(credential.getKey(), entryType.cast(new KeyStore.TrustedCertificateEntry(certificate)));
            }
        }
        catch(CertificateException e)
        {
            throw new StoreException(e.getLocalizedMessage(), e);
        }
        catch(CredentialsException e)
        {
            throw CRSCredManagerHelper.triageException(e);
        }
        Trace.out("Trusted entries " + entries.keySet() + " read from " + m_domain + "/" + subdomain);
        return entries;
    }

    /**
     * Keeps the certificate under alias in the domain <domain>/<subdomain>, replacing the one
     * kept under that alias before.
     */
    public void exportTrustedCertificateEntry(String subdomain, String alias, Certificate certificate)
        throws ClientException, StoreException
    {
        try
        {
            getCredentialsSet(subdomain).addCredential(alias, certificate.getEncoded(), true);
        }
        catch(CertificateException e)
        {
            throw new StoreException(e.getLocalizedMessage(), e);
        }
        catch(AlreadyExistsException | CredentialsException e)
        {
            throw CRSCredManagerHelper.triageException(e);
        }
    }

    private CredentialsSet getCredentialsSet(String subdomain) throws StoreException
    {
        return CRSCredManagerHelper.initCredentialsSet(CredentialsType.SHAREDKEY,
                                                       m_domain + CRSCredManagerHelper.DOMAIN_SEP + subdomain);
    }
}
