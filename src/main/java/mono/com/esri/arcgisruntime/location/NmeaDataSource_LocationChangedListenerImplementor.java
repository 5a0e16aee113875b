/*
 * Passes NMEA location updates to a managed handler. The static block binds n_onLocationChanged,
 * construction activates the managed peer for this exact type, and onLocationChanged forwards each
 * event without inspecting it.
 */
package mono.com.esri.arcgisruntime.location;

public class NmeaDataSource_LocationChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.location.NmeaDataSource.LocationChangedListener
{
	public static final String __md_methods;
	static {
		// Unlike the generic location listener, the Java method here is onLocationChanged, so the
		// native name and handler getter carry the On prefix.
		__md_methods = 
			"n_onLocationChanged:(Lcom/esri/arcgisruntime/location/NmeaDataSource$LocationChangedEvent;)V:GetOnLocationChanged_Lcom_esri_arcgisruntime_location_NmeaDataSource_LocationChangedEvent_Handler:Com.Esri.Arcgisruntime.Location.NmeaDataSource/ILocationChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Location.NmeaDataSource+ILocationChangedListenerImplementor, EsriArcgis.Droid", NmeaDataSource_LocationChangedListenerImplementor.class, __md_methods);
	}

	public NmeaDataSource_LocationChangedListenerImplementor ()
	{
		super ();
		if (getClass () == NmeaDataSource_LocationChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Location.NmeaDataSource+ILocationChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}

	public void onLocationChanged (com.esri.arcgisruntime.location.NmeaDataSource.LocationChangedEvent p0)
	{
		n_onLocationChanged (p0);
	}

	private native void n_onLocationChanged (com.esri.arcgisruntime.location.NmeaDataSource.LocationChangedEvent p0);

	/**
	 * Duplicates are kept, because each add appends without checking. All references are released
	 * together only when monodroidClearReferences runs.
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
