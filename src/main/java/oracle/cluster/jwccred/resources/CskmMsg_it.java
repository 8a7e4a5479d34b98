/*
 * Supplies the Italian-locale messages for the crskeytoolctl command's errors and results as a
 * java.util.ListResourceBundle, which ResourceBundle picks through the _it suffix when the Italian
 * locale is requested. One static table maps each numeric string key to a three-element String
 * array holding localized message text, an English cause and an English action. ListResourceBundle
 * calls getContents to build its lookup map, after which getObject with a key such as "1104"
 * returns that array; getString on these keys would throw ClassCastException because the values
 * are arrays, not strings.
 */
package oracle.cluster.jwccred.resources;

import java.util.ListResourceBundle;

/**
 * The message resource bundle for this facility.
 * Each message contains an identifier, message text, cause, and action.
 */
public class CskmMsg_it
  extends ListResourceBundle
  implements CskmMsgID
{

  /**
   * Called by ListResourceBundle when it first needs its lookup, not by code that shows messages;
   * each row becomes one key/value pair, so each row must begin with a String key followed by a
   * non-null value, and a null in either place raises NullPointerException while the bundle loads.
   */
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy; ListResourceBundle copies the
    // rows into its own map once per bundle, so changing this array after loading would not change
    // what lookups return.
    return contents;
  }
  /**
   * Keys 1000 to 1004 cover command-line and service failures, while 1101 to 1110 pair up, each
   * odd key reporting an operation's success and the next even key its failure, such as 1105 for a
   * node key written to file {0} and 1106 for the error doing so. Where text has a {0} argument an
   * apostrophe is doubled, as in l''opzione, since java.text.MessageFormat reads a single one as a
   * quote and would print {0} literally; 1101 and 1102 have no argument and keep single
   * apostrophes.
   */
  private static final Object[][] contents =
  {

    { "1000",
      new String[]{
      "Opzione {0} della riga di comando non valida",
      "*Cause: The requested operation was rejected because of the indicated command\n" +
      "         line option was invalid.",
      "*Action: Review the command usage and retry using valid options."
    }},
    { "1001",
      new String[]{
      "numero di argomenti non valido per l''opzione della riga di comando {0}",
      "*Cause: The requested operation was rejected because of the number of\n" +
      "         arguments supplied was invalid for the specified command line option.",
      "*Action: Review the command usage and retry using the correct number of\n" +
      "         arguments."
    }},
    { "1002",
      new String[]{
      "argomenti di input non validi per l''opzione della riga di comando {0}",
      "*Cause: The requested operation was rejected because the arguments supplied\n" +
      "         were invalid for the specified command line option.",
      "*Action: Review the command usage and retry using valid arguments."
    }},
    { "1003",
      new String[]{
      "Errore non previsto: {0}",
      "*Cause: The requested command execution failed unexpectedly. The appended\n" +
      "         error from the Java Virtual Machine provides detailed failure\n" +
      "         information.",
      "*Action: Retry the command, and if the error persists, contact Oracle Support\n" +
      "         Services."
    }},
    { "1004",
      new String[]{
      "Richiesta non riuscita. Cluster Ready Services non è disponibile.",
      "*Cause: Command execution failed because Cluster Ready Services was not\n" +
      "         running on the local node.",
      "*Action: Start Cluster Ready Services on the local node and retry the\n" +
      "         command."
    }},
    { "1100",
      new String[]{
      "Uso: " +
      "crskeytoolctl" + " [<comando>] | -help" +
      "\n\n" +
      "  I comandi sono i seguenti:" +
      "\n" +
      "    -printrootcert  Visualizza il certificato pubblico root del cluster in un file nel formato di codifica visualizzabile definito dallo standard di codifica dei certificati Internet RFC 1421." +
      "",
      "*Cause: Output message.",
      "*Action: None."
    }},

    { "1101",

      new String[]{
      "L'azione di rigenerazione del nodo è riuscita.",
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1102",

      new String[]{
      "errore durante l'azione di rigenerazione del nodo.",
      "*Cause: A node rekey action failed because of an unexpected error. The\n" +
      "         accompanying error messages provide detailed failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "1103",

      new String[]{
      "Certificati protetti del cluster esportati sul file {0}." + ""

      ,
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1104",

      new String[]{
      "errore durante l''esportazione dei certificati protetti del cluster sul file {0}" + ""

      ,
      "*Cause: An attempt to export the cluster trusted certificates failed because\n" +
      "         of an unexpected error. The accompanying error messages provide\n" +
      "         detailed failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "1105",

      new String[]{
      "Chiave del nodo generata nel file {0}.",
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1106",

      new String[]{
      "errore durante la generazione della chiave del nodo nel file {0}",
      "*Cause: An attempt to generate the node key failed because of an unexpected\n" +
      "         error. The accompanying error messages provide detailed failure\n" +
      "         information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "1107",

      new String[]{
      "Certificato pubblico root del cluster visualizzato nel file {0}."
      ,
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1108",

      new String[]{
      "errore durante la visualizzazione del certificato pubblico root del cluster nel file {0}"
      ,
      "*Cause: An attempt to print the cluster root public certificate failed\n" +
      "         because of an unexpected error. The accompanying error messages\n" +
      "         provide detailed failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},


    { "1109",

      new String[]{
      "Generazione del certificato root del cluster riuscita.",
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1110",

      new String[]{
      "errore durante la generazione del certificato root del cluster",
      "*Cause: An attempt to generate the cluster root certificate failed because of\n" +
      "         an unexpected error. The accompanying error messages provide detailed\n" +
      "         failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "99999", new String[]
      {
      "Messaggio fittizio", "Causa", "Azione"}}
  };


}
