/*
 * Relays the route tracker's new voice guidance callback into a managed handler. Loading the class
 * registers its native method with the Mono runtime, construction binds a managed peer, and each
 * callback goes straight to that native method.
 */
package mono.com.esri.arcgisruntime.navigation;

import com.esri.arcgisruntime.navigation.RouteTracker;

public class RouteTracker_NewVoiceGuidanceListenerImplementor
	implements
		mono.android.IGCUserPeer,
		RouteTracker.NewVoiceGuidanceListener
{
	public static final String __md_methods;
	static {
		// Each newline-ended entry has colon-separated fields: the native method name, its JVM
		// signature, then the managed handler and invoker type that bind it.
		__md_methods = 
			"n_onNewVoiceGuidance:(Lcom/esri/arcgisruntime/navigation/RouteTracker$NewVoiceGuidanceEvent;)V:GetOnNewVoiceGuidance_Lcom_esri_arcgisruntime_navigation_RouteTracker_NewVoiceGuidanceEvent_Handler:Com.Esri.Arcgisruntime.Navigation.RouteTracker/INewVoiceGuidanceListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Navigation.RouteTracker+INewVoiceGuidanceListenerImplementor, EsriArcgis.Droid", RouteTracker_NewVoiceGuidanceListenerImplementor.class, __md_methods);
	}


	public RouteTracker_NewVoiceGuidanceListenerImplementor ()
	{
		super ();
		// Activates the managed peer only for this exact class, so a subclass constructor can do
		// its own activation instead.
		if (getClass () == RouteTracker_NewVoiceGuidanceListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Navigation.RouteTracker+INewVoiceGuidanceListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onNewVoiceGuidance (com.esri.arcgisruntime.navigation.RouteTracker.NewVoiceGuidanceEvent p0)
	{
		n_onNewVoiceGuidance (p0);
	}

	private native void n_onNewVoiceGuidance (com.esri.arcgisruntime.navigation.RouteTracker.NewVoiceGuidanceEvent p0);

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
