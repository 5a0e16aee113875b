/*
 * Java peer that passes the boolean result of a database clear to a managed .NET object through
 * the Mono runtime. Its static block registers the single native callback, the constructor
 * activates the managed object, and sendDatabaseClearResults forwards its flag unchanged.
 */
package mirira;

public class AndroidPrivacy_GdprConsentObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor.EXTGdprConsentObserver
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_sendDatabaseClearResults:(Z)V:GetSendDatabaseClearResults_ZHandler:Com.Casio.Babygconnected.Ext.Common.Gdpr.Xamarin.WatchIFReceptor/IEXTGdprConsentObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.Common.AndroidPrivacy+GdprConsentObserver, BG_EXTRA_Lib.Droid", AndroidPrivacy_GdprConsentObserver.class, __md_methods);
	}


	public AndroidPrivacy_GdprConsentObserver ()
	{
		super ();
		if (getClass () == AndroidPrivacy_GdprConsentObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.Common.AndroidPrivacy+GdprConsentObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[]  {  });
	}


	@Override
	public void sendDatabaseClearResults (boolean p0)
	{
		n_sendDatabaseClearResults (p0);
	}

	private native void n_sendDatabaseClearResults (boolean p0);

	/**
	 * Starts null. monodroidAddReference creates it on the first add, and monodroidClearReferences
	 * empties it without dropping it.
	 */
	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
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
