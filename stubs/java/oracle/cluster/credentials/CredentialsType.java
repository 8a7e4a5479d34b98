/*
 * Stand-in for the cluster stack's credential types, which can't be had here.
 */
package oracle.cluster.credentials;

public enum CredentialsType
{
    SHAREDKEY, USERPASS
}
