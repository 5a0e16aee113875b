/*
 * Hosts the outing-range map screen, opened with a left/right slide either for a given date or,
 * through the sns path, without one. The launch mode travels as Intent extras and decides which
 * ActivityDetailDeployMapFragment factory builds the main fragment. The isChina flag is read on
 * every create and exposed through isChina() for the fragment to read when it displays the map.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;

import java.util.Date;

/**
 * 外出範囲図画面のアクティビティです。
 */
public class ActivityDetailDeployMapActivity extends BaseGSquadActivity {

    /**
     * Intent Extra : 選択項目Date （オプション）
     */
    private static final String INTENT_EXTRA_KEY_DATE = "date";

    /**
     * Intent Extra : SNSからの呼び出しの場合はtrue（デフォルトfalse）
     */
    private static final String INTENT_EXTRA_KEY_SNS = "sns";

    /**
     * Intent Extra : 中華フラグ
     */
    private static final String INTENT_EXTRA_KEY_IS_CHINA = "isChina";

    /**
     * 中華フラグ
     */
    private boolean isChina;

    /**
     * コンストラクタ
     */
    public ActivityDetailDeployMapActivity() {
        super();
    }

    /**
     * 日付指定の画面遷移用Intentを生成します。
     * @param context Context コンテキスト
     * @param date Date 選択項目Date
     * @param isChina boolean 中華フラグ
     * @return Intent 画面遷移用のIntent
     */
    public static Intent createIntent(Context context, Date date, boolean isChina) {

        // Intentを生成する
        Intent intent = new Intent(context, ActivityDetailDeployMapActivity.class);
        // A null date is allowed; the fragment then uses the current time corrected by the stored
        // time difference.
        intent.putExtra(INTENT_EXTRA_KEY_DATE, date);
        // sns is written explicitly as false, which tells this path apart from the dateless
        // overload below.
        intent.putExtra(INTENT_EXTRA_KEY_SNS, false);
        intent.putExtra(INTENT_EXTRA_KEY_IS_CHINA, isChina);

        // 基底クラスの処理を呼び出す
        intent = BaseGSquadActivity.createBaseIntent(intent, BaseGSquadActivity.TRANSITION_TYPE_SLIDE_LEFT_RIGHT);

        return intent;
    }

    /**
     * SNSからの呼び出し用の画面遷移用Intentを生成します。
     * @param context Context コンテキスト
     * @param isChina boolean 中華フラグ
     * @return Intent 画面遷移用のIntent
     */
    public static Intent createIntent(Context context, boolean isChina) {

        // Intentを生成する
        Intent intent = new Intent(context, ActivityDetailDeployMapActivity.class);
        // No date extra is written on this path, and onCreate picks the no-argument fragment
        // factory.
        intent.putExtra(INTENT_EXTRA_KEY_SNS, true);
        intent.putExtra(INTENT_EXTRA_KEY_IS_CHINA, isChina);

        // 基底クラスの処理を呼び出す
        intent = BaseGSquadActivity.createBaseIntent(intent, BaseGSquadActivity.TRANSITION_TYPE_SLIDE_LEFT_RIGHT);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        // The flag is read before the saved-state check, so it is also set on recreation, when the
        // restored fragment still asks for it in onResume.
        isChina = intent.getBooleanExtra(INTENT_EXTRA_KEY_IS_CHINA, false);
        // On recreation the fragment manager restores the existing fragment, so a second one is
        // not added.
        if (savedInstanceState != null) {
            return;
        }

        // The sns extra chooses the factory. true gives a fragment with no date; otherwise the
        // date extra, possibly null, is passed on.
        ActivityDetailDeployMapFragment fragment = null;
        // SNSからの呼び出しの場合
        if(intent.getBooleanExtra(INTENT_EXTRA_KEY_SNS, false)) {
            fragment = ActivityDetailDeployMapFragment.newInstance();
        }
        // 日付指定の場合
        else {
            fragment = ActivityDetailDeployMapFragment.newInstance((Date) intent.getSerializableExtra(INTENT_EXTRA_KEY_DATE));
        }

        // メイン表示フラグメントを設定する
        FragmentTransaction ftx = getSupportFragmentManager().beginTransaction();

        ftx.add(BaseGSquadActivity.FRAGMENT_ID_MAIN, fragment, FRAGMENT_TAG_MAIN);
        ftx.commit();


    }

    /**
     * 中華フラグを取得する
     */
    public boolean isChina(){
        // Holds the extra read in onCreate, and is false when the extra was missing.
        return isChina;
    }
}
