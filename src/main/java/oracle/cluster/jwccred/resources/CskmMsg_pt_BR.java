/*
 * Supplies Brazilian Portuguese text for a fixed set of numeric message keys, and
 * ResourceBundle.getBundle picks it for the pt_BR locale by the suffix of its class name. The
 * ListResourceBundle base reads getContents on the first lookup and indexes the returned rows.
 * After that, getObject with a key such as "1106" returns that row's value. Each value is a
 * three-element String array: the localized message, then a Cause line and an Action line kept in
 * English. Keys 1000 to 1004 cover general command failures, and 1100 to 1110 cover key and
 * certificate operations.
 */
package oracle.cluster.jwccred.resources;

import java.util.ListResourceBundle;

/**
 * Holds no state of its own beyond the static table, and all lookup, caching and parent fallback
 * come from ResourceBundle. A key absent here is searched in any parent bundle that getBundle
 * linked for a broader locale, so adding an entry to this class changes only the pt_BR output.
 */
public class CskmMsg_pt_BR extends ListResourceBundle implements CskmMsgID
{
    /**
     * Returns the one static array itself rather than a copy, so every call sees the same rows.
     * ListResourceBundle needs each row to be a key and value pair with neither member null. A
     * null makes the first lookup fail with NullPointerException, and a repeated key leaves only
     * one of its values reachable.
     */
    public Object[][] getContents() { return s_contents; }
    /**
     * Each row is a numeric string key followed by a String array. Element 0 is the message,
     * element 1 starts with "*Cause:" and element 2 with "*Action:". The caller's formatting step
     * fills placeholders such as {0}, so key "1104" with a file path gives the export error naming
     * that file. Line breaks inside the Cause and Action text are followed by nine spaces, which
     * indent the wrapped lines. Entry 1100 is joined from several literals into one usage text at
     * compile time, and 99999 holds short strings without placeholders.
     */
    private static final Object[][] s_contents = {
        // Generic exception messages
        {"1000", new String[]
            {"opção de linha de comando inválida {0}",
             "*Cause: The requested operation was rejected because of the indicated command\n         line option was invalid.",
             "*Action: Review the command usage and retry using valid options."}},

        {"1001", new String[]
            {"número de argumentos inválido para a opção de linha de comando {0}",
             "*Cause: The requested operation was rejected because of the number of\n         arguments supplied was invalid for the specified command line option.",
             "*Action: Review the command usage and retry using the correct number of\n         arguments."}},

        {"1002", new String[]
            {"Argumentos de entrada inválidos para a opção de linha de comando {0}",
             "*Cause: The requested operation was rejected because the arguments supplied\n         were invalid for the specified command line option.",
             "*Action: Review the command usage and retry using valid arguments."}},

        {"1003", new String[]
            {"Erro inesperado: {0}",
             "*Cause: The requested command execution failed unexpectedly. The appended\n         error from the Java Virtual Machine provides detailed failure\n         information.",
             "*Action: Retry the command, and if the error persists, contact Oracle Support\n         Services."}},

        {"1004", new String[]
            {"Falha na solicitação; Cluster Ready Services indisponível.",
             "*Cause: Command execution failed because Cluster Ready Services was not\n         running on the local node.",
             "*Action: Start Cluster Ready Services on the local node and retry the\n         command."}},

        // Key management command messages
        {"1100", new String[]
            {"Uso: crskeytoolctl [<comando>] | -help\n\n" +
             "  Os comandos são:\n" +
             "    -printrootcert  Imprime o certificado público raiz do cluster em um arquivo " +
             "no formato de codificação imprimível definido pelo Padrão de Codificação de " +
             "Certificado Internet RFC 1421.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1101", new String[]
            {"A ação de rechaveamento de nó foi executada com sucesso.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1102", new String[]
            {"erro durante a execução da ação de rechaveamento de nó",
             "*Cause: A node rekey action failed because of an unexpected error. The\n         accompanying error messages provide detailed failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1103", new String[]
            {"Certificados confiáveis do cluster exportados para o arquivo {0}.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1104", new String[]
            {"erro durante a exportação de certificados confiáveis do cluster para o arquivo {0}",
             "*Cause: An attempt to export the cluster trusted certificates failed because\n         of an unexpected error. The accompanying error messages provide\n         detailed failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1105", new String[]
            {"Chave de nó gerada no arquivo {0}.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1106", new String[]
            {"erro durante a geração da chave de nó no arquivo {0}",
             "*Cause: An attempt to generate the node key failed because of an unexpected\n         error. The accompanying error messages provide detailed failure\n         information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1107", new String[]
            {"Certificado público raiz do cluster impresso para o arquivo {0}.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1108", new String[]
            {"erro durante a impressão do certificado público raiz do cluster para o arquivo {0}",
             "*Cause: An attempt to print the cluster root public certificate failed\n         because of an unexpected error. The accompanying error messages\n         provide detailed failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"1109", new String[]
            {"Certificado-raiz do cluster gerado com sucesso.",
             "*Cause: Output message.",
             "*Action: None."}},

        {"1110", new String[]
            {"erro ao gerar o certificado-raiz do cluster",
             "*Cause: An attempt to generate the cluster root certificate failed because of\n         an unexpected error. The accompanying error messages provide detailed\n         failure information.",
             "*Action: Examine the accompanying error messages for details, resolve the\n         issues raised and retry the command."}},

        {"99999", new String[]
            {"Mensagem fictícia", "Causa", "Ação"}},
    };
}
