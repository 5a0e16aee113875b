/*
 * Passes KML tour total-duration change events to a managed peer: class loading registers the one
 * native method with the Mono runtime, construction activates the managed object, and
 * totalDurationChanged forwards its event to that native method, whose body runs on the managed
 * side.
 */
package mono.com.esri.arcgisruntime.ogc.kml;

public class KmlTourTotalDurationChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.ogc.kml.KmlTourTotalDurationChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_totalDurationChanged:(Lcom/esri/arcgisruntime/ogc/kml/KmlTourTotalDurationChangedEvent;)V:GetTotalDurationChanged_Lcom_esri_arcgisruntime_ogc_kml_KmlTourTotalDurationChangedEvent_Handler:Com.Esri.Arcgisruntime.Ogc.Kml.IKmlTourTotalDurationChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlTourTotalDurationChangedListenerImplementor, EsriArcgis.Droid", KmlTourTotalDurationChangedListenerImplementor.class, __md_methods);
	}


	public KmlTourTotalDurationChangedListenerImplementor ()
	{
		super ();
		if (getClass () == KmlTourTotalDurationChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlTourTotalDurationChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void totalDurationChanged (com.esri.arcgisruntime.ogc.kml.KmlTourTotalDurationChangedEvent p0)
	{
		// The event reference is passed on as received, null included.
		n_totalDurationChanged (p0);
	}

	private native void n_totalDurationChanged (com.esri.arcgisruntime.ogc.kml.KmlTourTotalDurationChangedEvent p0);

	private java.util.ArrayList refList;
	/**
	 * Keeps each added object strongly reachable from this peer until monodroidClearReferences
	 * runs; the list is created on the first add.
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
