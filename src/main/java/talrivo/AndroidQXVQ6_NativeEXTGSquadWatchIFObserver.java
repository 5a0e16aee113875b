/*
 * Forwards a screen-name string from the Java callback interface to a managed .NET peer through a
 * native method registered when the class loads. The constructor creates that peer, and the
 * reference list holds the Java objects the peer depends on.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadWatchIFObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadWatchIFObserver
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_sendGoogleAnalyticsScreenName:(Ljava/lang/String;)V:GetSendGoogleAnalyticsScreenName_Ljava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadWatchIFObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		// binds the native callbacks to the managed peer type
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchIFObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadWatchIFObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadWatchIFObserver ()
	{
		super ();
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadWatchIFObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchIFObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	private native void n_sendGoogleAnalyticsScreenName (java.lang.String screenName);

	@Override
	public void sendGoogleAnalyticsScreenName (java.lang.String screenName)
	{
		// The string is passed through unchanged, including null, so any checking belongs to the
		// managed handler.
		n_sendGoogleAnalyticsScreenName (screenName);
	}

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
		// Clearing empties the list but keeps it allocated, so later additions reuse it.
		if (refList != null)
			refList.clear ();
	}
}
