/*
 * Hands viewpoint change events from the ArcGIS listener to managed code in the Mono runtime
 * through the native n_viewpointChanged. The static block registers that method before any
 * instance exists, and the constructor activates a managed peer for direct instances.
 */
package mono.com.esri.arcgisruntime.mapping.view;

public class ViewpointChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.ViewpointChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_viewpointChanged:(Lcom/esri/arcgisruntime/mapping/view/ViewpointChangedEvent;)V:GetViewpointChanged_Lcom_esri_arcgisruntime_mapping_view_ViewpointChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.IViewpointChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.IViewpointChangedListenerImplementor, EsriArcgis.Droid", ViewpointChangedListenerImplementor.class, __md_methods);
	}


	public ViewpointChangedListenerImplementor ()
	{
		super ();
		if (getClass () == ViewpointChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.IViewpointChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void viewpointChanged (com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent p0)
	{
		// The listener does nothing else, so all handling happens in the managed peer.
		n_viewpointChanged (p0);
	}

	private native void n_viewpointChanged (com.esri.arcgisruntime.mapping.view.ViewpointChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation keeps instances that never get references from allocating a list.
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
