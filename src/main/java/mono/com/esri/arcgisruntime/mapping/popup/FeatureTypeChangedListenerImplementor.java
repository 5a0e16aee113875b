/*
 * Connects popup feature-type changes to managed code. The class registers its native callback
 * when loaded, activates a managed peer on construction, and forwards each featureTypeChanged
 * event to native code.
 */
package mono.com.esri.arcgisruntime.mapping.popup;

public class FeatureTypeChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.popup.FeatureTypeChangedListener
{
	public static final String __md_methods;
	static {
		// The invoker here is named as a top-level managed type separated by a dot, not as a
		// nested type after a slash as in the location listeners.
		__md_methods = 
			"n_featureTypeChanged:(Lcom/esri/arcgisruntime/mapping/popup/FeatureTypeChangedEvent;)V:GetFeatureTypeChanged_Lcom_esri_arcgisruntime_mapping_popup_FeatureTypeChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.Popup.IFeatureTypeChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.Popup.IFeatureTypeChangedListenerImplementor, EsriArcgis.Droid", FeatureTypeChangedListenerImplementor.class, __md_methods);
	}

	public FeatureTypeChangedListenerImplementor ()
	{
		super ();
		if (getClass () == FeatureTypeChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.Popup.IFeatureTypeChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}

	public void featureTypeChanged (com.esri.arcgisruntime.mapping.popup.FeatureTypeChangedEvent p0)
	{
		n_featureTypeChanged (p0);
	}

	private native void n_featureTypeChanged (com.esri.arcgisruntime.mapping.popup.FeatureTypeChangedEvent p0);

	/**
	 * Objects added here stay reachable for as long as this object is, until
	 * monodroidClearReferences empties the list.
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
