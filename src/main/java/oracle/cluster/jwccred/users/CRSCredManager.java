/*
 * Every public method opens the SRVM context, works on the USERPASS set, and closes the context in
 * a finally block, so the context is closed whether the call returns or throws. Passwords are
 * stored as their UTF-8 bytes and decoded the same way. Failures of the credentials layer become
 * StoreException through triageException, while the user-level cases become ClientException
 * subclasses.
 */
package oracle.cluster.jwccred.users;

import java.nio.charset.StandardCharsets;

import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsSet;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.jwccred.common.CRSCredManagerHelper;
import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Keeps user name / password pairs in the USERPASS credential set of the domain at
 * basePath/<cluster GUID>/domainName. The SRVM context is opened around each access.
 */
public class CRSCredManager
{
    private final String m_domainName;

    private final String m_basePath;

    public CRSCredManager(String domainName, String basePath)
    {
        m_domainName = domainName;
        m_basePath = basePath;
    }

    /**
     * Returns the password kept for the user.
     */
    public char[] getPassword(String userName) throws UserNotFoundException, StoreException
    {
        CRSCredManagerHelper.initContext();
        try
        {
            // The map has no entry for a user that was never added, so null here means an unknown
            // user.
            byte[] password = getCredentialsSet().getCredentials().get(userName);
            if( password == null )
                throw new UserNotFoundException("User " + userName + " not found in domain " + m_domainName);
            // Decodes with the same charset that addUser encodes with: a password "é" is stored as
            // the two bytes C3 A9 and comes back as one char.
            return new String(password, StandardCharsets.UTF_8).toCharArray();
        }
        catch(CredentialsException e)
        {
            throw CRSCredManagerHelper.triageException(e);
        }
        finally
        {
            CRSCredManagerHelper.finalizeContext();
        }
    }

    /**
     * Keeps the user's password; a user that already has one keeps it.
     */
    public void addUser(String userName, char[] password) throws UserAlreadyExistsException, StoreException
    {
        CRSCredManagerHelper.initContext();
        try
        {
            // The false argument keeps an existing credential, so the store raises
            // AlreadyExistsException instead of replacing it.
            getCredentialsSet().addCredential(userName, new String(password).getBytes(StandardCharsets.UTF_8), false);
            Trace.out("User " + userName + " added to domain " + m_domainName);
        }
        catch(AlreadyExistsException e)
        {
            // Reported as a ClientException subclass, so callers can tell a duplicate user apart
            // from a store failure.
            throw new UserAlreadyExistsException("User " + userName + " already exists in domain " + m_domainName);
        }
        catch(CredentialsException e)
        {
            throw CRSCredManagerHelper.triageException(e);
        }
        finally
        {
            CRSCredManagerHelper.finalizeContext();
        }
    }

    private CredentialsSet getCredentialsSet() throws StoreException
    {
        return CRSCredManagerHelper.initCredentialsSet(CredentialsType.USERPASS, m_basePath, m_domainName);
    }
}
