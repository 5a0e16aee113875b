/*
 * Relays a convoy-data send result from Java into managed .NET code: the Mono runtime registers
 * the class at load, the constructor links the instance to a managed peer, and onSendConvoyData
 * passes its boolean to the native n_onSendConvoyData.
 */
package mono.com.casio.casiolib.ble.server;

public class WatchFeaturesService_ISendConvoyDataListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.ble.server.WatchFeaturesService.ISendConvoyDataListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSendConvoyData:(Z)V:GetOnSendConvoyData_ZHandler:Com.Casio.Casiolib.Ble.Server.WatchFeaturesService/ISendConvoyDataListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Ble.Server.WatchFeaturesService+ISendConvoyDataListenerImplementor, BindingLibrary.Droid", WatchFeaturesService_ISendConvoyDataListenerImplementor.class, __md_methods);
	}


	public WatchFeaturesService_ISendConvoyDataListenerImplementor ()
	{
		super ();
		if (getClass () == WatchFeaturesService_ISendConvoyDataListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Ble.Server.WatchFeaturesService+ISendConvoyDataListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onSendConvoyData (boolean p0)
	{
		n_onSendConvoyData (p0);
	}

	/**
	 * There is no Java body; registration in the static block binds this declaration to the
	 * managed handler listed in __md_methods.
	 */
	private native void n_onSendConvoyData (boolean p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing drops the Java-side hold on stored objects but keeps the list for reuse; nothing
	 * happens if no object was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
