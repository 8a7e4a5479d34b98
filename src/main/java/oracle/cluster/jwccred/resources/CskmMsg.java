/*
 * Holds the default message table for the command-line tool in this package as a
 * java.util.ListResourceBundle, keyed by the numeric message IDs inherited from CskmMsgID. Each
 * key maps to a three-element String array: the text shown to the user, then a "*Cause:" text,
 * then an "*Action:" text. The locale subclasses in this package supply the same keys. Because
 * java.util.ResourceBundle lookup falls back through a parent chain that ends at this base class,
 * a key defined only here still resolves under any locale.
 */
package oracle.cluster.jwccred.resources;

import java.util.ListResourceBundle;

/**
 * Implementing the ID interface only brings its String constants into scope, so rows can name keys
 * such as COMMON_INVALID_OPTION without qualification; the class gets no behaviour from it.
 */
public class CskmMsg extends ListResourceBundle implements CskmMsgID
  {

    /**
     * ListResourceBundle calls this to build its key lookup the first time a key is requested. A
     * row whose key or value is null makes that load throw NullPointerException. Row order has no
     * effect on results, because lookup is by key.
     */
    public Object[][] getContents()
    {
      // Returns the one static array itself, not a copy, so every instance of this bundle shares
      // the same rows.
      return contents;
    }

    /**
     * Each row is {messageId, String[3]}. In the first element, {0} stands for one argument, such
     * as the rejected option or an output file name; rows without it, such as the usage, rekey and
     * root-certificate texts, take none. Cause and action texts break long lines with "\n"
     * followed by nine spaces of indent. The usage text is one compile-time concatenation, whose
     * "\n\n" leaves a blank line between the synopsis and the command list. A new message needs an
     * ID in CskmMsgID and a row here; locale bundles that lack the row fall back to this text.
     */
    private static final Object [][] contents =
      {
        // LOCALIZE THIS
        {COMMON_INVALID_OPTION, new String[] {
          "invalid command line option {0}",
          "*Cause: The requested operation was rejected because of the indicated command\n" +
          "         line option was invalid.",
          "*Action: Review the command usage and retry using valid options."
        }},
        {COMMON_INVALID_NUMBER_ARGS, new String[] {
          "invalid number of arguments for the command line option {0}",
          "*Cause: The requested operation was rejected because of the number of\n" +
          "         arguments supplied was invalid for the specified command line option.",
          "*Action: Review the command usage and retry using the correct number of\n" +
          "         arguments."
        }},
        {COMMON_INVALID_INPUT_ARGS, new String[] {
          "invalid input arguments for the command line option {0}",
          "*Cause: The requested operation was rejected because the arguments supplied\n"+
          "         were invalid for the specified command line option.",
          "*Action: Review the command usage and retry using valid arguments."
        }},
        {COMMON_UNEXPECTED_ERROR, new String[] {
          "Unexpected error: {0}",
          "*Cause: The requested command execution failed unexpectedly. The appended\n" +
          "         error from the Java Virtual Machine provides detailed failure\n" +
          "         information.",
          "*Action: Retry the command, and if the error persists, contact Oracle Support\n" +
          "         Services."
        }},
        {COMMON_CRSD_OFFLINE, new String[] {
          "Request failed; Cluster Ready Services not available.",
          "*Cause: Command execution failed because Cluster Ready Services was not\n" +
          "         running on the local node.",
          "*Action: Start Cluster Ready Services on the local node and retry the\n" +
          "         command."
        }},

        {CRSKEYTOOLCTL_COMMAND_USAGE, new String[] {
          "Usage: crskeytoolctl [<command>] | -help\n\n"        +
                 "  Commands are:\n"                             +
                 "    -printrootcert  "                          +
                 "Prints the cluster root public certificate "   +
                 "to a file in the printable encoding format "   +
                 "defined by the Internet RFC 1421 Certificate " +
                 "Encoding Standard.",
          "*Cause: Output message.",
          "*Action: None."
        }},
        {CRSKEYTOOLCTL_REKEY_SUCCEEDED, new String[] {
          "Node rekey action ran successfully.",
          "*Cause: Output message.",
          "*Action: None."
        }},
        {CRSKEYTOOLCTL_REKEY_FAILED, new String[] {
          "error while performing node rekey action",
          "*Cause: A node rekey action failed because of an unexpected error. The\n" +
          "         accompanying error messages provide detailed failure information.",
          "*Action: Examine the accompanying error messages for details, resolve the\n" +
          "         issues raised and retry the command."
        }},
        {CRSKEYTOOLCTL_EXPORTTRUSTCERTS_SUCCEEDED, new String[] {
          "Cluster trusted certificates exported to file {0}.",
          "*Cause: Output message.",
          "*Action: None."
        }},
        {CRSKEYTOOLCTL_EXPORTTRUSTCERTS_FAILED, new String[] {
          "error while exporting cluster trusted certificates to file {0}",
          "*Cause: An attempt to export the cluster trusted certificates failed because\n" +
          "         of an unexpected error. The accompanying error messages provide\n" +
          "         detailed failure information.",
          "*Action: Examine the accompanying error messages for details, resolve the\n" +
          "         issues raised and retry the command."
        }},
        {CRSKEYTOOLCTL_GENNODEKEY_SUCCEEDED, new String[] {
          "Node key generated in file {0}.",
          "*Cause: Output message.",
          "*Action: None."
        }},
        {CRSKEYTOOLCTL_GENNODEKEY_FAILED, new String[] {
          "error while generating node key in file {0}",
          "*Cause: An attempt to generate the node key failed because of an unexpected\n" +
          "         error. The accompanying error messages provide detailed failure\n" +
          "         information.",
          "*Action: Examine the accompanying error messages for details, resolve the\n" +
          "         issues raised and retry the command."
        }},
        {CRSKEYTOOLCTL_PRINTROOTCERT_SUCCEEDED, new String[] {
          "Cluster root public certificate printed to file {0}.",
          "*Cause: Output message.",
          "*Action: None."
        }},
        {CRSKEYTOOLCTL_PRINTROOTCERT_FAILED, new String[] {
          "error while printing cluster root public certificate to file {0}",
          "*Cause: An attempt to print the cluster root public certificate failed\n" +
          "         because of an unexpected error. The accompanying error messages\n" +
          "         provide detailed failure information.",
          "*Action: Examine the accompanying error messages for details, resolve the\n" +
          "         issues raised and retry the command."
        }},
        {CRSKEYTOOLCTL_GENROOTKEY_SUCCEEDED, new String[] {
          "Cluster root certificate generated successfully.",
          "*Cause: Output message.",
          "*Action: None."
        }},
        {CRSKEYTOOLCTL_GENROOTKEY_FAILED, new String[] {
          "error while generating cluster root certificate",
          "*Cause: An attempt to generate the cluster root certificate failed because of\n" +
          "         an unexpected error. The accompanying error messages provide detailed\n" +
          "         failure information.",
          "*Action: Examine the accompanying error messages for details, resolve the\n" +
          "         issues raised and retry the command."
        }},
        {DUMMY, new String[]{
          "Dummy message",
          "Cause",
          "Action"
        }}
      };
    }
