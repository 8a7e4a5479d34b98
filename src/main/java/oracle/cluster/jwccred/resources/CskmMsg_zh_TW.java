/*
 * Holds Traditional Chinese text for the same numeric message keys, and ResourceBundle.getBundle
 * picks it for the zh_TW locale by its class-name suffix. The ListResourceBundle base reads
 * getContents the first time a key is requested and indexes the rows. It then answers getObject
 * with the stored value, for instance the array under "1107". Each array has the localized message
 * first and English "*Cause:" and "*Action:" lines after it. The key set is identical to that of
 * the Portuguese and Simplified Chinese classes.
 */
package oracle.cluster.jwccred.resources;

import java.util.ListResourceBundle;

/**
 * All behaviour beyond the table is inherited: ResourceBundle caches the loaded instance and falls
 * back to a linked parent bundle for keys absent here. If no bundle in that chain has the key,
 * getObject throws MissingResourceException.
 */
public class CskmMsg_zh_TW extends ListResourceBundle implements CskmMsgID
{
    /**
     * Returns the same static array on every call, not a copy. The base class rejects a null key
     * or value with NullPointerException when it first indexes the rows, and when a key is
     * duplicated only one of its values survives.
     */
    public Object[][] getContents() { return s_contents; }
    /**
     * Callers display element 0 and fill {0} themselves, so key 1105 with a file name reports the
     * node key generated in that file. Line breaks inside the English lines are followed by nine
     * spaces, which keep wrapped text indented. The 1100 usage text is built at compile time from
     * concatenated literals and keeps a blank line after its first line. The trailing comma after
     * the 99999 row is legal in a Java array initializer and adds no empty row.
     */
    private static final Object[][] s_contents = {
        // Generic exception messages
        {"1000", new String[]
            {"命令行選項 {0} 無效",
             "*Cause: The requested operation was rejected because of the indicated command\n         line option was invalid.",
             "*Action: Review the command usage and retry using valid options."}},

        {"1001", new String[]
            {"命令行選項 {0} 的引數數目無效",
             "*Cause: The requested operation was rejected because of the number of\n         arguments supplied was invalid for the specified command line option.",
             "*Action: Review the command usage and retry using the correct number of\n         arguments."}},

        {"1002", new String[]
            {"命令行選項 {0} 的輸入引數無效",
             "*Cause: The requested operation was rejected because the arguments supplied\n         were invalid for the specified command line option.",
             "*Action: Review the command usage and retry using valid arguments."}},

        {"1003", new String[]
            {"非預期的錯誤: {0}",
             "*Cause: The requested command execution failed unexpectedly. The appended\n         error from the Java Virtual Machine provides detailed failure\n         information.",
             "*Action: Retry the command, and if the error persists, contact Oracle Support\n         Services."}},

        {"1004", new String[]
            {"要求失敗; Cluster Ready Services 無法使用.",
             "*Cause: Command execution failed because Cluster Ready Services was not\n         running on the local node.",
             "*Action: Start Cluster Ready Services on the local node and retry the\n         command."}},

        // Key management command messages
        {"1100", new String[]
            {"用法: crskeytoolctl [<command>] | -help\n\n" +
             "  命令包括:\n" +
             "    -printrootcert  以「網際網路 RFC 1421 憑證編碼標準」定義的可列印編碼格式, 將叢集根公用憑證列印至檔案.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1101", new String[]
            {"節點更換金鑰動作順利執行.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1102", new String[]
            {"執行節點更換金鑰動作時發生錯誤",
             "*Cause: A node rekey action failed because of an unexpected error. The\n         accompanying error messages provide detailed failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1103", new String[]
            {"叢集信任憑證已匯出至檔案 {0}.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1104", new String[]
            {"將叢集信任憑證匯出至檔案 {0} 時發生錯誤",
             "*Cause: An attempt to export the cluster trusted certificates failed because\n         of an unexpected error. The accompanying error messages provide\n         detailed failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1105", new String[]
            {"已在檔案 {0} 產生節點金鑰.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1106", new String[]
            {"在檔案 {0} 產生節點金鑰時發生錯誤",
             "*Cause: An attempt to generate the node key failed because of an unexpected\n         error. The accompanying error messages provide detailed failure\n         information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1107", new String[]
            {"叢集根公用憑證已列印至檔案 {0}.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1108", new String[]
            {"將叢集根公用憑證列印至檔案 {0} 時發生錯誤",
             "*Cause: An attempt to print the cluster root public certificate failed\n         because of an unexpected error. The accompanying error messages\n         provide detailed failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1109", new String[]
            {"已順利產生根憑證.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1110", new String[]
            {"產生叢集根憑證時發生錯誤",
             "*Cause: An attempt to generate the cluster root certificate failed because of\n         an unexpected error. The accompanying error messages provide detailed\n         failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"99999", new String[]
            {"虛擬訊息", "原因", "動作"}},
    };
}
