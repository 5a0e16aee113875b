/*
 * Carries selected vertex change notifications from the ArcGIS listener into the Mono runtime.
 * Loading the class registers the native method table, constructing an instance activates its
 * managed counterpart, and selectedVertexChanged delegates to the native n_selectedVertexChanged
 * with the same event object.
 */
package mono.com.esri.arcgisruntime.mapping.view;

public class SelectedVertexChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.SelectedVertexChangedListener
{
	public static final String __md_methods;
	static {
		// The single entry ties n_selectedVertexChanged and its JNI signature to the managed
		// handler and invoker type named after it.
		__md_methods = 
			"n_selectedVertexChanged:(Lcom/esri/arcgisruntime/mapping/view/SelectedVertexChangedEvent;)V:GetSelectedVertexChanged_Lcom_esri_arcgisruntime_mapping_view_SelectedVertexChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.ISelectedVertexChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.ISelectedVertexChangedListenerImplementor, EsriArcgis.Droid", SelectedVertexChangedListenerImplementor.class, __md_methods);
	}


	public SelectedVertexChangedListenerImplementor ()
	{
		super ();
		if (getClass () == SelectedVertexChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.ISelectedVertexChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void selectedVertexChanged (com.esri.arcgisruntime.mapping.view.SelectedVertexChangedEvent p0)
	{
		// No work is done on the Java side; the event goes to native code unchanged.
		n_selectedVertexChanged (p0);
	}

	private native void n_selectedVertexChanged (com.esri.arcgisruntime.mapping.view.SelectedVertexChangedEvent p0);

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
