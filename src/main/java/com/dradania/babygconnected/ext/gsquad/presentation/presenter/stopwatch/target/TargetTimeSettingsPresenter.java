/*
 * Drives a screen for editing up to ten stopwatch target times, shown as per-row lap and
 * running-split text, a proportional image list and a digit-image total. The owning screen builds
 * it with the root view and listeners, calls initializeViews before anything that reads the
 * entity, and forwards taps to selectItem and switch changes to checkedChange. Edits come back
 * from the select dialog through refreshTargetTimeData, which rewrites the shared mEntity and
 * redraws the rows, image list and total. Save stores the entity through the use case, and send
 * hands it to a transfer activity. Watch connection results arrive through onReceive and
 * disconnectedWatch and drive the send button's selected state.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.target;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.TargetTimeSettingsUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog.SetTargetTimeErrorDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog.TargetTimeConnectGuideDialogActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.dialog.TargetTimeSelectSingleDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.target.TargetImageListView;
import com.dradania.babygconnected.ext.gsquad.presentation.view.transfer.TransferActivity;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.ImageLayoutUtil;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the view references and the single TargetTimeEntity being edited; every method runs
 * against the same mEntity instance.
 */
public class TargetTimeSettingsPresenter {
    /**
     * Send button; its selected state stands for "watch connected" and is read back in sendWatch
     * before any transfer.
     */
    private final View mSendWatch;

    private final View mTotalLabelView;
    private final SwitchCompat mOnOffView;
    private final View mOnScreenView;
    private final View mOffScreenView;
    private final TargetImageListView mTargetImageListView;
    private final View mDialogBackgroundView;
    private final View mDialogFragmentArea;

    /**
     * Row area ids in row order, so indexOf on a clicked id gives the zero-based row.
     */
    private final List<Integer> mItemIds;
    /**
     * The five row arrays below are parallel and indexed 0 to 9 by row; each loop is bounded by
     * ITEM_AREA_RESOURCE_IDS.length, so all the id tables must keep the same length of ten.
     */
    private final View[] mNumberLabels;
    private final View[] mSkipLabels;
    private final TextView[] mSkipSplitViews;
    private final TextView[] mLapViews;
    private final TextView[] mSplitViews;
    private final View mTotalTextLayout;
    /**
     * Draws the total as seven digit images, built from the views, index array and drawables in
     * the constructor.
     */
    private final ImageLayoutUtil mTotalTextLayoutUtil;

    private static final int[] ITEM_AREA_RESOURCE_IDS = {
            R.id.stw_target_time_settings_list_item_1,
            R.id.stw_target_time_settings_list_item_2,
            R.id.stw_target_time_settings_list_item_3,
            R.id.stw_target_time_settings_list_item_4,
            R.id.stw_target_time_settings_list_item_5,
            R.id.stw_target_time_settings_list_item_6,
            R.id.stw_target_time_settings_list_item_7,
            R.id.stw_target_time_settings_list_item_8,
            R.id.stw_target_time_settings_list_item_9,
            R.id.stw_target_time_settings_list_item_10};

    private static final int[] ITEM_NUMBER_RESOURCE_IDS = {
            R.id.stw_target_time_settings_list_item_no_1,
            R.id.stw_target_time_settings_list_item_no_2,
            R.id.stw_target_time_settings_list_item_no_3,
            R.id.stw_target_time_settings_list_item_no_4,
            R.id.stw_target_time_settings_list_item_no_5,
            R.id.stw_target_time_settings_list_item_no_6,
            R.id.stw_target_time_settings_list_item_no_7,
            R.id.stw_target_time_settings_list_item_no_8,
            R.id.stw_target_time_settings_list_item_no_9,
            R.id.stw_target_time_settings_list_item_no_10};

    private static final int[] ITEM_SKIP_RESOURCE_IDS = {
            R.id.stw_target_time_settings_list_item_skip_1,
            R.id.stw_target_time_settings_list_item_skip_2,
            R.id.stw_target_time_settings_list_item_skip_3,
            R.id.stw_target_time_settings_list_item_skip_4,
            R.id.stw_target_time_settings_list_item_skip_5,
            R.id.stw_target_time_settings_list_item_skip_6,
            R.id.stw_target_time_settings_list_item_skip_7,
            R.id.stw_target_time_settings_list_item_skip_8,
            R.id.stw_target_time_settings_list_item_skip_9,
            R.id.stw_target_time_settings_list_item_skip_10};

    private static final int[] ITEM_SKIP_SPLIT_RESOURCE_IDS = {
            R.id.stw_target_time_settings_list_item_split_1_skip,
            R.id.stw_target_time_settings_list_item_split_2_skip,
            R.id.stw_target_time_settings_list_item_split_3_skip,
            R.id.stw_target_time_settings_list_item_split_4_skip,
            R.id.stw_target_time_settings_list_item_split_5_skip,
            R.id.stw_target_time_settings_list_item_split_6_skip,
            R.id.stw_target_time_settings_list_item_split_7_skip,
            R.id.stw_target_time_settings_list_item_split_8_skip,
            R.id.stw_target_time_settings_list_item_split_9_skip,
            R.id.stw_target_time_settings_list_item_split_10_skip};

    private static final int[] ITEM_LAP_RESOURCE_IDS = {
            R.id.stw_target_time_settings_list_item_lap_1,
            R.id.stw_target_time_settings_list_item_lap_2,
            R.id.stw_target_time_settings_list_item_lap_3,
            R.id.stw_target_time_settings_list_item_lap_4,
            R.id.stw_target_time_settings_list_item_lap_5,
            R.id.stw_target_time_settings_list_item_lap_6,
            R.id.stw_target_time_settings_list_item_lap_7,
            R.id.stw_target_time_settings_list_item_lap_8,
            R.id.stw_target_time_settings_list_item_lap_9,
            R.id.stw_target_time_settings_list_item_lap_10};

    private static final int[] ITEM_SPLIT_RESOURCE_IDS = {
            R.id.stw_target_time_settings_list_item_split_1,
            R.id.stw_target_time_settings_list_item_split_2,
            R.id.stw_target_time_settings_list_item_split_3,
            R.id.stw_target_time_settings_list_item_split_4,
            R.id.stw_target_time_settings_list_item_split_5,
            R.id.stw_target_time_settings_list_item_split_6,
            R.id.stw_target_time_settings_list_item_split_7,
            R.id.stw_target_time_settings_list_item_split_8,
            R.id.stw_target_time_settings_list_item_split_9,
            R.id.stw_target_time_settings_list_item_split_10};

    /**
     * Ten digit drawables at positions 0 to 9, handed to ImageLayoutUtil for the total display.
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
            R.drawable.qx_vq6_number_09};

    /**
     * Null until initializeViews runs; refreshTargetTimeData, save, sendWatch, toggleOnOff and the
     * select dialog all dereference it, so they must come after.
     */
    private TargetTimeEntity mEntity = null;

    /**
     * Looks up every view once, attaches the shared click and check listeners, and applies fonts;
     * each id looked up must exist in the given layout, or the cast or listener call fails.
     */
    public TargetTimeSettingsPresenter(final View targetView,
                                       final View.OnClickListener onClickListener,
                                       final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        // Back and save buttons need only the listener, so their returned views are not kept.
        getTargetView(targetView, R.id.stw_fragment_target_time_settings_action_back, onClickListener);
        getTargetView(targetView, R.id.stw_fragment_target_time_settings_action_save, onClickListener);
        mSendWatch = getTargetView(targetView, R.id.stw_fragment_target_time_settings_action_send, onClickListener);


        mTotalLabelView = targetView.findViewById(R.id.stw_fragment_target_time_settings_label_total);
        FontUtil.setFont(mTotalLabelView, 4);

        mOnOffView = (SwitchCompat) targetView.findViewById(R.id.stw_fragment_target_time_settings_on_off_checkbox);
        FontUtil.setFont(mOnOffView, 5);
        // Switch changes go to the outer listener, which is expected to call checkedChange.
        mOnOffView.setOnCheckedChangeListener(onCheckedChangeListener);

        mOnScreenView = targetView.findViewById(R.id.stw_fragment_target_time_setting_on_screen);
        mOffScreenView = targetView.findViewById(R.id.stw_fragment_target_time_setting_off_screen);

        mTargetImageListView = (TargetImageListView) targetView.findViewById(R.id.stw_fragment_target_time_settings_target_image_list);
        // The image list is initialised before its click listener and later size calls are used.
        mTargetImageListView.init();
        mTargetImageListView.setOnClickListener(onClickListener);

        // Tapping the dim background is routed through selectItem to dismissDialog.
        mDialogBackgroundView = getTargetView(targetView, R.id.stw_fragment_target_time_settings_dialog_background, onClickListener);
        mDialogFragmentArea = targetView.findViewById(R.id.stw_fragment_target_time_settings_dialog_fragment);

        FontUtil.setFont(targetView.findViewById(R.id.stw_fragment_target_time_settings_list_title_no), 5);
        FontUtil.setFont(targetView.findViewById(R.id.stw_fragment_target_time_settings_list_title_lap), 5);
        FontUtil.setFont(targetView.findViewById(R.id.stw_fragment_target_time_settings_list_title_split), 5);

        // Row areas are made clickable and their ids recorded in the same order for lookup in
        // selectItem.
        mItemIds = new ArrayList<>();
        for (int id : ITEM_AREA_RESOURCE_IDS) {
            mItemIds.add(id);
            getTargetView(targetView, id, onClickListener);
        }

        mNumberLabels = new View[ITEM_NUMBER_RESOURCE_IDS.length];
        for (int i = 0; i < ITEM_NUMBER_RESOURCE_IDS.length; i++) {
            mNumberLabels[i] = targetView.findViewById(ITEM_NUMBER_RESOURCE_IDS[i]);
            FontUtil.setFont(mNumberLabels[i], 4);
        }
        mSkipLabels = new View[ITEM_SKIP_RESOURCE_IDS.length];
        for (int i = 0; i < ITEM_SKIP_RESOURCE_IDS.length; i++) {
            mSkipLabels[i] = targetView.findViewById(ITEM_SKIP_RESOURCE_IDS[i]);
        }
        mSkipSplitViews = new TextView[ITEM_SKIP_SPLIT_RESOURCE_IDS.length];
        for (int i = 0; i < ITEM_SKIP_SPLIT_RESOURCE_IDS.length; i++) {
            mSkipSplitViews[i] = (TextView) targetView.findViewById(ITEM_SKIP_SPLIT_RESOURCE_IDS[i]);
            FontUtil.setFont(mSkipSplitViews[i], 4);
        }
        mLapViews = new TextView[ITEM_LAP_RESOURCE_IDS.length];
        for (int i = 0; i < ITEM_LAP_RESOURCE_IDS.length; i++) {
            mLapViews[i] = (TextView) targetView.findViewById(ITEM_LAP_RESOURCE_IDS[i]);
            FontUtil.setFont(mLapViews[i], 5);
        }
        mSplitViews = new TextView[ITEM_SPLIT_RESOURCE_IDS.length];
        for (int i = 0; i < ITEM_SPLIT_RESOURCE_IDS.length; i++) {
            mSplitViews[i] = (TextView) targetView.findViewById(ITEM_SPLIT_RESOURCE_IDS[i]);
            FontUtil.setFont(mSplitViews[i], 4);
        }

        mTotalTextLayout = targetView.findViewById(R.id.stw_fragment_target_time_settings_total_area);

        // Seven image views, one per displayed total digit, matched by position to the seven
        // entries of numberIndexRes.
        ImageView[] totalImageViews = {
                (ImageView) targetView.findViewById(R.id.stw_fragment_target_time_settings_total_hour_100),
                (ImageView) targetView.findViewById(R.id.stw_fragment_target_time_settings_total_hour_10),
                (ImageView) targetView.findViewById(R.id.stw_fragment_target_time_settings_total_hour_1),
                (ImageView) targetView.findViewById(R.id.stw_fragment_target_time_settings_total_minute_10),
                (ImageView) targetView.findViewById(R.id.stw_fragment_target_time_settings_total_minute_1),
                (ImageView) targetView.findViewById(R.id.stw_fragment_target_time_settings_total_second_10),
                (ImageView) targetView.findViewById(R.id.stw_fragment_target_time_settings_total_second_1)};
        Integer[] numberIndexRes = {0, 1, 2, 4, 5, 7, 8};
        mTotalTextLayoutUtil = new ImageLayoutUtil(totalImageViews, numberIndexRes, TARGET_IMAGE_RESOURCE_IDS);

    }

    /**
     * A null entity loads the stored target time through the use case; otherwise the caller's
     * entity, such as one kept across recreation, is edited in place.
     */
    public void initializeViews(final TargetTimeEntity entity, final StepTrackerApplication.SendWatchRequestListener listener) {
        if (entity == null) {
            mEntity = TargetTimeSettingsUseCase.getTargetTime();
        } else {
            mEntity = entity;
        }
        refreshViews(mEntity, listener);
    }

    /**
     * Applies a new value for row selectTargetType (one-based) and keeps the rows after it in
     * place. The difference is taken from the next non-empty row, then the rows from the edited
     * one on are redrawn. Example: rows 0:01:00, 0:02:00, 0:03:00 with row 2 set to 0:02:30 give
     * before 120, after 150, and row 3 is rewritten from 120 - 150 + 180 = 150. Returns the same
     * mutated mEntity.
     */
    public TargetTimeEntity refreshTargetTimeData(int selectTargetType, String settingValue) {
        // Running total of the rows before the edited one, used as the split base for the rows
        // that follow.
        int sum = 0;
        int i = 0;
        // Ends with i equal to selectTargetType - 1, the zero-based edited row; for a type of 0 or
        // less the loop does not run and i stays 0.
        for (i = 0; i < selectTargetType - 1; i++) {
            String targetValStr = getEntityVal(i, mEntity);
            if (!"0:00:00".equals(targetValStr)) {
                sum += DataConverter.getTime(targetValStr);
            }
        }
        // Old and new values use the local seconds parser, so "----" or a malformed value counts
        // as 0.
        int beforeTargetTime = getTime(getEntityVal(i, mEntity));
        int afterTargetTime = getTime(settingValue);
        // Only the first later row with a positive time absorbs the change; if none exists, no
        // other row is altered.
        for (int j = i + 1; j < ITEM_AREA_RESOURCE_IDS.length; j++) {
            int targetTime = getTime(getEntityVal(j, mEntity));
            if (0 < targetTime) {
                setEntityVal(j, mEntity, DataConverter.getTargetTimeMs(beforeTargetTime - afterTargetTime + targetTime));
                break;
            }
        }
        // Written after the neighbour adjustment, because that step needs the old value still in
        // the entity.
        setEntityVal(i, mEntity, settingValue);
        // Totals are recomputed from the updated rows before they are drawn and shown.
        TargetTimeSettingsUseCase.adjustTotal(mEntity);

        // Continues from the edited row, so sum ends as the total of all rows, and each split is
        // this row plus all earlier ones.
        for (; i < ITEM_AREA_RESOURCE_IDS.length; i++) {
            sum += setTargetSize(i, getEntityVal(i, mEntity), sum);
        }

        // The image list gets the zero-based row, its own time and the new grand total to resize
        // that segment.
        mTargetImageListView.changeTargetSize(selectTargetType - 1, DataConverter.getTime(settingValue), sum);
        mTotalTextLayoutUtil.setImages(DataConverter.getTargetTotalTimeToMs(mEntity.getTotalTime()));
        return mEntity;
    }

    /**
     * Converts the one-based type to the image list's zero-based index.
     */
    public void changeSelectType(final int selectType) {
        mTargetImageListView.selectTargetView(selectType - 1);
    }

    /**
     * Routes a click by view id: fixed buttons first, then the row areas, then the image list's
     * clickable ids. A match from either list becomes a one-based row for the select dialog, and
     * ids matching nothing are ignored.
     */
    public void selectItem(final View view, FragmentActivity fragmentActivity, Fragment fragment) {
        final int id = view.getId();

        if (id == R.id.stw_fragment_target_time_settings_action_back) {
            back(fragmentActivity);
        } else if (id == R.id.stw_fragment_target_time_settings_action_save) {
            save(fragmentActivity);
        } else if (id == R.id.stw_fragment_target_time_settings_action_send) {
            sendWatch(view, fragmentActivity);
        } else if (id == R.id.stw_fragment_target_time_settings_dialog_background) {
            dismissDialog(fragment);
        } else {
            int index = mItemIds.indexOf(id);
            if (0 <= index) {
                // The dialog and refreshTargetTimeData work with one-based row numbers.
                index++;
                showTargetTimeSelectDialog(fragment, index);
            } else {
                index = mTargetImageListView.getClickTargetIdList().indexOf(id);
                if (0 <= index) {
                    index++;
                    showTargetTimeSelectDialog(fragment, index);
                }
            }
        }
    }

    /**
     * Only the on/off switch is handled; other ids are ignored.
     */
    public void checkedChange(final View view, final boolean isChecked) {
        final int id = view.getId();
        if (id == R.id.stw_fragment_target_time_settings_on_off_checkbox) {
            toggleOnOff(isChecked);
        }
    }

    /**
     * Returns false and leaves the dialog open when the select fragment's changeData reports
     * false. Otherwise it removes any fragment in the dialog area, hides the background and clears
     * the image list selection. It also returns true when no fragment is showing.
     */
    public boolean dismissDialog(final Fragment fragment) {
        final FragmentManager fm = fragment.getChildFragmentManager();
        final Fragment f = fm.findFragmentById(mDialogFragmentArea.getId());
        if (f != null) {
            if (f instanceof TargetTimeSelectSingleDialogFragment) {
                if (!((TargetTimeSelectSingleDialogFragment) f).changeData()) {
                    return false;
                }
            }
            // Removing the fragment alone leaves the background visible, so the background is
            // hidden explicitly below.
            fm.beginTransaction().remove(f).commit();
        }
        mDialogBackgroundView.setVisibility(View.GONE);
        // An index of -1 leaves no segment highlighted.
        mTargetImageListView.selectTargetView(-1);

        return true;
    }

    /**
     * Background visibility is the only record of whether the select dialog is open.
     */
    public boolean isDialogVisible() {
        return mDialogBackgroundView.getVisibility() == View.VISIBLE;
    }

    /**
     * Marks the activity result as OK so the activity that started this screen sees a successful
     * send.
     */
    public void successSendWatch(final FragmentActivity activity) {
        activity.setResult(Activity.RESULT_OK);
    }

    /**
     * Clears the send button's connected state and opens the connection guide.
     */
    public void disconnectedWatch(final FragmentActivity fragmentActivity) {
        mSendWatch.setSelected(false);
        fragmentActivity.startActivity(TargetTimeConnectGuideDialogActivity.createIntent(fragmentActivity));
    }

    /**
     * Draws the whole screen from the entity. The on/off state controls the on or off panel and
     * dims the total to 0.45 alpha when off. Each row is laid out with its cumulative split, sizes
     * are passed to the image list, and a connection check starts unless demo mode is on.
     */
    private void refreshViews(final TargetTimeEntity entity, final StepTrackerApplication.SendWatchRequestListener listener) {
        // setChecked notifies the switch's listener when the state actually changes, so the outer
        // listener may run here.
        if (entity.isTargetNothing()) {
            mOnOffView.setChecked(false);
            mTotalLabelView.setEnabled(false);
            mTotalTextLayout.setAlpha(0.45f);
            mOnScreenView.setVisibility(View.INVISIBLE);
            mOffScreenView.setVisibility(View.VISIBLE);
        } else {
            mOnOffView.setChecked(true);
            mTotalLabelView.setEnabled(true);
            mTotalTextLayout.setAlpha(1.0f);
            mOnScreenView.setVisibility(View.VISIBLE);
            mOffScreenView.setVisibility(View.GONE);
        }
        mTotalTextLayoutUtil.setImages(DataConverter.getTargetTotalTimeToMs(entity.getTotalTime()));

        int sum = 0;
        // Per-row times kept so the image list can size every segment against the final sum in one
        // call.
        int[] sizes = new int[ITEM_AREA_RESOURCE_IDS.length];
        for (int i = 0; i < ITEM_AREA_RESOURCE_IDS.length; i++) {
            sizes[i] = setTargetSize(i, getEntityVal(i, entity), sum);
            sum += sizes[i];
        }
        TargetTimeSettingsUseCase.adjustTotal(entity);

        mTargetImageListView.setTargetSizes(sizes, sum);

        // The send button starts unselected and becomes selected only when a connection result
        // arrives in onReceive; in demo mode it stays unselected.
        mSendWatch.setSelected(false);
        //*****DEMO_DATA_RESPONSE_START*****
        if (DemoDataSource.isDemoMode()){
            return;
        }
        //*****DEMO_DATA_RESPONSE_END*****
        StepTrackerApplication.checkWatchConnected(listener);
    }

    /**
     * Unregisters the listener passed to checkWatchConnected in refreshViews; call it with the
     * same listener.
     */
    public void recycle(final StepTrackerApplication.SendWatchRequestListener listener) {
        StepTrackerApplication.removeWatchConnectedListener(listener);
    }

    /**
     * Maps a zero-based row to the entity's numbered getter; an index outside 0 to 9 yields an
     * empty string.
     */
    private String getEntityVal(final int index, final TargetTimeEntity target) {
        switch (index) {
            case 0:
                return target.getItem1Val();
            case 1:
                return target.getItem2Val();
            case 2:
                return target.getItem3Val();
            case 3:
                return target.getItem4Val();
            case 4:
                return target.getItem5Val();
            case 5:
                return target.getItem6Val();
            case 6:
                return target.getItem7Val();
            case 7:
                return target.getItem8Val();
            case 8:
                return target.getItem9Val();
            case 9:
                return target.getItem10Val();
            default:
                return "";
        }
    }

    /**
     * Maps a zero-based row to the entity's numbered setter; an index outside 0 to 9 writes
     * nothing.
     */
    private void setEntityVal(final int index, final TargetTimeEntity target, final String value) {
        switch (index) {
            case 0:
                target.setItem1Val(value);
                break;
            case 1:
                target.setItem2Val(value);
                break;
            case 2:
                target.setItem3Val(value);
                break;
            case 3:
                target.setItem4Val(value);
                break;
            case 4:
                target.setItem5Val(value);
                break;
            case 5:
                target.setItem6Val(value);
                break;
            case 6:
                target.setItem7Val(value);
                break;
            case 7:
                target.setItem8Val(value);
                break;
            case 8:
                target.setItem9Val(value);
                break;
            case 9:
                target.setItem10Val(value);
                break;
        }
    }

    /**
     * Parses "h:mm:ss" into total seconds, for example 1:02:03 gives 3600 + 120 + 3 = 3723.
     * "----", too few parts and non-numeric parts all give 0, because any exception is swallowed.
     */
    private int getTime(final String targetTime) {
        if ("----".equals(targetTime)) {
            return 0;
        }
        int result = 0;
        try {
            String[] eAry = targetTime.split(":");
            result = Integer.parseInt(eAry[0]) * 60 * 60 + Integer.parseInt(eAry[1]) * 60 + Integer.parseInt(eAry[2]);
        } catch (Exception e) {
            ;
        }
        return result;
    }

    /**
     * Fills one row and returns its own time for the caller's running sum. "0:00:00" marks a
     * skipped row: the number and lap are disabled, the lap shows "----", the skip label replaces
     * the split, and 0 is returned. Otherwise the lap shows the row's own value and the split
     * shows it plus beforeTime.
     */
    private int setTargetSize(final int index, final String targetVal, final int beforeTime) {

        if ("0:00:00".equals(targetVal)) {
            mNumberLabels[index].setEnabled(false);
            mSplitViews[index].setVisibility(View.INVISIBLE);
            mSkipSplitViews[index].setVisibility(View.VISIBLE);
            mSplitViews[index].setText(targetVal);
            mLapViews[index].setEnabled(false);
            mLapViews[index].setText("----");
            return 0;
        } else {
            mNumberLabels[index].setEnabled(true);
            mSplitViews[index].setVisibility(View.VISIBLE);
            mSkipSplitViews[index].setVisibility(View.INVISIBLE);
        }
        int result = DataConverter.getTime(targetVal);
        // Split is cumulative; a row of 120 after earlier rows totalling 180 shows 300.
        String sp = DataConverter.getTargetTimeMs(result + beforeTime);
        mSplitViews[index].setText(DataConverter.getTargetTimeToMs(sp));
        mLapViews[index].setEnabled(true);
        mLapViews[index].setText(DataConverter.getTargetTimeToMs(targetVal));
        return result;
    }

    /**
     * Finds a view and attaches the click listener; the id must exist, or the listener call fails
     * on a null view.
     */
    private static View getTargetView(final View targetView, final int id, final View.OnClickListener onClickListener) {
        final View v = targetView.findViewById(id);
        v.setOnClickListener(onClickListener);
        return v;
    }

    /**
     * Does nothing while LockUtil reports locked, and locks before finishing.
     */
    private void back(final FragmentActivity fragmentActivity) {
        if (LockUtil.isLocked()) return;
        LockUtil.lock();

        fragmentActivity.finish();
    }

    /**
     * Does nothing in demo mode or while locked. A total at or above 8640000 shows the error
     * dialog and keeps the screen open. Otherwise the edit flag is cleared, the entity stored and
     * the activity finished.
     */
    private void save(final FragmentActivity fragmentActivity) {
        //*****DEMO_DATA_RESPONSE_START*****
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        //*****DEMO_DATA_RESPONSE_END*****
        if (LockUtil.isLocked()) return;
        LockUtil.lock();
        if (DataConverter.getStopwatchTargetTime(mEntity.getTotalTime()) >= 8640000) {
            SetTargetTimeErrorDialogFragment.newInstance().show(fragmentActivity.getSupportFragmentManager(), "dialog");
        } else {
            mEntity.setEditDataFlag(false);
            TargetTimeSettingsUseCase.setTargetTime(mEntity);
            fragmentActivity.finish();
        }
    }

    /**
     * Does nothing in demo mode or while locked. An unselected send button, meaning no connection
     * reported, opens the connection guide instead of sending.
     */
    private void sendWatch(final View view, final FragmentActivity fragmentActivity) {
        //*****DEMO_DATA_RESPONSE_START*****
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        //*****DEMO_DATA_RESPONSE_END*****
        if (LockUtil.isLocked()) return;
        LockUtil.lock();
        if (!view.isSelected()) {
            fragmentActivity.startActivity(TargetTimeConnectGuideDialogActivity.createIntent(fragmentActivity));
            return;
        }

        //8640000은 최대값
        if (DataConverter.getStopwatchTargetTime(mEntity.getTotalTime()) >= 8640000) {
            SetTargetTimeErrorDialogFragment.newInstance().show(fragmentActivity.getSupportFragmentManager(), "dialog");
            return;
        }

        // The transfer activity gets the current entity; its result returns to the activity under
        // request code 102.
        fragmentActivity.startActivityForResult(TransferActivity.createIntent(fragmentActivity, mEntity), 102);
    }

    /**
     * Updates only the entity's off flag and the on/off panels; row values and the total digits
     * are left as they are.
     */
    private void toggleOnOff(final boolean isChecked) {
        if (isChecked) {
            mEntity.setTargetNothing(false);
            mTotalLabelView.setEnabled(true);
            mTotalTextLayout.setAlpha(1.0f);
            mOnScreenView.setVisibility(View.VISIBLE);
            mOffScreenView.setVisibility(View.GONE);
        } else {
            mEntity.setTargetNothing(true);
            mTotalLabelView.setEnabled(false);
            mTotalTextLayout.setAlpha(0.45f);
            mOnScreenView.setVisibility(View.INVISIBLE);
            mOffScreenView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the select dialog for a one-based row as a child fragment in the dialog area, with the
     * background shown and that row's image segment highlighted. Nothing happens while LockUtil is
     * locked.
     */
    private void showTargetTimeSelectDialog(final Fragment fragment, final int selectIndex) {
        if (LockUtil.isLocked()) return;
        LockUtil.lock();

        mDialogBackgroundView.setVisibility(View.VISIBLE);
        mDialogFragmentArea.setVisibility(View.VISIBLE);

        final FragmentTransaction fragmentTransaction = fragment.getChildFragmentManager().beginTransaction();

        mTargetImageListView.selectTargetView(selectIndex - 1);

        // The dialog gets the same mEntity instance, so its changes apply to what this presenter
        // saves.
        TargetTimeSelectSingleDialogFragment targetTimeSelectSingleDialogFragment =
                TargetTimeSelectSingleDialogFragment.newInstance(selectIndex, mEntity);
        fragmentTransaction.add(mDialogFragmentArea.getId(), targetTimeSelectSingleDialogFragment, "dialog");
        // Being on the back stack lets a back press pop the dialog as well as dismissDialog
        // removing it.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Posts to the UI thread because the send button is a view, whose state must be changed there;
     * the connection flag becomes the button's selected state.
     */
    public void onReceive(boolean connected, FragmentActivity fragmentActivity) {
        fragmentActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (connected) {
                            mSendWatch.setSelected(true);
                        } else {
                            mSendWatch.setSelected(false);
                        }
                    }
                }
        );
    }
}
