/*
 * Relays AttachmentManager download callbacks from Java to a managed peer in the Mono runtime.
 * Registration in the static block ties each native method listed in __md_methods to its managed
 * handler, the constructor creates the peer, and each callback forwards its argument unchanged.
 */
package mono.com.esri.android.map;

public class AttachmentManager_AttachmentDownloadListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.android.map.AttachmentManager.AttachmentDownloadListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line is one entry: the Java method name, its JNI signature, the handler lookup
		// name, and the invoker type with its assembly; for example, (Ljava/io/File;)V takes a
		// File and returns nothing.
		__md_methods = 
			"n_onAttachmentDownloadFailed:(Ljava/lang/Exception;)V:GetOnAttachmentDownloadFailed_Ljava_lang_Exception_Handler:Com.Esri.Android.Map.AttachmentManager/IAttachmentDownloadListenerInvoker, EsriArcgis.Droid\n" +
			"n_onAttachmentDownloaded:(Ljava/io/File;)V:GetOnAttachmentDownloaded_Ljava_io_File_Handler:Com.Esri.Android.Map.AttachmentManager/IAttachmentDownloadListenerInvoker, EsriArcgis.Droid\n" +
			"n_onAttachmentDownloading:()V:GetOnAttachmentDownloadingHandler:Com.Esri.Android.Map.AttachmentManager/IAttachmentDownloadListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Android.Map.AttachmentManager+IAttachmentDownloadListenerImplementor, EsriArcgis.Droid", AttachmentManager_AttachmentDownloadListenerImplementor.class, __md_methods);
	}

	public AttachmentManager_AttachmentDownloadListenerImplementor ()
	{
		super ();
		// Activation runs only for an exact instance of this class; a subclass instance skips it
		// here.
		if (getClass () == AttachmentManager_AttachmentDownloadListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Android.Map.AttachmentManager+IAttachmentDownloadListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onAttachmentDownloadFailed (java.lang.Exception p0)
	{
		n_onAttachmentDownloadFailed (p0);
	}

	private native void n_onAttachmentDownloadFailed (java.lang.Exception p0);


	public void onAttachmentDownloaded (java.io.File p0)
	{
		n_onAttachmentDownloaded (p0);
	}

	private native void n_onAttachmentDownloaded (java.io.File p0);


	public void onAttachmentDownloading ()
	{
		n_onAttachmentDownloading ();
	}

	private native void n_onAttachmentDownloading ();

	private java.util.ArrayList refList;
	/**
	 * Keeps objects strongly reachable from Java until monodroidClearReferences empties the list;
	 * the list is created on first use.
	 */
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
