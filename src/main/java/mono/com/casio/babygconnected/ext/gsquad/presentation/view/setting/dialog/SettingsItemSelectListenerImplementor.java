/*
 * Forwards each settings-selection callback from Java to its managed peer through the Mono
 * runtime. The static block registers this class and its native method table when the class is
 * initialized. The constructor then binds each new instance to its managed counterpart. Every
 * public callback hands its arguments to the matching private native method, and the reference
 * list keeps Java objects reachable for the peer.
 */
package mono.com.casio.babygconnected.ext.gsquad.presentation.view.setting.dialog;

public class SettingsItemSelectListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog.SettingsItemSelectListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each newline-ended entry gives the native name, JNI descriptor, handler name and managed
		// invoker type with its assembly; for example (I)V on n_selectTargetStepCount means one
		// int argument and a void return. Entries must match the native methods below in name and
		// signature, or the runtime cannot bind them.
		__md_methods = 
			"n_selectBirthday:(Ljava/util/Date;)V:GetSelectBirthday_Ljava_util_Date_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Setting.Dialog.ISettingsItemSelectListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_selectHeight:(Lcom/dradania/babygconnected/ext/gsquad/domain/model/SettingSelectData;Lcom/dradania/babygconnected/ext/gsquad/domain/model/SettingSelectData;)V:GetSelectHeight_Lcom_dradania_babygconnected_ext_gsquad_domain_model_SettingSelectData_Lcom_dradania_babygconnected_ext_gsquad_domain_model_SettingSelectData_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Setting.Dialog.ISettingsItemSelectListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_selectTargetStepCount:(I)V:GetSelectTargetStepCount_IHandler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Setting.Dialog.ISettingsItemSelectListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_selectWeight:(Lcom/dradania/babygconnected/ext/gsquad/domain/model/SettingSelectData;Lcom/dradania/babygconnected/ext/gsquad/domain/model/SettingSelectData;)V:GetSelectWeight_Lcom_dradania_babygconnected_ext_gsquad_domain_model_SettingSelectData_Lcom_dradania_babygconnected_ext_gsquad_domain_model_SettingSelectData_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Setting.Dialog.ISettingsItemSelectListenerInvoker, BindingLibrary.Droid.BabyG\n";
		// Registration runs once at class initialization, so the native methods are bound before
		// any callback can reach them.
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Setting.Dialog.ISettingsItemSelectListenerImplementor, BindingLibrary.Droid.BabyG", SettingsItemSelectListenerImplementor.class, __md_methods);
	}


	public SettingsItemSelectListenerImplementor ()
	{
		super ();
		// Only an exact instance of this class activates the managed type here, with an empty
		// signature and no arguments; a subclass skips this so its own constructor can do it.
		if (getClass () == SettingsItemSelectListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Setting.Dialog.ISettingsItemSelectListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}

	/**
	 * Like the other callbacks, this does no work in Java and passes the argument unchanged, null
	 * included, to the managed side.
	 */
	public void selectBirthday (java.util.Date p0)
	{
		n_selectBirthday (p0);
	}

	private native void n_selectBirthday (java.util.Date p0);


	public void selectHeight (com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData p0, com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData p1)
	{
		n_selectHeight (p0, p1);
	}

	private native void n_selectHeight (com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData p0, com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData p1);


	public void selectTargetStepCount (int p0)
	{
		n_selectTargetStepCount (p0);
	}

	private native void n_selectTargetStepCount (int p0);


	public void selectWeight (com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData p0, com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData p1)
	{
		n_selectWeight (p0, p1);
	}

	private native void n_selectWeight (com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData p0, com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData p1);

	/**
	 * Created on the first add, it holds strong Java references so those objects stay reachable
	 * while the peer holds them.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps it allocated, and does nothing if no reference was ever added.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
