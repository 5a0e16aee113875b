/*
 * Forwards the boolean outcome of a convoy-data write from the Java listener callback to a native
 * method backed by a managed handler.
 */
package mono.com.casio.casiolib.ble.client;

public class RemoteCasioWatchFeaturesService_IWriteConvoyDataListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.ble.client.RemoteCasioWatchFeaturesService.IWriteConvoyDataListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// One newline-terminated entry per bound method; the trailing empty string only closes the
		// concatenation.
		__md_methods = 
			"n_onWriteConvoyData:(Z)V:GetOnWriteConvoyData_ZHandler:Com.Casio.Casiolib.Ble.Client.RemoteCasioWatchFeaturesService/IWriteConvoyDataListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Ble.Client.RemoteCasioWatchFeaturesService+IWriteConvoyDataListenerImplementor, BindingLibrary.Droid", RemoteCasioWatchFeaturesService_IWriteConvoyDataListenerImplementor.class, __md_methods);
	}


	public RemoteCasioWatchFeaturesService_IWriteConvoyDataListenerImplementor ()
	{
		super ();
		if (getClass () == RemoteCasioWatchFeaturesService_IWriteConvoyDataListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Ble.Client.RemoteCasioWatchFeaturesService+IWriteConvoyDataListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onWriteConvoyData (boolean p0)
	{
		// Runs on whatever thread the Java caller uses; no thread switching happens here.
		n_onWriteConvoyData (p0);
	}

	private native void n_onWriteConvoyData (boolean p0);

	/**
	 * Holds strong references for the garbage-collection peer contract; it stays null until
	 * monodroidAddReference first runs.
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
