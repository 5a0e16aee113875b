/*
 * Hosts the reminder list screen. onCreate reads the watch name from the launching intent and
 * places a GVWReminderListFragment in the fragment container, passing that name as an argument.
 * The fragment drives the progress overlay through the static helpers, which forward only when the
 * given activity is this class. The private versions post to the UI thread to start the
 * GVWTransferIndicator or tear it down. mTransferIndicatorView marks a running indicator:
 * showProgress returns early while it is set, and dismissProgress and cancelProgress clear it. The
 * overlay view itself is hidden by closedProgress, which runs at once on cancel or later from
 * onCompleted.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.reminder.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.util.TransferIndicator;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.transfer.GVWTransferIndicator;

public class GVWReminderListActivity extends BaseQxgv1Activity implements TransferIndicator.TransferIndicatorCallback{

    // アクティビティ起動タイプ
    public static final int START_ACTIVITY_TYPE_DETAIL = 101;
    private GVWTransferIndicator mTransferIndicatorView;
    public String nowWatchName;
    /**
     * Returns true for every event, so touches on the overlay are consumed while progress is up
     * instead of reaching the views behind it.
     */
    private View.OnTouchListener mProgressTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the intent has no WatchName extra; the value is handed to the fragment
        // unchanged.
        nowWatchName = this.getIntent().getStringExtra("WatchName");
        setContentView(R.layout.gvw_activity_reminder_list);

        setFragment();
    }

    // 何の画面を表示するか決める
    private void setFragment() {
        Fragment fragment = new GVWReminderListFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putString("WatchName", nowWatchName);
        fragment.setArguments(fragmentBundle);
        // replace removes whatever fragment the container already holds before adding the new list
        // fragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Finishes only when the detail screen reports RESULT_OK; any other result returns to the
        // list, which the fragment reloads in onResume.
        if (requestCode == START_ACTIVITY_TYPE_DETAIL && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * プログレス表示.
     *
     * @param activity アクティビティ
     */
    public static void showProgress(FragmentActivity activity) {
        // Any other activity type is ignored, so a fragment can call this without knowing its
        // host.
        if (activity instanceof GVWReminderListActivity) {
            ((GVWReminderListActivity) activity).showProgress();
        }
    }

    /**
     * プログレス非表示（アニメーションオプション指定）.
     *
     * @param  activity    アクティビティ
     */
    public static void dismissProgress(FragmentActivity activity) {
        if (activity instanceof GVWReminderListActivity) {
            ((GVWReminderListActivity) activity).dismissProgress();
        }
    }

    /**
     * プログレス非表示（アニメーションオプションなし）.
     *
     * @param  activity    アクティビティ
     */
    public static void cancelProgress(FragmentActivity activity) {
        if (activity instanceof GVWReminderListActivity) {
            ((GVWReminderListActivity) activity).cancelProgress();
        }
    }

    /**
     * プログレス表示有無.
     *
     * @param  activity    アクティビティ
     * @return 表示：true/非表示：false
     */
    public static boolean isShownProgress(FragmentActivity activity) {
        // Stays false for any other activity type.
        boolean isShown = false;
        if (activity instanceof GVWReminderListActivity) {
            isShown = ((GVWReminderListActivity) activity).isShownProgress();
        }
        return isShown;
    }

    private void showProgress() {
        // An indicator already exists, so a second one is not created over it.
        if (mTransferIndicatorView != null) {
            return;
        }
        final View view = findViewById(R.id.gvw_activity_progress);
        if ( null != view ) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.setOnTouchListener(mProgressTouchListener);
                    view.setVisibility(View.VISIBLE);
                    // The indicator gets this activity, a TransferIndicatorCallback, so its
                    // onCompleted comes back here.
                    mTransferIndicatorView = new GVWTransferIndicator(findViewById(R.id.rm_transfer_indicator_include), GVWReminderListActivity.this);
                    findViewById(R.id.layout_transferring).setVisibility(View.VISIBLE);
                    mTransferIndicatorView.execute();
                }
            });
        }
    }

    private void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTransferIndicatorView == null) {
                    return;
                }
                // The overlay view is not hidden here, unlike in cancelProgress; hiding it is left
                // to closedProgress, which onCompleted calls.
                mTransferIndicatorView.closeAnimation();
                mTransferIndicatorView = null;
            }
        });
    }

    private void cancelProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTransferIndicatorView == null) {
                    return;
                }
                // Stops the indicator and hides the overlay straight away rather than waiting for
                // onCompleted.
                mTransferIndicatorView.cancel();
                mTransferIndicatorView = null;
                closedProgress();
            }
        });
    }

    private boolean isShownProgress() {
        boolean isShown = false;
        // Judged by the overlay's visibility, not by mTransferIndicatorView, so it stays true
        // after dismissProgress until the overlay is hidden.
        View view = findViewById(R.id.gvw_activity_progress);
        if ( null != view ) {
            if ( view.getVisibility() == View.VISIBLE ) {
                isShown = true;
            }
        }
        return isShown;
    }

    /**
     * プログレス非表示.
     */
    protected void closedProgress() {
        final View view = findViewById(R.id.gvw_activity_progress);
        if ( null != view ) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompleted() {
        // Skips the UI update once the activity is finishing or destroyed.
        if (!isDestroyed() && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    closedProgress();
                }
            });
        }
    }
}
