/*
 * Bridges the positive-button click listener to managed code. Loading the class registers
 * n_onClick with the Mono runtime, and construction creates the matching managed object. Each
 * onClick call is passed straight through, with no arguments or result.
 */
package mono.com.casio.babygconnected.ext.gsquad.presentation.view.dialog;

public class CommonOkDialogFragment_PositiveOnClickListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.CommonOkDialogFragment.PositiveOnClickListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onClick:()V:GetOnClickHandler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Dialog.CommonOkDialogFragment/IPositiveOnClickListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Dialog.CommonOkDialogFragment+IPositiveOnClickListenerImplementor, BindingLibrary.Droid.BabyG", CommonOkDialogFragment_PositiveOnClickListenerImplementor.class, __md_methods);
	}


	public CommonOkDialogFragment_PositiveOnClickListenerImplementor ()
	{
		super ();
		// The exact-class check means only a direct instance asks TypeManager to activate a
		// managed peer under this type's name. A subclass instance skips this step.
		if (getClass () == CommonOkDialogFragment_PositiveOnClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Dialog.CommonOkDialogFragment+IPositiveOnClickListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}


	public void onClick ()
	{
		n_onClick ();
	}

	private native void n_onClick ();


	/**
	 * Adds to a list that is created on first use, holding a strong reference so each added object
	 * stays reachable for as long as this peer is.
	 */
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

	private java.util.ArrayList refList;
}
