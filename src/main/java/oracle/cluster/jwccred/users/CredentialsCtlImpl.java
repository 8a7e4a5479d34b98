/*
 * Translates between PasswordAuthentication and the separate name and password that CRSCredManager
 * takes and returns, adding no checks of its own; its exceptions pass through unchanged.
 */
package oracle.cluster.jwccred.users;

import java.net.PasswordAuthentication;

import oracle.cluster.jwccred.common.StoreException;

/**
 * CredentialsControl over the credentials that a CRSCredManager keeps.
 */
public class CredentialsCtlImpl implements CredentialsControl
{
    private final CRSCredManager m_credManager;

    public CredentialsCtlImpl(CRSCredManager credManager)
    {
        m_credManager = credManager;
    }

    @Override
    public PasswordAuthentication getAuthentication(String userName)
        throws UserNotFoundException, StoreException
    {
        // getPassword returns a new char array decoded from the stored bytes on each call.
        return new PasswordAuthentication(userName, m_credManager.getPassword(userName));
    }

    @Override
    public void addCredential(PasswordAuthentication credential)
        throws UserAlreadyExistsException, StoreException
    {
        m_credManager.addUser(credential.getUserName(), credential.getPassword());
    }
}
