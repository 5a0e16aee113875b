/*
 * Runs the profile settings screen. The constructor routes all tappable views to one click
 * listener, and load fills mEntity and mUnit either from a Bundle written by save or from stored
 * data. selectItem dispatches each tap to back, save, send-to-watch, the unit screen or a
 * selection dialog shown in an in-layout area, and the select* callbacks write the chosen value
 * into mEntity and redraw. Edits live only in mEntity until store writes them through
 * ProfileSettingUseCase; that happens on save or after a successful watch send. mEntity and mUnit
 * stay null until load runs, so load must come before any redraw or selection callback.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.cache.ActivityDataCache;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.ProfileDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.UnitEntity;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog.BirthdaySelectFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog.HeightWeightSelectFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog.ProfileSettingsConnectGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog.TargetStepsSelectFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.profile.ProfileSettingsActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.setting.unit.UnitSettingsActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.transfer.TransferActivity;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.Date;
import java.util.Locale;

/**
 * プロフィール設定画面のPresenter
 * 身長・体重・生年月日・目標歩数・性別を編集し、保存または時計へ送信する。
 * 身長・体重は単位設定(UnitEntity)の単位の値で持つ。
 */
public class ProfileSettingPresenter {

	/** 性別 : 男性 */
	public static final int GENDER_MALE = 0;
	/** 性別 : 女性 (カロリー計算で女性の係数を使う値) */
	public static final int GENDER_FEMALE = 1;

	/**
	 * Its selected state doubles as the watch-connected flag: resume clears it, onReceive and
	 * disconnectedWatch set it, and sendWatch reads it.
	 */
	private final View mSendWatch;
	private final View mUnitButton;
	private final TextView mHeightValue;
	private final TextView mHeightUnit;
	private final TextView mWeightValue;
	private final TextView mWeightUnit;
	private final TextView mBirthdayValue;
	private final TextView mTargetStepsValue;
	private final View mGenderMale;
	private final View mGenderFemale;
	/**
	 * Its visibility is what isDialogVisible reports; showDialog shows it and dismissDialog hides
	 * it.
	 */
	private final View mDialogBackgroundView;
	private final View mDialogFragmentArea;

	/** 単位ボタンを出すか (単位設定画面から開いた場合は出さない) */
	private final boolean mExistUnitButton;

	/** 編集中のプロフィール */
	private ProfileEntity mEntity = null;
	/** 編集中のプロフィールの単位 */
	private UnitEntity mUnit = null;

	/**
	 * コンストラクタ
	 *
	 * @param rootView        Fragmentのview要素
	 * @param existUnitButton 単位ボタンを出す場合true (ProfileSettingsActivity.createIntentの指定)
	 * @param clickListener   クリックリスナー
	 */
	public ProfileSettingPresenter(View rootView, boolean existUnitButton, View.OnClickListener clickListener) {
		mExistUnitButton = existUnitButton;
		// The back and save views are not kept, because selectItem recognises them by id alone.
		getTargetView(rootView, R.id.stw_fragment_profile_settings_action_back, clickListener);
		getTargetView(rootView, R.id.stw_fragment_profile_settings_action_save, clickListener);
		mSendWatch = getTargetView(rootView, R.id.stw_fragment_profile_settings_action_send, clickListener);
		mUnitButton = getTargetView(rootView, R.id.stw_fragment_profile_settings_action_unit, clickListener);
		getTargetView(rootView, R.id.stw_fragment_profile_settings_height, clickListener);
		getTargetView(rootView, R.id.stw_fragment_profile_settings_weight, clickListener);
		getTargetView(rootView, R.id.stw_fragment_profile_settings_birthday, clickListener);
		getTargetView(rootView, R.id.stw_fragment_profile_settings_target_steps, clickListener);
		mGenderMale = getTargetView(rootView, R.id.stw_fragment_profile_settings_gender_male, clickListener);
		mGenderFemale = getTargetView(rootView, R.id.stw_fragment_profile_settings_gender_female, clickListener);
		mDialogBackgroundView = getTargetView(rootView, R.id.stw_fragment_profile_settings_dialog_background, clickListener);
		// This container is only looked up and gets no click listener; closing the dialog goes
		// through taps on the background view.
		mDialogFragmentArea = rootView.findViewById(R.id.stw_fragment_profile_settings_dialog_fragment);

		mHeightValue = rootView.findViewById(R.id.stw_fragment_profile_settings_height_value);
		mHeightUnit = rootView.findViewById(R.id.stw_fragment_profile_settings_height_unit);
		mWeightValue = rootView.findViewById(R.id.stw_fragment_profile_settings_weight_value);
		mWeightUnit = rootView.findViewById(R.id.stw_fragment_profile_settings_weight_unit);
		mBirthdayValue = rootView.findViewById(R.id.stw_fragment_profile_settings_birthday_value);
		mTargetStepsValue = rootView.findViewById(R.id.stw_fragment_profile_settings_target_steps_value);
	}

	/**
	 * 画面表示にViewの設定
	 *
	 * @param activity activity
	 * @param fragment フラグメント
	 */
	public void initializeViews(FragmentActivity activity, Fragment fragment) {
		for (View view : new View[]{mHeightValue, mWeightValue, mBirthdayValue, mTargetStepsValue}) {
			FontUtil.setFont(view, 5);
		}
		// The unit button is hidden when the screen is opened with existUnitButton false.
		mUnitButton.setVisibility(mExistUnitButton ? View.VISIBLE : View.GONE);
		// Both dialog views start hidden, so isDialogVisible is false until showDialog runs.
		mDialogBackgroundView.setVisibility(View.GONE);
		mDialogFragmentArea.setVisibility(View.GONE);
	}

	/**
	 * 再表示時に時計の接続状態を確認する。結果は onReceive で送信ボタンの選択状態になる。
	 *
	 * @param listener 接続状態の受信リスナー
	 */
	public void resume(StepTrackerApplication.SendWatchRequestListener listener) {
		// The send button reads as disconnected until the listener reports. In demo mode it stays
		// that way, because no check is started.
		mSendWatch.setSelected(false);
		//*****DEMO_DATA_RESPONSE_START*****
		if (DemoDataSource.isDemoMode()) {
			return;
		}
		//*****DEMO_DATA_RESPONSE_END*****
		StepTrackerApplication.checkWatchConnected(listener);
	}

	/**
	 * 表示項目の復元処理。
	 * saveで退避した編集中の値があればそれを(読んだら消す)、無ければ保存済みのプロフィールを表示する。
	 * 退避後に単位設定が変わっていれば、編集中の値を新しい単位へ換算する。
	 *
	 * @param activity   Fragmentが紐づくActivity
	 * @param state      Bundle
	 * @param profileKey プロフィールのKey
	 * @param unitKey    単位のKey
	 * @param listener   接続状態の受信リスナー
	 */
	public void load(FragmentActivity activity, Bundle state, String profileKey, String unitKey,
	                 StepTrackerApplication.SendWatchRequestListener listener) {
		// Both values are removed right after they are read, so a later load without a fresh save
		// does not restore stale edits.
		ProfileEntity saved = (ProfileEntity) state.getSerializable(profileKey);
		UnitEntity savedUnit = (UnitEntity) state.getSerializable(unitKey);
		state.remove(profileKey);
		state.remove(unitKey);

		mUnit = ProfileSettingUseCase.getUnitData();
		// Saved edits are restored only when both entries exist, because conversion needs the unit
		// they were saved in. For example, edits saved in kg are converted to lb if the unit
		// screen switched weight to lb in the meantime.
		if (saved != null && savedUnit != null) {
			UnitSettingPresenter.convertProfile(saved, savedUnit, mUnit);
			mEntity = saved;
		} else if (mEntity == null) {
			mEntity = ProfileSettingUseCase.getProfileData();
		}
		refreshViews();
	}

	/**
	 * 編集中の値の退避
	 *
	 * @param state      Bundle
	 * @param profileKey プロフィールのKey
	 * @param unitKey    単位のKey
	 */
	public void save(Bundle state, String profileKey, String unitKey) {
		// Profile and unit are written together; load uses them only as a pair.
		state.putSerializable(profileKey, mEntity);
		state.putSerializable(unitKey, mUnit);
	}

	/**
	 * resumeで登録したリスナーを解除する
	 *
	 * @param listener 接続状態の受信リスナー
	 */
	public void recycle(StepTrackerApplication.SendWatchRequestListener listener) {
		StepTrackerApplication.removeWatchConnectedListener(listener);
	}

	/**
	 * タップされた項目の処理
	 *
	 * @param view     タップされたView
	 * @param activity Fragmentが紐づくActivity
	 * @param fragment フラグメント
	 */
	public void selectItem(View view, FragmentActivity activity, Fragment fragment) {
		int id = view.getId();
		if (id == R.id.stw_fragment_profile_settings_action_back) {
			activity.onBackPressed();
		} else if (id == R.id.stw_fragment_profile_settings_action_save) {
			save(activity);
		} else if (id == R.id.stw_fragment_profile_settings_action_send) {
			sendWatch(view, activity);
		} else if (id == R.id.stw_fragment_profile_settings_action_unit) {
			// Each action guarded by LockUtil returns while the lock is held and otherwise takes
			// it. This file never releases the lock.
			if (LockUtil.isLocked()) return;
			LockUtil.lock();
			activity.startActivity(UnitSettingsActivity.createIntent(activity, false));
		} else if (id == R.id.stw_fragment_profile_settings_height) {
			// The height string is split into integer and fraction parts for the two roll columns.
			// Each part serves as both label and data, so "170.5" opens at "170" and "5".
			String[] value = splitDecimal(mEntity.getHeight());
			showDialog(fragment, HeightWeightSelectFragment.newInstance(HeightWeightSelectPresenter.HEIGHT_WEIGHT_SELECTION_TYPE_HEIGHT,
					new SettingSelectData(value[0], value[0]), new SettingSelectData(value[1], value[1])));
		} else if (id == R.id.stw_fragment_profile_settings_weight) {
			String[] value = splitDecimal(mEntity.getWeight());
			showDialog(fragment, HeightWeightSelectFragment.newInstance(HeightWeightSelectPresenter.HEIGHT_WEIGHT_SELECTION_TYPE_WEIGHT,
					new SettingSelectData(value[0], value[0]), new SettingSelectData(value[1], value[1])));
		} else if (id == R.id.stw_fragment_profile_settings_birthday) {
			// The stored birthday string is parsed to a Date so the picker opens on it.
			showDialog(fragment, BirthdaySelectFragment.newInstance(
					ProfileSettingUseCase.getCalendarOfBirth(mEntity.getBirthday()).getTime()));
		} else if (id == R.id.stw_fragment_profile_settings_target_steps) {
			showDialog(fragment, TargetStepsSelectFragment.newInstance(mEntity.getTargetSteps()));
		} else if (id == R.id.stw_fragment_profile_settings_gender_male) {
			// Gender changes apply at once without a dialog, and the redraw moves the selected
			// state between the two buttons.
			mEntity.setGender(GENDER_MALE);
			refreshViews();
		} else if (id == R.id.stw_fragment_profile_settings_gender_female) {
			mEntity.setGender(GENDER_FEMALE);
			refreshViews();
		} else if (id == R.id.stw_fragment_profile_settings_dialog_background) {
			dismissDialog(fragment);
		}
	}

	/**
	 * 身長選択 (ft単位は小数部なし)
	 */
	public void selectHeight(SettingSelectData data, SettingSelectData decimalData) {
		// For feet the fraction column is ignored and only the integer part is stored. For cm,
		// "170" and "5" become "170.5".
		boolean isFeet = ProfileDataSource.UNIT_FT.equals(mUnit.getHeight());
		mEntity.setHeight(joinDecimal(data, isFeet ? null : decimalData));
		refreshViews();
	}

	/**
	 * 体重選択
	 */
	public void selectWeight(SettingSelectData data, SettingSelectData decimalData) {
		mEntity.setWeight(joinDecimal(data, decimalData));
		refreshViews();
	}

	/**
	 * 生年月日選択
	 */
	public void selectBirthday(Date date) {
		mEntity.setBirthday(ProfileSettingUseCase.formatBirthday(date));
		refreshViews();
	}

	/**
	 * 目標歩数選択
	 */
	public void selectTargetStepCount(int targetStepCount) {
		mEntity.setTargetSteps(targetStepCount);
		refreshViews();
	}

	/**
	 * ダイアログを閉じます。
	 *
	 * @param fragment フラグメントオブジェクト
	 */
	public void dismissDialog(Fragment fragment) {
		mDialogBackgroundView.setVisibility(View.GONE);
		FragmentManager fm = fragment.getChildFragmentManager();
		// The dialog is found by its container id rather than by the "dialog" tag that showDialog
		// uses. If nothing is found, only the views are hidden.
		Fragment dialog = fm.findFragmentById(mDialogFragmentArea.getId());
		if (dialog != null) {
			fm.beginTransaction().remove(dialog).commit();
		}
		mDialogFragmentArea.setVisibility(View.GONE);
	}

	/**
	 * ダイアログが表示されているかどうか確認します。
	 *
	 * @return true:表示/false:表示して無い
	 */
	public boolean isDialogVisible() {
		return mDialogBackgroundView.getVisibility() == View.VISIBLE;
	}

	/**
	 * 時計への送信が成功した。送ったプロフィールを保存し、呼び出し元へOKを返す。
	 *
	 * @param activity Fragmentが紐づくActivity
	 */
	public void successSendWatch(FragmentActivity activity) {
		// The profile is stored only after the watch accepted it. The result is set to OK, but the
		// screen is not closed here.
		store();
		activity.setResult(Activity.RESULT_OK);
	}

	/**
	 * 時計が未接続だった。送信ボタンを未接続にして接続ガイドを開く。
	 *
	 * @param activity Fragmentが紐づくActivity
	 */
	public void disconnectedWatch(FragmentActivity activity) {
		mSendWatch.setSelected(false);
		activity.startActivity(ProfileSettingsConnectGuideDialogActivity.createIntent(activity));
	}

	/**
	 * 時計の接続状態の受信 (どのスレッドからでも呼ばれる)
	 *
	 * @param connected 接続中の場合true
	 * @param activity  Fragmentが紐づくActivity
	 */
	public void onReceive(final boolean connected, FragmentActivity activity) {
		// The callback may come from any thread, so the view update is posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mSendWatch.setSelected(connected);
			}
		});
	}

	/**
	 * 編集中の値を表示に反映する
	 */
	private void refreshViews() {
		mHeightValue.setText(mEntity.getHeight());
		mHeightUnit.setText(mUnit.getHeight());
		mWeightValue.setText(mEntity.getWeight());
		mWeightUnit.setText(mUnit.getWeight());
		mBirthdayValue.setText(mEntity.getBirthday());
		// The US locale with "%,d" adds grouping commas, so 10000 is shown as "10,000".
		mTargetStepsValue.setText(String.format(Locale.US, "%,d", mEntity.getTargetSteps()));
		// The null check comes before the comparison, which unboxes the gender. A null gender, or
		// any value other than GENDER_FEMALE, shows male as selected.
		boolean isFemale = mEntity.getGender() != null && mEntity.getGender() == GENDER_FEMALE;
		mGenderFemale.setSelected(isFemale);
		mGenderMale.setSelected(!isFemale);
	}

	/**
	 * 保存して画面を閉じる
	 */
	private void save(FragmentActivity activity) {
		//*****DEMO_DATA_RESPONSE_START*****
		if (DemoDataSource.isDemoMode()) {
			return;
		}
		//*****DEMO_DATA_RESPONSE_END*****
		if (LockUtil.isLocked()) return;
		LockUtil.lock();
		// The profile is stored before the result is set and the activity finishes, so the caller
		// sees the new data.
		store();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	/**
	 * 編集中の値を保存する (カロリー計算はプロフィールに依存するため画面のキャッシュもクリアする)
	 */
	private void store() {
		ProfileSettingUseCase.setProfileData(mEntity);
		// Clearing the cache makes screens recompute values that depend on the profile, such as
		// calories.
		ActivityDataCache.clearCache();
	}

	private void sendWatch(View view, FragmentActivity activity) {
		//*****DEMO_DATA_RESPONSE_START*****
		if (DemoDataSource.isDemoMode()) {
			return;
		}
		//*****DEMO_DATA_RESPONSE_END*****
		if (LockUtil.isLocked()) return;
		LockUtil.lock();
		// 送信ボタンの選択状態が接続状態を表す。未接続なら接続ガイドを開く。
		if (!view.isSelected()) {
			activity.startActivity(ProfileSettingsConnectGuideDialogActivity.createIntent(activity));
			return;
		}
		// The transfer outcome comes back through the activity result with this request code;
		// successSendWatch and disconnectedWatch handle its two endings.
		activity.startActivityForResult(TransferActivity.createIntent(activity, mEntity),
				ProfileSettingsActivity.START_ACTIVITY_REQUEST_TYPE_SEND_WATCH);
	}

	/**
	 * 選択ダイアログをダイアログ領域に表示する。戻るで閉じられるようバックスタックに積む。
	 */
	private void showDialog(Fragment fragment, Fragment dialog) {
		if (LockUtil.isLocked()) return;
		LockUtil.lock();

		mDialogBackgroundView.setVisibility(View.VISIBLE);
		mDialogFragmentArea.setVisibility(View.VISIBLE);
		FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
		// Adding to the back stack means the back key pops the dialog fragment.
		transaction.add(mDialogFragmentArea.getId(), dialog, "dialog");
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * "170.5" を {"170", "5"} に分ける (小数部が無い場合は "0")
	 */
	private static String[] splitDecimal(String value) {
		// Only the first dot splits the value: "170" gives {"170", "0"} and "170.5" gives {"170",
		// "5"}. A null value would throw here.
		int dot = value.indexOf('.');
		if (dot < 0) {
			return new String[]{value, "0"};
		}
		return new String[]{value.substring(0, dot), value.substring(dot + 1)};
	}

	/**
	 * 整数部と小数部を "170.5" の形にする (小数部がnullの場合は整数部のみ)
	 */
	private static String joinDecimal(SettingSelectData data, SettingSelectData decimalData) {
		// A null fraction gives only the integer part; selectHeight relies on this for feet.
		if (decimalData == null) {
			return data.getData();
		}
		return data.getData() + "." + decimalData.getData();
	}

	private static View getTargetView(View rootView, final int resourceId, View.OnClickListener listener) {
		// Every id passed in must exist in the layout, or setOnClickListener fails on null.
		final View view = rootView.findViewById(resourceId);
		view.setOnClickListener(listener);
		return view;
	}
}
