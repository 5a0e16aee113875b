/*
 * Relays advertise-state changes to managed code: the Java side calls onChangedAdvertiseState with
 * the changed WatchInfo, and this peer hands it to a native method bound at class load.
 */
package mono.com.casio.casiolib.application;

public class WatchInfo_IOnAdvertiseStateChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.application.WatchInfo.IOnAdvertiseStateChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature takes one WatchInfo object and returns void; the connector name after it
		// identifies the managed handler to bind.
		__md_methods = 
			"n_onChangedAdvertiseState:(Lcom/dradania/casiolib/application/WatchInfo;)V:GetOnChangedAdvertiseState_Lcom_dradania_casiolib_application_WatchInfo_Handler:Com.Casio.Casiolib.Application.WatchInfo/IOnAdvertiseStateChangedListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Application.WatchInfo+IOnAdvertiseStateChangedListenerImplementor, BindingLibrary.Droid", WatchInfo_IOnAdvertiseStateChangedListenerImplementor.class, __md_methods);
	}


	public WatchInfo_IOnAdvertiseStateChangedListenerImplementor ()
	{
		super ();
		if (getClass () == WatchInfo_IOnAdvertiseStateChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Application.WatchInfo+IOnAdvertiseStateChangedListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onChangedAdvertiseState (com.dradania.casiolib.application.WatchInfo p0)
	{
		n_onChangedAdvertiseState (p0);
	}

	private native void n_onChangedAdvertiseState (com.dradania.casiolib.application.WatchInfo p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing before any reference was added does nothing because the list is still null;
		// afterwards the emptied list is kept for reuse.
		if (refList != null)
			refList.clear ();
	}
}
