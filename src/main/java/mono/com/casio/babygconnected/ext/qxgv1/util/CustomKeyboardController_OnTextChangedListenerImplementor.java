/*
 * Passes keyboard open, close and text-change events from Java to a managed peer. The static block
 * registers three native methods, and the constructor activates the managed counterpart for direct
 * instances. Each public callback forwards its arguments unchanged.
 */
package mono.com.casio.babygconnected.ext.qxgv1.util;

public class CustomKeyboardController_OnTextChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.qxgv1.util.CustomKeyboardController.OnTextChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Here ()V marks the two callbacks without arguments, and (ZLjava/lang/String;)V marks the
		// one taking a boolean and a String, both returning void.
		__md_methods = 
			"n_onKeyboardClose:()V:GetOnKeyboardCloseHandler:Com.Casio.Babygconnected.Ext.Qxgv1.Util.CustomKeyboardController/IOnTextChangedListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_onKeyboardOpen:()V:GetOnKeyboardOpenHandler:Com.Casio.Babygconnected.Ext.Qxgv1.Util.CustomKeyboardController/IOnTextChangedListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_onTextChanged:(ZLjava/lang/String;)V:GetOnTextChanged_ZLjava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Qxgv1.Util.CustomKeyboardController/IOnTextChangedListenerInvoker, BindingLibrary.Droid.BabyG\n";
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Qxgv1.Util.CustomKeyboardController+IOnTextChangedListenerImplementor, BindingLibrary.Droid.BabyG", CustomKeyboardController_OnTextChangedListenerImplementor.class, __md_methods);
	}


	public CustomKeyboardController_OnTextChangedListenerImplementor ()
	{
		super ();
		// A subclass bypasses activation here so that its own constructor can activate the
		// matching managed type.
		if (getClass () == CustomKeyboardController_OnTextChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Qxgv1.Util.CustomKeyboardController+IOnTextChangedListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}

	public void onKeyboardClose ()
	{
		n_onKeyboardClose ();
	}

	private native void n_onKeyboardClose ();


	public void onKeyboardOpen ()
	{
		n_onKeyboardOpen ();
	}

	private native void n_onKeyboardOpen ();


	/**
	 * Both the flag and the text, which may be null, go to the managed handler as given.
	 */
	public void onTextChanged (boolean p0, java.lang.String p1)
	{
		n_onTextChanged (p0, p1);
	}

	private native void n_onTextChanged (boolean p0, java.lang.String p1);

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
