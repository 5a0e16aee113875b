/*
 * Forwards KML tour status change events into a managed .NET peer: the static block registers the
 * native method table with the Mono runtime, the constructor activates the managed object, and
 * each callback goes to the native method.
 */
package mono.com.esri.arcgisruntime.ogc.kml;

public class KmlTourStatusChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.ogc.kml.KmlTourStatusChangedListener
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives the native method name, its JNI signature, the managed
		// handler getter and the invoker type with its assembly.
		__md_methods = 
			"n_kmlTourStatusChanged:(Lcom/esri/arcgisruntime/ogc/kml/KmlTourStatusChangedEvent;)V:GetKmlTourStatusChanged_Lcom_esri_arcgisruntime_ogc_kml_KmlTourStatusChangedEvent_Handler:Com.Esri.Arcgisruntime.Ogc.Kml.IKmlTourStatusChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlTourStatusChangedListenerImplementor, EsriArcgis.Droid", KmlTourStatusChangedListenerImplementor.class, __md_methods);
	}


	public KmlTourStatusChangedListenerImplementor ()
	{
		super ();
		// Activation runs only when the runtime class is exactly this one, so a subclass is not
		// activated here as this managed type.
		if (getClass () == KmlTourStatusChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlTourStatusChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void kmlTourStatusChanged (com.esri.arcgisruntime.ogc.kml.KmlTourStatusChangedEvent p0)
	{
		n_kmlTourStatusChanged (p0);
	}

	private native void n_kmlTourStatusChanged (com.esri.arcgisruntime.ogc.kml.KmlTourStatusChangedEvent p0);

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
