/*
 * Forwards location-display auto-pan mode changes to a native handler registered with the Mono
 * runtime. The nested listener type appears with a dollar sign in the JVM descriptor and a plus
 * sign in the managed type name; registration happens at class load, and activation happens in the
 * constructor for exact instances.
 */
package mono.com.esri.arcgisruntime.mapping.view;


public class LocationDisplay_AutoPanModeChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.LocationDisplay.AutoPanModeChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onAutoPanModeChanged:(Lcom/esri/arcgisruntime/mapping/view/LocationDisplay$AutoPanModeChangedEvent;)V:GetOnAutoPanModeChanged_Lcom_esri_arcgisruntime_mapping_view_LocationDisplay_AutoPanModeChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.LocationDisplay/IAutoPanModeChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.LocationDisplay+IAutoPanModeChangedListenerImplementor, EsriArcgis.Droid", LocationDisplay_AutoPanModeChangedListenerImplementor.class, __md_methods);
	}


	public LocationDisplay_AutoPanModeChangedListenerImplementor ()
	{
		super ();
		// A subclass instance fails this equality check and skips activation.
		if (getClass () == LocationDisplay_AutoPanModeChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.LocationDisplay+IAutoPanModeChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onAutoPanModeChanged (com.esri.arcgisruntime.mapping.view.LocationDisplay.AutoPanModeChangedEvent p0)
	{
		// Null events are passed on as is.
		n_onAutoPanModeChanged (p0);
	}

	private native void n_onAutoPanModeChanged (com.esri.arcgisruntime.mapping.view.LocationDisplay.AutoPanModeChangedEvent p0);

	/**
	 * Keeps Java objects passed to monodroidAddReference strongly reachable until
	 * monodroidClearReferences empties it.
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
