/*
 * Stand-in for the cluster stack's ClusterException, which can't be had here.
 */
package oracle.ops.mgmt.cluster;

public class ClusterException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ClusterException(String msg)
    {
        super(msg);
    }
}
