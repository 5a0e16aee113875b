/*
 * Routes layer view-state change events into native code registered with the Mono runtime. Class
 * initialization registers a one-entry method table, each exact instance is activated on the
 * managed side in its constructor, and a lazily built list keeps added Java objects reachable.
 */
package mono.com.esri.arcgisruntime.mapping.view;


public class LayerViewStateChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.LayerViewStateChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_layerViewStateChanged:(Lcom/esri/arcgisruntime/mapping/view/LayerViewStateChangedEvent;)V:GetLayerViewStateChanged_Lcom_esri_arcgisruntime_mapping_view_LayerViewStateChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.ILayerViewStateChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		// Registering inside the static block ties the type name, this class and __md_methods
		// together once, before the first constructor call.
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.ILayerViewStateChangedListenerImplementor, EsriArcgis.Droid", LayerViewStateChangedListenerImplementor.class, __md_methods);
	}


	public LayerViewStateChangedListenerImplementor ()
	{
		super ();
		if (getClass () == LayerViewStateChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.ILayerViewStateChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void layerViewStateChanged (com.esri.arcgisruntime.mapping.view.LayerViewStateChangedEvent p0)
	{
		n_layerViewStateChanged (p0);
	}

	private native void n_layerViewStateChanged (com.esri.arcgisruntime.mapping.view.LayerViewStateChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Removes every held reference but keeps the list; an instance that never added anything
		// has no list and returns at once.
		if (refList != null)
			refList.clear ();
	}
}
