/*
 * Passes attribution-text changes from Java to a native method bound through the Mono runtime. The
 * static block registers the class and its method table, the constructor activates the named
 * managed type for each new instance, and the reference list keeps Java objects reachable until
 * cleared.
 */
package mono.com.esri.arcgisruntime.mapping.view;


public class AttributionTextChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.AttributionTextChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One newline-terminated entry whose first two fields are the native method name and its
		// JVM descriptor, which takes the event and returns void.
		__md_methods = 
			"n_attributionTextChanged:(Lcom/esri/arcgisruntime/mapping/view/AttributionTextChangedEvent;)V:GetAttributionTextChanged_Lcom_esri_arcgisruntime_mapping_view_AttributionTextChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.IAttributionTextChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.IAttributionTextChangedListenerImplementor, EsriArcgis.Droid", AttributionTextChangedListenerImplementor.class, __md_methods);
	}


	public AttributionTextChangedListenerImplementor ()
	{
		super ();
		// Only exact instances are activated here; a subclass fails this check and skips the call.
		if (getClass () == AttributionTextChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.IAttributionTextChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void attributionTextChanged (com.esri.arcgisruntime.mapping.view.AttributionTextChangedEvent p0)
	{
		n_attributionTextChanged (p0);
	}

	private native void n_attributionTextChanged (com.esri.arcgisruntime.mapping.view.AttributionTextChangedEvent p0);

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
