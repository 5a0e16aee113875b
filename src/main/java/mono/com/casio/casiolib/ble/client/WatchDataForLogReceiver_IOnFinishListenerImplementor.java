/*
 * Forwards a finish notification with a boolean flag from the log-data receiver's listener to a
 * managed handler through the native method n_onFinish.
 */
package mono.com.casio.casiolib.ble.client;

public class WatchDataForLogReceiver_IOnFinishListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.ble.client.WatchDataForLogReceiver.IOnFinishListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entry n_onFinish with signature (Z)V is bound to the GetOnFinish_ZHandler connector of
		// the invoker type that follows it.
		__md_methods = 
			"n_onFinish:(Z)V:GetOnFinish_ZHandler:Com.Casio.Casiolib.Ble.Client.WatchDataForLogReceiver/IOnFinishListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Ble.Client.WatchDataForLogReceiver+IOnFinishListenerImplementor, BindingLibrary.Droid", WatchDataForLogReceiver_IOnFinishListenerImplementor.class, __md_methods);
	}


	public WatchDataForLogReceiver_IOnFinishListenerImplementor ()
	{
		super ();
		// Skipped when a subclass is being constructed.
		if (getClass () == WatchDataForLogReceiver_IOnFinishListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Ble.Client.WatchDataForLogReceiver+IOnFinishListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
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
		// Empties the list but keeps it allocated, so later additions reuse it.
		if (refList != null)
			refList.clear ();
	}
}
