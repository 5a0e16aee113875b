/*
 * Exposes a group of seven watch observers to Java, each obtained from a managed .NET peer. Every
 * getter calls its own native method, all of them registered by the static initializer, and
 * returns the observer the managed side supplies. The seven-argument constructor hands the
 * concrete observer wrappers to the managed peer during activation, while the no-argument one
 * activates a peer without them. The reference list keeps Java objects alive while the managed
 * peer holds them.
 */
package talrivo;

public class AndroidQXVQ6_NativeObserverGroup
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadObserverGroup
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are seven newline-separated entries, one per getter. Their JNI return types name
		// the observer interfaces, with '$' marking a nested type, and all of them share one
		// invoker type for the group interface.
		__md_methods = 
			"n_getChinaAreaObserver:()Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$EXTGSquadChinaAreaObserver;:GetGetChinaAreaObserverHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadObserverGroupInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_getIntervalTimerObserver:()Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$EXTGSquadIntervalTimerObserver;:GetGetIntervalTimerObserverHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadObserverGroupInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_getSettingObserver:()Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$EXTGSquadSettingObserver;:GetGetSettingObserverHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadObserverGroupInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_getStopWatchObserver:()Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$EXTGSquadStopWatchObserver;:GetGetStopWatchObserverHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadObserverGroupInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_getWatchConnectionObserver:()Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$EXTGSquadWatchConnectionObserver;:GetGetWatchConnectionObserverHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadObserverGroupInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_getWatchIFObserver:()Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$EXTGSquadWatchIFObserver;:GetGetWatchIFObserverHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadObserverGroupInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_getWatchStatusObserver:()Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$EXTGSquadWatchStatusObserver;:GetGetWatchStatusObserverHandler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadObserverGroupInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		// binds the native callbacks to the managed peer type
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeObserverGroup, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeObserverGroup.class, __md_methods);
	}


	/**
	 * The empty signature string selects the managed constructor with no parameters, so what the
	 * getters later return is decided entirely on the managed side.
	 */
	public AndroidQXVQ6_NativeObserverGroup ()
	{
		super ();
		if (getClass () == AndroidQXVQ6_NativeObserverGroup.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeObserverGroup, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Use this constructor to pass in the concrete observer wrappers that sit alongside this
	 * class.
	 */
	public AndroidQXVQ6_NativeObserverGroup (AndroidQXVQ6_NativeEXTGSquadChinaAreaObserver chinaAreaObserver, AndroidQXVQ6_NativeEXTGSquadIntervalTimerObserver intervalTimerObserver, AndroidQXVQ6_NativeEXTGSquadSettingObserver settingObserver, AndroidQXVQ6_NativeEXTGSquadStopWatchObserver stopWatchObserver, AndroidQXVQ6_NativeEXTGSquadWatchConnectionObserver watchConnectionObserver, AndroidQXVQ6_NativeEXTGSquadWatchIFObserver watchIFObserver, AndroidQXVQ6_NativeEXTGSquadWatchStatusObserver watchStatusObserver)
	{
		super ();
		// The signature string lists seven managed type names joined by ':' in the same order as
		// the argument array. Adding, removing or reordering a parameter therefore means changing
		// both together; for example, the fifth name pairs with watchConnectionObserver.
		if (getClass () == AndroidQXVQ6_NativeObserverGroup.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeObserverGroup, BG_EXTRA_Lib.Droid", "BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadChinaAreaObserver, BG_EXTRA_Lib.Droid:BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadIntervalTimerObserver, BG_EXTRA_Lib.Droid:BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadSettingObserver, BG_EXTRA_Lib.Droid:BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadStopWatchObserver, BG_EXTRA_Lib.Droid:BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchConnectionObserver, BG_EXTRA_Lib.Droid:BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchIFObserver, BG_EXTRA_Lib.Droid:BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadWatchStatusObserver, BG_EXTRA_Lib.Droid", this, new java.lang.Object[] { chinaAreaObserver, intervalTimerObserver, settingObserver, stopWatchObserver, watchConnectionObserver, watchIFObserver, watchStatusObserver });
	}


	private native com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadChinaAreaObserver n_getChinaAreaObserver ();

	/**
	 * The declared result is the interface type, so callers may receive any implementation the
	 * managed peer returns, not only the wrapper passed to the constructor.
	 */
	@Override
	public com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadChinaAreaObserver getChinaAreaObserver ()
	{
		return n_getChinaAreaObserver ();
	}


	private native com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadIntervalTimerObserver n_getIntervalTimerObserver ();

	/**
	 * Follows the same forwarding pattern as getChinaAreaObserver. Nothing is cached, so each call
	 * crosses into managed code again.
	 */
	@Override
	public com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadIntervalTimerObserver getIntervalTimerObserver ()
	{
		return n_getIntervalTimerObserver ();
	}


	private native com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadSettingObserver n_getSettingObserver ();

	/**
	 * Forwards to the native method with no Java-side state involved; repeated calls may return
	 * different objects if the managed side changes its answer.
	 */
	@Override
	public com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadSettingObserver getSettingObserver ()
	{
		return n_getSettingObserver ();
	}


	private native com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadStopWatchObserver n_getStopWatchObserver ();

	/**
	 * Like the other getters, it adds no logic of its own and returns exactly what
	 * n_getStopWatchObserver yields.
	 */
	@Override
	public com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadStopWatchObserver getStopWatchObserver ()
	{
		return n_getStopWatchObserver ();
	}


	private native com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadWatchConnectionObserver n_getWatchConnectionObserver ();

	/**
	 * The connection observer returned here has the same interface that
	 * AndroidQXVQ6_NativeEXTGSquadWatchConnectionObserver implements.
	 */
	@Override
	public com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadWatchConnectionObserver getWatchConnectionObserver ()
	{
		return n_getWatchConnectionObserver ();
	}


	private native com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadWatchIFObserver n_getWatchIFObserver ();

	/**
	 * Returns the observer interface that the screen-name wrapper implements; no value is stored
	 * on the Java side.
	 */
	@Override
	public com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadWatchIFObserver getWatchIFObserver ()
	{
		return n_getWatchIFObserver ();
	}


	private native com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadWatchStatusObserver n_getWatchStatusObserver ();

	/**
	 * The last of the seven getters; like the rest, it forwards directly to its native
	 * counterpart.
	 */
	@Override
	public com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadWatchStatusObserver getWatchStatusObserver ()
	{
		return n_getWatchStatusObserver ();
	}

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		// The list is created lazily, so a group that is never given references allocates no list.
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Drops every held reference in one step, while the list object stays for reuse.
		if (refList != null)
			refList.clear ();
	}
}
