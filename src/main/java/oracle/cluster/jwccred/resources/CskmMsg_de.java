/*
 * Supplies German texts for the same message IDs as the base CskmMsg bundle, so
 * java.util.ResourceBundle picks this class when the requested language is German. Only the first
 * element of each row, the message shown to the user, is translated; cause and action stay in
 * English, except in the DUMMY row, where all three are German. Keys come from CskmMsgID, and any
 * key not found here resolves through the parent chain down to the base bundle. Each {0} is kept
 * as in the base row, so the same arguments fit both texts.
 */
package oracle.cluster.jwccred.resources;

import java.util.ListResourceBundle;

/**
 * The _de suffix is the name ResourceBundle.getBundle looks for when the language is German; for
 * Locale.GERMANY it tries CskmMsg_de_DE first and then this class. Implementing CskmMsgID lets the
 * rows use the key constants without qualification.
 */
public class CskmMsg_de extends ListResourceBundle implements CskmMsgID
  {

    /**
     * ListResourceBundle calls this the first time it needs this bundle's keys and builds its
     * lookup from the result, so a null key or value in the table shows up at that point as
     * NullPointerException.
     */
    public Object[][] getContents()
    {
      // No copy is made, so every instance of this bundle shares the one static array and its
      // rows.
      return contents;
    }

    /**
     * Rows have the base bundle's shape, {ID, {message, cause, action}}, and lookup is by key, so
     * their order does not matter. Letters such as ü, ö and ß are written directly in the
     * literals, so the source must be compiled with the encoding it was saved in, or they become
     * other characters. The usage text is joined from literals into one string. Its "\n\n"
     * separates the synopsis line from the command list, and it keeps the option name
     * -printrootcert and the <command> token untranslated.
     */
    private static final Object [][] contents =
      {
       {COMMON_INVALID_OPTION, new String[] {
         "Ungültige Befehlszeilenoption {0}",
         "*Cause: The requested operation was rejected because of the indicated command\n" +
         "         line option was invalid.",
         "*Action: Review the command usage and retry using valid options."
       }},
       {COMMON_INVALID_NUMBER_ARGS, new String[] {
         "Ungültige Anzahl Argumente für die Befehlszeilenoption {0}",
         "*Cause: The requested operation was rejected because of the number of\n" +
         "         arguments supplied was invalid for the specified command line option.",
         "*Action: Review the command usage and retry using the correct number of\n" +
         "         arguments."
       }},
       {COMMON_INVALID_INPUT_ARGS, new String[] {
         "Ungültige Eingabeargumente für die Befehlszeilenoption {0}",
         "*Cause: The requested operation was rejected because the arguments supplied\n"+
         "         were invalid for the specified command line option.",
         "*Action: Review the command usage and retry using valid arguments."
       }},
       {COMMON_UNEXPECTED_ERROR, new String[] {
         "Unerwarteter Fehler: {0}",
         "*Cause: The requested command execution failed unexpectedly. The appended\n" +
         "         error from the Java Virtual Machine provides detailed failure\n" +
         "         information.",
         "*Action: Retry the command, and if the error persists, contact Oracle Support\n" +
         "         Services."
       }},
       {COMMON_CRSD_OFFLINE, new String[] {
         "Anforderung nicht erfolgreich; Cluster Ready Services nicht verfügbar.",
         "*Cause: Command execution failed because Cluster Ready Services was not\n" +
         "         running on the local node.",
         "*Action: Start Cluster Ready Services on the local node and retry the\n" +
         "         command."
       }},

       {CRSKEYTOOLCTL_COMMAND_USAGE, new String[] {
       "Verwendung: crskeytoolctl [<command>] | -help\n\n"        +
          "  Befehle lauten:\n"                                        +
          "    -printrootcert  "                                       +
          "Druckt das öffentliche Cluster-Root-Zertifikat in eine "     +
          "Datei im druckbaren Codierungsformat, das im "               +
          "Internetstandard RFC 1421 zur Zertifikatscodierung "         +
          "definiert ist.",         
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_REKEY_SUCCEEDED, new String[] {
        "Erneute Schlüsselerstellung im Knoten erfolgreich ausgeführt.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_REKEY_FAILED, new String[] {
        "Fehler bei der erneuten Schlüsselerstellung im Knoten",
        "*Cause: A node rekey action failed because of an unexpected error. The\n" +
        "         accompanying error messages provide detailed failure information.",
       "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_EXPORTTRUSTCERTS_SUCCEEDED, new String[] {
        "Vertrauenswürdige Clusterzertifikate in Datei {0} exportiert.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_EXPORTTRUSTCERTS_FAILED, new String[] {
        "Fehler beim Exportieren vertrauenswürdiger Clusterzertifikate in Datei {0}",
        "*Cause: An attempt to export the cluster trusted certificates failed because\n" +
        "         of an unexpected error. The accompanying error messages provide\n" +
        "         detailed failure information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_GENNODEKEY_SUCCEEDED, new String[] {
        "Knotenschlüssel in Datei {0} generiert.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_GENNODEKEY_FAILED, new String[] {
        "Fehler beim Generieren des Knotenschlüssels in Datei {0}",
        "*Cause: An attempt to generate the node key failed because of an unexpected\n" +
        "         error. The accompanying error messages provide detailed failure\n" +
        "         information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_PRINTROOTCERT_SUCCEEDED, new String[] {
        "Öffentliches Cluster-Root-Zertifikat in Datei {0} gedruckt.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_PRINTROOTCERT_FAILED, new String[] {
        "Fehler beim Drucken des öffentlichen Cluster-Root-Zertifikats in Datei {0}",
        "*Cause: An attempt to print the cluster root public certificate failed\n" +
        "         because of an unexpected error. The accompanying error messages\n" +
        "         provide detailed failure information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_GENROOTKEY_SUCCEEDED, new String[] {
        "Cluster-Root-Zertifikat wurde erfolgreich generiert.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_GENROOTKEY_FAILED, new String[] {
        "Fehler beim Generieren des Cluster-Root-Zertifikats",
        "*Cause: An attempt to generate the cluster root certificate failed because of\n" +
        "         an unexpected error. The accompanying error messages provide detailed\n" +
        "         failure information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
       {DUMMY, new String[]{
         "Dummymeldung",
         "Ursache",
         "Maßnahme"
       }}
      };
    
  
}
