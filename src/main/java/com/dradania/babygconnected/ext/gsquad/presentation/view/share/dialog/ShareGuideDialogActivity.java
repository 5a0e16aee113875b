/*
 * Hosts the share guide fragment in an otherwise empty activity, but only while the presenter's
 * need check says the guide is wanted. Both the intent factory and onCreate, through the
 * fragment's newInstance, apply that check. Callers must handle a null intent, and onCreate
 * finishes at once if the fragment factory declines.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.share.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;

/**
 * シェアガイドダイアログActivityクラス。<br>
 */
public class ShareGuideDialogActivity extends BaseGSquadActivity {

    /**
     * 本Activity起動時のIntentを生成する。<br>
     *
     * @param context コンテキスト
     * @return Intent
     */
    public static Intent createIntent(Context context) {

        // A null return means the caller should not launch anything, so every caller has to test
        // the intent before starting it.
        if (!ShareGuideDialogFragment.isNeedDialog()) {
            // ダイアログ表示が不要な場合は生成しない
            return null;
        }

        Intent intent = new Intent(context, ShareGuideDialogActivity.class);
        return intent;
    }

    /*
     * onCreate
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the tagged fragment, and adding another
        // here would stack a duplicate on top of it.
        if (this.getSupportFragmentManager().findFragmentByTag("main_fragment") != null) {
            return;
        }

        ShareGuideDialogFragment fragment = ShareGuideDialogFragment.newInstance();
        // newInstance repeats the need check, so if the answer changed between createIntent and
        // now, the activity ends here without showing anything.
        if (fragment == null) {
            // ダイアログ表示が不要な場合はfinishする
            finish();
            return;
        }

        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        // This tag is the one the check at the top of onCreate looks up when the activity is
        // recreated.
        fragmentTransaction.add(FRAGMENT_ID_MAIN, fragment, "main_fragment");
        fragmentTransaction.commit();
    }
}
