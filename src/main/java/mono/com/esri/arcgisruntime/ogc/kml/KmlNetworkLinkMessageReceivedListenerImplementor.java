/*
 * Delivers KML network link message events to managed code. Class loading registers the single
 * native method, building a direct instance creates the paired managed object, and
 * onKmlNetworkLinkMessageReceived passes each event through without inspecting it. refList holds
 * Java objects the managed side needs kept alive.
 */
package mono.com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.ogc.kml.KmlNetworkLinkMessageReceivedListener;

public class KmlNetworkLinkMessageReceivedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		KmlNetworkLinkMessageReceivedListener
{
	public static final String __md_methods;
	static {
		// Each entry is newline-ended and colon-separated: the native name, a JVM signature that
		// takes the event and returns void, then the handler and invoker names.
		__md_methods = 
			"n_onKmlNetworkLinkMessageReceived:(Lcom/esri/arcgisruntime/ogc/kml/KmlNetworkLinkMessageReceivedEvent;)V:GetOnKmlNetworkLinkMessageReceived_Lcom_esri_arcgisruntime_ogc_kml_KmlNetworkLinkMessageReceivedEvent_Handler:Com.Esri.Arcgisruntime.Ogc.Kml.IKmlNetworkLinkMessageReceivedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlNetworkLinkMessageReceivedListenerImplementor, EsriArcgis.Droid", KmlNetworkLinkMessageReceivedListenerImplementor.class, __md_methods);
	}


	public KmlNetworkLinkMessageReceivedListenerImplementor ()
	{
		super ();
		if (getClass () == KmlNetworkLinkMessageReceivedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Ogc.Kml.IKmlNetworkLinkMessageReceivedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onKmlNetworkLinkMessageReceived (com.esri.arcgisruntime.ogc.kml.KmlNetworkLinkMessageReceivedEvent p0)
	{
		n_onKmlNetworkLinkMessageReceived (p0);
	}

	private native void n_onKmlNetworkLinkMessageReceived (com.esri.arcgisruntime.ogc.kml.KmlNetworkLinkMessageReceivedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing leaves the list allocated for later additions. With no prior add, refList is
		// null and nothing happens.
		if (refList != null)
			refList.clear ();
	}
}
