/*
 * Runs CredentialsCtlImpl over a CRSCredManager whose domain name carries a random UUID, so each
 * test starts with no users and no run sees another's entries. The tests cover adding a user,
 * rejecting a duplicate, reading the password back and looking up an unknown user.
 */
package oracle.cluster.jwccred.users;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.PasswordAuthentication;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class CredentialsCtlImplTest
{
    /**
     * JUnit makes a new instance for each test method, so each test gets its own random domain.
     */
    private final CredentialsControl m_control =
        new CredentialsCtlImpl(new CRSCredManager("userstest" + UUID.randomUUID(), ""));

    @Test
    void addedUserIsReadBackAndKeepsItsPassword() throws Exception
    {
        // The password holds a quote, dollar sign, backslash and bang, which quoting can alter; it
        // must come back unchanged.
        m_control.addCredential(new PasswordAuthentication("admin", "p'$\\w!".toCharArray()));
        assertThrows(UserAlreadyExistsException.class,
                     () -> m_control.addCredential(new PasswordAuthentication("admin", "other".toCharArray())));
        // Reading back the first password after the rejected add shows that the duplicate did not
        // overwrite it.
        assertArrayEquals("p'$\\w!".toCharArray(), m_control.getAuthentication("admin").getPassword());
    }

    @Test
    void unknownUserIsNotFound()
    {
        assertThrows(UserNotFoundException.class, () -> m_control.getAuthentication("nobody"));
    }
}
