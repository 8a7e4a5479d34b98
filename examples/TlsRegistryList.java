/*
 * Lists an RMI registry served over TLS on loopback through the client socket factory that
 * TLSConfiguration is initialised with, and prints the server certificate's subject. Run it after
 * crskeytoolctl -genrootkey and -rekey, with the README's exports:
 *   java -cp target/jwccred.jar examples/TlsRegistryList.java STANDARD|RELOADABLE|QOS
 */
import java.io.IOException;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIClientSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Properties;

import javax.net.ssl.SSLSocket;
import javax.rmi.ssl.SslRMIServerSocketFactory;

import oracle.cluster.jwccred.tls.TLSConfiguration;

public class TlsRegistryList
{
    public static void main(String[] args) throws Exception
    {
        Properties config = new Properties();
        config.setProperty("oracle.jwc.tls.rmi.clientfactory", args[0]);
        TLSConfiguration tls = TLSConfiguration.getInstance();
        tls.init(config);
        // The server key is the node keystore; the client trusts the truststore.
        tls.setServerTLSProperties();
        tls.setClientTLSProperties();
        RMIClientSocketFactory factory = tls.getRMIClientSocketFactoryType().getClientSocketFactory();

        int[] port = new int[1];
        Registry registry = LocateRegistry.createRegistry(0, factory, new SslRMIServerSocketFactory()
        {
            @Override
            public ServerSocket createServerSocket(int requested) throws IOException
            {
                ServerSocket socket = super.createServerSocket(requested);
                port[0] = socket.getLocalPort();
                return socket;
            }
        });
        registry.bind(args[0], registry);
        try (SSLSocket socket = (SSLSocket) factory.createSocket("localhost", port[0]))
        {
            socket.startHandshake();
            X509Certificate peer = (X509Certificate) socket.getSession().getPeerCertificates()[0];
            System.out.println("Server certificate: " + peer.getSubjectX500Principal());
        }
        String[] names = LocateRegistry.getRegistry("localhost", port[0], factory).list();
        System.out.println("Registry names: " + Arrays.toString(names));
        UnicastRemoteObject.unexportObject(registry, true);
    }
}
