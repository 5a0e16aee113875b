/*
 * Carries country-code updates from Java into managed code: setCountryCode passes its string to a
 * native method that the static block registers with the Mono Android runtime. Construction
 * activates the managed peer, and refList keeps Java objects reachable for it until
 * monodroidClearReferences empties the list.
 */
package mono.com.casio.babygconnected.ext.common.xamarin;

public class EXTCountryCodeListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_setCountryCode:(Ljava/lang/String;)V:GetSetCountryCode_Ljava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Common.Xamarin.IEXTCountryCodeListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Common.Xamarin.IEXTCountryCodeListenerImplementor, BindingLibrary.Droid.BabyG", EXTCountryCodeListenerImplementor.class, __md_methods);
	}


	public EXTCountryCodeListenerImplementor ()
	{
		super ();
		if (getClass () == EXTCountryCodeListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Common.Xamarin.IEXTCountryCodeListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}


	/**
	 * No check is made here, so a null string reaches the native method as is.
	 */
	public void setCountryCode (java.lang.String p0)
	{
		n_setCountryCode (p0);
	}

	private native void n_setCountryCode (java.lang.String p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing keeps the list for reuse; a null list means nothing was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
