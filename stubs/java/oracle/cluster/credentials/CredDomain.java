/*
 * Stand-in for a domain of the cluster stack's credential store, which can't be had here: a
 * folder whose credential sets are the folders named after their type.
 */
package oracle.cluster.credentials;

import java.io.File;
import java.io.IOException;

import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;

public class CredDomain
{
    private final String m_path;

    private final File m_dir;

    CredDomain(String path, File dir)
    {
        m_path = path;
        m_dir = dir;
    }

    public CredentialsSet getCredentialsSet(CredentialsType type) throws NotExistsException
    {
        File dir = new File(m_dir, type.name());
        if (!dir.isDirectory())
            throw new NotExistsException("Credential set " + type + " does not exist in domain " + m_path);
        return new CredentialsSet(dir);
    }

    public CredentialsSet createCredentialSet(CredentialsType type) throws AlreadyExistsException, CredentialsException
    {
        File dir = new File(m_dir, type.name());
        if (dir.isDirectory())
            throw new AlreadyExistsException("Credential set " + type + " already exists in domain " + m_path);
        if (!dir.mkdir())
            throw new CredentialsException(new IOException("Can't create credential set folder " + dir));
        return new CredentialsSet(dir);
    }
}
