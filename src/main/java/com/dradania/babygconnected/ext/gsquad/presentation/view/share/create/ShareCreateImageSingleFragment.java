/*
 * Fragment for creating a share image. onCreateView builds a ShareCreateImageSinglePresenter with
 * a Handler on the calling thread, reads the date from its arguments, inflates a separate preview
 * layout and lets the presenter set up both. It then reports the screen name and, on first
 * creation only, opens the share guide dialog activity if one is needed. After that the fragment
 * forwards clicks, media reloads, animation creation and the extra-view checks to the presenter,
 * and releases the presenter when its view is destroyed.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.share.create;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.create.ShareCreateImageSinglePresenter;
import com.dradania.babygconnected.ext.gsquad.presentation.view.share.dialog.ShareGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.share.dialog.ShareGuideDialogFragment;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.Date;

/**
 * 作成操作（単一フラグメント版）
 */
public class ShareCreateImageSingleFragment extends Fragment implements View.OnClickListener
{
    //* 日時
    private static final String ARGS_KEY_DATE = "date";

    //* 振り分け
    private ShareCreateImageSinglePresenter mPresenter = null;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //* ライフサイクル制御

    /**
     * コンストラクタ
     */
    public ShareCreateImageSingleFragment()
    {
        super();
    }

    /**
     * 作成
     * @param updateDate
     * @return
     */
    public static ShareCreateImageSingleFragment newInstance(Date updateDate)
    {
        //* 引数作成
        Bundle args = new Bundle();

        //* ログ日時
        args.putSerializable(ARGS_KEY_DATE, updateDate);

        //* インスタンス化＆引数設定
        ShareCreateImageSingleFragment ret = new ShareCreateImageSingleFragment();

        // The date travels in arguments, so a recreated fragment reads the same date back in
        // onCreateView.
        ret.setArguments(args);

        //* 結果
        return ret;
    }

    /**
     * フラグメントビューの生成（クリエイト）
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return View
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        //* レイアウト呼び出し
        View rootLayout = inflater.inflate(R.layout.stw_fragment_share_create_image_single, null);

        //* プレゼンター
        Handler handler = new Handler();

        // The no-argument Handler binds to the looper of the calling thread, here the main thread
        // that runs onCreateView, so work posted to it runs on that thread.
        mPresenter = new ShareCreateImageSinglePresenter(getContext(), getResources(), rootLayout, this, handler);

        //* ステップ記録照会日時の取得
        Date   updateDate  = (Date)getArguments().getSerializable(ARGS_KEY_DATE);
        // Inflated with no parent, so this preview is not attached to rootLayout here; the
        // presenter receives it as a separate view.
        View   previewView = inflater.inflate(R.layout.stw_fragment_share_step_tracker_preview, null);

        //* 初期化（ビューの設定など）
        mPresenter.initializeViews(getContext(), previewView, updateDate, this);

        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWShareCreate");

        //* ガイド表示
        if (savedInstanceState == null)
        {
            // savedInstanceState is null only on a fresh creation, so the guide is not reopened
            // after a configuration change.
            if (ShareGuideDialogFragment.isNeedDialog())
            {
                //* ダイアログ表示
                Intent intent = ShareGuideDialogActivity.createIntent(getActivity());

                startActivity(intent);
            }
        }

        //* 戻す
        return rootLayout;
    }

    /**
     * 再読み込み
     */
    public void reloadMediaImage()
    {
        mPresenter.reloadMediaImage(getContext(), this);
    }

    /**
     * フラグメントビューの再開
     */
    @Override
    public void onResume()
    {
        //* 基底処理
        super.onResume();
    }

    /**
     * フラグメントビューの破棄
     */
    @Override
    public void onDestroyView()
    {
        // Runs on every view teardown and pairs with the presenter built in onCreateView; when the
        // view is recreated, onCreateView builds a new presenter.
        super.onDestroyView();

        //* ビューの開放
        mPresenter.recycle();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //* ビュー指示

    /**
     * ボタンイベント
     * @param view
     */
    @Override
    public void onClick(View view)
    {
        mPresenter.selectItem(view, getActivity());
    }

    /**
     * Fragment has no window-focus callback of its own, so this plain method runs only when some
     * caller invokes it.
     */
    public void onWindowFocusChanged()
    {
        mPresenter.createAnimations();
    }

    /**
     * @return boolean
     */
    public boolean isExtraView()
    {
        return mPresenter.isExtraView();
    }

    public void extraEnd()
    {
        mPresenter.extraEnd();
    }
}
