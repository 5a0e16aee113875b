/*
 * Delivers the int result of writing DST watch state values to managed code:
 * onWriteDstWatchStateValues forwards it to a native method whose managed handler is named in
 * __md_methods.
 */
package mono.com.casio.casiolib.ble.client;

public class DstWatchStateValuesCreator_IOnWriteDstWatchStateValuesListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.ble.client.DstWatchStateValuesCreator.IOnWriteDstWatchStateValuesListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onWriteDstWatchStateValues:(I)V:GetOnWriteDstWatchStateValues_IHandler:Com.Casio.Casiolib.Ble.Client.DstWatchStateValuesCreator/IOnWriteDstWatchStateValuesListenerInvoker, BindingLibrary.Droid\n" +
			"";
		// Associates the managed type name, given with its assembly after the comma, with this
		// Java class and its method table.
		mono.android.Runtime.register ("Com.Casio.Casiolib.Ble.Client.DstWatchStateValuesCreator+IOnWriteDstWatchStateValuesListenerImplementor, BindingLibrary.Droid", DstWatchStateValuesCreator_IOnWriteDstWatchStateValuesListenerImplementor.class, __md_methods);
	}


	public DstWatchStateValuesCreator_IOnWriteDstWatchStateValuesListenerImplementor ()
	{
		super ();
		// For an exact instance, activates the managed peer with an empty constructor signature
		// and empty argument array, so the managed no-argument constructor is used.
		if (getClass () == DstWatchStateValuesCreator_IOnWriteDstWatchStateValuesListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Ble.Client.DstWatchStateValuesCreator+IOnWriteDstWatchStateValuesListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onWriteDstWatchStateValues (int p0)
	{
		n_onWriteDstWatchStateValues (p0);
	}

	private native void n_onWriteDstWatchStateValues (int p0);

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
