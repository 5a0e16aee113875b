/*
 * Relays the map's gesture callbacks to a managed peer in the Mono runtime: the static block
 * registers thirteen native methods, the constructor activates the peer, and each public callback
 * calls its native twin with the same arguments. Eleven callbacks return the native method's
 * boolean result as is, while onLongPress and onMultiPointersSingleTap return nothing. Any
 * decision about a gesture is therefore made entirely on the managed side.
 */
package mono.com.esri.android.map;

public class MapGestureDetector_OnGestureListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.android.map.MapGestureDetector.OnGestureListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each entry's signature must match its native declaration below;
		// n_onFling:(Landroid/view/MotionEvent;Landroid/view/MotionEvent;FF)Z, for instance, means
		// two MotionEvents and two floats in and a boolean out, so changing a parameter list here
		// or there alone breaks the binding.
		__md_methods = 
			"n_onDoubleTap:(Landroid/view/MotionEvent;)Z:GetOnDoubleTap_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onDoubleTapDrag:(Landroid/view/MotionEvent;Landroid/view/MotionEvent;)Z:GetOnDoubleTapDrag_Landroid_view_MotionEvent_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onDoubleTapDragUp:(Landroid/view/MotionEvent;)Z:GetOnDoubleTapDragUp_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onDragPointerMove:(Landroid/view/MotionEvent;Landroid/view/MotionEvent;)Z:GetOnDragPointerMove_Landroid_view_MotionEvent_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onDragPointerUp:(Landroid/view/MotionEvent;Landroid/view/MotionEvent;)Z:GetOnDragPointerUp_Landroid_view_MotionEvent_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onFling:(Landroid/view/MotionEvent;Landroid/view/MotionEvent;FF)Z:GetOnFling_Landroid_view_MotionEvent_Landroid_view_MotionEvent_FFHandler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onLongPress:(Landroid/view/MotionEvent;)V:GetOnLongPress_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onLongPressUp:(Landroid/view/MotionEvent;)Z:GetOnLongPressUp_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onMultiPointersSingleTap:(Landroid/view/MotionEvent;)V:GetOnMultiPointersSingleTap_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onPinchPointersDown:(Landroid/view/MotionEvent;)Z:GetOnPinchPointersDown_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onPinchPointersMove:(Landroid/view/MotionEvent;)Z:GetOnPinchPointersMove_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onPinchPointersUp:(Landroid/view/MotionEvent;)Z:GetOnPinchPointersUp_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"n_onSingleTap:(Landroid/view/MotionEvent;)Z:GetOnSingleTap_Landroid_view_MotionEvent_Handler:Com.Esri.Android.Map.MapGestureDetector/IOnGestureListenerInvoker, EsriArcgis.Droid\n" +
			"";
		// This runs once, when the class is initialized, so the native methods are bound before
		// any callback on an instance can reach them.
		mono.android.Runtime.register ("Com.Esri.Android.Map.MapGestureDetector+IOnGestureListenerImplementor, EsriArcgis.Droid", MapGestureDetector_OnGestureListenerImplementor.class, __md_methods);
	}

	public MapGestureDetector_OnGestureListenerImplementor ()
	{
		super ();
		// Skipped for subclass instances; the empty signature string and empty argument array
		// match this no-argument constructor.
		if (getClass () == MapGestureDetector_OnGestureListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Android.Map.MapGestureDetector+IOnGestureListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The returned boolean is whatever the managed handler decided; this method adds no default of
	 * its own.
	 */
	public boolean onDoubleTap (android.view.MotionEvent p0)
	{
		return n_onDoubleTap (p0);
	}

	private native boolean n_onDoubleTap (android.view.MotionEvent p0);


	/**
	 * p0 and p1 are passed in the order they arrive, so the handler sees the two events exactly as
	 * the detector gave them.
	 */
	public boolean onDoubleTapDrag (android.view.MotionEvent p0, android.view.MotionEvent p1)
	{
		return n_onDoubleTapDrag (p0, p1);
	}

	private native boolean n_onDoubleTapDrag (android.view.MotionEvent p0, android.view.MotionEvent p1);


	public boolean onDoubleTapDragUp (android.view.MotionEvent p0)
	{
		return n_onDoubleTapDragUp (p0);
	}

	private native boolean n_onDoubleTapDragUp (android.view.MotionEvent p0);


	public boolean onDragPointerMove (android.view.MotionEvent p0, android.view.MotionEvent p1)
	{
		return n_onDragPointerMove (p0, p1);
	}

	private native boolean n_onDragPointerMove (android.view.MotionEvent p0, android.view.MotionEvent p1);


	public boolean onDragPointerUp (android.view.MotionEvent p0, android.view.MotionEvent p1)
	{
		return n_onDragPointerUp (p0, p1);
	}

	private native boolean n_onDragPointerUp (android.view.MotionEvent p0, android.view.MotionEvent p1);


	/**
	 * The two float arguments reach the native method unchanged and in the same order.
	 */
	public boolean onFling (android.view.MotionEvent p0, android.view.MotionEvent p1, float p2, float p3)
	{
		return n_onFling (p0, p1, p2, p3);
	}

	private native boolean n_onFling (android.view.MotionEvent p0, android.view.MotionEvent p1, float p2, float p3);


	/**
	 * This callback returns nothing, so unlike most callbacks here no result flows back to the
	 * detector.
	 */
	public void onLongPress (android.view.MotionEvent p0)
	{
		n_onLongPress (p0);
	}

	private native void n_onLongPress (android.view.MotionEvent p0);


	public boolean onLongPressUp (android.view.MotionEvent p0)
	{
		return n_onLongPressUp (p0);
	}

	private native boolean n_onLongPressUp (android.view.MotionEvent p0);


	/**
	 * Like onLongPress, this is a void callback: finishing the native call is its only effect as
	 * seen from Java.
	 */
	public void onMultiPointersSingleTap (android.view.MotionEvent p0)
	{
		n_onMultiPointersSingleTap (p0);
	}

	private native void n_onMultiPointersSingleTap (android.view.MotionEvent p0);


	public boolean onPinchPointersDown (android.view.MotionEvent p0)
	{
		return n_onPinchPointersDown (p0);
	}

	private native boolean n_onPinchPointersDown (android.view.MotionEvent p0);


	public boolean onPinchPointersMove (android.view.MotionEvent p0)
	{
		return n_onPinchPointersMove (p0);
	}

	private native boolean n_onPinchPointersMove (android.view.MotionEvent p0);


	public boolean onPinchPointersUp (android.view.MotionEvent p0)
	{
		return n_onPinchPointersUp (p0);
	}

	private native boolean n_onPinchPointersUp (android.view.MotionEvent p0);


	/**
	 * The tap event is forwarded as is; whether true or false comes back depends only on the
	 * managed handler.
	 */
	public boolean onSingleTap (android.view.MotionEvent p0)
	{
		return n_onSingleTap (p0);
	}

	private native boolean n_onSingleTap (android.view.MotionEvent p0);

	private java.util.ArrayList refList;
	/**
	 * Holds objects that must stay reachable from Java for this peer; the list is created lazily
	 * and grows until monodroidClearReferences runs.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// The null check covers a peer that never had a reference added.
		if (refList != null)
			refList.clear ();
	}
}
