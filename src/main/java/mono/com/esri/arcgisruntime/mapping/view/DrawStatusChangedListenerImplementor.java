/*
 * Bridges draw-status change callbacks from Java to a native method bound through the Mono
 * runtime. The static block registers the class before any instance exists, and the constructor
 * then activates the named managed type for this object.
 */
package mono.com.esri.arcgisruntime.mapping.view;


public class DrawStatusChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.DrawStatusChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_drawStatusChanged:(Lcom/esri/arcgisruntime/mapping/view/DrawStatusChangedEvent;)V:GetDrawStatusChanged_Lcom_esri_arcgisruntime_mapping_view_DrawStatusChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.IDrawStatusChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.IDrawStatusChangedListenerImplementor, EsriArcgis.Droid", DrawStatusChangedListenerImplementor.class, __md_methods);
	}


	public DrawStatusChangedListenerImplementor ()
	{
		super ();
		// Skipped when a subclass is being constructed.
		if (getClass () == DrawStatusChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.IDrawStatusChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Each callback is delegated unchanged to the native method; nothing is buffered or filtered.
	 */
	public void drawStatusChanged (com.esri.arcgisruntime.mapping.view.DrawStatusChangedEvent p0)
	{
		n_drawStatusChanged (p0);
	}

	private native void n_drawStatusChanged (com.esri.arcgisruntime.mapping.view.DrawStatusChangedEvent p0);

	/**
	 * Starts null and is allocated only by the first monodroidAddReference call.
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
