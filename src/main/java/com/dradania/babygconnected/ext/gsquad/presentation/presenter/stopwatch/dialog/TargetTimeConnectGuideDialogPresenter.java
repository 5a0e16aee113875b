/*
 * Connects a guide dialog's close button and its out-of-range area to a click listener supplied by
 * the caller, and finishes the hosting activity on a close-button click routed through selectView
 * or on a back press. Both paths go through back, which checks and takes the shared LockUtil lock
 * so only the first of several quick close requests calls finish.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;

/**
 * 目標時間の接続ガイドダイアログのプレゼンター
 */
public class TargetTimeConnectGuideDialogPresenter {

    /**
     * TargetTimeConnectGuideDialogPresenterのコンストラクタを提供します。
     *
     * @param view TargetTimeConnectGuideDialogのView
     * @param onClickListener TargetTimeConnectGuideDialogのOnClickListener
     */
    public TargetTimeConnectGuideDialogPresenter(View view, View.OnClickListener onClickListener) {
        // findViewById results are used without a null check, so the inflated layout must contain
        // both IDs or the constructor throws a NullPointerException.
        getTargetView(view, R.id.stw_fragment_guide_dialog_action_close, onClickListener);
        getTargetView(view, R.id.stw_fragment_guide_dialog_out_range, onClickListener);
    }

    /**
     * 渡されたViewIDが閉じるボタンのものであれば、ダイアログを閉じます。
     *
     * @param viewID Viewのリソースフィールド
     * @param activity Activity
     */
    public void selectView(int viewID, FragmentActivity activity) {
        // Only the close ID closes the dialog; the out-of-range ID, though wired to the same
        // listener in the constructor, does nothing here.
        if (viewID == R.id.stw_fragment_guide_dialog_action_close) {
            close(activity);
        }
    }

    /**
     * 戻るボタン用
     *
     * @param activity Activity
     */
    public void onBackPressed(FragmentActivity activity) {
        back(activity);
    }

    /**
     * リスナーをセットします。
     *
     * @param view View
     * @param viewID セットするviewのリソースフィールド
     * @param onClickListener セットするonClickListener
     * @return View 対象のView
     */
    private static View getTargetView(View view, int viewID, View.OnClickListener onClickListener) {
        View target = view.findViewById(viewID);
        target.setOnClickListener(onClickListener);
        return target;
    }

    //--------------------------------------------------------------------------
    // ダイアログの制御系（ダイアログ自体を閉じる）
    //--------------------------------------------------------------------------

    /**
     * ロック中でなければロックしてダイアログを閉じます。
     *
     * @param activity Activity
     */
    private void back(FragmentActivity activity) {
        // A close already in progress holds the lock, so return instead of calling finish a second
        // time.
        if (LockUtil.isLocked()) {
            return;
        }
        // Lock before finishing; nothing in this class releases the lock again.
        LockUtil.lock();
        activity.finish();
    }

    /**
     * ダイアログを閉じる処理です。
     *
     * @param activity Activity
     */
    private void close(FragmentActivity activity) {
        // ダイアログを終了する
        back(activity);
    }

}
