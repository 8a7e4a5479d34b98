package oracle.cluster.jwccred.common;

/**
 * Failure caused by what the client asked for, such as an unknown or an existing user. It is
 * unrelated to StoreException, so callers can catch the two apart.
 */
public class ClientException extends CredentialsManagerException
{
    private static final long serialVersionUID = 1L;

    public ClientException(final String msg)
    {
        super(msg);
    }
}
