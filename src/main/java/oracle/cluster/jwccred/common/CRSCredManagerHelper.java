/*
 * Static helpers that connect a credential store to the clusterware credentials API. Paths are
 * built from a base path, the cluster GUID and a domain name. Each path is then used to look up a
 * CredDomain, or to get or create a CredentialsSet inside it. Every caught checked failure from
 * the context, cluster or credentials layers goes through triageException, so callers see it as a
 * StoreException, or as a more specific subtype when the message names a known connection issue.
 */
package oracle.cluster.jwccred.common;

import oracle.cluster.common.CommonBaseException;
import oracle.cluster.credentials.CredDomain;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.SRVMContext;
import oracle.cluster.util.SRVMContextException;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;

public final class CRSCredManagerHelper
{
    /**
     * A message that contains this code is the only case triageException maps to
     * InfrastructureNotRunningException.
     */
    private static final String CRSD_CONN_ISSUE_CODE = "PROC-32";
    public final static String DOMAIN_SEP = "/";

    private CRSCredManagerHelper()
    {
    }

    /**
     * Convert a CommonBaseException into the appropriate StoreException.
     * @param e
     * @return StoreException Specific when possible.
     */
    public static StoreException triageException(CommonBaseException e)
    {
        // The null check guards contains(). Any other message, including a null one, is wrapped
        // with its localized text and the original exception as cause.
        if( e.getMessage() != null && e.getMessage().contains(CRSD_CONN_ISSUE_CODE) )
            return new InfrastructureNotRunningException();
        return new StoreException(e.getLocalizedMessage(), e);
    }

    public static void initContext() throws StoreException
    {
        try
        {
            // Initialises the shared SRVMContext singleton that finalizeContext later ends with
            // term(); failures are triaged like everywhere else here.
            SRVMContext.getInstance().init(true);
        }
        catch(SRVMContextException e)
        {
            throw triageException(e);
        }
    }

    public static void finalizeContext() throws StoreException
    {
        try
        {
            SRVMContext.getInstance().term();
        }
        catch(SRVMContextException e)
        {
            throw triageException(e);
        }
    }

    public static String getDomainPath(final String basePath, final String domainName) throws StoreException
    {
        try
        {
            // The GUID is fetched on every call. With basePath "B", GUID "G" and domainName "D",
            // the result is "B/G/D".
            String   clusterGUID = (new ClusterUtil()).getClusterGUID();
            StringBuilder sb = new StringBuilder(basePath);
            sb.append(CRSCredManagerHelper.DOMAIN_SEP).append(clusterGUID);
            sb.append(CRSCredManagerHelper.DOMAIN_SEP).append(domainName);
            return sb.toString();
        }
        catch( ClusterUtilException e )
        {
            throw triageException(e);
        }
    }

    public static CredDomain getCredentialsDomain(final String basePath, String domainName) throws NotExistsException, StoreException
    {
        return getCredentialsDomain(getDomainPath(basePath, domainName));
    }

    public static CredDomain getCredentialsDomain(final String domainPath) throws NotExistsException, StoreException
    {
        try
        {
            CredentialsFactory factory = CredentialsFactory.getInstance();
            // Looks up an existing domain only and never creates one, unlike initCredentialsSet.
            CredDomain credsDomain = factory.getDomainByPath(domainPath);
            return credsDomain;
        }
        catch(CredentialsException e)
        {
            throw triageException(e);
        }
    }


    public static CredentialsSet initCredentialsSet(CredentialsType credType, final String basePath, String domainName) throws StoreException
    {
        return initCredentialsSet(credType, getDomainPath(basePath, domainName));
    }

    public static CredentialsSet initCredentialsSet(CredentialsType credType, final String domainPath) throws StoreException
    {
        CredentialsFactory    credFactory = null;
        CredentialsSet        credSet = null;
        try
        {
            // Get-or-create in two stages: first the domain at domainPath, then the set of
            // credType inside it. Existing ones are reused, so repeated calls do not create them
            // again.
            credFactory = CredentialsFactory.getInstance();
            // Get the domain at the given path and create it if it does not exist already
            CredDomain credsDomain = null;
            try
            {
                credsDomain = credFactory.getDomainByPath(domainPath);
            }
            catch(NotExistsException e)
            {
                // Ignore nes case.
            }

            // credsDomain is still null either because the lookup threw NotExistsException or
            // because it returned null; both cases create the domain.
            if( credsDomain == null )
                credsDomain = credFactory.createDomain(domainPath, true);

            try
            {
                credSet = credsDomain.getCredentialsSet(credType);
            }
            catch (NotExistsException e)
            {
                // Ignore nes case.
            }

            // Same pattern for the set: a missing set of this type is created in the domain that
            // was found or just made.
            if( credSet == null )
                credSet = credsDomain.createCredentialSet(credType);
        }
        catch(AlreadyExistsException e)
        {
            throw triageException(e);
        }
        catch(CredentialsException e)
        {
            throw triageException(e);
        }
        return credSet;
    }
}
