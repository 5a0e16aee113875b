/*
 * Receives Android broadcasts and hands each onReceive call, with its Context and Intent, to
 * native n_onReceive, which the static block registers with the Mono runtime. It keeps a lazily
 * created reference list for the managed side.
 */
package com.dradania.babygconnected;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class NotificationBroadcastReceiver
	extends BroadcastReceiver
	implements
		IGCUserPeer
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n" +
			"";
		mono.android.Runtime.register ("BABYG.Droid.NotificationBroadcastReceiver, BABYG.Droid", NotificationBroadcastReceiver.class, __md_methods);
	}


	public NotificationBroadcastReceiver ()
	{
		// Android creates receivers through this no-argument constructor. Only an instance of
		// exactly this class activates the managed peer.
		if (getClass () == NotificationBroadcastReceiver.class)
			TypeManager.Activate ("BABYG.Droid.NotificationBroadcastReceiver, BABYG.Droid", "", this, new Object[0]);
	}

	/**
	 * Returns as soon as the native handler returns; the receiver does no work of its own here.
	 */
	@Override
	public void onReceive (Context context, Intent intent)
	{
		n_onReceive (context, intent);
	}

	private ArrayList refList;
	@Override
	public void monodroidAddReference (Object obj)
	{
		if (refList == null)
			refList = new ArrayList<> ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	private native void n_onReceive (Context p0, Intent p1);
}
