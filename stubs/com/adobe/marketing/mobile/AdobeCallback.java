// Stand-in for the Adobe Mobile SDK's AdobeCallback interface, which no registry here serves (see README).
package com.adobe.marketing.mobile;

/** A result handed back by the SDK when a call completes. */
public interface AdobeCallback<T> {
	void call (T value);
}
