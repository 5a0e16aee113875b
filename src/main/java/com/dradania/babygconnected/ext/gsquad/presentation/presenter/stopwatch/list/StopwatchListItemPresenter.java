/*
 * Row view holder for the stopwatch history list. The constructor looks up the start-time, lap and
 * goal-time views once. refreshView fills them from a StopWatchEntity and remembers that entity,
 * and startStopwatchDetail later opens the detail activity for it. LockUtil gates that launch:
 * while the lock is set the call returns at once, otherwise it sets the lock and then starts the
 * activity.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail.StopwatchDetailActivity;
import com.dradania.babygconnected.ext.gsquad.util.CalendarUtil;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;

public class StopwatchListItemPresenter extends RecyclerView.ViewHolder {

    private final TextView mStartTimeView;

    private final TextView mLapView;

    private final TextView mGoalTimeView;

    /**
     * Entity shown by this row; it stays null until refreshView runs and is handed as is to the
     * detail activity intent.
     */
    private StopWatchEntity mEntity = null;

    public StopwatchListItemPresenter(View target) {
        super(target);

        FontUtil.setFont(target.findViewById(R.id.stw_view_stopwatch_list_item_start_time_label), 4);
        mStartTimeView = (TextView) target.findViewById(R.id.stw_view_stopwatch_list_item_start_time);
        FontUtil.setFont(mStartTimeView, 4);

        FontUtil.setFont(target.findViewById(R.id.stw_view_stopwatch_list_item_lap_label), 5);
        mLapView = (TextView) target.findViewById(R.id.stw_view_stopwatch_list_item_lap);
        FontUtil.setFont(mLapView, 5);

        FontUtil.setFont(target.findViewById(R.id.stw_view_stopwatch_list_item_goal_time_label), 5);
        mGoalTimeView = (TextView) target.findViewById(R.id.stw_view_stopwatch_list_item_goal_time);
        FontUtil.setFont(mGoalTimeView, 5);
    }

    /**
     * Keeps the entity for startStopwatchDetail, so a row reused for another entry opens that
     * entry's detail after refreshView rebinds it. The lap count is turned into a string, for
     * example 3 becomes "3", because setText(int) would look up a resource id.
     */
    public void refreshView(Context context, StopWatchEntity entity) {
        mEntity = entity;

        CharSequence startTimeStr = CalendarUtil.getStopwatchStartTime(context, entity.getStartTime());

        mStartTimeView.setText(startTimeStr);
        mLapView.setText(String.valueOf(entity.getLapCount()));
        mGoalTimeView.setText(entity.getEndTime());
    }

    /**
     * Returns without launching while LockUtil reports a lock, and sets the lock before launching,
     * so repeated taps while it is set start nothing more. The result comes back to the activity's
     * onActivityResult under request code 101.
     */
    void startStopwatchDetail(FragmentActivity activity) {
        if (LockUtil.isLocked()) {
            return;
        }
        LockUtil.lock();
        activity.startActivityForResult(StopwatchDetailActivity.createIntent(activity, false, mEntity), 101);
    }
}
