/*
 * Reports the end of an altimeter correction from Java to managed .NET code: the class registers
 * with the Mono runtime when loaded, the constructor binds the instance to its managed peer, and
 * onFinishCorrectAltimeter forwards its boolean through n_onFinishCorrectAltimeter.
 */
package mono.com.casio.casiolib.location;

public class LocationAndHeightServer_IOnCorrectAltimeterListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.location.LocationAndHeightServer.IOnCorrectAltimeterListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFinishCorrectAltimeter:(Z)V:GetOnFinishCorrectAltimeter_ZHandler:Com.Casio.Casiolib.Location.LocationAndHeightServer/IOnCorrectAltimeterListenerInvoker, BindingLibrary.Droid\n" +
			"";
		// The first argument names the managed type and assembly this Java class pairs with; the
		// constructor's Activate call uses the same name.
		mono.android.Runtime.register ("Com.Casio.Casiolib.Location.LocationAndHeightServer+IOnCorrectAltimeterListenerImplementor, BindingLibrary.Droid", LocationAndHeightServer_IOnCorrectAltimeterListenerImplementor.class, __md_methods);
	}


	public LocationAndHeightServer_IOnCorrectAltimeterListenerImplementor ()
	{
		super ();
		if (getClass () == LocationAndHeightServer_IOnCorrectAltimeterListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Location.LocationAndHeightServer+IOnCorrectAltimeterListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onFinishCorrectAltimeter (boolean p0)
	{
		n_onFinishCorrectAltimeter (p0);
	}

	private native void n_onFinishCorrectAltimeter (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// A null list means no reference was ever added, so there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
