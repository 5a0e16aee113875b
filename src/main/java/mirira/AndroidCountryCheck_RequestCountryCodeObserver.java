/*
 * Java peer that hands country-code requests from the interface it implements to a managed .NET
 * object through the Mono runtime. On class load, the static block registers four native methods
 * against the managed type. The constructor then activates the managed instance. Each public
 * method passes its arguments unchanged to the matching native method and returns what that method
 * returns. refList holds Java objects that the managed side asks to keep reachable until it clears
 * them.
 */
package mirira;

public class AndroidCountryCheck_RequestCountryCodeObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.common.xamarin.EXTRequestCountryCodeObserver
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives a native method name, its JNI signature, the managed
		// handler that binds it and the invoker type, with an empty string closing the list. For
		// example, (DD)Ljava/lang/String; marks two double arguments returning a String.
		__md_methods = 
			"n_getCountryCodeSync:()Ljava/lang/String;:GetGetCountryCodeSyncHandler:Com.Casio.Babygconnected.Ext.Common.Xamarin.IEXTRequestCountryCodeObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_getCountryCode:(Lcom/dradania/babygconnected/ext/common/xamarin/EXTCountryCodeListener;)V:GetGetCountryCode_Lcom_dradania_babygconnected_ext_common_xamarin_EXTCountryCodeListener_Handler:Com.Casio.Babygconnected.Ext.Common.Xamarin.IEXTRequestCountryCodeObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_getCountryCode:(DDLcom/dradania/babygconnected/ext/common/xamarin/EXTCountryCodeListener;)V:GetGetCountryCode_DDLcom_dradania_babygconnected_ext_common_xamarin_EXTCountryCodeListener_Handler:Com.Casio.Babygconnected.Ext.Common.Xamarin.IEXTRequestCountryCodeObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_getCountryCodeSync:(DD)Ljava/lang/String;:GetGetCountryCodeSync_DDHandler:Com.Casio.Babygconnected.Ext.Common.Xamarin.IEXTRequestCountryCodeObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		// Because this runs in the static initializer, registration completes before any instance
		// exists, so no native method can be called before it.
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.Common.AndroidCountryCheck+RequestCountryCodeObserver, BG_EXTRA_Lib.Droid", AndroidCountryCheck_RequestCountryCodeObserver.class, __md_methods);
	}


	public AndroidCountryCheck_RequestCountryCodeObserver ()
	{
		super ();
		// Activation runs only when the object is exactly this class, so a subclass constructor
		// gets no managed activation from here.
		if (getClass () == AndroidCountryCheck_RequestCountryCodeObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.Common.AndroidCountryCheck+RequestCountryCodeObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[]  {  });
	}


	@Override
	public java.lang.String getCountryCodeSync ()
	{
		return n_getCountryCodeSync ();
	}

	private native java.lang.String n_getCountryCodeSync ();


	@Override
	public void getCountryCode (com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener p0)
	{
		n_getCountryCode (p0);
	}

	private native void n_getCountryCode (com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener p0);


	@Override
	public void getCountryCode (double p0, double p1, com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener p2)
	{
		n_getCountryCode (p0, p1, p2);
	}

	private native void n_getCountryCode (double p0, double p1, com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener p2);


	@Override
	public java.lang.String getCountryCodeSync (double p0, double p1)
	{
		return n_getCountryCodeSync (p0, p1);
	}

	private native java.lang.String n_getCountryCodeSync (double p0, double p1);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily on first add, and every object is appended even if it is
		// already present.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
