/*
 * Forwards a Java finish callback to managed .NET code: the class registers with the Mono runtime
 * when loaded, the constructor binds the instance to a managed peer, and onFinish hands its flag
 * to n_onFinish.
 */
package mono.com.casio.casiolib.ble.common;

public class IOnFinishListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.ble.common.IOnFinishListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each descriptor line names the native method, its JNI signature ((Z)V is boolean in,
		// void out), the managed handler getter, and the invoker type with its assembly.
		__md_methods = 
			"n_onFinish:(Z)V:GetOnFinish_ZHandler:Com.Casio.Casiolib.Ble.Common.IOnFinishListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Ble.Common.IOnFinishListenerImplementor, BindingLibrary.Droid", IOnFinishListenerImplementor.class, __md_methods);
	}


	public IOnFinishListenerImplementor ()
	{
		super ();
		if (getClass () == IOnFinishListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Ble.Common.IOnFinishListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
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
		if (refList != null)
			refList.clear ();
	}
}
