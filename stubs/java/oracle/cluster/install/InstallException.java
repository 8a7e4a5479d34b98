/*
 * Stand-in for the cluster stack's InstallException, which can't be had here.
 */
package oracle.cluster.install;

public class InstallException extends Exception
{
    private static final long serialVersionUID = 1L;

    public InstallException(String msg)
    {
        super(msg);
    }
}
