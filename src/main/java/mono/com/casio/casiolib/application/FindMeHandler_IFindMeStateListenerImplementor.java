/*
 * Passes each Find Me state change that FindMeHandler reports through to a managed peer object in
 * the Mono runtime. The static block registers the native method before any instance exists, the
 * constructor activates the peer, and onChangedFindMeState forwards its flag unchanged.
 */
package mono.com.casio.casiolib.application;

public class FindMeHandler_IFindMeStateListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.application.FindMeHandler.IFindMeStateListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onChangedFindMeState:(Z)V:GetOnChangedFindMeState_ZHandler:Com.Casio.Casiolib.Application.FindMeHandler/IFindMeStateListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Application.FindMeHandler+IFindMeStateListenerImplementor, BindingLibrary.Droid", FindMeHandler_IFindMeStateListenerImplementor.class, __md_methods);
	}

	public FindMeHandler_IFindMeStateListenerImplementor ()
	{
		super ();
		if (getClass () == FindMeHandler_IFindMeStateListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Application.FindMeHandler+IFindMeStateListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * FindMeHandler calls this with true after the sound starts and false after it stops; the
	 * value goes straight to the native method.
	 */
	public void onChangedFindMeState (boolean p0)
	{
		n_onChangedFindMeState (p0);
	}

	private native void n_onChangedFindMeState (boolean p0);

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
