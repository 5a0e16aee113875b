/*
 * Forwards camera-distance change events to native code through the Mono runtime. Registration
 * happens once when the class initializes, so it precedes the constructor, which activates the
 * managed counterpart only for exact instances of this class.
 */
package mono.com.esri.arcgisruntime.mapping.view;


public class CameraDistanceChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.CameraDistanceChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_cameraDistanceChanged:(Lcom/esri/arcgisruntime/mapping/view/CameraDistanceChangedEvent;)V:GetCameraDistanceChanged_Lcom_esri_arcgisruntime_mapping_view_CameraDistanceChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.ICameraDistanceChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.ICameraDistanceChangedListenerImplementor, EsriArcgis.Droid", CameraDistanceChangedListenerImplementor.class, __md_methods);
	}


	public CameraDistanceChangedListenerImplementor ()
	{
		super ();
		if (getClass () == CameraDistanceChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.ICameraDistanceChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void cameraDistanceChanged (com.esri.arcgisruntime.mapping.view.CameraDistanceChangedEvent p0)
	{
		// The event is passed on as received, so a null argument reaches the native method as
		// null.
		n_cameraDistanceChanged (p0);
	}

	private native void n_cameraDistanceChanged (com.esri.arcgisruntime.mapping.view.CameraDistanceChangedEvent p0);

	/**
	 * Holds strong references added through monodroidAddReference; it stays null until the first
	 * add, which is why both methods test for null.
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
