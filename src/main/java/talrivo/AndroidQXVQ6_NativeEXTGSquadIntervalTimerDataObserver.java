/*
 * Implements the interval timer top observer from the watch receptor and forwards each dateData
 * call, an IntervalData plus a boolean, to a native method backed by a Mono managed type. The
 * static registration has to happen before that native method is first called, and class loading
 * ensures this because the static block runs first.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadIntervalTimerDataObserver
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadIntervalTimerTopObserver
{
	/**
	 * Colons separate the fields of the entry: the native method name, its JNI signature (an
	 * IntervalData and a boolean, returning void), the handler name and the managed type that
	 * supplies it. The registration in the static block reads this string.
	 */
	public static final String __md_methods = 
			"n_dateData:(Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$IntervalData;Z)V:GetDateData_Lcom_dradania_babygconnected_ext_gsquad_xamarin_WatchIFReceptor_IntervalData_ZHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadIntervalTimerTopObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
	static {
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadIntervalTimerDataObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadIntervalTimerDataObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadIntervalTimerDataObserver ()
	{
		super ();
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadIntervalTimerDataObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadIntervalTimerDataObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	public void dateData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.IntervalData p0, boolean p1)
	{
		// Both arguments pass unchanged and unchecked, so a null IntervalData reaches the managed
		// side as it is.
		n_dateData (p0, p1);
	}

	private native void n_dateData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.IntervalData p0, boolean p1);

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
