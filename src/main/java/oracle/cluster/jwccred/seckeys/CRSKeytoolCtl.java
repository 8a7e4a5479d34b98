/*
 * Implements a command-line tool that validates its arguments, then runs one key or certificate
 * action through a CRSKeytoolUtil. main builds an instance and calls execute, which runs
 * validateCommandArgs and then performCommand. Validation sets m_commandOption and, optionally,
 * m_domainArg. performCommand builds the util for that domain and dispatches to one action method.
 * Each action stores its exit code and message through setCommandResult, and main prints
 * m_commandOutput and exits with m_exitCode. File logging goes into the util's security directory,
 * so log calls made while m_crskeytoolUtil is null go to stderr instead.
 */
package oracle.cluster.jwccred.seckeys;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import oracle.cluster.jwccred.common.ClientException;
import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.jwccred.resources.CskmMsgID;
import oracle.cluster.jwccred.resources.MessageBundle;
import oracle.cluster.jwccred.seckeys.impl.CRSKeytoolUtil;
import oracle.cluster.logger.SRVLevel;
import oracle.ops.mgmt.trace.Trace;

/**
 * Utility for client to manage configuration keys & certificates
 */
public class CRSKeytoolCtl {

  // success exit code
  public final static int EXIT_CODE_OK = 0;

  // error exit code
  public final static int EXIT_CODE_ERROR = 1;

  // log file name for crskeytoolctl
  private static final String TRACE_FILE = "crskeytoolctl.log";

  // system property to enable trace for crskeytoolctl
  private static final String ENABLE_TRACE = "CRSKEYTOOL_TRACE_ENABLED";

  // logger
  private Logger m_logger;

  // flag for enable trace
  private boolean m_isTraceEnabled;

  // value of the -rootdomain argument
  private String m_domainArg;

  // message bundle for retrieve message
  private MessageBundle m_messageBundle;

  // command execution output
  private String m_commandOutput;

  // command option
  private CommandOption m_commandOption;

  // command execution exit code
  private int m_exitCode;

  // utility to do actual keytool operations
  CRSKeytoolUtil m_crskeytoolUtil;

  /**
   * Platform line separator, used to join a headline message with exception text or usage text.
   */
  private static final String NEW_LINE_SEP =
      System.getProperty("line.separator");

  /**
   * Joins the date, the level name and the message in the stderr fallback line.
   */
  private static final String SEPARATOR = " - ";

  // crskeytoolctl option arguments
  enum CommandOption {
    /**
     * args[0] must equal one of these strings exactly; INVALID is the state after failed or absent
     * validation, and its string is reported when no argument was given.
     */
    GENROOTKEY("-genrootkey"), REKEY("-rekey"), EXPORT_TRUSTED_CERTS(
        "-exporttrustcerts"), GENNODEKEY("-gennodekey"), PRINT_ROOT_CERT(
        "-printrootcert"), HELP("-help"), H("-h"), INVALID("");

    private String m_option;

    CommandOption(String option) {
      this.m_option = option;
    }

    public String getOption() {
      return m_option;
    }
  };

  // crskeytoolctl sub-command arguments
  enum CommandArgument {
    /**
     * The only supported extra argument; it must be followed by its value.
     */
    ROOT_DOMAIN("-rootdomain");

    private String m_argument;

    CommandArgument(String argument) {
      this.m_argument = argument;
    }

    public String getArgument() {
      return m_argument;
    }
  };

  /**
   * The exit code starts as an error, so the process exits 1 unless an action or help sets
   * EXIT_CODE_OK; parseBoolean yields false when the property is unset.
   */
  CRSKeytoolCtl() {
    m_isTraceEnabled = false;
    m_isTraceEnabled =
        Boolean.parseBoolean(System.getProperty(ENABLE_TRACE));
    m_messageBundle = MessageBundle.getMessageBundle(MessageBundle.Facility.Cskm);
    m_commandOption = CommandOption.INVALID;
    m_commandOutput = "";
    m_exitCode = EXIT_CODE_ERROR;
    // Runs after the flag is read, so SRVM tracing follows the system property.
    enableSRVMTrace();
  }

  /* Enable SRVM Trace */
  private void enableSRVMTrace() {
    if (m_isTraceEnabled) {
      Trace.traceEnabled(true);
      Trace.setTraceLevel(SRVLevel.DEBUG_LEVEL.intValue());
    }
  }

  /*
   * Log the given message at the INFO level. The given message will also
   * be traced to console if the trace is enabled.
   */
  private void logInfo(String msg) {
    log(msg, Level.INFO);
  }

  /*
   * Log the given message at the SEVERE level. The given message will also be
   * traced to console if the trace is enabled.
   *
   * If the given non-null throwable is provided, then include the throwable
   * stack trace to the given message and log it to severe.
   */
  private void logError(String message, Throwable th) {
    StringBuilder msg = new StringBuilder(message);
    if (th != null) {
      StringWriter s = new StringWriter();
      // The full stack trace is captured as text so it is written as part of the same log record.
      th.printStackTrace(new PrintWriter(s));
      msg.append(NEW_LINE_SEP).append(s);
    }
    log(msg.toString(), Level.SEVERE);
  }

  /*
   * Log the given message at the specified level. The given message will also
   * be traced to console if the trace is enabled.
   */
  private void log(String msg, Level level) {
    try {
      // Only SEVERE reaches severe(); every other level, WARNING included, is written as info.
      if (level.equals(Level.SEVERE)) {
        getLogger().severe(msg);
      }
      else {
        getLogger().info(msg);
      }
    }
    catch (StoreException e) {
      // Used when the logger cannot be built, for example before the util exists, so the message
      // is still shown.
      System.err.println(new Date() + SEPARATOR + level.getName() + SEPARATOR
                         + msg);
    }
    // Echoes to stdout whether or not the file log worked.
    if (m_isTraceEnabled) {
      System.out.println(msg);
    }
  }

  /**
   * Get the logger for crskeytoolctl. Initialize the logger if it is not created
   * @throws StoreException
   */
  private Logger getLogger() throws StoreException {

    // Built lazily on first use because the log file path comes from the util, which
    // performCommand creates.
    if (m_logger == null) {
      m_logger = Logger.getLogger(CRSKeytoolCtl.class.getName());
      try {
        if (m_crskeytoolUtil == null) {
          // Thrown so log() falls back to stderr when there is no util to give a directory.
          throw new StoreException();
        }
        // The second FileHandler argument is true, so it appends to the log from earlier runs.
        FileHandler handler =
            new FileHandler(m_crskeytoolUtil.getSecurityDirectory()
                                + File.separator + TRACE_FILE, true);
        handler.setFormatter(new SimpleFormatter());
        m_logger.addHandler(handler);
        // Stops records from also going to the parent handlers, such as the console.
        m_logger.setUseParentHandlers(false);
      }
      catch (SecurityException | IOException e) {
        throw new StoreException(e.getLocalizedMessage());
      }
    }
    return m_logger;
  }

  /* Generate the cluster root key pair. */
  private void generateRootKey() {
    try {
      // On success, the output is the success message with exit 0; on failure, it is the failure
      // message, a newline and the exception message, logged with its stack trace and exit 1.
      m_crskeytoolUtil.generateRootKey();
      setCommandResult(EXIT_CODE_OK,
                       m_messageBundle.getMessage(CskmMsgID.CRSKEYTOOLCTL_GENROOTKEY_SUCCEEDED));
      logInfo(m_commandOutput);
    }
    catch (ClientException | StoreException e) {
      setCommandResult(EXIT_CODE_ERROR,
                       m_messageBundle.getErrorMessage(CskmMsgID.CRSKEYTOOLCTL_GENROOTKEY_FAILED)
                           + NEW_LINE_SEP + e.getMessage());
      logError(m_commandOutput, e);
    }
  }

  /* Rekey current cluster by regenerating node keypair */
  private void rekey() {

    try {
      // The util exports the root keypair, regenerates the node key, then exports the root
      // certificate and trusted certificates, in that order.
      m_crskeytoolUtil.rekey();
      setCommandResult(EXIT_CODE_OK,
                       m_messageBundle.getMessage(CskmMsgID.CRSKEYTOOLCTL_REKEY_SUCCEEDED));
      logInfo(m_commandOutput);
    }
    catch (ClientException | StoreException e) {
      setCommandResult(EXIT_CODE_ERROR,
                       m_messageBundle.getErrorMessage(CskmMsgID.CRSKEYTOOLCTL_REKEY_FAILED)
                           + NEW_LINE_SEP + e.getMessage());
      logError(m_commandOutput, e);
    }
  }

  /* Export current root & self certificates */
  private void exportTrustedCertificates() {

    try {
      m_crskeytoolUtil.exportTrustedEntries();
      // The truststore file name fills the message parameter in both the success and the failure
      // text.
      setCommandResult(EXIT_CODE_OK,
                       m_messageBundle.getMessage(CskmMsgID.CRSKEYTOOLCTL_EXPORTTRUSTCERTS_SUCCEEDED,
                                                  Arrays.asList(m_crskeytoolUtil.getTruststoreFile())));
      logInfo(m_commandOutput);
    }
    catch (ClientException | StoreException e) {
      setCommandResult(EXIT_CODE_ERROR,
                       m_messageBundle.getErrorMessage(CskmMsgID.CRSKEYTOOLCTL_EXPORTTRUSTCERTS_FAILED,
                                                       Arrays.asList(m_crskeytoolUtil.getTruststoreFile()))
                           + NEW_LINE_SEP + e.getMessage());
      logError(m_commandOutput, e);
    }
  }

  /* Generate node keypair and sign the certificate */
  private void generateNodeKey() {

    try {
      // The util exports the root keypair before generating the node key.
      m_crskeytoolUtil.generateNodeKey();
      setCommandResult(EXIT_CODE_OK,
                       m_messageBundle.getMessage(CskmMsgID.CRSKEYTOOLCTL_GENNODEKEY_SUCCEEDED,
                                                  Arrays.asList(m_crskeytoolUtil.getKeystoreFile())));
      logInfo(m_commandOutput);
    }
    catch (ClientException | StoreException e) {
      setCommandResult(EXIT_CODE_ERROR,
                       m_messageBundle.getErrorMessage(CskmMsgID.CRSKEYTOOLCTL_GENNODEKEY_FAILED,
                                                       Arrays.asList(m_crskeytoolUtil.getKeystoreFile()))
                           + NEW_LINE_SEP + e.getMessage());
      logError(m_commandOutput, e);
    }
  }

  /* Print the root certificate */
  private void printRootPublicCert() {

    // Resolved before the try, so the success and failure messages name the same absolute path.
    File pemFile = new File(m_crskeytoolUtil.getPEMFile());
    try {
      m_crskeytoolUtil.printRootPublicCert();
      setCommandResult(EXIT_CODE_OK,
                       m_messageBundle.getMessage(CskmMsgID.CRSKEYTOOLCTL_PRINTROOTCERT_SUCCEEDED,
                                                  Arrays.asList(pemFile.getAbsolutePath())));
      logInfo(m_commandOutput);
    }
    catch (ClientException | StoreException e) {
      setCommandResult(EXIT_CODE_ERROR,
                       m_messageBundle.getErrorMessage(CskmMsgID.CRSKEYTOOLCTL_PRINTROOTCERT_FAILED,
                                                       Arrays.asList(pemFile.getAbsolutePath()))
                           + NEW_LINE_SEP + e.getMessage());
      logError(m_commandOutput, e);
    }
  }

  /* Command help output */
  private void printCommandUsage() {

    // For help, the usage text replaces the output and the exit code is 0. For INVALID, the usage
    // is appended after the validation error and the exit code is 1. For example, "-foo" yields
    // the invalid-option message, a newline and the usage.
    if (!m_commandOption.equals(CommandOption.INVALID)) {
      m_commandOutput = m_messageBundle.getMessage(CskmMsgID.CRSKEYTOOLCTL_COMMAND_USAGE);
      m_exitCode = EXIT_CODE_OK;
    }
    else {
      m_commandOutput =
          m_commandOutput + NEW_LINE_SEP
              + m_messageBundle.getMessage(CskmMsgID.CRSKEYTOOLCTL_COMMAND_USAGE);
      m_exitCode = EXIT_CODE_ERROR;
    }
  }

  /* Set exit code and output after command execution */
  private void setCommandResult(int exitCode, String commandOutput) {
    m_exitCode = exitCode;
    m_commandOutput = commandOutput;
  }

  /* Validate syntax and arguments of client command */
  private void validateCommandArgs(String args[]) {

    // Each option is valid alone; with 2 or 3 arguments, the extras must be exactly "-rootdomain
    // <value>". With 4 or more, the check below is skipped and the argCount == 1 result of false
    // stands.
    boolean isValidCommand = false;
    boolean isValidCommandArgs = false;
    int argCount = args.length;
    if (argCount >= 1 && CommandOption.GENROOTKEY.getOption().equals(args[0])) {
      isValidCommand = true;
      m_commandOption = CommandOption.GENROOTKEY;
      isValidCommandArgs = (argCount == 1);
    }
    else if (argCount >= 1
        && CommandOption.REKEY.getOption().equals(args[0])) {
      isValidCommand = true;
      m_commandOption = CommandOption.REKEY;
      isValidCommandArgs = (argCount == 1);
    }
    else if (argCount >= 1
        && CommandOption.EXPORT_TRUSTED_CERTS.getOption().equals(args[0])) {
      isValidCommand = true;
      m_commandOption = CommandOption.EXPORT_TRUSTED_CERTS;
      isValidCommandArgs = (argCount == 1);
    }
    else if (argCount >= 1
        && CommandOption.GENNODEKEY.getOption().equals(args[0])) {
      isValidCommand = true;
      m_commandOption = CommandOption.GENNODEKEY;
      isValidCommandArgs = (argCount == 1);
    }
    else if (argCount >= 1
        && CommandOption.PRINT_ROOT_CERT.getOption().equals(args[0])) {
      isValidCommand = true;
      m_commandOption = CommandOption.PRINT_ROOT_CERT;
      isValidCommandArgs = (argCount == 1);
    }
    else if (argCount >= 1
        && (CommandOption.HELP.getOption().equals(args[0]) || CommandOption.H.getOption()
                                                                .equals(args[0]))) {
      isValidCommand = true;
      // Both -help and -h map to HELP.
      m_commandOption = CommandOption.HELP;
      isValidCommandArgs = (argCount == 1);
    }
    if (isValidCommand && argCount >= 2 && argCount <= 3) {
      // Maps each supported argument string to its enum name; only the key set is used.
      Map<String, String> supportedArgs = new HashMap<String, String>();
      for (CommandArgument argValue : CommandArgument.values()) {
        supportedArgs.put(argValue.getArgument(), argValue.name());
      }
      // Trace for ["-rekey","-rootdomain","d1"]: at index 1, 2 < 3 and the name matches, so
      // m_domainArg is "d1" and index moves past the value to end the loop.
      // ["-rekey","-rootdomain"] fails because 2 < 2 is false.
      for (int index = 1; index < argCount; index++) {
        if (index + 1 < argCount && supportedArgs.containsKey(args[index])
            && CommandArgument.ROOT_DOMAIN.getArgument().equals(args[index])) {
          isValidCommandArgs = true;
          // Pre-increment consumes the value so it is not read as an argument name.
          m_domainArg = args[++index];
        }
        else {
          isValidCommandArgs = false;
          break;
        }
      }

    }

    if (!isValidCommand) {
      // For an empty argument array, the INVALID option text is reported as the wrong command.
      String wrongCommand =
          args.length > 0 ? args[0] : CommandOption.INVALID.getOption();
      setCommandResult(EXIT_CODE_ERROR,
                       m_messageBundle.getErrorMessage(CskmMsgID.COMMON_INVALID_OPTION,
                                                       Arrays.asList(wrongCommand)));
      // Resetting to INVALID sends performCommand to its default branch, which logs this message
      // and appends the usage.
      m_commandOption = CommandOption.INVALID;
    }
    else if (!isValidCommandArgs) {
      setCommandResult(EXIT_CODE_ERROR,
                       m_messageBundle.getErrorMessage(CskmMsgID.COMMON_INVALID_INPUT_ARGS,
                                                       Arrays.asList(args)));
      m_commandOption = CommandOption.INVALID;
    }
  }

  /* Execute client command */
  private void performCommand(String args[]) throws Throwable {

    // Runs for every option, help and invalid included. m_domainArg is null when -rootdomain was
    // not given, and a StoreException from here reaches execute's catch.
    m_crskeytoolUtil = KeytoolUtilFactory.getCRSKeytoolUtilInstance(m_domainArg);
    // First log call, made after the util exists so the file log can be opened.
    logInfo("crskeytoolctl: " + Arrays.asList(args));
    switch (this.m_commandOption) {
    case GENROOTKEY:
      generateRootKey();
      break;
    case REKEY:
      rekey();
      break;
    case EXPORT_TRUSTED_CERTS:
      exportTrustedCertificates();
      break;
    case GENNODEKEY:
      generateNodeKey();
      break;
    case PRINT_ROOT_CERT:
      printRootPublicCert();
      break;
    case HELP:
    case H:
      printCommandUsage();
      break;
    default:
      // Logs the validation error kept in m_commandOutput before printUsage appends the usage
      // text.
      logError(this.m_commandOutput, null);
      printCommandUsage();
      break;
    }

  }

  /*
   * Manages configuration keys & certificates for Oracle Clusterware.
   * Validates the given command line and performs the requested command:
   * generate the cluster root key, rekey, export trusted certificates,
   * generate the node key, print the root certificate or print the usage.
   */
  public void execute(String[] args) {
    // Catches any Throwable, including failures from building the util; m_exitCode is not changed
    // here, so it keeps its last value, usually the constructor's error code.
    try {
      validateCommandArgs(args);
      performCommand(args);
    }
    catch (Throwable e) {
      // A message already set, such as a validation error, is kept rather than replaced by the
      // generic one.
      if (m_commandOutput.isEmpty()) {
        m_commandOutput =
            m_messageBundle.getErrorMessage(CskmMsgID.COMMON_UNEXPECTED_ERROR,
                                            e.getMessage());
      }
      logError(m_commandOutput, e);
    }
  }

  public static void main(String args[]) {
    CRSKeytoolCtl keytoolCtl = new CRSKeytoolCtl();
    keytoolCtl.execute(args);
    // The output is printed to stdout on success and on error alike; only the exit status tells
    // them apart.
    System.out.println(keytoolCtl.m_commandOutput);
    System.exit(keytoolCtl.m_exitCode);
  }
}
