/*
 * Stand-in for the cluster stack's NotExistsException, which can't be had here.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;

public class NotExistsException extends CommonBaseException
{
    private static final long serialVersionUID = 1L;

    public NotExistsException(String msg)
    {
        super(msg);
    }
}
