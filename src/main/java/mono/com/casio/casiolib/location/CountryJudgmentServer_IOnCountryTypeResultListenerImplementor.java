/*
 * Carries a country-type result from Java into managed .NET code: registration with the Mono
 * runtime at class load ties the native n_onCountryTypeResult to a managed handler, the
 * constructor binds the instance to its managed peer, and onCountryTypeResult forwards the
 * CountryType value through that native method.
 */
package mono.com.casio.casiolib.location;

public class CountryJudgmentServer_IOnCountryTypeResultListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.dradania.casiolib.location.CountryJudgmentServer.IOnCountryTypeResultListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// In the JNI signature the nested CountryType appears with a $ separator, while the
		// handler name flattens it with underscores.
		__md_methods = 
			"n_onCountryTypeResult:(Lcom/dradania/casiolib/location/CountryJudgmentServer$CountryType;)V:GetOnCountryTypeResult_Lcom_dradania_casiolib_location_CountryJudgmentServer_CountryType_Handler:Com.Casio.Casiolib.Location.CountryJudgmentServer/IOnCountryTypeResultListenerInvoker, BindingLibrary.Droid\n" +
			"";
		mono.android.Runtime.register ("Com.Casio.Casiolib.Location.CountryJudgmentServer+IOnCountryTypeResultListenerImplementor, BindingLibrary.Droid", CountryJudgmentServer_IOnCountryTypeResultListenerImplementor.class, __md_methods);
	}


	public CountryJudgmentServer_IOnCountryTypeResultListenerImplementor ()
	{
		super ();
		// Only an exact instance of this class is activated here, with an empty constructor
		// signature and no arguments.
		if (getClass () == CountryJudgmentServer_IOnCountryTypeResultListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Casio.Casiolib.Location.CountryJudgmentServer+IOnCountryTypeResultListenerImplementor, BindingLibrary.Droid", "", this, new java.lang.Object[] {  });
	}


	public void onCountryTypeResult (com.dradania.casiolib.location.CountryJudgmentServer.CountryType p0)
	{
		n_onCountryTypeResult (p0);
	}

	private native void n_onCountryTypeResult (com.dradania.casiolib.location.CountryJudgmentServer.CountryType p0);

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
