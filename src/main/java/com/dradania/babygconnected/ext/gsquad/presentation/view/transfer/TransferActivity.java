/*
 * Shows a transferring animation while one entity is sent to the watch, then reports the outcome
 * to the calling activity as a result. onCreate starts the indicator and asks
 * StepTrackerApplication whether the watch is connected. Its one-shot reply either ends with
 * RESULT_CANCELED or starts sending the interval, target-time or profile entity the intent
 * carries, with this activity as the send listener. onReceive then sets RESULT_OK with
 * SEND_REQUEST_RESULT holding the outcome. mCloseLock, checked and set under the static
 * CLOSE_LOCK_OBJECT, lets only the first ending path set the result and finish.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.transfer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;
import com.dradania.babygconnected.ext.gsquad.util.TransferIndicator;

/**
 * 転送中画面<br>
 * 転送中画面の表示・送信処理を行う.<br>
 *
 */
public class TransferActivity extends BaseGSquadActivity
        implements TransferIndicator.TransferIndicatorCallback, StepTrackerApplication.SendWatchRequestListener {

    /** Extra key : 目標時間情報 */
    private static final String INTENT_EXTRA_TARGET_TIME_ENTITY = "target_time_entity";

    /** プロフィールデータ */
    private static final String INTENT_EXTRA_PROFILE_ENTITY = "profile_entity";
    /** インターバルタイマーデータ */
    private static final String INTENT_EXTRA_INTERVAL_ENTITY = "interval_entity";
    /** data type */
    private static final String INTENT_EXTRA_DATA_TYPE = "data_type";

    /** DATA TYPE : プロフィール */
    private static final int DATA_TYPE_PROFILE = 0;

    /** DATA TYPE : ストップウォッチ */
    private static final int DATA_TYPE_STOPWATCH = 2;

    /** DATA TYPE : インターバルタイマー */
    private static final int DATA_TYPE_TIMER = 1;

    /** ひと通りの転送が終了したことを通知するためのフラグ用ロックオブジェクト */
    private static final Object CLOSE_LOCK_OBJECT = new Object();

    /** 送信状況を示したパラパラ動画 */
    private TransferIndicator rMWTransferIndicatorView;

    /** ひと通りの転送がきったことを通知するためのフラグ */
    private boolean mCloseLock = false;
    /** ハンドラ */
    private Handler mHandler = null;

    /**
     * TransferActivityの表示・送信を行うインテント取得します.
     *
     * @param context
     *            コンテキスト
     * @param entity
     *            インターバルタイマーデータ
     * @return インテント
     */
    public static Intent createIntent(Context context, IntervalEntity entity) {
        // Each overload stores exactly one entity extra plus a data type. onCreate chooses the
        // send call by which entity extra is non-null, checking the interval entity first.
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra(INTENT_EXTRA_INTERVAL_ENTITY, entity);
        intent.putExtra(INTENT_EXTRA_DATA_TYPE, DATA_TYPE_TIMER);
        BaseGSquadActivity.createBaseIntent(intent, 0);
        return intent;
    }

    /**
     * TransferActivityの表示・送信を行うインテント取得します.
     *
     * @param context
     *            コンテキスト
     * @param entity
     *            目標時間データ
     * @return インテント
     */
    public static Intent createIntent(Context context, TargetTimeEntity entity) {
        // Same shape as the interval overload, with the target-time key and DATA_TYPE_STOPWATCH.
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra(INTENT_EXTRA_TARGET_TIME_ENTITY, entity);
        intent.putExtra(INTENT_EXTRA_DATA_TYPE, DATA_TYPE_STOPWATCH);
        BaseGSquadActivity.createBaseIntent(intent, 0);
        return intent;
    }

    /**
     * TransferActivityの表示・送信を行うインテント取得します.
     *
     * @param context
     *            コンテキスト
     * @param entity
     *            プロフィールデータ
     * @return インテント
     */
    public static Intent createIntent(Context context, ProfileEntity entity) {
        // Same shape again, with the profile key and DATA_TYPE_PROFILE.
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra(INTENT_EXTRA_PROFILE_ENTITY, entity);
        intent.putExtra(INTENT_EXTRA_DATA_TYPE, DATA_TYPE_PROFILE);
        BaseGSquadActivity.createBaseIntent(intent, 0);
        return intent;
    }

    /**
     * 送信要求結果 (リクエストコード、データに結果を設定する)
     */
    public static final String SEND_REQUEST_RESULT = "send_request_result";

    /*
     * (非 Javadoc)
     * @see
     * com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Handler is created in onCreate, which runs on the main thread, so the runnable
        // posted from onReceive also runs there.
        mHandler = new Handler();

        setContentView(R.layout.stw_activity_transfer);

        // 送信状況を示すパラパラアニメの初期化
        rMWTransferIndicatorView = new TransferIndicator(findViewById(R.id.rm_transfer_indicator_include), this);

        // パラパラアニメを表示する && 終了イベント発火
        findViewById(R.id.layout_transferring).setVisibility(View.VISIBLE);
        // The indicator starts before the connection check so it shows while waiting. This
        // activity is its TransferIndicatorCallback, and onCompleted finishes the screen.
        rMWTransferIndicatorView.execute();

        // Reset on each creation so the new instance can claim the single ending path.
        mCloseLock = false;

        // 腕時計接続確認
        StepTrackerApplication.checkWatchConnected(new StepTrackerApplication.SendWatchRequestListener() {
            // The listener removes itself on its first reply, so later connection changes do not
            // rerun this send logic.
            @Override
            public void onReceive(boolean isConnected) {
                // 監視したくないので、一旦リスナー削除
                StepTrackerApplication.removeWatchConnectedListener(this);

                if (!isConnected) {
                    // 腕時計と接続されていない場合、エラーなので終了する

                    // 腕時計データ送信が終了したことを明示的に通知する
                    synchronized (CLOSE_LOCK_OBJECT) {
                        // If another ending path already claimed the close, this reply does
                        // nothing; otherwise it claims the close before touching the UI.
                        if (mCloseLock) {
                            return;
                        }
                        mCloseLock = true;
                    }
                    // メインスレッド
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // runOnUiThread keeps the indicator and finish on the main thread
                            // whichever thread delivers the reply. The caller then sees
                            // RESULT_CANCELED, which TargetTimeSettingsActivity handles as a
                            // disconnected watch.
                            rMWTransferIndicatorView.cancel();

                            // 失敗したことを返す
                            setResult(RESULT_CANCELED);

                            // Activityを終了する
                            finish();
                        }
                    });
                }
                else {
                    // 腕時計と接続されている場合、送信開始
                    synchronized (CLOSE_LOCK_OBJECT) {
                        // This branch only checks the flag and does not set it, so the later send
                        // reply in onReceive can still claim the close and set the result.
                        if (mCloseLock) {
                            return;
                        }
                    }
                    Intent intent = getIntent();
                    // Missing extras read as null. The first non-null of interval, target time and
                    // profile decides what is sent, and the reply arrives in this activity's
                    // onReceive.
                    IntervalEntity intervalEntity = (IntervalEntity) intent.getSerializableExtra(INTENT_EXTRA_INTERVAL_ENTITY);
                    TargetTimeEntity targetTimeEntity = (TargetTimeEntity) intent.getSerializableExtra(INTENT_EXTRA_TARGET_TIME_ENTITY);
                    ProfileEntity profileEntity = (ProfileEntity) intent.getSerializableExtra(INTENT_EXTRA_PROFILE_ENTITY);

                    // 送信要求
                    if (intervalEntity != null) {
                        // 腕時計送信 : インターバルタイマー
                        StepTrackerApplication.sendIntervalTimer(intervalEntity, TransferActivity.this);
                    }
                    else if (targetTimeEntity != null) {
                        // 腕時計送信 : ストップウォッチ
                        StepTrackerApplication.sendStopWatch(targetTimeEntity, TransferActivity.this);
                    }
                    else if (profileEntity != null) {
                        // 腕時計送信 : プロフィール
                        StepTrackerApplication.sendProfile(profileEntity, TransferActivity.this);
                    }
                    else {
                        // 腕時計データ送信が終了したことを明示的に通知する *送信終了処理との競合回避
                        synchronized (CLOSE_LOCK_OBJECT) {
                            // With no entity in the intent there is nothing to send, so this path
                            // ends exactly like the disconnected case.
                            if (mCloseLock) {
                                return;
                            }
                            mCloseLock = true;
                        }
                        // メインスレッド
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rMWTransferIndicatorView.cancel();

                                // 失敗したことを返す
                                setResult(RESULT_CANCELED);

                                // Activityを終了する
                                finish();
                            }
                        });
                    }
                }
            }
        });
    }

    /*
     * (非 Javadoc)
     * @see com.dradania.babygconnected.ext.gsquad.util.TransferIndicator.TransferIndicatorCallback#onCompleted()
     */
    @Override
    public void onCompleted() {
        // 終了
        if (!isFinishing() && !isDestroyed()) {
            // Prevents a second finish when a failure path has already finished the activity
            // before the indicator completes.
            finish();
        }
    }

    /*
     * (非 Javadoc)
     * @see
     * com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication.SendWatchRequestListener#onReceive(boolean)
     */
    @Override
    public void onReceive(boolean result) {
        // 腕時計データ送信が終了したことを明示的に通知する *送信終了処理との競合回避
        synchronized (CLOSE_LOCK_OBJECT) {
            // Claims the close so that a late connection reply cannot also set a result or finish.
            if (mCloseLock) {
                return;
            }
            mCloseLock = true;
        }
        // 結果データを設定する
        Intent intent = new Intent();
        // RESULT_OK is set for both outcomes, and the caller reads SEND_REQUEST_RESULT to tell
        // success from failure.
        intent.putExtra(SEND_REQUEST_RESULT, result);
        setResult(RESULT_OK, intent);

        // On failure the activity finishes at once, without the closing animation.
        if (result) {
            // 成功の場合はトランジッションのアニメーションを追加 Animationの終了を受けて終了
            mHandler.postDelayed(new Runnable() {

                /*
                 * (非 Javadoc)
                 * @see java.lang.Runnable#run()
                 */
                @Override
                public void run() {
                    // On success the activity is not finished here. After 100 ms the indicator's
                    // closing animation runs, and finishing is left to onCompleted.
                    rMWTransferIndicatorView.closeAnimation();
                }
            }, 100);
        }
        else {
            // Activityを終了する
            finish();
        }
    }
}
