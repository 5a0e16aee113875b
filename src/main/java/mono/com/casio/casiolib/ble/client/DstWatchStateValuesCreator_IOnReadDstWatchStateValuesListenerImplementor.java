/*
 * Delivers the int result of reading DST watch state values to managed code by forwarding
 * onReadDstWatchStateValues to a native method that class-load registration binds to a managed
 * handler.
 */
package mono.com.casio.casiolib.ble.client;

public class DstWatchStateValuesCreator_IOnReadDstWatchStateValuesListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.ble.client.DstWatchStateValuesCreator.IOnReadDstWatchStateValuesListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReadDstWatchStateValues:(I)V:GetOnReadDstWatchStateValues_IHandler:Com.Casio.Casiolib.Ble.Client.DstWatchStateValuesCreator/IOnReadDstWatchStateValuesListenerInvoker, BindingLibrary.Droid\n" +
			"";
		// Registration runs once, in the static initializer, so it happens before any instance
		// exists and before the native method can be called.
		mono.android.Runtime.register ("Com.Casio.Casiolib.Ble.Client.DstWatchStateValuesCreator+IOnReadDstWatchStateValuesListenerImplementor, BindingLibrary.Droid", DstWatchStateValuesCreator_IOnReadDstWatchStateValuesListenerImplementor.class, __md_methods);
	}


	public DstWatchStateValuesCreator_IOnReadDstWatchStateValuesListenerImplementor ()
	{
		super ();
		if (getClass () == DstWatchStateValuesCreator_IOnReadDstWatchStateValuesListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Ble.Client.DstWatchStateValuesCreator+IOnReadDstWatchStateValuesListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onReadDstWatchStateValues (int p0)
	{
		// The int is passed through unchanged; no range is checked here.
		n_onReadDstWatchStateValues (p0);
	}

	private native void n_onReadDstWatchStateValues (int p0);

	private java.util.ArrayList refList;
	/**
	 * Appending null is allowed and duplicates are kept, since ArrayList accepts both.
	 */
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
