/*
 * Bridges the map library's CallbackListener to managed code. Loading the class registers two
 * native methods under one managed implementor type, and constructing it activates the managed
 * peer. After that, onCallback and onError each pass their argument straight to the matching
 * native method. Objects given to monodroidAddReference stay reachable from this instance until
 * monodroidClearReferences empties the list.
 */
package mono.com.esri.core.map;

import mono.android.IGCUserPeer;

public class CallbackListenerImplementor
	implements
		IGCUserPeer,
		com.esri.core.map.CallbackListener
{
	/**
	 * Each newline-ended entry holds four colon-separated fields: the native method name, its JNI
	 * signature, a handler name, and the managed invoker type with its assembly.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onCallback:(Ljava/lang/Object;)V:GetOnCallback_Ljava_lang_Object_Handler:Com.Esri.Core.Map.ICallbackListenerInvoker, EsriArcgis.Droid\n" +
			"n_onError:(Ljava/lang/Throwable;)V:GetOnError_Ljava_lang_Throwable_Handler:Com.Esri.Core.Map.ICallbackListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Core.Map.ICallbackListenerImplementor, EsriArcgis.Droid", CallbackListenerImplementor.class, __md_methods);
	}


	public CallbackListenerImplementor ()
	{
		super ();
		if (getClass () == CallbackListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Core.Map.ICallbackListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onCallback (java.lang.Object p0)
	{
		n_onCallback (p0);
	}

	private native void n_onCallback (java.lang.Object p0);


	public void onError (java.lang.Throwable p0)
	{
		n_onError (p0);
	}

	private native void n_onError (java.lang.Throwable p0);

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
