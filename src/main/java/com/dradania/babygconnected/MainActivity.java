/*
 * Bridges an Android activity to a managed Mono implementation. Each lifecycle callback and each
 * public AutoTest_ method passes its arguments unchanged to a private native n_ method and returns
 * what that method returns. The static initializer registers those native methods with the Mono
 * runtime under the managed type name before any instance exists. The constructors then attach a
 * managed peer to each new Java object. Objects the managed side needs to keep reachable from Java
 * are held in a list through the IGCUserPeer methods.
 */
package com.dradania.babygconnected;

import android.content.Intent;
import android.os.Bundle;

import crc643f46942d9dd1fff9.FormsAppCompatActivity;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class MainActivity
	extends FormsAppCompatActivity
	implements
		IGCUserPeer
{

	/**
	 * Registration table read by Runtime.register, with one newline-terminated entry for each
	 * native method.
	 */
	public static final String __md_methods;
	static {
		// Each entry has the form "native name:JNI signature:handler". For example,
		// "n_onStart:()V:GetOnStartHandler" binds a no-argument void method to the handler getter
		// named last. Entries ending in __export__ name no handler getter. The trailing empty
		// string only closes the concatenation. A new native method needs a matching entry here,
		// and its signature must agree with the Java declaration.
		__md_methods = 
			"n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" +
			"n_onNewIntent:(Landroid/content/Intent;)V:GetOnNewIntent_Landroid_content_Intent_Handler\n" +
			"n_onDestroy:()V:GetOnDestroyHandler\n" +
			"n_onStart:()V:GetOnStartHandler\n" +
			"n_onResume:()V:GetOnResumeHandler\n" +
			"n_onRequestPermissionsResult:(I[Ljava/lang/String;[I)V:GetOnRequestPermissionsResult_IarrayLjava_lang_String_arrayIHandler\n" +
			"n_onActivityResult:(IILandroid/content/Intent;)V:GetOnActivityResult_IILandroid_content_Intent_Handler\n" +
			"n_AutoTest_RunningMode:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetRunningMode:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_ResetRunningMode:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_RegisteredWatch:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_OnNewWatchFound:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_OnNewWatchNotFound:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_ConnectNewWatch:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_ConnectNewWatchFailed:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_ConnectNewWatchFailedButRegistered:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_ConnectingWatch:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_ConnectedWatch:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_ConnectedWatchFailed:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_ConnectedWatchFailedAndUnregistered:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_DisconnectWatch:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_ManualSynchroTime:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_AutoSynchroTime:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_FindPhone:(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_WriteSettingsFailed:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_WriteSettingsMovingHand:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetTimeAdjustmentHistoriesOnCurrentConnectingWatch:(I)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetCheckBatteryResultChargeWarning:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetCheckBatteryResultChargeWarningAndSupport:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetCheckSolarCellResultChargeWarning:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetCheckSolarCellResultChargeWarningAndSupport:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetCheckMagneticFieldResult:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetBatteryLevelOnCurrentConnectingWatch:(I)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_BleStatus:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_BleOff:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_BleOn:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_CultureInfo:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetCultureInfo:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetNextCultureInfo:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetCountryCode:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_GetCountryCode:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"n_AutoTest_SetWalkStepsLastUpdateDateTime:(Ljava/lang/String;)Ljava/lang/String;:__export__\n" +
			"";
		// Must run after __md_methods is assigned, because it passes the table. It binds this
		// class to the managed type given as "type, assembly", so calls to the n_ methods resolve
		// to managed code.
		mono.android.Runtime.register ("BABYG.Droid.MainActivity, BABYG.Droid", MainActivity.class, __md_methods);
	}


	/**
	 * Used when Android creates the activity; the implicit super() runs first.
	 */
	public MainActivity ()
	{
		// Activates only when the runtime class is exactly MainActivity. A Java subclass activates
		// its own managed type in its own constructor, so it does not get a second peer here.
		if (getClass () == MainActivity.class)
			TypeManager.Activate ("BABYG.Droid.MainActivity, BABYG.Droid", "", this, new Object[0]);
	}

	/**
	 * Hands the layout id to the base class before the managed peer is activated.
	 */
	public MainActivity (int contentLayoutId)
	{
		super (contentLayoutId);
		// The second argument names the managed constructor signature, System.Int32, and the array
		// carries the value. An id such as 5 therefore reaches the managed constructor that takes
		// one int.
		if (getClass () == MainActivity.class)
			TypeManager.Activate ("BABYG.Droid.MainActivity, BABYG.Droid", "System.Int32, mscorlib", this, new Object[] { contentLayoutId });
	}

	/**
	 * The lifecycle overrides from here on only forward. None of them calls super itself, so any
	 * base-class behaviour depends on the native handler.
	 */
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		n_onCreate (savedInstanceState);
	}

	@Override
	public void onNewIntent (Intent intent)
	{
		// The new Intent goes to native code as received; this method keeps no reference to it.
		n_onNewIntent (intent);
	}

	@Override
	public void onDestroy ()
	{
		n_onDestroy ();
	}

	@Override
	public void onStart ()
	{
		n_onStart ();
	}

	@Override
	public void onResume ()
	{
		n_onResume ();
	}

	/**
	 * The arrays are passed through as received, matching the table signature
	 * (I[Ljava/lang/String;[I)V: an int, a String array and an int array, returning void.
	 */
	@Override
	public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
	{
		n_onRequestPermissionsResult (requestCode, permissions, grantResults);
	}

	/**
	 * Forwards the request code, result code and result Intent in that order, matching
	 * (IILandroid/content/Intent;)V.
	 */
	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		n_onActivityResult (requestCode, resultCode, data);
	}

	/**
	 * Each AutoTest_ method returns the String produced by its matching native method without
	 * inspecting or changing it.
	 */
	public String AutoTest_RunningMode (String paramStr)
	{
		return n_AutoTest_RunningMode (paramStr);
	}

	public String AutoTest_SetRunningMode (String paramStr)
	{
		return n_AutoTest_SetRunningMode (paramStr);
	}

	public String AutoTest_ResetRunningMode (String paramStr)
	{
		return n_AutoTest_ResetRunningMode (paramStr);
	}

	/**
	 * In the two-string variants, paramStr1 becomes p0 and paramStr2 becomes p1, so swapping
	 * arguments at a call site swaps them in native code too.
	 */
	public String AutoTest_RegisteredWatch (String paramStr1, String paramStr2)
	{
		return n_AutoTest_RegisteredWatch (paramStr1, paramStr2);
	}

	public String AutoTest_OnNewWatchFound (String paramStr1, String paramStr2)
	{
		return n_AutoTest_OnNewWatchFound (paramStr1, paramStr2);
	}

	public String AutoTest_OnNewWatchNotFound (String paramStr)
	{
		return n_AutoTest_OnNewWatchNotFound (paramStr);
	}

	public String AutoTest_ConnectNewWatch (String paramStr1, String paramStr2)
	{
		return n_AutoTest_ConnectNewWatch (paramStr1, paramStr2);
	}

	public String AutoTest_ConnectNewWatchFailed (String paramStr1, String paramStr2)
	{
		return n_AutoTest_ConnectNewWatchFailed (paramStr1, paramStr2);
	}

	public String AutoTest_ConnectNewWatchFailedButRegistered (String paramStr1, String paramStr2)
	{
		return n_AutoTest_ConnectNewWatchFailedButRegistered (paramStr1, paramStr2);
	}

	public String AutoTest_ConnectingWatch (String paramStr1, String paramStr2)
	{
		return n_AutoTest_ConnectingWatch (paramStr1, paramStr2);
	}

	public String AutoTest_ConnectedWatch (String paramStr1, String paramStr2)
	{
		return n_AutoTest_ConnectedWatch (paramStr1, paramStr2);
	}

	public String AutoTest_ConnectedWatchFailed (String paramStr1, String paramStr2)
	{
		return n_AutoTest_ConnectedWatchFailed (paramStr1, paramStr2);
	}

	public String AutoTest_ConnectedWatchFailedAndUnregistered (String paramStr1, String paramStr2)
	{
		return n_AutoTest_ConnectedWatchFailedAndUnregistered (paramStr1, paramStr2);
	}

	public String AutoTest_DisconnectWatch (String paramStr1, String paramStr2)
	{
		return n_AutoTest_DisconnectWatch (paramStr1, paramStr2);
	}

	public String AutoTest_ManualSynchroTime (String paramStr1, String paramStr2)
	{
		return n_AutoTest_ManualSynchroTime (paramStr1, paramStr2);
	}

	public String AutoTest_AutoSynchroTime (String paramStr1, String paramStr2)
	{
		return n_AutoTest_AutoSynchroTime (paramStr1, paramStr2);
	}

	public String AutoTest_FindPhone (String paramStr1, String paramStr2)
	{
		return n_AutoTest_FindPhone (paramStr1, paramStr2);
	}

	public String AutoTest_WriteSettingsFailed (String paramStr)
	{
		return n_AutoTest_WriteSettingsFailed (paramStr);
	}

	public String AutoTest_WriteSettingsMovingHand (String paramStr)
	{
		return n_AutoTest_WriteSettingsMovingHand (paramStr);
	}

	/**
	 * One of only two AutoTest_ methods that take an int instead of a String; its table signature
	 * is (I)Ljava/lang/String;.
	 */
	public String AutoTest_SetTimeAdjustmentHistoriesOnCurrentConnectingWatch (int count)
	{
		return n_AutoTest_SetTimeAdjustmentHistoriesOnCurrentConnectingWatch (count);
	}

	public String AutoTest_SetCheckBatteryResultChargeWarning (String paramStr)
	{
		return n_AutoTest_SetCheckBatteryResultChargeWarning (paramStr);
	}

	public String AutoTest_SetCheckBatteryResultChargeWarningAndSupport (String paramStr)
	{
		return n_AutoTest_SetCheckBatteryResultChargeWarningAndSupport (paramStr);
	}

	public String AutoTest_SetCheckSolarCellResultChargeWarning (String paramStr)
	{
		return n_AutoTest_SetCheckSolarCellResultChargeWarning (paramStr);
	}

	public String AutoTest_SetCheckSolarCellResultChargeWarningAndSupport (String paramStr)
	{
		return n_AutoTest_SetCheckSolarCellResultChargeWarningAndSupport (paramStr);
	}

	public String AutoTest_SetCheckMagneticFieldResult (String paramStr)
	{
		return n_AutoTest_SetCheckMagneticFieldResult (paramStr);
	}

	/**
	 * The level is passed to native code as given, with no range check on the Java side.
	 */
	public String AutoTest_SetBatteryLevelOnCurrentConnectingWatch (int level)
	{
		return n_AutoTest_SetBatteryLevelOnCurrentConnectingWatch (level);
	}

	public String AutoTest_BleStatus (String paramStr)
	{
		return n_AutoTest_BleStatus (paramStr);
	}

	public String AutoTest_BleOff (String paramStr)
	{
		return n_AutoTest_BleOff (paramStr);
	}

	public String AutoTest_BleOn (String paramStr)
	{
		return n_AutoTest_BleOn (paramStr);
	}

	public String AutoTest_CultureInfo (String paramStr)
	{
		return n_AutoTest_CultureInfo (paramStr);
	}

	public String AutoTest_SetCultureInfo (String paramStr)
	{
		return n_AutoTest_SetCultureInfo (paramStr);
	}

	public String AutoTest_SetNextCultureInfo (String paramStr)
	{
		return n_AutoTest_SetNextCultureInfo (paramStr);
	}

	public String AutoTest_SetCountryCode (String paramStr)
	{
		return n_AutoTest_SetCountryCode (paramStr);
	}

	public String AutoTest_GetCountryCode (String paramStr)
	{
		return n_AutoTest_GetCountryCode (paramStr);
	}

	public String AutoTest_SetWalkStepsLastUpdateDateTime (String paramStr)
	{
		return n_AutoTest_SetWalkStepsLastUpdateDateTime (paramStr);
	}

	/**
	 * Created lazily, so it stays null until the first monodroidAddReference call.
	 */
	private ArrayList refList;
	/**
	 * Storing obj keeps that Java object strongly reachable for as long as this activity is.
	 * Adding the same object twice stores it twice, because ArrayList allows duplicates.
	 */
	@Override
	public void monodroidAddReference (Object obj)
	{
		if (refList == null)
			refList = new ArrayList<> ();
		refList.add (obj);
	}

	/**
	 * Empties the list but keeps the instance. If no reference was ever added, the list is still
	 * null and nothing happens.
	 */
	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}

	/**
	 * These native declarations have no Java body; each is bound through the registration in the
	 * static block. Calling one that has no registered entry throws UnsatisfiedLinkError at run
	 * time.
	 */
	private native String n_AutoTest_AutoSynchroTime (String p0, String p1);

	private native String n_AutoTest_BleOff (String p0);

	private native String n_AutoTest_BleOn (String p0);

	private native String n_AutoTest_BleStatus (String p0);

	private native String n_AutoTest_ConnectNewWatch (String p0, String p1);

	private native String n_AutoTest_ConnectNewWatchFailed (String p0, String p1);

	private native String n_AutoTest_ConnectNewWatchFailedButRegistered (String p0, String p1);

	private native String n_AutoTest_ConnectedWatch (String p0, String p1);

	private native String n_AutoTest_ConnectedWatchFailed (String p0, String p1);

	private native String n_AutoTest_ConnectedWatchFailedAndUnregistered (String p0, String p1);

	private native String n_AutoTest_ConnectingWatch (String p0, String p1);

	private native String n_AutoTest_CultureInfo (String p0);

	private native String n_AutoTest_DisconnectWatch (String p0, String p1);

	private native String n_AutoTest_FindPhone (String p0, String p1);

	private native String n_AutoTest_GetCountryCode (String p0);

	private native String n_AutoTest_ManualSynchroTime (String p0, String p1);

	private native String n_AutoTest_OnNewWatchFound (String p0, String p1);

	private native String n_AutoTest_OnNewWatchNotFound (String p0);

	private native String n_AutoTest_RegisteredWatch (String p0, String p1);

	private native String n_AutoTest_ResetRunningMode (String p0);

	private native String n_AutoTest_RunningMode (String p0);

	/**
	 * This int parameter, and the one on
	 * n_AutoTest_SetTimeAdjustmentHistoriesOnCurrentConnectingWatch, must match the (I) signatures
	 * in the table.
	 */
	private native String n_AutoTest_SetBatteryLevelOnCurrentConnectingWatch (int p0);

	private native String n_AutoTest_SetCheckBatteryResultChargeWarning (String p0);

	private native String n_AutoTest_SetCheckBatteryResultChargeWarningAndSupport (String p0);

	private native String n_AutoTest_SetCheckMagneticFieldResult (String p0);

	private native String n_AutoTest_SetCheckSolarCellResultChargeWarning (String p0);

	private native String n_AutoTest_SetCheckSolarCellResultChargeWarningAndSupport (String p0);

	private native String n_AutoTest_SetCountryCode (String p0);

	private native String n_AutoTest_SetCultureInfo (String p0);

	private native String n_AutoTest_SetNextCultureInfo (String p0);

	private native String n_AutoTest_SetRunningMode (String p0);

	private native String n_AutoTest_SetTimeAdjustmentHistoriesOnCurrentConnectingWatch (int p0);

	private native String n_AutoTest_SetWalkStepsLastUpdateDateTime (String p0);

	private native String n_AutoTest_WriteSettingsFailed (String p0);

	private native String n_AutoTest_WriteSettingsMovingHand (String p0);

	/**
	 * The lifecycle natives return void, matching the V at the end of their table signatures.
	 */
	private native void n_onActivityResult (int p0, int p1, Intent p2);

	private native void n_onCreate (Bundle p0);

	private native void n_onDestroy ();

	private native void n_onNewIntent (Intent p0);

	private native void n_onRequestPermissionsResult (int p0, String[] p1, int[] p2);

	private native void n_onResume ();

	/**
	 * Bound to GetOnStartHandler by the table entry n_onStart:()V.
	 */
	private native void n_onStart ();
}
