/*
 * Connects the ArcGIS origin camera change callback to managed code in the Mono runtime. The class
 * registers its native handler once at load time, activates a managed peer in the constructor, and
 * forwards each originCameraChanged event straight to that handler.
 */
package mono.com.esri.arcgisruntime.mapping.view;

public class OriginCameraChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.OriginCameraChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_originCameraChanged:(Lcom/esri/arcgisruntime/mapping/view/OriginCameraChangedEvent;)V:GetOriginCameraChanged_Lcom_esri_arcgisruntime_mapping_view_OriginCameraChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.IOriginCameraChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.IOriginCameraChangedListenerImplementor, EsriArcgis.Droid", OriginCameraChangedListenerImplementor.class, __md_methods);
	}


	public OriginCameraChangedListenerImplementor ()
	{
		super ();
		// getClass() is compared exactly, so only direct instances of this class are activated
		// here.
		if (getClass () == OriginCameraChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.IOriginCameraChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void originCameraChanged (com.esri.arcgisruntime.mapping.view.OriginCameraChangedEvent p0)
	{
		n_originCameraChanged (p0);
	}

	private native void n_originCameraChanged (com.esri.arcgisruntime.mapping.view.OriginCameraChangedEvent p0);

	/**
	 * Holds strong references added through monodroidAddReference; null until the first add.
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
		// Clearing leaves the list allocated for later adds.
		if (refList != null)
			refList.clear ();
	}
}
