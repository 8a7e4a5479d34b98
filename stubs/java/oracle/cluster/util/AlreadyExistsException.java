/*
 * Stand-in for the cluster stack's AlreadyExistsException, which can't be had here.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;

public class AlreadyExistsException extends CommonBaseException
{
    private static final long serialVersionUID = 1L;

    public AlreadyExistsException(String msg)
    {
        super(msg);
    }
}
