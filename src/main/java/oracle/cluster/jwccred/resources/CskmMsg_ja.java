/*
 * Supplies the Japanese-locale messages for the crskeytoolctl command as a
 * java.util.ListResourceBundle that ResourceBundle selects through the _ja suffix. Its one static
 * table maps numeric string keys to three-element String arrays of localized text, English cause
 * and English action. ListResourceBundle pulls the table through getContents on first lookup;
 * callers then fetch an array with getObject, because getString would fail with ClassCastException
 * on these array values.
 */
package oracle.cluster.jwccred.resources;

import java.util.ListResourceBundle;

/**
 * The message resource bundle for this facility.
 * Each message contains an identifier, message text, cause, and action.
 */
public class CskmMsg_ja
  extends ListResourceBundle
  implements CskmMsgID
{

  /**
   * Invoked by ListResourceBundle to fill its key map; every row needs a String key first and a
   * non-null value second, otherwise loading the bundle fails with NullPointerException or
   * ClassCastException.
   */
  public Object[][] getContents()
  {
    // Hands out the static array itself, not a copy; the bundle copies it into its own map once,
    // so later edits to the array are not seen by lookups.
    return contents;
  }
  /**
   * Rows use the same keys and array layout as the other-language tables: localized text, then the
   * *Cause and *Action lines in English, whose continuations follow an embedded newline and nine
   * spaces. Only the 99999 row has a localized cause and action, without those prefixes. Keys 1101
   * to 1110 alternate success then failure for one operation, so 1107 reports the root public
   * certificate written to file {0} and 1108 the error doing so. The Japanese text has no
   * apostrophes, so its {0} arguments need no MessageFormat quoting.
   */
  private static final Object[][] contents =
  {

    { "1000",
      new String[]{
      "コマンドライン・オプション{0}が無効です",
      "*Cause: The requested operation was rejected because of the indicated command\n" +
      "         line option was invalid.",
      "*Action: Review the command usage and retry using valid options."
    }},
    { "1001",
      new String[]{
      "コマンドライン・オプション{0}の引数の数が無効です",
      "*Cause: The requested operation was rejected because of the number of\n" +
      "         arguments supplied was invalid for the specified command line option.",
      "*Action: Review the command usage and retry using the correct number of\n" +
      "         arguments."
    }},
    { "1002",
      new String[]{
      "コマンドライン・オプション{0}の入力引数が無効です",
      "*Cause: The requested operation was rejected because the arguments supplied\n" +
      "         were invalid for the specified command line option.",
      "*Action: Review the command usage and retry using valid arguments."
    }},
    { "1003",
      new String[]{
      "予期しないエラー: {0}",
      "*Cause: The requested command execution failed unexpectedly. The appended\n" +
      "         error from the Java Virtual Machine provides detailed failure\n" +
      "         information.",
      "*Action: Retry the command, and if the error persists, contact Oracle Support\n" +
      "         Services."
    }},
    { "1004",
      new String[]{
      "リクエストが失敗しました。Cluster Ready Servicesを使用できません。",
      "*Cause: Command execution failed because Cluster Ready Services was not\n" +
      "         running on the local node.",
      "*Action: Start Cluster Ready Services on the local node and retry the\n" +
      "         command."
    }},
    { "1100",
      new String[]{
      "使用方法: " +
      "crskeytoolctl" + " [<command>] | -help" +
      "\n\n" +
      "  コマンド:" +
      "\n" +
      "    -printrootcert  クラスタ・ルート・パブリック証明書を、インターネットRFC 1421証明書エンコーディング規格で定義されている印刷可能なエンコーディング形式でファイルに出力します。" +
      "",
      "*Cause: Output message.",
      "*Action: None."
    }},

    { "1101",

      new String[]{
      "ノード・キー更新アクションは正常に実行されました。",
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1102",

      new String[]{
      "ノード・キー更新アクションの実行中にエラーが発生しました",
      "*Cause: A node rekey action failed because of an unexpected error. The\n" +
      "         accompanying error messages provide detailed failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "1103",

      new String[]{
      "クラスタの信頼できる証明書がファイル{0}にエクスポートされました。" + ""

      ,
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1104",

      new String[]{
      "信頼できる証明書をファイル{0}にエクスポートしているときにエラーが発生しました" + ""

      ,
      "*Cause: An attempt to export the cluster trusted certificates failed because\n" +
      "         of an unexpected error. The accompanying error messages provide\n" +
      "         detailed failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "1105",

      new String[]{
      "ノード・キーがファイル{0}に生成されました。",
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1106",

      new String[]{
      "ノード・キーをファイル{0}に生成しているときにエラーが発生しました",
      "*Cause: An attempt to generate the node key failed because of an unexpected\n" +
      "         error. The accompanying error messages provide detailed failure\n" +
      "         information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "1107",

      new String[]{
      "クラスタ・ルート・パブリック証明書がファイル{0}に出力されました。"
      ,
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1108",

      new String[]{
      "クラスタ・ルート・パブリック証明書をファイル{0}に出力しているときにエラーが発生しました"
      ,
      "*Cause: An attempt to print the cluster root public certificate failed\n" +
      "         because of an unexpected error. The accompanying error messages\n" +
      "         provide detailed failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},


    { "1109",

      new String[]{
      "クラスタ・ルート証明書が正常に生成されました。",
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1110",

      new String[]{
      "クラスタ・ルート証明書の生成中にエラーが発生しました",
      "*Cause: An attempt to generate the cluster root certificate failed because of\n" +
      "         an unexpected error. The accompanying error messages provide detailed\n" +
      "         failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "99999", new String[]
      {
      "ダミー・メッセージ", "原因", "処置"}}
  };


}
