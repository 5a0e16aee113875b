/*
 * Lets a managed .NET object act as a Java OnMapEventListener. The static block registers the
 * class with the Mono runtime, the constructor creates its managed peer, and refList keeps Java
 * objects reachable for the garbage collector bridge.
 */
package mono.com.esri.android.map.event;

public class OnMapEventListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.android.map.event.OnMapEventListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Empty, so registration binds no native callbacks for this listener.
		__md_methods = 
			"";
		mono.android.Runtime.register ("Com.Esri.Android.Map.Event.IOnMapEventListenerImplementor, EsriArcgis.Droid", OnMapEventListenerImplementor.class, __md_methods);
	}


	public OnMapEventListenerImplementor ()
	{
		super ();
		if (getClass () == OnMapEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Android.Map.Event.IOnMapEventListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}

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
