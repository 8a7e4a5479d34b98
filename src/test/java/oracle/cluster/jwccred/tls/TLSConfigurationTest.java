/*
 * Starts real RMI registries over TLS on loopback. The server side of each registry uses a chosen
 * keystore file, and the client side uses the socket factory that TLSConfiguration picks from the
 * "oracle.jwc.tls.rmi.clientfactory" property. makeKeys renews the keys twice and keeps a copy of
 * the first node keystore, so that copy is issued by a root the truststore no longer holds. Every
 * test goes through init, which reinitialises the shared TLSConfiguration singleton and sets the
 * client properties. list both lists a registry and opens a direct handshake to capture the
 * server's certificate. The reload test renews the keys, which changes shared state, so it is
 * ordered last.
 */
package oracle.cluster.jwccred.tls;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.rmi.ssl.SslRMIServerSocketFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.EnumSource;

import oracle.cluster.jwccred.seckeys.CtlRunner;
import oracle.cluster.jwccred.tls.TLSConfiguration.JWCSocketFactoryType;

/**
 * The client socket factories against RMI registries served over TLS on loopback, with the keys
 * that crskeytoolctl makes. The reload test renews the keys, so it runs last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TLSConfigurationTest
{
    @TempDir
    static Path s_tmp;

    /**
     * A node key issued by a cluster root that the truststore no longer holds.
     */
    static String s_foreignKeystore;

    @BeforeAll
    static void makeKeys() throws Exception
    {
        renewKeys();
        // Copies the node keystore made by the first renewal. The second renewal then replaces
        // both the root and the node key, so this copy chains to a root that is no longer trusted.
        s_foreignKeystore = Files.copy(Paths.get(TLSConfiguration.getInstance().getKeyStorePath()),
                                       s_tmp.resolve("foreign")).toString();
        renewKeys();
        // Sets the server-side properties, among them javax.net.ssl.keyStorePassword, which
        // Server.context reads; without this call that read would get null.
        TLSConfiguration.getInstance().setServerTLSProperties();
    }

    private static void renewKeys() throws Exception
    {
        // The root key must exist before -rekey, because the node key is issued by it.
        assertEquals(0, CtlRunner.run("-genrootkey").exitCode());
        assertEquals(0, CtlRunner.run("-rekey").exitCode());
    }

    /**
     * Each call reinitialises the one shared instance, so whichever factory type was passed last
     * decides what getRMIClientSocketFactoryType returns.
     */
    private static TLSConfiguration init(String factoryType)
    {
        Properties config = new Properties();
        config.setProperty("oracle.jwc.tls.rmi.clientfactory", factoryType);
        TLSConfiguration tls = TLSConfiguration.getInstance();
        tls.init(config);
        // The client properties are set after init, so they match the configuration that was just
        // loaded.
        tls.setClientTLSProperties();
        return tls;
    }

    @ParameterizedTest
    @EnumSource(JWCSocketFactoryType.class)
    void factoryReachesNodeKeyAndRefusesForeignRoot(JWCSocketFactoryType type) throws Exception
    {
        TLSConfiguration tls = init(type.name());
        RMIClientSocketFactory factory = tls.getRMIClientSocketFactoryType().getClientSocketFactory();
        // The node name is taken from the keystore's grandparent folder; for a path a/b/c/f that
        // is "b", and the server's subject is expected to be "CN=b,..." with that name.
        String node = new File(tls.getKeyStorePath()).getParentFile().getParentFile().getName();
        assertEquals("CN=" + node + ",O=Oracle,C=US", list(factory, tls.getKeyStorePath()).getSubjectX500Principal().getName());
        // The foreign node certificate chains to the old root, which is missing from the client
        // truststore, so the TLS handshake fails and RMI reports it as a RemoteException.
        assertThrows(RemoteException.class, () -> list(factory, s_foreignKeystore));
    }

    @Test
    @Order(Integer.MAX_VALUE)
    void reloadableFactoryTrustsRenewedRootWithoutRestart() throws Exception
    {
        TLSConfiguration tls = init("RELOADABLE");
        RMIClientSocketFactory factory = tls.getRMIClientSocketFactoryType().getClientSocketFactory();
        X509Certificate before = list(factory, tls.getKeyStorePath());
        renewKeys();
        // The same factory object serves both listings; the second succeeds only if the factory
        // picks up the renewed truststore without being rebuilt.
        X509Certificate after = list(factory, tls.getKeyStorePath());
        assertEquals(before.getSubjectX500Principal(), after.getSubjectX500Principal());
        // The subject stays the same while the certificate differs, which shows that -rekey issued
        // a new node certificate.
        assertNotEquals(before, after);
    }

    @Test
    void reloadableFactoryRefusesUnsupportedCipherSuite() throws Exception
    {
        TLSConfiguration tls = init("RELOADABLE");
        RMIClientSocketFactory factory = tls.getRMIClientSocketFactoryType().getClientSocketFactory();
        // The named suite is not supported. The listener is a plain socket that only has to accept
        // the connection, and the expected IOException is meant to come from the unsupported
        // suite.
        System.setProperty("javax.rmi.ssl.client.enabledCipherSuites", "TLS_NO_SUCH_SUITE");
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            assertThrows(IOException.class, () -> factory.createSocket(listener.getInetAddress().getHostAddress(), listener.getLocalPort()));
        }
        finally
        {
            // Runs whether or not the assertion passes, so the client properties are set afresh
            // before later tests.
            tls.setClientTLSProperties();
        }
    }

    @Test
    void initRefusesMissingOrUnknownFactory()
    {
        assertThrows(IllegalStateException.class, () -> init("BOGUS"));
        // An empty Properties has no factory property at all; a missing value is rejected like an
        // unknown one.
        assertThrows(IllegalStateException.class, () -> TLSConfiguration.getInstance().init(new Properties()));
    }

    /**
     * Lists a registry served with the key of the keystore file through the factory, and returns
     * the certificate the server showed.
     */
    private static X509Certificate list(RMIClientSocketFactory factory, String keystore) throws Exception
    {
        Server server = new Server(keystore, factory);
        try
        {
            // The registry lists itself, bound as "jwccred", so a successful list proves that a
            // full RMI call went over TLS through the factory.
            assertArrayEquals(new String[] {"jwccred"}, LocateRegistry.getRegistry("localhost", server.m_port, factory).list());
            // A second, direct connection, because the registry stub gives no access to the TLS
            // session; element 0 of the peer chain is the server's own certificate.
            try (SSLSocket socket = (SSLSocket) factory.createSocket("localhost", server.m_port))
            {
                socket.startHandshake();
                return (X509Certificate) socket.getSession().getPeerCertificates()[0];
            }
        }
        finally
        {
            // Forced unexport frees the registry's port even while calls are in flight, and it
            // runs on failure too.
            UnicastRemoteObject.unexportObject(server.m_registry, true);
        }
    }

    /**
     * An RMI registry on a free loopback port, served over TLS with the key of a keystore file
     * protected by the store password that setServerTLSProperties set.
     */
    private static final class Server extends SslRMIServerSocketFactory
    {
        /**
         * Filled in by createServerSocket when the registry opens its listener on port 0, which
         * stands for any free port; that is why the field is not final.
         */
        private int m_port;

        private final Registry m_registry;

        Server(String keystore, RMIClientSocketFactory factory) throws Exception
        {
            // Null cipher suites and protocols take the context's defaults, and false means client
            // certificates are not required.
            super(context(keystore), null, null, false);
            // The registry uses this object to open its listener and the given factory for its own
            // stub, so calls through the registry go over the factory under test.
            m_registry = LocateRegistry.createRegistry(0, factory, this);
            // Binding the registry under a single known name gives list an exact entry to expect.
            m_registry.bind("jwccred", m_registry);
        }

        private static SSLContext context(String keystore) throws Exception
        {
            // The same password opens both the store and its private key, so the keystore must
            // have been written with the password that setServerTLSProperties set.
            char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
            KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream input = new FileInputStream(keystore))
            {
                store.load(input, password);
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            // No trust managers are given, because the server asks for no client certificate; only
            // the key it serves matters here.
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        }

        @Override
        public ServerSocket createServerSocket(int port) throws IOException
        {
            ServerSocket socket = super.createServerSocket(port);
            // Records the port actually assigned, since port 0 was requested.
            m_port = socket.getLocalPort();
            return socket;
        }
    }
}
