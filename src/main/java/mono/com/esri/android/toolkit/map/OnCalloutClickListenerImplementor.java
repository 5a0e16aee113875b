/*
 * Forwards callout clicks from Java to a managed .NET OnCalloutClickListener. The registration in
 * the static block binds n_onCalloutClick to its managed handler, and onCalloutClick passes the
 * clicked Graphic straight through.
 */
package mono.com.esri.android.toolkit.map;

public class OnCalloutClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.android.toolkit.map.OnCalloutClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCalloutClick:(Lcom/esri/core/map/Graphic;)V:GetOnCalloutClick_Lcom_esri_core_map_Graphic_Handler:Com.Esri.Android.Toolkit.Map.IOnCalloutClickListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Android.Toolkit.Map.IOnCalloutClickListenerImplementor, EsriArcgis.Droid", OnCalloutClickListenerImplementor.class, __md_methods);
	}


	public OnCalloutClickListenerImplementor ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one, so a subclass instance
		// is not activated here.
		if (getClass () == OnCalloutClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Android.Toolkit.Map.IOnCalloutClickListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onCalloutClick (com.esri.core.map.Graphic p0)
	{
		n_onCalloutClick (p0);
	}

	private native void n_onCalloutClick (com.esri.core.map.Graphic p0);

	private java.util.ArrayList refList;
	/**
	 * Receives objects that must stay reachable from this Java instance; the list is allocated on
	 * first use.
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
