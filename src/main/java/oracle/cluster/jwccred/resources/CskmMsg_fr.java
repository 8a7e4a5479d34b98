/*
 * Supplies French texts for the message IDs in CskmMsgID, as a java.util.ListResourceBundle that
 * ResourceBundle.getBundle selects when the requested language is French. Only the first element
 * of each three-element row is translated; cause and action texts stay in English, except in the
 * DUMMY row. A key not defined here resolves through the parent chain to the base CskmMsg bundle.
 * The texts follow French typography, with a space before colons, as in "Erreur inattendue : {0}"
 * and "Syntaxe :".
 */
package oracle.cluster.jwccred.resources;

import java.util.ListResourceBundle;

/**
 * The _fr suffix makes this the candidate for French locales; for Locale.FRANCE, getBundle tries
 * CskmMsg_fr_FR and then this class. The ID interface is implemented so its constants can be
 * written without qualification.
 */
public class CskmMsg_fr extends ListResourceBundle implements CskmMsgID
  {

    /**
     * ListResourceBundle calls this once per bundle instance to build its key lookup; a null key
     * or value in the table makes that load throw NullPointerException.
     */
    public Object[][] getContents()
    {
      // Returns the static array itself, so every instance shares these rows.
      return contents;
    }

    /**
     * Rows follow the java.text.MessageFormat quoting rule. Texts that carry {0} write each
     * apostrophe twice, as in "d''arguments", because under that rule a lone apostrophe starts a
     * quoted span and would hide the placeholder. Texts without a placeholder, such as "n\'est",
     * keep a single one. In a Java literal \' is just an apostrophe, so "l\'\'export" holds the
     * same characters as "l''export". Accented letters are written directly, so the source must be
     * compiled in the encoding it was saved in.
     */
    private static final Object [][] contents =
      {
       {COMMON_INVALID_OPTION, new String[] {
         "option de ligne de commande non valide {0}",
         "*Cause: The requested operation was rejected because of the indicated command\n" +
         "         line option was invalid.",
         "*Action: Review the command usage and retry using valid options."
       }},
       {COMMON_INVALID_NUMBER_ARGS, new String[] {
         "nombre d''arguments non valide pour l''option de ligne de commande {0}",
         "*Cause: The requested operation was rejected because of the number of\n" +
         "         arguments supplied was invalid for the specified command line option.",
         "*Action: Review the command usage and retry using the correct number of\n" +
         "         arguments."
       }},
       {COMMON_INVALID_INPUT_ARGS, new String[] {
         "arguments d''entrée non valides pour l''option de ligne de commande {0}",
         "*Cause: The requested operation was rejected because the arguments supplied\n"+
         "         were invalid for the specified command line option.",
         "*Action: Review the command usage and retry using valid arguments."
       }},
       {COMMON_UNEXPECTED_ERROR, new String[] {
         "Erreur inattendue : {0}",
         "*Cause: The requested command execution failed unexpectedly. The appended\n" +
         "         error from the Java Virtual Machine provides detailed failure\n" +
         "         information.",
         "*Action: Retry the command, and if the error persists, contact Oracle Support\n" +
         "         Services."
       }},
       {COMMON_CRSD_OFFLINE, new String[] {
         "Echec de la demande ; Cluster Ready Services n\'est pas disponible.",
         "*Cause: Command execution failed because Cluster Ready Services was not\n" +
         "         running on the local node.",
         "*Action: Start Cluster Ready Services on the local node and retry the\n" +
         "         command."
       }},

       {CRSKEYTOOLCTL_COMMAND_USAGE, new String[] {
       "Syntaxe : crskeytoolctl [<command>] | -help\n\n"        +
          "  Les commandes sont les suivantes :\n"                     +
          "    -printrootcert  "                                       +
          "Imprime le certificat public racine de cluster vers "        +
          "un fichier dans le format d'encodage imprimable "            +
          "défini par la norme d'encodage de certificat "               +
          "Internet RFC 1421.",          
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_REKEY_SUCCEEDED, new String[] {
        "Action de recréation de clé de noeud exécutée.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_REKEY_FAILED, new String[] {
        "erreur lors de l\'exécution de l\'action de recréation de clé de noeud",
        "*Cause: A node rekey action failed because of an unexpected error. The\n" +
        "         accompanying error messages provide detailed failure information.",
       "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_EXPORTTRUSTCERTS_SUCCEEDED, new String[] {
        "Certificats sécurisés de cluster exportés vers le fichier {0}.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_EXPORTTRUSTCERTS_FAILED, new String[] {
        "erreur lors de l\'\'export des certificats sécurisés de cluster vers le fichier {0}",
        "*Cause: An attempt to export the cluster trusted certificates failed because\n" +
        "         of an unexpected error. The accompanying error messages provide\n" +
        "         detailed failure information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_GENNODEKEY_SUCCEEDED, new String[] {
        "Clé de noeud générée dans le fichier {0}.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_GENNODEKEY_FAILED, new String[] {
        "erreur lors de la génération de la clé de noeud dans le fichier {0}",
        "*Cause: An attempt to generate the node key failed because of an unexpected\n" +
        "         error. The accompanying error messages provide detailed failure\n" +
        "         information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_PRINTROOTCERT_SUCCEEDED, new String[] {
        "Certificat public racine de cluster imprimé vers le fichier {0}.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_PRINTROOTCERT_FAILED, new String[] {
        "erreur lors de l\'\'impression du certificat public racine de cluster vers le fichier {0}",
        "*Cause: An attempt to print the cluster root public certificate failed\n" +
        "         because of an unexpected error. The accompanying error messages\n" +
        "         provide detailed failure information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_GENROOTKEY_SUCCEEDED, new String[] {
        "Certificat racine de cluster généré.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_GENROOTKEY_FAILED, new String[] {
        "erreur lors de la génération du certificat racine de cluster",
        "*Cause: An attempt to generate the cluster root certificate failed because of\n" +
        "         an unexpected error. The accompanying error messages provide detailed\n" +
        "         failure information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
       {DUMMY, new String[]{
         "Message dummy",
         "Cause",
         "Action"
       }}
      };
    
  
}
