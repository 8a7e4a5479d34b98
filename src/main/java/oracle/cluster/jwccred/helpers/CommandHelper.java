/*
 * Runs an external command to completion and returns its exit code together with its combined
 * stdout and stderr text. exec wraps a DaemonHelper: it launches the process, reads output until
 * end of stream, then waits for exit. It destroys the process in finally whatever the outcome. IO
 * failures and interrupts are traced and rethrown as RuntimeException.
 */
package oracle.cluster.jwccred.helpers;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import oracle.ops.mgmt.trace.Trace;

/**
 * This class implement a set of helper methods intended to facilitate the execution of commands
 */

public final class CommandHelper
{
    /* Static Only */
    private CommandHelper() {}

    /**
     * Holds the exit code and captured output returned by exec; there are no setters.
     */
    static public class CommandResult
    {
        private int m_exitCode;
        private String m_output;

        public CommandResult(int exitCode, String output)
        {
            m_exitCode = exitCode;
            m_output = output;
        }

        public int getExitCode()
        {
            return m_exitCode;
        }

        public String getOutput()
        {
            return m_output;
        }
    }

    static public CommandResult exec(String... program)
    {
        return exec(Arrays.asList(program));
    }

    static public CommandResult exec(List<String> program)
    {
        DaemonHelper helper = new DaemonHelper();
        StringBuilder sb = new StringBuilder(500);
        try
        {
            // Execute
            Trace.out("Executing command: " + program.toString());
            helper.exec(program);
            // This Datagram stops only at end of stream (-1), so everything the child writes is
            // captured before waitFor.
            helper.getOutput(sb, new Datagram() {
                @Override
                public boolean done(int lastReadByte) {
                    return lastReadByte == -1;
                }
            });
            helper.waitFor();
            Trace.out("Exit code: " + helper.exitValue());
            Trace.out("Output: " + sb.toString());
        }
        catch (IOException e)
        {
            Trace.out("Unexpected failure : " + getStackTrace(e));
            throw new RuntimeException(e);
        }
        catch (InterruptedException e)
        {
            Trace.out("Unexpected failure : " + getStackTrace(e));
            // Restores the interrupt flag before wrapping, so code further up can still see that
            // the thread was interrupted.
            Thread.currentThread().interrupt();
            throw new RuntimeException(e);
        }
        finally
        {
            helper.destroy();
        }

        // Reached only after a normal waitFor, so exitValue() succeeds even though destroy() has
        // already run.
        return new CommandResult(helper.exitValue(), sb.toString());
    }

    private static String getStackTrace(Throwable t)
    {
        StringWriter buffer = new StringWriter();
        t.printStackTrace(new PrintWriter(buffer));
        return buffer.toString();
    }
}
