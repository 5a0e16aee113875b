// Stand-in for the Xamarin.Android runtime's IGCUserPeer (the host's part; see README).
package mono.android;

/**
 * Implemented by every Java peer; the runtime's garbage-collection bridge adds and clears the
 * references a peer keeps for its managed object.
 */
public interface IGCUserPeer {
	void monodroidAddReference (Object obj);
	void monodroidClearReferences ();
}
