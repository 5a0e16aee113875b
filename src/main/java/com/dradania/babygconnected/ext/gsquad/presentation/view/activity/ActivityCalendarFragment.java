/*
 * Fragment for the calendar screen. It creates an ActivityCalendarPresenter for its view and
 * forwards page selection, clicks and day taps to it. The starting Calendar travels in the
 * arguments bundle, and onCreateView hands it to the presenter together with the child fragment
 * manager.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.activity.ActivityCalendarPresenter;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.Calendar;

/**
 * カレンダー画面のフラグメントです。
 **/
public class ActivityCalendarFragment extends Fragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /** Argument : カレンダー*/
    private static final String ARGS_KEY_CALENDAR = "calendar";

    /** プレゼンター */
    private ActivityCalendarPresenter mPresenter = null;

    /**
     * コンストラクタ
     */
    public static ActivityCalendarFragment newInstance(Calendar calendar){
        // The value goes in the arguments bundle rather than a constructor parameter, because the
        // framework recreates fragments through the no-argument constructor and restores only
        // their arguments.
        Bundle args = new Bundle();
        ActivityCalendarFragment f = new ActivityCalendarFragment();
        args.putSerializable(ARGS_KEY_CALENDAR, calendar);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.stw_fragment_activity_calendar, null);
        mPresenter = new ActivityCalendarPresenter(view, this, this);

        FragmentManager fm = getChildFragmentManager();
        // Read back from the arguments, so a recreated fragment starts from the same Calendar as
        // the original.
        Calendar calendar  = (Calendar)getArguments().getSerializable(ARGS_KEY_CALENDAR);

        // 画面初期表示を行う
        mPresenter.initializeViews(fm, calendar);

        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWStepTrackerCalendar");

        return view;
    }

    /**
     * 日付をクリックしたイベント処理
     */
    public boolean onClickCalendarDay(WatchIFReceptor.StepTrackerDailyData sd){
        // mPresenter is created only in onCreateView, so this must not be called before the
        // fragment's view exists.
        return mPresenter.onClickCalendarDay(sd);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only page selection is passed on; the two scroll callbacks do nothing.
        mPresenter.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onClick(View v) {
        // The clicked view and the host activity go to the presenter, which decides what the click
        // does.
        mPresenter.selectItem(v, getActivity());
    }
}
