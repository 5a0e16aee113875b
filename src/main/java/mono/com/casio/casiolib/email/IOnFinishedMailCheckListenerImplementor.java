/*
 * Delivers the outcome of a mail check from Java into managed .NET code: onFinishedMailCheck
 * passes the new-mail info and result code to the native n_onFinishedMailCheck, which the Mono
 * runtime ties to a managed handler when the class loads, and the constructor binds the instance
 * to its managed peer.
 */
package mono.com.casio.casiolib.email;

public class IOnFinishedMailCheckListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.email.IOnFinishedMailCheckListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature lists the two object parameters, NewMailInfo then ResultCode, and a
		// void return, matching the native declaration below.
		__md_methods = 
			"n_onFinishedMailCheck:(Lcom/dradania/casiolib/email/NewMailInfo;Lcom/dradania/casiolib/email/ResultCode;)V:GetOnFinishedMailCheck_Lcom_dradania_casiolib_email_NewMailInfo_Lcom_dradania_casiolib_email_ResultCode_Handler:Com.Casio.Casiolib.Email.IOnFinishedMailCheckListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Email.IOnFinishedMailCheckListenerImplementor, BindingLibrary.Droid", IOnFinishedMailCheckListenerImplementor.class, __md_methods);
	}


	public IOnFinishedMailCheckListenerImplementor ()
	{
		super ();
		if (getClass () == IOnFinishedMailCheckListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Email.IOnFinishedMailCheckListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onFinishedMailCheck (com.dradania.casiolib.email.NewMailInfo p0, com.dradania.casiolib.email.ResultCode p1)
	{
		n_onFinishedMailCheck (p0, p1);
	}

	private native void n_onFinishedMailCheck (com.dradania.casiolib.email.NewMailInfo p0, com.dradania.casiolib.email.ResultCode p1);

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
