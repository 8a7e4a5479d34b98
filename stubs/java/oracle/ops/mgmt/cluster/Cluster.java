/*
 * Stand-in for the cluster stack's cluster information, which can't be had here: the host is
 * this one.
 */
package oracle.ops.mgmt.cluster;

import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;

public final class Cluster
{
    private Cluster()
    {
    }

    /**
     * Returns this host's short name.
     */
    public static String getHostName() throws ClusterException
    {
        try
        {
            return new ClusterUtil().getLocalNodeName();
        }
        catch (ClusterUtilException e)
        {
            throw new ClusterException(e.getMessage());
        }
    }
}
