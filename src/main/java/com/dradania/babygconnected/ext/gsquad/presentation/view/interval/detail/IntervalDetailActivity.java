/*
 * Hosts the interval detail screen. It builds the launching intent with the interval entity, adds
 * one IntervalDetailFragment under the tag main_fragment, and handles the results of the screens
 * it starts. A result from the edit screen either closes this screen after a delete or pushes the
 * edited entity into the fragment and back into this activity's own intent. A result from sending
 * to the watch shows an error or success dialog, or tells the fragment the watch was disconnected.
 * Results are routed by the two request codes declared here.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.CommonOkDialogV4Fragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.ErrorDialogFragment;

import java.io.Serializable;

/**
 * インターバル詳細画面用のアクティビティ.
 */
public class IntervalDetailActivity extends BaseGSquadActivity {

    /**
     * インターバルデータ編集画面返却時のリクエストタイプ.
     */
    public static final int START_ACTIVITY_REQUEST_TYPE_EDIT_DETAIL_INTERVAL = 100;

    /**
     * インターバルを本体に送信時のリクエストタイプ.
     */
    public static final int START_ACTIVITY_REQUEST_TYPE_SEND_WATCH = 102;

    /**
     * 受け渡すインターバルオブジェクトのキー.
     */
    private static final String INTENT_EXTRA_KEY_INTERVAL_DATA = "interval_data";


    /**
     * Intent変換処理.
     *
     * @param context 呼び出し元コンテキスト
     * @param intervalData インターバルデータ
     * @return 変換後Intent
     */
    public static Intent createIntent(Context context, IntervalEntity intervalData) {
        Intent intent = new Intent(context, IntervalDetailActivity.class);
        BaseGSquadActivity.createBaseIntent(intent, 1);
        intent.putExtra(INTENT_EXTRA_KEY_INTERVAL_DATA, intervalData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is only added on first creation, because after recreation the fragment
        // manager restores it.
        if (savedInstanceState == null) {
            IntervalEntity intervalData = (IntervalEntity) getIntent().getSerializableExtra(INTENT_EXTRA_KEY_INTERVAL_DATA);
            IntervalDetailFragment fragment = IntervalDetailFragment.newInstance(intervalData);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
            transaction.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            case START_ACTIVITY_REQUEST_TYPE_EDIT_DETAIL_INTERVAL:
                // A null result intent, as when the edit screen closes without setting a result,
                // changes nothing.
                if (data == null) {
                    // 処理なし
                    break;
                }

                // This branch reads only the extras and not resultCode. A true deleted flag means
                // the shown interval no longer exists, so onBackPressed closes this screen.
                if (data.getBooleanExtra(EditIntervalDetailActivity.RETURN_INTENT_EXTRA_KEY_DELETED, false)) {
                    // 削除された場合は詳細画面を閉じる
                    onBackPressed();

                } else {
                    Serializable intervalData = data.getSerializableExtra(EditIntervalDetailActivity.
                            RETURN_INTENT_EXTRA_KEY_NEW_ITEM);
                    if (intervalData instanceof IntervalEntity) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
                        if (fragment instanceof IntervalDetailFragment) {
                            ((IntervalDetailFragment) fragment).setNewIntervalEntity((IntervalEntity) intervalData);
                            // The activity intent is updated too, so anything that reads it later
                            // gets the edited entity rather than the original.
                            getIntent().putExtra(INTENT_EXTRA_KEY_INTERVAL_DATA, intervalData);
                        }
                    }
                }
                break;

            case START_ACTIVITY_REQUEST_TYPE_SEND_WATCH:
                // Only RESULT_OK with a result intent whose send_request_result flag is true
                // counts as success. A missing intent or a false flag shows the error dialog, and
                // any other result code is treated as a disconnected watch.
                if (resultCode == RESULT_OK) {
                    if (data == null || !data.getBooleanExtra("send_request_result", false)) {
                        ErrorDialogFragment.newInstance(getString(R.string.sqw_error_400_002), false)
                                .show(getSupportFragmentManager(), "dialog");

                    } else {
                        CommonOkDialogV4Fragment.show(getSupportFragmentManager(), R.string.sqw_message_300_001, true);
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
                        if (fragment instanceof IntervalDetailFragment) {
                            ((IntervalDetailFragment) fragment).successSendWatch();
                        }
                    }

                } else {
                    Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
                    if (fragment instanceof IntervalDetailFragment) {
                        ((IntervalDetailFragment) fragment).disconnectedWatch();
                    }
                }
                break;

            // Other request codes are ignored after the base class has seen them.
            default:
                break;
        }
    }

}
