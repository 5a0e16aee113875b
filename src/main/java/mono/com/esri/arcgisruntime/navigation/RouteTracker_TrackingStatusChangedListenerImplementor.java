/*
 * Bridges tracking-status changes of the route tracker to managed code. The class is registered
 * with the Mono runtime when loaded, each instance gets a managed peer when built directly, and
 * onTrackingStatusChanged hands every event to the native method bound at registration.
 */
package mono.com.esri.arcgisruntime.navigation;

import com.esri.arcgisruntime.navigation.RouteTracker;

public class RouteTracker_TrackingStatusChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		RouteTracker.TrackingStatusChangedListener
{
	/**
	 * Newline-ended descriptor that lists the one native method this class exposes.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onTrackingStatusChanged:(Lcom/esri/arcgisruntime/navigation/RouteTracker$TrackingStatusChangedEvent;)V:GetOnTrackingStatusChanged_Lcom_esri_arcgisruntime_navigation_RouteTracker_TrackingStatusChangedEvent_Handler:Com.Esri.Arcgisruntime.Navigation.RouteTracker/ITrackingStatusChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Navigation.RouteTracker+ITrackingStatusChangedListenerImplementor, EsriArcgis.Droid", RouteTracker_TrackingStatusChangedListenerImplementor.class, __md_methods);
	}


	public RouteTracker_TrackingStatusChangedListenerImplementor ()
	{
		super ();
		// The class comparison limits this activation to direct instances, so subclasses skip it
		// here.
		if (getClass () == RouteTracker_TrackingStatusChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Navigation.RouteTracker+ITrackingStatusChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onTrackingStatusChanged (com.esri.arcgisruntime.navigation.RouteTracker.TrackingStatusChangedEvent p0)
	{
		n_onTrackingStatusChanged (p0);
	}

	private native void n_onTrackingStatusChanged (com.esri.arcgisruntime.navigation.RouteTracker.TrackingStatusChangedEvent p0);

	/**
	 * Holds Java references for the managed peer so they stay reachable. It is null until the
	 * first monodroidAddReference call.
	 */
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
