/*
 * Lets managed code answer drag events from a sortable list. The three public callbacks forward
 * their int arguments to native methods. They hand the managed results back to the Java caller
 * unchanged: an int from each of the first two and a boolean from the third. All three native
 * methods are registered once, when the class loads, before any instance exists.
 */
package mono.com.casio.babygconnected.ext.gsquad.presentation.view.interval.list;

public class DragSortableListView_OnDragListenerImplementor
	extends Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list.DragSortableListView.OnDragListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDuringDrag:(II)I:GetOnDuringDrag_IIHandler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.List.DragSortableListView/IOnDragListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_onStartDrag:(I)I:GetOnStartDrag_IHandler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.List.DragSortableListView/IOnDragListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_onStopDrag:(II)Z:GetOnStopDrag_IIHandler:Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.List.DragSortableListView/IOnDragListenerInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.List.DragSortableListView+IOnDragListenerImplementor, BindingLibrary.Droid.BabyG", DragSortableListView_OnDragListenerImplementor.class, __md_methods);
	}


	public DragSortableListView_OnDragListenerImplementor ()
	{
		super ();
		if (getClass () == DragSortableListView_OnDragListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Babygconnected.Ext.Gsquad.Presentation.View.Interval.List.DragSortableListView+IOnDragListenerImplementor, BindingLibrary.Droid.BabyG", "", this, new java.lang.Object[] {  });
	}


	public int onDuringDrag (int p0, int p1)
	{
		return n_onDuringDrag (p0, p1);
	}

	private native int n_onDuringDrag (int p0, int p1);


	public int onStartDrag (int p0)
	{
		return n_onStartDrag (p0);
	}

	private native int n_onStartDrag (int p0);


	/**
	 * Returns whatever boolean the managed handler gives, so the Java side sees it unchanged.
	 */
	public boolean onStopDrag (int p0, int p1)
	{
		return n_onStopDrag (p0, p1);
	}

	private native boolean n_onStopDrag (int p0, int p1);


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
