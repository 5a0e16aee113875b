/*
 * Relays location data-source status changes to native code bound through the Mono runtime. The
 * static block registers the class with a one-line method table, the constructor activates the
 * nested managed type for exact instances, and onStatusChanged hands each event straight to
 * n_onStatusChanged.
 */
package mono.com.esri.arcgisruntime.mapping.view;


public class LocationDisplay_DataSourceStatusChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.LocationDisplay.DataSourceStatusChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The descriptor uses LocationDisplay$DataSourceStatusChangedEvent, the JVM name of the
		// nested event class, and the entry ends with a newline.
		__md_methods = 
			"n_onStatusChanged:(Lcom/esri/arcgisruntime/mapping/view/LocationDisplay$DataSourceStatusChangedEvent;)V:GetOnStatusChanged_Lcom_esri_arcgisruntime_mapping_view_LocationDisplay_DataSourceStatusChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.LocationDisplay/IDataSourceStatusChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.LocationDisplay+IDataSourceStatusChangedListenerImplementor, EsriArcgis.Droid", LocationDisplay_DataSourceStatusChangedListenerImplementor.class, __md_methods);
	}


	public LocationDisplay_DataSourceStatusChangedListenerImplementor ()
	{
		super ();
		if (getClass () == LocationDisplay_DataSourceStatusChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.LocationDisplay+IDataSourceStatusChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onStatusChanged (com.esri.arcgisruntime.mapping.view.LocationDisplay.DataSourceStatusChangedEvent p0)
	{
		n_onStatusChanged (p0);
	}

	private native void n_onStatusChanged (com.esri.arcgisruntime.mapping.view.LocationDisplay.DataSourceStatusChangedEvent p0);

	private java.util.ArrayList refList;
	/**
	 * Creates the list lazily, then appends; repeated objects are kept as separate entries.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Does nothing if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
