/*
 * Stand-in for the cluster stack's native system layer, which can't be had here.
 */
package oracle.ops.mgmt.nativesystem;

import java.io.File;

public class SystemFactory
{
    public NativeSystem CreateSystem()
    {
        return new NativeSystem();
    }

    /**
     * The operating system this runs on.
     */
    public static class NativeSystem
    {
        public boolean isUnixSystem()
        {
            return File.separatorChar == '/';
        }
    }
}
