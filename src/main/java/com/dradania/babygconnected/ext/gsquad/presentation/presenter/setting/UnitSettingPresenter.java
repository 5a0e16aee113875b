/*
 * Lets the user pick one unit each for distance, weight and height. Parallel id and unit arrays
 * map each option view to its unit string, so selectItem finds the index of the tapped id, writes
 * that unit into mUnit and redraws the selection. commit converts the stored profile from the old
 * stored units to the new ones, saves both, clears the activity cache, and then either opens
 * profile settings during onboarding or closes the screen. convertProfile is shared with
 * ProfileSettingPresenter.load. mUnit is null until initializeViews runs.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.cache.ActivityDataCache;
import com.dradania.babygconnected.ext.gsquad.data.datasource.ProfileDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.UnitEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.profile.ProfileSettingsActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.unit.UnitSettingsActivity;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.util.UnitConverter;

/**
 * 単位設定画面のPresenter
 * 距離(km/mi)、体重(kg/lb/st)、身長(cm/ft)を1つずつ選ぶ。
 */
public class UnitSettingPresenter {

	/** 選択肢のView ID (距離) */
	private static final int[] MEASURE_IDS = {
			R.id.stw_fragment_unit_settings_measure_km, R.id.stw_fragment_unit_settings_measure_mi};
	/** 選択肢の単位 (距離) */
	private static final String[] MEASURE_UNITS = {
			ProfileDataSource.UNIT_KM, ProfileDataSource.UNIT_MI};
	/** 選択肢のView ID (体重) */
	private static final int[] WEIGHT_IDS = {
			R.id.stw_fragment_unit_settings_weight_kg, R.id.stw_fragment_unit_settings_weight_lb,
			R.id.stw_fragment_unit_settings_weight_st};
	/** 選択肢の単位 (体重) */
	private static final String[] WEIGHT_UNITS = {
			ProfileDataSource.UNIT_KG, ProfileDataSource.UNIT_LB,
			ProfileDataSource.UNIT_ST};
	/** 選択肢のView ID (身長) */
	private static final int[] HEIGHT_IDS = {
			R.id.stw_fragment_unit_settings_height_cm, R.id.stw_fragment_unit_settings_height_ft};
	/** 選択肢の単位 (身長) */
	private static final String[] HEIGHT_UNITS = {
			ProfileDataSource.UNIT_CM, ProfileDataSource.UNIT_FT};

	/** 初回設定の流れ(単位の次にプロフィールを設定する)の場合true */
	private final boolean mOnBord;

	/**
	 * Kept so that select can look up the option views again on each redraw.
	 */
	private final View mRootView;

	/** 次へ(初回設定)／保存ボタン */
	private final TextView mNextView;

	/** 編集中の単位 */
	private UnitEntity mUnit = null;

	/**
	 * コンストラクタ
	 *
	 * @param rootView      Fragmentのview要素
	 * @param onBord        初回設定の流れの場合true
	 * @param clickListener クリックリスナー
	 */
	public UnitSettingPresenter(View rootView, boolean onBord, View.OnClickListener clickListener) {
		mRootView = rootView;
		mOnBord = onBord;
		getTargetView(rootView, R.id.stw_fragment_unit_settings_action_back, clickListener);
		mNextView = (TextView) getTargetView(rootView, R.id.stw_fragment_unit_settings_action_next, clickListener);
		// Each entry in the id arrays must stay at the same index as its unit string; the option
		// views get the click listener here.
		for (int[] ids : new int[][]{MEASURE_IDS, WEIGHT_IDS, HEIGHT_IDS}) {
			for (int id : ids) {
				FontUtil.setFont(getTargetView(rootView, id, clickListener), 5);
			}
		}
	}

	/**
	 * 画面表示にViewの設定
	 */
	public void initializeViews() {
		FontUtil.setFont(mNextView, 4);
		// The button reads "next" during onboarding and "save" otherwise.
		mNextView.setText(mOnBord ? R.string.stw_unit_settings_next : R.string.sqw_label_save);
		mUnit = ProfileSettingUseCase.getUnitData();
		refreshViews();
	}

	/**
	 * タップされた項目の処理
	 *
	 * @param v        タップされたView
	 * @param activity Fragmentが紐づくActivity
	 */
	public void selectItem(View v, FragmentActivity activity) {
		int id = v.getId();
		if (id == R.id.stw_fragment_unit_settings_action_back) {
			activity.onBackPressed();
		} else if (id == R.id.stw_fragment_unit_settings_action_next) {
			commit(activity);
		} else {
			int index;
			// The index found in one id array is used with its matching unit array. An id found in
			// no array changes nothing, but the view is still redrawn.
			if ((index = indexOf(MEASURE_IDS, id)) >= 0) {
				mUnit.setMeasure(MEASURE_UNITS[index]);
			} else if ((index = indexOf(WEIGHT_IDS, id)) >= 0) {
				mUnit.setWeight(WEIGHT_UNITS[index]);
			} else if ((index = indexOf(HEIGHT_IDS, id)) >= 0) {
				mUnit.setHeight(HEIGHT_UNITS[index]);
			}
			refreshViews();
		}
	}

	/**
	 * 選んだ単位を保存する。
	 * プロフィールの身長・体重は単位ごとの値で持つため、単位が変わった分を換算して保存する。
	 * 初回設定の流れではプロフィール設定画面へ進み、それ以外は画面を閉じる。
	 *
	 * @param activity Fragmentが紐づくActivity
	 */
	private void commit(FragmentActivity activity) {
		if (LockUtil.isLocked()) return;
		LockUtil.lock();

		// The old unit is read from storage before setUnitData overwrites it. Reversing these
		// steps would make from equal to, and no conversion would happen.
		ProfileEntity profile = ProfileSettingUseCase.getProfileData();
		convertProfile(profile, ProfileSettingUseCase.getUnitData(), mUnit);
		ProfileSettingUseCase.setUnitData(mUnit);
		ProfileSettingUseCase.setProfileData(profile);
		// カロリー計算はプロフィールに依存するため、画面のキャッシュをクリアする
		ActivityDataCache.clearCache();

		// During onboarding the flow continues to the profile screen, and this screen stays open
		// to receive the result.
		if (mOnBord) {
			activity.startActivityForResult(ProfileSettingsActivity.createIntent(activity, false),
					UnitSettingsActivity.START_REQUEST_PROFILE);
		} else {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

	/**
	 * プロフィールの身長・体重を、単位fromの値から単位toの値へ換算する。
	 *
	 * @param profile プロフィール(書き換える)
	 * @param from    換算前の単位
	 * @param to      換算後の単位
	 */
	public static void convertProfile(ProfileEntity profile, UnitEntity from, UnitEntity to) {
		String weight = profile.getWeight();
		// Weight is converted only when the unit strings differ, and always through kg. lb to st
		// goes lb→kg→st, while kg to lb runs only the second step.
		if (!from.getWeight().equals(to.getWeight())) {
			// いったんkgにしてから換算する
			if (ProfileDataSource.UNIT_LB.equals(from.getWeight())) {
				weight = UnitConverter.getKgFromLb(weight);
			} else if (ProfileDataSource.UNIT_ST.equals(from.getWeight())) {
				weight = UnitConverter.getKgFromSt(weight);
			}
			if (ProfileDataSource.UNIT_LB.equals(to.getWeight())) {
				weight = UnitConverter.getLbFromKg(weight);
			} else if (ProfileDataSource.UNIT_ST.equals(to.getWeight())) {
				weight = UnitConverter.getStFromKg(weight);
			}
			profile.setWeight(weight);
		}
		if (!from.getHeight().equals(to.getHeight())) {
			// Height has just two units, so any change is either cm to ft or ft to cm.
			if (ProfileDataSource.UNIT_FT.equals(to.getHeight())) {
				profile.setHeight(UnitConverter.getInchAndFeetFromCm(profile.getHeight()));
			} else {
				profile.setHeight(UnitConverter.getCmFromInchAndFeet(profile.getHeight()));
			}
		}
	}

	/**
	 * 選択中の単位を表示に反映する
	 */
	private void refreshViews() {
		select(MEASURE_IDS, MEASURE_UNITS, mUnit.getMeasure());
		select(WEIGHT_IDS, WEIGHT_UNITS, mUnit.getWeight());
		select(HEIGHT_IDS, HEIGHT_UNITS, mUnit.getHeight());
	}

	private void select(int[] ids, String[] units, String unit) {
		for (int i = 0; i < ids.length; i++) {
			// Only the option whose unit equals the current one is selected; an unknown unit
			// string leaves the whole group unselected.
			mRootView.findViewById(ids[i]).setSelected(units[i].equals(unit));
		}
	}

	private static int indexOf(int[] ids, int id) {
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == id) {
				return i;
			}
		}
		// -1 means the id is not in this group.
		return -1;
	}

	/**
	 * ターゲットのView要素を取得し、タップ時のリスナーを設定します。
	 *
	 * @param rootView   ルート要素
	 * @param resourceId リソースID
	 * @param listener   クリック時のリスナー
	 * @return リソースIDに対応するView要素
	 */
	private static View getTargetView(View rootView, final int resourceId, View.OnClickListener listener) {
		final View view = rootView.findViewById(resourceId);
		view.setOnClickListener(listener);
		return view;
	}
}
