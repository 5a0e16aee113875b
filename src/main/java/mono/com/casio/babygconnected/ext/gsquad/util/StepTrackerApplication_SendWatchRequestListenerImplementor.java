/*
 * Relays a boolean watch-request result from Java to its managed peer. The static block registers
 * the single native method, the constructor binds the instance, and onReceive forwards its flag.
 */
package mono.com.casio.babygconnected.ext.gsquad.util;

public class StepTrackerApplication_SendWatchRequestListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication.SendWatchRequestListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The one entry, (Z)V, describes a single boolean argument with a void return, matching
		// n_onReceive below.
		__md_methods = 
			"n_onReceive:(Z)V:GetOnReceive_ZHandler:Com.Casio.Babygconnected.Ext.Gsquad.Util.StepTrackerApplication/ISendWatchRequestListenerInvoker, BindingLibrary.Droid.BabyG\n";
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Gsquad.Util.StepTrackerApplication+ISendWatchRequestListenerImplementor, BindingLibrary.Droid.BabyG", StepTrackerApplication_SendWatchRequestListenerImplementor.class, __md_methods);
	}


	public StepTrackerApplication_SendWatchRequestListenerImplementor ()
	{
		super ();
		// Subclasses skip activation here, which leaves it to their own constructors.
		if (getClass () == StepTrackerApplication_SendWatchRequestListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Gsquad.Util.StepTrackerApplication+ISendWatchRequestListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}

	public void onReceive (boolean p0)
	{
		n_onReceive (p0);
	}

	private native void n_onReceive (boolean p0);

	/**
	 * Created lazily; adding and clearing behave as in the other listener peers.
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
