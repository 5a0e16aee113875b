// Stand-in for ArcGIS for Android 10.x's OnSelfSignedCertificateListener (a listener interface named by a host peer; see README).
package com.esri.core.io;

public interface OnSelfSignedCertificateListener {
    boolean checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType);
}
