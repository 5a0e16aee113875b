/*
 * Hosts the target-time settings screen. onCreate places a TargetTimeSettingsFragment under the
 * tag main_fragment, and the activity later finds that fragment by tag to forward selection
 * callbacks, send-to-watch results and back presses. The current TargetTimeEntity travels in the
 * intent extra entity, which onChanged keeps in step with the fragment's data. A send to the watch
 * returns through onActivityResult with START_ACTIVITY_REQUEST_TYPE_SEND_WATCH. There, the result
 * code and TransferActivity's SEND_REQUEST_RESULT extra choose between the success dialog, the
 * error dialog and the disconnected message.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.target;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.CommonOkDialogV4Fragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.ErrorDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog.TargetTimeSelectListener;
import com.dradania.babygconnected.ext.gsquad.presentation.view.transfer.TransferActivity;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

/**
 * 目標時間の設定画面Activity
 *
 */
public class TargetTimeSettingsActivity extends BaseGSquadActivity implements TargetTimeSelectListener {

    /*
     * 定数
     */
    /** Extra key : 目標時間データ */
    private static final String INTENT_EXTRA_KEY_ENTITY = "entity";

    /** Activity開始要求種類 : 腕時計送信 */
    public static final int START_ACTIVITY_REQUEST_TYPE_SEND_WATCH = 102;

    /**
     * 目標時間設定画面を開始するためのインテント作成する
     *
     * @param context
     *            コンテキスト
     * @param entity
     *            目標時間データ
     * @return インテント
     */
    public static Intent createIntent(Context context, TargetTimeEntity entity) {
        Intent intent = new Intent(context, TargetTimeSettingsActivity.class);
        BaseGSquadActivity.createBaseIntent(intent, 1);

        // 目標時間データの設定
        if (entity != null) {
            // Without an entity the extra is absent, so getSerializableExtra in onCreate yields
            // null and newInstance leaves its argument out.
            intent.putExtra(INTENT_EXTRA_KEY_ENTITY, entity);
        }

        return intent;
    }

    /*
     * (非 Javadoc)
     * @see
     * com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // メインフラグメントの初期化
        if (savedInstanceState != null) {
            // On recreation the fragment manager restores the fragment it already holds under
            // main_fragment, so adding another here would place two copies in the container.
            return;
        }
        TargetTimeSettingsFragment fragment = TargetTimeSettingsFragment.newInstance(
                (TargetTimeEntity) getIntent().getSerializableExtra(INTENT_EXTRA_KEY_ENTITY)
        );
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(BaseGSquadActivity.FRAGMENT_ID_MAIN, fragment, "main_fragment");
        transaction.commit();
    }

    /*
     * (非 Javadoc)
     * @see com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity#onResume()
     */
    @Override
    public void onResume() {
        // After the base resume, the screen name SQWTargetTimeSettings is reported through
        // StepTrackerApplication each time this screen resumes.
        super.onResume();

        // Google アナリティクス
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWTargetTimeSettings");
    }

    /*
     * (非 Javadoc)
     * @see
     * androidx.fragment.app.FragmentActivity#onActivityResult(int, int, android
     * .content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 要求種別
        switch (requestCode) {
            // 腕時計送信
            case START_ACTIVITY_REQUEST_TYPE_SEND_WATCH:
                if (resultCode == RESULT_OK) {
                    if ((data != null) && data.getBooleanExtra(TransferActivity.SEND_REQUEST_RESULT, false)) {
                        // Success needs both RESULT_OK and a true SEND_REQUEST_RESULT. The
                        // confirmation dialog is shown first, then the main fragment's
                        // successSendWatch runs if the fragment is found.
                        CommonOkDialogV4Fragment.show(getSupportFragmentManager(), R.string.sqw_message_300_001, true);
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
                        if (fragment instanceof TargetTimeSettingsFragment) {
                            ((TargetTimeSettingsFragment) fragment).successSendWatch();
                        }
                    }
                    else {
                        // RESULT_OK with a false or missing result comes from a send that reported
                        // failure, so only the error dialog is shown and the fragment is not
                        // called.
                        ErrorDialogFragment.newInstance(getString(R.string.sqw_error_400_002), false).show(
                                getSupportFragmentManager(), "dialog");
                    }
                }
                else {
                    // Any other result code is handled as a lost connection. This includes the
                    // RESULT_CANCELED that TransferActivity sets when the watch is not connected
                    // or the intent carries no entity.
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
                    if (fragment instanceof TargetTimeSettingsFragment) {
                        ((TargetTimeSettingsFragment) fragment).disconnectedWatch();
                    }
                }
                break;
            default:
                break;
        }
    }

    /*
     * (非 Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        Fragment mainFragment = fm.findFragmentByTag("main_fragment");

        // Back first pops a fragment back stack entry and re-runs the main fragment's onResume.
        // Only with an empty stack does it close an open dialog, and only with no dialog open does
        // it fall back to the superclass handling.
        if (count > 0) {
            // バックスタックがある場合
            fm.popBackStack();
            fm.findFragmentByTag("main_fragment").onResume();
        }
        else {
            // バックスタックがない場合
            if (mainFragment instanceof TargetTimeSettingsFragment) {
                TargetTimeSettingsFragment fragment = (TargetTimeSettingsFragment) mainFragment;
                if (fragment.isDialogVisible()) {
                    // ダイアログ表示中の場合
                    fragment.dismissDialog();
                }
                else {
                    super.onBackPressed();
                }
            }
            else {
                super.onBackPressed();
            }
        }
    }

    /*
     * (非 Javadoc)
     * @see com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog.TargetTimeSelectListener#onChanged(int,
     * java.lang.String)
     */
    @Override
    public TargetTimeEntity onChanged(int typeId, String value) {
        // フラグメントを取得し、データを更新する
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        // Returns null when the main fragment is missing or of another type, so callers of
        // onChanged must accept a null entity.
        if (fragment instanceof TargetTimeSettingsFragment) {
            // The fragment builds the updated entity from typeId and value. Writing it into the
            // intent extra keeps getIntent in step with what the fragment shows.
            TargetTimeEntity entity = ((TargetTimeSettingsFragment) fragment).refreshTargetTimeData(typeId, value);

            // Activityにも保持させる
            getIntent().putExtra(INTENT_EXTRA_KEY_ENTITY, entity);

            return entity;
        }

        return null;
    }

    /*
     * (非 Javadoc)
     * @see
     * com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog.TargetTimeSelectListener#onPageChanged
     * (int)
     */
    @Override
    public void onPageChanged(int type) {
        // フラグメントを取得し、データを更新する
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        // Page changes become a selection change in the fragment; nothing happens if the main
        // fragment is not found.
        if (fragment instanceof TargetTimeSettingsFragment) {
            ((TargetTimeSettingsFragment) fragment).changeSelectType(type);
        }
    }
}
