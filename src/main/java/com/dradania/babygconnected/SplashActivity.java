/*
 * Binds this Android activity to a managed peer in the Mono runtime. The static block registers
 * the native method table, and each constructor activates the managed object. onCreate, onResume
 * and onPause forward straight to native methods. refList keeps objects passed in by the runtime
 * reachable until monodroidClearReferences empties it.
 */
package com.dradania.babygconnected;

import androidx.appcompat.app.AppCompatActivity;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class SplashActivity extends AppCompatActivity implements
		IGCUserPeer {
	public static final String __md_methods;
	static {
		// Each newline-terminated entry gives a native method, its JNI signature and a handler
		// name.
		__md_methods = "n_onCreate:(Landroid/os/Bundle;)V:GetOnCreate_Landroid_os_Bundle_Handler\n" + "n_onResume:()V:GetOnResumeHandler\n" + "n_onPause:()V:GetOnPauseHandler\n";
		mono.android.Runtime.register("BABYG.Droid.SplashActivity, BABYG.Droid",
				SplashActivity.class, __md_methods);
	}

	public SplashActivity() {
		super();
		// Activation runs only when the instance is exactly this class; a subclass instance skips
		// it here.
		if (getClass() == SplashActivity.class)
			TypeManager.Activate("BABYG.Droid.SplashActivity, BABYG.Droid", "", this, new java.lang.Object[] {});
	}

	public SplashActivity(int p0) {
		super(p0);
		if (getClass() == SplashActivity.class)
			TypeManager.Activate("BABYG.Droid.SplashActivity, BABYG.Droid", "System.Int32, mscorlib", this, new java.lang.Object[] { p0 });
	}

	@SuppressWarnings("unused")
	public void onCreate(android.os.Bundle p0) {
		n_onCreate(p0);
	}

	private native void n_onCreate(android.os.Bundle p0);

	@SuppressWarnings("unused")
	public void onResume() {
		n_onResume();
	}

	private native void n_onResume();

	@SuppressWarnings("unused")
	public void onPause() {
		n_onPause();
	}

	private native void n_onPause();

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference(java.lang.Object obj) {
		if (refList == null)
			refList = new java.util.ArrayList();
		refList.add(obj);
	}

	@SuppressWarnings("unused")
	@Override
	public void monodroidClearReferences() {
		if (refList != null)
			refList.clear();
	}

}
