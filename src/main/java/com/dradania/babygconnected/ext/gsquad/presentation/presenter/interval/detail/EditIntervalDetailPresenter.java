/*
 * Drives the interval-detail edit screen. The constructor binds the layout's views and routes
 * their clicks to the caller's listener. initializeViews loads an entity, or a default one for a
 * new interval, and refreshViews paints the pie chart, totals, set count and five item rows from
 * it. selectItem dispatches clicks by view id to the set-count buttons, the time-selection child
 * fragment, save or delete. mIntervalData is the single working copy: the set-count buttons and
 * refreshIntervalData change it, save persists it and onConfirmDelete removes it, so
 * initializeViews must run before any of these dereference it.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.IntervalContents;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.ConfirmDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.IntervalPieChartView;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.dialog.IntervalSelectTimeSingleDialogFragment;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.util.ImageLayoutUtil;
import com.dradania.babygconnected.ext.gsquad.util.SQWMessage;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;
import com.dradania.babygconnected.ext.gsquad.util.Validation;

public class EditIntervalDetailPresenter {
	/** ダイアログのFragmentTag */
	private static final String FRAGMENT_TAG_DIALOG = "dialog";

	private final TextView mTitleView;
	private final View mMenuSave;
	private final EditText mInputTitleView;
	private final TextView mSetCountView;
	private final IntervalPieChartView mPieChart;
	private final TextView mTotalTimeView;
	private final ImageLayoutUtil mTimeLabelLayoutUtil;
	private final ImageLayoutUtil mSetLabelLayoutUtil;
	private final ImageView[] mItemTypeImageView;
	private final TextView[] mItemTypeName;
	private final TextView[] mItemTime;
	private final View[] mSkipLabel;
	private final View[] mIntervalDetailItemArea;
	private final TextView mActionNameView;
	private final View mDialogBackgroundView;
	private final View mDialogFragmentArea;

	/**
	 * True when initializeViews received null; it decides whether the action button saves or
	 * deletes, and whether save checks for changes to an already-sent record.
	 */
	private boolean mNewInterval;

	/**
	 * Digit images ordered 00 through 09; both the total-time and set-count ImageLayoutUtil
	 * instances draw from this one table.
	 */
	private static final int TIME_SET_IMAGE_RESOURCE_IDS[] = { //
			R.drawable.qx_vq6_interval_number_00, //
			R.drawable.qx_vq6_interval_number_01, //
			R.drawable.qx_vq6_interval_number_02, //
			R.drawable.qx_vq6_interval_number_03, //
			R.drawable.qx_vq6_interval_number_04, //
			R.drawable.qx_vq6_interval_number_05, //
			R.drawable.qx_vq6_interval_number_06, //
			R.drawable.qx_vq6_interval_number_07, //
			R.drawable.qx_vq6_interval_number_08, //
			R.drawable.qx_vq6_interval_number_09 //
	};
	/**
	 * Icon per interval type id, indexed by the item id in setItems, so ids must lie in 0..4; id 0
	 * maps to resource 0, which leaves the icon without an image.
	 */
	private static final int[] INTERVAL_LABEL_RESOURCE_IDS = {
	/* 0 */0,
	/* 1 */R.drawable.stw_interval_icon_work_a,
	/* 2 */R.drawable.stw_interval_icon_work_b,
	/* 3 */R.drawable.stw_interval_icon_rush,
	/* 4 */R.drawable.stw_interval_icon_rest };

	/**
	 * Type names indexed by the same type ids as INTERVAL_LABEL_RESOURCE_IDS; they label the item
	 * rows and are also handed to the pie chart.
	 */
	private final String[] mIntervalTypeNames;

	/**
	 * Working entity that every edit mutates; it stays null until initializeViews runs.
	 */
	private IntervalEntity mIntervalData = null;

	/**
	 * The close and action buttons are registered through getTargetView but not kept, because
	 * selectItem recognises them only by view id.
	 */
	public EditIntervalDetailPresenter(View view, OnClickListener clickListener) {
		mIntervalTypeNames = view.getContext().getResources().getStringArray(R.array.stw_interval_type_names);

		mTitleView = (TextView) view.findViewById(R.id.stw_fragment_edit_interval_detail_title);

		getTargetView(view, R.id.stw_fragment_edit_interval_detail_action_close, clickListener);

		mMenuSave = getTargetView(view, R.id.stw_fragment_edit_interval_list_action_save, clickListener);

		mInputTitleView = (EditText) view.findViewById(R.id.stw_fragment_edit_interval_detail_name_input);

		getTargetView(view, R.id.stw_fragment_edit_interval_detail_set_minus, clickListener);
		getTargetView(view, R.id.stw_fragment_edit_interval_detail_set_plus, clickListener);

		mSetCountView = (TextView) view.findViewById(R.id.stw_fragment_edit_interval_detail_set_count);
		FontUtil.setFont(mSetCountView, 5);

		mPieChart = (IntervalPieChartView) view.findViewById(R.id.stw_fragment_edit_interval_detail_pie_chart);

		mTotalTimeView = (TextView) view.findViewById(R.id.stw_fragment_edit_interval_detail_total_time);
		FontUtil.setFont(mTotalTimeView, 1);

		mTimeLabelLayoutUtil = new ImageLayoutUtil(//
				new ImageView[] { //
						(ImageView) view.findViewById(R.id.stw_fragment_edit_interval_detail_time_hour_1),
						(ImageView) view.findViewById(R.id.stw_fragment_edit_interval_detail_time_minute_10),
						(ImageView) view.findViewById(R.id.stw_fragment_edit_interval_detail_time_minute_1),
						(ImageView) view.findViewById(R.id.stw_fragment_edit_interval_detail_time_second_10),
						(ImageView) view.findViewById(R.id.stw_fragment_edit_interval_detail_time_second_1), //
				}, new Integer[] { //
						0, 2, 3, 5, 6 }, //
				TIME_SET_IMAGE_RESOURCE_IDS);

		// Two digit views for the set count; callers pad a one-digit count with a trailing space
		// so this always receives two characters.
		mSetLabelLayoutUtil = new ImageLayoutUtil(//
				new ImageView[] { //
						(ImageView) view.findViewById(R.id.stw_fragment_edit_interval_detail_set_10),
						(ImageView) view.findViewById(R.id.stw_fragment_edit_interval_detail_set_1) }, //
				new Integer[] { //
						0, 1 //
				}, TIME_SET_IMAGE_RESOURCE_IDS);

		FontUtil.setFont(view.findViewById(R.id.stw_fragment_edit_interval_detail_set_unit), 4);

		mItemTypeImageView = new ImageView[] { //
				(ImageView) view.findViewById(R.id.stw_edit_interval_detail_item1_type_image),
				(ImageView) view.findViewById(R.id.stw_edit_interval_detail_item2_type_image),
				(ImageView) view.findViewById(R.id.stw_edit_interval_detail_item3_type_image),
				(ImageView) view.findViewById(R.id.stw_edit_interval_detail_item4_type_image),
				(ImageView) view.findViewById(R.id.stw_edit_interval_detail_item5_type_image), //
		};

		mItemTypeName = new TextView[] { //
				(TextView) view.findViewById(R.id.stw_edit_interval_detail_item1_type_name),
				(TextView) view.findViewById(R.id.stw_edit_interval_detail_item2_type_name),
				(TextView) view.findViewById(R.id.stw_edit_interval_detail_item3_type_name),
				(TextView) view.findViewById(R.id.stw_edit_interval_detail_item4_type_name),
				(TextView) view.findViewById(R.id.stw_edit_interval_detail_item5_type_name), //
		};
		for (TextView typeName : mItemTypeName) {
			FontUtil.setFont(typeName, 1);
		}

		mItemTime = new TextView[] { //
				(TextView) view.findViewById(R.id.stw_edit_interval_detail_item1_set_time),
				(TextView) view.findViewById(R.id.stw_edit_interval_detail_item2_set_time),
				(TextView) view.findViewById(R.id.stw_edit_interval_detail_item3_set_time),
				(TextView) view.findViewById(R.id.stw_edit_interval_detail_item4_set_time),
				(TextView) view.findViewById(R.id.stw_edit_interval_detail_item5_set_time) //
		};
		for (TextView time : mItemTime) {
			FontUtil.setFont(time, 4);
		}

		mSkipLabel = new View[] { //
				view.findViewById(R.id.stw_edit_interval_detail_item1_label_skip),
				view.findViewById(R.id.stw_edit_interval_detail_item2_label_skip),
				view.findViewById(R.id.stw_edit_interval_detail_item3_label_skip),
				view.findViewById(R.id.stw_edit_interval_detail_item4_label_skip),
				view.findViewById(R.id.stw_edit_interval_detail_item5_label_skip) //
		};

		// Each row area is a click target; selectItem maps these ids to item numbers 1 to 5 for
		// the time-selection dialog.
		mIntervalDetailItemArea = new View[] { //
				getTargetView(view, R.id.stw_edit_interval_detail_item1_area, clickListener),
				getTargetView(view, R.id.stw_edit_interval_detail_item2_area, clickListener),
				getTargetView(view, R.id.stw_edit_interval_detail_item3_area, clickListener),
				getTargetView(view, R.id.stw_edit_interval_detail_item4_area, clickListener),
				getTargetView(view, R.id.stw_edit_interval_detail_item5_area, clickListener), //
		};

		getTargetView(view, R.id.stw_fragment_edit_interval_detail_action_button, clickListener);
		mActionNameView = (TextView) view.findViewById(R.id.stw_fragment_edit_interval_detail_action_button_name);

		mDialogBackgroundView = getTargetView(view, R.id.stw_fragment_edit_interval_detail_dialog_background, clickListener);
		mDialogFragmentArea = (View) view.findViewById(R.id.stw_fragment_edit_interval_detail_dialog_fragment);
		// Touching this view hides the keyboard on ACTION_DOWN; returning false leaves the touch
		// unconsumed, so the view's normal touch handling still runs.
		view.findViewById(R.id.stw_fragment_edit_interval_detail_ime_check).setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
			    final int action = event.getAction();
			    if (action == MotionEvent.ACTION_DOWN) {
					try {
						InputMethodManager imm = (InputMethodManager) mInputTitleView.getContext()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mInputTitleView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					} catch (Exception e) {
					}
			    }
				return false;
			}
		});

		mInputTitleView.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				try {
					InputMethodManager imm = (InputMethodManager) mInputTitleView.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					// The keyboard is requested only when the title gains focus while no selection
					// dialog is open; losing focus, or focus while the dialog background is
					// visible, hides it instead.
					if (hasFocus && mDialogBackgroundView.getVisibility() != View.VISIBLE) {
						imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
					} else {
						imm.hideSoftInputFromWindow(mInputTitleView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * A null entity means a new interval. A default entity is created, the title input is blanked,
	 * the action button is labelled save and the top save menu is hidden, since the action button
	 * already saves. For an existing entity the title fills both the header and the input, the
	 * action button becomes delete and the save menu is shown.
	 */
	public void initializeViews(IntervalEntity intervalEntity, Resources res) {
		if (intervalEntity == null) {
			intervalEntity = IntervalSettingUseCase.createDefaultIntervalData();
			mNewInterval = true;
		} else {
			mNewInterval = false;
		}

		if (mNewInterval) {
			mTitleView.setText(R.string.stw_edit_interval_detail_new_title);
			mInputTitleView.setText("");
			mActionNameView.setText(R.string.sqw_label_save);
			mActionNameView.setTextColor(res.getColor(R.color.blue_009fa8));

			mMenuSave.setVisibility(View.INVISIBLE);
		} else {
			String title = intervalEntity.getTitle();
			mTitleView.setText(title);
			mInputTitleView.setText(title);
			mActionNameView.setText(R.string.stw_edit_interval_detail_item_label_delete);
			mActionNameView.setTextColor(res.getColor(R.color.gray_1a));

			mMenuSave.setVisibility(View.VISIBLE);
		}

		refreshViews(intervalEntity);
	}

	/**
	 * Ids not listed here are ignored. Item areas pass a 1-based item number together with the
	 * current working entity to the dialog.
	 */
	public void selectItem(View target, FragmentActivity activity, Fragment fragment) {
		int viewId = target.getId();
		if (viewId == R.id.stw_fragment_edit_interval_detail_action_close) {
			back(activity);
		} else if (viewId == R.id.stw_fragment_edit_interval_list_action_save) {
			save(activity);
		} else if (viewId == R.id.stw_fragment_edit_interval_detail_set_minus) {
			decrementSetCount();
		} else if (viewId == R.id.stw_fragment_edit_interval_detail_set_plus) {
			incrementSetCount();
		} else if (viewId == R.id.stw_fragment_edit_interval_detail_action_button) {
			if (mNewInterval) {
				save(activity);
			} else {
				remove(activity);
			}
		} else if (viewId == R.id.stw_edit_interval_detail_item1_area) {
			showIntervalSelectTimeDialog(fragment, 1, mIntervalData);
		} else if (viewId == R.id.stw_edit_interval_detail_item2_area) {
			showIntervalSelectTimeDialog(fragment, 2, mIntervalData);
		} else if (viewId == R.id.stw_edit_interval_detail_item3_area) {
			showIntervalSelectTimeDialog(fragment, 3, mIntervalData);
		} else if (viewId == R.id.stw_edit_interval_detail_item4_area) {
			showIntervalSelectTimeDialog(fragment, 4, mIntervalData);
		} else if (viewId == R.id.stw_edit_interval_detail_item5_area) {
			showIntervalSelectTimeDialog(fragment, 5, mIntervalData);
		} else if (viewId == R.id.stw_fragment_edit_interval_detail_dialog_background) {
			dismissDialog(fragment);
		}
	}

	/**
	 * The dialog background's visibility is the sole open/closed flag for the selection dialog.
	 */
	public synchronized boolean isDialogVisible() {
		return mDialogBackgroundView.getVisibility() == View.VISIBLE;
	}

	/**
	 * If the background is already visible the call returns at once, so a second tap cannot stack
	 * another dialog. The background is made visible before the transaction, so any later call
	 * sees it. The child fragment is added into mDialogFragmentArea with a back-stack entry.
	 */
	private synchronized void showIntervalSelectTimeDialog(Fragment fragment, int number, IntervalEntity data) {
		if (mDialogBackgroundView.getVisibility() == View.VISIBLE) {
			return;
		}

		mDialogBackgroundView.setVisibility(View.VISIBLE);

		mDialogFragmentArea.setVisibility(View.VISIBLE);
		FragmentManager fm = fragment.getChildFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		StepTrackerApplication.keepConnection();
		IntervalSelectTimeSingleDialogFragment newFragment = IntervalSelectTimeSingleDialogFragment.newInstance(number, data);
		transaction.add(mDialogFragmentArea.getId(), newFragment, FRAGMENT_TAG_DIALOG);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * The background is hidden unconditionally, but the fragment area is hidden only when a
	 * fragment was found in it and removed.
	 */
	public synchronized void dismissDialog(Fragment fragment) {
		mDialogBackgroundView.setVisibility(View.GONE);

		FragmentManager fm = fragment.getChildFragmentManager();
		Fragment f = fm.findFragmentById(mDialogFragmentArea.getId());
		if (f != null) {
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.remove(f);
			transaction.commit();
			mDialogFragmentArea.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the entity as the working copy, then repaints everything from it. The chart gets
	 * converted item times, the set count is shown both as text and as digit images, and each of
	 * the five rows is filled by setItems.
	 */
	private void refreshViews(IntervalEntity intervalEntity) {
		mIntervalData = intervalEntity;

		mPieChart.setIntervalData(//
				intervalEntity.getItem1Id(), intervalEntity.getItem2Id(), //
				intervalEntity.getItem3Id(), intervalEntity.getItem4Id(), //
				intervalEntity.getItem5Id(), //
				DataConverter.getTime(intervalEntity.getItem1Val()), //
				DataConverter.getTime(intervalEntity.getItem2Val()), //
				DataConverter.getTime(intervalEntity.getItem3Val()), //
				DataConverter.getTime(intervalEntity.getItem4Val()), //
				DataConverter.getTime(intervalEntity.getItem5Val()), //
				mIntervalTypeNames);
		mPieChart.setEnableSelectChart(true);

		mTotalTimeView.setText(intervalEntity.getGrossTime());
		mTimeLabelLayoutUtil.setImages(intervalEntity.getTotalTime());

		String setCountS = String.valueOf(intervalEntity.getSetCount());

		mSetCountView.setText(setCountS);

		// Pads a one-digit count to two characters: a count of 5 becomes "5 ", while 12 stays
		// "12".
		if (setCountS.length() < 2) {
			setCountS += " ";
		}
		mSetLabelLayoutUtil.setImages(setCountS);

		int itemIds[] = new int[5];
		itemIds[0] = intervalEntity.getItem1Id();
		itemIds[1] = intervalEntity.getItem2Id();
		itemIds[2] = intervalEntity.getItem3Id();
		itemIds[3] = intervalEntity.getItem4Id();
		itemIds[4] = intervalEntity.getItem5Id();

		String itemSetTimes[] = new String[5];
		// These formatted strings are compared with SKIP_TIME_MS in setItems to decide whether a
		// row is drawn as skipped.
		itemSetTimes[0] = DataConverter.getIntervalTimeToMs(intervalEntity.getItem1Val());
		itemSetTimes[1] = DataConverter.getIntervalTimeToMs(intervalEntity.getItem2Val());
		itemSetTimes[2] = DataConverter.getIntervalTimeToMs(intervalEntity.getItem3Val());
		itemSetTimes[3] = DataConverter.getIntervalTimeToMs(intervalEntity.getItem4Val());
		itemSetTimes[4] = DataConverter.getIntervalTimeToMs(intervalEntity.getItem5Val());

		for (int i = 0; i < 5; ++i) {
			setItems(i, itemIds[i], itemSetTimes[i]);
		}
	}

	/**
	 * Applies the type and time chosen for item number 1 to 5. Any other number changes no item,
	 * but totals are still recomputed and the whole screen redrawn.
	 */
	public void refreshIntervalData(int number, int type, String time) {
		switch (number) {
		case 1:
			mIntervalData.setItem1Id(type);
			mIntervalData.setItem1Val(time);
			break;
		case 2:
			mIntervalData.setItem2Id(type);
			mIntervalData.setItem2Val(time);
			break;
		case 3:
			mIntervalData.setItem3Id(type);
			mIntervalData.setItem3Val(time);
			break;
		case 4:
			mIntervalData.setItem4Id(type);
			mIntervalData.setItem4Val(time);
			break;
		case 5:
			mIntervalData.setItem5Id(type);
			mIntervalData.setItem5Val(time);
			break;
		}
		// Totals are recomputed before refreshViews reads them, so the displayed totals reflect
		// the new item.
		IntervalSettingUseCase.adjustTotal(mIntervalData);

		// 画面項目更新
		refreshViews(mIntervalData);
	}

	/**
	 * クリックを受けるViewを取得する。
	 * 
	 * @param view 親View
	 * @param viewId ViewのID
	 * @param listener Viewのリスナー
	 * @return 取得されたView
	 */
	private static View getTargetView(View view, int viewId, OnClickListener listener) {
		View targetView = view.findViewById(viewId);
		// Every click-bearing view shares the single listener, which is expected to forward to
		// selectItem.
		targetView.setOnClickListener(listener);

		return targetView;
	}

	/**
	 * A row whose time equals SKIP_TIME_MS keeps its icon and name but is shown disabled, with the
	 * skip placeholder as its time and the skip label visible. Otherwise the row is enabled and
	 * the skip label is made INVISIBLE rather than GONE, so the layout keeps its space.
	 */
	private void setItems(int index, int typeIndex, String time) {
		if (IntervalContents.SKIP_TIME_MS.equals(time)) {
			mItemTypeImageView[index].setImageResource(INTERVAL_LABEL_RESOURCE_IDS[typeIndex]);
			mItemTypeImageView[index].setEnabled(false);
			mItemTypeName[index].setText(mIntervalTypeNames[typeIndex]);
			mItemTypeName[index].setEnabled(false);
			mItemTime[index].setText(IntervalContents.SKIP_TIME_MS);
			mItemTime[index].setEnabled(false);
			mSkipLabel[index].setVisibility(View.VISIBLE);
		} else {
			mItemTypeImageView[index].setImageResource(INTERVAL_LABEL_RESOURCE_IDS[typeIndex]);
			mItemTypeImageView[index].setEnabled(true);
			mItemTypeName[index].setText(mIntervalTypeNames[typeIndex]);
			mItemTypeName[index].setEnabled(true);
			mItemTime[index].setText(time);
			mItemTime[index].setEnabled(true);
			mSkipLabel[index].setVisibility(View.INVISIBLE);
		}
	}

	private void back(FragmentActivity activity) {
		activity.finish();
	}

	/**
	 * An empty title shows an error dialog and saves nothing. The title is copied into the entity
	 * only after the change check; since isChanged ignores the title, renaming alone never
	 * triggers the new-id path.
	 */
	private void save(FragmentActivity activity) {
		if (mInputTitleView.getText().length() <= 0) {
			Validation.showErrorDialog(activity.getSupportFragmentManager(), SQWMessage.ERR400_001);
			return;
		}

		// For an existing record already flagged as sent, the stored copy is compared with the
		// edits. If the set count or any item differs, the entity takes the id of a freshly
		// created default entity and its sent flag is cleared, so it is stored under a new id.
		if (!mNewInterval && mIntervalData.isSendDataFlag()) {
			IntervalEntity checkData = IntervalSettingUseCase.getIntervalData(mIntervalData.getIntervalId());
			if (checkData != null) {
				if (isChanged(checkData, mIntervalData)) {
					mIntervalData.setIntervalId(IntervalSettingUseCase.createDefaultIntervalData().getIntervalId());
					mIntervalData.setSendDataFlag(false);
				}
			}
		}

		mIntervalData.setTitle(mInputTitleView.getText().toString());
		IntervalSettingUseCase.setIntervalData(mIntervalData);

		Intent intent = new Intent();
		// The saved entity is returned to the caller under "new_item" with RESULT_OK before the
		// activity finishes.
		intent.putExtra("new_item", mIntervalData);
		activity.setResult(Activity.RESULT_OK, intent);

		back(activity);
	}

	/**
	 * Compares only the set count, the five item ids and the five item time strings; title and
	 * countdown flag are not considered.
	 */
	private static boolean isChanged(IntervalEntity oldData, IntervalEntity newData) {
		return (oldData.getSetCount() != newData.getSetCount()) || //
				(oldData.getItem1Id() != newData.getItem1Id()) || (oldData.getItem2Id() != newData.getItem2Id())
				|| (oldData.getItem3Id() != newData.getItem3Id()) || (oldData.getItem4Id() != newData.getItem4Id()) //
				|| (oldData.getItem5Id() != newData.getItem5Id()) || //
				!oldData.getItem1Val().equals(newData.getItem1Val()) || !oldData.getItem2Val().equals(newData.getItem2Val())
				|| !oldData.getItem3Val().equals(newData.getItem3Val()) || !oldData.getItem4Val().equals(newData.getItem4Val())
				|| !oldData.getItem5Val().equals(newData.getItem5Val());
	}

	/**
	 * The count is read from the displayed text, not the entity, and clamped to at least 1; text
	 * that does not parse also yields 1. For example, "1" gives 0, which becomes 1.
	 */
	private void decrementSetCount() {
		int setCount;

		try {
			setCount = Integer.parseInt(mSetCountView.getText().toString()) - 1;
		} catch (NumberFormatException e) {
			setCount = 1;
		}

		if (setCount < 1) {
			setCount = 1;
		}
		mIntervalData.setSetCount(setCount);

		String setCountS = String.valueOf(setCount);
		mSetCountView.setText(setCountS);

		if (setCountS.length() < 2) {
			setCountS += " ";
		}
		mSetLabelLayoutUtil.setImages(setCountS);

		refreshTotalCounts();
	}

	/**
	 * The count is capped at 20, and text that does not parse also yields 20. For example, "20"
	 * gives 21, which becomes 20.
	 */
	private void incrementSetCount() {
		int setCount;

		try {
			setCount = Integer.parseInt(mSetCountView.getText().toString()) + 1;
		} catch (NumberFormatException e) {
			setCount = 20;
		}

		if (setCount > 20) {
			setCount = 20;
		}
		mIntervalData.setSetCount(setCount);

		String setCountS = String.valueOf(setCount);
		mSetCountView.setText(setCountS);

		if (setCountS.length() < 2) {
			setCountS += " ";
		}
		mSetLabelLayoutUtil.setImages(setCountS);

		refreshTotalCounts();
	}

	/**
	 * adjustTotal must run first because both total displays read values it recomputes on the
	 * entity.
	 */
	private void refreshTotalCounts() {
		IntervalSettingUseCase.adjustTotal(mIntervalData);
		mTimeLabelLayoutUtil.setImages(mIntervalData.getTotalTime());
		mTotalTimeView.setText(mIntervalData.getGrossTime());
	}

	/**
	 * Sent records cannot be deleted and get an error dialog. Otherwise a confirmation dialog is
	 * shown, and the deletion itself happens only in onConfirmDelete.
	 */
	private void remove(FragmentActivity activity) {
		if (mIntervalData.isSendDataFlag()) {
			Validation.showErrorDialog(activity.getSupportFragmentManager(), SQWMessage.ERR400_003);
		} else {
			ConfirmDialogFragment newFragment = ConfirmDialogFragment.newDeleteConfirmDialogInstance(activity);

			newFragment.show(activity.getSupportFragmentManager(), FRAGMENT_TAG_DIALOG);
		}
	}

	/**
	 * Runs after the user confirms; it removes the working entity, reports "deleted" = true with
	 * RESULT_OK and finishes the activity.
	 */
	public void onConfirmDelete(FragmentActivity activity) {
		IntervalSettingUseCase.removeIntervalData(mIntervalData);

		Intent intent = new Intent();
		intent.putExtra("deleted", true);
		activity.setResult(Activity.RESULT_OK, intent);

		back(activity);
	}

	/**
	 * Only sets the countdown flag on the working copy; no view is refreshed and nothing is
	 * persisted until save.
	 */
	private void toggleCountdown(boolean checked) {
		mIntervalData.setCountdownFlag(checked);
	}
}
