package oracle.cluster.jwccred.users;

import oracle.cluster.jwccred.common.ClientException;

/**
 * The user has no credential in the domain.
 */
public class UserNotFoundException extends ClientException
{
    private static final long serialVersionUID = 1L;

    public UserNotFoundException(final String msg)
    {
        super(msg);
    }
}
