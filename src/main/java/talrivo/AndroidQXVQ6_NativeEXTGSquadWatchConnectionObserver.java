/*
 * Connects a Java-side watch connection callback to a managed .NET peer. keepConnection forwards
 * straight into a native method, which the static initializer registers when the class loads, and
 * the constructor activates the matching managed object. The reference list keeps Java objects
 * reachable while the managed peer still needs them.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadWatchConnectionObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadWatchConnectionObserver
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_keepConnection:()V:GetKeepConnectionHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadWatchConnectionObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		// binds the native callbacks to the managed peer type
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchConnectionObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadWatchConnectionObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadWatchConnectionObserver ()
	{
		super ();
		// Activation runs only for this exact class; a Java subclass skips it here, so the managed
		// peer is not created twice.
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadWatchConnectionObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchConnectionObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	private native void n_keepConnection ();

	@Override
	public void keepConnection ()
	{
		n_keepConnection ();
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
		if (refList != null)
			refList.clear ();
	}
}
