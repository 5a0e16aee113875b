/*
 * Forwards graphic clicks from Java to a managed .NET OnGraphicClickListener. The static block
 * binds n_onGraphicClick, whose JNI signature takes one Graphic and returns void, to the handler
 * named in the registration string.
 */
package mono.com.esri.android.toolkit.map;

public class OnGraphicClickListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.android.toolkit.map.OnGraphicClickListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onGraphicClick:(Lcom/esri/core/map/Graphic;)V:GetOnGraphicClick_Lcom_esri_core_map_Graphic_Handler:Com.Esri.Android.Toolkit.Map.IOnGraphicClickListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Android.Toolkit.Map.IOnGraphicClickListenerImplementor, EsriArcgis.Droid", OnGraphicClickListenerImplementor.class, __md_methods);
	}


	public OnGraphicClickListenerImplementor ()
	{
		super ();
		if (getClass () == OnGraphicClickListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Android.Toolkit.Map.IOnGraphicClickListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	/**
	 * Passes the Graphic, including null, to the native method without checks.
	 */
	public void onGraphicClick (com.esri.core.map.Graphic p0)
	{
		n_onGraphicClick (p0);
	}

	private native void n_onGraphicClick (com.esri.core.map.Graphic p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	/**
	 * Clearing keeps the list object, so later monodroidAddReference calls reuse it instead of
	 * allocating a new one.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
