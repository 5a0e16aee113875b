/*
 * Passes a single boolean upload outcome from the Java uploader's listener interface through to a
 * managed handler via the native method n_onFileUploaded.
 */
package mono.com.casio.casiolib.airdata.cep;

public class CEPFileUploader_IOnFileUploadedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.airdata.cep.CEPFileUploader.IOnFileUploadedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry reads name, JNI signature, connector and invoker type; (Z)V means one boolean
		// argument and no return value, and each entry ends with a newline.
		__md_methods = 
			"n_onFileUploaded:(Z)V:GetOnFileUploaded_ZHandler:Com.Casio.Casiolib.Airdata.Cep.CEPFileUploader/IOnFileUploadedListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Airdata.Cep.CEPFileUploader+IOnFileUploadedListenerImplementor, BindingLibrary.Droid", CEPFileUploader_IOnFileUploadedListenerImplementor.class, __md_methods);
	}


	public CEPFileUploader_IOnFileUploadedListenerImplementor ()
	{
		super ();
		if (getClass () == CEPFileUploader_IOnFileUploadedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Airdata.Cep.CEPFileUploader+IOnFileUploadedListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onFileUploaded (boolean p0)
	{
		n_onFileUploaded (p0);
	}

	private native void n_onFileUploaded (boolean p0);

	private java.util.ArrayList refList;
	/**
	 * Stores strong Java references so the objects stay reachable while this peer lives; the list
	 * is created on first use.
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
