/*
 * Supplies the Korean-locale messages for the crskeytoolctl command as a
 * java.util.ListResourceBundle that ResourceBundle chooses through the _ko suffix. A single static
 * table maps each numeric string key to a three-element String array of localized message text,
 * English cause and English action. ListResourceBundle reads the table through getContents the
 * first time a key is looked up, and callers then use getObject to get an array, since getString
 * would throw ClassCastException on array values.
 */
package oracle.cluster.jwccred.resources;

import java.util.ListResourceBundle;

/**
 * The message resource bundle for this facility.
 * Each message contains an identifier, message text, cause, and action.
 */
public class CskmMsg_ko
  extends ListResourceBundle
  implements CskmMsgID
{

  /**
   * Used by ListResourceBundle, not by message consumers, to build its key map; each row must hold
   * a String key then a non-null value, or loading fails with NullPointerException or
   * ClassCastException.
   */
  public Object[][] getContents()
  {
    // Gives back the static array itself rather than a copy; the bundle copies its rows into its
    // own map once, so edits made after loading have no effect on lookups.
    return contents;
  }
  /**
   * Where {0} sits in the sentence depends on Korean word order, as in 1106 where the file
   * argument comes first, so a translation may move the {0} token but must keep it for
   * MessageFormat-style substitution. The 1100 usage text is joined from pieces, with "\n\n"
   * leaving a blank line before the command list, and keeps <command> untranslated. Keys 1101 to
   * 1110 run in success and failure pairs, such as 1109 and 1110 for generating the cluster root
   * certificate. Only the 99999 row has a localized cause and action.
   */
  private static final Object[][] contents =
  {

    { "1000",
      new String[]{
      "명령행 옵션 {0}이(가) 부적합합니다.",
      "*Cause: The requested operation was rejected because of the indicated command\n" +
      "         line option was invalid.",
      "*Action: Review the command usage and retry using valid options."
    }},
    { "1001",
      new String[]{
      "명령행 옵션 {0}에 대한 인수 수가 부적합합니다.",
      "*Cause: The requested operation was rejected because of the number of\n" +
      "         arguments supplied was invalid for the specified command line option.",
      "*Action: Review the command usage and retry using the correct number of\n" +
      "         arguments."
    }},
    { "1002",
      new String[]{
      "명령행 옵션 {0}에 대한 입력 인수가 부적합합니다.",
      "*Cause: The requested operation was rejected because the arguments supplied\n" +
      "         were invalid for the specified command line option.",
      "*Action: Review the command usage and retry using valid arguments."
    }},
    { "1003",
      new String[]{
      "예상치 않은 오류: {0}",
      "*Cause: The requested command execution failed unexpectedly. The appended\n" +
      "         error from the Java Virtual Machine provides detailed failure\n" +
      "         information.",
      "*Action: Retry the command, and if the error persists, contact Oracle Support\n" +
      "         Services."
    }},
    { "1004",
      new String[]{
      "요청 실패; Cluster Ready Services를 사용할 수 없습니다.",
      "*Cause: Command execution failed because Cluster Ready Services was not\n" +
      "         running on the local node.",
      "*Action: Start Cluster Ready Services on the local node and retry the\n" +
      "         command."
    }},
    { "1100",
      new String[]{
      "사용법: " +
      "crskeytoolctl" + " [<command>] | -help" +
      "\n\n" +
      "  명령:" +
      "\n" +
      "    -printrootcert  Internet RFC 1421 Certificate Encoding Standard에서 정의한 출력 가능한 인코딩 형식의 파일에 클러스터 루트 공용 인증서를 출력합니다." +
      "",
      "*Cause: Output message.",
      "*Action: None."
    }},

    { "1101",

      new String[]{
      "노드 재입력 작업이 성공적으로 실행되었습니다.",
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1102",

      new String[]{
      "노드 재입력 작업을 수행하는 중 오류가 발생했습니다.",
      "*Cause: A node rekey action failed because of an unexpected error. The\n" +
      "         accompanying error messages provide detailed failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "1103",

      new String[]{
      "클러스터 보안 인증서가 {0} 파일로 익스포트되었습니다." + ""

      ,
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1104",

      new String[]{
      "클러스터 보안 인증서를 {0} 파일로 익스포트하는 중 오류가 발생했습니다." + ""

      ,
      "*Cause: An attempt to export the cluster trusted certificates failed because\n" +
      "         of an unexpected error. The accompanying error messages provide\n" +
      "         detailed failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "1105",

      new String[]{
      "노드 키가 {0} 파일에 생성되었습니다.",
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1106",

      new String[]{
      "{0} 파일에 노드 키를 생성하는 중 오류가 발생했습니다.",
      "*Cause: An attempt to generate the node key failed because of an unexpected\n" +
      "         error. The accompanying error messages provide detailed failure\n" +
      "         information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "1107",

      new String[]{
      "클러스터 루트 공용 인증서가 {0} 파일에 출력되었습니다."
      ,
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1108",

      new String[]{
      "클러스터 루트 공용 인증서를 {0} 파일에 출력하는 중 오류가 발생했습니다."
      ,
      "*Cause: An attempt to print the cluster root public certificate failed\n" +
      "         because of an unexpected error. The accompanying error messages\n" +
      "         provide detailed failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},


    { "1109",

      new String[]{
      "클러스터 루트 인증서가 성공적으로 생성되었습니다.",
      "*Cause: Output message.",
      "*Action: None."
    }},
    { "1110",

      new String[]{
      "클러스터 루트 인증서를 생성하는 중 오류가 발생했습니다.",
      "*Cause: An attempt to generate the cluster root certificate failed because of\n" +
      "         an unexpected error. The accompanying error messages provide detailed\n" +
      "         failure information.",
      "*Action: Examine the accompanying error messages for details, resolve the\n" +
      "         issues raised and retry the command."
    }},
    { "99999", new String[]
      {
      "더미 메시지", "원인", "조치"}}
  };


}
