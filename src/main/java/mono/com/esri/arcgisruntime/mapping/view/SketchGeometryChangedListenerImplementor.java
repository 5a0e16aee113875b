/*
 * Sends sketch geometry change events from ArcGIS to managed code through the Mono runtime. The
 * listener method is geometryChanged, bound to n_geometryChanged by the registration in the static
 * block; the constructor activates a managed peer for each direct instance.
 */
package mono.com.esri.arcgisruntime.mapping.view;

public class SketchGeometryChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.SketchGeometryChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_geometryChanged:(Lcom/esri/arcgisruntime/mapping/view/SketchGeometryChangedEvent;)V:GetGeometryChanged_Lcom_esri_arcgisruntime_mapping_view_SketchGeometryChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.ISketchGeometryChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		// Registration happens once, when the class is initialized, before any instance can call
		// the native method.
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.ISketchGeometryChangedListenerImplementor, EsriArcgis.Droid", SketchGeometryChangedListenerImplementor.class, __md_methods);
	}


	public SketchGeometryChangedListenerImplementor ()
	{
		super ();
		if (getClass () == SketchGeometryChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.ISketchGeometryChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void geometryChanged (com.esri.arcgisruntime.mapping.view.SketchGeometryChangedEvent p0)
	{
		n_geometryChanged (p0);
	}

	private native void n_geometryChanged (com.esri.arcgisruntime.mapping.view.SketchGeometryChangedEvent p0);

	/**
	 * Grows with each monodroidAddReference call until cleared; duplicates are kept as separate
	 * entries.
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
