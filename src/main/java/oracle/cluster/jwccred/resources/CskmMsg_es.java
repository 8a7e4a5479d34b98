/*
 * Supplies Spanish texts for the message IDs in CskmMsgID, as a java.util.ListResourceBundle that
 * ResourceBundle.getBundle selects when the requested language is Spanish. Each row pairs an ID
 * with a three-element array; only the first element, the message shown to the user, is
 * translated, and the cause and action texts stay in English, except in the DUMMY row. A key not
 * defined here resolves through the parent chain to the base CskmMsg bundle. Each translated
 * message keeps the same {0} placeholder as its base row.
 */
package oracle.cluster.jwccred.resources;

import java.util.ListResourceBundle;

/**
 * The _es suffix makes this the candidate for Spanish locales; for a country-specific locale such
 * as es_MX, getBundle first tries CskmMsg_es_MX and then this class. The ID interface is
 * implemented only so its constants can be named without qualification.
 */
public class CskmMsg_es extends ListResourceBundle implements CskmMsgID
  {

    /**
     * Read by ListResourceBundle when the bundle first needs its keys; a null key or value in the
     * table makes that first load throw NullPointerException, not the later lookups of other keys.
     */
    public Object[][] getContents()
    {
      // Returns the shared static array directly, so all instances of this bundle see the same
      // rows.
      return contents;
    }

    /**
     * Rows have the base layout {ID, {message, cause, action}}; lookup is by key, so reordering
     * rows changes nothing. Accented letters such as ó, í and ú appear directly in the literals,
     * so the compiler's source encoding must match the file's, or these texts come out altered. In
     * the usage text the placeholder token is translated to <comando>, while the option names
     * -help and -printrootcert stay as in the base text. Its "\n\n" leaves a blank line after the
     * synopsis. The two cause or action lines with one less space of indent still print the same
     * text.
     */
    private static final Object [][] contents =
      {
       {COMMON_INVALID_OPTION, new String[] {
         "opción de línea de comandos no válida {0}",
         "*Cause: The requested operation was rejected because of the indicated command\n" +
         "         line option was invalid.",
         "*Action: Review the command usage and retry using valid options."
       }},
       {COMMON_INVALID_NUMBER_ARGS, new String[] {
         "número de argumentos no válido para la opción de la línea de comandos {0}",
         "*Cause: The requested operation was rejected because of the number of\n" +
         "         arguments supplied was invalid for the specified command line option.",
         "*Action: Review the command usage and retry using the correct number of\n" +
         "         arguments."
       }},
       {COMMON_INVALID_INPUT_ARGS, new String[] {
         "argumentos de entrada no válidos para la opción de la línea de comandos {0}",
         "*Cause: The requested operation was rejected because the arguments supplied\n"+
         "         were invalid for the specified command line option.",
         "*Action: Review the command usage and retry using valid arguments."
       }},
       {COMMON_UNEXPECTED_ERROR, new String[] {
         "Error inesperado: {0}",
         "*Cause: The requested command execution failed unexpectedly. The appended\n" +
         "         error from the Java Virtual Machine provides detailed failure\n" +
         "         information.",
         "*Action: Retry the command, and if the error persists, contact Oracle Support\n" +
         "         Services."
       }},
       {COMMON_CRSD_OFFLINE, new String[] {
         "Fallo de solicitud; Cluster Ready Services no disponible.",
         "*Cause: Command execution failed because Cluster Ready Services was not\n" +
         "         running on the local node.",
         "*Action: Start Cluster Ready Services on the local node and retry the\n" +
         "         command."
       }},

       {CRSKEYTOOLCTL_COMMAND_USAGE, new String[] {
       "Sintaxis: crskeytoolctl [<comando>] | -help\n\n"        +
          "  Los comandos son:\n"                                      +
          "    -printrootcert  "                                       +
          "Imprime el certificado público de la raíz de cluster "       +
          "en un archivo con el formato de codificación "               +
          "imprimible definido por el estándar de codificación "        +
          "de certificados RFC 1421 de Internet.",          
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_REKEY_SUCCEEDED, new String[] {
        "La acción de nueva generación de nodo se ha ejecutado correctamente.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_REKEY_FAILED, new String[] {
        "error al realizar la acción de nueva generación de nodo",
        "*Cause: A node rekey action failed because of an unexpected error. The\n" +
        "         accompanying error messages provide detailed failure information.",
       "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_EXPORTTRUSTCERTS_SUCCEEDED, new String[] {
        "Certificados de confianza de cluster exportados al archivo {0}.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_EXPORTTRUSTCERTS_FAILED, new String[] {
        "error al exportar certificados de confianza del cluster al archivo {0}",
        "*Cause: An attempt to export the cluster trusted certificates failed because\n" +
        "         of an unexpected error. The accompanying error messages provide\n" +
        "         detailed failure information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_GENNODEKEY_SUCCEEDED, new String[] {
        "Clave de nodo generada en el archivo {0}.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_GENNODEKEY_FAILED, new String[] {
        "error al generar la clave de nodo en el archivo {0}",
        "*Cause: An attempt to generate the node key failed because of an unexpected\n" +
        "         error. The accompanying error messages provide detailed failure\n" +
        "         information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_PRINTROOTCERT_SUCCEEDED, new String[] {
        "Certificado público de la raíz de cluster impreso en el archivo {0}.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_PRINTROOTCERT_FAILED, new String[] {
        "error al imprimir el certificado público de la raíz de cluster en el archivo {0}",
        "*Cause: An attempt to print the cluster root public certificate failed\n" +
        "         because of an unexpected error. The accompanying error messages\n" +
        "         provide detailed failure information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
      {CRSKEYTOOLCTL_GENROOTKEY_SUCCEEDED, new String[] {
        "El certificado raíz de cluster se ha generado correctamente.",
        "*Cause: Output message.",
        "*Action: None."
      }},
      {CRSKEYTOOLCTL_GENROOTKEY_FAILED, new String[] {
        "error al generar el certificado raíz del cluster",
        "*Cause: An attempt to generate the cluster root certificate failed because of\n" +
        "         an unexpected error. The accompanying error messages provide detailed\n" +
        "         failure information.",
        "*Action: Examine the accompanying error messages for details, resolve the\n" +
        "         issues raised and retry the command."
      }},
       {DUMMY, new String[]{
         "Mensaje ficticio",
         "Causa",
         "Acción"
       }}
      };
    
  
}
