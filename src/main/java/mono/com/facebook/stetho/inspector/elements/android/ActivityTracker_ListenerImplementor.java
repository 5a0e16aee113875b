/*
 * Relays activity add and remove notifications from ActivityTracker.Listener into managed code.
 * Loading the class registers two native handlers under one managed implementor type. The
 * constructor activates the managed peer, after which onActivityAdded and onActivityRemoved each
 * forward the Activity unchanged. Objects passed to monodroidAddReference are held in refList, so
 * they stay reachable while this instance lives.
 */
package mono.com.facebook.stetho.inspector.elements.android;

import mono.android.IGCUserPeer;

public class ActivityTracker_ListenerImplementor
	implements
		IGCUserPeer,
		com.facebook.stetho.inspector.elements.android.ActivityTracker.Listener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onActivityAdded:(Landroid/app/Activity;)V:GetOnActivityAdded_Landroid_app_Activity_Handler:Com.Facebook.Stetho.Inspector.Elements.Android.ActivityTracker/IListenerInvoker, FacebookStetho.Droid\n" +
			"n_onActivityRemoved:(Landroid/app/Activity;)V:GetOnActivityRemoved_Landroid_app_Activity_Handler:Com.Facebook.Stetho.Inspector.Elements.Android.ActivityTracker/IListenerInvoker, FacebookStetho.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Facebook.Stetho.Inspector.Elements.Android.ActivityTracker+IListenerImplementor, FacebookStetho.Droid", ActivityTracker_ListenerImplementor.class, __md_methods);
	}


	public ActivityTracker_ListenerImplementor ()
	{
		super ();
		// Subclasses skip this step. Only an instance whose runtime class is exactly this one asks
		// TypeManager to create its managed counterpart, passing an empty constructor signature
		// and no arguments.
		if (getClass () == ActivityTracker_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Facebook.Stetho.Inspector.Elements.Android.ActivityTracker+IListenerImplementor, FacebookStetho.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onActivityAdded (android.app.Activity p0)
	{
		n_onActivityAdded (p0);
	}

	private native void n_onActivityAdded (android.app.Activity p0);


	public void onActivityRemoved (android.app.Activity p0)
	{
		n_onActivityRemoved (p0);
	}

	private native void n_onActivityRemoved (android.app.Activity p0);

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
