/*
 * Shows the unit-selection step. It builds its launch intent with an onboarding flag, puts a
 * UnitSettingsFragment carrying that flag into the base activity's main container, and reports its
 * screen name to Google Analytics on each resume. When a screen it started with
 * START_REQUEST_PROFILE comes back with RESULT_OK, it returns RESULT_OK to its own caller and
 * closes, so a success passes back up the chain.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.unit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.gsquad.presentation.view.BaseGSquadActivity;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

public class UnitSettingsActivity extends BaseGSquadActivity
{
    //* インテント
    private static final String INTENT_EXTRA_KEY_ON_BORD = "on_bord";

    //* 照会
    public static final int START_REQUEST_PROFILE = 0;


    /**
     * インテント作成
     */
    public static Intent createIntent(Context context, boolean onBord)
    {
        Intent ret = new Intent(context, UnitSettingsActivity.class);
        createBaseIntent(ret, 1);

        ret.putExtra(INTENT_EXTRA_KEY_ON_BORD, onBord);

        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment it added before, so adding
        // another one here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }

        //* 入力有無
        boolean onBord = getIntent().getBooleanExtra(INTENT_EXTRA_KEY_ON_BORD, false);

        //* フラグメント追加
        UnitSettingsFragment root    = UnitSettingsFragment.newInstance(onBord);
        FragmentManager  fm        = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.add(FRAGMENT_ID_MAIN, root, "main_fragment");
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // Only RESULT_OK is forwarded; any other result leaves this screen open.
            case START_REQUEST_PROFILE:
                if (resultCode == RESULT_OK)
                {
                    //* 繋ぐ
                    setResult(RESULT_OK);

                    //* 自身の終了
                    finish();
                }
                break;

            default:
                // Other request codes go to the base class, which also routes results for requests
                // that fragments started.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        //* GoogleAnalyticsへのscreen名送信
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWUnitSettings");
    }
}
