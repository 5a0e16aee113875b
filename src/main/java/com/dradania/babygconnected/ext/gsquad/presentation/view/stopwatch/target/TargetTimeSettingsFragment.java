/*
 * Backs the target-time settings UI with a TargetTimeSettingsPresenter, created in onCreateView
 * and released in onDestroyView. In between, clicks, checked changes, watch-connection replies and
 * requests from the host activity are forwarded to that presenter. The TargetTimeEntity lives in
 * the fragment arguments under entity, and refreshTargetTimeData rewrites it there so a rebuilt
 * view starts from the latest data.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.target;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.target.TargetTimeSettingsPresenter;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

/**
 * 目標時間の設定画面Fragment
 *
 */
public class TargetTimeSettingsFragment extends Fragment
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        StepTrackerApplication.SendWatchRequestListener {

    /*
     * 定数
     */
    /** Arguments Key : 目標時間データ */
    private static final String ARGS_KEY_ENTITY = "entity";

    /*
     * メンバ変数
     */
    /** Presenter */
    private TargetTimeSettingsPresenter mPresenter = null;

    /**
     * フラグメントを作成する
     *
     * @param entity
     *            目標時間データ
     * @return フラグメント
     */
    public static TargetTimeSettingsFragment newInstance(TargetTimeEntity entity) {
        Bundle args = new Bundle();

        // A null entity leaves the key out, so getSerializable in onCreateView returns null and
        // initializeViews receives null.
        if (entity != null) {
            // 目標時間データの設定
            args.putSerializable(ARGS_KEY_ENTITY, entity);
        }

        // インスタンス作成
        TargetTimeSettingsFragment fragment = new TargetTimeSettingsFragment();
        // Keeping the entity in arguments, rather than in a field, lets the fragment manager
        // restore it when it recreates the fragment.
        fragment.setArguments(args);

        return fragment;
    }

    /*
     * (非 Javadoc)
     * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup,
     * android.os.Bundle)
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ビューを取得
        View view = inflater.inflate(R.layout.stw_fragment_target_time_settings, null);
        // インスタンス作成
        mPresenter = new TargetTimeSettingsPresenter(view, this, this);

        // 目標時間データ
        TargetTimeEntity entity = (TargetTimeEntity) getArguments().getSerializable(ARGS_KEY_ENTITY);

        // The fragment is handed to the presenter both in its constructor and here. It implements
        // the click, checked-change and watch-reply listener interfaces that the presenter can
        // attach to the inflated views.
        mPresenter.initializeViews(entity, this);

        return view;
    }

    /*
     * (非 Javadoc)
     * @see androidx.fragment.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        // The presenter is released after the superclass tears down the view, and a new one is
        // built on the next onCreateView. The forwarding methods therefore expect a view to exist
        // when they are called.
        super.onDestroyView();

        // リソース開放.
        mPresenter.recycle(this);
    }

    /**
     * 目標時間データ更新
     *
     * @param typeId
     *            typeId
     * @param value
     *            value
     * @return 目標時間データ
     */
    public TargetTimeEntity refreshTargetTimeData(int typeId, String value) {
        // 保持
        TargetTimeEntity entity = mPresenter.refreshTargetTimeData(typeId, value);

        // Fragmentにも保持させる
        getArguments().putSerializable(ARGS_KEY_ENTITY, entity);

        // Storing the presenter's entity back in the arguments means a later onCreateView, for
        // example after returning from the back stack, starts from this value rather than the one
        // given to newInstance.
        return entity;
    }

    /**
     * ダイアログを閉じる
     */
    public void dismissDialog() {
        mPresenter.dismissDialog(this);
    }

    /**
     * ダイアログが表示されているかを取得する
     *
     * @return ダイヤログが表示中かどうか
     */
    public boolean isDialogVisible() {
        return mPresenter.isDialogVisible();
    }

    /**
     * 画像を選択する
     *
     * @param viewId
     *            選択するView ID
     */
    public void changeSelectType(int viewId) {
        mPresenter.changeSelectType(viewId);
    }

    /**
     * 「選択中の目標画像が腕時計へ転送されました」ダイアログ表示処理
     */
    public void successSendWatch() {
        // The host activity is passed so the presenter can show its dialog there; getActivity
        // returns null while the fragment is detached.
        mPresenter.successSendWatch(getActivity());
    }

    /**
     * 腕時計接続解除メッセージ表示処理
     */
    public void disconnectedWatch() {
        // As with successSendWatch, the presenter receives the host activity, which is null if the
        // fragment is no longer attached.
        mPresenter.disconnectedWatch(getActivity());
    }

    /*
     * (非 Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        mPresenter.selectItem(v, getActivity(), this);
    }

    /*
     * (非 Javadoc)
     * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton,
     * boolean)
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mPresenter.checkedChange(buttonView, isChecked);
    }

    /*
     * (非 Javadoc)
     * @see com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication.SendWatchRequestListener#onReceive(boolean)
     */
    @Override
    public void onReceive(boolean isConnected) {
        // Watch-connection replies arrive here as a SendWatchRequestListener and go to the
        // presenter together with the host activity.
        mPresenter.onReceive(isConnected, getActivity());
    }
}
