package oracle.cluster.jwccred.seckeys.impl;

import oracle.cluster.jwccred.common.ClientException;
import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.jwccred.seckeys.CRSKeytool;

/**
 * Utility for client to manage configuration keys & certificates
 */
public class CRSKeytoolUtil {

  private CRSKeytool m_crskeytool;

  /**
   * Default constructor for the utility
   * 
   * @throws StoreException
   */
  public CRSKeytoolUtil() throws StoreException {
    m_crskeytool = new CRSKeytool();
  }

  /**
   * Constructor using the domain name argument
   * 
   * @param domainName
   * @throws StoreException
   */
  public CRSKeytoolUtil(String domainName) throws StoreException {
    m_crskeytool = new CRSKeytool(domainName);
  }

  /* Cluster keys and certificates utility for generating root key pair */
  public void generateRootKey() throws ClientException, StoreException {
    
    m_crskeytool.generateRootKey();
  }

  /*
   * Cluster keys and certificates utility to regenerate node keypair and
   * export trusted certificates
   */
  public void rekey() throws ClientException, StoreException {
  
    // Same steps as generateNodeKey() followed by exportTrustedEntries(): the root key pair is
    // exported before the node key is generated. The first exception stops the sequence, so later
    // exports do not run.
    m_crskeytool.exportRootKeypair();
    m_crskeytool.generateNodeKey();
    m_crskeytool.exportRootCertificate();
    m_crskeytool.exportTrustedCertificates();
  }

  /*
   * Cluster keys and certificates utility to regenerate node keypair
   */
  public void generateNodeKey() throws ClientException, StoreException {

    // The root key pair is exported before the node key pair is generated. An exception from the
    // first call skips the second.
    m_crskeytool.exportRootKeypair();
    m_crskeytool.generateNodeKey();
  }

  /* Cluster keys and certificates utility to export trusted entries */
  public void exportTrustedEntries() throws ClientException, StoreException {
    
    // The root certificate is exported before the trusted certificates. An exception from the
    // first call skips the second.
    m_crskeytool.exportRootCertificate();
    m_crskeytool.exportTrustedCertificates();
  }

  /* Cluster keys and certificates utility to print the root certificate */
  public void printRootPublicCert() throws ClientException, StoreException {
  
    m_crskeytool.printRootPublicCert();
  }
  
  /**
   * Get current cluster root certificate
   * 
   * @return String format of the certificate
   * @throws ClientException
   * @throws StoreException
   */
  public String getClusterRootCert() throws ClientException, StoreException {
    return m_crskeytool.getClusterRootCert();
  }

  /**
   * Add a trust entry with given alias name and certificate value to current
   * store
   * 
   * @param alias
   * @param certValue
   * @throws StoreException
   */
  public void addTrustEntry(String alias, String certValue)
                                                           throws StoreException {
    m_crskeytool.addTrustEntry(certValue, alias);
  }
  
  /**
   * Return current domain's security directory path
   */
  public String getSecurityDirectory() {
    return m_crskeytool.getSecurityDirectory();
  }

  /**
   * Return file name of the keystore
   */
  public String getKeystoreFile() {
    return m_crskeytool.getKeystoreFile();
  }

  /**
   * Return file name of the truststore
   */
  public String getTruststoreFile() {
    return m_crskeytool.getTruststoreFile();
  }

  /**
   * Return file name of PEM file which has cluster root certificate
   */
  public String getPEMFile() {
    return m_crskeytool.getPEMFile();
  }
}
