/*
 * Forwards map rotation change events from the ArcGIS listener interface into the Mono runtime.
 * The static block registers the class and its one native method before any instance exists, the
 * constructor binds each instance to its managed peer, and the reference list keeps objects
 * reachable while the peer lives.
 */
package mono.com.esri.arcgisruntime.mapping.view;

public class MapRotationChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.MapRotationChangedListener
{
	public static final String __md_methods;
	static {
		// One entry per line: native method, JNI signature, handler getter, invoker type.
		__md_methods = 
			"n_mapRotationChanged:(Lcom/esri/arcgisruntime/mapping/view/MapRotationChangedEvent;)V:GetMapRotationChanged_Lcom_esri_arcgisruntime_mapping_view_MapRotationChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.IMapRotationChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.IMapRotationChangedListenerImplementor, EsriArcgis.Droid", MapRotationChangedListenerImplementor.class, __md_methods);
	}


	public MapRotationChangedListenerImplementor ()
	{
		super ();
		// Runs only for this exact class, so a subclass instance skips it.
		if (getClass () == MapRotationChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.IMapRotationChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void mapRotationChanged (com.esri.arcgisruntime.mapping.view.MapRotationChangedEvent p0)
	{
		n_mapRotationChanged (p0);
	}

	private native void n_mapRotationChanged (com.esri.arcgisruntime.mapping.view.MapRotationChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on the first add.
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
