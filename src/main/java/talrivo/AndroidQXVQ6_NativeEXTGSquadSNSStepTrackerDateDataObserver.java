/*
 * Implements the SNS step tracker date-data observer and relays snsStepTrackerDecodeData, an int
 * together with a StepTrackerDailyData, to a native method that a Mono managed type implements.
 * The static block registers the binding at class load. The constructor activates the managed peer
 * only for this exact class, and the reference list keeps objects passed to it strongly reachable
 * until it is cleared.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadSNSStepTrackerDateDataObserver
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadSNSStepTrackerDateDataObserver
{
	public static final String __md_methods = 
			"n_snsStepTrackerDecodeData:(ILcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$StepTrackerDailyData;)V:GetSnsStepTrackerDecodeData_ILcom_dradania_babygconnected_ext_gsquad_xamarin_WatchIFReceptor_StepTrackerDailyData_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadSNSStepTrackerDateDataObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
	static {
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadSNSStepTrackerDateDataObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadSNSStepTrackerDateDataObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadSNSStepTrackerDateDataObserver ()
	{
		super ();
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadSNSStepTrackerDateDataObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadSNSStepTrackerDateDataObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	public void snsStepTrackerDecodeData (int p0, com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StepTrackerDailyData p1)
	{
		// Java adds no logic here. The int and the data object arrive at the managed handler
		// exactly as the caller supplied them.
		n_snsStepTrackerDecodeData (p0, p1);
	}

	private native void n_snsStepTrackerDecodeData (int p0, com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StepTrackerDailyData p1);

	private java.util.ArrayList refList;
	/**
	 * Each object added stays referenced from this Java object until monodroidClearReferences
	 * runs, and adding the same object twice stores it twice.
	 */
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
