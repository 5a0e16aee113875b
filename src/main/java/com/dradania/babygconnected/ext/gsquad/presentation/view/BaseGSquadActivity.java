/*
 * Base activity for the screens shown here. It stores the chosen slide transition in the launching
 * Intent, plays that animation when the screen opens, and plays the matching reverse animation
 * when it closes. It also hosts a full-screen progress overlay inside its shared layout.
 * Subclasses build their intents with createBaseIntent, call super.onCreate first, and then add
 * their main fragment to FRAGMENT_ID_MAIN under FRAGMENT_TAG_MAIN. Fragments reach the overlay
 * through the static showProgress, dismissProgress, cancelProgress and isShownProgress helpers,
 * which do nothing (or return false) unless the host is a BaseGSquadActivity. mTransferIndicator
 * is only assigned inside runnables posted to the UI thread.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;
import com.dradania.babygconnected.ext.gsquad.util.TransferIndicator;
import com.esri.arcgisruntime.ArcGISRuntimeEnvironment;

/**
 * Gsquad用Activity基底クラス
 * Gsquadでは画面遷移時の動きがアプリ固有であるため、
 * 本クラスに記述している。
 */
public class BaseGSquadActivity extends AppCompatActivity{

    /**
     * Intent Extra : トランジションタイプ
     */
    protected static final String INTENT_EXTRA_KEY_TRANSITION = "transition";

    /**
     * 画面遷移 トランジションタイプ
     * トランジションなし
     */
    protected static final int TRANSITION_TYPE_NONE = 0;
    /**
     * 画面遷移 トランジションタイプ
     * 左右スライド遷移
     */
    protected static final int TRANSITION_TYPE_SLIDE_LEFT_RIGHT = 1;
    /**
     * 画面遷移 トランジションタイプ
     * 上下スライド遷移
     */
    protected static final int TRANSITION_TYPE_SLIDE_UP_DOWN = 2;

    /**
     * Tag name : メイン表示Fragment
     */
    public static final String FRAGMENT_TAG_MAIN = "main_fragment";


    /**
     * R.id : メイン表示Fragment
     */
    public static final int FRAGMENT_ID_MAIN = R.id.stw_activity_base_fragment;


    /**
     * The TransferIndicator calls this when its run ends. It ignores an activity that is going
     * away; otherwise, on the UI thread, it hides the overlay and then fires the closedProgress
     * hook.
     */
    private TransferIndicator.TransferIndicatorCallback mProgressCallback = new TransferIndicator.TransferIndicatorCallback() {
        @Override
        public void onCompleted() {
            // The check comes before posting, so no view work is queued for an activity that is
            // finishing or already destroyed.
            if(isDestroyed() || isFinishing()){
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The overlay is looked up again when the runnable runs, and the null check
                    // makes the callback a no-op if the layout has no such view.
                    View include = findViewById(R.id.sqw_activity_base_indicator);
                    if(include != null){
                        include.setVisibility(View.GONE);
                        BaseGSquadActivity.this.closedProgress();
                    }
                }
            });
        }
    };

    /**
     * Set when showProgress builds and starts an indicator, and cleared by dismissProgress or
     * cancelProgress. showProgress treats a non-null value as "already showing" and returns
     * without doing anything.
     */
    private TransferIndicator mTransferIndicator;
    /**
     * Returning true consumes every touch that reaches the overlay, so views underneath it cannot
     * be tapped while progress is shown.
     */
    private View.OnTouchListener mProgressTouchListener = new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
              // タッチイベントを処理するだけ
              return true;
          }
    };


    /**
     * 遷移設定を Intentに追加します。
     *
     * @param intent Intent 基底となるIntent
     * @param transitionType int　遷移種別
     * @return Intent 遷移設定を追加したIntent
     */
    protected static Intent createBaseIntent(Intent intent, int transitionType) {
        // Intentが渡されていない場合は新規に生成する
        if (intent == null) intent = new Intent();

        // トランジションを設定する
        switch (transitionType) {
            // Only the two slide types are stored as given. Any other value, for example 7, is
            // written as TRANSITION_TYPE_NONE (0), so the extra always holds one of the three
            // known types.
            case TRANSITION_TYPE_SLIDE_LEFT_RIGHT:
            case TRANSITION_TYPE_SLIDE_UP_DOWN:
                intent.putExtra(INTENT_EXTRA_KEY_TRANSITION, transitionType);
                break;
            default : // 上記以外の場合はトランジションなし
                intent.putExtra(INTENT_EXTRA_KEY_TRANSITION, TRANSITION_TYPE_NONE);
        }
        // The caller's Intent is returned, or a new one when null was passed in, so the result
        // should be used in place of the argument.
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // ライブラリ初期化
        StepTrackerApplication.libraryInitialize(getApplicationContext());

        // レイアウト設定
        setContentView(R.layout.sqw_activity_base);

        // This block is skipped when the activity is recreated from saved state, so the license
        // setup and the enter animation happen only on a fresh launch.
        if (savedInstanceState == null) {
            // ArcGISライセンス設定処理
            ArcGISRuntimeEnvironment.setLicense(getResources().getString(R.string.arc_gis_client_license_key));
            // トランジション設定処理
            int transtion = getIntent().getIntExtra(INTENT_EXTRA_KEY_TRANSITION, TRANSITION_TYPE_NONE);
            // The stored type picks the enter animation. For example,
            // TRANSITION_TYPE_SLIDE_UP_DOWN (2) plays up_slide_in/up_slide_out, while a missing
            // extra reads as 0 and passes (0, 0), so no animation plays.
            switch (transtion) {
                case TRANSITION_TYPE_SLIDE_LEFT_RIGHT:
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    break;
                case TRANSITION_TYPE_SLIDE_UP_DOWN:
                    overridePendingTransition(R.anim.up_slide_in, R.anim.up_slide_out);
                    break;
                default: // 上記以外の場合は、トランジション無し
                    overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including a return from another screen, so
        // StepTrackerApplication.keepConnection is called each time this screen comes to the
        // front.
        StepTrackerApplication.keepConnection();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 戻るボタン押下イベント
     */
    @Override
    public void onBackPressed() {
        // 遷移中の場合は後段の処理を行わない
        if(LockUtil.isLocked()) return;
        // 遷移中フラグを立てる。
        LockUtil.lock();

        // 基底処理
        super.onBackPressed();
    }

    /**
     * Activity終了処理
     */
    @Override
    public void finish() {
        // InntentからExtraを取得しトランジションタイプを特定する
        int type = getIntent().getIntExtra(INTENT_EXTRA_KEY_TRANSITION, TRANSITION_TYPE_NONE);

        // タスクを終了させる
        finishAndRemoveTask();

        // The closing animation mirrors the opening one: left/right screens use
        // right_slide_in/right_slide_out, and up/down screens use down_slide_in/down_slide_out.
        // overridePendingTransition is called after the finishing call so that it replaces that
        // call's exit animation.
        switch (type) { // タイプごとの設定を行う
            case TRANSITION_TYPE_SLIDE_LEFT_RIGHT:
                // 画面遷移時のアニメーション処理を上書きする
                overridePendingTransition(R.anim.right_slide_in, R.anim.right_slide_out);
                break;
            case TRANSITION_TYPE_SLIDE_UP_DOWN:
                // 画面遷移時のアニメーション処理を上書きする
                overridePendingTransition(R.anim.down_slide_in, R.anim.down_slide_out);
                break;
            default: // 上記以外の場合は、アニメーション無し
                // 画面遷移時のアニメーション処理を上書きする
                overridePendingTransition(0, 0);
        }
    }

    /**
     * 進捗ダイアログを表示する。
     *
     * @param activity FragmentActivity ダイアログを表示するActivityのインスタンス
     */
    public static void showProgress(FragmentActivity activity) {
        // Calls with any other FragmentActivity are ignored, so a fragment can call this whatever
        // activity hosts it.
        if(activity instanceof BaseGSquadActivity){
            BaseGSquadActivity baseGSquadActivity = (BaseGSquadActivity)activity;
            baseGSquadActivity.showProgress();
        }
    }

    /**
     * 進捗ダイアログを非表示にする。
     *
     * @param activity FragmentActivity ダイアログを表示するActivityのインスタンス
     */
    public static void dismissProgress(FragmentActivity activity) {
        // Hosts that are not a BaseGSquadActivity are ignored, as in showProgress.
        if(activity instanceof BaseGSquadActivity){
            BaseGSquadActivity baseGSquadActivity = (BaseGSquadActivity)activity;
            baseGSquadActivity.dismissProgress();
        }
    }

    /**
     * 進捗ダイアログをキャンセルする。
     *
     * @param activity FragmentActivity ダイアログを表示するActivityのインスタンス
     */
    public static void cancelProgress(FragmentActivity activity) {
        // Hosts that are not a BaseGSquadActivity are ignored here too.
        if(activity instanceof BaseGSquadActivity){
            BaseGSquadActivity baseGSquadActivity = (BaseGSquadActivity)activity;
            baseGSquadActivity.cancelProgress();
        }
    }

    /**
     * 進捗ダイアログが表示しているかを取得する。
     * @param activity FragmentActivity ダイアログを表示するActivityのインスタンス
     * @return boolean 表示中の場合true
     */
    public static boolean isShownProgress(FragmentActivity activity) {
        if(activity instanceof BaseGSquadActivity){
            BaseGSquadActivity baseGSquadActivity = (BaseGSquadActivity)activity;
            return baseGSquadActivity.isShownProgress();
        }
        // Any host that is not a BaseGSquadActivity reports that no progress is shown.
        return false;
    }

    /**
     * mTransferIndicator is checked both before posting and inside the runnable. Two quick calls
     * can both pass the first check, and the second check on the UI thread ensures that only one
     * indicator is built.
     */
    private void showProgress() {
        if(mTransferIndicator != null){
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mTransferIndicator != null) return;
                View include = findViewById(R.id.sqw_activity_base_indicator);
                // The overlay is made visible and its touch-consuming listener attached before the
                // indicator starts.
                include.setVisibility(View.VISIBLE);
                include.setOnTouchListener(mProgressTouchListener);
                // The indicator drives the nested rm_transfer_indicator_include view and reports
                // back through mProgressCallback.
                mTransferIndicator = new TransferIndicator(include.findViewById(R.id.rm_transfer_indicator_include), mProgressCallback);
                mTransferIndicator.execute();
            }
        });
    }

    /**
     * Starts the indicator's closing animation and clears the field, but does not hide the
     * overlay. Hiding is left to mProgressCallback's onCompleted.
     */
    private void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mTransferIndicator == null) return;
                mTransferIndicator.closeAnimation();
                mTransferIndicator = null;
            }
        });
    }

    /**
     * Unlike dismissProgress, this stops the indicator and hides the overlay at once, then calls
     * closedProgress itself.
     */
    private void cancelProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(mTransferIndicator == null) return;
                mTransferIndicator.cancel();
                mTransferIndicator = null;
                View include = findViewById(R.id.sqw_activity_base_indicator);
                if(include == null){
                    return;
                }
                include.setVisibility(View.GONE);
                BaseGSquadActivity.this.closedProgress();
            }
        });
    }

    /**
     * 進捗ダイアログが表示しているかを取得する。
     * @return boolean 表示中の場合true
     */
    private boolean isShownProgress() {
        // The answer comes from the overlay's visibility, not from mTransferIndicator. It
        // therefore stays true after dismissProgress until the completion callback hides the
        // overlay.
        View include = findViewById(R.id.sqw_activity_base_indicator);
        if(include == null){
            return false;
        }
        return (include.getVisibility() == View.VISIBLE) ? true : false;
    }

    /**
     * Hook run on the UI thread after the overlay is hidden, either by the completion callback or
     * by cancelProgress. It is empty here, so subclasses can override it.
     */
    protected void closedProgress() {
    }

}
