/*
 * Hands a loaded Location from Java to managed .NET code: the class registers with the Mono
 * runtime at load, the constructor binds the instance to its managed peer, and onLoad forwards the
 * location through the native n_onLoad.
 */
package mono.com.casio.casiolib.gts;

public class GpsClient_IOnGpsLoadListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.gts.GpsClient.IOnGpsLoadListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onLoad:(Landroid/location/Location;)V:GetOnLoad_Landroid_location_Location_Handler:Com.Casio.Casiolib.Gts.GpsClient/IOnGpsLoadListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Gts.GpsClient+IOnGpsLoadListenerImplementor, BindingLibrary.Droid", GpsClient_IOnGpsLoadListenerImplementor.class, __md_methods);
	}


	public GpsClient_IOnGpsLoadListenerImplementor ()
	{
		super ();
		if (getClass () == GpsClient_IOnGpsLoadListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Gts.GpsClient+IOnGpsLoadListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onLoad (android.location.Location p0)
	{
		// The location is passed on as received, with no null check, so a null reaches the native
		// method unchanged.
		n_onLoad (p0);
	}

	private native void n_onLoad (android.location.Location p0);

	/**
	 * Created lazily on the first added reference, so it stays null for instances that never hold
	 * one.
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
