/*
 * Forwards interval time selection events to a managed listener. Two descriptor lines register
 * n_onChangeAndClose and n_onChanged with the Mono runtime. Each public method passes its two ints
 * and String to the matching native method without changing them. Both return void, so the Java
 * caller gets nothing back from the managed handler.
 */
package mono.com.casio.babygconnected.ext.gsquad.presentation.view.interval.dialog;

public class IntervalTimeSelectListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.presentation.view.interval.dialog.IntervalTimeSelectListener
{
	public static final String __md_methods;
	static {
		// Both entries share the signature (IILjava/lang/String;)V: two ints and a String,
		// returning void. Each name and signature must match its native declaration below for the
		// runtime to bind it.
		__md_methods = 
			"n_onChangeAndClose:(IILjava/lang/String;)V:GetOnChangeAndClose_IILjava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.Dialog.IIntervalTimeSelectListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_onChanged:(IILjava/lang/String;)V:GetOnChanged_IILjava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.Dialog.IIntervalTimeSelectListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.Dialog.IIntervalTimeSelectListenerImplementor, BindingLibrary.Droid.BabyG", IntervalTimeSelectListenerImplementor.class, __md_methods);
	}


	public IntervalTimeSelectListenerImplementor ()
	{
		super ();
		if (getClass () == IntervalTimeSelectListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.Dialog.IIntervalTimeSelectListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}


	public void onChangeAndClose (int p0, int p1, java.lang.String p2)
	{
		n_onChangeAndClose (p0, p1, p2);
	}

	private native void n_onChangeAndClose (int p0, int p1, java.lang.String p2);


	public void onChanged (int p0, int p1, java.lang.String p2)
	{
		n_onChanged (p0, p1, p2);
	}

	private native void n_onChanged (int p0, int p1, java.lang.String p2);


	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}


	/**
	 * Empties the list but keeps it allocated. A call before any add finds the list null and does
	 * nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	private java.util.ArrayList refList;
}
