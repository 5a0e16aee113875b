/*
 * Hosts the stopwatch log editing fragment and relays the confirm dialog's answer back to it. The
 * entity travels from the intent extra into the fragment's arguments. On OK, the activity finds
 * the fragment by its "main_fragment" tag and asks it to delete. A back press pops the fragment
 * back stack first and runs the main fragment's onResume again, falling back to normal back
 * handling only when the stack is empty.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.ConfirmDialogFragment;

/**
 * The listener interface lets this activity receive the OK and Cancel answers from the confirm
 * dialog.
 */
public class EditStopwatchDetailListActivity extends BaseGSquadActivity implements ConfirmDialogFragment.ConfirmDialogListener {

    private static  final String INTENT_EXTRA_KEY_STOPWATCH_ENTITY = "stopwatch_entity";

    public static Intent createIntent(Context context, boolean isResume, StopWatchEntity stopWatchEntity) {

        Intent intent = new Intent(context, EditStopwatchDetailListActivity.class);

        BaseGSquadActivity.createBaseIntent(intent, 1);
        // The entity goes in as a Serializable extra, matching the getSerializableExtra cast in
        // onCreate.
        intent.putExtra(INTENT_EXTRA_KEY_STOPWATCH_ENTITY, stopWatchEntity);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StopWatchEntity stopWatchEntity = (StopWatchEntity)getIntent().getSerializableExtra(INTENT_EXTRA_KEY_STOPWATCH_ENTITY);

        // On recreation the fragment manager restores the existing fragment with its own
        // arguments, so the entity read above is used only on first creation.
        if (savedInstanceState != null) {
            return;
        }

        EditStopwatchDetailListFragment fragment = EditStopwatchDetailListFragment.newInstance(stopWatchEntity);

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // 戻れるフラグメントがあれば戻る
            fragmentManager.popBackStack();

            // メイン画面を更新する
            Fragment mainFragment = fragmentManager.findFragmentByTag("main_fragment");
            // Calling onResume directly makes the edit fragment send its screen name again and
            // call keepConnection after the pop.
            mainFragment.onResume();
        } else {
            super.onBackPressed();
        }
    }

    /*
     * ダイアログOKボタン
     */
    @Override
    public void onConfirmDialogOk() {

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // FragmentをTagから取得
        Fragment fragment = fragmentManager.findFragmentByTag("main_fragment");
        // The instanceof test also covers a missing fragment, since null fails it.
        if (fragment instanceof EditStopwatchDetailListFragment) {
            ((EditStopwatchDetailListFragment)fragment).onConfirmDelete();
        }
    }


    /*
     * ダイアログキャンセルボタン
     */
    @Override
    public void onConfirmDialogCancel() {
        // 処理なし
    }
}
