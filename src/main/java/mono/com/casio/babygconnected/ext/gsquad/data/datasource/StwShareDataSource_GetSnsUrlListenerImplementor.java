/*
 * Delivers the outcome of a request to managed code: onSuccess forwards a string and onError an
 * int code, each to a native method registered with the Mono Android runtime when the class loads.
 * The constructor activates the managed peer only for this exact class, and refList holds the
 * references the managed side adds until it clears them.
 */
package mono.com.casio.babygconnected.ext.gsquad.data.datasource;

public class StwShareDataSource_GetSnsUrlListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.data.datasource.StwShareDataSource.GetSnsUrlListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onError:(I)V:GetOnError_IHandler:Com.Casio.Babygconnected.Ext.Gsquad.Data.Datasource.StwShareDataSource/IGetSnsUrlListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_onSuccess:(Ljava/lang/String;)V:GetOnSuccess_Ljava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Data.Datasource.StwShareDataSource/IGetSnsUrlListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		// The registered type name marks the nested interface with '+', while the invoker names in
		// __md_methods use '/'.
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Gsquad.Data.Datasource.StwShareDataSource+IGetSnsUrlListenerImplementor, BindingLibrary.Droid.BabyG", StwShareDataSource_GetSnsUrlListenerImplementor.class, __md_methods);
	}


	public StwShareDataSource_GetSnsUrlListenerImplementor ()
	{
		super ();
		if (getClass () == StwShareDataSource_GetSnsUrlListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Gsquad.Data.Datasource.StwShareDataSource+IGetSnsUrlListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}


	public void onError (int p0)
	{
		n_onError (p0);
	}

	private native void n_onError (int p0);


	public void onSuccess (java.lang.String p0)
	{
		n_onSuccess (p0);
	}

	private native void n_onSuccess (java.lang.String p0);

	/**
	 * Created lazily on the first add; monodroidClearReferences empties it but keeps the list.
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
