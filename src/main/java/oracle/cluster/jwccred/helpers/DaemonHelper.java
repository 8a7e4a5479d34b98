/*
 * Wraps one child Process, started with stderr merged into stdout, and lets the caller write to
 * its stdin and read its output on the calling thread. exec must run first, since every other
 * method except destroy dereferences m_proc. sendStdin refuses to write while unread output is
 * pending. getOutput reads until a caller-supplied Datagram says stop or the stream ends.
 */
package oracle.cluster.jwccred.helpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ops.mgmt.trace.Trace;

/**
 * This class implement a set of helper methods intended to facilitate the multithreaded execution of a daemon
 * (Process object), interacting with system streams (stdin, stdout, stderr of the Process object).
 */

public final class DaemonHelper
{
    /**
     * Set by exec; until then it is null, which only destroy tolerates.
     */
    private Process m_proc;

    public DaemonHelper()
    {
    }

    public void exec(Map<String, String> envVar, List<String> program)
        throws IOException
    {
        ProcessBuilder pb = new ProcessBuilder(program);
        pb.redirectErrorStream(true);
        Trace.out("Using environment variables: ");
        for (Iterator<Map.Entry<String, String>> it = envVar.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry<String, String> entry = it.next();
            Trace.out(entry.getKey() + " = " + entry.getValue());
        }
        // The given variables are added to the environment inherited from this JVM and override
        // any entries with the same name.
        pb.environment().putAll(envVar);
        m_proc = pb.start();
        Trace.out("ProcessBuilder.start <" + program + "> launched.");
    }

    public void exec(List<String> program)
        throws IOException
    {
        ProcessBuilder pb = new ProcessBuilder(program);
        pb.redirectErrorStream(true);
        m_proc = pb.start();
        Trace.out("ProcessBuilder.start <" + program + "> launched.");
    }

    public void sendStdin(String s)
        throws IllegalStateException, IOException
    {
        Trace.out("Sending string to child : " + s);
        // Bytes already waiting from the child mean it wrote before receiving input. They are
        // drained to end of stream and thrown as the IllegalStateException message, and s is not
        // written.
        if (m_proc.getInputStream().available() != 0)
        {
            Trace.out("Protocol violation during send.");
            StringBuilder sb = new StringBuilder();
            getOutput(sb, new Datagram() {
                    @Override
                    public boolean done(int lastReadByte) {
                        return (lastReadByte == -1);
                    }
                }
            );
            Trace.out("Received : " + sb.toString());
            throw new IllegalStateException(sb.toString());
        }
        // Encodes with the platform default charset; flush pushes the bytes to the child at once.
        m_proc.getOutputStream().write(s.getBytes());
        m_proc.getOutputStream().flush();
    }

    public void getOutput(StringBuilder sb, Datagram datagram)
        throws IOException
    {
        InputStream buffer = m_proc.getInputStream();

        while (true)
        {
            // Reads one byte per call and casts it straight to a char. A -1 is passed to done()
            // but never appended.
            int retCode = buffer.read();
            if (retCode != -1)
            {
                sb.append((char)retCode);
            }

            if (datagram.done(retCode) || retCode == -1)
            {
                break;
            }
        }
    }

    public boolean stillRunning()
    {
        try
        {
            // exitValue() throws IllegalThreadStateException while the child is still running, and
            // that exception is the running signal.
            m_proc.exitValue();
            return false; /* success */
        }
        catch (IllegalThreadStateException e)
        {
            return true;
        }
    }

    public void closeStdin()
    {
        Trace.out("Closing stdin stream to child.");
        try
        {
            m_proc.getOutputStream().close();
        }
        catch (IOException e)
        {
            Trace.out("Failed to close child's STDIN");
            e.printStackTrace();
        }
    }

    public void destroy()
    {
        if( m_proc != null )
        {
            Trace.out("Killing child process");
            m_proc.destroy();
        }
    }

    public int exitValue()
    {
        return m_proc.exitValue();
    }

    public int waitFor() throws InterruptedException
    {
        return m_proc.waitFor();
    }
}
