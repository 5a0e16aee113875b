/*
 * Relays camera heading-offset change callbacks into native code bound by the Mono runtime. The
 * static block registers the class with a one-entry method table, and each exact instance is
 * activated on the managed side when constructed.
 */
package mono.com.esri.arcgisruntime.mapping.view;


public class CameraHeadingOffsetChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.CameraHeadingOffsetChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_cameraHeadingOffsetChanged:(Lcom/esri/arcgisruntime/mapping/view/CameraHeadingOffsetChangedEvent;)V:GetCameraHeadingOffsetChanged_Lcom_esri_arcgisruntime_mapping_view_CameraHeadingOffsetChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.ICameraHeadingOffsetChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.ICameraHeadingOffsetChangedListenerImplementor, EsriArcgis.Droid", CameraHeadingOffsetChangedListenerImplementor.class, __md_methods);
	}


	public CameraHeadingOffsetChangedListenerImplementor ()
	{
		super ();
		// Comparing getClass() with this class skips activation for subclasses; the empty
		// signature string and empty array match this parameterless constructor.
		if (getClass () == CameraHeadingOffsetChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.ICameraHeadingOffsetChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void cameraHeadingOffsetChanged (com.esri.arcgisruntime.mapping.view.CameraHeadingOffsetChangedEvent p0)
	{
		n_cameraHeadingOffsetChanged (p0);
	}

	/**
	 * Declared native, so its body is bound at runtime through the table registered in the static
	 * block.
	 */
	private native void n_cameraHeadingOffsetChanged (com.esri.arcgisruntime.mapping.view.CameraHeadingOffsetChangedEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the allocated list for later adds; calling this before any add does
		// nothing.
		if (refList != null)
			refList.clear ();
	}
}
