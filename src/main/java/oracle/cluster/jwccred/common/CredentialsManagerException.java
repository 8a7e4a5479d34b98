/*
 * Abstract checked base exception whose three constructors pass nothing, a message, or a message
 * and cause straight to Exception.
 */
package oracle.cluster.jwccred.common;

public abstract class CredentialsManagerException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CredentialsManagerException()
    {
        super();
    }

    public CredentialsManagerException(final String msg)
    {
        super(msg);
    }

    public CredentialsManagerException(final String msg, final Throwable cause)
    {
        super(msg, cause);
    }
}
