/*
 * Stand-in for the cluster stack's trace facility, which can't be had here. Traces go to stderr
 * while tracing is enabled at the debug level.
 */
package oracle.ops.mgmt.trace;

import java.util.logging.Level;

import oracle.cluster.logger.SRVLevel;

public final class Trace
{
    private static boolean s_enabled = false;

    private static int s_level = Level.INFO.intValue();

    private Trace()
    {
    }

    public static void traceEnabled(boolean enabled)
    {
        s_enabled = enabled;
    }

    public static void setTraceLevel(int level)
    {
        s_level = level;
    }

    public static void out(String msg)
    {
        out(msg, null);
    }

    public static void out(String msg, Throwable t)
    {
        if (s_enabled && s_level <= SRVLevel.DEBUG_LEVEL.intValue())
        {
            System.err.println("[" + Thread.currentThread().getName() + "] " + msg);
            if (t != null)
                t.printStackTrace();
        }
    }
}
