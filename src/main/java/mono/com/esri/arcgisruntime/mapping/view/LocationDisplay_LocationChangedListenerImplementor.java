/*
 * Passes location-change callbacks from the location display to a native method registered with
 * the Mono runtime. Registration runs once when the class initializes, before any constructor, and
 * each exact instance is then activated as the named managed type.
 */
package mono.com.esri.arcgisruntime.mapping.view;


public class LocationDisplay_LocationChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.LocationDisplay.LocationChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onLocationChanged:(Lcom/esri/arcgisruntime/mapping/view/LocationDisplay$LocationChangedEvent;)V:GetOnLocationChanged_Lcom_esri_arcgisruntime_mapping_view_LocationDisplay_LocationChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.LocationDisplay/ILocationChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.LocationDisplay+ILocationChangedListenerImplementor, EsriArcgis.Droid", LocationDisplay_LocationChangedListenerImplementor.class, __md_methods);
	}


	public LocationDisplay_LocationChangedListenerImplementor ()
	{
		super ();
		// Activation is limited to this exact class; the empty signature and argument array match
		// this parameterless constructor.
		if (getClass () == LocationDisplay_LocationChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.LocationDisplay+ILocationChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onLocationChanged (com.esri.arcgisruntime.mapping.view.LocationDisplay.LocationChangedEvent p0)
	{
		// Every location update is handed over unchanged, with no filtering or null check.
		n_onLocationChanged (p0);
	}

	private native void n_onLocationChanged (com.esri.arcgisruntime.mapping.view.LocationDisplay.LocationChangedEvent p0);

	/**
	 * Null until the first reference is added; clearing empties the list but keeps it for reuse
	 * rather than discarding it.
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
