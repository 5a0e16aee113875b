/*
 * Java peer that relays temp-file creation events from the observer interface it implements to a
 * managed .NET object through the Mono runtime. The events are start, progress, end and error. The
 * static block registers the four native callbacks when the class loads, and the constructor
 * activates the managed counterpart. Each callback then passes its arguments unchanged to its own
 * native method. refList keeps Java objects reachable for the managed side until
 * monodroidClearReferences empties it.
 */
package mirira;

public class AndroidDataMigration_NativeEXTDataTransferTempFileCreateObserver
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor.EXTDataTransferTempFileCreateObserver
{
/** @hide */
	public static final String __md_methods;
	static {
		// Entries follow the pattern name, JNI signature, handler, invoker. (JJJ)V marks three
		// long arguments, (Z)V one boolean and (Ljava/lang/String;Ljava/lang/String;)V two
		// strings, each returning nothing.
		__md_methods = 
			"n_onCreateTempFileError:(Ljava/lang/String;Ljava/lang/String;)V:GetOnCreateTempFileError_Ljava_lang_String_Ljava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Common.Gdpr.Xamarin.WatchIFReceptor/IEXTDataTransferTempFileCreateObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_onTempFileCreateEnd:(Z)V:GetOnTempFileCreateEnd_ZHandler:Com.Casio.Babygconnected.Ext.Common.Gdpr.Xamarin.WatchIFReceptor/IEXTDataTransferTempFileCreateObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_onTempFileCreateStart:(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V:GetOnTempFileCreateStart_Ljava_lang_String_Ljava_lang_String_Ljava_lang_String_Handler:Com.Casio.Babygconnected.Ext.Common.Gdpr.Xamarin.WatchIFReceptor/IEXTDataTransferTempFileCreateObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"n_onTempFileCreating:(JJJ)V:GetOnTempFileCreating_JJJHandler:Com.Casio.Babygconnected.Ext.Common.Gdpr.Xamarin.WatchIFReceptor/IEXTDataTransferTempFileCreateObserverInvoker, BindingLibrary.Droid.BabyG\n" +
			"";
		mono.android.Runtime.register ("BG_EXTRA_Lib.Droid.Common.AndroidDataMigration+NativeEXTDataTransferTempFileCreateObserver, BG_EXTRA_Lib.Droid", AndroidDataMigration_NativeEXTDataTransferTempFileCreateObserver.class, __md_methods);
	}


	public AndroidDataMigration_NativeEXTDataTransferTempFileCreateObserver ()
	{
		super ();
		// The exact-class check means a subclass is built without this activation call.
		if (getClass () == AndroidDataMigration_NativeEXTDataTransferTempFileCreateObserver.class)
			mono.android.TypeManager.Activate ("BG_EXTRA_Lib.Droid.Common.AndroidDataMigration+NativeEXTDataTransferTempFileCreateObserver, BG_EXTRA_Lib.Droid", "", this, new java.lang.Object[]  {  });
	}


	@Override
	public void onCreateTempFileError (java.lang.String p0, java.lang.String p1)
	{
		n_onCreateTempFileError (p0, p1);
	}

	private native void n_onCreateTempFileError (java.lang.String p0, java.lang.String p1);


	@Override
	public void onTempFileCreateEnd (boolean p0)
	{
		n_onTempFileCreateEnd (p0);
	}

	private native void n_onTempFileCreateEnd (boolean p0);


	@Override
	public void onTempFileCreateStart (java.lang.String p0, java.lang.String p1, java.lang.String p2)
	{
		n_onTempFileCreateStart (p0, p1, p2);
	}

	private native void n_onTempFileCreateStart (java.lang.String p0, java.lang.String p1, java.lang.String p2);


	@Override
	public void onTempFileCreating (long p0, long p1, long p2)
	{
		// The three long values go across as they are, with no range or order check on this side.
		n_onTempFileCreating (p0, p1, p2);
	}

	private native void n_onTempFileCreating (long p0, long p1, long p2);

	private java.util.ArrayList refList;
	/**
	 * The list is allocated on the first add only, so a peer that never receives a reference keeps
	 * refList null.
	 */
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		// Clearing releases the held objects but keeps the list for later adds. Before any add,
		// refList is null and this does nothing.
		if (refList != null)
			refList.clear ();
	}
}
