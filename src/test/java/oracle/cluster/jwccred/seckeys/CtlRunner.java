package oracle.cluster.jwccred.seckeys;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import oracle.cluster.jwccred.users.CRSCredManager;
import oracle.cluster.jwccred.users.CredentialsCtlImpl;

/**
 * Runs crskeytoolctl's main in a child JVM on target/classes, as a user runs it, and reads the
 * stores it makes.
 */
public final class CtlRunner
{
    private CtlRunner()
    {
    }

    /**
     * Exit code, stdout and stderr of one run.
     */
    public record Result(int exitCode, String out, String err)
    {
    }

    /**
     * Runs with the test JVM's ORACLE_HOME and ORACLE_BASE, in the project folder.
     */
    public static Result run(String... args) throws Exception
    {
        return run(Map.of(), null, List.of(), args);
    }

    /**
     * Runs with env added to the test JVM's environment, in dir (null: the project folder), with
     * the given JVM options.
     */
    public static Result run(Map<String, String> env, File dir, List<String> jvmOptions, String... args)
        throws Exception
    {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        command.add("-cp");
        command.add(new File("target/classes").getAbsolutePath());
        command.addAll(jvmOptions);
        command.add(CRSKeytoolCtl.class.getName());
        command.addAll(Arrays.asList(args));
        File err = File.createTempFile("crskeytoolctl", ".err");
        ProcessBuilder pb = new ProcessBuilder(command).directory(dir).redirectError(err);
        pb.environment().putAll(env);
        Process process = pb.start();
        String out = new String(process.getInputStream().readAllBytes());
        int exitCode = process.waitFor();
        String errText = Files.readString(err.toPath());
        err.delete();
        return new Result(exitCode, out, errText);
    }

    /**
     * The rootcertadmin password of the domain, in the test JVM's ORACLE_BASE.
     */
    public static char[] storePassword(String domain) throws Exception
    {
        return new CredentialsCtlImpl(new CRSCredManager(domain, "")).getAuthentication(CRSKeytool.ROOTCERT_ACCOUNT)
            .getPassword();
    }

    /**
     * Loads a keystore or truststore that crskeytoolctl wrote in the test JVM's ORACLE_BASE.
     */
    public static KeyStore load(String path) throws Exception
    {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream input = new FileInputStream(path))
        {
            store.load(input, storePassword(CRSKeytool.CLUSTER_ROOT_DOMAIN));
        }
        return store;
    }

    /**
     * The certificate whose DER bytes are Base64 encoded, as CRSKeytoolUtil hands them out.
     */
    public static X509Certificate certificate(String base64) throws Exception
    {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(base64)));
    }
}
