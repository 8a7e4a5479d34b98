/*
 * Runs a child Process with stderr merged into stdout and drains that output on a background
 * thread while the caller writes to its stdin. execute starts the process, hands its stdout to a
 * StreamConsumer on a one-thread executor, and keeps the Future. getOutput blocks on that Future
 * until the output ends. Launch and input tracing is off unless setLogExecution(true) is called
 * before exec. Only destroy and getOutput can be called before exec, because the other methods
 * dereference fields that exec sets.
 */
package oracle.cluster.jwccred.helpers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oracle.ops.mgmt.trace.Trace;

/**
 * This class implement a set of helper methods intended to facilitate the multithreaded execution of a daemon
 * (Process object), interacting with system streams (stdin, stdout of the Process object).
 */

public final class StreamDaemonHelper
{
    private Process m_proc;
    private StreamConsumer m_streamConsumer;
    private Future<String> m_streamConsumerResult;
    /**
     * Gates only the launch, environment, consumer-start and sendStdin traces; closeStdin and
     * destroy trace regardless.
     */
    private boolean m_logExecution = false;

    public StreamDaemonHelper()
    {
    }

    public void exec(Map<String, String> envVar, List<String> program)
        throws IOException
    {
        ProcessBuilder pb = new ProcessBuilder(program);
        pb.redirectErrorStream(true);
        if( m_logExecution )
        {
            Trace.out("Using environment variables: ");
            for (Iterator<Map.Entry<String, String>> it = envVar.entrySet().iterator(); it.hasNext();)
            {
                Map.Entry<String, String> entry = it.next();
                Trace.out(entry.getKey() + " = " + entry.getValue());
            }
        }
        pb.environment().putAll(envVar);
        execute(pb);
    }

    public void exec(List<String> program)
        throws IOException
    {
        ProcessBuilder pb = new ProcessBuilder(program);
        pb.redirectErrorStream(true);
        execute(pb);
    }

    private void execute(ProcessBuilder pb)
        throws IOException {

        m_proc = pb.start();
        if( m_logExecution )
            Trace.out("ProcessBuilder.start <" + pb.command() + "> launched.");

        // A fresh single-thread pool is created per launch, so each process gets its own reader
        // thread.
        ExecutorService es = Executors.newFixedThreadPool(1);
        m_streamConsumer = new StreamConsumer(m_proc.getInputStream());
        m_streamConsumerResult = es.submit(m_streamConsumer);
        // Let the worker thread end once the submitted consumer has finished
        es.shutdown();

        if( m_logExecution )
            Trace.out("StreamConsumer.start launched.");
    }

    public void sendStdin(String s)
        throws IOException
    {
        if( m_logExecution )
            Trace.out("Sending string to child : " + s);
        // Unlike DaemonHelper.sendStdin, there is no pending-output check, because the consumer
        // thread is already reading that output.
        m_proc.getOutputStream().write(s.getBytes());
        m_proc.getOutputStream().flush();
    }

    public String getOutput() throws InterruptedException, ExecutionException
    {
        String programOutput = null;
        if( m_streamConsumer != null ) {
            // Blocks until the consumer reaches end of stream, and returns null if exec never ran.
            programOutput =  m_streamConsumerResult.get();
        }
        return programOutput;
    }

    public boolean stillRunning()
    {
        try
        {
            m_proc.exitValue();
            return false; /* success */
        }
        catch (IllegalThreadStateException e)
        {
            return true;
        }
    }

    public boolean isOutputRead()
    {
        // True once the consumer's call() has returned; the check does not block.
        return m_streamConsumerResult.isDone();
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

    public void setLogExecution(boolean logExecution) {
        m_logExecution = logExecution;
    }

    /**
     * Helper class used to consume the I/O stream of the main monitor daemon into
     * a string.
     */
    
     class StreamConsumer implements Callable<String> {

        /**
         * Appended after every line read, so non-empty output always ends with a separator, even
         * if the child's last line had none.
         */
        private final String NL = System.getProperty("line.separator");
        private InputStream m_iStream;


        StreamConsumer(InputStream iStream) {
            m_iStream = iStream;
        }

        public String call() throws Exception {
            StringBuffer content = new StringBuffer(2000);
            // Closing these readers also closes the process's stdout stream.
            try(InputStreamReader is = new InputStreamReader(m_iStream)) {
                    try(BufferedReader br = new BufferedReader(is))
                    {
                        String inputLine = null;
                        while( (inputLine = br.readLine()) != null )
                        {
                            content.append(inputLine).append(NL);
                        }
                    }
            } catch (IOException e) {
                // A read failure is traced and the text gathered so far is returned, so an
                // IOException never reaches getOutput as an ExecutionException.
                Trace.out("Failed to read input stream: " + e.getLocalizedMessage());
            }   
            return content.toString();
        }
    
    }

}
