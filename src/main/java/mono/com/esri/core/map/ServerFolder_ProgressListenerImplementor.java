/*
 * Has the same shape as the ServerFile bridge but serves ServerFolder.ProgressListener. Class
 * loading registers n_reportProgress and construction activates the managed peer. reportProgress
 * then passes its five arguments to native code in their original order.
 */
package mono.com.esri.core.map;

import mono.android.IGCUserPeer;

public class ServerFolder_ProgressListenerImplementor
	implements
		IGCUserPeer,
		com.esri.core.map.ServerFolder.ProgressListener
{
	public static final String __md_methods;
	static {
		// In (JJLjava/lang/String;JJ)V the String sits third, between two pairs of longs. The Java
		// and native parameter lists must keep that order to match this signature.
		__md_methods = 
			"n_reportProgress:(JJLjava/lang/String;JJ)V:GetReportProgress_JJLjava_lang_String_JJHandler:Com.Esri.Core.Map.ServerFolder/IProgressListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Core.Map.ServerFolder+IProgressListenerImplementor, EsriArcgis.Droid", ServerFolder_ProgressListenerImplementor.class, __md_methods);
	}


	public ServerFolder_ProgressListenerImplementor ()
	{
		super ();
		if (getClass () == ServerFolder_ProgressListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Core.Map.ServerFolder+IProgressListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void reportProgress (long p0, long p1, java.lang.String p2, long p3, long p4)
	{
		n_reportProgress (p0, p1, p2, p3, p4);
	}

	private native void n_reportProgress (long p0, long p1, java.lang.String p2, long p3, long p4);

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
