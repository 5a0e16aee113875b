/*
 * Sends KML node balloon visibility changes to a managed listener. Here the interface method is
 * kmlNodeBalloonVisibilityChanged rather than an on-prefixed name, and its native counterpart has
 * the same name with an n_ prefix, which must match the descriptor string exactly.
 */
package mono.com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.ogc.kml.KmlNodeBalloonVisibilityChangedListener;

public class KmlNodeBalloonVisibilityChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		KmlNodeBalloonVisibilityChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_kmlNodeBalloonVisibilityChanged:(Lcom/esri/arcgisruntime/ogc/kml/KmlNodeBalloonVisibilityChangedEvent;)V:GetKmlNodeBalloonVisibilityChanged_Lcom_esri_arcgisruntime_ogc_kml_KmlNodeBalloonVisibilityChangedEvent_Handler:Com.Esri.Arcgisruntime.Ogc.Kml.IKmlNodeBalloonVisibilityChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		// The descriptor and this type name must stay in step with the managed side that resolves
		// them.
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlNodeBalloonVisibilityChangedListenerImplementor, EsriArcgis.Droid", KmlNodeBalloonVisibilityChangedListenerImplementor.class, __md_methods);
	}


	public KmlNodeBalloonVisibilityChangedListenerImplementor ()
	{
		super ();
		// Runs only for direct instances, so subclasses are not activated here.
		if (getClass () == KmlNodeBalloonVisibilityChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlNodeBalloonVisibilityChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void kmlNodeBalloonVisibilityChanged (com.esri.arcgisruntime.ogc.kml.KmlNodeBalloonVisibilityChangedEvent p0)
	{
		// Passes the event unchanged, null included.
		n_kmlNodeBalloonVisibilityChanged (p0);
	}

	private native void n_kmlNodeBalloonVisibilityChanged (com.esri.arcgisruntime.ogc.kml.KmlNodeBalloonVisibilityChangedEvent p0);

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
