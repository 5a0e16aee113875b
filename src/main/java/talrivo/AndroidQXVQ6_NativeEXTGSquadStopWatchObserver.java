/*
 * Implements the stopwatch observer interface and forwards getStopWatchData, a StopWatchData with
 * a String, to a native method backed by a Mono managed type. The static block registers that
 * method at class load, the constructor activates the managed peer, and the reference list holds
 * objects for the garbage collector until they are cleared.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadStopWatchObserver
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadStopWatchObserver
{
	public static final String __md_methods = 
			"n_getStopWatchData:(Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$StopWatchData;Ljava/lang/String;)V:GetGetStopWatchData_Lcom_dradania_babygconnected_ext_gsquad_xamarin_WatchIFReceptor_StopWatchData_Ljava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadStopWatchObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
	static {
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadStopWatchObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadStopWatchObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadStopWatchObserver ()
	{
		super ();
		// The check compares exact classes, so activation runs for instances of this class only
		// and never for a subclass.
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadStopWatchObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadStopWatchObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	public void getStopWatchData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StopWatchData p0, java.lang.String p1)
	{
		n_getStopWatchData (p0, p1);
	}

	/**
	 * This native method has no Java body. Its implementation comes from the registration in the
	 * static block.
	 */
	private native void n_getStopWatchData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StopWatchData p0, java.lang.String p1);

	/**
	 * The list holds Java references that the Mono collector places here to keep peer objects
	 * alive, and it is created on the first add.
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
