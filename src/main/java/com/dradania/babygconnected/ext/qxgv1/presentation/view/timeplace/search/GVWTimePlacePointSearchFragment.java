/*
 * Search screen for time-and-place points: the user enters a text query plus a start and end date,
 * then submits them to the host activity. The two DatePickers share one area, and tapping the
 * start or end tab makes one visible and highlights its tab. The picker listeners and the one,
 * three and six month buttons write the shared startDate and endDate fields and their labels. OK
 * cuts both dates to midnight in the configured zone before handing them on. When
 * WatchIFReceptor.nowWatchName is "GST-B400", the screen uses the dark picker views, drawables and
 * colours.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.search;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.common.QuickClickChecker;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;
import com.esri.arcgisruntime.mapping.view.MapView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GVWTimePlacePointSearchFragment extends GVWTimePlacePointSearchBaseFragment {
    /**
     * Declared but never assigned or read in this class.
     */
    protected MapView mMapView;

    private TextView mPeriodStartDateTextView;
    private TextView mPeriodEndDateTextView;
    private EditText inputSearchText;
    private ImageButton back;
    private Button cancelBtn;
    private Button okBtn;
    private TextView oneMonthBtn;
    private TextView threeMonthBtn;
    private TextView sixMonthBtn;
    //日付選択
    private DatePicker mPeriodStartDatePicker = null;
    private DatePicker mPeriodEndDatePicker = null;
    /**
     * True while the start picker is visible and the start tab is highlighted. Only the two tab
     * click handlers change it.
     */
    private boolean isStartTab = true;
    /**
     * Calendar in timeZone, shared by both picker listeners. They set only year, month and day, so
     * each picked Date keeps the time of day at which the calendar was created.
     */
    private Calendar calendar;
    private SimpleDateFormat dateFormat;
    /**
     * Both dates stay null until a picker changes or a month button is tapped. If the user submits
     * without either, OK sends nulls.
     */
    private Date startDate;
    private Date endDate;
    /**
     * Uses the UTC id with a raw offset taken from the settings, so formatting and midnight
     * truncation follow that offset and not the device's zone.
     */
    private TimeZone timeZone;
    private ViewGroup startParent;
    private ViewGroup endParent;
    private Drawable activeDrawable;
    private Drawable unActiveDrawable;

    /**
     * The fg values style the active tab and the bg values style the inactive one. fgBgColor and
     * bgBgColor are assigned but not read in this class.
     */
    private int fgTextColor;
    private int fgBgColor;
    private int bgBgColor;
    private int bgTextColor;
    private TextView searchDateText;
    private LinearLayout searchDateLayout;
    private TextView startLeftBracket;
    private TextView startRightBracket;
    private TextView endLeftBracket;
    private TextView endRightBracket;
    private TextView startDayText;
    private TextView endDayText;
    private LinearLayout allBackground;
    private ImageView searchInputIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.gvw_fragment_time_place_search, container, false);
        searchInputIcon = mView.findViewById(R.id.search_input_icon);
        inputSearchText = mView.findViewById(R.id.input_search_text);

        fgBgColor = ContextCompat.getColor(getActivity(), R.color.white);
        bgBgColor = ContextCompat.getColor(getActivity(), R.color.gvw_white_a45);
        bgTextColor = ContextCompat.getColor(getActivity(), R.color.gvw_gray_1a_a45);
        // The same inactive drawable is used for both themes. Only the active drawable and active
        // text colour differ by watch.
        unActiveDrawable = getResources().getDrawable(R.drawable.gvw_time_place_date_background_unactive);

        // nowWatchName must be non-null here, because equals is called on it. Which picker ids are
        // chosen decides which pair of pickers the rest of the screen drives.
        if(WatchIFReceptor.nowWatchName.equals("GST-B400")) {
            mPeriodStartDatePicker = mView.findViewById(R.id.search_list_start_datepicker_dark);
            mPeriodEndDatePicker = mView.findViewById(R.id.search_list_end_datepicker_dark);
            activeDrawable = getResources().getDrawable(R.drawable.gst_time_place_date_background);
            fgTextColor = ContextCompat.getColor(getActivity(), R.color.white);
        } else {
            mPeriodStartDatePicker = mView.findViewById(R.id.search_list_start_datepicker);
            mPeriodEndDatePicker = mView.findViewById(R.id.search_list_end_datepicker);
            activeDrawable = getResources().getDrawable(R.drawable.gvw_time_place_date_background);
            fgTextColor = ContextCompat.getColor(getActivity(), R.color.gvw_gray_1a);
        }

        // Clears the backgrounds of every nested child, so only the picker's own background shows.
        setChildBackgroundTransparent(mPeriodStartDatePicker);
        setChildBackgroundTransparent(mPeriodEndDatePicker);

        mPeriodStartDatePicker.setVisibility(View.VISIBLE);

        back = mView.findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        oneMonthBtn = mView.findViewById(R.id.one_month);
        threeMonthBtn = mView.findViewById(R.id.three_month);
        sixMonthBtn = mView.findViewById(R.id.six_month);

        // The month buttons pass negative counts, so the start date moves back from today.
        oneMonthBtn.setOnClickListener(new View.OnClickListener() { // 1ヶ月ボタン
            @Override
            public void onClick(View v) {
                monthBtnClick(-1);
            }
        });

        threeMonthBtn.setOnClickListener(new View.OnClickListener() { // 3ヶ月ボタン
            @Override
            public void onClick(View v) {
                monthBtnClick(-3);
            }
        });

        sixMonthBtn.setOnClickListener(new View.OnClickListener() { // 6ヶ月ボタン
            @Override
            public void onClick(View v) {
                monthBtnClick(-6);
            }
        });

        allBackground = mView.findViewById(R.id.all_background);
        searchDateText = mView.findViewById(R.id.text_search_date);
        searchDateLayout = mView.findViewById(R.id.day_search_pickers);
        startLeftBracket = mView.findViewById(R.id.start_left_bracket);
        startRightBracket = mView.findViewById(R.id.start_right_bracket);
        endLeftBracket = mView.findViewById(R.id.end_left_bracket);
        endRightBracket = mView.findViewById(R.id.end_right_bracket);
        startDayText = mView.findViewById(R.id.startDayText);
        endDayText = mView.findViewById(R.id.endDayText);

        // Blocks focus to the pickers' inner children, so their fields cannot be focused for typed
        // input.
        mPeriodStartDatePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        mPeriodEndDatePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        //DatePickerの操作で入力欄の日にちを変更させる
        mPeriodStartDateTextView = (TextView) mView.findViewById(R.id.startDay);
        mPeriodEndDateTextView = (TextView) mView.findViewById(R.id.endDay);

        // getTimeZone returns a fresh instance, so changing its raw offset affects only this
        // screen. For example, a setting of 3600000 ms gives a zone one hour ahead of UTC.
        timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int) GVWSettingSource.getInstance().getTimeZoneMilliseconds());
        // The display pattern comes from a string resource. The US locale keeps digits and month
        // names independent of the device language.
        dateFormat = new SimpleDateFormat(getString(R.string.gvw_search_date), Locale.US);
        dateFormat.setTimeZone(timeZone);
        calendar = Calendar.getInstance(timeZone);

        // Both pickers start at today's date in the configured zone. init does not call the
        // listeners, so startDate and endDate remain null at this point.
        mPeriodStartDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) , calendar.get(Calendar.DAY_OF_MONTH),
                mPeriodStartPickerChangedListener);
        mPeriodEndDatePicker.init(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                mPeriodEndPickerChangedListener);

        //日付タブを切り替えるための処理
        startParent = (ViewGroup) mPeriodStartDateTextView.getParent().getParent();
        startParent.setBackground(activeDrawable);
        endParent = (ViewGroup) mPeriodEndDateTextView.getParent().getParent();
        startParent.setClickable(true);
        startParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 連続クリック防止
                if (QuickClickChecker.isQuickClick()) return;

                if (isStartTab) {
                    return;
                }
                isStartTab = true;
                switchDatePickerTab();
            }
        });

        endParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 連続クリック防止
                if (QuickClickChecker.isQuickClick()) return;

                if (!isStartTab) {
                    return;
                }
                isStartTab = false;
                switchDatePickerTab();
            }
        });

        // Must run after startParent and endParent are set. With isStartTab initially true, it
        // shows the start picker and hides the end picker.
        switchDatePickerTab();

        okBtn = mView.findViewById(R.id.ok_btn);
        cancelBtn = mView.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // キャンセルボタンを押すとActivityを閉じる
                onBackPressed();
            }
        });

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pattern's literal zeros replace the time of day, so format followed by parse
                // drops it. For example, 14:23 on some day in timeZone becomes 00:00:00 on that
                // same day in that zone.
                String queryText = inputSearchText.getText().toString(); //SearchBar内のテキスト

                DateFormat format = new SimpleDateFormat("yyyy/MM/dd 00:00:00", Locale.US);
                format.setTimeZone(timeZone);
                Date start = null;
                Date end = null;
                try {
                    if(startDate != null) {
                        start = format.parse(format.format(startDate));
                    }
                    if(endDate != null) {
                        end = format.parse(format.format(endDate));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Relies on the activity reference set in onAttach; it is null when the host is
                // not GVWTimePlacePointSearchActivity.
                gVWTimePlacePointSearchActivity.startTimePlacePointListActivity(queryText, start, end);
            }
        });
        // watchによる画面変更
        if(WatchIFReceptor.nowWatchName.equals("GST-B400")) {
            changeThemeByWatch();
        }
        return mView;
    }

    /**
     * Called only for the "GST-B400" watch, after every view it touches has been looked up in
     * onCreateView.
     */
    private void changeThemeByWatch() {
        Resources resources = getResources();
        searchInputIcon.setImageResource(R.drawable.cmn_arrow_white);
        inputSearchText.setHintTextColor(resources.getColor(R.color.gst_4dwhite));
        inputSearchText.setTextColor(resources.getColor(R.color.white));
        allBackground.setBackgroundResource(R.color.gvw_black);
        searchDateText.setTextColor(resources.getColor(R.color.gst_gray_aa));
        cancelBtn.setBackground(resources.getDrawable(R.drawable.gst_search_list_btn_cancel));
        searchDateLayout.setBackgroundResource(R.color.gvw_black);
        startLeftBracket.setTextColor(resources.getColor(R.color.white));
        startRightBracket.setTextColor(resources.getColor(R.color.white));
        endLeftBracket.setTextColor(resources.getColor(R.color.white));
        endRightBracket.setTextColor(resources.getColor(R.color.white));
        mPeriodStartDateTextView.setTextColor(resources.getColor(R.color.white));
        mPeriodEndDateTextView.setTextColor(resources.getColor(R.color.white));
        startDayText.setTextColor(resources.getColor(R.color.white));
        endDayText.setTextColor(resources.getColor(R.color.white));
    }

    //スタートDatePickerのイベントのリスナー
    private DatePicker.OnDateChangedListener mPeriodStartPickerChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Writes into the shared field calendar, so the end listener's later set calls start
            // from whatever this one left.
            calendar.set(year,monthOfYear,dayOfMonth);
            startDate = calendar.getTime();
            mPeriodStartDateTextView.setText(dateFormat.format(startDate));
        }
    };
    //エンドDatePickerのイベントのリスナー
    private DatePicker.OnDateChangedListener mPeriodEndPickerChangedListener = new DatePicker.OnDateChangedListener() {
        @Override
        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            calendar.set(year,monthOfYear,dayOfMonth);
            endDate = calendar.getTime();
            mPeriodEndDateTextView.setText(dateFormat.format(endDate));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the whole host activity instead of popping the fragment, and returns true to
        // mark the back press as handled.
        gVWTimePlacePointSearchActivity.finish();
        return true;
    }

    /**
     * Walks the tree depth-first: each child gets a transparent background, and nested groups are
     * handled recursively.
     */
    private void setChildBackgroundTransparent(ViewGroup viewGroup) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            view.setBackgroundColor(Color.TRANSPARENT);
            if (view instanceof ViewGroup) {
                setChildBackgroundTransparent((ViewGroup) view);
            }
        }
    }

    /**
     * Applies the active style to the selected tab, the inactive style to the other, and shows
     * only the matching picker.
     */
    private void switchDatePickerTab() {
        if (isStartTab) {
            setChildTextViewColor(startParent, fgTextColor);
            startParent.setBackground(activeDrawable);
            setChildTextViewColor(endParent, bgTextColor);
            endParent.setBackground(unActiveDrawable);
            mPeriodStartDatePicker.setVisibility(View.VISIBLE);
            mPeriodEndDatePicker.setVisibility(View.GONE);
        } else {
            setChildTextViewColor(endParent, fgTextColor);
            endParent.setBackground(activeDrawable);
            setChildTextViewColor(startParent, bgTextColor);
            startParent.setBackground(unActiveDrawable);
            mPeriodStartDatePicker.setVisibility(View.GONE);
            mPeriodEndDatePicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Recolours every TextView found at any depth; other leaf views are left as they are.
     */
    private void setChildTextViewColor(ViewGroup viewGroup, int color) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            } else if (child instanceof ViewGroup) {
                setChildTextViewColor((ViewGroup) child, color);
            }
        }
    }

    /**
     * Sets endDate to now and startDate to now plus which months, for example -3 for three months
     * back. Calendar.add clamps the day, so from the 31st, going back one month into a 30-day
     * month lands on the 30th.
     */
    private void monthBtnClick(int which) {
        endDate = new Date();
        //終了日を今日に変更
        mPeriodEndDateTextView.setText(dateFormat.format(endDate));
        // This local Calendar uses the device's default zone and shadows the field that uses
        // timeZone. The picker fields here therefore come from the default zone, while the labels
        // are formatted in timeZone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endDate);
        mPeriodEndDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        //開始日を選択したものに変更
        calendar.add(Calendar.MONTH, which);
        startDate = calendar.getTime();
        mPeriodStartDateTextView.setText(dateFormat.format(startDate));
        mPeriodStartDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }
}
