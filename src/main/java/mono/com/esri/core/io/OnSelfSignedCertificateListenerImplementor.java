/*
 * Delegates the self-signed certificate check from Java to a managed .NET listener. The static
 * block registers n_checkServerTrusted with the Mono runtime, and checkServerTrusted forwards the
 * certificate array and the string argument to it.
 */
package mono.com.esri.core.io;

public class OnSelfSignedCertificateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.core.io.OnSelfSignedCertificateListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// [Ljava/security/cert/X509Certificate; is the JNI form of the X509Certificate array, and
		// the trailing Z marks the boolean result.
		__md_methods = 
			"n_checkServerTrusted:([Ljava/security/cert/X509Certificate;Ljava/lang/String;)Z:GetCheckServerTrusted_arrayLjava_security_cert_X509Certificate_Ljava_lang_String_Handler:Com.Esri.Core.IO.IOnSelfSignedCertificateListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Core.IO.IOnSelfSignedCertificateListenerImplementor, EsriArcgis.Droid", OnSelfSignedCertificateListenerImplementor.class, __md_methods);
	}


	public OnSelfSignedCertificateListenerImplementor ()
	{
		super ();
		if (getClass () == OnSelfSignedCertificateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Core.IO.IOnSelfSignedCertificateListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The result is whatever the managed handler returns. Nothing is checked on the Java side, and
	 * the array is passed on as the same reference.
	 */
	public boolean checkServerTrusted (java.security.cert.X509Certificate[] p0, java.lang.String p1)
	{
		return n_checkServerTrusted (p0, p1);
	}

	private native boolean n_checkServerTrusted (java.security.cert.X509Certificate[] p0, java.lang.String p1);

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
