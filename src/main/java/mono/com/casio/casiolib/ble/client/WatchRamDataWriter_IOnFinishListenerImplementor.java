/*
 * Lets managed .NET code receive a Java finish callback: the static block registers the class with
 * the Mono runtime, the constructor binds the new instance to a managed peer, and onFinish passes
 * its flag through the native n_onFinish to that peer.
 */
package mono.com.casio.casiolib.ble.client;

public class WatchRamDataWriter_IOnFinishListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.ble.client.WatchRamDataWriter.IOnFinishListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFinish:(Z)V:GetOnFinish_ZHandler:Com.Casio.Casiolib.Ble.Client.WatchRamDataWriter/IOnFinishListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Ble.Client.WatchRamDataWriter+IOnFinishListenerImplementor, BindingLibrary.Droid", WatchRamDataWriter_IOnFinishListenerImplementor.class, __md_methods);
	}


	public WatchRamDataWriter_IOnFinishListenerImplementor ()
	{
		super ();
		// Activation runs only when the instance is exactly this class, so a subclass instance is
		// not bound here.
		if (getClass () == WatchRamDataWriter_IOnFinishListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Ble.Client.WatchRamDataWriter+IOnFinishListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onFinish (boolean p0)
	{
		n_onFinish (p0);
	}

	private native void n_onFinish (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Objects added here stay reachable from Java until monodroidClearReferences empties the
		// list.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
