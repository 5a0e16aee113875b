/*
 * Relays the watch count callback from Java into a managed .NET peer. getWatchCount returns
 * nothing and only calls the native method registered in the static initializer, so any handling
 * of the count happens on the managed side.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadWatchCountObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadWatchCountObserver
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry gives the method name, JNI signature, handler getter and managed invoker
		// type; "()V" means no arguments and a void result, matching getWatchCount.
		__md_methods = 
			"n_getWatchCount:()V:GetGetWatchCountHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadWatchCountObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		// binds the native callbacks to the managed peer type
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchCountObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadWatchCountObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadWatchCountObserver ()
	{
		super ();
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadWatchCountObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchCountObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	private native void n_getWatchCount ();

	@Override
	public void getWatchCount ()
	{
		n_getWatchCount ();
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created on first use, so a peer that never receives a reference allocates
		// none.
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
