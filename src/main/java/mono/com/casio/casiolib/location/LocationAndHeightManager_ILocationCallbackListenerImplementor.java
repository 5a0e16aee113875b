/*
 * Passes location updates from Java into managed .NET code: onLocationCallback forwards a
 * Location, a long and a boolean to the native n_onLocationCallback, which the Mono runtime binds
 * to a managed handler when the class loads, and the constructor links the instance to its managed
 * peer.
 */
package mono.com.casio.casiolib.location;

public class LocationAndHeightManager_ILocationCallbackListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.location.LocationAndHeightManager.ILocationCallbackListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// (Landroid/location/Location;JZ)V encodes the three parameters in order, J for long and Z
		// for boolean, with a void return.
		__md_methods = 
			"n_onLocationCallback:(Landroid/location/Location;JZ)V:GetOnLocationCallback_Landroid_location_Location_JZHandler:Com.Casio.Casiolib.Location.LocationAndHeightManager/ILocationCallbackListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Location.LocationAndHeightManager+ILocationCallbackListenerImplementor, BindingLibrary.Droid", LocationAndHeightManager_ILocationCallbackListenerImplementor.class, __md_methods);
	}


	public LocationAndHeightManager_ILocationCallbackListenerImplementor ()
	{
		super ();
		if (getClass () == LocationAndHeightManager_ILocationCallbackListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Location.LocationAndHeightManager+ILocationCallbackListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onLocationCallback (android.location.Location p0, long p1, boolean p2)
	{
		n_onLocationCallback (p0, p1, p2);
	}

	private native void n_onLocationCallback (android.location.Location p0, long p1, boolean p2);

	/**
	 * Untyped list, created on first use, holding the objects added through monodroidAddReference.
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
