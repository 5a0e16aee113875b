/*
 * Passes reroute-completed events from the route tracker's Java listener to managed code. The
 * static block registers the class and its one native method, the constructor pairs the instance
 * with a managed object, and onRerouteCompleted forwards each event unchanged.
 */
package mono.com.esri.arcgisruntime.navigation;

import com.esri.arcgisruntime.navigation.RouteTracker;

public class RouteTracker_RerouteCompletedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		RouteTracker.RerouteCompletedListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onRerouteCompleted:(Lcom/esri/arcgisruntime/navigation/RouteTracker$RerouteCompletedEvent;)V:GetOnRerouteCompleted_Lcom_esri_arcgisruntime_navigation_RouteTracker_RerouteCompletedEvent_Handler:Com.Esri.Arcgisruntime.Navigation.RouteTracker/IRerouteCompletedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Navigation.RouteTracker+IRerouteCompletedListenerImplementor, EsriArcgis.Droid", RouteTracker_RerouteCompletedListenerImplementor.class, __md_methods);
	}


	public RouteTracker_RerouteCompletedListenerImplementor ()
	{
		super ();
		if (getClass () == RouteTracker_RerouteCompletedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Navigation.RouteTracker+IRerouteCompletedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onRerouteCompleted (com.esri.arcgisruntime.navigation.RouteTracker.RerouteCompletedEvent p0)
	{
		// Nothing is handled on the Java side: the event, null included, goes as it is to the
		// native method, which runs the managed handler registered above.
		n_onRerouteCompleted (p0);
	}

	private native void n_onRerouteCompleted (com.esri.arcgisruntime.navigation.RouteTracker.RerouteCompletedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// The list is created on first use and keeps duplicates. Objects added here stay reachable
		// until monodroidClearReferences empties it.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
