/*
 * Stand-in for the cluster stack's cluster utilities, which can't be had here. The cluster GUID
 * is made at random on first use and kept in the credential store folder, $ORACLE_BASE/credstore;
 * the local node is this host.
 */
package oracle.ops.mgmt.has;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.UUID;

public class ClusterUtil
{
    public String getClusterGUID() throws ClusterUtilException
    {
        String base = System.getenv("ORACLE_BASE");
        if (base == null)
            throw new ClusterUtilException("ORACLE_BASE is not set");
        Path file = Paths.get(base, "credstore", "cluster.guid");
        try
        {
            if (!Files.exists(file))
            {
                Files.createDirectories(file.getParent());
                Files.writeString(file, UUID.randomUUID().toString().replace("-", ""));
            }
            return Files.readString(file).trim();
        }
        catch (IOException e)
        {
            throw new ClusterUtilException("Can't keep the cluster GUID in " + file + ": " + e.getMessage());
        }
    }

    /**
     * Returns this host's short name.
     */
    public String getLocalNodeName() throws ClusterUtilException
    {
        try
        {
            String host = InetAddress.getLocalHost().getHostName();
            int dot = host.indexOf('.');
            return dot < 0 ? host : host.substring(0, dot);
        }
        catch (UnknownHostException e)
        {
            throw new ClusterUtilException(e.getMessage());
        }
    }
}
