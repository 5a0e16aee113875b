/*
 * Passes map scale change callbacks across to the Mono runtime through one native method. Class
 * loading registers the method table, each constructor call activates the managed peer, and
 * mapScaleChanged hands its event over unchanged.
 */
package mono.com.esri.arcgisruntime.mapping.view;

public class MapScaleChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.MapScaleChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_mapScaleChanged:(Lcom/esri/arcgisruntime/mapping/view/MapScaleChangedEvent;)V:GetMapScaleChanged_Lcom_esri_arcgisruntime_mapping_view_MapScaleChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.IMapScaleChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.IMapScaleChangedListenerImplementor, EsriArcgis.Droid", MapScaleChangedListenerImplementor.class, __md_methods);
	}


	public MapScaleChangedListenerImplementor ()
	{
		super ();
		// The check skips activation when a subclass is being built.
		if (getClass () == MapScaleChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.IMapScaleChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void mapScaleChanged (com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent p0)
	{
		// The event goes to native code as given, null included.
		n_mapScaleChanged (p0);
	}

	private native void n_mapScaleChanged (com.esri.arcgisruntime.mapping.view.MapScaleChangedEvent p0);

	private java.util.ArrayList refList;
	/**
	 * Stores the object in refList so it stays reachable as long as this instance does.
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
