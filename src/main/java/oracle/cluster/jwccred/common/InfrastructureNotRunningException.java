package oracle.cluster.jwccred.common;

import oracle.cluster.jwccred.resources.CskmMsgID;
import oracle.cluster.jwccred.resources.MessageBundle;

/**
 * The store could not be reached because Cluster Ready Services is not running. The message is
 * message 1004 in error form.
 */
public class InfrastructureNotRunningException extends StoreException
{
    private static final long serialVersionUID = 1L;

    public InfrastructureNotRunningException()
    {
        super(MessageBundle.getMessageBundle(MessageBundle.Facility.Cskm)
                  .getErrorMessage(CskmMsgID.COMMON_CRSD_OFFLINE));
    }
}
