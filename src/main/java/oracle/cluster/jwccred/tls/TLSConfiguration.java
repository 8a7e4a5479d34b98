package oracle.cluster.jwccred.tls;

import java.io.File;
import java.rmi.server.RMIClientSocketFactory;
import java.util.Properties;
import java.util.function.Supplier;

import javax.rmi.ssl.SslRMIClientSocketFactory;

import oracle.cluster.deployment.ClusterwareInfo;
import oracle.cluster.install.InstallException;
import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.jwccred.users.CRSCredManager;
import oracle.cluster.jwccred.users.CredentialsControl;
import oracle.cluster.jwccred.users.CredentialsCtlImpl;
import oracle.cluster.jwccred.users.UserNotFoundException;
import oracle.ops.mgmt.cluster.Version;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.trace.Trace;

/**
 * Representation of the TLS configuration structure.
 * Contains the settings to be used by the Java Wallet Connector in
 * order to enable the access with TLS enabled servers.
 */
public class TLSConfiguration
{
    private static final String ROOTCERT_DOMAIN = "rootcert";

    private static final String ROOTCERT_ACCOUNT = "rootcertadmin";

    private static TLSConfiguration s_instance = null;

    /**
     * Flag showing if TLS is enabled for this client.
     */
    private final boolean m_tlsEnabled;

    /**
     * Enabled procotols passed to the RMI client socket.
     */
    private final String m_sslEnabledProtocols;

    /**
     * Enabled cipher suites passed to the RMI client socket.
     */
    private final String m_sslEnabledCipherSuites;

    /**
     * Flag showing whether SSL client authentication is enabled.
     */
    private boolean m_clientAuth;

    /**
     * Configured RMI client socket factory type.
     */
    private JWCSocketFactoryType m_rmiSocketFactoryType;

    /**
     * Full path of the local filesystem directory containing the security configuration files.
     */
    private String m_securityDir;

    /**
     * Full path of the local filesystem keystore file.
     */
    private String m_keyStorePath;

    /**
     * Full path of the local filesystem truststore file.
     */
    private String m_trustStorePath;

    /**
     * Password to be used to access local keystore and truststore (usually the same).
     */
    private char[] m_storePwd;


    /**
     * Available different RMI socket factory types for client-side connections.
     */
    public static enum JWCSocketFactoryType {

        /**
         * RMI socket factory to be used against a standard TLS enabled JWC (SSOCSS) server.
         * This factory uses the default truststore.
         */
        STANDARD(SslRMIClientSocketFactory::new),

        /**
         * RMI socket factory to be used against a standard TLS enabled JWC (SSOCSS) server.
         * This factory uses a reloadable truststore.
         */
        RELOADABLE(RMISSLClientSocketFactoryDynamicTM::new),

        /**
         * Specialized RMI socket factory customized for the interaction with QOS services.
         */
        QOS(WLMRMISSLClientSocketFactory::new);


        /**
         * Supplier used to generated the appropriate RMI socket factory to be used for
         * TLS enabled (SSL) RMI connections.
         */
        private final Supplier<? extends RMIClientSocketFactory> m_clientSocketFactorySupplier;

        JWCSocketFactoryType(Supplier<? extends RMIClientSocketFactory> socketFactorySupplier) {

            if (socketFactorySupplier == null) {
                String msg = "RMIClientSocketFactory supplier configured is null";
                Trace.out(msg);
                throw new IllegalStateException(msg);
            }

            m_clientSocketFactorySupplier = socketFactorySupplier;
        }

        /**
         * Generates the configured RMI client socket factory in order to initiate connections
         * towards a JWC server.
         * @return {@link RMIClientSocketFactory}: the client socket factory.
         */
        public RMIClientSocketFactory getClientSocketFactory() {
            return m_clientSocketFactorySupplier.get();
        }
    }

    /**
     * Constructor.
     */
    private TLSConfiguration()
    {
        m_tlsEnabled = Boolean.parseBoolean(System.getProperty("oracle.tls.enabled"));
        m_sslEnabledProtocols = "TLSv1.2,TLSv1.1";
        m_sslEnabledCipherSuites = "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,TLS_DHE_RSA_WITH_AES_128_CBC_SHA256,TLS_ECDH_RSA_WITH_AES_128_GCM_SHA256,TLS_RSA_WITH_AES_128_GCM_SHA256,TLS_ECDH_RSA_WITH_AES_128_CBC_SHA256,TLS_RSA_WITH_AES_128_CBC_SHA256";

        // default value
        m_rmiSocketFactoryType = JWCSocketFactoryType.STANDARD;
    }

    /**
     * Access to the single instance of the TLS configuration singleton.
     * @return {@link TLSConfiguration}: instance.
     */
    public static synchronized TLSConfiguration getInstance() {

        if (s_instance == null)
        {
            s_instance = new TLSConfiguration();
        }

        return s_instance;
    }

    /**
     * Initializes the TLS configuration with the provided settings.
     * @param config {@link Properties} : properties reflecting the TLS configuration
     * supplied by the administrator.
     */
    public void init(Properties config) {

        m_clientAuth = Boolean.parseBoolean(config.getProperty("oracle.jwc.tls.clientauth", "false"));

        JWCSocketFactoryType configuredSFType = null;
        try {
            configuredSFType = JWCSocketFactoryType.valueOf(
                    config.getProperty("oracle.jwc.tls.rmi.clientfactory"));
        } catch (IllegalArgumentException | NullPointerException ex) {
            Trace.out("Invalid oracle.jwc.tls.rmi.clientfactory value.", ex);
            throw new IllegalStateException(ex);
        }
        m_rmiSocketFactoryType = configuredSFType;

        // log the configuration
        Trace.out("TLSConfiguration initialized with: " + config);
    }

    /**
     * Returns {@code true} if TLS is enabled for this client.
     * @return {@code true} if TLS is enabled for this client.
     */
    public boolean isTlsEnabled() { return m_tlsEnabled; }

    /**
     * Returns {@code true} if TLS client authentication is enabled.
     * @return {@code true} if TLS client authentication is enabled.
     */
    public boolean isClientAuth() { return m_clientAuth; }

    /**
     * Returns the configured RMI client socket factory class.
     * @return {@link JWCSocketFactoryType} :
     * the configured RMI client socket factory type.
     */
    public JWCSocketFactoryType getRMIClientSocketFactoryType() { return m_rmiSocketFactoryType; }

    /**
     * Returns property "javax.rmi.ssl.client.enabledProtocols" to be passed to
     * the RMI client libraries used by the JWC client library.
     * @return {@link String} : string containing the list of TLS procotols supported
     * in client connections.
     */
    public String getSslEnabledProtocols() { return m_sslEnabledProtocols; }

    /**
     * Returns property "javax.rmi.ssl.client.enabledCipherSuites" to be passed to
     * the RMI client libraries used by the JWC client library.
     * @return {@link String} : string containing the list of TLS cipher suites supported
     * in client connections.
     */
    public String getSslEnabledCipherSuites() { return m_sslEnabledCipherSuites; }

    /**
     * Returns system property "javax.net.ssl.keyStore" to be passed to
     * the RMI client libraries used by the JWC client library.
     * @return {@link String} : filesystem path of the keystore file.
     */
    public String getKeyStorePath() {

        if (m_keyStorePath == null)
        {
            m_keyStorePath = calculateSecurityDirectory() +
                             File.separator + "keystore";
        }

        return m_keyStorePath;
    }

    /**
     * Returns system property "javax.net.ssl.trustStore" to be passed to
     * the RMI client libraries used by the JWC client library.
     * @return {@link String} : filesystem path of the truststore file.
     */
    public String getTrustStorePath() {

        if (m_trustStorePath == null)
        {
            m_trustStorePath = calculateSecurityDirectory() +
                               File.separator + "truststore";
        }

        return m_trustStorePath;
    }

    /**
     * Returns the password to be used to access the keystosre/ftruststore files.
     * @return {@code char[]} : the password.
     */
    public char[] getStorePassword() {

        if (m_storePwd == null)
        {
            m_storePwd = readStorePassword();
        }

        return m_storePwd;
    }

    /**
     * Sets the suitable client-side TLS related system properties when this JWC client
     * is running as a server in itself.
     */
    public void setServerTLSProperties() {

     // Keystore properties
        System.setProperty("javax.net.ssl.keyStore", getKeyStorePath());
        System.setProperty("javax.net.ssl.keyStorePassword", new String(getStorePassword()));

        // TLS client properties
        System.setProperty("javax.net.ssl.trustStore", getTrustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(getStorePassword()));
        System.setProperty("javax.rmi.ssl.client.enabledProtocols", getSslEnabledProtocols());
        System.setProperty("javax.rmi.ssl.client.enabledCipherSuites", getSslEnabledCipherSuites());

    }

    /**
     * Sets the suitable TLS related system properties to be used in client-side connections.
     */
    public void setClientTLSProperties() {

        // TLS client properties
        System.setProperty("javax.net.ssl.trustStore", getTrustStorePath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(getStorePassword()));
        System.setProperty("javax.rmi.ssl.client.enabledProtocols", getSslEnabledProtocols());
        System.setProperty("javax.rmi.ssl.client.enabledCipherSuites", getSslEnabledCipherSuites());
    }

    /**
     * Returns a textual description of this TLS configuration.
     * @return {@link String} : the description.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("TLSConfiguration:");
        sb.append(" enabled=" + m_tlsEnabled);
        sb.append(", clientAuth=" + m_clientAuth);
        sb.append(", rmiClientSocketFactoryType=" + m_rmiSocketFactoryType.name());
        sb.append(", enabledProtocols=[" + m_sslEnabledProtocols + "]");
        sb.append(", enabledCipherSuites=[" + m_sslEnabledCipherSuites + "]");
        sb.append(", keystore_file=" + m_keyStorePath);
        sb.append(", truststore_file=" + m_trustStorePath);

        return sb.toString();
    }

    /**
     * Returns the full filesystem path of the security directory under ORACLE_BASE.
     * @return {@link String}: the directory full path.
     */
    private String calculateSecurityDirectory() {

        // calculate the path of the security directory
        if (m_securityDir == null) {

            try {

                StringBuilder sb = new StringBuilder("");
                sb.append(new ClusterwareInfo().getCRSHomeOracleBase(Version.getCurrentVersion()));
                sb.append(File.separator);
                sb.append("crsdata");
                sb.append(File.separator);
                sb.append(new ClusterUtil().getLocalNodeName());
                sb.append(File.separator);
                sb.append("security");
                m_securityDir = sb.toString();
                Trace.out("Security directory path: " + m_securityDir);
            }
            catch (InstallException ie)
            {
                // this is an unexpected error that should not happen
                Trace.out("Unexpected error while calculating ORACLE_BASE directory", ie);
                throw new IllegalStateException(ie);
            }
            catch (ClusterUtilException ce)
            {
                // this is an unexpected error that should not happen
                Trace.out("Unexpected error while calculating ORACLE_BASE directory", ce);
                throw new IllegalStateException(ce);
            }
        }

        return m_securityDir;
    }

    /**
     * Returns the store password to be used to access the local keystore/truststore files.
     * Admistrative credentials to access the local security store (WLM) are required to obtain
     * the password.
     * @return {@code char[]} : store password.
     */
    private char[] readStorePassword() {

        // access the WLM store through the JWC library
        CredentialsControl lctl = new CredentialsCtlImpl(new CRSCredManager(ROOTCERT_DOMAIN, ""));
        try {
            return lctl.getAuthentication(ROOTCERT_ACCOUNT).getPassword();
        } catch (UserNotFoundException ex) {
            // this is an unexpected error that should not happen
            Trace.out("Unexpected error while retrieving TLS credentials data", ex);
            throw new IllegalStateException(ex);
        } catch (StoreException ex) {
            // this is an unexpected error that should not happen
            Trace.out("Unexpected error while retrieving TLS credentials data", ex);
            throw new IllegalStateException(ex);
        }
    }
}
