/*
 * Stand-in for a credential set of the cluster stack's credential store, which can't be had
 * here: a folder holding one file per credential, named after the credential's id.
 */
package oracle.cluster.credentials;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import oracle.cluster.util.AlreadyExistsException;

public class CredentialsSet
{
    private final File m_dir;

    CredentialsSet(File dir)
    {
        m_dir = dir;
    }

    /**
     * Returns every credential of the set, by id.
     */
    public Map<String, byte[]> getCredentials() throws CredentialsException
    {
        Map<String, byte[]> credentials = new HashMap<String, byte[]>();
        try
        {
            for (File file : m_dir.listFiles())
                credentials.put(URLDecoder.decode(file.getName(), StandardCharsets.UTF_8), Files.readAllBytes(file.toPath()));
        }
        catch (IOException e)
        {
            throw new CredentialsException(e);
        }
        return credentials;
    }

    /**
     * Keeps the value under id; with replace, a value kept before under that id is replaced.
     */
    public void addCredential(String id, byte[] value, boolean replace) throws AlreadyExistsException, CredentialsException
    {
        File file = new File(m_dir, URLEncoder.encode(id, StandardCharsets.UTF_8));
        if (!replace && file.exists())
            throw new AlreadyExistsException("Credential " + id + " already exists");
        try
        {
            Files.write(file.toPath(), value);
        }
        catch (IOException e)
        {
            throw new CredentialsException(e);
        }
    }
}
