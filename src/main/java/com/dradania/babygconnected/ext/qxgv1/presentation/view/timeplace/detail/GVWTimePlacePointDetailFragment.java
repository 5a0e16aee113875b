/*
 * Shows one saved time-and-place point and lets the user switch between a read-only view and an
 * edit form for its title, memo, date-time and location. onCreateView binds the views and wires
 * click, focus and layout listeners; the host activity then pushes the point in through
 * setGVWPointModel and switches modes through changeEditMode, which picks setEditMode or
 * setViewMode. The date and time pickers write into the shared calendar and the dateOutput text.
 * editCommit validates the inputs, copies them into the activity's point with saveTemp, and then
 * asks the activity to save and reload. timeZone, ddf and tdf are set in onCreateView, and
 * calendar is set in setGVWPointModel, which is also the only place the picker listeners are
 * registered, so they never run before calendar exists.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.detail;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchIFReceptorPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.common.CustomEditText;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.common.InputChecker;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.dialog.CommonOkCancelDialogV4Fragment;
import com.dradania.babygconnected.ext.qxgv1.util.GVWError;
import com.dradania.babygconnected.ext.qxgv1.util.Validation;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GVWTimePlacePointDetailFragment extends GVWTimePlacePointDetailBaseFragment {

    /**
     * Full opacity for usable controls; inactiveAlpha is applied to the edit button only in demo
     * mode.
     */
    protected static final float activeAlpha = 1.0f;
    //半透明
    protected static final float inactiveAlpha = 0.5f;

    private ScrollView scrollView;
    private LinearLayout inputAreaLayout;
    private TextView titleOutput;
    private TextView detailTitle;
    private TextView memoOutput;
    private TextView dateOutput;
    private CustomEditText titleInput;
    private CustomEditText memoInput;
    private DatePicker datepicker;
    private Button commit, cancel, actionMapdeploy, edit;
    private TimePicker timepicker;
    private DateFormat ddf, tdf;
    private Calendar calendar;
    private TimeZone timeZone;
    private RelativeLayout LayoutDelete;
    /**
     * Bottom edge, in pixels, of the map layout, refreshed on every global layout pass; it stays 0
     * until the first pass has run.
     */
    private int mapViewBottom = 0;
    private LinearLayout locationEdit, detailAllBackGround, titleArea, dateArea, memoArea, inputArea;
    private Toolbar toolBar;
    private ImageView gap1;
    private TextView titleText, deleteBtnText;
    private ImageButton back;
    private View deleteBtnGap;
    /**
     * Held so onDestroyView can unregister keyboardLayoutListener from the same view's observer it
     * was added to.
     */
    private View keyboardRootView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;
    private ViewTreeObserver.OnGlobalLayoutListener mapLayoutListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // mView comes from the base class; every field below is bound from it before any listener
        // can fire.
        mView = inflater.inflate(R.layout.gvw_fragment_time_place_point_detail, container, false);
        scrollView = (ScrollView) mView.findViewById(R.id.scroll_view);
        inputAreaLayout = ((LinearLayout)mView.findViewById(R.id.input_area_layout));
        // A tap on the blank input area collapses both pickers; the title, memo and location
        // handlers do the same, so only a tap on the date text opens them.
        inputAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepicker.setVisibility(View.GONE);
                timepicker.setVisibility(View.GONE);
            }
        });

        detailTitle = (TextView) mView.findViewById(R.id.detail_title);
        titleOutput = (TextView) mView.findViewById(R.id.title_output);
        // A tap on the read-only title or memo collapses the pickers and asks the activity to
        // enter edit mode.
        titleOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepicker.setVisibility(View.GONE);
                timepicker.setVisibility(View.GONE);
                gVWTimePlacePointDetailActivity.setEditMode(true);
            }
        });
        memoOutput = (TextView) mView.findViewById(R.id.memo_output);
        memoOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepicker.setVisibility(View.GONE);
                timepicker.setVisibility(View.GONE);
                gVWTimePlacePointDetailActivity.setEditMode(true);
            }
        });
        dateOutput = (TextView) mView.findViewById(R.id.date_output);

        // Opens both pickers and hides the keyboard; the scroll and focus are posted so they run
        // after the newly visible pickers are laid out, otherwise the scroll range would not yet
        // include them.
        dateOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gVWTimePlacePointDetailActivity.setEditMode(true);
                datepicker.setVisibility(View.VISIBLE);
                timepicker.setVisibility(View.VISIBLE);
                hideKeyboard(view);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                        datepicker.requestFocus();
                    }
                });
            }
        });


        // GST-B400
        if ("GST-B400".equals(WatchIFReceptor.nowWatchName)) {
            // When the connected watch name matches the fixed value, the dark picker variants are
            // used; the same check also drives changeThemeByWatch and the edit-mode date
            // background.
            datepicker = (DatePicker) mView.findViewById(R.id.datepicker_dark);
            timepicker = (TimePicker) mView.findViewById(R.id.timepicker_dark);
        } else {
            datepicker = (DatePicker) mView.findViewById(R.id.datepicker);
            timepicker = (TimePicker) mView.findViewById(R.id.timepicker);
        }

        // In 24-hour view onTimeChanged receives hours 0 to 23, the same range as the HOUR_OF_DAY
        // value used to fill the picker.
        timepicker.setIs24HourView(Boolean.TRUE);


        // Must run after the picker choice above, because resizing walks the children of whichever
        // picker was chosen.
        resizeDatePikcer(datepicker);
        resizeTimePikcer(timepicker);

        detailAllBackGround = (LinearLayout) mView.findViewById(R.id.detail_all_backGround);
        inputArea = (LinearLayout) mView.findViewById(R.id.input_area);
        toolBar = (Toolbar) mView.findViewById(R.id.toolbar);
        titleArea = (LinearLayout) mView.findViewById(R.id.title_area);
        titleText = (TextView) mView.findViewById(R.id.title);
        dateArea = (LinearLayout) mView.findViewById(R.id.date_area);
        memoArea = (LinearLayout) mView.findViewById(R.id.memo_area);
        deleteBtnGap = (View) mView.findViewById(R.id.delete_btn_gap);
        deleteBtnText = (TextView) mView.findViewById(R.id.delete_btn_text);

        titleInput = (CustomEditText) mView.findViewById(R.id.title_input);
        titleInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepicker.setVisibility(View.GONE);
                timepicker.setVisibility(View.GONE);
            }
        });
        // Focus that reaches the title by keyboard navigation, not only by a tap, also collapses
        // the pickers.
        titleInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    datepicker.setVisibility(View.GONE);
                    timepicker.setVisibility(View.GONE);
                }
            }
        });
        // The IME next action moves focus to the memo; returning false leaves the event to the
        // default handling as well.
        titleInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    _Log.d("onEditorAction IME_ACTION_NEXT");
                    (memoInput).requestFocus();
                }
                return false;
            }
        });

        memoInput = (CustomEditText) mView.findViewById(R.id.memo_input);
        memoInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datepicker.setVisibility(View.GONE);
                timepicker.setVisibility(View.GONE);
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                });
            }
        });
        // The scroll is posted so it runs after the pickers are hidden and the layout shrinks,
        // keeping the memo field in view.
        memoInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    datepicker.setVisibility(View.GONE);
                    timepicker.setVisibility(View.GONE);
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollToBottom();
                        }
                    });
                }
            }
        });

        locationEdit = (LinearLayout) mView.findViewById(R.id.location_edit);
        // Enters edit mode, collapses the pickers and opens the location editor fragment through
        // the activity.
        locationEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gVWTimePlacePointDetailActivity.setEditMode(true);
                datepicker.setVisibility(View.GONE);
                timepicker.setVisibility(View.GONE);
                gVWTimePlacePointDetailActivity.startTimePlacePointDetailEditLocationFragment();
            }
        });

        LayoutDelete = (RelativeLayout) mView.findViewById(R.id.LayoutDelete);
        // Hidden at start; setEditMode shows it, and the keyboard listener shows it again when the
        // keyboard closes in edit mode.
        LayoutDelete.setVisibility(View.GONE);
        LayoutDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _Log.d("deleteCommit:");
                deleteCommit();
            }
        });
        commit = (Button) mView.findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _Log.d("commit:");
                editCommit();
            }
        });

        edit = (Button) mView.findViewById(R.id.edit);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _Log.d("edit:");
                gVWTimePlacePointDetailActivity.setEditMode(true);
            }
        });

        actionMapdeploy = (Button) mView.findViewById(R.id.action_mapdeploy);
        actionMapdeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gVWTimePlacePointDetailActivity.startTimePlacePointDetailMapExpandFragment();
            }
        });

        mView.findViewById(R.id.location_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gVWTimePlacePointDetailActivity.startTimePlacePointDetailEditLocationFragment();
            }
        });

        back = (ImageButton) mView.findViewById(R.id.back);
        // Back and cancel share one rule: onBackPressed returns true when it only left edit mode,
        // and only in view mode does the press finish the activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!onBackPressed()){
                    gVWTimePlacePointDetailActivity.finish();
                }
            }
        });
        cancel = (Button) mView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!onBackPressed()){
                    gVWTimePlacePointDetailActivity.finish();
                }
            }
        });

        final RelativeLayout mRelativeLayout = (RelativeLayout) mView.findViewById(R.id.baseMaplayout);
        // Records the map layout's bottom edge on each layout pass into mapViewBottom.
        mapLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mapViewBottom = mRelativeLayout.getBottom();
            }
        };
        mRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(mapLayoutListener);

        gap1 = (ImageView) mView.findViewById(R.id.detail_gap1);

        // Runs after every view above is bound, handing the activity's current mode back to its
        // setter.
        gVWTimePlacePointDetailActivity.setEditMode(gVWTimePlacePointDetailActivity.isEditMode());

        // Starts from the UTC zone and replaces its offset with the watch setting, so an offset of
        // 32400000 ms gives a fixed zone nine hours ahead; the long is cast to int.
        timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int) GVWSettingSource.getInstance().getTimeZoneMilliseconds());

        // In demo mode the outputs, location row and edit button stop reacting to taps, and the
        // edit button is dimmed.
        if (GVWSettingSource.getInstance().isDemoMode()){
            titleOutput.setClickable(false);
            memoOutput.setClickable(false);
            dateOutput.setClickable(false);
            locationEdit.setClickable(false);
            edit.setClickable(false);
            edit.setAlpha(inactiveAlpha);
        }

        // Both formatters use Locale.US so digits and month names do not follow the device locale,
        // and both use the watch zone rather than the device zone.
        ddf = new SimpleDateFormat(getString(R.string.date_format_single_detail_date), Locale.US);
        ddf.setTimeZone(timeZone);
        tdf = new SimpleDateFormat(getString(R.string.date_format_single_detail_time), Locale.US);
        tdf.setTimeZone(timeZone);

        // First child of the activity's content frame; its visible display frame gets shorter
        // while the soft keyboard is open.
        final View activityRootView = ((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0);

        keyboardRootView = activityRootView;
        keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Last visible height seen; it starts at 0, so the first layout pass counts as the
            // height growing.
            private float tmpH = 0;
            private final Rect r = new Rect();

            @Override
            public void onGlobalLayout() {
                //r will be populated with the coordinates of your view that area still visible.
                activityRootView.getWindowVisibleDisplayFrame(r);

                // Most layout passes leave the height unchanged and return here without touching
                // the delete row.
                if (tmpH == r.height()) {
                    return;
                }

                // Example: the height drops from 1800 to 1000 as the keyboard opens, so the delete
                // row hides; it rises back to 1800 and the row reappears only if the activity is
                // still in edit mode.
                if (tmpH > r.height()) {
                    LayoutDelete.setVisibility(View.GONE);
                } else if (gVWTimePlacePointDetailActivity.isEditMode()) {
                    LayoutDelete.setVisibility(View.VISIBLE);
                }

                tmpH = r.height();
            }
        };
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

        // GST-B400
        if ("GST-B400".equals(WatchIFReceptor.nowWatchName)) {
            // Applied last, after every themed view has been looked up.
            changeThemeByWatch();
        }

        return mView;
    }

    /**
     * Swaps the light palette for dark backgrounds, white text and dark input drawables; only the
     * views listed here change.
     */
    private void changeThemeByWatch() {
        final Resources resources = getContext().getResources();

        back.setImageResource(R.drawable.cmn_arrow_white);
        edit.setTextColor(resources.getColor(R.color.white));
        cancel.setTextColor(resources.getColor(R.color.white));
        detailTitle.setTextColor(resources.getColor(R.color.white));
        detailAllBackGround.setBackgroundResource(R.color.gvw_black);
        toolBar.setBackgroundResource(R.color.gvw_black);
        inputArea.setBackgroundResource(R.color.gst_black_202020);
        titleArea.setBackgroundResource(R.color.gst_black_202020);
        titleText.setTextColor(resources.getColor(R.color.gvw_gray_77));
        titleOutput.setTextColor(resources.getColor(R.color.white));
        titleInput.setTextColor(resources.getColor(R.color.white));
        titleInput.setBackground(resources.getDrawable(R.drawable.gst_edit_input));
        dateArea.setBackgroundResource(R.color.gst_black_202020);
        dateOutput.setTextColor(resources.getColor(R.color.white));
        memoArea.setBackgroundResource(R.color.gst_black_202020);
        memoOutput.setTextColor(resources.getColor(R.color.white));
        memoInput.setTextColor(resources.getColor(R.color.white));
        memoInput.setBackground(resources.getDrawable(R.drawable.gst_edit_input));
        LayoutDelete.setBackgroundResource(R.color.gst_black_202020);
        deleteBtnText.setTextColor(resources.getColor(R.color.white));
        deleteBtnGap.setBackgroundResource(R.color.gst_gray_8044);
        gap1.setImageResource(R.color.gst_gray_8044);
    }

    // Hides the soft keyboard
    private void hideKeyboard(View view) {
        // getActivity returns null once the fragment is detached, in which case nothing is hidden.
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void scrollToBottom() {
        // Distance from the current bottom of the viewport to the end of the last child; for
        // example, a child bottom of 2000, padding 0, scrollY 500 and height 1200 gives 300, and a
        // negative value scrolls up.
        int needToScroll = scrollView.getChildAt(scrollView.getChildCount() - 1).getBottom() + scrollView.getPaddingBottom()
                - (scrollView.getScrollY() + scrollView.getHeight());
        scrollView.smoothScrollBy(0, needToScroll);
    }

    /**
     * Moves the shared calendar to the picked day and rebuilds the date text from the formatted
     * new date plus the second space-separated token of the old text; empty text is left
     * untouched.
     */
    private DatePicker.OnDateChangedListener mDatePickerChangedListener = new DatePicker.OnDateChangedListener() {
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(year, monthOfYear, dayOfMonth);
            String dateOutputString = dateOutput.getText().toString();
            if (!"".equals(dateOutputString)) {
                String[] tempStr2 = dateOutputString.split(" ");
                dateOutput.setText(ddf.format(calendar.getTime()) + " " + tempStr2[1]);
            }
        }
    };

    /**
     * Rewrites only the time part of the date text from the picked hour and minute, keeping the
     * first space-separated token; calendar is not changed here, so saveTemp reads the time back
     * from the text.
     */
    private TimePicker.OnTimeChangedListener mTimePickerChangedListener = new TimePicker.OnTimeChangedListener() {
        @Override
        public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

            String timeOutput = getString(R.string.gvw_date_time, hourOfDay, minute);
            String dateOutputString = dateOutput.getText().toString();
            if (!"".equals(dateOutputString)) {
                String[] tempStr2 = dateOutputString.split(" ");
                dateOutput.setText(tempStr2[0] + " " + timeOutput);
            }

        }
    };

    @Override
    public void setGVWPointModel(final GVWPointModel gVWPointModel) {

        // The model may arrive from another thread, so all view updates are moved to the UI
        // thread; a null model leaves the previous contents in place.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gVWPointModel == null) {
                    return;
                }

                setMapData(gVWPointModel);


                Date date = gVWPointModel.getDatetime();
                // calendar uses the watch zone, so the picker fields show the watch's local date
                // and time, not the device's.
                calendar = Calendar.getInstance(timeZone);
                calendar.setTime(date);

                // In both branches a non-empty title fills the input with the cursor at the end,
                // while an empty or null title shows the no-title text and leaves the input as it
                // was.
                if (BaseQxgv1Activity.isPrc()) {
                    if (gVWPointModel.getTitle() == null || gVWPointModel.getTitle().length() == 0) {
                        titleOutput.setText(getResources().getText(R.string.no_title));
                    } else {
                        titleInput.setText(gVWPointModel.getTitle());
                        titleInput.setSelection(gVWPointModel.getTitle().length());
                        titleOutput.setText(gVWPointModel.getTitle());
                    }
                } else if (gVWPointModel.getTitle() == null || gVWPointModel.getTitle().length() == 0) {
                    titleOutput.setText(getResources().getText(R.string.no_title));
                    // Outside the isPrc case an empty title is replaced in the model by the
                    // location text, although the screen still shows the no-title string.
                    gVWPointModel.setTitle(gVWPointModel.getLocationText());
                } else {
                    titleInput.setText(gVWPointModel.getTitle());
                    titleInput.setSelection(gVWPointModel.getTitle().length());
                    titleOutput.setText(gVWPointModel.getTitle());
                }


                memoOutput.setText(gVWPointModel.getMemo());
                memoInput.setText(gVWPointModel.getMemo());
                memoInput.setSelection(memoInput.length());

                // Only an empty-string memo hides the memo area, and only in view mode; a null
                // memo is not equal to "" and keeps the area visible.
                if ("".equals(gVWPointModel.getMemo()) && (gVWTimePlacePointDetailActivity.isEditMode() == false)) {
                    memoArea.setVisibility(View.GONE);
                } else {
                    memoArea.setVisibility(View.VISIBLE);
                }
                // The time listener is attached before the hour and minute are set, so those calls
                // may rewrite the date text; the full text written last below replaces whatever
                // they produced.
                datepicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), mDatePickerChangedListener);
                timepicker.setOnTimeChangedListener(mTimePickerChangedListener);
                timepicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
                timepicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

                dateOutput.setText(ddf.format(date) + " " + tdf.format(date));
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the watch link alive and reports the view-mode screen name on every resume.
        GVWWatchIFReceptorPresenter.requestKeepAlive();
        GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName("QXGV1TimeAndPlaceDetail");
    }

    @Override
    public void onDestroyView() {
        // Unregisters both layout listeners and drops the references before the base class tears
        // down the view, so the activity's root view no longer calls into this fragment.
        if (keyboardRootView != null && keyboardLayoutListener != null) {
            keyboardRootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
        }
        if (mapLayoutListener != null) {
            mView.getViewTreeObserver().removeOnGlobalLayoutListener(mapLayoutListener);
        }
        keyboardRootView = null;
        keyboardLayoutListener = null;
        mapLayoutListener = null;
        super.onDestroyView();
    }

    @Override
    public void changeEditMode(boolean isEditMode) {
        _Log.d("changeEditMode:" + isEditMode);
        // Called with the activity's mode flag; true shows the edit form and false shows the
        // read-only view.
        if (isEditMode) {
            setEditMode();
        } else {
            setViewMode();
        }
    }

    /**
     * Replaces each output with its input, shows commit, cancel and delete, hides edit and back,
     * and always shows the memo area even when the memo is empty.
     */
    public void setEditMode() {
        GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName("QXGV1TimeAndPlaceDetailEdit");
        actionMapdeploy.setVisibility(View.GONE);
        detailTitle.setVisibility(View.VISIBLE);
        locationEdit.setVisibility(View.VISIBLE);
        titleOutput.setVisibility(View.GONE);
        titleInput.setVisibility(View.VISIBLE);
        memoOutput.setVisibility(View.GONE);
        memoInput.setVisibility(View.VISIBLE);
        commit.setVisibility(View.VISIBLE);
        edit.setVisibility(View.GONE);
        gap1.setVisibility(View.INVISIBLE);
        memoArea.setVisibility(View.VISIBLE);

        // GST-B400
        if ("GST-B400".equals(WatchIFReceptor.nowWatchName)) {
            dateOutput.setBackgroundResource(R.drawable.gst_edit_input);
        } else {
            dateOutput.setBackgroundResource(R.drawable.gvw_edit_input);
        }

        LayoutDelete.setVisibility(View.VISIBLE);
        cancel.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
    }

    /**
     * The keyboard is dismissed before the inputs it may be attached to are hidden.
     */
    public void setViewMode() {
        actionMapdeploy.setVisibility(View.VISIBLE);

        killKeyboard();

        detailTitle.setVisibility(View.GONE);
        locationEdit.setVisibility(View.GONE);
        titleOutput.setVisibility(View.VISIBLE);
        titleInput.setVisibility(View.GONE);
        memoOutput.setVisibility(View.VISIBLE);
        memoInput.setVisibility(View.GONE);
        commit.setVisibility(View.GONE);
        edit.setVisibility(View.VISIBLE);
        // Removing the background keeps the date text from looking editable in view mode.
        dateOutput.setBackground(null);

        LayoutDelete.setVisibility(View.GONE);
        datepicker.setVisibility(View.GONE);
        timepicker.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        gap1.setVisibility(View.VISIBLE);
    }

    public void editCommit() {
        killKeyboard();

        Validation mValidation = new Validation(getFragmentManager());
        // Both ASCII and full-width spaces are removed only for validation; for example "  a b "
        // becomes "ab" with length 2, and a title of spaces alone becomes length 0.
        String title = titleInput.getText().toString().replaceAll("[ 　]", "");
        String memo = memoInput.getText().toString().replaceAll("[ 　]", "");

        // The four checks run in order and the first one that returns true stops the rest, after
        // which the error dialog is shown.
        if (mValidation.valid(GVWError.ERR300_002, title.length())
                || mValidation.valid(GVWError.ERR300_001_1, title.trim().length())
                || mValidation.valid(GVWError.ERR300_001_2, memo.trim().length())
                || mValidation.valid(GVWError.ERR300_003, title.length())) {
            mValidation.showErrorDialog();
            return;
        }

        // Emoji are checked on the space-stripped text, after the length checks have passed.
        if (InputChecker.containsEmoji(title) || InputChecker.containsEmoji(memo)) {
            mValidation.showErrorDialog(GVWError.ERR300_004);
            return;
        }

        // saveTemp copies the form into the activity's point first, so the save that follows sees
        // the edited values; a failed save leaves the form in edit mode with an error.
        saveTemp();
        if (gVWTimePlacePointDetailActivity.saveData() == false) {
            mValidation.showErrorDialog(GVWError.ERR100_002);
            return;
        }

        // Only after a successful save does the activity reload its data and return to view mode.
        gVWTimePlacePointDetailActivity.updateData();

        gVWTimePlacePointDetailActivity.setEditMode(false);
    }

    protected void saveTemp() {
        // Writes into the activity's own point object, storing the title and memo with their
        // spaces intact.
        GVWPointModel point = gVWTimePlacePointDetailActivity.getGVWPointModel();
        point.setTitle(titleInput.getText().toString());
        point.setMemo(memoInput.getText().toString());
        // The pattern is the date pattern followed directly by the time pattern; if the text does
        // not parse, the stack trace is printed and the point keeps its previous date-time.
        DateFormat dateTimeFormat = new SimpleDateFormat(getString(R.string.date_format_single_detail_date) +
                getString(R.string.date_format_single_detail_time), Locale.US);
        dateTimeFormat.setTimeZone(timeZone);

        try {
            point.setDatetime(dateTimeFormat.parse(dateOutput.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressed() {
        killKeyboard();
        if (gVWTimePlacePointDetailActivity.isEditMode() == true) {
            gVWTimePlacePointDetailActivity.setEditMode(false);
            gVWTimePlacePointDetailActivity.updateData();
            return true;
        }
        return false;
    }

    private void deleteCommit() {
        // Asks for confirmation first; only the positive button leads to deleteData.
        CommonOkCancelDialogV4Fragment.show(getFragmentManager(),
                R.string.action_delete,
                R.string.gvw_msg_100_002,
                new CommonOkCancelDialogV4Fragment.PositiveOnClickListener() {

                    @Override
                    public void onClick() {
                        _Log.d("CommonOkDialogV4Fragment onClick");
                        deleteData();
                    }
                });
    }

    /**
     * On a failed delete the error dialog is shown and the screen stays; on success the activity
     * is finished.
     */
    public void deleteData() {
        Validation validation = new Validation(getFragmentManager());

        if (gVWTimePlacePointDetailActivity.deleteData() == false) {
            _Log.d("deleteData failed");
            validation.showErrorDialog(GVWError.ERR100_002);
        } else {
            gVWTimePlacePointDetailActivity.finish();
        }
    }

    /**
     * Walks the view tree depth-first and collects NumberPicker children; a null group gives an
     * empty list, children that are neither NumberPicker nor LinearLayout are skipped, and the
     * first nested LinearLayout that yields any pickers becomes the whole result.
     */
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();

        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);

                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPicker((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }

        return npList;
    }

    /**
     * Each date spinner gets a width of 60 dp converted with the screen density, for example 180
     * px at density 3, margins of 15 raw pixels on each side and a 90 percent scale.
     */
    private void resizeDatePikcer(FrameLayout datepicker) {
        List<NumberPicker> npList = findNumberPicker(datepicker);

        final float dp = getResources().getDisplayMetrics().density;

        // DatePickerの配置と表示サイズ
        int width = (int)(60 * dp);
        for (NumberPicker np : npList) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(15, 0, 15, 0);
            np.setScaleX(0.9f);
            np.setScaleY(0.9f);
            np.setLayoutParams(params);
        }
    }

    /**
     * Each time spinner gets a fixed width of 80 raw pixels and margins of 5 raw pixels on each
     * side, so unlike the date spinners its size does not follow screen density.
     */
    private void resizeTimePikcer(FrameLayout datepicker) {
        List<NumberPicker> npList = findNumberPicker(datepicker);

        // TimePickerの配置と表示サイズ
        for (NumberPicker np : npList) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 0, 5, 0);
            np.setScaleX(0.9f);
            np.setScaleY(0.9f);
            np.setLayoutParams(params);
        }
    }
}
