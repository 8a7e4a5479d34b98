/*
 * Each test starts crskeytoolctl in a child JVM through CtlRunner and checks its exit code, its
 * output, and what it left in the stores and files. Several tests call genrootkey first and then
 * read back the root certificate, node keystore and truststore through CRSKeytoolUtil paths, so
 * they depend on what the earlier command wrote to the shared ORACLE_BASE. Tests run with
 * emptyBase see a fresh directory under the per-test temporary folder instead.
 */
package oracle.cluster.jwccred.seckeys;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.cluster.credentials.CredentialsType;
import oracle.cluster.jwccred.common.CRSCredManagerHelper;
import oracle.cluster.jwccred.seckeys.CtlRunner.Result;
import oracle.cluster.jwccred.seckeys.impl.CRSKeytoolUtil;

/**
 * crskeytoolctl's commands, run as a user runs them. Tests that read the stores use the test
 * JVM's ORACLE_BASE; those that need an empty store give the child one of its own.
 */
class CRSKeytoolCtlTest
{
    private static final String NL = System.lineSeparator();

    /**
     * Opening of the usage text, which help prints first and which follows the error line for bad
     * options.
     */
    private static final String USAGE = "Usage: crskeytoolctl [<command>] | -help";

    @TempDir
    File m_tmp;

    /**
     * Points the child at a directory inside m_tmp that nothing has created, so it finds no root
     * key, account or node files.
     */
    private Map<String, String> emptyBase()
    {
        return Map.of("ORACLE_BASE", new File(m_tmp, "base").getPath());
    }

    private static void genrootkey() throws Exception
    {
        assertEquals(0, CtlRunner.run("-genrootkey").exitCode());
    }

    @Test
    void genrootkeyKeepsRootKeyPairTrustDomainAndAccount() throws Exception
    {
        // Runs directly rather than through genrootkey so the message can be checked; the output
        // goes into the exit code assertion so that a failure shows it.
        Result result = CtlRunner.run("-genrootkey");
        assertEquals(0, result.exitCode(), result.out());
        assertEquals("Cluster root certificate generated successfully.", result.out().trim());
        char[] password = CtlRunner.storePassword(CRSKeytool.CLUSTER_ROOT_DOMAIN);
        String root = KeytoolUtilFactory.getCRSKeytoolUtilInstance().getClusterRootCert();
        // If opening the trust certificate domain's set throws, the test fails.
        CRSCredManagerHelper.getCredentialsDomain("rootcert/trustcertificates").getCredentialsSet(CredentialsType.SHAREDKEY);

        // A second run must make a new root certificate but keep the rootcertadmin password from
        // the first run.
        genrootkey();
        assertNotEquals(root, KeytoolUtilFactory.getCRSKeytoolUtilInstance().getClusterRootCert());
        assertArrayEquals(password, CtlRunner.storePassword(CRSKeytool.CLUSTER_ROOT_DOMAIN));
    }

    @Test
    void gennodekeyWritesNodeKeyIssuedByRoot() throws Exception
    {
        genrootkey();
        CRSKeytoolUtil util = KeytoolUtilFactory.getCRSKeytoolUtilInstance();
        Result result = CtlRunner.run("-gennodekey");
        assertEquals("Node key generated in file " + util.getKeystoreFile() + ".", result.out().trim());
        assertEquals(0, result.exitCode());
        assertNodeKey(util);
    }

    @Test
    void rekeyWritesNodeKeyAndTruststore() throws Exception
    {
        genrootkey();
        CRSKeytoolUtil util = KeytoolUtilFactory.getCRSKeytoolUtilInstance();
        Result result = CtlRunner.run("-rekey");
        assertEquals("Node rekey action ran successfully.", result.out().trim());
        assertEquals(0, result.exitCode());
        X509Certificate root = assertNodeKey(util);
        KeyStore truststore = CtlRunner.load(util.getTruststoreFile());
        // The truststore keeps the root under the PEM file name with its .pem part removed.
        assertEquals(root, truststore.getCertificate(util.getPEMFile().replace(".pem", "")));
    }

    /**
     * The keystore holds the node's key alone, issued by the cluster root; returns the root.
     */
    private static X509Certificate assertNodeKey(CRSKeytoolUtil util) throws Exception
    {
        // The node name is taken from the directory that holds the security directory, e.g.
        // .../n1/sec gives n1.
        String node = new File(util.getSecurityDirectory()).getParentFile().getName();
        KeyStore keystore = CtlRunner.load(util.getKeystoreFile());
        // Exactly one alias, named after the node, is allowed in the keystore.
        assertEquals(List.of(node), Collections.list(keystore.aliases()));
        assertTrue(keystore.isKeyEntry(node));
        Certificate[] chain = keystore.getCertificateChain(node);
        assertEquals(2, chain.length);
        X509Certificate nodeCert = (X509Certificate) chain[0];
        X509Certificate root = (X509Certificate) chain[1];
        assertEquals(CtlRunner.certificate(util.getClusterRootCert()), root);
        assertEquals("CN=" + node + ",O=Oracle,C=US", nodeCert.getSubjectX500Principal().getName());
        // Throws if the node certificate was not signed with the root's private key.
        nodeCert.verify(root.getPublicKey());
        List<Object> names = new ArrayList<>();
        for (List<?> name : nodeCert.getSubjectAlternativeNames())
            names.add(name.get(1));
        // Underscores in the node name appear as hyphens in the DNS name, e.g. node_a becomes
        // node-a.
        assertEquals(List.of("localhost", node.replace("_", "-")), names);
        return root;
    }

    @Test
    void printrootcertWritesPemInWorkingDirectory() throws Exception
    {
        genrootkey();
        CRSKeytoolUtil util = KeytoolUtilFactory.getCRSKeytoolUtilInstance();
        // Runs in m_tmp, so the PEM file lands there and the message must show its absolute path.
        Result result = CtlRunner.run(Map.of(), m_tmp, List.of(), "-printrootcert");
        File pem = new File(m_tmp, util.getPEMFile());
        assertEquals("Cluster root public certificate printed to file " + pem.getAbsolutePath() + ".", result.out().trim());
        try (InputStream input = new FileInputStream(pem))
        {
            Certificate certificate = CertificateFactory.getInstance("X.509").generateCertificate(input);
            assertEquals(CtlRunner.certificate(util.getClusterRootCert()), certificate);
        }
    }

    @Test
    void helpAndMalformedCommandLines() throws Exception
    {
        for (String help : new String[] {"-help", "-h"})
        {
            // Help is checked against an empty base, so it has to succeed without any stores.
            Result result = CtlRunner.run(emptyBase(), null, List.of(), help);
            assertEquals(0, result.exitCode());
            assertTrue(result.out().startsWith(USAGE), result.out());
        }
        Result bogus = CtlRunner.run(emptyBase(), null, List.of(), "-bogus");
        assertEquals(1, bogus.exitCode());
        // The CSKM error line comes first, then the usage text, both on stdout.
        assertTrue(bogus.out().startsWith("CSKM-1000: invalid command line option -bogus" + NL + USAGE), bogus.out());
        // Two arguments leave -rootdomain without a value; four are more than the option takes.
        for (String[] args : new String[][] {{"-rekey", "-rootdomain"}, {"-rekey", "-rootdomain", "d", "x"}})
        {
            Result result = CtlRunner.run(emptyBase(), null, List.of(), args);
            assertEquals(1, result.exitCode());
            assertTrue(result.out().startsWith("CSKM-1002: invalid input arguments for the command line option -rekey"
                                               + NL + USAGE), result.out());
        }
    }

    @Test
    void rootdomainKeepsAccountInThatDomain() throws Exception
    {
        // No emptyBase here, because the account is looked up afterwards in the test JVM's own
        // store.
        Result result = CtlRunner.run("-genrootkey", "-rootdomain", "otherdomain");
        assertEquals(0, result.exitCode(), result.out());
        assertEquals(16, CtlRunner.storePassword("otherdomain").length);
    }

    @Test
    void gennodekeyBeforeGenrootkeyFails() throws Exception
    {
        Result result = CtlRunner.run(emptyBase(), null, List.of(), "-gennodekey");
        assertEquals(1, result.exitCode());
        // An empty base has no root key yet, so the command fails with 1106; the message must name
        // the rootcertadmin account and hold no stack trace lines.
        assertTrue(result.out().startsWith("CSKM-1106: error while generating node key in file "), result.out());
        assertTrue(result.out().contains("rootcertadmin"), result.out());
        assertFalse(result.out().contains("\tat "), result.out());
    }

    @Test
    void genrootkeyFailsOnCrsctlErrorsOtherThanNoEntry() throws Exception
    {
        // CLSCRED1079: no root key pair to delete yet, which the first run expects.
        assertEquals(0, CtlRunner.run(emptyBase(), null, List.of(), "-genrootkey").exitCode());

        Path home = Paths.get(System.getenv("ORACLE_HOME"));
        Path bin = Files.createDirectories(m_tmp.toPath().resolve("home/bin"));
        Files.createDirectories(m_tmp.toPath().resolve("home/jdk/bin"));
        Files.copy(home.resolve("bin/orapki"), bin.resolve("orapki"), StandardCopyOption.COPY_ATTRIBUTES);
        // bin/../jdk/bin resolves to the home/jdk/bin directory made above.
        Files.copy(home.resolve("jdk/bin/keytool"), bin.resolve("../jdk/bin/keytool"), StandardCopyOption.COPY_ATTRIBUTES);
        Path crsctl = Files.writeString(bin.resolve("crsctl"), "#!/bin/sh\necho 'CRS-0001: store unavailable'\nexit 1\n");
        // Files.writeString sets no execute bit, so without this the child could not run the
        // script.
        crsctl.toFile().setExecutable(true);
        Result result = CtlRunner.run(Map.of("ORACLE_HOME", bin.getParent().toString()), null, List.of(), "-genrootkey");
        assertEquals(1, result.exitCode());
        // crsctl's own output is printed on the line after the 1110 error.
        assertEquals("CSKM-1110: error while generating cluster root certificate" + NL + "CRS-0001: store unavailable",
                     result.out().trim());
    }

    @Test
    void traceIsPrintedAndLogWrittenInSecurityDirectory() throws Exception
    {
        genrootkey();
        CRSKeytoolUtil util = KeytoolUtilFactory.getCRSKeytoolUtilInstance();
        // The system property turns on trace: its lines go to stderr, while stdout starts with an
        // echo of the command line.
        Result result = CtlRunner.run(Map.of(), m_tmp, List.of("-DCRSKEYTOOL_TRACE_ENABLED=true"), "-printrootcert");
        assertEquals(0, result.exitCode());
        assertTrue(result.err().contains("Printing cluster root public certificate"), result.err());
        assertTrue(result.out().startsWith("crskeytoolctl: [-printrootcert]"), result.out());
        // The log is written in the security directory of the test JVM's ORACLE_BASE, not in the
        // working directory.
        String log = Files.readString(Paths.get(util.getSecurityDirectory(), "crskeytoolctl.log"));
        assertTrue(log.contains("printed to file " + m_tmp.getAbsolutePath()), log);
    }

    @Test
    void messagesFollowTheLocale() throws Exception
    {
        // -Duser.language=fr switches the child's default locale, so both the error line and the
        // usage text come from the French bundle.
        Result result = CtlRunner.run(emptyBase(), null, List.of("-Duser.language=fr"), "-bogus");
        assertTrue(result.out().startsWith("CSKM-1000: option de ligne de commande non valide -bogus" + NL
                                           + "Syntaxe : crskeytoolctl"), result.out());
    }
}
