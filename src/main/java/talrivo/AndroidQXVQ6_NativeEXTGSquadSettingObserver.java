/*
 * Implements the profile setting observer and forwards each getSettingData call, a ProfileSetting
 * with a String, to a native method bound to a managed type through the Mono runtime. Loading the
 * class registers the binding, and constructing it activates the managed peer. The callback
 * therefore works only after both steps have run, and both happen when an instance is created.
 */
package talrivo;

public class AndroidQXVQ6_NativeEXTGSquadSettingObserver
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.EXTGSquadSettingObserver
{
	public static final String __md_methods = 
			"n_getSettingData:(Lcom/dradania/babygconnected/ext/gsquad/xamarin/WatchIFReceptor$ProfileSetting;Ljava/lang/String;)V:GetGetSettingData_Lcom_dradania_babygconnected_ext_gsquad_xamarin_WatchIFReceptor_ProfileSetting_Ljava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Xamarin.WatchIFReceptor/IEXTGSquadSettingObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
	static {
		// The first argument names the managed type, assembly-qualified, that this class is bound
		// to, and it has to be identical to the name used for activation in the constructor.
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadSettingObserver, BG_EXTRA_Lib.Droid", AndroidQXVQ6_NativeEXTGSquadSettingObserver.class, __md_methods);
	}


	public AndroidQXVQ6_NativeEXTGSquadSettingObserver ()
	{
		super ();
		if (getClass () == AndroidQXVQ6_NativeEXTGSquadSettingObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.BabyG.AndroidQXVQ6+NativeEXTGSquadSettingObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[] {  });
	}


	public void getSettingData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.ProfileSetting p0, java.lang.String p1)
	{
		// Any exception thrown by the managed handler comes back through this call to whoever
		// invoked the observer.
		n_getSettingData (p0, p1);
	}

	private native void n_getSettingData (com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.ProfileSetting p0, java.lang.String p1);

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
