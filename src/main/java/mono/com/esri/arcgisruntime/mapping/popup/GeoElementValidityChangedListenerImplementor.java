/*
 * Relays geo-element validity changes from the popup API into managed code. The static initializer
 * registers the single native binding, the constructor activates the matching managed peer, and
 * geoElementValidityChanged calls the native method with the event.
 */
package mono.com.esri.arcgisruntime.mapping.popup;

public class GeoElementValidityChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.popup.GeoElementValidityChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_geoElementValidityChanged:(Lcom/esri/arcgisruntime/mapping/popup/GeoElementValidityChangedEvent;)V:GetGeoElementValidityChanged_Lcom_esri_arcgisruntime_mapping_popup_GeoElementValidityChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.Popup.IGeoElementValidityChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		// n_geoElementValidityChanged has no Java body and resolves only through this binding,
		// which the static initializer sets up before any instance method can run.
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.Popup.IGeoElementValidityChangedListenerImplementor, EsriArcgis.Droid", GeoElementValidityChangedListenerImplementor.class, __md_methods);
	}

	public GeoElementValidityChangedListenerImplementor ()
	{
		super ();
		// A subclass fails this equality test and so skips activation here.
		if (getClass () == GeoElementValidityChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.Popup.IGeoElementValidityChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}

	public void geoElementValidityChanged (com.esri.arcgisruntime.mapping.popup.GeoElementValidityChangedEvent p0)
	{
		n_geoElementValidityChanged (p0);
	}

	private native void n_geoElementValidityChanged (com.esri.arcgisruntime.mapping.popup.GeoElementValidityChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Each call appends, so the list grows until monodroidClearReferences empties it.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
