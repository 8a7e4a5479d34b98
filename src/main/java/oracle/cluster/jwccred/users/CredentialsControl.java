package oracle.cluster.jwccred.users;

import java.net.PasswordAuthentication;

import oracle.cluster.jwccred.common.StoreException;

/**
 * Reads and adds the user name / password credentials of a domain.
 */
public interface CredentialsControl
{
    /**
     * Returns the user's name and password.
     */
    PasswordAuthentication getAuthentication(String userName)
        throws UserNotFoundException, StoreException;

    /**
     * Adds a user; a user that is already there is left as it is.
     */
    void addCredential(PasswordAuthentication credential)
        throws UserAlreadyExistsException, StoreException;
}
