/*
 * Creates TLS client sockets for RMI from the JVM default SSLSocketFactory, which is fetched once
 * per factory instance. The cipher suites and protocols are limited to the comma-separated lists
 * in the javax.rmi.ssl.client system properties.
 */
package oracle.cluster.jwccred.tls;

import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;
import java.rmi.server.RMIClientSocketFactory;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class WLMRMISSLClientSocketFactory
    implements RMIClientSocketFactory, Serializable
{
    private static final long   serialVersionUID = 0x00000001;

    private transient SSLSocketFactory m_sslFactory = null;

    @Override
    public Socket createSocket(String host, int port) throws IOException {

        // The transient field is null after deserialization, so it is fetched again here.
        if (m_sslFactory == null)
        {
            m_sslFactory = (SSLSocketFactory) SSLSocketFactory.getDefault();
        }

        SSLSocket clientSocket = (SSLSocket) m_sslFactory.createSocket(host, port);
        // Both properties must be set before the first socket is created.
        clientSocket.setEnabledCipherSuites(System.getProperty("javax.rmi.ssl.client.enabledCipherSuites").split(","));
        clientSocket.setEnabledProtocols(System.getProperty("javax.rmi.ssl.client.enabledProtocols").split(","));

        return clientSocket;
    }



}
