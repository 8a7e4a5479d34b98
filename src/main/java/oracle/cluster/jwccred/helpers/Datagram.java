package oracle.cluster.jwccred.helpers;

/**
 * Tells DaemonHelper.getOutput where the output it is reading ends.
 */
public interface Datagram
{
    /**
     * @param lastReadByte the byte just read, or -1 at end of stream
     * @return true when reading stops after this byte
     */
    boolean done(int lastReadByte);
}
