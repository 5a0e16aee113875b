/*
 * Runs a guide dialog that shows an interval setting and lets the user take it in as a new entry.
 * The constructor binds the views and puts the caller's click listener on the close, take-in and
 * out-of-range views. The owner routes clicks back through selectView with the clicked id.
 * initializeViews fills a pie chart with five item durations, the gross time text, and digit
 * images for the total time and set count. It also prepares the entity that takeIn stores, so it
 * must run before a take-in. Closing finishes the activity through a LockUtil check.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.WatchDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.IntervalPieChartView;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.ImageLayoutUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;

import java.util.Date;
import java.util.Locale;

public class IntervalTakeInGuideDialogPresenter {

    /**
     * Ten number drawables, suffixes 00 to 09, shared by the time and set digit layouts.
     */
    private static final int[] TIME_SET_IMAGE_RESOURCE_IDS = {
            R.drawable.qx_vq6_interval_number_00,
            R.drawable.qx_vq6_interval_number_01,
            R.drawable.qx_vq6_interval_number_02,
            R.drawable.qx_vq6_interval_number_03,
            R.drawable.qx_vq6_interval_number_04,
            R.drawable.qx_vq6_interval_number_05,
            R.drawable.qx_vq6_interval_number_06,
            R.drawable.qx_vq6_interval_number_07,
            R.drawable.qx_vq6_interval_number_08,
            R.drawable.qx_vq6_interval_number_09,
    };

    private final IntervalPieChartView mPieChart;

    private final TextView mTotalTimeView;

    private final ImageLayoutUtil mTimeLabelLayoutUtil;

    private final ImageLayoutUtil mSetLabelLayoutUtil;

    private IntervalEntity mIntervalData;

    public IntervalTakeInGuideDialogPresenter(View view, View.OnClickListener clickListener) {
        mIntervalData = null;

        getTargetView(view, R.id.stw_fragment_guide_dialog_action_close, clickListener);

        mPieChart = view.findViewById(R.id.stw_fragment_interval_take_in_guide_pie_chart);

        mTotalTimeView = view.findViewById(R.id.stw_fragment_interval_take_in_guide_total_time);
        FontUtil.setFont(mTotalTimeView, 1);

        // Each image view is paired with the Integer at the same array position; positions 1 and 4
        // are skipped here.
        mTimeLabelLayoutUtil = new ImageLayoutUtil(
                new ImageView[]{
                        view.findViewById(R.id.stw_fragment_interval_take_in_guide_time_hour_1),
                        view.findViewById(R.id.stw_fragment_interval_take_in_guide_time_minute_10),
                        view.findViewById(R.id.stw_fragment_interval_take_in_guide_time_minute_1),
                        view.findViewById(R.id.stw_fragment_interval_take_in_guide_time_second_10),
                        view.findViewById(R.id.stw_fragment_interval_take_in_guide_time_second_1)},
                new Integer[]{
                        0, 2, 3, 5, 6
                },
                TIME_SET_IMAGE_RESOURCE_IDS
        );

        mSetLabelLayoutUtil = new ImageLayoutUtil(
                new ImageView[]{
                        view.findViewById(R.id.stw_fragment_interval_take_in_guide_set_10),
                        view.findViewById(R.id.stw_fragment_interval_take_in_guide_set_1)},
                new Integer[]{0, 1},
                TIME_SET_IMAGE_RESOURCE_IDS
        );

        View setUnitView = view.findViewById(R.id.stw_fragment_interval_take_in_guide_set_unit);
        FontUtil.setFont(setUnitView, 4);

        getTargetView(view, R.id.stw_fragment_guide_dialog_action_take_in, clickListener);
        getTargetView(view, R.id.stw_fragment_guide_dialog_out_range, clickListener);
    }

    /**
     * Mutates the caller's entity rather than a copy: it gets a new interval ID from a default
     * entry, both flags set, and the current time as send date, which is what takeIn later
     * inserts.
     */
    public void initializeViews(IntervalEntity intervalData) {
        mIntervalData = intervalData;

        // Take the interval ID from a freshly created default entry
        IntervalEntity ramData = IntervalSettingUseCase.createDefaultIntervalData();
        mIntervalData.setIntervalId(ramData.getIntervalId());
        mIntervalData.setEditDataFlag(true);
        mIntervalData.setSendDataFlag(true);
        mIntervalData.setSendDataDate(new Date());

        mPieChart.setIntervalData(
                intervalData.getItem1Id(), intervalData.getItem2Id(), intervalData.getItem3Id(),
                intervalData.getItem4Id(), intervalData.getItem5Id(),
                DataConverter.getTime(intervalData.getItem1Val()),
                DataConverter.getTime(intervalData.getItem2Val()),
                DataConverter.getTime(intervalData.getItem3Val()),
                DataConverter.getTime(intervalData.getItem4Val()),
                DataConverter.getTime(intervalData.getItem5Val())
        );

        mTotalTimeView.setText(intervalData.getGrossTime());

        mTimeLabelLayoutUtil.setImages(intervalData.getTotalTime());

        // Pads the set count to two characters for the two set images, so 5 becomes " 5" and 12
        // stays "12".
        mSetLabelLayoutUtil.setImages(String.format(
                Locale.US, "%2d", intervalData.getSetCount()
        ));
    }

    /**
     * Called with the id of a clicked view; ids other than close and take-in do nothing.
     */
    public void selectView(int viewId, FragmentActivity activity) {

        if (viewId == R.id.stw_fragment_guide_dialog_action_close) {

            back(activity);

        } else if (viewId == R.id.stw_fragment_guide_dialog_action_take_in) {

            takeIn(activity);
        }
    }

    public void onBackPressed(FragmentActivity activity) {

        back(activity);
    }

    /**
     * Uses the findViewById result without a check, so the id must exist under parentView.
     */
    private static View getTargetView(View parentView, int viewId, View.OnClickListener clickListener) {
        View child = parentView.findViewById(viewId);
        child.setOnClickListener(clickListener);
        return child;
    }

    /**
     * While LockUtil reports locked this returns without finishing; otherwise it locks first, so a
     * second call while the lock is held does nothing.
     */
    private void back(FragmentActivity activity) {
        if (LockUtil.isLocked()) {
            return;
        }
        LockUtil.lock();

        activity.finish();
    }

    /**
     * In demo mode nothing is stored and the dialog stays open; otherwise the entry is inserted,
     * watch interval data deleted, then the activity finished, in that order.
     */
    private void takeIn(FragmentActivity activity) {
        if (DemoDataSource.isDemoMode()) {
            return;
        }

        IntervalSettingUseCase.insertIntervalData(mIntervalData);

        WatchDataSource.deleteIntervalData();

        back(activity);
    }

    private void close(FragmentActivity activity) {
        back(activity);
    }
}
