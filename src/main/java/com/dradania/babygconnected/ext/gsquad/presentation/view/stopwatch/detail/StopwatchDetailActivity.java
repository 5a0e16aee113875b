/*
 * Hosts the stopwatch detail fragment and reacts when screens it launched return. The entity
 * arrives as an intent extra and becomes the fragment's argument on first creation. Results are
 * routed by request code to the tagged fragment. After log editing the list is refreshed, and if
 * the refresh reports false the stopwatch itself is deleted and the activity finishes. After
 * target time setting, the target data is refreshed only on RESULT_OK.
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

/**
 * ストップウオッチ詳細Activityクラス。<br>
 */
public class StopwatchDetailActivity extends BaseGSquadActivity {

    /** startActivityForResult */
    public static final int START_ACTIVITY_REQUEST_TYPE_EDIT_DETAIL_LIST = 100;    // ストップウオッチログの編集
    /**
     * Public so launch sites can pass these codes to startActivityForResult; only these two values
     * are matched in onActivityResult.
     */
    public static final int START_ACTIVITY_REQUEST_TYPE_TARGET_TIME_SETTING = 101;  // ストップウオッチ目標タイムの設定

    // Intent内で受け渡すData
    private static final String INTENT_EXTRA_KEY_ENTITY = "entity";

    /**
     * 本Activity起動時のIntentを生成する。<br>
     *
     * @param context          コンテキスト
     * @param isResume         未使用
     * @param stopWatchEntity  ストップウオッチEntity
     * @return Intent
     */
    public static Intent createIntent(Context context, boolean isResume, StopWatchEntity stopWatchEntity) {

        Intent intent = new Intent(context, StopwatchDetailActivity.class);

        BaseGSquadActivity.createBaseIntent(intent, 1);
        // The key "entity" equals the fragment's argument key, but the two live in separate
        // bundles.
        intent.putExtra(INTENT_EXTRA_KEY_ENTITY, stopWatchEntity);

        return intent;
    }

    /*
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // インテント内のストップウオッチ情報を取得して画面内容を構築する
        StopWatchEntity stopWatchEntity = (StopWatchEntity) getIntent().getSerializableExtra(INTENT_EXTRA_KEY_ENTITY);
        // A recreated activity keeps its restored fragment, so no new one is added.
        if (savedInstanceState != null) {
            return;
        }
        StopwatchDetailFragment fragment = StopwatchDetailFragment.newInstance(stopWatchEntity);

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // FragmentをTagから取得
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Null if nothing is attached under the tag; the instanceof tests below then skip their
        // work.
        Fragment fragment = fragmentManager.findFragmentByTag("main_fragment");

        switch (requestCode) {
            // This case ignores resultCode, so even a cancelled edit refreshes the list.
            case START_ACTIVITY_REQUEST_TYPE_EDIT_DETAIL_LIST:
                // ストップウオッチログの編集からの復帰

                if (fragment instanceof StopwatchDetailFragment) {
                    StopwatchDetailFragment detailFragment = (StopwatchDetailFragment)fragment;
                    // ログが0の場合アクティビティ終了
                    if (detailFragment.refreshList() == false) {
                        detailFragment.deleteStopWatch(); // 親要素（ストップウオッチを削除）
                        // Finishing right after the deletion leaves no detail screen for a
                        // stopwatch that has been removed.
                        this.finish();
                    }
                }
                break;

            case START_ACTIVITY_REQUEST_TYPE_TARGET_TIME_SETTING:
                // ストップウオッチ目標タイムの設定
                if (fragment instanceof StopwatchDetailFragment) {
                    // Any other result code, including cancel, leaves the shown target time as it
                    // was.
                    if (resultCode == RESULT_OK) {
                        // 目標タイムデータの表示とデータ設定（Listにもセット）
                        ((StopwatchDetailFragment)fragment).refreshTargetTimeData();
                    }
                }
                // Request codes other than the two constants fall through the switch with no
                // action.
                break;
        }
    }
}
