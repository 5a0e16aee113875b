/*
 * Map fragment for the outing-range screen. It builds an ActivityDetailDeployMapPresenter in one
 * of two modes and relays the map view's lifecycle to it. onCreateView chooses the mode from the
 * arguments and, in the dated mode, turns the date into a Calendar in the home-setting zone.
 * onResume draws the map using the host activity's isChina flag and the saved state kept from
 * onCreateView. onPause, onDestroy and onSaveInstanceState each forward to the presenter's
 * matching map-view method.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.activity.ActivityDetailDeployMapPresenter;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 外出範囲図画面のフラグメントです。
 **/
public class ActivityDetailDeployMapFragment extends Fragment implements View.OnClickListener {

    /** Argument : Date*/
    private static final String ARGS_KEY_DATE = "date";

    /** Argument : true:SNSからの呼び出し、null or false:日付指定の呼び出し*/
    private static final String ARGS_KEY_SNS = "sns";

    /** プレゼンター */
    private ActivityDetailDeployMapPresenter mPresenter = null;

    /** 地図の状態を保持するために使用する */
    private Bundle mSavedInstanceState;
    /** 親アクティビティ */
    private ActivityDetailDeployMapActivity activityDetailDeployMapActivity;

    /**
     * コンストラクタ
     */
    public static ActivityDetailDeployMapFragment newInstance(Date date) {
        Bundle args = new Bundle();
        ActivityDetailDeployMapFragment f = new ActivityDetailDeployMapFragment();
        args.putSerializable(ARGS_KEY_DATE, date);
        // Stored as a Boolean object through putSerializable; onCreateView reads it back with
        // getBoolean, which accepts that object.
        args.putSerializable(ARGS_KEY_SNS, false);
        f.setArguments(args);
        return f;
    }

    /**
     * コンストラクタ
     */
    public static ActivityDetailDeployMapFragment newInstance() {
        Bundle args = new Bundle();
        ActivityDetailDeployMapFragment f = new ActivityDetailDeployMapFragment();
        // No date is stored, so onCreateView takes the presenter constructor that has no Calendar.
        args.putSerializable(ARGS_KEY_SNS, true);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.stw_fragment_activity_detail_deploy_map, null);
        // ArcGIS用のbundle(マップ保存用)
        mSavedInstanceState = savedInstanceState;

        // A missing sns argument reads as false and takes the dated branch below.
        Bundle args = getArguments();

        // SNSからの呼び出しの場合
        if(args.getBoolean(ARGS_KEY_SNS, false)) {
            mPresenter = new ActivityDetailDeployMapPresenter(view, this);
        }
        // 日付指定の呼び出しの場合
        else {
            // タイムゾーンを生成する
            TimeZone tz = TimeZone.getTimeZone("UTC");
            // Same zone setup as the calendar screen: the UTC ID with the home-setting offset, so
            // the Calendar fields follow the configured offset.
            tz.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());

            // Calendarを生成する
            Calendar cal = Calendar.getInstance(tz);

            Date date = (Date) args.getSerializable(ARGS_KEY_DATE);
            if (date == null) {
                // A null date, for example from createIntent(context, null, isChina), falls back
                // to the system time minus HomeSettingSource.getDiffTime().
                cal.setTimeInMillis(System.currentTimeMillis() - HomeSettingSource.getDiffTime());
            } else {
                // 指定日時を設定する
                cal.setTime(date);
            }
            mPresenter = new ActivityDetailDeployMapPresenter(view, cal, this);
        }

        return view;
    }

    @Override
    public void onResume() {
        // displayMap runs on every resume, not only the first one. It reads isChina from the host
        // captured in onAttach and receives the Bundle kept from the last onCreateView, which is
        // null on a fresh start. The map view is resumed last.
        super.onResume();
        // 地図を表示する
        mPresenter.displayMap(activityDetailDeployMapActivity.isChina(), mSavedInstanceState);
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWStepTrackerMap");
        StepTrackerApplication.keepConnection();

        mPresenter.resumeMapView();
    }


    public void onPause() {
        super.onPause();
        // Pairs with resumeMapView in onResume, so the map view is paused whenever the fragment
        // leaves the foreground.
        mPresenter.pauseMapView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is released together with the fragment.
        mPresenter.destroyMapView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The presenter writes the map view state into outState. On recreation that bundle comes
        // back as savedInstanceState in onCreateView and is then passed to displayMap.
        super.onSaveInstanceState(outState);
        // 地図表示の状態を保持しておく
        mPresenter.saveInstanceStateMapView(outState);
    }


    @Override
    public void onClick(View v) {
        // Clicks go to the presenter together with the host activity.
        mPresenter.selectItem(v, getActivity());
    }

    /**
     * Keeps the host as ActivityDetailDeployMapActivity for the isChina lookup in onResume. With
     * any other host the cast fails and the exception is caught.
     */
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            activityDetailDeployMapActivity = (ActivityDetailDeployMapActivity) activity;
        } catch (ClassCastException e) {
        }
    }
}
