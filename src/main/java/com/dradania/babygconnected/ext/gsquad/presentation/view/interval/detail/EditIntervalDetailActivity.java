/*
 * Hosts the interval add/edit screen. It builds the launching intent, adds a single
 * EditIntervalDetailFragment under the tag main_fragment, and relays the time-selection and
 * delete-confirmation dialog callbacks to that fragment. Each callback looks the fragment up by
 * tag and checks its type, so a callback that arrives when no such fragment is attached does
 * nothing. A back press first pops any fragment back stack, then closes a visible dialog, and only
 * then leaves the activity. Whether the screen adds or edits depends on whether an interval entity
 * was put into the intent.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.ConfirmDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.dialog.IntervalTimeSelectListener;

/**
 * インターバル新規登録・編集画面用のアクティビティ.
 */
public class EditIntervalDetailActivity extends BaseGSquadActivity implements IntervalTimeSelectListener, ConfirmDialogFragment.ConfirmDialogListener {

    /**
     * 新項目返却時のリターンIntentのキー.
     */
    public static final String RETURN_INTENT_EXTRA_KEY_NEW_ITEM = "new_item";

    /**
     * 削除時のリターンIntentのキー.
     */
    public static final String RETURN_INTENT_EXTRA_KEY_DELETED = "deleted";

    /**
     * 受け渡すインターバルオブジェクトのキー.
     */
    private static final String INTENT_EXTRA_KEY_INTERVAL_DATA = "interval_data";

    /**
     * Intent変換処理
     *
     * @param context 呼び出し元コンテキスト
     * @param watchConnected ウォッチ接続状態
     * @param intervalData 編集時にリスト画面で選択されたインターバルオブジェクト
     * @return 変換後のIntent
     */
    public static Intent createIntent(Context context, boolean watchConnected, IntervalEntity intervalData) {
        // The entity is stored as a Serializable extra and read back in onCreate, and the fragment
        // treats its presence as edit mode.
        Intent intent = new Intent(context, EditIntervalDetailActivity.class);
        BaseGSquadActivity.createBaseIntent(intent, 1);
        intent.putExtra(INTENT_EXTRA_KEY_INTERVAL_DATA, intervalData);
        return intent;
    }

    /**
     * Intent変換処理
     *
     * @param context 呼び出し元コンテキスト
     * @param watchConnected ウォッチ接続状態
     * @return 変換後のIntent
     */
    public static Intent createIntent(Context context, boolean watchConnected) {
        // No interval extra is added, so onCreate reads null and the fragment opens in add mode.
        Intent intent = new Intent(context, EditIntervalDetailActivity.class);
        BaseGSquadActivity.createBaseIntent(intent, 1);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the fragment manager restores the fragment already added under
        // main_fragment, and adding it again here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        IntervalEntity intervalData = (IntervalEntity) getIntent().getSerializableExtra(INTENT_EXTRA_KEY_INTERVAL_DATA);
        EditIntervalDetailFragment fragment = EditIntervalDetailFragment.newInstance(intervalData);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
        transaction.commit();
    }

    @Override
    public void onChanged(int work, int rest, String name) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        if (fragment instanceof EditIntervalDetailFragment) {
            ((EditIntervalDetailFragment) fragment).refreshIntervalData(work, rest, name);
        }
    }

    @Override
    public void onChangeAndClose(int work, int rest, String name) {
        // The dialog is dismissed before the data is refreshed, so the values chosen in it are
        // applied after it has closed.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        if (fragment instanceof EditIntervalDetailFragment) {
            ((EditIntervalDetailFragment) fragment).dismissDialog();
            ((EditIntervalDetailFragment) fragment).refreshIntervalData(work, rest, name);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        Fragment fragment = fragmentManager.findFragmentByTag("main_fragment");

        // When the back stack has entries, a back press pops one entry and then calls onResume on
        // the main fragment by hand, which resends its analytics screen name and calls
        // StepTrackerApplication.keepConnection again.
        if (backStackCount > 0) {
            fragmentManager.popBackStack();
            Fragment mainFragment = fragmentManager.findFragmentByTag("main_fragment");
            mainFragment.onResume();

        } else if (fragment instanceof EditIntervalDetailFragment) {
            // A visible dialog is closed instead of leaving the screen, so a second back press is
            // needed to leave.
            if (((EditIntervalDetailFragment) fragment).isDialogVisible()) {
                ((EditIntervalDetailFragment) fragment).dismissDialog();
            } else {
                super.onBackPressed();
            }

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfirmDialogOk() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("main_fragment");
        if (fragment instanceof EditIntervalDetailFragment) {
            ((EditIntervalDetailFragment) fragment).onConfirmDelete();
        }
    }

    /**
     * Cancelling the delete confirmation needs no action here.
     */
    @Override
    public void onConfirmDialogCancel() { }

}
