/*
 * Builds the target-steps roll list with 50 entries from 1,000 to 50,000 in steps of 1,000. It
 * scrolls the list to the entry nearest the initial value and reports each page change to the
 * listener as a step count. getPosition and getSteps convert between list index and steps; index i
 * holds (i + 1) × 1000.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.custom.SelectPageVerticalRollView;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog.SettingsItemSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 目標歩数選択画面のプレゼンター
 */
public class TargetStepsSelectPresenter {

	/** 選択リスト最大表示数 */
	private static final int MAX_DISPLAY_ITEMS = 5;

	/** 目標歩数の刻み(最小値も同じ) */
	public static final int TARGET_STEPS_UNIT = 1000;

	/** 目標歩数の最大値 */
	public static final int TARGET_STEPS_MAX = 50000;

	private final SettingsItemSelectListener mListener;

	private final List<SettingSelectData> mStepsList = new ArrayList<>();

	/**
	 * コンストラクタ
	 *
	 * @param rootView ルートView
	 * @param init     初期値(歩数)
	 * @param listener 選択結果の通知先
	 */
	@SuppressLint("ClickableViewAccessibility")
	public TargetStepsSelectPresenter(View rootView, int init, SettingsItemSelectListener listener) {
		mListener = listener;

		// The loop runs from 1000 to 50000 inclusive, which gives 50 entries.
		for (int steps = TARGET_STEPS_UNIT; steps <= TARGET_STEPS_MAX; steps += TARGET_STEPS_UNIT) {
			// The first string is the display label, for example "12,000"; the data string comes
			// from formattedData.
			mStepsList.add(new SettingSelectData(String.format(Locale.US, "%,d", steps), ProfileSettingUseCase.formattedData(steps)));
		}

		SelectPageVerticalRollView vertical = rootView.findViewById(R.id.stw_vertical_roll_selection_steps);
		// At most five rows are visible at once.
		vertical.setDataList(mStepsList, MAX_DISPLAY_ITEMS, 17);
		// The initial value is snapped to the nearest entry, so a value off the 1,000 grid still
		// opens on a valid row.
		vertical.setFirstScrollPosition(getPosition(init));
		vertical.setOnChangedPageListener(new SelectPageVerticalRollView.OnChangedPageListener() {
			@Override
			public void onChangedPage(int position) {
				mListener.selectTargetStepCount(getSteps(position));
			}
		});

		// 下の画面へタッチを通さない
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consumes all touches so they do not pass through to the screen below.
				return true;
			}
		});
	}

	/**
	 * 歩数に最も近いリスト位置を返す(範囲外は端の位置)
	 *
	 * @param steps 歩数
	 * @return リスト位置
	 */
	public static int getPosition(int steps) {
		// Rounding picks the nearest entry. 12400 gives round(12.4) = 12 and index 11, which is
		// 12,000. 12500 gives round(12.5) = 13 and index 12, which is 13,000.
		int position = Math.round((float) steps / TARGET_STEPS_UNIT) - 1;
		// Clamped to the range 0 to 49. 0 gives -1, which becomes 0; 80000 gives 79, which becomes
		// 49.
		return Math.max(0, Math.min(position, TARGET_STEPS_MAX / TARGET_STEPS_UNIT - 1));
	}

	/**
	 * リスト位置の歩数を返す
	 *
	 * @param position リスト位置
	 * @return 歩数
	 */
	public static int getSteps(int position) {
		// This is the inverse of getPosition for in-range values: index 11 gives 12000.
		return (position + 1) * TARGET_STEPS_UNIT;
	}
}
