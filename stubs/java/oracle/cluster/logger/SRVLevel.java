/*
 * Stand-in for the cluster stack's log levels, which can't be had here.
 */
package oracle.cluster.logger;

import java.util.logging.Level;

public class SRVLevel extends Level
{
    private static final long serialVersionUID = 1L;

    public static final SRVLevel DEBUG_LEVEL = new SRVLevel("DEBUG", Level.FINE.intValue());

    protected SRVLevel(String name, int value)
    {
        super(name, value);
    }
}
