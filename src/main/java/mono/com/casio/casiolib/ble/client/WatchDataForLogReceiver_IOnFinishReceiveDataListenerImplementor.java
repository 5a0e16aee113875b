/*
 * Forwards a finish notification carrying a boolean and a byte array of received data to managed
 * code via the native method n_onFinish.
 */
package mono.com.casio.casiolib.ble.client;

public class WatchDataForLogReceiver_IOnFinishReceiveDataListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.ble.client.WatchDataForLogReceiver.IOnFinishReceiveDataListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature (Z[B)V marks a boolean and a byte array; the connector name spells the
		// array as arrayB.
		__md_methods = 
			"n_onFinish:(Z[B)V:GetOnFinish_ZarrayBHandler:Com.Casio.Casiolib.Ble.Client.WatchDataForLogReceiver/IOnFinishReceiveDataListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Ble.Client.WatchDataForLogReceiver+IOnFinishReceiveDataListenerImplementor, BindingLibrary.Droid", WatchDataForLogReceiver_IOnFinishReceiveDataListenerImplementor.class, __md_methods);
	}


	public WatchDataForLogReceiver_IOnFinishReceiveDataListenerImplementor ()
	{
		super ();
		if (getClass () == WatchDataForLogReceiver_IOnFinishReceiveDataListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Ble.Client.WatchDataForLogReceiver+IOnFinishReceiveDataListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onFinish (boolean p0, byte[] p1)
	{
		// The byte array reference is handed over as is, without copying or a null check at this
		// level.
		n_onFinish (p0, p1);
	}

	private native void n_onFinish (boolean p0, byte[] p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		// Lazy creation means a peer that never stores references never allocates the list.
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
