/*
 * Hosts the stopwatch-log list and its editing mode, and routes back presses, detail-screen
 * results and delete confirmations to the list fragment found under the tag "main_fragment". A
 * fresh start adds the list fragment under that tag, and later lookups depend on it. Back first
 * pops any back-stack entry, then ends editing, and only then leaves the activity. A detail screen
 * started with START_ACTIVITY_TYPE_DETAIL that returns RESULT_OK with RESULT_FINISH set to true
 * closes this activity too.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.ConfirmDialogFragment;

/**
 * ストップウォッチログ一覧画面、及びストップウォッチログ編集画面
 */
public class StopwatchListActivity extends BaseGSquadActivity implements ConfirmDialogFragment.ConfirmDialogListener {

    /**
     * 起動型：ストップウォッチログ編集詳細画面
     */
    public static final int START_ACTIVITY_TYPE_DETAIL = 101;

    /**
     * 戻り値キー ストップウォッチ画面へ遷移するか否か
     */
    public static final String RESULT_FINISH = "result_finish";


    /**
     * 起動用Intentを生成する
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, StopwatchListActivity.class);
        BaseGSquadActivity.createBaseIntent(intent, 1);
        return intent;
    }

    /* (非 Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // After re-creation the fragment manager restores the fragment, so it is not added
            // again.
            return;
        }
        StopwatchListFragment mainFragment = StopwatchListFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(FRAGMENT_ID_MAIN, mainFragment, "main_fragment");
        transaction.commit();
    }

    /* (非 Javadoc)
     * @see androidx.fragment.app.FragmentActivity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 起動パターンに応じて処理を振り分ける
        switch(requestCode){
            case START_ACTIVITY_TYPE_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // A missing extra counts as false, so the list stays open.
                        boolean isFinish = data.getBooleanExtra(RESULT_FINISH, false);

                        if (isFinish) {
                            this.finish();
                        }
                    }
                }
                break;

        }
    }

    /**
     * (非 Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int stackCount = fragmentManager.getBackStackEntryCount();
        Fragment fragment = fragmentManager.findFragmentByTag("main_fragment");
        // A back-stack entry means another screen is shown over the list. Popping it returns to
        // the list, and onResume is called on the main fragment directly so its presenter
        // re-initializes the views.
        if(stackCount > 0){
            /* 編集画面 */
            fragmentManager.popBackStack();
            fragmentManager.findFragmentByTag("main_fragment").onResume();
        }else if (fragment instanceof StopwatchListFragment) {
            StopwatchListFragment listFragment = ((StopwatchListFragment) fragment);
            // While editing, back ends editing mode instead of closing the activity.
            if (listFragment.isEditing()) {
                listFragment.editEnd();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfirmDialogOk(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("main_fragment");
        // Only the list fragment handles the confirmation; any other fragment under the tag leaves
        // it ignored.
        if (fragment instanceof StopwatchListFragment){
            ((StopwatchListFragment)fragment).onConfirmDelete();
        }
    }

    /**
     * Cancelling needs no action, so the list stays as it is.
     */
    @Override
    public void onConfirmDialogCancel(){

    }
}
