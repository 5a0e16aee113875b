/*
 * Forwards KML tour current-position changes to a managed handler. Registration at class load
 * binds n_currentPositionChanged, the constructor creates a managed peer for direct instances, and
 * currentPositionChanged relays each event. The reference list keeps Java objects reachable on
 * behalf of that peer until cleared.
 */
package mono.com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.ogc.kml.KmlTourCurrentPositionChangedListener;

public class KmlTourCurrentPositionChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		KmlTourCurrentPositionChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_currentPositionChanged:(Lcom/esri/arcgisruntime/ogc/kml/KmlTourCurrentPositionChangedEvent;)V:GetCurrentPositionChanged_Lcom_esri_arcgisruntime_ogc_kml_KmlTourCurrentPositionChangedEvent_Handler:Com.Esri.Arcgisruntime.Ogc.Kml.IKmlTourCurrentPositionChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlTourCurrentPositionChangedListenerImplementor, EsriArcgis.Droid", KmlTourCurrentPositionChangedListenerImplementor.class, __md_methods);
	}


	public KmlTourCurrentPositionChangedListenerImplementor ()
	{
		super ();
		// The class check lets subclasses bypass this activation, so only a plain instance is
		// activated here.
		if (getClass () == KmlTourCurrentPositionChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlTourCurrentPositionChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void currentPositionChanged (com.esri.arcgisruntime.ogc.kml.KmlTourCurrentPositionChangedEvent p0)
	{
		n_currentPositionChanged (p0);
	}

	private native void n_currentPositionChanged (com.esri.arcgisruntime.ogc.kml.KmlTourCurrentPositionChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Empties the list but keeps it. Before any add it is still null, so the check avoids a
		// NullPointerException.
		if (refList != null)
			refList.clear ();
	}
}
