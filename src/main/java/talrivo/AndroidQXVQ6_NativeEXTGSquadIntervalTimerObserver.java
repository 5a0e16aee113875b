/*
 * Implements the interval timer observer interface and hands every getIntervalTimerData call, an
 * IntervalData with a String, to a native method that the Mono runtime binds to a managed type.
 * Registration in the static block comes first, activation in the constructor creates the managed
 * peer, and the reference list holds objects for the garbage collector.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadIntervalTimerObserver
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadIntervalTimerObserver
{
	public static final String __md_methods = 
			"n_getIntervalTimerData:(Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$IntervalData;Ljava/lang/String;)V:GetGetIntervalTimerData_Lcom_dradania_babygconnected_ext_gsquad_xamarin_WatchIFReceptor_IntervalData_Ljava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadIntervalTimerObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
	static {
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadIntervalTimerObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadIntervalTimerObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadIntervalTimerObserver ()
	{
		super ();
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadIntervalTimerObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadIntervalTimerObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	public void getIntervalTimerData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.IntervalData p0, java.lang.String p1)
	{
		n_getIntervalTimerData (p0, p1);
	}

	private native void n_getIntervalTimerData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.IntervalData p0, java.lang.String p1);

	/**
	 * The list is created lazily and kept until the object itself goes away. After two adds and
	 * one clear it is empty but still allocated, so the next add reuses it.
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
		// The null check covers a clear that arrives before any add, which then does nothing.
		if (refList != null)
			refList.clear ();
	}
}
