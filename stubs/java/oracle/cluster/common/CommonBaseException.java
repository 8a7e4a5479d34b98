/*
 * Stand-in for the cluster stack's base exception, which can't be had here.
 */
package oracle.cluster.common;

public class CommonBaseException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CommonBaseException(String msg)
    {
        super(msg);
    }

    public CommonBaseException(Throwable cause)
    {
        super(cause);
    }
}
