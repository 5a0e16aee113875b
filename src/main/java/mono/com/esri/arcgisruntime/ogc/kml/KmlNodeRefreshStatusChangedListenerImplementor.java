/*
 * Carries KML node refresh status changes from Java into managed code. The static block registers
 * the class with the Mono runtime, the constructor attaches a managed peer for direct instances,
 * and onKmlNodeRefreshStatusChanged forwards each event to its native method with no Java-side
 * logic.
 */
package mono.com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.ogc.kml.KmlNodeRefreshStatusChangedListener;

public class KmlNodeRefreshStatusChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		KmlNodeRefreshStatusChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onKmlNodeRefreshStatusChanged:(Lcom/esri/arcgisruntime/ogc/kml/KmlNodeRefreshStatusChangedEvent;)V:GetOnKmlNodeRefreshStatusChanged_Lcom_esri_arcgisruntime_ogc_kml_KmlNodeRefreshStatusChangedEvent_Handler:Com.Esri.Arcgisruntime.Ogc.Kml.IKmlNodeRefreshStatusChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlNodeRefreshStatusChangedListenerImplementor, EsriArcgis.Droid", KmlNodeRefreshStatusChangedListenerImplementor.class, __md_methods);
	}


	public KmlNodeRefreshStatusChangedListenerImplementor ()
	{
		super ();
		if (getClass () == KmlNodeRefreshStatusChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlNodeRefreshStatusChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onKmlNodeRefreshStatusChanged (com.esri.arcgisruntime.ogc.kml.KmlNodeRefreshStatusChangedEvent p0)
	{
		// The native method was bound during class registration, so this call lands in the managed
		// handler named in the descriptor.
		n_onKmlNodeRefreshStatusChanged (p0);
	}

	private native void n_onKmlNodeRefreshStatusChanged (com.esri.arcgisruntime.ogc.kml.KmlNodeRefreshStatusChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Created lazily on the first add, so instances that never store a reference allocate no
		// list.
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
