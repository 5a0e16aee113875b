/*
 * Relays S3 transfer callbacks for errors, progress and state changes to managed code via the Mono
 * Android runtime. Loading the class registers the three native methods listed in __md_methods;
 * construction then activates the managed peer, and each public callback passes its arguments
 * unchanged to its native counterpart. refList holds strong Java references on behalf of the
 * managed peer.
 */
package mono.com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
{
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives the Java method name, its JNI signature, the handler
		// getter, then the invoker type and assembly; for example (IJJ)V means an int and two
		// longs returning void, matching onProgressChanged.
		__md_methods = 
			"n_onError:(ILjava/lang/Exception;)V:GetOnError_ILjava_lang_Exception_Handler:Com.Amazonaws.Mobileconnectors.S3.Transferutility.ITransferListenerInvoker, BindingLibrary.Droid\n" +
			"n_onProgressChanged:(IJJ)V:GetOnProgressChanged_IJJHandler:Com.Amazonaws.Mobileconnectors.S3.Transferutility.ITransferListenerInvoker, BindingLibrary.Droid\n" +
			"n_onStateChanged:(ILcom/amazonaws/mobileconnectors/s3/transferutility/TransferState;)V:GetOnStateChanged_ILcom_amazonaws_mobileconnectors_s3_transferutility_TransferState_Handler:Com.Amazonaws.Mobileconnectors.S3.Transferutility.ITransferListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Amazonaws.Mobileconnectors.S3.Transferutility.ITransferListenerImplementor, BindingLibrary.Droid", TransferListenerImplementor.class, __md_methods);
	}


	public TransferListenerImplementor ()
	{
		super ();
		// The exact-class check skips activation when a subclass is being constructed.
		if (getClass () == TransferListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Amazonaws.Mobileconnectors.S3.Transferutility.ITransferListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onError (int p0, java.lang.Exception p1)
	{
		n_onError (p0, p1);
	}

	private native void n_onError (int p0, java.lang.Exception p1);


	public void onProgressChanged (int p0, long p1, long p2)
	{
		n_onProgressChanged (p0, p1, p2);
	}

	private native void n_onProgressChanged (int p0, long p1, long p2);


	public void onStateChanged (int p0, com.amazonaws.mobileconnectors.s3.transferutility.TransferState p1)
	{
		n_onStateChanged (p0, p1);
	}

	private native void n_onStateChanged (int p0, com.amazonaws.mobileconnectors.s3.transferutility.TransferState p1);

	/**
	 * Created on the first add, so it stays null for a peer that never stores a reference.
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
