package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting.TargetStepsSelectPresenter;

import java.util.Date;

/**
 * 目標歩数選択のダイアログ表示クラス
 */
public class TargetStepsSelectFragment extends Fragment implements SettingsItemSelectListener {

    /**
     * Key for the initial step count, shared by newInstance and onCreateView.
     */
    private static final String ARGS_KEY_INIT = "init";

    private SettingsItemSelectListener mListener = null;

    /**
     * The initial count is kept in the arguments bundle so it survives recreation. If the key is
     * missing, getInt yields 0.
     */
    public static TargetStepsSelectFragment newInstance(final int init) {
        Bundle args = new Bundle();
        TargetStepsSelectFragment fragment = new TargetStepsSelectFragment();
        args.putInt(ARGS_KEY_INIT, init);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is used as the listener only when it implements SettingsItemSelectListener.
        // Otherwise selections are dropped.
        if (context instanceof SettingsItemSelectListener) {
            mListener = (SettingsItemSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so that no selection reaches a host that has gone.
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stw_fragment_five_vertical_roll_select, null);
        Bundle args = getArguments();
        int init = args.getInt(ARGS_KEY_INIT);
        // No reference to the presenter is kept, so this fragment never calls it after
        // construction.
        new TargetStepsSelectPresenter(rootView, init, this);
        return rootView;
    }

    /**
     * Selections are passed to the host only while one is attached.
     */
    @Override
    public void selectHeight(final SettingSelectData data, SettingSelectData decimalData) {
        if (mListener != null) {
            mListener.selectHeight(data, decimalData);
        }
    }

    @Override
    public void selectWeight(final SettingSelectData data, final SettingSelectData decimalData) {
        if (mListener != null) {
            mListener.selectWeight(data, decimalData);
        }
    }

    @Override
    public void selectBirthday(final Date date) {
        if (mListener != null) {
            mListener.selectBirthday(date);
        }
    }

    @Override
    public void selectTargetStepCount(final int targetStepCount) {
        if (mListener != null) {
            mListener.selectTargetStepCount(targetStepCount);
        }
    }
}
