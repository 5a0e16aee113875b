// Stand-in for the tweet composer kit's ObservableScrollView, which no registry here serves (see README).
package com.twitter.sdk.android.tweetcomposer.internal.util;

/**
 * A scroll view that reports its scrolling; here only the listener that a peer implements.
 */
public class ObservableScrollView {

	public interface ScrollViewListener {
		void onScrollChanged (int scrollY);
	}
}
