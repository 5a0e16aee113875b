/*
 * Binds one interval workout record to a detail screen. The constructor looks up the child views
 * once, attaches the shared click listener to the back, edit and send-watch controls, and applies
 * fonts. initializeViews then fills the title, pie chart, times, set count, watch label and five
 * item rows from an IntervalEntity, and keeps that entity for later edit and transfer launches.
 * Clicks go through selectItem to back, edit or send, each guarded by LockUtil against repeated
 * taps. The send-watch button's selected state serves as the connection flag: initializeViews
 * clears it, onReceive sets it, sendWatch reads it, and recycle removes the listener handed to
 * checkWatchConnected.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.IntervalPieChartView;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.detail.EditIntervalDetailActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.dialog.IntervalConnectGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.transfer.TransferActivity;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.ImageLayoutUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.Locale;

/**
 * Presenter of interval detail view.
 */
public class IntervalDetailPresenter {
    /**
     * Display image resource IDs for setting time.
     */
    private static final int[] TIME_SET_IMAGE_RESOURCE_IDS = {
            R.drawable.qx_vq6_interval_number_00, R.drawable.qx_vq6_interval_number_01,
            R.drawable.qx_vq6_interval_number_02, R.drawable.qx_vq6_interval_number_03,
            R.drawable.qx_vq6_interval_number_04, R.drawable.qx_vq6_interval_number_05,
            R.drawable.qx_vq6_interval_number_06, R.drawable.qx_vq6_interval_number_07,
            R.drawable.qx_vq6_interval_number_08, R.drawable.qx_vq6_interval_number_09,
    };

    /**
     * Label resource ID list.<br>
     * 0: None, 1: Interval type 1, 2: Interval type 2, 3: Dash/Run, 4: Rest/Recovery.<br>
     * Since the constant value of interval type is from 0 to 4, matching with the constants.
     */
    private static final int[] INTERVAL_LABEL_RESOURCE_IDS = {0, R.drawable.stw_interval_icon_work_a,
            R.drawable.stw_interval_icon_work_b, R.drawable.stw_interval_icon_rush, R.drawable.stw_interval_icon_rest};

    /**
     * Interval type names list.
     */
    private final String[] mIntervalTypeNames;

    /**
     * View for title.
     */
    private final TextView mTitleView;

    /**
     * Pie chart view.
     */
    private final IntervalPieChartView mPieChart;

    /**
     * View for total elapsed time.
     */
    private final TextView mTotalTimeView;

    /**
     * Layout util for time label. [hhmmss]
     */
    private final ImageLayoutUtil mTimeLabelLayoutUtil;

    /**
     * Layout util for set label. [sets]
     */
    private final ImageLayoutUtil mSetLabelLayoutUtil;

    /**
     * View for watch label.
     */
    private final View mWatchLabel;

    /**
     * Image views for item type.
     */
    private final ImageView[] mItemTypeImageView;

    /**
     * Text views for item type names.
     */
    private final TextView[] mItemTypeName;

    /**
     * Text views for item elapsed times.
     */
    private final TextView[] mItemTime;

    /**
     * Views for skip labels.
     */
    private final View[] mSkipLabel;

    /**
     * View for send watch button.
     */
    private final View mSendWatch;

    /**
     * Interval data.
     */
    private IntervalEntity mIntervalData = null;

    /**
     * Create presenter.
     *
     * @param root             root view which has the view components
     * @param onClickListener  click listener
     */
    public IntervalDetailPresenter(View root, View.OnClickListener onClickListener) {
        // Resources are needed here only to load the type-name string array.
        Resources resources = root.getContext().getResources();

        // setItems indexes this array directly by item type, so it must hold an entry for every
        // type value an entity can carry, 0 through 4.
        mIntervalTypeNames = resources.getStringArray(R.array.stw_interval_type_names);
        mTitleView = (TextView) root.findViewById(R.id.stw_fragment_interval_detail_title);
        // The back and edit views are not kept in fields; they only get the listener, and
        // selectItem tells them apart by view id.
        getTargetView(root, R.id.stw_fragment_interval_detail_action_back, onClickListener);
        getTargetView(root, R.id.stw_fragment_interval_detail_action_edit, onClickListener);
        mPieChart = (IntervalPieChartView) root.findViewById(R.id.stw_fragment_interval_detail_pie_chart);
        mTotalTimeView = (TextView) root.findViewById(R.id.stw_fragment_interval_detail_total_time);
        // The style number passed to FontUtil is used as given; item names share style 1 and item
        // times share style 4 below.
        FontUtil.setFont(mTotalTimeView, 1);

        //= 3. time_label = [hhmmss]
        mTimeLabelLayoutUtil = new ImageLayoutUtil(
                new ImageView[]{
                        (ImageView) root.findViewById(R.id.stw_fragment_interval_detail_time_hour_1),
                        (ImageView) root.findViewById(R.id.stw_fragment_interval_detail_time_minute_10),
                        (ImageView) root.findViewById(R.id.stw_fragment_interval_detail_time_minute_1),
                        (ImageView) root.findViewById(R.id.stw_fragment_interval_detail_time_second_10),
                        (ImageView) root.findViewById(R.id.stw_fragment_interval_detail_time_second_1)
                },
                new Integer[]{0, 2, 3, 5, 6}, TIME_SET_IMAGE_RESOURCE_IDS);

        //= 4. set_label = [sets]
        mSetLabelLayoutUtil = new ImageLayoutUtil(
                new ImageView[]{
                        (ImageView) root.findViewById(R.id.stw_fragment_interval_detail_set_10),
                        (ImageView) root.findViewById(R.id.stw_fragment_interval_detail_set_1)
                },
                new Integer[]{0, 1}, TIME_SET_IMAGE_RESOURCE_IDS);

        // The set unit view is only styled here and never updated, so it is looked up inline
        // rather than stored.
        FontUtil.setFont(root.findViewById(R.id.stw_fragment_interval_detail_set_unit), 4);

        //= 5. watch_label
        mWatchLabel = root.findViewById(R.id.stw_fragment_interval_detail_label_watch);

        //= 6. interval list
        mItemTypeImageView = new ImageView[] {
                (ImageView) root.findViewById(R.id.stw_interval_detail_item1_type_image),
                (ImageView) root.findViewById(R.id.stw_interval_detail_item2_type_image),
                (ImageView) root.findViewById(R.id.stw_interval_detail_item3_type_image),
                (ImageView) root.findViewById(R.id.stw_interval_detail_item4_type_image),
                (ImageView) root.findViewById(R.id.stw_interval_detail_item5_type_image)
        };

        // Each row array holds exactly five entries, and initializeViews loops over indexes 0 to 4
        // across all of them, so adding a row means extending every array together.
        mItemTypeName = new TextView[] {
                (TextView) root.findViewById(R.id.stw_interval_detail_item1_type_name),
                (TextView) root.findViewById(R.id.stw_interval_detail_item2_type_name),
                (TextView) root.findViewById(R.id.stw_interval_detail_item3_type_name),
                (TextView) root.findViewById(R.id.stw_interval_detail_item4_type_name),
                (TextView) root.findViewById(R.id.stw_interval_detail_item5_type_name)
        };
        // Only the fonts are set here; the texts arrive later in setItems.
        for (int i = 0, length = mItemTypeName.length; i < length; i++) {
            FontUtil.setFont(mItemTypeName[i], 1);
        }

        mItemTime = new TextView[] {
                (TextView) root.findViewById(R.id.stw_interval_detail_item1_set_time),
                (TextView) root.findViewById(R.id.stw_interval_detail_item2_set_time),
                (TextView) root.findViewById(R.id.stw_interval_detail_item3_set_time),
                (TextView) root.findViewById(R.id.stw_interval_detail_item4_set_time),
                (TextView) root.findViewById(R.id.stw_interval_detail_item5_set_time)
        };
        // Item times use the same font style as the set unit.
        for (int i = 0, length = mItemTime.length; i < length; i++) {
            FontUtil.setFont(mItemTime[i], 4);
        }

        // Skip labels are shown only for rows whose time reads "----".
        mSkipLabel = new View[] {
                root.findViewById(R.id.stw_interval_detail_item1_label_skip),
                root.findViewById(R.id.stw_interval_detail_item2_label_skip),
                root.findViewById(R.id.stw_interval_detail_item3_label_skip),
                root.findViewById(R.id.stw_interval_detail_item4_label_skip),
                root.findViewById(R.id.stw_interval_detail_item5_label_skip)
        };

        //= 7. foot_bar
        mSendWatch = getTargetView(root, R.id.stw_fragment_interval_detail_action_send_watch, onClickListener);
    }

    /**
     * Initialize the interval views.
     *
     * @param intervalData interval data
     * @param listener     SendWatchRequest listener
     */
    public void initializeViews(IntervalEntity intervalData, final StepTrackerApplication.SendWatchRequestListener listener) {
        // The entity is stored because edit and send launch later, from click handlers, and pass
        // it on; before this call the field is null.
        mIntervalData = intervalData;

        //= 1. interval_name
        mTitleView.setText(intervalData.getTitle());

        //= 2. pie_chart
        mPieChart.setIntervalData(
                intervalData.getItem1Id(),
                intervalData.getItem2Id(),
                intervalData.getItem3Id(),
                intervalData.getItem4Id(),
                intervalData.getItem5Id(),
                DataConverter.getTime(intervalData.getItem1Val()),
                DataConverter.getTime(intervalData.getItem2Val()),
                DataConverter.getTime(intervalData.getItem3Val()),
                DataConverter.getTime(intervalData.getItem4Val()),
                DataConverter.getTime(intervalData.getItem5Val()),
                mIntervalTypeNames);

        // The gross time is shown as plain text, while the total time goes to the digit images of
        // the time label.
        mTotalTimeView.setText(intervalData.getGrossTime());

        //= 3. time_label = [hhmmss]
        mTimeLabelLayoutUtil.setImages(intervalData.getTotalTime());

        //= 4. set_label = [sets]
        mSetLabelLayoutUtil.setImages(String.format(Locale.US, "%2d", intervalData.getSetCount()));

        //= 5. watch_label
        if (intervalData.isSendDataFlag()) {
            // The label is shown only when the entity's send flag is set; successSendWatch also
            // shows it without reloading the entity.
            mWatchLabel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift
            // between records.
            mWatchLabel.setVisibility(View.INVISIBLE);
        }

        //= 6. interval list
        final int[] itemIds = new int[]{
                intervalData.getItem1Id(),
                intervalData.getItem2Id(),
                intervalData.getItem3Id(),
                intervalData.getItem4Id(),
                intervalData.getItem5Id()
        };

        // These strings feed the list rows, while the pie chart above gets DataConverter.getTime
        // values for the same items; a "----" result makes setItems draw the row as skipped.
        final String[] itemTimes = new String[]{
                DataConverter.getIntervalTimeToMs(intervalData.getItem1Val()),
                DataConverter.getIntervalTimeToMs(intervalData.getItem2Val()),
                DataConverter.getIntervalTimeToMs(intervalData.getItem3Val()),
                DataConverter.getIntervalTimeToMs(intervalData.getItem4Val()),
                DataConverter.getIntervalTimeToMs(intervalData.getItem5Val())
        };
        // The fixed bound of 5 matches the five getters above and the five view rows, so
        // itemIds[index] and itemTimes[index] always describe the same row.
        for (int index = 0; index < 5; index++) {
            setItems(index, itemIds[index], itemTimes[index]);
        }

        //= 7. foot_bar
        mSendWatch.setSelected(false);
        // In demo mode no connection check runs, so the send button stays unselected; sendWatch
        // also returns early in demo mode.
        if (!DemoDataSource.isDemoMode()) {
            // check watch connected
            StepTrackerApplication.checkWatchConnected(listener);
        }
    }

    /**
     * The recycle process.
     *
     * @param listener SendWatchRequest listener
     */
    public void recycle(StepTrackerApplication.SendWatchRequestListener listener) {
        // Pairs with the check in initializeViews, so the same listener instance should be passed
        // to both.
        StepTrackerApplication.removeWatchConnectedListener(listener);
    }

    /**
     * Called after a successful transfer; it updates the label at once instead of reloading the
     * record.
     */
    public void successSendWatch(FragmentActivity activity) {
        // update watch label
        mWatchLabel.setVisibility(View.VISIBLE);

        // The result is set but the activity is not finished here; the "result_finish" extra
        // reaches whichever activity started this one once it closes.
        final Intent intent = new Intent();
        intent.putExtra("result_finish", true);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Clearing the selection makes the next send tap open the connect guide instead of the
     * transfer screen, and the guide is also opened right away.
     */
    public void disconnectedWatch(FragmentActivity activity) {
        mSendWatch.setSelected(false);
        activity.startActivity(IntervalConnectGuideDialogActivity.createIntent(activity));
    }

    /**
     * Select an item.
     *
     * @param v        view
     * @param activity activity
     */
    public void selectItem(View v, FragmentActivity activity) {
        // Ids other than the three below are ignored, so sharing the listener with other views is
        // harmless here.
        int id = v.getId();
        if (id == R.id.stw_fragment_interval_detail_action_back) {
            back(activity);
        } else if (id == R.id.stw_fragment_interval_detail_action_edit) {
            startEditIntervalSettings(activity);
        } else if (id == R.id.stw_fragment_interval_detail_action_send_watch) {
            sendWatch(v, activity);
        }
    }

    /**
     * Get a view and set the click listener.
     *
     * @param root            root view which has the view components
     * @param resourceId      resource id for clickable view
     * @param onClickListener click listener
     * @return clickable view
     */
    private static View getTargetView(View root, int resourceId, View.OnClickListener onClickListener) {
        // The view is returned so the constructor can keep the send-watch button, whose selected
        // state it reads later.
        View target = root.findViewById(resourceId);
        target.setOnClickListener(onClickListener);
        return target;
    }

    /**
     * Set one row of the interval list; a "----" time marks the row as skipped.
     *
     * @param index row index
     * @param type  item type
     * @param time  item time
     */
    private void setItems(int index, int type, String time) {
        // Both branches set the same image and type name; they differ only in the enabled state,
        // the time text and the skip label. For example, type 4 with time "----" shows the fourth
        // label icon and name, disabled, with the skip label visible.
        if ("----".equals(time)) {
            mItemTypeImageView[index].setImageResource(INTERVAL_LABEL_RESOURCE_IDS[type]);
            mItemTypeImageView[index].setEnabled(false);
            mItemTypeName[index].setText(mIntervalTypeNames[type]);
            mItemTypeName[index].setEnabled(false);
            mItemTime[index].setText("----");
            mItemTime[index].setEnabled(false);
            mSkipLabel[index].setVisibility(View.VISIBLE);
        } else {
            // type indexes INTERVAL_LABEL_RESOURCE_IDS and mIntervalTypeNames alike, so a value
            // above 4 would go past the end of the icon array.
            mItemTypeImageView[index].setImageResource(INTERVAL_LABEL_RESOURCE_IDS[type]);
            mItemTypeImageView[index].setEnabled(true);
            mItemTypeName[index].setText(mIntervalTypeNames[type]);
            mItemTypeName[index].setEnabled(true);
            mItemTime[index].setText(time);
            mItemTime[index].setEnabled(true);
            mSkipLabel[index].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The lock is taken before finish, so a second tap while the activity is closing returns
     * early.
     */
    private void back(FragmentActivity activity) {
        // ignore multiple touches
        if (LockUtil.isLocked()) {
            return;
        }
        LockUtil.lock();
        activity.finish();
    }

    /**
     * Demo mode is checked before the lock, so taps in demo mode never take it.
     */
    private void startEditIntervalSettings(FragmentActivity activity) {
        // not available in demo mode
        if (DemoDataSource.isDemoMode()) {
            return;
        }

        // ignore multiple touches
        if (LockUtil.isLocked()) {
            return;
        }
        LockUtil.lock();
        // Request code 100 identifies the edit result for the host activity's onActivityResult;
        // the stored entity is passed, so initializeViews must have run first.
        activity.startActivityForResult(EditIntervalDetailActivity.createIntent(activity, false, mIntervalData), 100);
    }

    /**
     * The order matters: demo check, then lock, then connection check, so the connect guide path
     * also holds the lock.
     */
    private void sendWatch(View v, FragmentActivity activity) {
        // not available in demo mode
        if (DemoDataSource.isDemoMode()) {
            return;
        }

        // ignore multiple touches
        if (LockUtil.isLocked()) {
            return;
        }
        LockUtil.lock();

        // The selected state was set by onReceive; an unselected button means no connection has
        // been reported since initializeViews cleared it.
        if (!v.isSelected()) {
            // show connect error dialog
            activity.startActivity(IntervalConnectGuideDialogActivity.createIntent(activity));
            return;
        }

        // Request code 102 marks the transfer result; successSendWatch is the presenter step for a
        // successful send.
        activity.startActivityForResult(TransferActivity.createIntent(activity, mIntervalData), 102);
    }

    /**
     * Communication state changed callback.
     *
     * @param connected true when connected, otherwise false
     */
    public void onReceive(final boolean connected, FragmentActivity activity) {
        // The callback may come from a non-UI thread, so the button change is posted to the UI
        // thread; the connected value is captured as a final parameter for that reason.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This selected state is the only connection record sendWatch consults.
                if (connected) {
                    mSendWatch.setSelected(true);
                } else {
                    mSendWatch.setSelected(false);
                }
            }
        });
    }
}
