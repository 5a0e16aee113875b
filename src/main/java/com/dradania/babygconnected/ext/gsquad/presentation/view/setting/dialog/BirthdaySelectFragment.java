/*
 * Hosts the birthday picker and relays what is picked. newInstance stores the starting Date in the
 * arguments. onCreateView inflates the layout and builds a BirthdaySelectPresenter around it, and
 * DatePicker changes are then forwarded to that presenter. The fragment implements
 * SettingsItemSelectListener itself, so each select call it receives goes on to the attached
 * Context when that Context implements the same interface, and is dropped otherwise. onDateChanged
 * relies on mPresenter, which is set only in onCreateView.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting.BirthdaySelectPresenter;

import java.util.Date;

/**
 * 生年月日選択のダイアログ表示クラス
 */
public class BirthdaySelectFragment extends Fragment implements SettingsItemSelectListener, DatePicker.OnDateChangedListener {

    /**
     * Bundle key that newInstance writes and onCreateView reads, so both must use the same string
     * or the starting date is lost.
     */
    private static final String ARGS_KEY_TIME = "time";

    private BirthdaySelectPresenter mPresenter = null;

    /**
     * Set only when the host Context implements the listener, and cleared on detach. Every relay
     * method checks it, so a selection that arrives while detached is ignored.
     */
    private SettingsItemSelectListener mListener = null;

    public static BirthdaySelectFragment newInstance(final Date time) {
        Bundle args = new Bundle();
        BirthdaySelectFragment fragment = new BirthdaySelectFragment();
        // Date is Serializable, so it can go in the arguments Bundle, which the fragment keeps
        // when it is re-created.
        args.putSerializable(ARGS_KEY_TIME, time);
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
        View rootView = inflater.inflate(R.layout.stw_fragment_birthday_select, null);
        Bundle args = getArguments();
        Date defaultDate = (Date)args.getSerializable(ARGS_KEY_TIME);
        mPresenter = new BirthdaySelectPresenter(rootView, this);
        // The stored date is the starting value. This fragment is handed to the presenter twice,
        // and it serves both as SettingsItemSelectListener and as
        // DatePicker.OnDateChangedListener.
        mPresenter.initializeViews(defaultDate, this);
        return rootView;
    }

    @Override
    public void onDateChanged(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
        // Passes the fields through unchanged, and monthOfYear keeps DatePicker's zero-based
        // months, so March arrives as 2.
        mPresenter.onDateChanged(year, monthOfYear, dayOfMonth);
    }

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
