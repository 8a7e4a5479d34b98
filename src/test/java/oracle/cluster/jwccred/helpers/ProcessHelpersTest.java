/*
 * Runs small shell commands through the two daemon helpers, so it needs sh to be available.
 */
package oracle.cluster.jwccred.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.junit.jupiter.api.Test;

class ProcessHelpersTest
{
    private static final String NL = System.lineSeparator();

    @Test
    void sendStdinRefusesWhileChildOutputIsUnread() throws Exception
    {
        DaemonHelper helper = new DaemonHelper();
        helper.exec(List.of("sh", "-c", "echo prompt"));
        helper.waitFor();
        // The child's line is still unread, so sending input is refused, and the exception carries
        // that pending output.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> helper.sendStdin("answer\n"));
        assertEquals("prompt\n", e.getMessage());
    }

    @Test
    void streamDaemonHelperCollectsOutputLineByLine() throws Exception
    {
        StreamDaemonHelper helper = new StreamDaemonHelper();
        // The script answers with a CRLF line and an unterminated one; the helper is expected to
        // end both with the platform separator.
        helper.exec(List.of("sh", "-c", "read line; printf 'got %s\\r\\nlast' \"$line\""));
        helper.sendStdin("input\n");
        assertEquals("got input" + NL + "last" + NL, helper.getOutput());
        assertEquals(0, helper.waitFor());
    }
}
