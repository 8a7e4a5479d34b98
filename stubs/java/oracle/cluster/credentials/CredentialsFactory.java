/*
 * Stand-in for the cluster stack's credential store, which can't be had here. It is kept in files
 * so that it lasts between runs: a domain is a folder under $ORACLE_BASE/credstore, a credential
 * set a folder in it, a credential a file in that.
 */
package oracle.cluster.credentials;

import java.io.File;
import java.io.IOException;

import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;

public final class CredentialsFactory
{
    private static final CredentialsFactory s_instance = new CredentialsFactory();

    private CredentialsFactory()
    {
    }

    public static CredentialsFactory getInstance()
    {
        return s_instance;
    }

    public CredDomain getDomainByPath(String path) throws NotExistsException, CredentialsException
    {
        File dir = getDomainDir(path);
        if (!dir.isDirectory())
            throw new NotExistsException("Credential domain " + path + " does not exist");
        return new CredDomain(path, dir);
    }

    /**
     * With createParents, the domains above it are created as well.
     */
    public CredDomain createDomain(String path, boolean createParents) throws AlreadyExistsException, CredentialsException
    {
        File dir = getDomainDir(path);
        if (dir.isDirectory())
            throw new AlreadyExistsException("Credential domain " + path + " already exists");
        if (!(createParents ? dir.mkdirs() : dir.mkdir()))
            throw new CredentialsException(new IOException("Can't create credential domain folder " + dir));
        return new CredDomain(path, dir);
    }

    private File getDomainDir(String path) throws CredentialsException
    {
        String base = System.getenv("ORACLE_BASE");
        if (base == null)
            throw new CredentialsException(new IllegalStateException("ORACLE_BASE is not set"));
        return new File(new File(base, "credstore"), path);
    }
}
