package oracle.cluster.jwccred.users;

import oracle.cluster.jwccred.common.ClientException;

/**
 * The user already has a credential in the domain.
 */
public class UserAlreadyExistsException extends ClientException
{
    private static final long serialVersionUID = 1L;

    public UserAlreadyExistsException(final String msg)
    {
        super(msg);
    }
}
