package oracle.cluster.jwccred.common;

/**
 * Failure of the credential store, or of a command that works on it.
 */
public class StoreException extends CredentialsManagerException
{
    private static final long serialVersionUID = 1L;

    public StoreException()
    {
        super();
    }

    public StoreException(final String msg)
    {
        super(msg);
    }

    public StoreException(final String msg, final Throwable cause)
    {
        super(msg, cause);
    }
}
