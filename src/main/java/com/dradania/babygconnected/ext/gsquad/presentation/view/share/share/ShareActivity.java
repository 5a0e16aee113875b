/*
 * Opens the share screen. createIntent stores a JSON string of step data under "data", and on
 * first creation onCreate hands that string to a new ShareFragment, added to the main container
 * under the main tag.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.share.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;

/**
 * シェア画面のアクティビティです。
 * 共有する画像はSharingImageDataCacheから、歩数データはJSON文字列で受け取ります。
 */
public class ShareActivity extends BaseGSquadActivity {

    /**
     * Intent Extra : 共有する歩数データ(JSON)
     */
    private static final String INTENT_EXTRA_KEY_DATA = "data";

    /**
     * 画面遷移用のIntentを生成します。
     * @param context Context コンテキスト
     * @param data String 共有する歩数データ(JSON)
     * @return Intent 画面遷移用のIntent
     */
    public static Intent createIntent(Context context, String data) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(INTENT_EXTRA_KEY_DATA, data);
        // Slides left and right, while the share image screen slides up and down.
        return BaseGSquadActivity.createBaseIntent(intent, BaseGSquadActivity.TRANSITION_TYPE_SLIDE_LEFT_RIGHT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored state already holds the ShareFragment, so adding it again would duplicate it.
        if (savedInstanceState != null) {
            return;
        }

        // メイン表示フラグメントを設定する
        ShareFragment fragment = ShareFragment.newInstance(getIntent().getStringExtra(INTENT_EXTRA_KEY_DATA));
        FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();
        ftx.add(FRAGMENT_ID_MAIN, fragment, FRAGMENT_TAG_MAIN);
        ftx.commit();
    }
}
