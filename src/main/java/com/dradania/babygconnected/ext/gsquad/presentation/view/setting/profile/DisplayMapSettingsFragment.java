/*
 * Thin view layer over DisplayMapSettingPresenter. It inflates the layout, creates the presenter
 * in onCreateView, and forwards clicks, permission checks and dialog control to it. The presenter
 * saves state in onPause and loads it in onResume, both times using the fragment's arguments
 * Bundle and one key. The host activity calls the public methods for permission results and back
 * handling, and all of them depend on mPresenter, which exists only once the view has been
 * created.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting.DisplayMapSettingPresenter;

public class DisplayMapSettingsFragment extends Fragment implements View.OnClickListener {

    /**
     * The one key the presenter uses to save into and load from the arguments Bundle.
     */
    private static final String SAVED_KEY_DISPLAY_MAP_SETTING = "display_map_setting";

    private DisplayMapSettingPresenter mPresenter = null;

    public static DisplayMapSettingsFragment newInstance() {
        // An empty Bundle is set so that getArguments is non-null for the later save and load
        // calls.
        Bundle args = new Bundle();
        DisplayMapSettingsFragment fragment = new DisplayMapSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stw_fragment_display_map_setting, null);
        mPresenter = new DisplayMapSettingPresenter(rootView, this);
        mPresenter.initializeViews(getActivity());
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume runs before load on every resume, including the direct call the activity makes
        // after popping its back stack.
        mPresenter.resume(this);
        mPresenter.load(getActivity(), getArguments(), SAVED_KEY_DISPLAY_MAP_SETTING);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.save(getArguments(), SAVED_KEY_DISPLAY_MAP_SETTING);
    }

    @Override
    public void onClick(final View v) {
        // Clicks go to selectItem with the location request code, which the activity matches again
        // in onRequestPermissionsResult.
        mPresenter.selectItem(v, getActivity(), this, DisplayMapSettingActivity.REQUEST_PERMISSION_CODE_LOCATION);
    }

    public boolean isEnablePermission(FragmentActivity activity) {
        return mPresenter.isEnablePermission(activity);
    }

    public void requestPermissionResult(final boolean isAllowed, FragmentActivity activity) {
        mPresenter.requestPermissionResult(isAllowed, activity);
    }

    public void dismissDialog() {
        mPresenter.dismissDialog(this);
    }

    public boolean isDialogVisible() {
        return mPresenter.isDialogVisible();
    }
}
