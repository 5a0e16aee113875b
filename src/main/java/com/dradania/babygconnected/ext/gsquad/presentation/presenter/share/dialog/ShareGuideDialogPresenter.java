package com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.dialog;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.share.GCardUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.custom.FontFitTextView;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;

/**
 * ShareGuideDialogActivity の表示制御を提供します。
 */
public class ShareGuideDialogPresenter {

    /**
     * ShareGuideDialogActivity の表示が必要か否かを取得します。
     *
     * @return ShareGuideDialogActivity の表示が必要な場合は true, 不要な場合は false
     */
    public static boolean isNeedDialog() {
        // The stored "don't show again" flag decides this: the dialog is needed only while that
        // flag is unset.
        boolean isNeedDialog = !GCardUseCase.isShareGuideDialogThrough();

        return isNeedDialog;
    }

    /**
     * 新しい ShareGuideDialogPresenterクラス のインスタンスを初期化します。
     *
     * @param rootView     対象となる root 要素の View
     * @param clickHandler クリックを処理する Handler
     */
    public ShareGuideDialogPresenter(View rootView, View.OnClickListener clickHandler) {
        // クリックイベントの設定
        getTargetView(rootView, R.id.stw_fragment_guide_dialog_action_close, clickHandler);
        // All of these views share one handler, and selectView picks the action by view id.
        getTargetView(rootView, R.id.stw_fragment_guide_dialog_action_next_through, clickHandler);
        getTargetView(rootView, R.id.stw_fragment_guide_dialog_action_ok, clickHandler);
        getTargetView(rootView, R.id.stw_fragment_guide_dialog_out_range, clickHandler);

        //テキストを縮小して表示する設定
        FontFitTextView message1 = (FontFitTextView) rootView.findViewById(R.id.stw_fragment_guide_dialog_message1);
        // Each text has its own line limit and size: four lines at 12.0f here, two at 9.0f for the
        // second message, and two at 12.0f for the next-through label.
        message1.setMaxLine(4, 12.0f);
        FontFitTextView message2 = (FontFitTextView) rootView.findViewById(R.id.stw_fragment_guide_dialog_message2);
        message2.setMaxLine(2, 9.0f);
        FontFitTextView actionText = (FontFitTextView) rootView.findViewById(R.id.stw_fragment_guide_dialog_action_next_through);
        actionText.setMaxLine(2, 12.0f);
    }

    /**
     * 引数にあるViewが選択されました。
     *
     * @param id       選択された View の XML 要素 ID
     * @param activity 対象となる FragmentActivity
     */
    public void selectView(int id, FragmentActivity activity) {
        // Ids with no branch here do nothing.
        if (id == R.id.stw_fragment_guide_dialog_action_close) {
            //close処理
            cancel(activity);
        } else if (id == R.id.stw_fragment_guide_dialog_action_next_through) {
            //今後表示しない処理
            nextThrough(activity);
        } else if (id == R.id.stw_fragment_guide_dialog_action_ok) {
            okClose(activity);
        }
    }

    /**
     * 対象のViewを取得します。
     *
     * @param rootView     対象となる root 要素の View
     * @param targetViewId 取得する View のリソース ID
     * @param clickHandler クリックを処理する Handler
     * @return 取得した対象のView
     */
    private static View getTargetView(View rootView, int targetViewId, View.OnClickListener clickHandler) {
        View view = rootView.findViewById(targetViewId);
        view.setOnClickListener(clickHandler);
        return view;
    }

    /**
     * 戻る処理の実装です。
     *
     * @param activity 対象となる FragmentActivity
     */
    private void back(FragmentActivity activity) {
        // The lock lets only the first of several quick taps finish the activity; later taps
        // return here while the lock is held.
        if (LockUtil.isLocked()) {
            return;
        }
        LockUtil.lock();

        activity.finish();
    }

    /**
     * Cancel処理の実装です。
     *
     * @param activity 対象となる FragmentActivity
     */
    private void cancel(FragmentActivity activity) {
        // The result is set before finish() so the caller gets it. Cancel reports RESULT_CANCELED,
        // while nextThrough and okClose report RESULT_OK.
        activity.setResult(Activity.RESULT_CANCELED);
        back(activity);
    }

    /**
     * 次回以降画面を表示しない処理の実装です。
     *
     * @param activity 対象となる FragmentActivity
     */
    private void nextThrough(FragmentActivity activity) {
        // The choice is saved before back(), so isNeedDialog returns false from now on even if
        // back() returns early because of the lock.
        GCardUseCase.setShareGuideDialogThrough(true);

        activity.setResult(Activity.RESULT_OK);
        back(activity);
    }

    /**
     * ダイアログ画面を閉じる処理の実装です。
     *
     * @param activity 対象となる FragmentActivity
     */
    private void okClose(FragmentActivity activity) {
        activity.setResult(Activity.RESULT_OK);
        back(activity);
    }

    /**
     * 画面を閉じる処理の実装です。
     *
     * @param activity 対象となる FragmentActivity
     */
    private void close(FragmentActivity activity) {
        back(activity);
    }
}
