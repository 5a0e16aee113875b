package com.dradania.babygconnected.ext.qxgv1.presentation.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;

/**
 * Base of the screens of this module. It sets the module up when the host has not (a screen
 * restored after the process was restarted), and passes Back to the shown fragment first.
 */
public class BaseQxgv1Activity extends AppCompatActivity {

    /**
     * Intent extra: true to open the screen without a transition animation.
     */
    protected static final String INTENT_EXTRA_NO_TRANSITION_ANIMATION = "NO_TRANSITION_ANIMATION";

    private Qxgv1ActivityCallback mQxgv1ActivityCallback;

    /**
     * Back handling of a screen part.
     */
    public interface Qxgv1ActivityCallback {

        /**
         * @return true when Back was handled; false lets the screen close
         */
        boolean onBackPressed();
    }

    /**
     * True when the phone is in China (or its country is unknown), where the AMap maps are used.
     */
    public static boolean isPrc() {
        String countryCode = GVWSettingSource.getInstance().getLocationCountryCode();
        return "CN".equals(countryCode) || "99".equals(countryCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!Qxgv1Application.isInitialized()) {
            Qxgv1Application.libraryInitialize(getApplicationContext());
        }
        if (getIntent().getBooleanExtra(INTENT_EXTRA_NO_TRANSITION_ANIMATION, false)) {
            overridePendingTransition(0, 0);
        }
    }

    public void setQxgv1ActivityCallback(Qxgv1ActivityCallback callback) {
        mQxgv1ActivityCallback = callback;
    }

    /**
     * Asks the fragment shown in fragment_container, else the registered callback; when neither
     * handles Back, the screen closes.
     */
    @Override
    public void onBackPressed() {
        Qxgv1ActivityCallback callback = mQxgv1ActivityCallback;
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment instanceof Qxgv1ActivityCallback) {
            callback = (Qxgv1ActivityCallback) fragment;
        }
        if (callback == null || !callback.onBackPressed()) {
            finish();
        }
    }
}
