/*
 * Fragment for the unit-selection screen. It reads an onboarding flag from its arguments, inflates
 * the unit settings layout and hands both to a UnitSettingPresenter, which then receives every
 * click together with the host activity.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.unit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.setting.UnitSettingPresenter;

/**
 * 単位選択設定画面のベース
 */
public class UnitSettingsFragment extends Fragment implements View.OnClickListener
{
    //* 連携キー
    private static final String ARGS_KEY_ON_BORD = "on_bord";

    //* コントローラ
    private UnitSettingPresenter mPresenter = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 静的構築
     * @param onBord
     * @return UnitSettingsFragment
     */
    public static UnitSettingsFragment newInstance(boolean onBord)
    {
        //* 引数作成
        Bundle args = new Bundle();

        // The flag is stored in arguments so it survives recreation. onCreateView reads it back
        // and uses false as the default when it is missing.
        args.putBoolean(ARGS_KEY_ON_BORD, onBord);

        //* インスタンス化＆引数設定
        UnitSettingsFragment ret = new UnitSettingsFragment();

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
        //* フラグの取得
        boolean onBord = getArguments().getBoolean(ARGS_KEY_ON_BORD, false);

        //* レイアウト呼び出し
        View ret = inflater.inflate(R.layout.stw_fragment_unit_settings, null);

        //* プレゼンター
        mPresenter = new UnitSettingPresenter(ret, onBord, this);

        //* 初期設定（ビューの設定など）
        mPresenter.initializeViews();

        //* 戻す
        return ret;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //* ビュー指示

    @Override
    public void onClick(View view)
    {
        // Relies on onCreateView having built mPresenter. The clicked view is how the presenter
        // tells the items apart.
        mPresenter.selectItem(view, getActivity());
    }
}
