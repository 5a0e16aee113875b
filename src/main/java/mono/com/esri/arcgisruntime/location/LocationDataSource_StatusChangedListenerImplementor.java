/*
 * Hands status-change events from the Java location source to managed code through a native method
 * bound at class load. The constructor pairs each plain instance with a managed peer, and refList
 * holds the objects passed to monodroidAddReference.
 */
package mono.com.esri.arcgisruntime.location;

public class LocationDataSource_StatusChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.location.LocationDataSource.StatusChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_statusChanged:(Lcom/esri/arcgisruntime/location/LocationDataSource$StatusChangedEvent;)V:GetStatusChanged_Lcom_esri_arcgisruntime_location_LocationDataSource_StatusChangedEvent_Handler:Com.Esri.Arcgisruntime.Location.LocationDataSource/IStatusChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		// Runs once, when the class loads, and ties this Java class to the managed implementor
		// type named in the string.
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Location.LocationDataSource+IStatusChangedListenerImplementor, EsriArcgis.Droid", LocationDataSource_StatusChangedListenerImplementor.class, __md_methods);
	}

	public LocationDataSource_StatusChangedListenerImplementor ()
	{
		super ();
		if (getClass () == LocationDataSource_StatusChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Location.LocationDataSource+IStatusChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}

	public void statusChanged (com.esri.arcgisruntime.location.LocationDataSource.StatusChangedEvent p0)
	{
		n_statusChanged (p0);
	}

	private native void n_statusChanged (com.esri.arcgisruntime.location.LocationDataSource.StatusChangedEvent p0);

	/**
	 * The list is null until monodroidAddReference first runs, so monodroidClearReferences checks
	 * for null. Clearing only empties the list and keeps it for later adds.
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
