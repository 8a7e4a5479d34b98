/*
 * Stand-in for the cluster stack's SRVM context, which can't be had here. The stack is taken to
 * be running when ORACLE_BASE, the home of its credential store, is set; otherwise init fails
 * with PROC-32, as it does when Cluster Ready Services can't be reached.
 */
package oracle.cluster.util;

public final class SRVMContext
{
    private static SRVMContext s_instance;

    private int m_users;

    private SRVMContext()
    {
    }

    public static synchronized SRVMContext getInstance()
    {
        if (s_instance == null)
            s_instance = new SRVMContext();
        return s_instance;
    }

    public synchronized void init(boolean shared) throws SRVMContextException
    {
        if (System.getenv("ORACLE_BASE") == null)
            throw new SRVMContextException("PROC-32: the credential store can't be reached: ORACLE_BASE is not set");
        m_users++;
    }

    public synchronized void term() throws SRVMContextException
    {
        if (m_users == 0)
            throw new SRVMContextException("SRVM context is not initialized");
        m_users--;
    }
}
