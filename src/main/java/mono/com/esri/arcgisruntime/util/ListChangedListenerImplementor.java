/*
 * Relays list change events to a managed peer: the static initialiser registers the native method
 * with the Mono runtime, the constructor activates the managed object, and listChanged passes each
 * event to that native method.
 */
package mono.com.esri.arcgisruntime.util;

public class ListChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.util.ListChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_listChanged:(Lcom/esri/arcgisruntime/util/ListChangedEvent;)V:GetListChanged_Lcom_esri_arcgisruntime_util_ListChangedEvent_Handler:Com.Esri.Arcgisruntime.Util.IListChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Util.IListChangedListenerImplementor, EsriArcgis.Droid", ListChangedListenerImplementor.class, __md_methods);
	}


	public ListChangedListenerImplementor ()
	{
		super ();
		// A subclass instance skips this activation, because the check compares the exact runtime
		// class.
		if (getClass () == ListChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Util.IListChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void listChanged (com.esri.arcgisruntime.util.ListChangedEvent p0)
	{
		n_listChanged (p0);
	}

	private native void n_listChanged (com.esri.arcgisruntime.util.ListChangedEvent p0);

	/**
	 * Null until the first monodroidAddReference call; duplicates are kept, since an ArrayList
	 * does not check for them.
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
