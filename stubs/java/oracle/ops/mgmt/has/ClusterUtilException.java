/*
 * Stand-in for the cluster stack's ClusterUtilException, which can't be had here.
 */
package oracle.ops.mgmt.has;

import oracle.cluster.common.CommonBaseException;

public class ClusterUtilException extends CommonBaseException
{
    private static final long serialVersionUID = 1L;

    public ClusterUtilException(String msg)
    {
        super(msg);
    }
}
