/*
 * Runs a guide dialog that previews a target-time setting and lets the user take it in. The
 * constructor binds the views and puts the caller's click listener on the close, take-in and
 * out-of-range views and the target image list. initializeViews shows the total time as digit
 * images and hands up to ten item durations to TargetImageListView as sizes with their sum. It
 * also adjusts the entity, flags it as edited and keeps it, so it must run before takeIn saves it.
 * Unlike the other guide dialogs here, back finishes the activity with no LockUtil check.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.WatchDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.TargetTimeSettingsUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.target.TargetImageListView;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.ImageLayoutUtil;

public class TargetTimeTakeInGuideDialogPresenter {

    /**
     * Ten number drawables, suffixes 00 to 09, used for the seven total-time digit images.
     */
    private static final int[] TARGET_IMAGE_RESOURCE_IDS = {
            R.drawable.qx_vq6_number_00,
            R.drawable.qx_vq6_number_01,
            R.drawable.qx_vq6_number_02,
            R.drawable.qx_vq6_number_03,
            R.drawable.qx_vq6_number_04,
            R.drawable.qx_vq6_number_05,
            R.drawable.qx_vq6_number_06,
            R.drawable.qx_vq6_number_07,
            R.drawable.qx_vq6_number_08,
            R.drawable.qx_vq6_number_09,
    };

    private final View mTotalLabelView;

    private final TargetImageListView mTargetImageListView;

    private final View mTotalTextLayout;

    private final ImageLayoutUtil mTotalTextLayoutUtil;

    private TargetTimeEntity mEntity;

    public TargetTimeTakeInGuideDialogPresenter(View view, View.OnClickListener clickListener) {
        mEntity = null;

        getTargetView(view, R.id.stw_fragment_guide_dialog_action_close, clickListener);

        mTotalLabelView = view.findViewById(R.id.stw_fragment_target_time_take_in_guide_label_total);
        // The label is re-enabled in initializeViews together with restoring full alpha on the
        // total area.
        FontUtil.setFont(mTotalLabelView, 4);

        mTargetImageListView = view.findViewById(R.id.stw_fragment_target_time_take_in_guide_target_image_list);
        mTargetImageListView.init();
        // The list view gets the same listener, so clicks on it also reach the owner's click
        // handling.
        mTargetImageListView.setOnClickListener(clickListener);

        mTotalTextLayout = view.findViewById(R.id.stw_fragment_target_time_take_in_guide_total_area);
        // Each image view is paired with the Integer at the same array position; positions 3 and 6
        // are skipped here.
        mTotalTextLayoutUtil = new ImageLayoutUtil(
                new ImageView[]{
                        view.findViewById(R.id.stw_fragment_target_time_take_in_guide_total_hour_100),
                        view.findViewById(R.id.stw_fragment_target_time_take_in_guide_total_hour_10),
                        view.findViewById(R.id.stw_fragment_target_time_take_in_guide_total_hour_1),
                        view.findViewById(R.id.stw_fragment_target_time_take_in_guide_total_minute_10),
                        view.findViewById(R.id.stw_fragment_target_time_take_in_guide_total_minute_1),
                        view.findViewById(R.id.stw_fragment_target_time_take_in_guide_total_second_10),
                        view.findViewById(R.id.stw_fragment_target_time_take_in_guide_total_second_1),
                },
                new Integer[]{0, 1, 2, 4, 5, 7, 8},
                TARGET_IMAGE_RESOURCE_IDS);

        getTargetView(view, R.id.stw_fragment_guide_dialog_action_take_in, clickListener);

        getTargetView(view, R.id.stw_fragment_guide_dialog_out_range, clickListener);
    }

    public void initializeViews(TargetTimeEntity entity) {

        mTotalLabelView.setEnabled(true);
        mTotalTextLayout.setAlpha(1.0f);
        mTotalTextLayoutUtil.setImages(DataConverter.getTargetTotalTimeToMs(entity.getTotalTime()));

        // A slot whose string is exactly "0:00:00" gets size 0 without conversion and adds
        // nothing. For items A, "0:00:00", B and seven more "0:00:00" slots, the sizes are
        // getTime(A), 0, getTime(B), 0, … and the total is their sum.
        int[] targetSizes = new int[10];
        int total = 0;

        for (int i = 0; i < 10; i++) {
            String itemVal = getEntityVal(i, entity);

            if ("0:00:00".equals(itemVal)) {
                targetSizes[i] = 0;
                continue;
            }

            targetSizes[i] = DataConverter.getTime(itemVal);
            total += targetSizes[i];
        }

        // Sizes and total were taken before this call, so the list view shows the item values as
        // they were on entry.
        TargetTimeSettingsUseCase.adjustTotal(entity);

        entity.setEditDataFlag(true);

        // Kept for takeIn; until initializeViews has run, mEntity is null.
        mEntity = entity;

        mTargetImageListView.setTargetSizes(targetSizes, total);
    }

    /**
     * Maps index 0 to 9 onto item 1 to item 10; any other index yields an empty string.
     */
    private String getEntityVal(int index, TargetTimeEntity entity) {
        String val;

        switch (index) {
            case 0:
                val = entity.getItem1Val();
                break;
            case 1:
                val = entity.getItem2Val();
                break;
            case 2:
                val = entity.getItem3Val();
                break;
            case 3:
                val = entity.getItem4Val();
                break;
            case 4:
                val = entity.getItem5Val();
                break;
            case 5:
                val = entity.getItem6Val();
                break;
            case 6:
                val = entity.getItem7Val();
                break;
            case 7:
                val = entity.getItem8Val();
                break;
            case 8:
                val = entity.getItem9Val();
                break;
            case 9:
                val = entity.getItem10Val();
                break;
            default:
                val = "";
                break;
        }

        return val;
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

    private static View getTargetView(View parentView, int viewId, View.OnClickListener clickListener) {
        View child = parentView.findViewById(viewId);
        child.setOnClickListener(clickListener);
        return child;
    }

    /**
     * No lock check, so every call reaches finish.
     */
    private void back(FragmentActivity activity) {

        activity.finish();
    }

    /**
     * In demo mode nothing is saved and the dialog stays open; otherwise the target time is
     * stored, stopwatch data deleted, then the activity finished, in that order.
     */
    private void takeIn(FragmentActivity activity) {
        if (DemoDataSource.isDemoMode()) {
            return;
        }

        TargetTimeSettingsUseCase.setTargetTime(mEntity);

        WatchDataSource.deleteStopWatchData();

        back(activity);
    }

    private void close(FragmentActivity activity) {
        back(activity);
    }
}
