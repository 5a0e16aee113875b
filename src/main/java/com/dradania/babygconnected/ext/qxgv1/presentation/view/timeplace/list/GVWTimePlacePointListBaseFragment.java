/*
 * Base fragment for the point list screen: on attach it keeps a reference to the host when that
 * host is a GVWTimePlacePointListActivity, reports back presses as not handled, and can hide the
 * soft keyboard.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.list;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;

/**
 * GVWTimePlacePointListBaseFragment.
 */
public class GVWTimePlacePointListBaseFragment extends Fragment implements BaseQxgv1Activity.Qxgv1ActivityCallback {
    protected GVWTimePlacePointListActivity gVWTimePlacePointListActivity;

    protected View mView;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * キーボード格納.
     */
    public void killKeyboard() {

        //キーボード格納
        InputMethodManager imm = (InputMethodManager) getActivity().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // On SDK levels above 22 the Context overload does the capture, so this overload returns
        // early.
        if (Build.VERSION.SDK_INT > 22) {
            return;
        }
        this.onAttachContext(activity);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.onAttachContext(context);
    }

    /**
     * アタッチするアクティビティを取得.
     * @param context    コンテキスト
     */
    private void onAttachContext(Context context) {
        try {
            // If the host is another activity type, the exception is swallowed and the reference
            // stays null, so subclasses must check it before use.
            gVWTimePlacePointListActivity = (GVWTimePlacePointListActivity) context;
        } catch (ClassCastException e) {
        }
    }
}
