/*
 * Pager adapter for the month pages. Each page index stands for one month counted from January
 * 2000, and getPage and getCalendar convert between an index and a month in the home-setting time
 * zone. Fragments are created on demand through ActivityMonthFragment.newInstance. When the
 * current page changes, the previous month fragment has its selection cleared.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.activity;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * カレンダーのページャーアダプタです。
 */
public class ActivityMonthPagerAdapter extends FragmentStatePagerAdapter {

    // 2000年～2099年（1200ページ分）
    private static final int PAGES = 12*100;
    // 現在表示（編集）中のページ
    private Fragment mCurrentFragment = null;

    // コンストラクタ
    public ActivityMonthPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 指定カレンダー位置のページ位置を算出します。
     * @param cal 指定カレンダー
     * @return int ページ位置
     */
    public static int getPage(Calendar cal) {
        // The index is the number of months since January 2000. For example, March 2024 (MONTH 2)
        // gives (2024-2000)*12+2 = 290. Years before 2000 give negative values, and years after
        // 2099 give 1200 or more, both outside getCount.
        return (cal.get(Calendar.YEAR)-2000)*12 + cal.get(Calendar.MONTH);
    }

    /**
     * 指定位置のカレンダーを取得します。
     * @param page int ページ位置
     * @return Calendar カレンダー
     */
    public static Calendar getCalendar(int page) {
        // Inverse of getPage: page 290 gives 290/12 = 24, so year 2024, and 290%12 = 2, so March.
        int year = page / 12 + 2000;
        int month = page % 12;
        return getMonthCalendar(year, month);
    }

    /**
     * 指定年月の月カレンダーを取得します
     * @param year 年
     * @param month 月（0始まり）
     * @return Calendar 月カレンダー
     */
    private static Calendar getMonthCalendar(int year, int month){
        // タイムゾーンを生成する
        TimeZone tz = TimeZone.getTimeZone("UTC");
        tz.setRawOffset((int)HomeSettingSource.getTimeZoneMilliseconds());
        // Calendarを生成する
        Calendar cal = Calendar.getInstance(tz);

        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        // Only the year, the month and day 1 are fixed here; fields such as hour and minute keep
        // the values of the moment the Calendar was created.
        cal.set(Calendar.DAY_OF_MONTH, 1);

        return cal;
    }

    @Override
    public Fragment getItem(int i) {
        return ActivityMonthFragment.newInstance(getCalendar(i));
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // ViewPager calls this repeatedly for the same page. The identity check limits clearing to
        // real page changes, so the outgoing month fragment is cleared once.
        Fragment fragment = (Fragment)object;
        if(fragment != mCurrentFragment) {
            if( mCurrentFragment instanceof ActivityMonthFragment) {
                ((ActivityMonthFragment)mCurrentFragment).clearItem();
            }
            mCurrentFragment = fragment;
        }
    }

    @Override
    public int getCount() {
        return PAGES;
    }

}
