/*
 * Forwards AWS SDK progress callbacks into managed code through the Mono Android runtime. The
 * static block registers one native method, the constructor activates the managed peer, and
 * progressChanged hands each event straight to that native method.
 */
package mono.com.amazonaws.event;

public class ProgressListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.amazonaws.event.ProgressListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_progressChanged:(Lcom/amazonaws/event/ProgressEvent;)V:GetProgressChanged_Lcom_amazonaws_event_ProgressEvent_Handler:Com.Amazonaws.Event.IProgressListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Amazonaws.Event.IProgressListenerImplementor, BindingLibrary.Droid", ProgressListenerImplementor.class, __md_methods);
	}


	public ProgressListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class activates its peer here; a subclass is left to
		// activate its own.
		if (getClass () == ProgressListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Amazonaws.Event.IProgressListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void progressChanged (com.amazonaws.event.ProgressEvent p0)
	{
		n_progressChanged (p0);
	}

	private native void n_progressChanged (com.amazonaws.event.ProgressEvent p0);

	/**
	 * Holds Java references for the managed peer until monodroidClearReferences empties the list.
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
