/*
 * Forwards a single boolean watch-status result from Java to a managed peer, after the static
 * block registers the native method and the constructor activates the managed counterpart.
 */
package mono.com.casio.babygconnected.ext.qxgv1.util;

public class GVWWatchStatusListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.qxgv1.util.GVWWatchStatusListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// (Z)V: one boolean argument, void return.
		__md_methods = 
			"n_onWatchStatusResults:(Z)V:GetOnWatchStatusResults_ZHandler:Com.Casio.Babygconnected.Ext.Qxgv1.Util.IGVWWatchStatusListenerInvoker, BindingLibrary.Droid.BabyG\n";
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Qxgv1.Util.IGVWWatchStatusListenerImplementor, BindingLibrary.Droid.BabyG", GVWWatchStatusListenerImplementor.class, __md_methods);
	}


	public GVWWatchStatusListenerImplementor ()
	{
		super ();
		// Only direct instances reach this call, and the empty signature and empty argument array
		// select the managed parameterless constructor.
		if (getClass () == GVWWatchStatusListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Qxgv1.Util.IGVWWatchStatusListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}

	public void onWatchStatusResults (boolean p0)
	{
		n_onWatchStatusResults (p0);
	}

	private native void n_onWatchStatusResults (boolean p0);

	/**
	 * Grows with each monodroidAddReference call, duplicates included, until
	 * monodroidClearReferences empties it.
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
