/*
 * Stand-in for the cluster stack's credential store exception, which can't be had here.
 */
package oracle.cluster.credentials;

import oracle.cluster.common.CommonBaseException;

public class CredentialsException extends CommonBaseException
{
    private static final long serialVersionUID = 1L;

    public CredentialsException(Throwable cause)
    {
        super(cause);
    }
}
