/*
 * Defines, as String constants, the message IDs shared by the CskmMsg bundle and its locale
 * variants; each value is a decimal number used directly as a bundle key.
 */
package oracle.cluster.jwccred.resources;

public interface CskmMsgID
{
  public static final String facility      = "Cskm";

  ///////////////////////////// Common message ids ///////////////////////////

  public static final String COMMON_INVALID_OPTION = "1000";
  public static final String COMMON_INVALID_NUMBER_ARGS = "1001";

  public static final String COMMON_INVALID_INPUT_ARGS = "1002";

  public static final String COMMON_UNEXPECTED_ERROR = "1003";

  public static final String COMMON_CRSD_OFFLINE = "1004";

  /**
   * From 1100 the IDs cover the tool's own output: first the usage text, then success and failure
   * pairs, with odd numbers for success and even numbers for failure.
   */
  public static final String CRSKEYTOOLCTL_COMMAND_USAGE = "1100";

  public static final String CRSKEYTOOLCTL_REKEY_SUCCEEDED = "1101";

  public static final String CRSKEYTOOLCTL_REKEY_FAILED = "1102";

  public static final String 
    CRSKEYTOOLCTL_EXPORTTRUSTCERTS_SUCCEEDED = "1103";

  public static final String 
    CRSKEYTOOLCTL_EXPORTTRUSTCERTS_FAILED = "1104";

  public static final String CRSKEYTOOLCTL_GENNODEKEY_SUCCEEDED = "1105";

  public static final String CRSKEYTOOLCTL_GENNODEKEY_FAILED = "1106";

  public static final String 
    CRSKEYTOOLCTL_PRINTROOTCERT_SUCCEEDED = "1107";

  public static final String CRSKEYTOOLCTL_PRINTROOTCERT_FAILED = "1108";

  public static final String CRSKEYTOOLCTL_GENROOTKEY_SUCCEEDED = "1109";

  public static final String CRSKEYTOOLCTL_GENROOTKEY_FAILED = "1110";

  
  /**
   * A placeholder ID, far from the ranges in use; every bundle gives it sample text.
   */
  public static final String DUMMY = "99999";
  
  // BEGIN LOCALIZE THIS
  // Add more message IDs here
  // END LOCALIZE THIS
}
