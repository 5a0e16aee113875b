/*
 * Sends camera pitch-offset change events to a native handler registered with the Mono runtime.
 * Registration runs at class initialization, construction activates the managed type for exact
 * instances, and callbacks go straight to the native method.
 */
package mono.com.esri.arcgisruntime.mapping.view;


public class CameraPitchOffsetChangedListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.arcgisruntime.mapping.view.CameraPitchOffsetChangedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// A single newline-ended entry naming n_cameraPitchOffsetChanged, with a descriptor that
		// takes the pitch-offset event and returns void.
		__md_methods = 
			"n_cameraPitchOffsetChanged:(Lcom/esri/arcgisruntime/mapping/view/CameraPitchOffsetChangedEvent;)V:GetCameraPitchOffsetChanged_Lcom_esri_arcgisruntime_mapping_view_CameraPitchOffsetChangedEvent_Handler:Com.Esri.Arcgisruntime.Mapping.View.ICameraPitchOffsetChangedListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Arcgisruntime.Mapping.View.ICameraPitchOffsetChangedListenerImplementor, EsriArcgis.Droid", CameraPitchOffsetChangedListenerImplementor.class, __md_methods);
	}


	public CameraPitchOffsetChangedListenerImplementor ()
	{
		super ();
		if (getClass () == CameraPitchOffsetChangedListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Arcgisruntime.Mapping.View.ICameraPitchOffsetChangedListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void cameraPitchOffsetChanged (com.esri.arcgisruntime.mapping.view.CameraPitchOffsetChangedEvent p0)
	{
		n_cameraPitchOffsetChanged (p0);
	}

	private native void n_cameraPitchOffsetChanged (com.esri.arcgisruntime.mapping.view.CameraPitchOffsetChangedEvent p0);

	private java.util.ArrayList refList;
	/**
	 * Appends without checking for duplicates or null, creating the list on first use; entries
	 * stay until monodroidClearReferences runs.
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
}
