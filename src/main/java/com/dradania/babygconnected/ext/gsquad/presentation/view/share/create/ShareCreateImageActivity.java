/*
 * Builds the screen that makes a share image for one day. It puts a ShareCreateImageSingleFragment
 * in the main container and hands it the day read back from the launching Intent. Later the
 * activity finds that fragment by its tag, tells it when the window gains focus, and lets it take
 * the back key first.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.share.create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;

import java.util.Date;

/**
 * シェア画像作成画面のアクティビティです。
 */
public class ShareCreateImageActivity extends BaseGSquadActivity {

    /**
     * Intent Extra : 対象日Date （オプション）
     */
    private static final String INTENT_EXTRA_KEY_DATE = "date";

    /**
     * 画面遷移用のIntentを生成します。
     * @param context Context コンテキスト
     * @param date Date 対象日（nullの場合は現在日）
     * @return Intent 画面遷移用のIntent
     */
    public static Intent createIntent(Context context, Date date) {
        Intent intent = new Intent(context, ShareCreateImageActivity.class);
        // Date is Serializable, so it travels as a serializable extra that onCreate reads back
        // with getSerializableExtra; a null date is passed on to the fragment as null.
        intent.putExtra(INTENT_EXTRA_KEY_DATE, date);
        return BaseGSquadActivity.createBaseIntent(intent, BaseGSquadActivity.TRANSITION_TYPE_SLIDE_UP_DOWN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment added before, so adding it
        // again would stack a second one under the same tag.
        if (savedInstanceState != null) {
            return;
        }

        // メイン表示フラグメントを設定する
        Date date = (Date) getIntent().getSerializableExtra(INTENT_EXTRA_KEY_DATE);
        ShareCreateImageSingleFragment fragment = ShareCreateImageSingleFragment.newInstance(date);
        FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();
        ftx.add(FRAGMENT_ID_MAIN, fragment, FRAGMENT_TAG_MAIN);
        ftx.commit();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // プレビュー領域の高さはレイアウト後にしか取れないため、フォーカス取得時にフラグメントへ通知する
        ShareCreateImageSingleFragment fragment = getMainFragment();
        // Only focus gains are passed on, and the fragment can still be missing if focus arrives
        // before the add transaction has run.
        if (hasFocus && fragment != null) {
            fragment.onWindowFocusChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // 画像一覧の拡張表示中は、画面を閉じずに拡張表示を終える
        ShareCreateImageSingleFragment fragment = getMainFragment();
        if (fragment != null && fragment.isExtraView()) {
            fragment.extraEnd();
            return;
        }
        super.onBackPressed();
    }

    /**
     * メイン表示フラグメントを取得します。
     * @return ShareCreateImageSingleFragment 無い場合はnull
     */
    private ShareCreateImageSingleFragment getMainFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG_MAIN);
        // Null both when nothing carries the tag and when the tagged fragment is of another type.
        return (fragment instanceof ShareCreateImageSingleFragment) ? (ShareCreateImageSingleFragment) fragment : null;
    }
}
