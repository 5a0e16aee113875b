/*
 * Hosts the profile settings screen as a thin view layer: it inflates the layout, builds a
 * ProfileSettingPresenter around it, and forwards every lifecycle step, click, dialog selection
 * and watch result to that presenter. The presenter is created in onCreateView, so every other
 * method assumes the view has already been created. Resuming calls resume and then load, and
 * pausing calls save and then recycle. Each of those calls receives the fragment's own arguments
 * bundle and the same two fixed keys, so that bundle is the store the presenter reads back on the
 * next resume.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting.ProfileSettingPresenter;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.Date;

/**
 * プロフィール設定画面のベース
 */
public class ProfileSettingsFragment extends Fragment implements View.OnClickListener, StepTrackerApplication.SendWatchRequestListener
{
    //* 保存キー
    private static final String SAVED_KEY_PROFILE_SETTING_DATA = "profile_setting_data";
    /**
     * Both keys name entries in the arguments bundle that is handed to the presenter's save and
     * load. They must stay the same for onPause and onResume, or the data written on pause is not
     * found on resume.
     */
    private static final String SAVED_KEY_UNIT_SETTING_DATA = "unit_setting_data";

    //* 連携キー
    private static final String ARGS_KEY_UNIT_BUTTON = "unit_button";

    //* プレゼンター
    private ProfileSettingPresenter mPresenter = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 静的構築
     * @param avoidChangeUnit   単位ボタンのフラグ（プレゼンターへ渡す）
     * @return ProfileSettingsFragment
     */
    public static ProfileSettingsFragment newInstance(boolean avoidChangeUnit)
    {
        //* 引数作成
        Bundle args = new Bundle();

        //* 単位フラグ
        args.putBoolean(ARGS_KEY_UNIT_BUTTON, avoidChangeUnit);

        //* インスタンス化＆引数設定
        ProfileSettingsFragment ret = new ProfileSettingsFragment();

        // The flag goes through arguments rather than a constructor, so when the framework
        // recreates the fragment it gets the same flag back.
        ret.setArguments(args);

        return ret;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //* ライフサイクル制御★

    /**
     * フラグメントビューの生成（クリエイト）
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        //* 単位フラグの取得
        boolean avoidChangeUnit = getArguments().getBoolean(ARGS_KEY_UNIT_BUTTON, false);

        //* レイアウト呼び出し
        View ret = inflater.inflate(R.layout.stw_fragment_profile_settings, null);

        //* プレゼンター
        mPresenter = new ProfileSettingPresenter(ret, avoidChangeUnit, this);

        //* 初期設定（ビューの設定など）
        mPresenter.initializeViews(getActivity(), this);

        //* 戻す
        return ret;
    }


    /**
     * resume is called before load. load receives the same bundle and keys that onPause passed to
     * save, so a pause followed by a resume round-trips the data through the arguments.
     */
    @Override
    public void onResume()
    {
        //* 基底処理
        super.onResume();

        //* 復帰
        mPresenter.resume(this);

        //* 引数からの復元
        mPresenter.load(getActivity(), getArguments(), SAVED_KEY_PROFILE_SETTING_DATA, SAVED_KEY_UNIT_SETTING_DATA, this);
    }

    /**
     * Saving happens before recycle, so the values are written out before the presenter is
     * released; the next onResume reads them back.
     */
    @Override
    public void onPause()
    {
        //* 基底処理
        super.onPause();

        //* 保存
        mPresenter.save(getArguments(), SAVED_KEY_PROFILE_SETTING_DATA, SAVED_KEY_UNIT_SETTING_DATA);

        //* 開放
        mPresenter.recycle(this);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //* ビュー指示

    @Override
    public void onClick(View view)
    {
        // One listener serves all clickable views, and the presenter tells them apart by the view
        // passed in.
        mPresenter.selectItem(view, getActivity(), this);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //* 受信

    /**
     * 身長選択
     */
    public void selectHeight(SettingSelectData feetData, SettingSelectData inchData)
    {
        // Receives the two parts of a height choice and passes them on unchanged.
        mPresenter.selectHeight(feetData, inchData);
    }

    /**
     * 体重選択
     */
    public void selectWeight(SettingSelectData poundData, SettingSelectData ounceData)
    {
        mPresenter.selectWeight(poundData, ounceData);
    }

    /**
     * 生年月日選択
     */
    public void selectBirthday(Date date)
    {
        mPresenter.selectBirthday(date);
    }

    /**
     * 目標歩数選択
     */
    public void selectTargetStepCount(int stepCount)
    {
        mPresenter.selectTargetStepCount(stepCount);
    }

    /**
     * ダイアログクローズ
     */
    public void dismissDialog()
    {
        mPresenter.dismissDialog(this);
    }

    /**
     * ダイアログ表示中か
     */
    public boolean isDialogVisible()
    {
        return mPresenter.isDialogVisible();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //* 共通処理★

    public void successSendWatch()
    {
        // Both calls hand over getActivity, which returns null while the fragment is not attached.
        mPresenter.successSendWatch(getActivity());
    }

    public void disconnectedWatch()
    {
        mPresenter.disconnectedWatch(getActivity());
    }

    /**
     * StepTrackerApplication.SendWatchRequestListenerの実装メソッド
     */
    @Override
    public void onReceive(boolean success)
    {
        // Implements StepTrackerApplication's watch request callback: the success flag goes to the
        // presenter together with the current activity.
        mPresenter.onReceive(success, getActivity());
    }
}
