/*
 * Hands the outcome of a BLE configuration run to managed code: onFinish receives a success flag,
 * a FailureCause, an int and a String, and forwards all four in the same order to a native method
 * bound to a managed handler.
 */
package mono.com.casio.casiolib.ble.client;

public class BleConfiguration_IOnBleConfigurationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.ble.client.BleConfiguration.IOnBleConfigurationListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature lists the four arguments in order as boolean, FailureCause, int and
		// String, and must stay in step with the native declaration below for binding to succeed.
		__md_methods = 
			"n_onFinish:(ZLcom/dradania/casiolib/ble/client/BleConfiguration$FailureCause;ILjava/lang/String;)V:GetOnFinish_ZLcom_dradania_casiolib_ble_client_BleConfiguration_FailureCause_ILjava_lang_String_Handler:Com.Casio.Casiolib.Ble.Client.BleConfiguration/IOnBleConfigurationListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Ble.Client.BleConfiguration+IOnBleConfigurationListenerImplementor, BindingLibrary.Droid", BleConfiguration_IOnBleConfigurationListenerImplementor.class, __md_methods);
	}


	public BleConfiguration_IOnBleConfigurationListenerImplementor ()
	{
		super ();
		// A subclass fails this test and does not activate a managed peer from this constructor.
		if (getClass () == BleConfiguration_IOnBleConfigurationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Ble.Client.BleConfiguration+IOnBleConfigurationListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onFinish (boolean p0, com.dradania.casiolib.ble.client.BleConfiguration.FailureCause p1, int p2, java.lang.String p3)
	{
		n_onFinish (p0, p1, p2, p3);
	}

	private native void n_onFinish (boolean p0, com.dradania.casiolib.ble.client.BleConfiguration.FailureCause p1, int p2, java.lang.String p3);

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
