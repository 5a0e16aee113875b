/*
 * Implements the AdobeCallback interface for a managed class. call forwards its single Object
 * argument to native n_call, which the static block registers with the Mono runtime under a nested
 * managed type name.
 */
package com.dradania.babygconnected;

import com.adobe.marketing.mobile.AdobeCallback;

import mono.android.IGCUserPeer;

public class MainActivity_CoreStartCompletionCallback
	implements
		IGCUserPeer,
		AdobeCallback
{

	public static final String __md_methods;
	static {
		__md_methods = 
			"n_call:(Ljava/lang/Object;)V:GetCall_Ljava_lang_Object_Handler:Com.Adobe.Marketing.Mobile.IAdobeCallbackInvoker, Adobe.ACPCore.Android\n" +
			"";
		mono.android.Runtime.register ("BABYG.Droid.MainActivity+CoreStartCompletionCallback, BABYG.Droid", MainActivity_CoreStartCompletionCallback.class, __md_methods);
	}


	public MainActivity_CoreStartCompletionCallback ()
	{
		super ();
		// Activates the managed peer only for this exact class, so subclasses are left to their
		// own constructors.
		if (getClass () == MainActivity_CoreStartCompletionCallback.class)
			mono.android.TypeManager.Activate ("BABYG.Droid.MainActivity+CoreStartCompletionCallback, BABYG.Droid", "", this, new java.lang.Object[] {  });
	}

	/**
	 * The argument arrives as a plain Object, so any type check is left to the native handler.
	 */
	public void call (java.lang.Object p0)
	{
		n_call (p0);
	}

	private native void n_call (java.lang.Object p0);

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
