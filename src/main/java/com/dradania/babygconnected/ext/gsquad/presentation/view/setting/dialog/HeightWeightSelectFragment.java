/*
 * Hosts one picker class that serves both height and weight, chosen by an int type argument.
 * newInstance packs the type and two SettingSelectData starting values, a main value and a decimal
 * part, into the arguments. onCreateView reads them back and builds a HeightWeightSelectPresenter
 * over the inflated view, with this fragment as its listener. The presenter is not kept in a
 * field, so the fragment does not reach it after construction. Selections come back through the
 * SettingsItemSelectListener methods and are relayed to the host Context when it implements that
 * interface.
 */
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
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting.HeightWeightSelectPresenter;

import java.util.Date;

/**
 * 身長・体重選択のダイアログ表示クラス
 */
public class HeightWeightSelectFragment extends Fragment implements SettingsItemSelectListener {

    /**
     * Argument keys, and newInstance and onCreateView must agree on all three.
     */
    private static final String ARGS_KEY_INIT = "init";
    private static final String ARGS_KEY_INIT_DECIMAL = "init_decimal";
    private static final String ARGS_KEY_TYPE = "type";

    private SettingsItemSelectListener mListener = null;

    /**
     * type is stored as given, and which value means height or weight is left to the presenter.
     */
    public static HeightWeightSelectFragment newInstance(final int type, final SettingSelectData initData, SettingSelectData initDecimalData) {
        Bundle args = new Bundle();
        HeightWeightSelectFragment fragment = new HeightWeightSelectFragment();
        args.putInt(ARGS_KEY_TYPE, type);
        args.putSerializable(ARGS_KEY_INIT, initData);
        // A null initDecimalData is stored as null and read back as null in onCreateView.
        args.putSerializable(ARGS_KEY_INIT_DECIMAL, initDecimalData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SettingsItemSelectListener) {
            mListener = (SettingsItemSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stw_fragment_height_weight_select, null);
        Bundle args = getArguments();
        // getInt yields 0 when the key is absent, so a fragment built without newInstance gets
        // type 0.
        int type = args.getInt(ARGS_KEY_TYPE);
        SettingSelectData initData = (SettingSelectData) args.getSerializable(ARGS_KEY_INIT);
        SettingSelectData initDecimalData = (SettingSelectData) args.getSerializable(ARGS_KEY_INIT_DECIMAL);
        new HeightWeightSelectPresenter(type, rootView, initData, initDecimalData, this);
        return rootView;
    }

    @Override
    public void selectHeight(final SettingSelectData data, SettingSelectData decimalData) {
        // Forwarded only while the fragment is attached to a listener host, and discarded
        // otherwise.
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
