/*
 * Maps numeric message keys to Simplified Chinese text, and ResourceBundle.getBundle selects this
 * class when the requested locale resolves to zh_CN. On the first lookup the ListResourceBundle
 * base reads getContents and indexes its rows. Later calls to getObject with a key such as "1103"
 * return that row's value. Every value is a String array of three: the Chinese message, then
 * English Cause and Action lines. The keys and their order match the Portuguese and Traditional
 * Chinese classes.
 */
package oracle.cluster.jwccred.resources;

import java.util.ListResourceBundle;

/**
 * Keeps no instance state and only carries the static table. Caching and parent-locale fallback
 * come from ResourceBundle, so a key missing here is resolved from a broader-locale bundle when
 * one is linked.
 */
public class CskmMsg_zh_CN extends ListResourceBundle implements CskmMsgID
{
    /**
     * Hands back the shared static array on every call. Each row must be a two-element key and
     * value pair with non-null members, or the base class throws NullPointerException while
     * building its index. A key listed twice keeps only one value.
     */
    public Object[][] getContents() { return s_contents; }
    /**
     * Callers show element 0 of each String array, and it may contain {0}, which the caller's
     * formatting fills. For example, 1106 with a file name reports a key generation failure for
     * that file. Element 1 begins with "*Cause:" and element 2 with "*Action:", and their embedded
     * newlines are followed by nine spaces that indent the wrapped lines. The 1100 usage text is
     * three literals concatenated at compile time, and 99999 has short strings with no
     * placeholder.
     */
    private static final Object[][] s_contents = {
        // Generic exception messages
        {"1000", new String[]
            {"命令行选项 {0} 无效",
             "*Cause: The requested operation was rejected because of the indicated command\n         line option was invalid.",
             "*Action: Review the command usage and retry using valid options."}},

        {"1001", new String[]
            {"命令行选项 {0} 的参数数目无效",
             "*Cause: The requested operation was rejected because of the number of\n         arguments supplied was invalid for the specified command line option.",
             "*Action: Review the command usage and retry using the correct number of\n         arguments."}},

        {"1002", new String[]
            {"命令行选项 {0} 的输入参数无效",
             "*Cause: The requested operation was rejected because the arguments supplied\n         were invalid for the specified command line option.",
             "*Action: Review the command usage and retry using valid arguments."}},

        {"1003", new String[]
            {"意外错误: {0}",
             "*Cause: The requested command execution failed unexpectedly. The appended\n         error from the Java Virtual Machine provides detailed failure\n         information.",
             "*Action: Retry the command, and if the error persists, contact Oracle Support\n         Services."}},

        {"1004", new String[]
            {"请求失败; 集群就绪服务不可用。",
             "*Cause: Command execution failed because Cluster Ready Services was not\n         running on the local node.",
             "*Action: Start Cluster Ready Services on the local node and retry the\n         command."}},

        // Key management command messages
        {"1100", new String[]
            {"用法: crskeytoolctl [<command>] | -help\n\n" +
             "  命令为:\n" +
             "    -printrootcert  以 Internet RFC 1421 证书编码标准定义的可打印编码格式将集群根公共证书打印到一个文件。",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1101", new String[]
            {"节点重新生成密钥操作已成功运行。",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1102", new String[]
            {"执行节点重新生成密钥操作时出错",
             "*Cause: A node rekey action failed because of an unexpected error. The\n         accompanying error messages provide detailed failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1103", new String[]
            {"集群信任证书已导出到文件 {0}。",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1104", new String[]
            {"将集群信任证书导出到文件 {0} 时出错",
             "*Cause: An attempt to export the cluster trusted certificates failed because\n         of an unexpected error. The accompanying error messages provide\n         detailed failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1105", new String[]
            {"文件 {0} 中生成的节点密钥。",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1106", new String[]
            {"在文件 {0} 中生成节点密钥时出错",
             "*Cause: An attempt to generate the node key failed because of an unexpected\n         error. The accompanying error messages provide detailed failure\n         information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1107", new String[]
            {"集群根公共证书已打印到文件 {0}。",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1108", new String[]
            {"将集群根公共证书打印到文件 {0} 时出错",
             "*Cause: An attempt to print the cluster root public certificate failed\n         because of an unexpected error. The accompanying error messages\n         provide detailed failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1109", new String[]
            {"已成功生成集群根证书。",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1110", new String[]
            {"生成集群根证书时出错",
             "*Cause: An attempt to generate the cluster root certificate failed because of\n         an unexpected error. The accompanying error messages provide detailed\n         failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"99999", new String[]
            {"伪消息", "原因", "操作"}},
    };
}
