/*
 * Checks two helper behaviours against the live credential store: how triageException sorts SRVM
 * failures, and that initCredentialsSet finds a set it created earlier.
 */
package oracle.cluster.jwccred.common;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.util.SRVMContextException;

class CRSCredManagerHelperTest
{
    @Test
    void triageTellsCrsdOutageFromOtherFailures()
    {
        // The expected 1004 text is the English message, and the bundle follows the default
        // locale; the change lasts for the rest of this JVM.
        Locale.setDefault(Locale.ENGLISH);
        // Input whose PROC-32 text the helper reports as a Cluster Ready Services outage.
        StoreException offline = CRSCredManagerHelper.triageException(new SRVMContextException("PROC-32: down"));
        assertTrue(offline instanceof InfrastructureNotRunningException);
        assertEquals("CSKM-1004: Request failed; Cluster Ready Services not available.", offline.getMessage());

        SRVMContextException other = new SRVMContextException("PROC-1: other");
        StoreException store = CRSCredManagerHelper.triageException(other);
        assertFalse(store instanceof InfrastructureNotRunningException);
        assertEquals("PROC-1: other", store.getMessage());
        // Any other failure keeps its original message and keeps the exception as its cause.
        assertSame(other, store.getCause());
    }

    @Test
    void initCredentialsSetGetsTheSetItCreatedBefore() throws Exception
    {
        // A random name gives a domain that no earlier run has used, so the first call has to
        // create it.
        String domain = "helpertest/" + UUID.randomUUID();
        CredentialsSet created = CRSCredManagerHelper.initCredentialsSet(CredentialsType.SHAREDKEY, domain);
        created.addCredential("alias", new byte[] {1, 2}, false);

        CredentialsSet again = CRSCredManagerHelper.initCredentialsSet(CredentialsType.SHAREDKEY, domain);
        assertArrayEquals(new byte[] {1, 2}, again.getCredentials().get("alias"));
    }
}
