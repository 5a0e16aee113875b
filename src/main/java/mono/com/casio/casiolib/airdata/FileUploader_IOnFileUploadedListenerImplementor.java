/*
 * Forwards upload-finished callbacks from a Java uploader to managed code: onFileUploaded passes
 * its Result and boolean unchanged to a native method that the runtime binds to a managed handler.
 */
package mono.com.casio.casiolib.airdata;

public class FileUploader_IOnFileUploadedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.airdata.FileUploader.IOnFileUploadedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onFileUploaded:(Lcom/dradania/casiolib/airdata/FileUploader$Result;Z)V:GetOnFileUploaded_Lcom_dradania_casiolib_airdata_FileUploader_Result_ZHandler:Com.Casio.Casiolib.Airdata.FileUploader/IOnFileUploadedListenerInvoker, BindingLibrary.Droid\n" +
			"";
		// Binds the native methods listed above to the managed type when the class loads; until
		// this runs, calling n_onFileUploaded would throw UnsatisfiedLinkError.
		mono.android.Runtime.register ("Com.Casio.Casiolib.Airdata.FileUploader+IOnFileUploadedListenerImplementor, BindingLibrary.Droid", FileUploader_IOnFileUploadedListenerImplementor.class, __md_methods);
	}


	public FileUploader_IOnFileUploadedListenerImplementor ()
	{
		super ();
		// The exact-class check means only a direct instance creates its managed peer here,
		// through the no-argument constructor given by the empty signature and empty argument
		// array.
		if (getClass () == FileUploader_IOnFileUploadedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Airdata.FileUploader+IOnFileUploadedListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onFileUploaded (com.dradania.casiolib.airdata.FileUploader.Result p0, boolean p1)
	{
		n_onFileUploaded (p0, p1);
	}

	private native void n_onFileUploaded (com.dradania.casiolib.airdata.FileUploader.Result p0, boolean p1);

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
