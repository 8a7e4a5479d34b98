package oracle.cluster.jwccred.seckeys;

import oracle.cluster.jwccred.common.StoreException;
import oracle.cluster.jwccred.seckeys.impl.CRSKeytoolUtil;

/**
 * Factory for CRSKeytoolUtil instances
 */
public class KeytoolUtilFactory {

  /**
   * Returns an instance of CRSKeytoolUtil
   * @throws StoreException
   */
  public static CRSKeytoolUtil getCRSKeytoolUtilInstance()
      throws StoreException {
    // A new instance is built on every call and nothing is cached.
    return new CRSKeytoolUtil();
  }

  /**
   * Returns an instance of CRSKeytoolUtil with target domain
   * 
   * @param domainName
   * @throws StoreException
   */
  public static CRSKeytoolUtil getCRSKeytoolUtilInstance(String domainName)
      throws StoreException {
    // domainName is passed through unchanged, including null when no domain was given on the
    // command line.
    return new CRSKeytoolUtil(domainName);
  }

}
