/*
 * Routes KML icon-updated notifications to a managed handler. The static block registers the class
 * and n_onIconUpdated with the Mono runtime, and onIconUpdated simply forwards its event to that
 * native method.
 */
package mono.com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.ogc.kml.IconUpdatedListener;

public class IconUpdatedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		IconUpdatedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onIconUpdated:(Lcom/esri/arcgisruntime/ogc/kml/IconUpdatedEvent;)V:GetOnIconUpdated_Lcom_esri_arcgisruntime_ogc_kml_IconUpdatedEvent_Handler:Com.Esri.Arcgisruntime.Ogc.Kml.IIconUpdatedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Ogc.Kml.IIconUpdatedListenerImplementor, EsriArcgis.Droid", IconUpdatedListenerImplementor.class, __md_methods);
	}


	public IconUpdatedListenerImplementor ()
	{
		super ();
		// A subclass skips this activation, so only a direct instance gets its managed peer
		// created here.
		if (getClass () == IconUpdatedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Ogc.Kml.IIconUpdatedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onIconUpdated (com.esri.arcgisruntime.ogc.kml.IconUpdatedEvent p0)
	{
		n_onIconUpdated (p0);
	}

	private native void n_onIconUpdated (com.esri.arcgisruntime.ogc.kml.IconUpdatedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Adds without checking for duplicates, so an object added twice is held twice until both
		// entries are cleared together.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
