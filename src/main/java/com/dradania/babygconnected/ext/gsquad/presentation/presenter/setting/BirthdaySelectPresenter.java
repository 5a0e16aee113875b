/*
 * Drives the birthday date picker. initializeViews caps the picker at the current day in the home
 * time zone, then shows the given date, or today when it is null. onDateChanged turns the picked
 * year, month and day back into a Date in that same zone and passes it to the listener. Both
 * methods build their calendar with getHomeCalendar, so a picked day maps to midnight in the home
 * zone and not in the device zone.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog.SettingsItemSelectListener;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 生年月日選択画面のプレゼンター
 */
public class BirthdaySelectPresenter {

	/** 日付選択 */
	private final DatePicker mDatePicker;

	private final SettingsItemSelectListener mListener;

	/**
	 * コンストラクタ
	 *
	 * @param rootView ルートView
	 * @param listener 選択結果の通知先
	 */
	@SuppressLint("ClickableViewAccessibility")
	public BirthdaySelectPresenter(View rootView, SettingsItemSelectListener listener) {
		mListener = listener;
		mDatePicker = rootView.findViewById(R.id.stw_fragment_birthday_select_date_picker);

		// 下の画面へタッチを通さない
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch that reaches the root, so taps on empty
				// parts of the dialog never reach the screen underneath.
				return true;
			}
		});
	}

	/**
	 * 初期表示
	 *
	 * @param defaultDate 初期値(nullの場合は今日)
	 * @param listener    日付変更リスナー
	 */
	public void initializeViews(Date defaultDate, DatePicker.OnDateChangedListener listener) {
		Calendar calendar = getHomeCalendar();
		// 未来の日付は選べない
		mDatePicker.setMaxDate(calendar.getTimeInMillis());
		if (defaultDate != null) {
			calendar.setTime(defaultDate);
		}
		mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), listener);
	}

	/**
	 * 日付変更時の処理
	 *
	 * @param year        年
	 * @param monthOfYear 月(0始まり)
	 * @param dayOfMonth  日
	 */
	public void onDateChanged(int year, int monthOfYear, int dayOfMonth) {
		Calendar calendar = getHomeCalendar();
		// clear() zeroes every field, including the time of day. Without it the current hour,
		// minute and second from getInstance would stay in the result.
		calendar.clear();
		// The month is zero-based: (1990, 0, 15) is 15 January 1990, at 00:00 in the home zone.
		calendar.set(year, monthOfYear, dayOfMonth);
		mListener.selectBirthday(calendar.getTime());
	}

	/**
	 * ホームのタイムゾーン(生年月日の保存と同じ)のカレンダーを返す
	 */
	private static Calendar getHomeCalendar() {
		TimeZone timeZone = TimeZone.getTimeZone("UTC");
		// Setting a raw offset on the UTC zone gives a fixed offset with no daylight saving; for
		// example 32400000 ms is +9:00. The value is cast because setRawOffset takes an int.
		timeZone.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());
		return Calendar.getInstance(timeZone);
	}
}
