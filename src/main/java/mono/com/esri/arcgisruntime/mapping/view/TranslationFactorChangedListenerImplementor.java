/*
 * Routes translation factor change events from the ArcGIS listener to managed code via the Mono
 * runtime. Class initialization registers n_translationFactorChanged, each construction of this
 * exact class activates a matching managed peer with no arguments, and translationFactorChanged
 * forwards its event. monodroidAddReference and monodroidClearReferences let the runtime hold and
 * release objects through this instance.
 */
package mono.com.esri.arcgisruntime.mapping.view;

public class TranslationFactorChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.TranslationFactorChangedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_translationFactorChanged:(Lcom/esri/arcgisruntime/mapping/view/TranslationFactorChangedEvent;)V:GetTranslationFactorChanged_Lcom_esri_arcgisruntime_mapping_view_TranslationFactorChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.ITranslationFactorChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.ITranslationFactorChangedListenerImplementor, EsriArcgis.Droid", TranslationFactorChangedListenerImplementor.class, __md_methods);
	}


	public TranslationFactorChangedListenerImplementor ()
	{
		super ();
		// The empty string and empty array describe the no-argument constructor used on the
		// managed side.
		if (getClass () == TranslationFactorChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.ITranslationFactorChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void translationFactorChanged (com.esri.arcgisruntime.mapping.view.TranslationFactorChangedEvent p0)
	{
		n_translationFactorChanged (p0);
	}

	private native void n_translationFactorChanged (com.esri.arcgisruntime.mapping.view.TranslationFactorChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// A null list means nothing was added, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
