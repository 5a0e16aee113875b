/*
 * Runs the map display settings screen: a switch that turns location collection on or off, a back
 * button, and a dialog area with a tappable background. initializeViews matches the switch to the
 * stored setting, and switching it on without location permissions asks for them with request code
 * 501. The host passes the result to requestPermissionResult. commit stores the setting and, when
 * it is on, restarts collection through LocationCollectionPresenter; in demo mode it changes
 * nothing. load and save carry the switch state through a saved Bundle.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.cache.ActivityDataCache;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.LocationDataSource;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.service.LocationCollectionPresenter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;

/**
 * 地図表示設定用画面のPresenter
 */
public class DisplayMapSettingPresenter {

	/** 位置情報取得ON/OFFスイッチ */
	private final SwitchCompat mLocationOnOffView;

	/** フラグメントのダイアログ背景View */
	private final View mDialogBackgroundView;

	/** フラグメントのダイアログデータ表示エリア */
	private final View mDialogFragmentArea;

	/**
	 * コンストラクタ
	 *
	 * @param view          Fragmentのview要素
	 * @param clickListener クリックリスナー
	 */
	public DisplayMapSettingPresenter(View view, View.OnClickListener clickListener) {
		// 戻るボタンの設定
		getTargetView(view, R.id.sqw_fragment_display_map_settings_action_back, clickListener);

		// 位置情報取得ON/OFFスイッチの設定
		mLocationOnOffView = view.findViewById(R.id.sqw_fragment_display_map_settings_location_on_off_checkbox);
		FontUtil.setFont(mLocationOnOffView, 5);

		// ダイアログ背景の設定
		mDialogBackgroundView =
				getTargetView(view, R.id.sqw_fragment_display_map_settings_dialog_background,
						clickListener);

		// ダイアログ表示領域の設定
		mDialogFragmentArea = view.findViewById(R.id.sqw_fragment_display_map_settings_dialog_fragment);
	}

	/**
	 * 画面表示にViewの設定(共通処理)
	 *
	 * @param activity activity
	 */
	public void initializeViews(final FragmentActivity activity) {
		// A stored "on" without both permissions is reset to off before the switch is shown.
		if (LocationDataSource.isEnableLocation() && !isEnablePermission(activity)) {
			LocationDataSource.setEnableLocation(false);
		}

		// ONOFF
		mLocationOnOffView.setChecked((LocationDataSource.isEnableLocation()));
		// The listener is attached after setChecked, so setting the initial value does not call
		// commit.
		mLocationOnOffView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (mLocationOnOffView.isChecked()) {
					if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
							== PackageManager.PERMISSION_GRANTED &&
							ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
									== PackageManager.PERMISSION_GRANTED) {
						// ONの時は状態を保存
						commit(activity);
					} else {
						// The switch stays checked while the request is pending, and nothing is
						// stored until requestPermissionResult receives true and calls commit.
						ActivityCompat.requestPermissions(activity,
								new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
										Manifest.permission.ACCESS_COARSE_LOCATION},
								501);
					}
				} else {
					// OFFの時は状態を保存
					commit(activity);
				}
			}
		});
	}

	/**
	 * ダイアログが表示されているかどうか確認します。
	 *
	 * @return true:表示/false:表示して無い
	 */
	public boolean isDialogVisible() {
		// The visibility of the background view stands for the dialog state.
		return (mDialogBackgroundView.getVisibility() == View.VISIBLE);
	}

	/**
	 * ダイアログを閉じます。
	 *
	 * @param fragment フラグメントオブジェクト
	 */
	public void dismissDialog(Fragment fragment) {
		// The background is hidden even when no dialog fragment is found; the area is hidden only
		// when a fragment was actually removed.
		mDialogBackgroundView.setVisibility(View.GONE);           // ダイアログ背景を非表示にする
		FragmentManager fm = fragment.getChildFragmentManager();                   // フラグメントマネージャを取得
		Fragment title = fm.findFragmentById(mDialogFragmentArea.getId());  // ダイアログのフラグメントを取得
		if (title != null) {
			fm.beginTransaction().remove(title).commit();      // ダイアログ削除
			mDialogFragmentArea.setVisibility(View.GONE);                               // ダイアログエリア非表示
		}
	}

	/**
	 * タップされた項目の処理
	 *
	 * @param activity activity
	 */
	public void selectItem(View v, FragmentActivity activity, Fragment fragment, int position) {
		int id = v.getId();
		if (id == R.id.sqw_fragment_display_map_settings_action_back) {
			// 戻るボタンが押されたとき
			back(activity);
		} else if (id == R.id.sqw_fragment_display_map_settings_dialog_background) {
			dismissDialog(fragment);
		}

	}

	/**
	 * 権限チェックの有無を返す。
	 *
	 * @param activity Activity
	 * @return 権限の有無
	 */
	public boolean isEnablePermission(FragmentActivity activity) {
		return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED &&
				ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
						== PackageManager.PERMISSION_GRANTED;
	}
	/**
	 * 権限チェックの結果受け取り。
	 *
	 * @param isGranted 権限が許可されたかどうか
	 */
	public void requestPermissionResult(boolean isGranted, FragmentActivity activity) {
		if (isGranted) {
			commit(activity);
		}
	}


	/**
	 * 画面を終了する
	 *
	 * @param activity Fragmentが紐づくActivity
	 */
	private void back(FragmentActivity activity) {
		activity.onBackPressed();
	}

	/**
	 * 再表示時にダイアログを閉じる
	 *
	 * @param fragment フラグメントオブジェクト
	 */
	public void resume(Fragment fragment) {
		dismissDialog(fragment);
	}

	/**
	 * 表示項目の復元処理
	 *
	 * @param activity Fragmentが紐づくActivity
	 * @param state    Bundle
	 * @param key      Key
	 */
	public void load(FragmentActivity activity, Bundle state, String key) {
		// 記録状態スイッチonoff
		boolean isEnable = state.getBoolean(key, LocationDataSource.isEnableLocation());
		// A missing permission overrides the restored value, so the switch shows off.
		if (!isEnablePermission(activity)) {
			isEnable = false;
		}
		mLocationOnOffView.setChecked(isEnable);
	}

	/**
	 * 各項目の保存処理
	 *
	 * @param state Bundle
	 * @param key   Key
	 */
	public void save(Bundle state, String key) {
		// Saving the state also clears the screen data cache.
		state.putBoolean(key, mLocationOnOffView.isChecked());
		// 画面のキャッシュをクリアする
		ActivityDataCache.clearCache();
	}

	/**
	 * onOffスイッチの状態を保存する。
	 *
	 * @param activity Activity
	 */
	public void commit(FragmentActivity activity) {
		// デモモード時は変更不可
		if (DemoDataSource.isDemoMode()) {
			// In demo mode the switch can show a state that is not stored.
			return;
		}
		// ON/OFF
		if (mLocationOnOffView.isChecked()) {
			LocationDataSource.setEnableLocation(true);
			// An application context is not a Service, so an existing collector keeps its context
			// and observer; with no collector, a new one is created without an observer.
			LocationCollectionPresenter.startLocationCollection(activity
					.getApplicationContext(), null);
		} else {
			// Turning off only stores the flag; a running collector stops when its next fix finds
			// the flag off.
			LocationDataSource.setEnableLocation(false);
		}
	}

	/**
	 * ターゲットのView要素を取得します。<br>
	 * 指定されたリソースIDからタップ時のイベントのリスナーを設定します。
	 *
	 * @param rootView   ルート要素
	 * @param resourceId リソースID
	 * @param listener   クリック時のリスナー
	 * @return リソースIDに対応するView要素
	 */
	private static View getTargetView(View rootView, final int resourceId,
	                                  View.OnClickListener listener) {
		// View要素からViewを取得
		final View view = rootView.findViewById(resourceId);
		// リスナーの設定
		view.setOnClickListener(listener);
		// 取得されたView要素を返す
		return view;
	}

}
