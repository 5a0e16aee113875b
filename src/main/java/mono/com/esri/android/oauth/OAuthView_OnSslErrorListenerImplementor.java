/*
 * Passes OAuthView SSL error reports from Java to a managed .NET listener. The static block
 * registers the single native callback with the Mono runtime, and onReceivedSslError hands its
 * three arguments straight to it. The constructor creates the managed peer for instances of
 * exactly this class.
 */
package mono.com.esri.android.oauth;

public class OAuthView_OnSslErrorListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.android.oauth.OAuthView.OnSslErrorListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceivedSslError:(Lcom/esri/android/oauth/OAuthView;Landroid/webkit/SslErrorHandler;Landroid/net/http/SslError;)V:GetOnReceivedSslError_Lcom_esri_android_oauth_OAuthView_Landroid_webkit_SslErrorHandler_Landroid_net_http_SslError_Handler:Com.Esri.Android.Oauth.OAuthView/IOnSslErrorListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Android.Oauth.OAuthView+IOnSslErrorListenerImplementor, EsriArcgis.Droid", OAuthView_OnSslErrorListenerImplementor.class, __md_methods);
	}


	public OAuthView_OnSslErrorListenerImplementor ()
	{
		super ();
		if (getClass () == OAuthView_OnSslErrorListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Android.Oauth.OAuthView+IOnSslErrorListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The SslErrorHandler is passed through untouched, so any response to the error is left to the
	 * managed handler.
	 */
	public void onReceivedSslError (com.esri.android.oauth.OAuthView p0, android.webkit.SslErrorHandler p1, android.net.http.SslError p2)
	{
		n_onReceivedSslError (p0, p1, p2);
	}

	private native void n_onReceivedSslError (com.esri.android.oauth.OAuthView p0, android.webkit.SslErrorHandler p1, android.net.http.SslError p2);

	/**
	 * Only monodroidAddReference adds to this list, and monodroidClearReferences empties it
	 * without discarding it, so it is created lazily and at most once per instance.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
