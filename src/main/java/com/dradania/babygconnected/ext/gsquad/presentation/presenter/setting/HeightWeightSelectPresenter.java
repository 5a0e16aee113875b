/*
 * Builds the height or weight picker: one vertical roll for the whole-number part and, when the
 * decimal list is not empty, a second roll for the decimal part. The constructor picks the lists
 * for the type, finds the starting positions of the passed values, pads the labels and sets up the
 * views. Each roll's page listener stores the chosen item and reports the current whole and
 * decimal pair to the listener as a height or a weight.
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
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 身長体重設定画面のプレゼンター
 */
public class HeightWeightSelectPresenter {

	/** 選択リスト最大表示数 */
	private static final int MAX_DISPLAY_ITEMS = 5;

	/** 身長入力タイプ */
	public static final int HEIGHT_WEIGHT_SELECTION_TYPE_HEIGHT = 0;

	/** 体重入力タイプ */
	public static final int HEIGHT_WEIGHT_SELECTION_TYPE_WEIGHT = 1;

	/** 入力タイプ対応 */
	private final int mType;

	/**
	 * Receives selectHeight or selectWeight on each page change of either roll.
	 */
	private final SettingsItemSelectListener mListener;

	/** 値 */
	private SettingSelectData mSetting;

	/** 値(小数点) */
	private SettingSelectData mDecimal;
	private final List<SettingSelectData> mSettingList;
	private final List<SettingSelectData> mDecimalList;

	/**
	 * コンストラクタ
	 *
	 * @param type     入力タイプ
	 * @param rootView ルートView
	 * @param setting  値
	 * @param decimal  小数点
	 */
	@SuppressLint("ClickableViewAccessibility")
	public HeightWeightSelectPresenter(int type, final View rootView, SettingSelectData setting,
	                                   SettingSelectData decimal, SettingsItemSelectListener listener) {
		mType = type;
		mListener = listener;
		mSetting = setting;
		mDecimal = decimal;

		// リスト設定
		switch (type) {
			case HEIGHT_WEIGHT_SELECTION_TYPE_HEIGHT:
				mSettingList = ProfileSettingUseCase.getHeightList();
				mDecimalList = ProfileSettingUseCase.getDecimalHeightList();
				break;
			case HEIGHT_WEIGHT_SELECTION_TYPE_WEIGHT:
				mSettingList = ProfileSettingUseCase.getWeightList();
				mDecimalList = ProfileSettingUseCase.getDecimalWeightList();
				break;
			default:
				mSettingList = new ArrayList<>();
				mDecimalList = new ArrayList<>();
				// An unknown type leaves both lists empty and returns before any view is set up.
				return;
		}

		// 初期表示スクロール位置取得
		int position = mSettingList.size() - 1;
		// The search starts with the last index as the default and stops before it, so a value
		// that is not found selects the last item. For example, ten items with no match give 9.
		// The setting passed in must not be null.
		for (int i = 0; i < position; i++) {
			if (mSettingList.get(i).getData().equals(setting.getData())) {
				position = i;
				break;
			}
		}

		// 初期表示スクロール位置(小数点)
		int posDecimal = mDecimalList.size() - 1;
		for (int i = 0; i < posDecimal; i++) {
			if (mDecimalList.get(i).getData().equals(decimal.getData())) {
				posDecimal = i;
				break;
			}
		}

		Integer mainTextSize = null;
		if(posDecimal >= 0) {
			// 文字サイズ
			mainTextSize = 21;

			// リスト最長の文字合わせ
			int maxSize = 0;

			for (SettingSelectData data : mSettingList) {
				if (maxSize < data.getDisplay().length()) {
					maxSize = data.getDisplay().length();
				}
			}

			// Labels are left-padded in place with spaces to the longest label, so "9" next to
			// "120" becomes "  9" and the whole numbers line up on the right.
			for (SettingSelectData data : mSettingList) {
				while (maxSize > data.getDisplay().length()) {
					data.setDisplay(" " + data.getDisplay());
				}
			}
		} else {
			mainTextSize = 17;
		}

		// 表示データ設定
		// メイン数字(整数) スクロール設定
		SelectPageVerticalRollView vertical = rootView.findViewById(R.id.stw_vertical_roll_selection_integer);
		vertical.setDataList(mSettingList, MAX_DISPLAY_ITEMS, mainTextSize);
		vertical.setFirstScrollPosition(position);
		vertical.setOnChangedPageListener(mDataChangeListener);

		// メイン数字(少数点) スクロール設定
		SelectPageVerticalRollView decimalView = rootView.findViewById(R.id.stw_vertical_roll_selection_decimal);
		// 少数点
		if(posDecimal >= 0) {
			FontUtil.setFont(rootView.findViewById(R.id.stw_vertical_roll_dot_text), 4);
			decimalView.setDataList(mDecimalList, MAX_DISPLAY_ITEMS, 19);
			decimalView.setFirstScrollPosition(posDecimal);
			decimalView.setOnChangedPageListener(mDecimalChangeListener);

			rootView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
		} else {
			// 左右中央配置
			vertical.getLayoutParams().width = vertical.getLayoutParams().width * 80 / 48;

			decimalView.setVisibility(View.GONE);
			rootView.findViewById(R.id.stw_vertical_roll_dot).setVisibility(View.GONE);
		}

		// Returning true consumes every touch that reaches the root view, so it is not passed on
		// to the parent.
		rootView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	private SelectPageVerticalRollView.OnChangedPageListener mDataChangeListener =
			new SelectPageVerticalRollView.OnChangedPageListener() {
				@Override
				public void onChangedPage(int position) {
					// 選択内容保存
					SettingSelectData data = mSettingList.get(position);
					// Kept so that the decimal listener reports the latest whole number.
					mSetting = data;
					switch (mType) {
						case HEIGHT_WEIGHT_SELECTION_TYPE_HEIGHT:
							mListener.selectHeight(data, mDecimal);
							break;
						case HEIGHT_WEIGHT_SELECTION_TYPE_WEIGHT:
							mListener.selectWeight(data, mDecimal);
							break;
						default:
							break;
					}
				}
			};

	/**
	 * 少数点リスナー
	 */
	private SelectPageVerticalRollView.OnChangedPageListener mDecimalChangeListener =
			new SelectPageVerticalRollView.OnChangedPageListener() {
				@Override
				public void onChangedPage(int position) {
					// 選択内容保存
					SettingSelectData data = mDecimalList.get(position);
					// Kept so that the whole-number listener reports the latest decimal.
					mDecimal = data;
					switch (mType) {
						case HEIGHT_WEIGHT_SELECTION_TYPE_HEIGHT:
							// 選択内容保存
							mListener.selectHeight(mSetting, data);
							break;
						case HEIGHT_WEIGHT_SELECTION_TYPE_WEIGHT:
							// 選択内容保存
							mListener.selectWeight(mSetting, data);
							break;
						default:
							break;
					}
				}
			};
}
