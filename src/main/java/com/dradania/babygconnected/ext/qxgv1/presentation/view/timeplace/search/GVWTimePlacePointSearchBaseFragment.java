/*
 * Base for the search fragments: it keeps a typed reference to the host search activity and offers
 * keyboard hiding. Both onAttach overloads lead to onAttachContext, which sets the reference. The
 * Activity overload does this only on SDK 22 and below, while the Context overload always does.
 * Subclasses rely on the reference to reach the host.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.search;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;

public class GVWTimePlacePointSearchBaseFragment extends Fragment implements BaseQxgv1Activity.Qxgv1ActivityCallback {

    /**
     * Stays null when the fragment is attached to any other context type, because the failed cast
     * is swallowed.
     */
    protected GVWTimePlacePointSearchActivity gVWTimePlacePointSearchActivity;
    protected View mView;

    /**
     * The fragment must be attached, since getActivity() is dereferenced. Nothing happens when no
     * view in the window has focus.
     */
    public void killKeyboard() {
        InputMethodManager imm = (InputMethodManager) this.getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(this.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // On SDK levels above 22 this returns early and leaves the work to the Context overload.
        if (Build.VERSION.SDK_INT > 22) {
            return;
        }
        onAttachContext(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        onAttachContext(context);
    }

    private void onAttachContext(Context context) {
        try {
            gVWTimePlacePointSearchActivity = (GVWTimePlacePointSearchActivity) context;
        } catch (ClassCastException ignored) {
        }
    }

    /**
     * Returns false, meaning the back press is not handled here; subclasses override this to act
     * on it.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

}
