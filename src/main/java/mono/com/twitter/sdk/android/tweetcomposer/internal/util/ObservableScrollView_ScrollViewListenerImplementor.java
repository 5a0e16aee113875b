/*
 * Relays scroll changes from ObservableScrollView.ScrollViewListener to managed code. The single
 * native method is registered at class load and the constructor activates the managed peer.
 * onScrollChanged then passes its int straight through.
 */
package mono.com.twitter.sdk.android.tweetcomposer.internal.util;

import mono.android.IGCUserPeer;

public class ObservableScrollView_ScrollViewListenerImplementor
	implements
		IGCUserPeer,
		com.twitter.sdk.android.tweetcomposer.internal.util.ObservableScrollView.ScrollViewListener
{
	public static final String __md_methods;
	static {
		// The signature (I)V, one int and a void return, must match both onScrollChanged and the
		// native n_onScrollChanged.
		__md_methods = 
			"n_onScrollChanged:(I)V:GetOnScrollChanged_IHandler:Com.Twitter.Sdk.Android.Tweetcomposer.Internal.Util.ObservableScrollView/IScrollViewListenerInvoker, TweetComposer.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Twitter.Sdk.Android.Tweetcomposer.Internal.Util.ObservableScrollView+IScrollViewListenerImplementor, TweetComposer.Droid", ObservableScrollView_ScrollViewListenerImplementor.class, __md_methods);
	}


	public ObservableScrollView_ScrollViewListenerImplementor ()
	{
		super ();
		if (getClass () == ObservableScrollView_ScrollViewListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Twitter.Sdk.Android.Tweetcomposer.Internal.Util.ObservableScrollView+IScrollViewListenerImplementor, TweetComposer.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onScrollChanged (int p0)
	{
		n_onScrollChanged (p0);
	}

	private native void n_onScrollChanged (int p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing empties the list rather than dropping it, so later additions reuse the same
	 * ArrayList. With no prior additions, this does nothing.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
