/*
 * Passes touch events from a touch-hook view to a managed handler. After n_onTouchHook is
 * registered at class load, each onTouchHook call hands the same MotionEvent object to native code
 * and returns nothing.
 */
package mono.com.casio.babygconnected.ext.gsquad.presentation.view.interval.list;

public class TouchHookView_OnTouchHookEventListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list.TouchHookView.OnTouchHookEventListener
{
	public static final String __md_methods;
	static {
		// The signature (Landroid/view/MotionEvent;)V takes one MotionEvent and returns void. The
		// managed handler therefore cannot report a result through this method.
		__md_methods = 
			"n_onTouchHook:(Landroid/view/MotionEvent;)V:GetOnTouchHook_Landroid_view_MotionEvent_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.List.TouchHookView/IOnTouchHookEventListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.List.TouchHookView+IOnTouchHookEventListenerImplementor, BindingLibrary.Droid.BabyG", TouchHookView_OnTouchHookEventListenerImplementor.class, __md_methods);
	}


	public TouchHookView_OnTouchHookEventListenerImplementor ()
	{
		super ();
		if (getClass () == TouchHookView_OnTouchHookEventListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.List.TouchHookView+IOnTouchHookEventListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}


	public void onTouchHook (android.view.MotionEvent p0)
	{
		n_onTouchHook (p0);
	}

	private native void n_onTouchHook (android.view.MotionEvent p0);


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

	/**
	 * Created only on the first monodroidAddReference call, so it stays null for peers that never
	 * receive a reference.
	 */
	private java.util.ArrayList refList;
}
