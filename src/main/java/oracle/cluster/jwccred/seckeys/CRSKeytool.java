/*
 * Manages a cluster root key pair and the per-node Java keystore and truststore built from it. It
 * does this by running external commands (the ORAPKI, CRSCTL and KEYTOOL paths) and by using the
 * java.security KeyStore API directly. The constructor resolves the cluster GUID, the node name
 * and a per-node security directory, and every working file path is built from these.
 * generateRootKey creates a self-signed root certificate in a temporary wallet and stores it as a
 * keypair entry in the rootcert credential domain; getRootKeyPair reverses this by fetching the
 * wallet back, converting it to JKS and reading the ORAKEY entry. The export methods and
 * generateNodeKey then write JKS files under the security directory, using a store password read
 * lazily from the ROOTCERT_ACCOUNT credential that generateRootKey creates.
 */
package oracle.cluster.jwccred.seckeys;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.PasswordAuthentication;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import oracle.cluster.credentials.CredDomain;
import oracle.cluster.credentials.CredentialsException;
import oracle.cluster.credentials.CredentialsFactory;
import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.install.InstallException;
import oracle.cluster.jwccred.common.CRSCredManagerHelper;
import oracle.cluster.jwccred.common.ClientException;
import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.jwccred.helpers.CommandHelper;
import oracle.cluster.jwccred.helpers.StreamDaemonHelper;
import oracle.cluster.jwccred.users.CRSCredManager;
import oracle.cluster.jwccred.users.CredentialsCtlImpl;
import oracle.cluster.jwccred.users.UserAlreadyExistsException;
import oracle.cluster.jwccred.users.UserNotFoundException;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.NotExistsException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.trace.Trace;

public final class CRSKeytool {
    /**
     * Key algorithm, key size, signature algorithms and validity are spliced into the ORAPKI and
     * KEYTOOL command templates in the enums at the end of the class.
     */
    public static final String RSA_KEY_TYPE = "RSA";
    public static final String SHA_RSA_SIGNATURE_ALG = "SHA512withRSA";
    public static final String SHA512_SIGNATURE_ALG = "SHA512";
    public static final String KEYSIZE = "2048";
    public static final String X509 = "X.509";
    public static final String VALIDITY = "9999";
    public static final String LOCALHOST = "localhost";
    public static final String CLUSTER_ROOT_DOMAIN = "rootcert";
    public static final String KEYSTORE_DOMAIN = "";
    public static final String TRUSTSTORE_DOMAIN = "trustcertificates";
    public static final String ROOT_WALLET_DIR = "rootwallet";
    public static final String ROOT_WALLET_FILE = "cwallet.sso";
    public static final String ORAKEY = "orakey";
    /**
     * generateRootKey looks for this marker in CRSCTL error output, and swallows a failed delete
     * of the old root keypair entry only when the marker is present.
     */
    public static final String CLSCRED1079_ERROR = "CLSCRED1079";
    public static final String ROOT_KEYSTORE_FILE = "rootKeystore";
    public static final String KEYSTORE_FILE = "keystore";
    public static final String TRUSTSTORE_FILE = "truststore";
    public static final String ROOTCERT_ACCOUNT = "rootcertadmin";
    private static final String BEGIN_CERTIFICATE = "-----BEGIN CERTIFICATE-----";
    private static final String END_CERTIFICATE = "-----END CERTIFICATE-----";
    /**
     * Distinguished-name template: %s receives the cluster GUID for the root certificate or the
     * node name for a node key. The template contains no spaces, so it survives the split on
     * spaces in executeCommand and executeKeytoolCommand.
     */
    private static final String DN = "CN=%s,O=Oracle,C=US";
    private static final String BASE64_PEM_EXT = ".pem";
    private static final String CERT_SIGNED_REQ_EXT = ".csr";
    private static final String CERTIFICATE_EXT = ".cer";
    /**
     * SecureRandom algorithm and password length used by generateRandomPassword; PUNCTUATION_CHARS
     * holds 31 symbols, forming its third character group.
     */
    private static final String PASSWD_ALGORITHM = "SHA1PRNG";
    private static final int PASSWORD_LENGTH = 16;
    private static final char[] PUNCTUATION_CHARS = {'!', '\"', '#', '$', '%', '&', '\'', '(', ')', '*', '+', '-', '.', '/', ':', ';', '<', '=', '>', '?', '@', '[', '\\', ']', '^', '_', '`', '{', '|', '}', '~'};
    /**
     * Terminates each line written to a child process's stdin and separates the joined exception
     * messages.
     */
    private static final String NEW_LINE_SEP = System.getProperty("line.separator");
    private static final boolean isUnixSystem = new SystemFactory().CreateSystem().isUnixSystem();
    /**
     * Every tool path resolves against the ORACLE_HOME environment variable when the class loads;
     * if the variable is unset, Paths.get receives null and class initialization fails with a
     * NullPointerException.
     */
    private static final Path ORACLE_HOME = Paths.get(System.getenv("ORACLE_HOME"));
    private static final String KEYTOOL = ORACLE_HOME.resolve(Paths.get("jdk", "bin", "keytool")).toString();
    /**
     * On non-Unix systems the batch-file variant of ORAPKI is invoked.
     */
    private static final String ORAPKI = ORACLE_HOME.resolve(Paths.get("bin", isUnixSystem ? "orapki" : "orapki.bat")).toString();
    private static final String CRSCTL = ORACLE_HOME.resolve(Paths.get("bin", "crsctl")).toString();
    /**
     * Reads and writes trusted-certificate entries in sub-domains of m_domain for
     * exportTrustedCertificates and addTrustEntry.
     */
    private CRSSecurityKeyManager m_crsKeyMgr;
    private String m_domain;
    private String m_clusterGuid;
    private String m_nodeName;
    private String m_securityDirectory;
    private String m_rootWalletDir;
    private String m_rootWalletFile;
    private String m_rootKeystoreFile;
    private String m_keystoreFile;
    private String m_truststoreFile;
    private String m_pemFile;
    /**
     * Cached store password, filled on first use by getStorePassword and reused for every
     * keystore, key entry and keytool prompt.
     */
    private char[] m_pwd;

    public CRSKeytool() throws StoreException {
        this(null);
    }

    /**
     * A null domain selects CLUSTER_ROOT_DOMAIN; all path fields are derived here once and never
     * reassigned.
     */
    public CRSKeytool(String domain) throws StoreException {
        String rootDomain = domain == null ? CLUSTER_ROOT_DOMAIN : domain;

        try {
            this.m_domain = rootDomain;
            this.m_crsKeyMgr = new CRSSecurityKeyManager(this.m_domain);
            this.m_clusterGuid = (new ClusterUtil()).getClusterGUID();
            // m_nodeName is still null at this point, so getHostName queries Cluster.getHostName
            // and caches the result.
            this.m_nodeName = this.getHostName();
            this.m_securityDirectory = this.calculateSecDir();
            this.m_rootWalletDir = this.m_securityDirectory + File.separator + ROOT_WALLET_DIR;
            this.m_rootWalletFile = this.m_rootWalletDir + File.separator + ROOT_WALLET_FILE;
            this.m_rootKeystoreFile = this.m_securityDirectory + File.separator + ROOT_KEYSTORE_FILE;
            this.m_keystoreFile = this.m_securityDirectory + File.separator + KEYSTORE_FILE;
            this.m_truststoreFile = this.m_securityDirectory + File.separator + TRUSTSTORE_FILE;
            // Only a bare file name, for example "abc.pem" for GUID "abc", so printRootPublicCert
            // writes it relative to the process working directory.
            this.m_pemFile = this.m_clusterGuid + BASE64_PEM_EXT;
            Trace.out(this.toString());
        } catch (ClusterUtilException | InstallException | IllegalArgumentException | ClusterException e) {
            Trace.out(e.getMessage());
            throw new StoreException(this.getExceptionMessages(e));
        }
    }

    /**
     * Builds <CRS Oracle base>/crsdata/<local node name>/security; for example, base /u01/base and
     * node n1 give /u01/base/crsdata/n1/security on Unix.
     */
    private String calculateSecDir() throws InstallException, ClusterUtilException {
        StringBuilder builder = new StringBuilder("");
        builder.append((new ClusterwareInfo()).getCRSHomeOracleBase(Version.getCurrentVersion()));
        builder.append(File.separator);
        builder.append("crsdata");
        builder.append(File.separator);
        builder.append((new ClusterUtil()).getLocalNodeName());
        builder.append(File.separator);
        builder.append("security");
        return builder.toString();
    }

    /**
     * Lazily caches the host name so repeated calls do not query the cluster again.
     */
    private String getHostName() throws ClusterException {
        if (this.m_nodeName == null) {
            this.m_nodeName = Cluster.getHostName();
        }

        return this.m_nodeName;
    }

    /**
     * Reads the ROOTCERT_ACCOUNT password from the same domain and CRSCredManager setup that
     * createRootcertAccount writes to, so generateRootKey must have run first; the array is cached
     * in m_pwd after the first read.
     */
    private char[] getStorePassword() throws UserNotFoundException, StoreException {
        if (this.m_pwd == null) {
            this.m_pwd = (new CredentialsCtlImpl(new CRSCredManager(this.m_domain, ""))).getAuthentication(ROOTCERT_ACCOUNT).getPassword();
        }

        return this.m_pwd;
    }

    // Joins the messages of the whole cause chain, one per line
    private String getExceptionMessages(Throwable error) {
        List<String> messages = new ArrayList<>();
        for (Throwable current = error; current != null; current = current.getCause()) {
            // Prefers the localized message and falls back to getMessage; a cause with neither
            // contributes the text "null".
            messages.add(current.getLocalizedMessage() != null ? current.getLocalizedMessage() : current.getMessage());
        }

        StringBuilder builder = new StringBuilder();
        // Every message except the last is followed by a separator, so an outer error "A" caused
        // by "B" yields "A", a newline, then "B". The error must be non-null: an empty list would
        // make get(-1) throw IndexOutOfBoundsException.
        for (int i = 0; i < messages.size() - 1; ++i) {
            builder.append(messages.get(i)).append(NEW_LINE_SEP);
        }

        builder.append(messages.get(messages.size() - 1));
        return builder.toString();
    }

    /**
     * Produces a store of the platform default type at path. When newStore is true the store
     * starts empty; otherwise the existing file is loaded with password. Each entry is then added
     * under its map key, and the whole store is rewritten over path. Private keys are protected
     * with the store password itself, and entries of any other Entry type are skipped.
     */
    private <T extends KeyStore.Entry> KeyStore generateKeyStore(String path, char[] password, Map<String, T> entries, boolean newStore) throws StoreException {
        Trace.out("Generating JKS keystore file [path:" + path + ", entries:" + entries.keySet() + ", newStore:" + newStore + "]");
        FileInputStream input = null;
        PrintStream output = null;

        KeyStore keyStore;
        try {
            try {
                if (!newStore) {
                    input = new FileInputStream(path);
                }

                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // With newStore true, input stays null, and KeyStore.load(null, password)
                // initializes an empty store instead of reading a file.
                keyStore.load(input, password);

                for (Map.Entry<String, T> entry : entries.entrySet()) {
                    if (entry.getValue() instanceof KeyStore.PrivateKeyEntry) {
                        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry.getValue();
                        // An existing entry with the same alias is replaced, so re-exporting the
                        // same GUID alias overwrites the previous key or certificate.
                        keyStore.setKeyEntry(entry.getKey(), privateKeyEntry.getPrivateKey(), password, privateKeyEntry.getCertificateChain());
                    } else if (entry.getValue() instanceof KeyStore.TrustedCertificateEntry) {
                        KeyStore.TrustedCertificateEntry trustedEntry = (KeyStore.TrustedCertificateEntry) entry.getValue();
                        keyStore.setCertificateEntry(entry.getKey(), trustedEntry.getTrustedCertificate());
                    }
                }

                // The output stream is opened only after loading, because opening path for writing
                // truncates it and would destroy the store being merged.
                output = new PrintStream(new File(path));
                keyStore.store(output, password);
                // PrintStream swallows IOExceptions, so checkError is the only way a failed write
                // surfaces here.
                if (output.checkError()) {
                    throw new IOException("Error writing keystore file " + path);
                }
                Trace.out("JKS keystore file generated in [" + path + "]");
            } catch (KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
                Trace.out(e.getMessage());
                throw new StoreException(this.getExceptionMessages(e));
            }
        } finally {
            // A failure to close the input is also reported as a StoreException, raised from the
            // finally block.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    Trace.out(e.getMessage());
                    throw new StoreException(this.getExceptionMessages(e));
                }
            }

            if (output != null) {
                output.close();
            }

        }

        return keyStore;
    }

    /**
     * The command is split on single spaces, so no argument may itself contain a space. On a
     * non-zero exit the command output becomes the StoreException message, which generateRootKey
     * inspects for CLSCRED1079_ERROR.
     */
    private CommandHelper.CommandResult executeCommand(String command, String errorMessage) throws StoreException {
        CommandHelper.CommandResult result = CommandHelper.exec(command.split(" "));
        if (result.getExitCode() != 0) {
            Trace.out(errorMessage + ": " + result.getOutput());
            throw new StoreException(result.getOutput());
        } else {
            return result;
        }
    }

    // Runs a command that reads the store password (and optionally a confirmation line) from stdin
    private CommandHelper.CommandResult executeKeytoolCommand(String command, String errorMessage, String password, boolean confirm) throws StoreException {
        StreamDaemonHelper helper = new StreamDaemonHelper();
        String[] args = command.split(" ");
        String output = "";
        Trace.out("Execute command: " + command);

        try {
            helper.exec(Arrays.asList(args));
            // The password is sent as the first stdin line because none of the templates passes it
            // on the command line. generateNodeKey sets confirm only for GENKEYPAIR, which reads
            // an extra, empty line after the store password.
            helper.sendStdin(password + NEW_LINE_SEP);
            if (confirm) {
                helper.sendStdin(NEW_LINE_SEP);
            }

            helper.waitFor();
            output = helper.getOutput();
            if (helper.exitValue() != 0) {
                Trace.out(errorMessage + ": " + output);
                throw new StoreException(output);
            }

            Trace.out("Command execution completed");
        } catch (IOException | IllegalThreadStateException | ExecutionException e) {
            Trace.out(e.getMessage());
            throw new StoreException(this.getExceptionMessages(e));
        } catch (InterruptedException e) {
            Trace.out(e.getMessage());
            // The interrupt flag is restored before converting to StoreException, so callers up
            // the stack can still see that the thread was interrupted.
            Thread.currentThread().interrupt();
            throw new StoreException(errorMessage);
        } finally {
            // The child process is destroyed on every path, including failures, so no keytool or
            // ORAPKI process is left waiting on stdin.
            helper.destroy();
        }

        // Reached only when the exit value was 0, so the returned result always reports success
        // with the captured output.
        return new CommandHelper.CommandResult(helper.exitValue(), output);
    }

    /**
     * Produces the keytool SAN value from localhost and the node name, with underscores changed to
     * hyphens; for example, node "db_n1" gives "dns:localhost,dns:db-n1". The value contains no
     * spaces, so it survives the command split.
     */
    private String constructSANExtension() {
        StringBuilder builder = new StringBuilder();
        builder.append("dns:" + LOCALHOST);
        builder.append(",");
        builder.append("dns:" + this.m_nodeName.replace("_", "-"));
        Trace.out("SAN Extension=" + builder);
        return builder.toString();
    }

    /**
     * Fetches the root keypair through a temporary round trip. CRSCTL exports entry 0 of the
     * rootcert domain into a wallet file, ORAPKI converts that wallet to a JKS file using the
     * store password, and the JKS file is read back. The rootcert domain is used regardless of
     * m_domain.
     */
    protected KeyStore.PrivateKeyEntry getRootKeyPair() throws ClientException, StoreException {
        KeyStore.PrivateKeyEntry rootKeyPair;
        try {
            char[] storePassword = this.getStorePassword();
            // Any leftover wallet directory is removed first, so GET_KEYPAIR writes into a freshly
            // created, empty directory.
            this.deleteFile(this.m_rootWalletDir);
            (new File(this.m_rootWalletDir)).mkdirs();
            this.executeCommand(String.format(CRSKeytool.CredMaintCommand.GET_KEYPAIR.getCommand(), CLUSTER_ROOT_DOMAIN, this.m_rootWalletFile), "GetRootKeyPair - Error retrieving cluster root certificate from rootcert to file " + this.m_rootWalletFile);
            this.executeKeytoolCommand(String.format(CRSKeytool.OrapkiCommand.PKCSTOJKS.getCommand(), this.m_rootWalletDir, this.m_rootKeystoreFile), "GetRootKeyPair - Error transforming " + this.m_rootWalletFile + " wallet file to " + this.m_rootKeystoreFile + " JKS store file.", new String(storePassword), false);
            // The type is fixed to JKS because that is the format the PKCSTOJKS conversion writes,
            // whatever the platform default type is.
            KeyStore keyStore = KeyStore.getInstance("JKS");
            try (FileInputStream input = new FileInputStream(new File(this.m_rootKeystoreFile))) {
                keyStore.load(input, storePassword);
            }

            // The key is read under ORAKEY with the store password, so the wallet-to-JKS
            // conversion must protect it with that same password.
            rootKeyPair = new KeyStore.PrivateKeyEntry((PrivateKey) keyStore.getKey(ORAKEY, storePassword), keyStore.getCertificateChain(ORAKEY));
        } catch (UnrecoverableKeyException | KeyStoreException | NoSuchAlgorithmException | CertificateException | IOException e) {
            Trace.out(e.getMessage());
            throw new StoreException(this.getExceptionMessages(e));
        } finally {
            // Both the wallet directory and the converted JKS file are removed whether retrieval
            // succeeded or failed.
            this.deleteFile(this.m_rootWalletDir);
            this.deleteFile(this.m_rootKeystoreFile);
        }

        Trace.out("Cluster root keypair retrieved");
        return rootKeyPair;
    }

    /**
     * An account that already exists is left unchanged, so its earlier password stays the one that
     * getStorePassword returns, even after the root keypair is regenerated.
     */
    private void createRootcertAccount() throws NoSuchAlgorithmException, StoreException {
        Trace.out("Creating cluster root certificate account");
        PasswordAuthentication authentication = new PasswordAuthentication(ROOTCERT_ACCOUNT, this.generateRandomPassword());

        try {
            (new CredentialsCtlImpl(new CRSCredManager(this.m_domain, ""))).addCredential(authentication);
            Trace.out("Cluster root certificate account has been created in CREDSTORE domain " + this.m_domain);
        } catch (UserAlreadyExistsException e) {
            Trace.out("Cluster root certificate account is already created in CREDSTORE domain " + this.m_domain);
        }

    }

    /**
     * Idempotent: it creates the rootcert trustcertificates domain, or looks it up if it already
     * exists, then adds a SHAREDKEY credential set unless one is already there. This makes
     * repeated generateRootKey runs succeed.
     */
    private void createTrustCertDomain() throws CredentialsException {
        CredentialsFactory factory = CredentialsFactory.getInstance();
        CredDomain domain;
        String domainPath = CLUSTER_ROOT_DOMAIN + CRSCredManagerHelper.DOMAIN_SEP + TRUSTSTORE_DOMAIN;

        try {
            Trace.out("Creating trusted certificates domain in trustcertificates");
            domain = factory.createDomain(domainPath, true);
        } catch (AlreadyExistsException e) {
            Trace.out("Trusted certificates domain trustcertificates already exists");

            try {
                domain = factory.getDomainByPath(domainPath);
            } catch (NotExistsException e1) {
                Trace.out(e.getMessage());
                throw new CredentialsException(e1);
            }
        }

        try {
            Trace.out("Creating SHARED_KEY type Credential Set in trustcertificates");
            domain.createCredentialSet(CredentialsType.SHAREDKEY);
        } catch (AlreadyExistsException e) {
            Trace.out("SHARED_KEY type Credential Set in trustcertificates already exists");
        }

    }

    // Each character comes from a randomly chosen group: letters, digits or punctuation
    private char[] generateRandomPassword() throws NoSuchAlgorithmException {
        // Builds three character groups: 52 letters (lowercase then uppercase), 10 digits, and the
        // 31 punctuation symbols.
        char[] password = new char[PASSWORD_LENGTH];
        char[][] groups = new char[3][];
        int index = 0;

        groups[0] = new char[52];
        for (char c = 'a'; c <= 'z'; ++c) {
            groups[0][index++] = c;
        }

        for (char c = 'A'; c <= 'Z'; ++c) {
            groups[0][index++] = c;
        }

        index = 0;
        groups[1] = new char[10];
        for (char c = '0'; c <= '9'; ++c) {
            groups[1][index++] = c;
        }

        index = 0;
        groups[2] = new char[PUNCTUATION_CHARS.length];
        for (int i = 0; i < PUNCTUATION_CHARS.length; ++i) {
            groups[2][index++] = PUNCTUATION_CHARS[i];
        }

        int position = 0;
        // SecureRandom.getInstance throws NoSuchAlgorithmException when SHA1PRNG is unavailable;
        // generateRootKey wraps that in StoreException.
        SecureRandom random = SecureRandom.getInstance(PASSWD_ALGORITHM);
        // A group is drawn uniformly first, then a character within it. A given digit therefore
        // appears with probability 1/3 × 1/10 = 1/30 per position, a given letter with 1/3 × 1/52
        // = 1/156, and no group is guaranteed to appear in the 16 characters.
        while (position < PASSWORD_LENGTH) {
            int group = random.nextInt(groups.length);
            password[position++] = groups[group][random.nextInt(groups[group].length)];
        }

        return password;
    }

    /**
     * Deletes a file, or a directory after first deleting its direct children; the boolean results
     * of delete are not checked, so failures pass silently.
     */
    private void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] children = file.listFiles();

                for (File child : children) {
                    child.delete();
                }
            }

            file.delete();
        }

    }

    public String getSecurityDirectory() {
        return this.m_securityDirectory;
    }

    public String getKeystoreFile() {
        return this.m_keystoreFile;
    }

    public String getTruststoreFile() {
        return this.m_truststoreFile;
    }

    /**
     * Returns the bare file name that printRootPublicCert writes, not a path inside the security
     * directory.
     */
    public String getPEMFile() {
        return this.m_pemFile;
    }

    /**
     * Replaces the cluster root keypair. It creates an auto-login wallet, adds a self-signed CA
     * certificate named after the cluster GUID, deletes any existing rootcert keypair entry,
     * stores the wallet file as the new entry, and then ensures that the trust domain and the
     * rootcert account exist.
     */
    public void generateRootKey() throws StoreException {
        Trace.out("Generating cluster root keypair");

        try {
            // The wallet directory is cleared so CREATE_WALLET does not meet a wallet left by an
            // earlier run.
            this.deleteFile(this.m_rootWalletDir);
            this.executeCommand(String.format(CRSKeytool.OrapkiCommand.CREATE_WALLET.getCommand(), this.m_rootWalletDir), "GenerateRootKey(1) Error while generating root wallet " + this.m_rootWalletDir);
            String dn = String.format(DN, this.m_clusterGuid);
            this.executeCommand(String.format(CRSKeytool.OrapkiCommand.ADD_CERT_WALLET.getCommand(), this.m_rootWalletDir, dn), "GenerateRootKey(2) Error adding new self-signed certificate to root wallet " + this.m_rootWalletDir);

            // A delete failure whose output contains CLSCRED1079_ERROR is logged and ignored, as
            // the trace says it means no entry existed. Any other delete failure is rethrown and
            // aborts before the new keypair is added.
            try {
                this.executeCommand(String.format(CRSKeytool.CredMaintCommand.DELETE_KEYPAIR.getCommand(), CLUSTER_ROOT_DOMAIN), "GenerateRootKey(3) Error cleaning up existing root keypair entry in rootcert CREDSTORE domain");
            } catch (StoreException e) {
                Trace.out(e.getMessage());
                if (!e.getMessage().contains(CLSCRED1079_ERROR)) {
                    throw e;
                }

                Trace.out("GenerateRootKey(3) Root keypair entry did not exist. Previous exception was expected.");
            }

            // ADD_KEYPAIR reads m_rootWalletFile, the auto-login wallet file inside the directory
            // created in step 1.
            this.executeCommand(String.format(CRSKeytool.CredMaintCommand.ADD_KEYPAIR.getCommand(), CLUSTER_ROOT_DOMAIN, this.m_rootWalletFile), "GenerateRootKey(4) Error adding root wallet file as a keypair entry in rootcert CREDSTORE domain");
            Trace.out("Cluster root keypair generated in CREDSTORE domain rootcert");
            this.createTrustCertDomain();
            this.createRootcertAccount();
        } catch (NoSuchAlgorithmException | CredentialsException e) {
            Trace.out(e.getMessage());
            throw new StoreException(this.getExceptionMessages(e));
        } finally {
            // The local wallet copy is removed whatever the outcome, leaving the credential domain
            // entry as the only stored root keypair.
            this.deleteFile(this.m_rootWalletDir);
        }

    }

    /**
     * Writes a fresh keystore at m_keystoreFile holding the root private key and chain under the
     * cluster GUID alias. generateNodeKey signs with that alias and then deletes it, so this must
     * run before generateNodeKey.
     */
    public void exportRootKeypair() throws ClientException, StoreException {
        Trace.out("Exporting cluster root keypair");
        KeyStore.PrivateKeyEntry rootKeyPair = this.getRootKeyPair();
        Map<String, KeyStore.PrivateKeyEntry> entries = new HashMap<>();
        entries.put(this.m_clusterGuid, rootKeyPair);
        this.generateKeyStore(this.m_keystoreFile, this.getStorePassword(), entries, true);
        Trace.out("Cluster root keypair exported to " + this.m_keystoreFile);
    }

    /**
     * Writes a fresh truststore holding only the root certificate under the GUID alias,
     * overwriting any existing truststore file.
     */
    public void exportRootCertificate() throws ClientException, StoreException {
        Trace.out("Exporting cluster root public certificate");
        KeyStore.PrivateKeyEntry rootKeyPair = this.getRootKeyPair();
        KeyStore.TrustedCertificateEntry trustedEntry = new KeyStore.TrustedCertificateEntry(rootKeyPair.getCertificate());
        Map<String, KeyStore.TrustedCertificateEntry> entries = new HashMap<>();
        entries.put(this.m_clusterGuid, trustedEntry);
        this.generateKeyStore(this.m_truststoreFile, this.getStorePassword(), entries, true);
        Trace.out("Cluster root public certificate exported to " + this.m_truststoreFile);
    }

    public String getClusterRootCert() throws ClientException, StoreException {
        Trace.out("Retrieving cluster root public certificate");
        try {
            KeyStore.PrivateKeyEntry rootKeyPair = this.getRootKeyPair();
            // Takes the first certificate of the chain, DER-encoded, as standard Base64 without
            // line breaks. This is the same encoding that addTrustEntry decodes.
            String encodedCert = Base64.getEncoder().encodeToString(rootKeyPair.getCertificateChain()[0].getEncoded());
            Trace.out("Cluster root public certificate retrieved [" + encodedCert + "]");
            return encodedCert;
        } catch (CertificateEncodingException e) {
            Trace.out(e.getMessage());
            throw new StoreException(this.getExceptionMessages(e));
        }
    }

    public void exportTrustedCertificates() throws ClientException, StoreException {
        Trace.out("Retrieving cluster trusted entries");
        // Entries are read from the trust sub-domain through m_crsKeyMgr, keyed by alias.
        Map<String, KeyStore.TrustedCertificateEntry> entries = this.m_crsKeyMgr.getKeyEntriesFromCredStore(TRUSTSTORE_DOMAIN, KeyStore.TrustedCertificateEntry.class);
        // newStore is false, so the truststore file must already exist, for example from
        // exportRootCertificate, and it must open with the store password. Matching aliases are
        // overwritten and other entries are kept.
        this.generateKeyStore(this.m_truststoreFile, this.getStorePassword(), entries, false);
        Trace.out("Cluster trusted entries retrieved");
    }

    public void addTrustEntry(String encodedKey, String alias) throws StoreException {
        Trace.out("Adding trust entry to cluster [alias:" + alias + ", encodedKey:" + encodedKey + "]");

        try {
            // Base64.Decoder throws IllegalArgumentException on malformed input, and that
            // exception is not converted to StoreException here.
            byte[] decoded = Base64.getDecoder().decode(encodedKey);
            Certificate certificate = CertificateFactory.getInstance(X509).generateCertificate(new ByteArrayInputStream(decoded));
            this.m_crsKeyMgr.exportTrustedCertificateEntry(TRUSTSTORE_DOMAIN, alias, certificate);
            Trace.out("Trust Entry [" + alias + "] added to cluster CREDSTORE domain " + TRUSTSTORE_DOMAIN);
        } catch (ClientException | CertificateException e) {
            Trace.out(e.getMessage());
            throw new StoreException(this.getExceptionMessages(e));
        }
    }

    /**
     * Produces the node's signed key in m_keystoreFile. It generates a node keypair under the
     * node-name alias, writes a CSR, signs it with the root key under the GUID alias with the SAN
     * extension, imports the signed certificate, and deletes the root entry. The GUID entry must
     * already be present from exportRootKeypair.
     */
    public void generateNodeKey() throws StoreException {
        Trace.out("Generating node [" + this.m_nodeName + "] key pair");
        String storePassword = "";
        // The CSR and certificate are temporary files named after the node, for example n1.csr and
        // n1.cer, in the security directory.
        String csrFile = this.m_securityDirectory + File.separator + this.m_nodeName + CERT_SIGNED_REQ_EXT;
        String certFile = this.m_securityDirectory + File.separator + this.m_nodeName + CERTIFICATE_EXT;

        try {
            try {
                storePassword = new String(this.getStorePassword());
            } catch (UserNotFoundException e) {
                throw new StoreException(this.getExceptionMessages(e));
            }

            String dn = String.format(DN, this.m_nodeName);
            this.executeKeytoolCommand(String.format(CRSKeytool.KeytoolCommand.GENKEYPAIR.getCommand(), this.m_keystoreFile, this.m_nodeName, dn), "GenerateNodeKey(1) Error while generating keypair for node " + this.m_nodeName, storePassword, true);
            this.executeKeytoolCommand(String.format(CRSKeytool.KeytoolCommand.CERTREQ.getCommand(), this.m_keystoreFile, this.m_nodeName, csrFile), "GenerateNodeKey(2) Error while generating certificate signed request " + csrFile, storePassword, false);
            // Signing uses the root private key stored under the GUID alias, with the same store
            // password fed through stdin.
            this.executeKeytoolCommand(String.format(CRSKeytool.KeytoolCommand.GENCERT.getCommand(), this.m_keystoreFile, this.m_clusterGuid, csrFile, certFile, this.constructSANExtension()), "GenerateNodeKey(3) Error while generating signed certificate " + certFile, storePassword, false);
            // Importing under the node alias replaces the self-signed certificate created by
            // GENKEYPAIR with the root-signed chain.
            this.executeKeytoolCommand(String.format(CRSKeytool.KeytoolCommand.IMPORTCERT.getCommand(), this.m_keystoreFile, this.m_nodeName, certFile), "GenerateNodeKey(4) Error while adding signed certificate to node " + this.m_nodeName, storePassword, false);
            // Removing the GUID entry leaves only the node key in the keystore. If an earlier step
            // fails, this step does not run and the root entry stays in the file.
            this.executeKeytoolCommand(String.format(CRSKeytool.KeytoolCommand.DELETE.getCommand(), this.m_keystoreFile, this.m_clusterGuid), "GenerateNodeKey(5) Error while deleting cluster root kepair from " + this.m_keystoreFile, storePassword, false);
            Trace.out("Node [" + this.m_nodeName + "] key data generated in " + this.m_keystoreFile);
        } finally {
            // The CSR and certificate files are removed whether the steps succeeded or not.
            this.deleteFile(csrFile);
            this.deleteFile(certFile);
        }

    }

    /**
     * Writes the root certificate in PEM form to the bare m_pemFile name in the working directory.
     */
    public void printRootPublicCert() throws ClientException, StoreException {
        Trace.out("Printing cluster root public certificate");
        PrintWriter writer = null;

        try {
            File pemFile = new File(this.m_pemFile);
            StringBuffer buffer = new StringBuffer();
            KeyStore.PrivateKeyEntry rootKeyPair = this.getRootKeyPair();
            buffer.append(BEGIN_CERTIFICATE);
            buffer.append(NEW_LINE_SEP);
            // The MIME encoder wraps output at 76 characters using CRLF line breaks, while the
            // BEGIN and END lines use the platform separator.
            buffer.append(Base64.getMimeEncoder().encodeToString(rootKeyPair.getCertificate().getEncoded()));
            buffer.append(NEW_LINE_SEP);
            buffer.append(END_CERTIFICATE);
            buffer.append(NEW_LINE_SEP);
            // PrintWriter(File) creates the file or truncates an existing one before writing.
            writer = new PrintWriter(pemFile);
            writer.print(buffer.toString());
            // PrintWriter never throws on write, so checkError is the only signal that the
            // certificate was not fully written.
            if (writer.checkError()) {
                throw new StoreException("Error writing " + pemFile);
            }
            Trace.out("Cluster root public certificate printed to " + this.m_pemFile);
        } catch (CertificateEncodingException | FileNotFoundException e) {
            Trace.out(e.getMessage());
            throw new StoreException(this.getExceptionMessages(e));
        } finally {
            if (writer != null) {
                writer.close();
            }

        }

    }

    /**
     * Logged by the constructor; it covers the identifying fields and paths but not the PEM name
     * or the password.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CRSKeytool [");
        builder.append("rootDomain=").append(this.m_domain);
        builder.append(", clusterGUID=").append(this.m_clusterGuid);
        builder.append(", nodeName=").append(this.m_nodeName);
        builder.append(", securityDirectory=").append(this.m_securityDirectory);
        builder.append(", rootwalletDirectory=").append(this.m_rootWalletDir);
        builder.append(", keystore=").append(this.m_keystoreFile);
        builder.append(", truststore=").append(this.m_truststoreFile);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Command templates whose %s placeholders are filled by String.format in the order given at
     * each call site. ADD_CERT_WALLET creates a self-signed certificate carrying a CA
     * basic-constraints extension, and PKCSTOJKS converts the wallet directory into a JKS file.
     */
    private enum OrapkiCommand {
        CREATE_WALLET(ORAPKI + " wallet create -wallet %s -auto_login_only -nologo"),
        ADD_CERT_WALLET(ORAPKI + " wallet add -wallet %s -dn %s -self_signed -asym_alg " + RSA_KEY_TYPE + " -keysize " + KEYSIZE + " -sign_alg " + SHA512_SIGNATURE_ALG + " -auto_login_only -validity " + VALIDITY + " -addext_basic_cons CA -nologo"),
        PKCSTOJKS(ORAPKI + " wallet pkcs12_to_jks -wallet %s -jksKeyStoreLoc %s -nologo");

        private String m_command;

        private OrapkiCommand(String command) {
            this.m_command = command;
        }

        public String getCommand() {
            return this.m_command;
        }
    }

    /**
     * CRSCTL credential-maintenance templates: the first %s is the credential domain path, and
     * GET_KEYPAIR always fetches entry id 0.
     */
    private enum CredMaintCommand {
        ADD_KEYPAIR(CRSCTL + " add credmaint -path %s -credtype keypair -walletfile %s"),
        DELETE_KEYPAIR(CRSCTL + " delete credmaint -path %s -credtype keypair"),
        GET_KEYPAIR(CRSCTL + " get credmaint -path %s -credtype keypair -id 0 -walletfile %s");

        private String m_command;

        private CredMaintCommand(String command) {
            this.m_command = command;
        }

        public String getCommand() {
            return this.m_command;
        }
    }

    /**
     * KEYTOOL templates pass no password option, so the store password arrives through stdin from
     * executeKeytoolCommand; the first %s is always the keystore path.
     */
    private enum KeytoolCommand {
        GENKEYPAIR(KEYTOOL + " -keystore %s -genkeypair -alias %s -dname %s -keyalg " + RSA_KEY_TYPE + " -keysize " + KEYSIZE + " -sigalg " + SHA_RSA_SIGNATURE_ALG + " -validity " + VALIDITY),
        CERTREQ(KEYTOOL + " -keystore %s -certreq -alias %s -file %s -sigalg " + SHA_RSA_SIGNATURE_ALG),
        GENCERT(KEYTOOL + " -keystore %s -gencert -alias %s -infile %s -outfile %s -ext san=%s -sigalg " + SHA_RSA_SIGNATURE_ALG + " -validity " + VALIDITY),
        IMPORTCERT(KEYTOOL + " -keystore %s -importcert -alias %s -file %s -noprompt"),
        DELETE(KEYTOOL + " -keystore %s -delete -alias %s");

        private String m_command;

        private KeytoolCommand(String command) {
            this.m_command = command;
        }

        public String getCommand() {
            return this.m_command;
        }
    }
}
