/*
 * Passes peer registration events from PeerRegistrationListener to a managed listener. The static
 * block registers n_onPeerRegistered and n_onPeerUnregistered, both taking a JsonRpcPeer, under
 * the managed implementor type. Each public callback forwards its peer to the native method for
 * the same event. Because registration runs during class initialization, it completes before any
 * instance exists to receive a callback.
 */
package mono.com.facebook.stetho.inspector.helper;

import mono.android.IGCUserPeer;

public class PeerRegistrationListenerImplementor
	implements
		IGCUserPeer,
		com.facebook.stetho.inspector.helper.PeerRegistrationListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onPeerRegistered:(Lcom/facebook/stetho/inspector/jsonrpc/JsonRpcPeer;)V:GetOnPeerRegistered_Lcom_facebook_stetho_inspector_jsonrpc_JsonRpcPeer_Handler:Com.Facebook.Stetho.Inspector.Helper.IPeerRegistrationListenerInvoker, FacebookStetho.Droid\n" +
			"n_onPeerUnregistered:(Lcom/facebook/stetho/inspector/jsonrpc/JsonRpcPeer;)V:GetOnPeerUnregistered_Lcom_facebook_stetho_inspector_jsonrpc_JsonRpcPeer_Handler:Com.Facebook.Stetho.Inspector.Helper.IPeerRegistrationListenerInvoker, FacebookStetho.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Facebook.Stetho.Inspector.Helper.IPeerRegistrationListenerImplementor, FacebookStetho.Droid", PeerRegistrationListenerImplementor.class, __md_methods);
	}


	public PeerRegistrationListenerImplementor ()
	{
		super ();
		if (getClass () == PeerRegistrationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Facebook.Stetho.Inspector.Helper.IPeerRegistrationListenerImplementor, FacebookStetho.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onPeerRegistered (com.facebook.stetho.inspector.jsonrpc.JsonRpcPeer p0)
	{
		n_onPeerRegistered (p0);
	}

	private native void n_onPeerRegistered (com.facebook.stetho.inspector.jsonrpc.JsonRpcPeer p0);


	public void onPeerUnregistered (com.facebook.stetho.inspector.jsonrpc.JsonRpcPeer p0)
	{
		n_onPeerUnregistered (p0);
	}

	private native void n_onPeerUnregistered (com.facebook.stetho.inspector.jsonrpc.JsonRpcPeer p0);

	/**
	 * refList is created on the first monodroidAddReference call. An instance that never receives
	 * a reference keeps it null, which is why clearing checks for null first.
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
