/*
 * Stand-in for the cluster stack's installation information, which can't be had here: the
 * Oracle base of the cluster home is $ORACLE_BASE.
 */
package oracle.cluster.deployment;

import oracle.cluster.install.InstallException;
import oracle.ops.mgmt.cluster.Version;

public class ClusterwareInfo
{
    public String getCRSHomeOracleBase(Version version) throws InstallException
    {
        String base = System.getenv("ORACLE_BASE");
        if (base == null)
            throw new InstallException("ORACLE_BASE is not set");
        return base;
    }
}
