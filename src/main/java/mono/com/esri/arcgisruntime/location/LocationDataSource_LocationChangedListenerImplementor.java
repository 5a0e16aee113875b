/*
 * Relays location-change events into managed code. The static initializer maps n_locationChanged
 * to its managed handler before any instance exists. Instances then activate a managed peer and
 * pass every event through unchanged.
 */
package mono.com.esri.arcgisruntime.location;

public class LocationDataSource_LocationChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.location.LocationDataSource.LocationChangedListener
{
	public static final String __md_methods;
	static {
		// There is only one entry, so this listener exposes a single native callback.
		__md_methods = 
			"n_locationChanged:(Lcom/esri/arcgisruntime/location/LocationDataSource$LocationChangedEvent;)V:GetLocationChanged_Lcom_esri_arcgisruntime_location_LocationDataSource_LocationChangedEvent_Handler:Com.Esri.Arcgisruntime.Location.LocationDataSource/ILocationChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Location.LocationDataSource+ILocationChangedListenerImplementor, EsriArcgis.Droid", LocationDataSource_LocationChangedListenerImplementor.class, __md_methods);
	}

	public LocationDataSource_LocationChangedListenerImplementor ()
	{
		super ();
		// getClass is compared for equality rather than tested with instanceof, so a subclass
		// instance skips activation with this class's managed type name.
		if (getClass () == LocationDataSource_LocationChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Location.LocationDataSource+ILocationChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}

	public void locationChanged (com.esri.arcgisruntime.location.LocationDataSource.LocationChangedEvent p0)
	{
		// The event goes to native code as given, without a null check.
		n_locationChanged (p0);
	}

	private native void n_locationChanged (com.esri.arcgisruntime.location.LocationDataSource.LocationChangedEvent p0);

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
