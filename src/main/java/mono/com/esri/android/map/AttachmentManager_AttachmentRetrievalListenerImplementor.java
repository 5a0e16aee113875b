/*
 * Relays AttachmentManager retrieval callbacks, a start notice and a result list, to a managed
 * peer in the Mono runtime, using the same register-then-activate sequence as the download
 * listener.
 */
package mono.com.esri.android.map;

public class AttachmentManager_AttachmentRetrievalListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.android.map.AttachmentManager.AttachmentRetrievalListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The two entries map (Ljava/util/List;)V and ()V, so the retrieved list is passed as a
		// raw List and the start notice carries no data.
		__md_methods = 
			"n_onAttachmentRetrieved:(Ljava/util/List;)V:GetOnAttachmentRetrieved_Ljava_util_List_Handler:Com.Esri.Android.Map.AttachmentManager/IAttachmentRetrievalListenerInvoker, EsriArcgis.Droid\n" +
			"n_onAttachmentRetrieving:()V:GetOnAttachmentRetrievingHandler:Com.Esri.Android.Map.AttachmentManager/IAttachmentRetrievalListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Android.Map.AttachmentManager+IAttachmentRetrievalListenerImplementor, EsriArcgis.Droid", AttachmentManager_AttachmentRetrievalListenerImplementor.class, __md_methods);
	}

	public AttachmentManager_AttachmentRetrievalListenerImplementor ()
	{
		super ();
		if (getClass () == AttachmentManager_AttachmentRetrievalListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Android.Map.AttachmentManager+IAttachmentRetrievalListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Forwards the list untouched; no null or element checks are made on the Java side.
	 */
	public void onAttachmentRetrieved (java.util.List p0)
	{
		n_onAttachmentRetrieved (p0);
	}

	private native void n_onAttachmentRetrieved (java.util.List p0);


	public void onAttachmentRetrieving ()
	{
		n_onAttachmentRetrieving ();
	}

	private native void n_onAttachmentRetrieving ();

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing a list that was never created does nothing, since refList stays null until the
		// first add.
		if (refList != null)
			refList.clear ();
	}
}
