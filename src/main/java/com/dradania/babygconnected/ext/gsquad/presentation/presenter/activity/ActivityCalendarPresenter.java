/*
 * Drives a month-by-month activity calendar screen built on a ViewPager. The constructor finds the
 * close button, the pager and the month back/next buttons, and attaches the caller's listeners to
 * them. initializeViews must run before any paging, because it installs the adapter that the
 * page-change handling and the next-button long press read through getAdapter(). The caller's
 * click listener is expected to pass clicks to selectItem, and its page listener to pass new
 * positions to onPageSelected. onPageSelected keeps the two month buttons dimmed at the first and
 * last pages.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.activity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.view.activity.ActivityMonthPagerAdapter;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.Calendar;

public class ActivityCalendarPresenter {
	/**
	 * Alpha for a month button that has no page to move to, so it appears dimmed while staying
	 * clickable.
	 */
	private static final float DISABLE_PAGE_BUTTON_ALPHA = 0.45F;
	private static final float ENABLE_PAGE_BUTTON_ALPHA = 1.0F;

	private ViewPager mViewPager = null;

	private View mMonthBackButton = null;
	private View mMonthNextButton = null;


	/**
	 * The close button's view is not kept, because selectItem only needs its id.
	 */
	public ActivityCalendarPresenter(View activityCalendarView, View.OnClickListener pressListener, ViewPager.OnPageChangeListener pageChangeListener) {
		getTargetView(activityCalendarView, R.id.stw_activity_calendar_back, pressListener);

		mViewPager = (ViewPager) activityCalendarView.findViewById(R.id.stw_activity_calendar_pager);
		mViewPager.addOnPageChangeListener(pageChangeListener);

		mMonthBackButton = getTargetView(activityCalendarView, R.id.stw_calendar_month_back, pressListener);
		mMonthNextButton = getTargetView(activityCalendarView, R.id.stw_calendar_month_next, pressListener);

		// A long press jumps straight to the first or last month without animation, while a short
		// press steps one month.
		mMonthBackButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				mViewPager.setCurrentItem(0, false);
				return true;
			}
		});
		mMonthNextButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				mViewPager.setCurrentItem(mViewPager.getAdapter().getCount() - 1, false);
				return true;
			}
		});
	}


	/**
	 * カレンダー画面の初期化.
	 *
	 * @param fm フラグメントマネージャ
	 * @param selectCalendar 選択画面開始時の日付情報
	 */
	public void initializeViews(FragmentManager fm, Calendar selectCalendar) {
		// A new adapter is created on each call, so calling this again resets the pager to
		// selectCalendar's page.
		ActivityMonthPagerAdapter monthPageAdapter = new ActivityMonthPagerAdapter(fm);

		int initialPage = ActivityMonthPagerAdapter.getPage(selectCalendar);

		mViewPager.setAdapter(monthPageAdapter);
		mViewPager.setCurrentItem(initialPage, false);

		// The dimming matches onPageSelected, because setting the current item here may not report
		// an initial page change. With 12 pages, page 0 dims back and page 11 dims next; using <=
		// and >= also covers a page outside the range.
		if (initialPage <= 0) {
			mMonthBackButton.setAlpha(DISABLE_PAGE_BUTTON_ALPHA);
		} else {
			mMonthBackButton.setAlpha(ENABLE_PAGE_BUTTON_ALPHA);
		}

		if (initialPage >= monthPageAdapter.getCount() - 1) {
			mMonthNextButton.setAlpha(DISABLE_PAGE_BUTTON_ALPHA);
		} else {
			mMonthNextButton.setAlpha(ENABLE_PAGE_BUTTON_ALPHA);
		}
	}


	/**
	 * カレンダーの指定したビューのクリック処理.
	 *
	 * @param clickedView クリックされたビューの情報
	 * @param fragmentActivity 表示されているフラグメントの情報
	 */
	public void selectItem(View clickedView, FragmentActivity fragmentActivity) {
		int vId = clickedView.getId();

		if (vId == R.id.stw_activity_calendar_back) {
			back(fragmentActivity);
		} else if (vId == R.id.stw_calendar_month_back) {
			pageBack();
		} else if (vId == R.id.stw_calendar_month_next) {
			pageNext();
		}
	}


	/**
	 * カレンダー日付のクリック処理.
	 *
	 * @param data クリックされた日のデータ
	 * @return クリックされた日が表示中の月に属する場合は<code>true</code>
	 *         それ以外の場合は<code>false</code>
	 */
	public boolean onClickCalendarDay(WatchIFReceptor.StepTrackerDailyData data) {
		// The page's Calendar gives the month being shown, and the clicked day is read in that
		// same time zone so both months use the same day boundaries.
		Calendar date = ActivityMonthPagerAdapter.getCalendar(mViewPager.getCurrentItem());
		int nPageMonth = date.get(Calendar.MONTH);

		Calendar day = Calendar.getInstance(date.getTimeZone());
		day.setTime(data.day);
		int nDayMonth = day.get(Calendar.MONTH);

		// Only the MONTH field is compared, so the year is not part of the check.
		return nPageMonth == nDayMonth;
	}


	/**
	 * 画面選択ページ変更時の処理.
	 *
	 * @param position 選択されたページの位置
	 */
	public void onPageSelected(int position) {
		// The page count is read from the pager's current adapter, so this assumes initializeViews
		// has already run.
		if (position <= 0) {
			mMonthBackButton.setAlpha(DISABLE_PAGE_BUTTON_ALPHA);
		} else {
			mMonthBackButton.setAlpha(ENABLE_PAGE_BUTTON_ALPHA);
		}

		if (position >= mViewPager.getAdapter().getCount() - 1) {
			mMonthNextButton.setAlpha(DISABLE_PAGE_BUTTON_ALPHA);
		} else {
			mMonthNextButton.setAlpha(ENABLE_PAGE_BUTTON_ALPHA);
		}
	}


	/**
	 * アクティビティ画面に表示されているビューを取得し、クリックリスナーを設定する.
	 *
	 * @param activityCalendarView 選択されている{@link View}情報
	 * @param targetViewId 取得する{@link View}のID
	 * @param pressListener 設定するクリックリスナー
	 * @return targetViewId に一致するView
	 */
	private static View getTargetView(View activityCalendarView, int targetViewId, View.OnClickListener pressListener) {
		View targetView = activityCalendarView.findViewById(targetViewId);
		targetView.setOnClickListener(pressListener);
		return targetView;
	}


	/**
	 * 前画面に戻る.
	 *
	 * @param fragmentActivity 表示されているフラグメントの情報
	 */
	private void back(FragmentActivity fragmentActivity) {
		fragmentActivity.onBackPressed();
	}


	/**
	 * 前のページに戻る.
	 */
	private void pageBack() {
		int currentPage = mViewPager.getCurrentItem();
		int prevPage = currentPage - 1;
		mViewPager.setCurrentItem(prevPage, true);
	}


	/**
	 * 次のページに進む.
	 */
	private void pageNext() {
		int currentPage = mViewPager.getCurrentItem();
		int nextPage = currentPage + 1;
		mViewPager.setCurrentItem(nextPage, true);
	}
}
