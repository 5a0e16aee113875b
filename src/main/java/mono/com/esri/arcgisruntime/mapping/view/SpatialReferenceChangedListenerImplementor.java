/*
 * Delivers spatial reference change events to managed code in the Mono runtime. The static block
 * registers the one native method; the constructor activates a managed peer only when the class
 * itself, not a subclass, is instantiated; and spatialReferenceChanged passes each event to
 * n_spatialReferenceChanged.
 */
package mono.com.esri.arcgisruntime.mapping.view;

public class SpatialReferenceChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedListener
{
	public static final String __md_methods;
	static {
		// The string holds exactly one newline-terminated entry, for the one native method this
		// class declares.
		__md_methods = 
			"n_spatialReferenceChanged:(Lcom/esri/arcgisruntime/mapping/view/SpatialReferenceChangedEvent;)V:GetSpatialReferenceChanged_Lcom_esri_arcgisruntime_mapping_view_SpatialReferenceChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.ISpatialReferenceChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.ISpatialReferenceChangedListenerImplementor, EsriArcgis.Droid", SpatialReferenceChangedListenerImplementor.class, __md_methods);
	}


	public SpatialReferenceChangedListenerImplementor ()
	{
		super ();
		if (getClass () == SpatialReferenceChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.ISpatialReferenceChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void spatialReferenceChanged (com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedEvent p0)
	{
		n_spatialReferenceChanged (p0);
	}

	private native void n_spatialReferenceChanged (com.esri.arcgisruntime.mapping.view.SpatialReferenceChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is allocated on first use, so an instance that never receives a reference holds
		// none.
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
