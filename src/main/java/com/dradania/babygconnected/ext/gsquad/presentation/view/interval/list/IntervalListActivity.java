package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list;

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
 * インターバルタイマー一覧画面、及びインターバルタイマー編集画面
 */
public class IntervalListActivity extends BaseGSquadActivity implements ConfirmDialogFragment.ConfirmDialogListener {

    /**
     * 起動型：インターバル詳細画面
     */
    public static final int START_ACTIVITY_TYPE_DETAIL = 101;

    /**
     * 戻り値キー 一覧画面も閉じるか否か
     */
    public static final String RESULT_FINISH = "result_finish";

    /**
     * 起動用Intentを生成する
     *
     * @param context 呼び出し元コンテキスト
     * @param watchConnected ウォッチ接続状態 (the list does not use it)
     * @return 起動用Intent
     */
    public static Intent createIntent(Context context, boolean watchConnected) {
        Intent intent = new Intent(context, IntervalListActivity.class);
        BaseGSquadActivity.createBaseIntent(intent, 1);
        return intent;
    }

    /* (非 Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            IntervalListFragment mainFragment = IntervalListFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // onBackPressed and onConfirmDialogOk look the fragment up by this tag.
            transaction.add(FRAGMENT_ID_MAIN, mainFragment, FRAGMENT_TAG_MAIN);
            transaction.commit();
        }
    }

    /* (非 Javadoc)
     * @see androidx.fragment.app.FragmentActivity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A detail screen that sent its interval to the watch returns RESULT_OK with RESULT_FINISH
        // true; the list then closes as well. A missing extra counts as false.
        if (requestCode == START_ACTIVITY_TYPE_DETAIL && resultCode == Activity.RESULT_OK && data != null
                && data.getBooleanExtra(RESULT_FINISH, false)) {
            this.finish();
        }
    }

    /**
     * (非 Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_MAIN);
        // While the list is in edit mode, back ends editing (storing the new order) instead of
        // leaving the activity.
        if (fragment instanceof IntervalListFragment && ((IntervalListFragment) fragment).isEditing()) {
            ((IntervalListFragment) fragment).editEnd();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfirmDialogOk() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_MAIN);
        if (fragment instanceof IntervalListFragment) {
            ((IntervalListFragment) fragment).onConfirmDelete();
        }
    }

    /**
     * Cancelling leaves the list unchanged.
     */
    @Override
    public void onConfirmDialogCancel() {

    }
}
