// Stand-in for ArcGIS Runtime's UserCredential (a sign-in credential; see README).
package com.esri.arcgisruntime.security;

/**
 * A user name and password for secured services. The stand-in signs in nowhere: it keeps the
 * values it is given.
 */
public class UserCredential {

    private final String username;
    private final String password;

    public UserCredential(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
