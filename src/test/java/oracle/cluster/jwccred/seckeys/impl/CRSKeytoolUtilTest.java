/*
 * Checks CRSKeytoolUtil as other programs call it, alongside the key commands run through
 * CtlRunner. The first test makes a root key by command, reads the cluster root certificate back
 * through the util and adds a peer certificate as a trust entry. It then exports the trust
 * certificates by command and checks that both certificates reach the truststore file. Because the
 * root certificate only exists after -genrootkey, that command has to run before
 * getClusterRootCert. The second test covers the two ways addTrustEntry rejects bad input.
 */
package oracle.cluster.jwccred.seckeys.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.jwccred.helpers.CommandHelper;
import oracle.cluster.jwccred.seckeys.CtlRunner;
import oracle.cluster.jwccred.seckeys.KeytoolUtilFactory;

/**
 * The library calls that other programs make, with the key commands run as a user runs them.
 */
class CRSKeytoolUtilTest
{
    /**
     * A fresh folder for each test, holding the peer keystore that peerCertificate makes.
     */
    @TempDir
    File m_tmp;

    @Test
    void rootCertificateAndAddedTrustEntryReachTheTruststore() throws Exception
    {
        assertEquals(0, CtlRunner.run("-genrootkey").exitCode());
        CRSKeytoolUtil util = KeytoolUtilFactory.getCRSKeytoolUtilInstance();
        X509Certificate root = CtlRunner.certificate(util.getClusterRootCert());
        // Verifying the root with its own public key proves it is self-signed; verify throws if
        // the signature doesn't match.
        root.verify(root.getPublicKey());
        Certificate peer = peerCertificate();
        // The trust entry is passed as Base64 of the DER encoding, the same form the second test
        // feeds in malformed.
        util.addTrustEntry("peer", Base64.getEncoder().encodeToString(peer.getEncoded()));

        CtlRunner.Result result = CtlRunner.run("-exporttrustcerts");
        // The expected message quotes the path the util reports, so the command and the library
        // must agree on which truststore file they use.
        assertEquals("Cluster trusted certificates exported to file " + util.getTruststoreFile() + ".", result.out().trim());
        KeyStore truststore = CtlRunner.load(util.getTruststoreFile());
        // The root's alias is taken to be the PEM file path with ".pem" removed; if the export
        // names the root otherwise, getCertificate returns null and the assertion fails.
        assertEquals(root, truststore.getCertificate(util.getPEMFile().replace(".pem", "")));
        assertEquals(peer, truststore.getCertificate("peer"));
    }

    @Test
    void addTrustEntryRejectsValuesThatAreNotCertificates() throws Exception
    {
        CRSKeytoolUtil util = KeytoolUtilFactory.getCRSKeytoolUtilInstance();
        // The space and the '!' fall outside the Base64 alphabet, so decoding fails with
        // IllegalArgumentException before any store work is done.
        assertThrows(IllegalArgumentException.class, () -> util.addTrustEntry("bad", "not base64!"));
        String notCertificate = Base64.getEncoder().encodeToString("not a certificate".getBytes(StandardCharsets.UTF_8));
        // This text is valid Base64 but decodes to bytes that are not a certificate, so the
        // failure comes from the store layer as StoreException.
        assertThrows(StoreException.class, () -> util.addTrustEntry("bad", notCertificate));
    }

    /**
     * A self-signed certificate that the JDK's keytool makes.
     */
    private Certificate peerCertificate() throws Exception
    {
        String keystore = new File(m_tmp, "peer.p12").getPath();
        // Keytool is resolved under java.home, so it comes from the JDK running the tests rather
        // than from whatever is on the PATH.
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        // Makes an RSA key pair with a self-signed certificate under the alias "peer". The exit
        // code is checked so that a keytool failure stops the test here, before the load.
        assertEquals(0, CommandHelper.exec(keytool, "-genkeypair", "-keystore", keystore, "-storepass", "peerpass",
                                           "-alias", "peer", "-dname", "CN=peer", "-keyalg", "RSA").getExitCode());
        // The file is read back as PKCS12 with the same store password that was passed to keytool.
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream input = new FileInputStream(keystore))
        {
            store.load(input, "peerpass".toCharArray());
        }
        return store.getCertificate("peer");
    }
}
