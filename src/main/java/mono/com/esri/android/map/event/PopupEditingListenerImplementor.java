/*
 * Forwards each PopupEditingListener callback from Java to a managed .NET implementation. The
 * static block registers the class and its six native methods with the Mono runtime before any
 * instance exists. Each public callback then calls its private native twin, which runs the managed
 * handler named in the registration string. The constructor creates the managed peer, and refList
 * holds references for the garbage collector bridge.
 */
package mono.com.esri.android.map.event;

public class PopupEditingListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.esri.android.map.event.PopupEditingListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line gives the native name, its JNI signature, the managed handler getter and the
		// assembly-qualified invoker type. Entries must match the native declarations below; for
		// example, n_onDelete with ()Z returns a boolean.
		__md_methods = 
			"n_onAddAttachment:()V:GetOnAddAttachmentHandler:Com.Esri.Android.Map.Event.IPopupEditingListenerInvoker, EsriArcgis.Droid\n" +
			"n_onCancel:()V:GetOnCancelHandler:Com.Esri.Android.Map.Event.IPopupEditingListenerInvoker, EsriArcgis.Droid\n" +
			"n_onDelete:()Z:GetOnDeleteHandler:Com.Esri.Android.Map.Event.IPopupEditingListenerInvoker, EsriArcgis.Droid\n" +
			"n_onGeometryEditing:(Lcom/esri/core/geometry/Geometry;)V:GetOnGeometryEditing_Lcom_esri_core_geometry_Geometry_Handler:Com.Esri.Android.Map.Event.IPopupEditingListenerInvoker, EsriArcgis.Droid\n" +
			"n_onSave:(Ljava/util/Map;)V:GetOnSave_Ljava_util_Map_Handler:Com.Esri.Android.Map.Event.IPopupEditingListenerInvoker, EsriArcgis.Droid\n" +
			"n_onStartEditing:()V:GetOnStartEditingHandler:Com.Esri.Android.Map.Event.IPopupEditingListenerInvoker, EsriArcgis.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Esri.Android.Map.Event.IPopupEditingListenerImplementor, EsriArcgis.Droid", PopupEditingListenerImplementor.class, __md_methods);
	}


	public PopupEditingListenerImplementor ()
	{
		super ();
		// Only an instance of exactly this class activates the managed type here, so a subclass
		// instance skips this step.
		if (getClass () == PopupEditingListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Esri.Android.Map.Event.IPopupEditingListenerImplementor, EsriArcgis.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onAddAttachment ()
	{
		n_onAddAttachment ();
	}

	private native void n_onAddAttachment ();


	public void onCancel ()
	{
		n_onCancel ();
	}

	private native void n_onCancel ();


	/**
	 * Returns the boolean chosen by the managed handler unchanged.
	 */
	public boolean onDelete ()
	{
		return n_onDelete ();
	}

	private native boolean n_onDelete ();


	public void onGeometryEditing (com.esri.core.geometry.Geometry p0)
	{
		n_onGeometryEditing (p0);
	}

	private native void n_onGeometryEditing (com.esri.core.geometry.Geometry p0);


	public void onSave (java.util.Map p0)
	{
		n_onSave (p0);
	}

	private native void n_onSave (java.util.Map p0);


	public void onStartEditing ()
	{
		n_onStartEditing ();
	}

	private native void n_onStartEditing ();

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
