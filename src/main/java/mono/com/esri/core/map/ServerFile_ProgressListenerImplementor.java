/*
 * Forwards progress reports from ServerFile.ProgressListener to a managed implementor. The static
 * block registers the single native method n_reportProgress. The constructor activates the managed
 * peer only for this exact class, and reportProgress hands its String and two longs to the native
 * side unchanged.
 */
package mono.com.esri.core.map;

import mono.android.IGCUserPeer;

public class ServerFile_ProgressListenerImplementor
	implements
		IGCUserPeer,
		com.esri.core.map.ServerFile.ProgressListener
{
	public static final String __md_methods;
	static {
		// The signature (Ljava/lang/String;JJ)V declares a String, two longs and a void return,
		// which matches n_reportProgress below.
		__md_methods = 
			"n_reportProgress:(Ljava/lang/String;JJ)V:GetReportProgress_Ljava_lang_String_JJHandler:Com.Esri.Core.Map.ServerFile/IProgressListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Core.Map.ServerFile+IProgressListenerImplementor, EsriArcgis.Droid", ServerFile_ProgressListenerImplementor.class, __md_methods);
	}


	public ServerFile_ProgressListenerImplementor ()
	{
		super ();
		if (getClass () == ServerFile_ProgressListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Core.Map.ServerFile+IProgressListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void reportProgress (java.lang.String p0, long p1, long p2)
	{
		n_reportProgress (p0, p1, p2);
	}

	private native void n_reportProgress (java.lang.String p0, long p1, long p2);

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
