/*
 * Implements the step tracker top observer and passes each dateData call, made of
 * StepTrackerDailyData, a Date and a boolean, to a native method implemented by a Mono managed
 * type. The static block registers the binding when the class loads. The constructor creates the
 * managed peer, and the reference list keeps objects reachable on the Java side for the collector.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadStepTrackerDateDataObserver
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadStepTrackerTopObserver
{
	public static final String __md_methods = 
			"n_dateData:(Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$StepTrackerDailyData;Ljava/util/Date;Z)V:GetDateData_Lcom_dradania_babygconnected_ext_gsquad_xamarin_WatchIFReceptor_StepTrackerDailyData_Ljava_util_Date_ZHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadStepTrackerTopObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
	static {
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadStepTrackerDateDataObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadStepTrackerDateDataObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadStepTrackerDateDataObserver ()
	{
		super ();
		// The exact-class test keeps a subclass constructor from activating this managed type.
		// Activation passes no constructor arguments.
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadStepTrackerDateDataObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadStepTrackerDateDataObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	public void dateData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StepTrackerDailyData p0, java.util.Date p1, boolean p2)
	{
		// The Date object is passed as a reference and not copied, so the managed side sees the
		// caller's instance.
		n_dateData (p0, p1, p2);
	}

	private native void n_dateData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StepTrackerDailyData p0, java.util.Date p1, boolean p2);

	/**
	 * The list is allocated only on the first add, which leaves it null for an object that never
	 * receives a reference.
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
		if (refList != null)
			refList.clear ();
	}
}
