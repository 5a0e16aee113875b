/*
 * One month page of the calendar. It builds an ActivityMonthPresenter for its view and links that
 * presenter to the ActivityMonthObserver found on the host. onAttach can run before or after the
 * presenter exists, so both onAttach and onCreateView hand the observer to the presenter, and
 * onDetach clears it. The month Calendar is kept in the arguments and applied to the presenter on
 * every onResume.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.activity.ActivityMonthPresenter;

import java.util.Calendar;

/**
 * カレンダー画面の月を表示するフラグメントです。
 **/
public class ActivityMonthFragment extends Fragment implements View.OnClickListener {

    /** Argument : カレンダー*/
    private static final String ARGS_KEY_CALENDAR = "calendar";
    /** プレゼンター */
    private ActivityMonthPresenter mPresenter = null;
    /** オブザーバ */
    private ActivityMonthObserver mObserver = null;

    /**
     * コンストラクタ
     */
    public static ActivityMonthFragment newInstance(Calendar calendar){
        Bundle args = new Bundle();
        ActivityMonthFragment f = new ActivityMonthFragment();
        args.putSerializable(ARGS_KEY_CALENDAR,calendar);
        f.setArguments(args);
        return f;
    }

    /**
     * 選択項目の表示をクリアします。
     */
    public void clearItem(){
        // The pager adapter calls this on the outgoing page when another page becomes current.
        mPresenter.clearItem();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements ActivityMonthObserver is kept; otherwise mObserver stays
        // null and the presenter gets no observer.
        if(context instanceof ActivityMonthObserver){
            mObserver = (ActivityMonthObserver)context;
            // When the presenter already exists, the new observer is passed on at once.
            if(mPresenter != null) {
                mPresenter.setObserver(mObserver);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the observer on detach stops the presenter from calling back into an activity
        // the fragment has left.
        mObserver  = null;
        mPresenter.setObserver(mObserver);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view        = inflater.inflate(R.layout.stw_fragment_calendar_month, null);
        mPresenter = new ActivityMonthPresenter(view, this);
        // Covers the usual order, in which onAttach ran before any presenter existed.
        if(mObserver != null) {
            mPresenter.setObserver(mObserver);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The views are set up from the stored month on each resume, so returning to the page
        // redraws it.
        Calendar calendar  = (Calendar)getArguments().getSerializable(ARGS_KEY_CALENDAR);
        mPresenter.initializeViews(getActivity(), calendar);
    }

    @Override
    public void onClick(View v) {
        mPresenter.selectItem(v, getActivity());
    }
}
