/*
 * Passes watch status strings from the Java observer interface into a managed .NET peer.
 * getWatchStatus calls a native method bound in the static initializer. That initializer runs
 * before any instance can exist, so the binding is in place for every call.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadWatchStatusObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadWatchStatusObserver
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature "(Ljava/lang/String;)V" declares one String argument and no result,
		// and it must stay in step with n_getWatchStatus below.
		__md_methods = 
			"n_getWatchStatus:(Ljava/lang/String;)V:GetGetWatchStatus_Ljava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadWatchStatusObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		// binds the native callbacks to the managed peer type
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchStatusObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadWatchStatusObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadWatchStatusObserver ()
	{
		super ();
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadWatchStatusObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchStatusObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	private native void n_getWatchStatus (java.lang.String status);

	@Override
	public void getWatchStatus (java.lang.String status)
	{
		n_getWatchStatus (status);
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Held references stay reachable from Java until monodroidClearReferences runs.
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
