/*
 * Lets Java code call a .NET-side listener. The static block registers this class and its one
 * native method with the Mono runtime, and the constructor binds a managed peer. sendData then
 * forwards its four arguments unchanged to that peer through n_sendData. The reference list keeps
 * objects reachable from the Java side while the managed side holds them.
 */
package mono.com.casio.babygconnected.ext.gsquad.presentation.presenter.interval.dialog;

public class IntervalSelectTimeSingleDialogPresenter_ListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.dialog.IntervalSelectTimeSingleDialogPresenter.Listener
{
	public static final String __md_methods;
	static {
		// Each descriptor line gives a native method name, its JNI signature, a handler getter,
		// and an invoker type with its assembly. Here (IILjava/lang/String;Ljava/lang/String;)V
		// means two ints and two Strings returning void, which matches n_sendData.
		__md_methods = 
			"n_sendData:(IILjava/lang/String;Ljava/lang/String;)V:GetSendData_IILjava_lang_String_Ljava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.Presenter.Interval.Dialog.IntervalSelectTimeSingleDialogPresenter/IListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.Presenter.Interval.Dialog.IntervalSelectTimeSingleDialogPresenter+IListenerImplementor, BindingLibrary.Droid.BabyG", IntervalSelectTimeSingleDialogPresenter_ListenerImplementor.class, __md_methods);
	}


	public IntervalSelectTimeSingleDialogPresenter_ListenerImplementor ()
	{
		super ();
		if (getClass () == IntervalSelectTimeSingleDialogPresenter_ListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.Presenter.Interval.Dialog.IntervalSelectTimeSingleDialogPresenter+IListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}


	public void sendData (int p0, int p1, java.lang.String p2, java.lang.String p3)
	{
		n_sendData (p0, p1, p2, p3);
	}

	private native void n_sendData (int p0, int p1, java.lang.String p2, java.lang.String p3);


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
