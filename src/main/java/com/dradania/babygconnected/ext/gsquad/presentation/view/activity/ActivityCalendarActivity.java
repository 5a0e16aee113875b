/*
 * Hosts the calendar screen. It is opened with an up/down slide, works out the day to start from,
 * and adds an ActivityCalendarFragment as its main fragment. Month fragments attached to this
 * activity find it through ActivityMonthObserver, and it forwards a tapped day to that calendar
 * fragment.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * カレンダー画面のアクティビティです。
 */
public class ActivityCalendarActivity extends BaseGSquadActivity implements ActivityMonthObserver {

    /**
     * Intent Extra : 選択項目Date （オプション）
     */
    private static final String INTENT_EXTRA_KEY_DATE = "date";

    /**
     * コンストラクタ
     */
    public ActivityCalendarActivity() {
        super();
    }

    /**
     * 画面遷移用のIntentを生成します。
     * @param context Context コンテキスト
     * @param date Date 選択項目Date
     * @return Intent 画面遷移用のIntent
     */
    public static Intent createIntent(Context context, Date date) {

        // Intentを生成する
        Intent intent = new Intent(context, ActivityCalendarActivity.class);
        // The date may be null, in which case onCreate falls back to the device clock corrected by
        // the stored time difference.
        intent.putExtra(INTENT_EXTRA_KEY_DATE, date);

        // 基底クラスの処理を呼び出す
        intent = BaseGSquadActivity.createBaseIntent(intent, BaseGSquadActivity.TRANSITION_TYPE_SLIDE_UP_DOWN);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // タイムゾーンを生成する
        TimeZone tz = TimeZone.getTimeZone("UTC");
        // The zone keeps the UTC ID but takes the home-setting offset in milliseconds. Calendar
        // fields such as day and month therefore follow the configured offset rather than the
        // device's zone.
        tz.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());
        // Calendarを生成する
        Calendar cal = Calendar.getInstance(tz);

        Intent intent = getIntent();
        Date date = (Date) intent.getSerializableExtra(INTENT_EXTRA_KEY_DATE);
        if (date == null ) {
            // Without a date, "now" is the system time minus HomeSettingSource.getDiffTime(). For
            // example, a difference of 60000 ms starts the calendar one minute behind the device
            // clock.
            cal.setTimeInMillis(System.currentTimeMillis() - HomeSettingSource.getDiffTime());
        } else {
            // 指定日時を設定する
            cal.setTime(date);
        }

        // メイン表示フラグメントを設定する
        if (savedInstanceState == null) {
            // The fragment is added only on a fresh start. On recreation the fragment manager
            // restores the existing fragment, and adding another would stack a second one in the
            // container.
            ActivityCalendarFragment fragment = ActivityCalendarFragment.newInstance(cal);
            FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();
            ftx.add(FRAGMENT_ID_MAIN, fragment, FRAGMENT_TAG_MAIN);
            ftx.commit();
        }
    }

    @Override
    public boolean onClickCalendarDay(WatchIFReceptor.StepTrackerDailyData sd) {
        // The fragment is found by tag on each call instead of being kept in a field, so a
        // fragment restored after recreation is still reached. The method returns false when no
        // ActivityCalendarFragment holds the tag.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_MAIN);

        if(fragment instanceof ActivityCalendarFragment){
            return ((ActivityCalendarFragment)fragment).onClickCalendarDay(sd);
        }

        return false;
    }

    @Override
    public void finish() {
        super.finish();
    }
}
