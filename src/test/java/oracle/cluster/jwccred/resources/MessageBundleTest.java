/*
 * Checks with the French bundle that an apostrophe prints once, both in a formatted message and in
 * an unformatted one.
 */
package oracle.cluster.jwccred.resources;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class MessageBundleTest
{
    @Test
    void frenchApostrophesPrintOnceWithAndWithoutArguments()
    {
        // Must come before getMessageBundle, which picks the bundle for the default locale when it
        // is built.
        Locale.setDefault(Locale.FRENCH);
        MessageBundle bundle = MessageBundle.getMessageBundle(MessageBundle.Facility.Cskm);
        assertEquals("CSKM-1104: erreur lors de l'export des certificats sécurisés de cluster vers le fichier f",
                     bundle.getErrorMessage("1104", List.of("f")));
        assertEquals("CSKM-1102: erreur lors de l'exécution de l'action de recréation de clé de noeud",
                     bundle.getErrorMessage("1102"));
    }
}
