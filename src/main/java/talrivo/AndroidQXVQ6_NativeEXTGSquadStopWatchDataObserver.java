/*
 * Implements the stopwatch top observer and hands every dateData call, a StopWatchData with a
 * boolean, to a native method that the Mono runtime binds to a managed type. Registration in the
 * static block and activation in the constructor both have to complete before the native call can
 * reach managed code.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadStopWatchDataObserver
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadStopWatchTopObserver
{
	/**
	 * The entry names n_dateData with the signature (StopWatchData, boolean) returning void, which
	 * matches the native declaration, along with the handler and the managed type that supplies
	 * it.
	 */
	public static final String __md_methods = 
			"n_dateData:(Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$StopWatchData;Z)V:GetDateData_Lcom_dradania_babygconnected_ext_gsquad_xamarin_WatchIFReceptor_StopWatchData_ZHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadStopWatchTopObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
	static {
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadStopWatchDataObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadStopWatchDataObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadStopWatchDataObserver ()
	{
		super ();
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadStopWatchDataObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadStopWatchDataObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	public void dateData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StopWatchData p0, boolean p1)
	{
		// This method only forwards, and all handling of the data and the flag takes place in
		// managed code.
		n_dateData (p0, p1);
	}

	private native void n_dateData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StopWatchData p0, boolean p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing empties the list but keeps it, so references can be added again afterwards.
		if (refList != null)
			refList.clear ();
	}
}
