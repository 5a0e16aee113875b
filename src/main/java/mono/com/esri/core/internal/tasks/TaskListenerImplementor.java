/*
 * Routes task completion and error callbacks from Java to a managed .NET TaskListener. The static
 * block registers both native methods with the Mono runtime, and each public callback forwards its
 * arguments to its native twin. The constructor creates the managed peer.
 */
package mono.com.esri.core.internal.tasks;

public class TaskListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.core.internal.tasks.TaskListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The S in (SLjava/lang/Object;)V is the JNI code for the short first parameter of
		// onCompletion.
		__md_methods = 
			"n_onCompletion:(SLjava/lang/Object;)V:GetOnCompletion_SLjava_lang_Object_Handler:Com.Esri.Core.Internal.Tasks.ITaskListenerInvoker, EsriArcgis.Droid\n" +
			"n_onError:(Ljava/lang/Throwable;)V:GetOnError_Ljava_lang_Throwable_Handler:Com.Esri.Core.Internal.Tasks.ITaskListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Core.Internal.Tasks.ITaskListenerImplementor, EsriArcgis.Droid", TaskListenerImplementor.class, __md_methods);
	}


	public TaskListenerImplementor ()
	{
		super ();
		if (getClass () == TaskListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Core.Internal.Tasks.ITaskListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onCompletion (short p0, java.lang.Object p1)
	{
		n_onCompletion (p0, p1);
	}

	private native void n_onCompletion (short p0, java.lang.Object p1);


	/**
	 * The Throwable is handed to the managed handler as an argument rather than rethrown here.
	 */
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
