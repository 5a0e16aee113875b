/*
 * Binds one row of the stopwatch edit list, where each row carries a checkbox for choosing items
 * to delete. The constructor looks up the row's views once and hooks the supplied listener to the
 * checkbox. refreshView fills the views from the adapter's wrapper entry and stores this presenter
 * in the checkbox tag. The static onCheckedChanged follows that tag back to the presenter and
 * writes the new state into the wrapper, so refreshView must have run for a row before its
 * checkbox reports a change.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.list;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.StopWatchUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.list.EditStopwatchListAdapter;
import com.dradania.babygconnected.ext.gsquad.util.CalendarUtil;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;

public class EditStopwatchListItemPresenter {

    /**
     * Wrapper entry for the row currently shown; it stays null until refreshView runs, and
     * onCheckedChanged writes the checked state into it.
     */
    private EditStopwatchListAdapter.EditStopWatchEntity mData = null;

    private final TextView mStartTimeView;

    private final TextView mLapView;

    private final TextView mGoalTimeView;

    private final CheckBox mCheckBox;


    public EditStopwatchListItemPresenter(View target, CompoundButton.OnCheckedChangeListener listener) {

        mCheckBox = (CheckBox) target.findViewById(R.id.stw_view_edit_stopwatch_list_item_edit_check);
        mCheckBox.setOnCheckedChangeListener(listener);

        FontUtil.setFont(target.findViewById(R.id.stw_view_edit_stopwatch_list_item_start_time_label), 4);
        mStartTimeView = (TextView) target.findViewById(R.id.stw_view_edit_stopwatch_list_item_start_time);
        FontUtil.setFont(mStartTimeView, 4);

        FontUtil.setFont(target.findViewById(R.id.stw_view_edit_stopwatch_list_item_lap_label), 5);
        mLapView = (TextView) target.findViewById(R.id.stw_view_edit_stopwatch_list_item_lap);
        FontUtil.setFont(mLapView, 5);

        FontUtil.setFont(target.findViewById(R.id.stw_view_edit_stopwatch_list_item_goal_time_label), 5);
        mGoalTimeView = (TextView) target.findViewById(R.id.stw_view_edit_stopwatch_list_item_goal_time);
        FontUtil.setFont(mGoalTimeView, 5);

        // A tap anywhere on the row flips the checkbox, so the listener passed to the constructor
        // handles row taps and direct checkbox taps alike.
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }
        });
    }

    /**
     * mData and the tag are set before setChecked because setChecked can fire the checked-change
     * listener; if that listener goes through onCheckedChanged, the write lands on this row's new
     * wrapper and not on one bound earlier. The lap count goes through String.valueOf because
     * TextView.setText(int) would treat the number as a resource id.
     */
    public void refreshView(Context context, EditStopwatchListAdapter.EditStopWatchEntity data) {
        final StopWatchEntity entity = data.getEntity();

        mData = data;

        CharSequence startTimeStr = CalendarUtil.getStopwatchStartTime(context, entity.getStartTime());

        mStartTimeView.setText(startTimeStr);
        mLapView.setText(String.valueOf(entity.getLapCount()));
        mGoalTimeView.setText(entity.getEndTime());
        mCheckBox.setTag(this);

        if (data.isChecked()) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
    }

    /**
     * Static because the listener only receives the view; the tag set in refreshView leads back to
     * the presenter, and views with any other tag are ignored.
     */
    public static void onCheckedChanged(View view, boolean checked) {
        final Object tag = view.getTag();
        if (tag instanceof EditStopwatchListItemPresenter) {
            final EditStopwatchListItemPresenter presenter = (EditStopwatchListItemPresenter) tag;
            presenter.mData.setChecked(checked);
        }
    }

    /**
     * Returns whatever StopWatchUseCase.deleteStopwatchData reports for this entity.
     */
    public static boolean removeStopwatchData(StopWatchEntity entity){
        return StopWatchUseCase.deleteStopwatchData(entity);
    }
}
