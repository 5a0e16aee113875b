/*
 * Drives an hour/minute/second roller picker for one of ten step types whose per-step durations
 * come from a TargetTimeEntity. showPage scrolls the rollers to the running total through the
 * current step, and the roller listeners keep the selected hour, minute and second strings in step
 * with the user. changeData checks that the chosen total lies after the earlier steps' total and
 * before the next nonzero step boundary. It then sends only this step's own duration through
 * Listener.sendData and keeps the returned entity for later pages. selectView runs changeData
 * before moving one page, wrapping between 1 and 10.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.custom.SelectPageVerticalRollView;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.SQWMessage;
import com.dradania.babygconnected.ext.gsquad.util.Validation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 目標時間選択ダイアログのプレゼンター
 */
public class TargetTimeSelectSingleDialogPresenter {
	private static final int MAX_DISPLAY_ITEMS = 3;						/** ローラーの表示件数 */
	private static final int PAGES = 10;								/** ステップタイプのページ数 */
	/**
	 * One-based (1–10), while getItemVal takes 0–9, hence the "- 1" wherever the two meet.
	 */
	private int mCurrentType;										/** ステップタイプの現在値 */
	private List<SettingSelectData> mHourList = null;				/** 時のリスト */
	private List<SettingSelectData> mMinuteList = null;				/** 分のリスト */
	private List<SettingSelectData> mSecondList = null;				/** 秒のリスト */
	/**
	 * Hold the getDisplay strings of the selected entries; they are joined with ":" in changeData,
	 * so getTime must be able to parse them after removing spaces.
	 */
	private String mHour = "";										/** 選択された時 */
	private String mMinute = "";									/** 選択された分 */
	private String mSecond = "";									/** 選択された秒 */
	private TextView mTitle = null;									/** タイトル */
	private View mPageNext = null;									/** ページ送りボタン */
	private View mPagePrev = null;									/** ページ戻しボタン */
	private SelectPageVerticalRollView mHourView = null;			/** スクロールリストView 時 */
	private SelectPageVerticalRollView mMinuteView = null;			/** スクロールリストView 分 */
	private SelectPageVerticalRollView mSecondView = null;			/** スクロールリストView 秒 */
	private TargetTimeEntity mEntity;								/** 目標時間Entity */
    private final Listener mListener;								/** ダイアログの値を受け取るリスナー */

	/**
	 * コンストラクタを提供します。
	 *
	 * @param view TargetTimeSelectSingleDialogのView
     * @param startType 開始ポジション
	 * @param entity TargetTimeEntity
     * @param listener TargetTimeSelectSingleDialogPresenter.Listener
	 * @param onClickListener View.OnClickListener
	 */
	public TargetTimeSelectSingleDialogPresenter(View view, final int startType, TargetTimeEntity entity, final Listener listener, View.OnClickListener onClickListener) {
		mEntity = entity;
        mListener = listener;
		// タイトル
		mTitle = (TextView) view.findViewById(R.id.stw_fragment_target_time_select_type);
		FontUtil.setFont(mTitle, 1);
		FontUtil.setFont(view.findViewById(R.id.stw_fragment_target_time_select_hour_unit), 4);
		FontUtil.setFont(view.findViewById(R.id.stw_fragment_target_time_select_minute_unit), 4);
		FontUtil.setFont(view.findViewById(R.id.stw_fragment_target_time_select_second_unit), 4);

		// 時
		mHourView = (SelectPageVerticalRollView) view.findViewById(R.id.stw_fragment_target_time_select_hour);
		mHourList = new ArrayList<>();
		for (int item = 0; item < 24; item++) {
			// Hours are space-padded ("%2d", e.g. " 5") while minutes and seconds are zero-padded;
			// getTime strips spaces before parsing.
			mHourList.add(new SettingSelectData(String.format(Locale.US, "%2d", item), ProfileSettingUseCase.formattedData(item)));
		}
		mHourView.setDataList(mHourList, MAX_DISPLAY_ITEMS);
		// The listener fields are assigned by their initializers before this constructor body
		// runs, so they are already non-null here.
		mHourView.setOnChangedPageListener(mHourChangeListener);
		// 分
		mMinuteView = (SelectPageVerticalRollView) view.findViewById(R.id.stw_fragment_target_time_select_minute);
		mMinuteList = new ArrayList<>();
		for (int i = 0; i < 60; i++) {
			mMinuteList.add(new SettingSelectData(String.format(Locale.US, "%02d", i), ProfileSettingUseCase.formattedData(i)));
		}
		mMinuteView.setDataList(mMinuteList, MAX_DISPLAY_ITEMS);
		mMinuteView.setOnChangedPageListener(mMinuteChangeListener);

		// 秒
		mSecondView = (SelectPageVerticalRollView) view.findViewById(R.id.stw_fragment_target_time_select_second);
		mSecondList = new ArrayList<>();
		for (int second = 0; second < 60; second++) {
			mSecondList.add(new SettingSelectData(String.format(Locale.US, "%02d", second), ProfileSettingUseCase.formattedData(second)));
		}
		mSecondView.setDataList(mSecondList, MAX_DISPLAY_ITEMS);
		mSecondView.setOnChangedPageListener(mSecondChangeListener);

		// ページ戻し
		mPagePrev = view.findViewById(R.id.stw_fragment_target_time_type_page_prev);
		mPagePrev.setOnClickListener(onClickListener);
		// ページ送り
		mPageNext = view.findViewById(R.id.stw_fragment_target_time_type_page_next);
		mPageNext.setOnClickListener(onClickListener);

		// Returning true consumes every touch on the root view so it does not pass through the
		// dialog.
		view.setOnTouchListener(new View.OnTouchListener() {
            @Override
			public boolean onTouch(View v, MotionEvent event) {
				//タッチイベントをキャンセルする。
				return true;
			}
		});

		// ページ表示
		showPage(startType);

	}

	/**
	 * ローラーリスナー（時）
	 */
	private SelectPageVerticalRollView.OnChangedPageListener mHourChangeListener = new SelectPageVerticalRollView.OnChangedPageListener() {
		@Override
		public void onChangedPage(int page) {
			// A page index past the list clamps to the last entry, e.g. hour page 24 gives the
			// display of entry 23.
			if (mHourList.size() > page) {
                mHour = mHourList.get(page).getDisplay();
			} else {
                mHour = mHourList.get(mHourList.size()-1).getDisplay();
			}
		}
	};

	/**
	 * ローラーリスナー（分）
	 */
	private SelectPageVerticalRollView.OnChangedPageListener mMinuteChangeListener = new SelectPageVerticalRollView.OnChangedPageListener() {
		@Override
		public void onChangedPage(int page) {
			if (mMinuteList.size() > page) {
                mMinute = mMinuteList.get(page).getDisplay();
			} else {
                mMinute = mMinuteList.get(mMinuteList.size()-1).getDisplay();
			}
		}
	};

	/**
	 * ローラーリスナー（秒）
	 */
	private SelectPageVerticalRollView.OnChangedPageListener mSecondChangeListener = new SelectPageVerticalRollView.OnChangedPageListener() {
		@Override
		public void onChangedPage(int page) {
			if (mSecondList.size() > page) {
                mSecond = mSecondList.get(page).getDisplay();
			} else {
                mSecond = mSecondList.get(mSecondList.size()-1).getDisplay();
			}
		}
	};

	/**
	 * ページを表示します。
	 *
	 * @param type 表示するステップタイプ（1～10）
	 */
	private void showPage(int type) {
		mCurrentType = type;
		// Gives the running total through this step as three colon-separated fields, or 0:00:00
		// when the step itself is empty.
		String splitTime = getSplitTime(mCurrentType - 1).replaceAll(" ", "");
		String[] split = splitTime.split(":");
		int h = Integer.parseInt(split[0]);
		int m = Integer.parseInt(split[1]);
		int s = Integer.parseInt(split[2]);
		mTitle.setText(String.valueOf(type));
		// The listener is removed while the roller is moved programmatically so onChangedPage does
		// not fire during the jump; the field is then set directly from the list and the listener
		// put back.
		mHourView.setOnChangedPageListener(null);
		// h indexes mHourList directly, so it must be 0–23, and m and s below 60.
		mHourView.setFirstScrollPosition(h);
		mHour = mHourList.get(h).getDisplay();
		mHourView.setOnChangedPageListener(mHourChangeListener);
		mMinuteView.setOnChangedPageListener(null);
		mMinuteView.setFirstScrollPosition(m);
		mMinute = mMinuteList.get(m).getDisplay();
		mMinuteView.setOnChangedPageListener(mMinuteChangeListener);
		mSecondView.setOnChangedPageListener(null);
		mSecondView.setFirstScrollPosition(s);
		mSecond = mSecondList.get(s).getDisplay();
		mSecondView.setOnChangedPageListener(mSecondChangeListener);
        mListener.changePage(mCurrentType);
	}

	/**
	 * 比較の基準になる時間の取得を行います。
	 *
	 * @param target ステップタイプ
	 * @return 目標時間
	 */
	private String getSplitTime(int target) {
		// An empty step ("----" or unparsable) shows zero instead of the total of the earlier
		// steps.
		if (getTime(getItemVal(target)) == 0) {
			return "0:00:00";
		}
		int targetTime = 0;
		// Sums steps 0 through target inclusive, e.g. 0:10:00 and 0:05:00 give 900 seconds for
		// target 1.
		for (int item = 0; item <= target; item++) {
			targetTime += getTime(getItemVal(item));
		}
		return DataConverter.getTargetTimeMs(targetTime);
	}

	/**
	 * 設定可能な時間の上限を取得します。
	 *
	 * @param target ステップタイプ
	 * @return 時間上限
	 */
	private int getMaxSplitTime(int target){
		int maxTime = 0;
		int item;
		// Starts from the total through the current step, then adds only the first later step with
		// a nonzero time, giving the next step's end.
		for(item = 0; item <= target; item++) {
			maxTime += getTime(getItemVal(item));
		}
		for (; item < PAGES; item++) {
			int itemVal = getTime(getItemVal(item));
			if(itemVal > 0){
				maxTime += itemVal;
				break;
			}
		}
		// Reached when no later step has a time, or when target is 9 and the second loop never
		// runs; the limit is then 86400 seconds (24 hours).
		if (item == PAGES){
			maxTime = 86400;
		}
		return maxTime;
	}

	/**
	 * 時間を秒数に変換します。
	 *
	 * @param time 時間（h:mm:ss）
	 * @return 秒数
	 */
	private int getTime(String time) {
		// "----" marks an unset step and counts as 0 seconds; any other string that does not split
		// into three integers also yields 0 through the catch.
		if ("----".equals(time)) {
			return 0;
		}
		int result = 0;
		try {
			String removeSpace = time.replaceAll(" ", "");
			String[] split = removeSpace.split(":");
			int h = Integer.parseInt(split[0]);
			int m = Integer.parseInt(split[1]);
			int s = Integer.parseInt(split[2]);
			result = h * 3600 + m * 60 + s;
		} catch (Exception e) {
			return 0;
		}
		return result;
	}

	/**
	 * アイテムの値を取得します。
	 *
	 * @param type ステップタイプ
	 * @return 目標時間
	 */
	private String getItemVal(int type) {
		String returnVal;
		switch (type) {
			case 0:
				returnVal = mEntity.getItem1Val();
				break;
			case 1:
				returnVal = mEntity.getItem2Val();
				break;
			case 2:
				returnVal = mEntity.getItem3Val();
				break;
			case 3:
				returnVal = mEntity.getItem4Val();
				break;
			case 4:
				returnVal = mEntity.getItem5Val();
				break;
			case 5:
				returnVal = mEntity.getItem6Val();
				break;
			case 6:
				returnVal = mEntity.getItem7Val();
				break;
			case 7:
				returnVal = mEntity.getItem8Val();
				break;
			case 8:
				returnVal = mEntity.getItem9Val();
				break;
			case 9:
				returnVal = mEntity.getItem10Val();
				break;
			default:
				// Any index outside 0–9 throws, so showPage must receive a type from 1 to 10.
				throw new IllegalArgumentException();
		}
		return returnVal;
	}

	/**
	 * ページ送り・戻しボタンの処理です。選択値を確定できた場合のみページを切り替えます。
	 *
	 * @param viewID Viewのリソースフィールド
	 * @param manager FragmentManager
	 */
	public void selectView(int viewID, FragmentManager manager) {
		if (viewID == R.id.stw_fragment_target_time_type_page_prev) {
			if (changeData(manager)) {
				// Going back from page 1 wraps to page 10.
				int prev = mCurrentType - 1;
				if (prev < 1) {
					prev = PAGES;
				}
				// 表示ステップタイプを1つ戻す
				mHourView.setDataList(mHourList, MAX_DISPLAY_ITEMS);
				mMinuteView.setDataList(mMinuteList, MAX_DISPLAY_ITEMS);
				mSecondView.setDataList(mSecondList, MAX_DISPLAY_ITEMS);
				showPage(prev);
			}
		} else if (viewID == R.id.stw_fragment_target_time_type_page_next) {
			if (changeData(manager)) {
				// 表示ステップタイプを1つ進める
				int next = mCurrentType + 1;
				// Going forward from page 10 wraps to page 1.
				if (next > PAGES) {
					next = 1;
				}
				mHourView.setDataList(mHourList, MAX_DISPLAY_ITEMS);
				mMinuteView.setDataList(mMinuteList, MAX_DISPLAY_ITEMS);
				mSecondView.setDataList(mSecondList, MAX_DISPLAY_ITEMS);
				showPage(next);
			}
		}
	}

	/**
	 * 選択された時間を検証し、前後のステップの範囲内であれば差分時間をリスナーへ送信します。
	 * 範囲外の場合はページを元に戻してエラーダイアログを表示します。
	 *
	 * @param manager FragmentManager
	 * @return 送信できた場合はtrue
	 */
	public boolean changeData(FragmentManager manager) {
		String selectTime = mHour + ":" + mMinute + ":" + mSecond;
		// A zero selection skips every check below and is sent as 0:00:00.
		int selectTimeVal = getTime(selectTime);

		boolean targetFlag = true;
		int maxSplitTime;
		if (selectTimeVal != 0) {
			int targetTime = 0;
			// Totals the steps before the current one only; the selection must be strictly greater
			// than this total.
			for (int item = 0; item < mCurrentType - 1; item++) {
				targetTime += getTime(getItemVal(item));
			}
			if (targetTime < selectTimeVal) {
				maxSplitTime = getMaxSplitTime(mCurrentType - 1);
				// Example: steps of 0:10:00, 0:05:00 and 0:20:00 with page 2 shown give a lower
				// total of 600 and a limit of 600+300+1200=2100, so 0:12:00 (720) passes and 120
				// seconds are sent.
				if (selectTimeVal >= maxSplitTime) {
					targetFlag = false;
				} else {
					// Converts the chosen running total into this step's own duration.
					selectTimeVal = selectTimeVal - targetTime;
				}
			} else {
				targetFlag = false;
			}
		}
		if (!targetFlag) {
			// Scrolls the rollers back to the stored value for this step before showing the error,
			// which also calls changePage again.
			showPage(mCurrentType);
			Validation validation = new Validation(manager);
			validation.showErrorDialog(SQWMessage.ERR400_005);
		} else {
			String[] time = DataConverter.getTargetTimeMs(selectTimeVal).split(":");
            // The returned entity replaces mEntity, so later getItemVal calls read the value just
            // sent.
            mEntity = mListener.sendData(mCurrentType, time[0], time[1], time[2]);
		}
		return targetFlag;
	}

    /**
     * ページを切り替えたときに表示側へ通知します。
     * 時間が変更された時に目標時間Entityを変更します。
     */
    public interface Listener {
        /**
         * 表示しているタイプを切り替えたときのコールバックです。
         *
         * @param currentType 現在のステップタイプ
         */
        void changePage(int currentType);

        /**
         * viewに表示されている時間を送信するコールバックです。
         *
         * @param currentType 現在のステップタイプ
         * @param hour 時
         * @param minute 分
         * @param second 秒
         * @return 目標時間Entity
         */
        TargetTimeEntity sendData(int currentType, String hour, String minute, String second);

    }

}
