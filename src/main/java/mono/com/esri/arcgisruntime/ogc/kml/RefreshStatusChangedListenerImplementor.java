/*
 * Connects refresh status change notifications from KML content to a managed peer: the static
 * block registers the native handler table with the Mono runtime, the no-argument constructor
 * activates the managed object, and onRefreshStatusChanged delegates to the native method.
 */
package mono.com.esri.arcgisruntime.ogc.kml;

public class RefreshStatusChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.ogc.kml.RefreshStatusChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onRefreshStatusChanged:(Lcom/esri/arcgisruntime/ogc/kml/RefreshStatusChangedEvent;)V:GetOnRefreshStatusChanged_Lcom_esri_arcgisruntime_ogc_kml_RefreshStatusChangedEvent_Handler:Com.Esri.Arcgisruntime.Ogc.Kml.IRefreshStatusChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		// Registration happens once, when the class is initialised, so the native method is bound
		// before any instance can receive a callback.
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Ogc.Kml.IRefreshStatusChangedListenerImplementor, EsriArcgis.Droid", RefreshStatusChangedListenerImplementor.class, __md_methods);
	}


	public RefreshStatusChangedListenerImplementor ()
	{
		super ();
		if (getClass () == RefreshStatusChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Ogc.Kml.IRefreshStatusChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onRefreshStatusChanged (com.esri.arcgisruntime.ogc.kml.RefreshStatusChangedEvent p0)
	{
		n_onRefreshStatusChanged (p0);
	}

	private native void n_onRefreshStatusChanged (com.esri.arcgisruntime.ogc.kml.RefreshStatusChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Does nothing if no reference was ever added; otherwise it empties the list but keeps it
		// for later adds.
		if (refList != null)
			refList.clear ();
	}
}
