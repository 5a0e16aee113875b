/*
 * Forwards heading-change events from the Java location source to a managed handler. The static
 * block registers the native method binding, the constructor creates the managed peer, and
 * headingChanged hands each event to native code.
 */
package mono.com.esri.arcgisruntime.location;

public class LocationDataSource_HeadingChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.location.LocationDataSource.HeadingChangedListener
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry holds, separated by colons, the native method name, its JNI
		// signature, the handler getter and the invoker type.
		__md_methods = 
			"n_headingChanged:(Lcom/esri/arcgisruntime/location/LocationDataSource$HeadingChangedEvent;)V:GetHeadingChanged_Lcom_esri_arcgisruntime_location_LocationDataSource_HeadingChangedEvent_Handler:Com.Esri.Arcgisruntime.Location.LocationDataSource/IHeadingChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Location.LocationDataSource+IHeadingChangedListenerImplementor, EsriArcgis.Droid", LocationDataSource_HeadingChangedListenerImplementor.class, __md_methods);
	}

	public LocationDataSource_HeadingChangedListenerImplementor ()
	{
		super ();
		// Activation runs only for this exact class, so subclasses do not activate a peer here.
		if (getClass () == LocationDataSource_HeadingChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Location.LocationDataSource+IHeadingChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}

	public void headingChanged (com.esri.arcgisruntime.location.LocationDataSource.HeadingChangedEvent p0)
	{
		n_headingChanged (p0);
	}

	private native void n_headingChanged (com.esri.arcgisruntime.location.LocationDataSource.HeadingChangedEvent p0);

	/**
	 * Holds references so they stay reachable for as long as this object is. The list is created
	 * on the first add.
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
