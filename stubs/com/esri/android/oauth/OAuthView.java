// Stand-in for ArcGIS for Android 10.x's OAuthView (only as the holder of nested listener types named by host peers; see README).
package com.esri.android.oauth;

/** Holds only the nested types the host peers name. */
public class OAuthView {
    public interface OnSslErrorListener {
        void onReceivedSslError(OAuthView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error);
    }
}
