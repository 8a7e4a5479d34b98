/*
 * Stand-in for the cluster stack's SRVMContextException, which can't be had here.
 */
package oracle.cluster.util;

import oracle.cluster.common.CommonBaseException;

public class SRVMContextException extends CommonBaseException
{
    private static final long serialVersionUID = 1L;

    public SRVMContextException(String msg)
    {
        super(msg);
    }
}
