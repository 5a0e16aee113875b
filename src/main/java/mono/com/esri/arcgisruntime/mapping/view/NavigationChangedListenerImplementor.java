/*
 * Relays navigation change events from the ArcGIS listener to managed code in the Mono runtime.
 * Registration in the static block must come before any call to the native n_navigationChanged,
 * and class initialization guarantees that order; the constructor then pairs each instance with a
 * managed peer.
 */
package mono.com.esri.arcgisruntime.mapping.view;

public class NavigationChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.NavigationChangedListener
{
	public static final String __md_methods;
	static {
		// The entry's fields are separated by colons and the entry ends with a newline.
		__md_methods = 
			"n_navigationChanged:(Lcom/esri/arcgisruntime/mapping/view/NavigationChangedEvent;)V:GetNavigationChanged_Lcom_esri_arcgisruntime_mapping_view_NavigationChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.INavigationChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.INavigationChangedListenerImplementor, EsriArcgis.Droid", NavigationChangedListenerImplementor.class, __md_methods);
	}


	public NavigationChangedListenerImplementor ()
	{
		super ();
		// Activation passes an empty signature and no arguments, matching this no-argument
		// constructor.
		if (getClass () == NavigationChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.INavigationChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void navigationChanged (com.esri.arcgisruntime.mapping.view.NavigationChangedEvent p0)
	{
		n_navigationChanged (p0);
	}

	private native void n_navigationChanged (com.esri.arcgisruntime.mapping.view.NavigationChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Does nothing if no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
