/*
 * Stand-in for the cluster stack's release version, which can't be had here: there is one
 * release, the current one.
 */
package oracle.ops.mgmt.cluster;

public final class Version
{
    private static final Version s_current = new Version();

    private Version()
    {
    }

    public static Version getCurrentVersion()
    {
        return s_current;
    }
}
