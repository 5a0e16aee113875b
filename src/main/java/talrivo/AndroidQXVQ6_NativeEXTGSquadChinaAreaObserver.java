/*
 * Implements the watch receptor's China-area observer interface so that the Mono runtime can
 * receive its callback, passing the boolean from chinaArea straight to a native method that a
 * managed type provides. The static block binds that native method when the class loads, and the
 * constructor creates the managed peer. The reference list keeps Java objects reachable for the
 * Mono garbage collector.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadChinaAreaObserver
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadChinaAreaObserver
{
	public static final String __md_methods = 
			"n_chinaArea:(Z)V:GetChinaArea_ZHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadChinaAreaObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
	static {
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadChinaAreaObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadChinaAreaObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadChinaAreaObserver ()
	{
		super ();
		// Activation runs only when this exact class is being built, so an instance of a subclass
		// does not get this managed type as its peer.
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadChinaAreaObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadChinaAreaObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	public void chinaArea (boolean p0)
	{
		n_chinaArea (p0);
	}

	private native void n_chinaArea (boolean p0);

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
