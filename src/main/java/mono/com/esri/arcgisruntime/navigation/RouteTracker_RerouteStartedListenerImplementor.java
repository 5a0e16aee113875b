/*
 * Forwards reroute-started callbacks to a managed listener. Registration at class load ties
 * n_onRerouteStarted to its managed handler, so the native call in onRerouteStarted reaches
 * managed code only after that static block has run.
 */
package mono.com.esri.arcgisruntime.navigation;

import com.esri.arcgisruntime.navigation.RouteTracker;

public class RouteTracker_RerouteStartedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		RouteTracker.RerouteStartedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onRerouteStarted:(Lcom/esri/arcgisruntime/navigation/RouteTracker$RerouteStartedEvent;)V:GetOnRerouteStarted_Lcom_esri_arcgisruntime_navigation_RouteTracker_RerouteStartedEvent_Handler:Com.Esri.Arcgisruntime.Navigation.RouteTracker/IRerouteStartedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		// Must run before any native call, since it binds n_onRerouteStarted using the descriptor
		// above and the managed type name given here.
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Navigation.RouteTracker+IRerouteStartedListenerImplementor, EsriArcgis.Droid", RouteTracker_RerouteStartedListenerImplementor.class, __md_methods);
	}


	public RouteTracker_RerouteStartedListenerImplementor ()
	{
		super ();
		if (getClass () == RouteTracker_RerouteStartedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Navigation.RouteTracker+IRerouteStartedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onRerouteStarted (com.esri.arcgisruntime.navigation.RouteTracker.RerouteStartedEvent p0)
	{
		n_onRerouteStarted (p0);
	}

	private native void n_onRerouteStarted (com.esri.arcgisruntime.navigation.RouteTracker.RerouteStartedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated. A call before any monodroidAddReference does
	 * nothing, because the list is still null.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
