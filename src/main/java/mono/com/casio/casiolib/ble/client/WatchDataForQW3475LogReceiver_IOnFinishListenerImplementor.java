/*
 * Forwards a boolean finish notification from this log receiver's listener to a managed handler,
 * in the same way as the other finish-listener peers.
 */
package mono.com.casio.casiolib.ble.client;

public class WatchDataForQW3475LogReceiver_IOnFinishListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.ble.client.WatchDataForQW3475LogReceiver.IOnFinishListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFinish:(Z)V:GetOnFinish_ZHandler:Com.Casio.Casiolib.Ble.Client.WatchDataForQW3475LogReceiver/IOnFinishListenerInvoker, BindingLibrary.Droid\n" +
			"";
		// If this registration were skipped, calling onFinish would reach an unbound native method
		// and throw UnsatisfiedLinkError.
		mono.android.Runtime.register ("Com.Casio.Casiolib.Ble.Client.WatchDataForQW3475LogReceiver+IOnFinishListenerImplementor, BindingLibrary.Droid", WatchDataForQW3475LogReceiver_IOnFinishListenerImplementor.class, __md_methods);
	}


	public WatchDataForQW3475LogReceiver_IOnFinishListenerImplementor ()
	{
		super ();
		// Only an exact instance triggers activation; the empty strings and array pass no
		// constructor arguments.
		if (getClass () == WatchDataForQW3475LogReceiver_IOnFinishListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Ble.Client.WatchDataForQW3475LogReceiver+IOnFinishListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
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
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Has no effect when nothing was ever added, since refList is still null then.
		if (refList != null)
			refList.clear ();
	}
}
