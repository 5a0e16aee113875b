/*
 * Shows a reminder's weekly day picker with seven day rows, each holding a check image. The
 * visibility of each check image is the only record of whether that day is selected. onCreateView
 * binds the views, hides every check and, for one watch model, recolors the screen. It then shows
 * the checks for the day codes found in the fragment arguments. Tapping a row flips its check,
 * getDays turns the visible checks back into codes from 1 (Sunday) to 7 (Saturday), and
 * onSaveInstanceState stores those codes in the same arguments bundle that onCreateView reads.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.reminder.detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchIFReceptorPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the activity callback and as the click listener for the back button and all seven day
 * rows. getDays and onClick use the check image fields, which stay null until onCreateView has
 * run, so they need the view to exist.
 */
public class GVWReminderDetailWeekFragment extends Fragment implements BaseQxgv1Activity.Qxgv1ActivityCallback, View.OnClickListener {
    /**
     * Bundle key for an int array of day codes. onCreateView reads it from the fragment arguments,
     * and onSaveInstanceState overwrites it there. The arguments bundle must therefore be set
     * before the fragment is shown, because getArguments() is used without a null check.
     */
    public static final String ARGS_KEY_DAYS = "ARGS_KEY_DAYS";
    /**
     * Day codes run from Sunday as 1 to Saturday as 7, the same numbering as the
     * java.util.Calendar day constants. Codes outside 1..7 match no switch case in onCreateView
     * and are skipped.
     */
    public static final int WEEK_DAY_SUNDAY = 1;
    public static final int WEEK_DAY_MONDAY = 2;
    public static final int WEEK_DAY_TUESDAY = 3;
    public static final int WEEK_DAY_WEDNESDAY = 4;
    public static final int WEEK_DAY_THURSDAY = 5;
    public static final int WEEK_DAY_FRIDAY = 6;
    public static final int WEEK_DAY_SATURDAY = 7;
    private RelativeLayout weekDayMondayLayout;
    private RelativeLayout weekDayTuesLayout;
    private RelativeLayout weekDayWednesLayout;
    private RelativeLayout weekDayThurLayout;
    private RelativeLayout weekDayFridayLayout;
    private RelativeLayout weekDaySaturdayLayout;
    private RelativeLayout weekDaySundayLayout;
    /**
     * Six views that changeThemeByWatch hides; in the default theme they are left as the layout
     * defines them.
     */
    private View gap1;
    private View gap2;
    private View gap3;
    private View gap4;
    private View gap5;
    private View gap6;
    /**
     * Six views that changeThemeByWatch recolors gray at half opacity; the default theme leaves
     * them untouched.
     */
    private View gapShow1;
    private View gapShow2;
    private View gapShow3;
    private View gapShow4;
    private View gapShow5;
    private View gapShow6;
    private RelativeLayout weekDetailBackGround;
    private LinearLayout showLayoutBackGround;
    private TextView titleText;
    private TextView dayText1;
    private TextView dayText2;
    private TextView dayText3;
    private TextView dayText4;
    private TextView dayText5;
    private TextView dayText6;
    private TextView dayText7;
    private ImageButton backBtn;
    private View titleBottom;
    /**
     * Check images whose visibility is the selection: VISIBLE means the day is selected and
     * INVISIBLE means it is not. They are null until onCreateView binds them.
     */
    private ImageView mCheckMonday = null;
    private ImageView mCheckTuesday = null;
    private ImageView mCheckWednesday = null;
    private ImageView mCheckThursday = null;
    private ImageView mCheckFriday = null;
    private ImageView mCheckSaturday = null;
    private ImageView mCheckSunday = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.gvw_fragment_reminder_detail_week, container, false);
        mCheckMonday = rootView.findViewById(R.id.week_day_check_monday);
        mCheckTuesday = rootView.findViewById(R.id.week_day_check_tuesday);
        mCheckWednesday = rootView.findViewById(R.id.week_day_check_wednesday);
        mCheckThursday = rootView.findViewById(R.id.week_day_check_thursday);
        mCheckFriday = rootView.findViewById(R.id.week_day_check_friday);
        mCheckSaturday = rootView.findViewById(R.id.week_day_check_saturday);
        mCheckSunday = rootView.findViewById(R.id.week_day_check_sunday);
        titleBottom = rootView.findViewById(R.id.title_bottom);
        backBtn = rootView.findViewById(R.id.back);
        backBtn.setOnClickListener(this);
        weekDayMondayLayout = rootView.findViewById(R.id.week_day_monday);
        weekDayMondayLayout.setOnClickListener(this);
        weekDayTuesLayout = rootView.findViewById(R.id.week_day_tuesday);
        weekDayTuesLayout.setOnClickListener(this);
        weekDayWednesLayout = rootView.findViewById(R.id.week_day_wednesday);
        weekDayWednesLayout.setOnClickListener(this);
        weekDayThurLayout = rootView.findViewById(R.id.week_day_thursday);
        weekDayThurLayout.setOnClickListener(this);
        weekDayFridayLayout = rootView.findViewById(R.id.week_day_friday);
        weekDayFridayLayout.setOnClickListener(this);
        weekDaySaturdayLayout = rootView.findViewById(R.id.week_day_saturday);
        weekDaySaturdayLayout.setOnClickListener(this);
        weekDaySundayLayout = rootView.findViewById(R.id.week_day_sunday);
        weekDaySundayLayout.setOnClickListener(this);
        // All checks start hidden, so a day missing from the argument array shows as unselected
        // whatever the layout's default is.
        mCheckMonday.setVisibility(View.INVISIBLE);
        mCheckTuesday.setVisibility(View.INVISIBLE);
        mCheckWednesday.setVisibility(View.INVISIBLE);
        mCheckThursday.setVisibility(View.INVISIBLE);
        mCheckFriday.setVisibility(View.INVISIBLE);
        mCheckSaturday.setVisibility(View.INVISIBLE);
        mCheckSunday.setVisibility(View.INVISIBLE);

        weekDetailBackGround = rootView.findViewById(R.id.week_detail_backGround);
        showLayoutBackGround = rootView.findViewById(R.id.show_layout_backGround);

        titleText = rootView.findViewById(R.id.title);
        dayText1 = rootView.findViewById(R.id.day_text1);
        dayText2 = rootView.findViewById(R.id.day_text2);
        dayText3 = rootView.findViewById(R.id.day_text3);
        dayText4 = rootView.findViewById(R.id.day_text4);
        dayText5 = rootView.findViewById(R.id.day_text5);
        dayText6 = rootView.findViewById(R.id.day_text6);
        dayText7 = rootView.findViewById(R.id.day_text7);

        gap1 = rootView.findViewById(R.id.gap1);
        gap2 = rootView.findViewById(R.id.gap2);
        gap3 = rootView.findViewById(R.id.gap3);
        gap4 = rootView.findViewById(R.id.gap4);
        gap5 = rootView.findViewById(R.id.gap5);
        gap6 = rootView.findViewById(R.id.gap6);

        gapShow1 = rootView.findViewById(R.id.gap_show1);
        gapShow2 = rootView.findViewById(R.id.gap_show2);
        gapShow3 = rootView.findViewById(R.id.gap_show3);
        gapShow4 = rootView.findViewById(R.id.gap_show4);
        gapShow5 = rootView.findViewById(R.id.gap_show5);
        gapShow6 = rootView.findViewById(R.id.gap_show6);

        // This runs only after every view is bound, because changeThemeByWatch styles those
        // fields. The match is exact and case-sensitive, and a null nowWatchName would throw here.
        if (WatchIFReceptor.nowWatchName.equals("GST-B400")) {
            changeThemeByWatch();
        }

        // For example, {2, 4} shows the Monday and Wednesday checks. A repeated code just sets the
        // same check visible twice. A null array leaves all seven unchecked.
        int[] days = getArguments().getIntArray(ARGS_KEY_DAYS);
        if (days != null) {
            int size = days.length;
            for (int i = 0; i < size; ++i) {
                switch (days[i]) {
                    case WEEK_DAY_SUNDAY:
                        mCheckSunday.setVisibility(View.VISIBLE);
                        break;
                    case WEEK_DAY_MONDAY:
                        mCheckMonday.setVisibility(View.VISIBLE);
                        break;
                    case WEEK_DAY_TUESDAY:
                        mCheckTuesday.setVisibility(View.VISIBLE);
                        break;
                    case WEEK_DAY_WEDNESDAY:
                        mCheckWednesday.setVisibility(View.VISIBLE);
                        break;
                    case WEEK_DAY_THURSDAY:
                        mCheckThursday.setVisibility(View.VISIBLE);
                        break;
                    case WEEK_DAY_FRIDAY:
                        mCheckFriday.setVisibility(View.VISIBLE);
                        break;
                    case WEEK_DAY_SATURDAY:
                        mCheckSaturday.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        return rootView;
    }

    /**
     * Only changes colors and images and never check visibility, so running it before the argument
     * loop leaves the selection as the arguments give it.
     */
    private void changeThemeByWatch() {
        Resources resources = getContext().getResources();

        // The back button gets the white arrow drawable.
        backBtn.setImageResource(R.drawable.cmn_arrow_white);

        // The seven row backgrounds get the same dark color.
        weekDayMondayLayout.setBackgroundResource(R.color.gst_black_202020);
        weekDayTuesLayout.setBackgroundResource(R.color.gst_black_202020);
        weekDayWednesLayout.setBackgroundResource(R.color.gst_black_202020);
        weekDayThurLayout.setBackgroundResource(R.color.gst_black_202020);
        weekDayFridayLayout.setBackgroundResource(R.color.gst_black_202020);
        weekDaySaturdayLayout.setBackgroundResource(R.color.gst_black_202020);
        weekDaySundayLayout.setBackgroundResource(R.color.gst_black_202020);

        // INVISIBLE hides the view but keeps its space in the layout, so the title area does not
        // shift.
        titleBottom.setVisibility(View.INVISIBLE);

        weekDetailBackGround.setBackgroundResource(R.color.gvw_black);

        // Colors are resolved through the context's Resources, which is why getContext() must be
        // non-null here, as it is during onCreateView.
        titleText.setTextColor(resources.getColor(R.color.white));
        dayText1.setTextColor(resources.getColor(R.color.white));
        dayText2.setTextColor(resources.getColor(R.color.white));
        dayText3.setTextColor(resources.getColor(R.color.white));
        dayText4.setTextColor(resources.getColor(R.color.white));
        dayText5.setTextColor(resources.getColor(R.color.white));
        dayText6.setTextColor(resources.getColor(R.color.white));
        dayText7.setTextColor(resources.getColor(R.color.white));

        // The plain gaps are hidden while the gapShow views below are recolored, so only one set
        // of dividers shows in this theme.
        gap1.setVisibility(View.INVISIBLE);
        gap2.setVisibility(View.INVISIBLE);
        gap3.setVisibility(View.INVISIBLE);
        gap4.setVisibility(View.INVISIBLE);
        gap5.setVisibility(View.INVISIBLE);
        gap6.setVisibility(View.INVISIBLE);

        showLayoutBackGround.setBackgroundResource(R.color.gst_black_202020);

        // Each gapShow view gets the gray color and alpha 0.5, which together give a dim divider
        // on the dark rows.
        gapShow1.setBackgroundResource(R.color.gst_gray_44);
        gapShow1.setAlpha(0.5f);
        gapShow2.setBackgroundResource(R.color.gst_gray_44);
        gapShow2.setAlpha(0.5f);
        gapShow3.setBackgroundResource(R.color.gst_gray_44);
        gapShow3.setAlpha(0.5f);
        gapShow4.setBackgroundResource(R.color.gst_gray_44);
        gapShow4.setAlpha(0.5f);
        gapShow5.setBackgroundResource(R.color.gst_gray_44);
        gapShow5.setAlpha(0.5f);
        gapShow6.setBackgroundResource(R.color.gst_gray_44);
        gapShow6.setAlpha(0.5f);

        // The check images get the same white arrow drawable as the back button. Their visibility
        // is not touched, so the days already selected stay selected.
        mCheckMonday.setImageResource(R.drawable.cmn_arrow_white);
        mCheckTuesday.setImageResource(R.drawable.cmn_arrow_white);
        mCheckWednesday.setImageResource(R.drawable.cmn_arrow_white);
        mCheckThursday.setImageResource(R.drawable.cmn_arrow_white);
        mCheckFriday.setImageResource(R.drawable.cmn_arrow_white);
        mCheckSaturday.setImageResource(R.drawable.cmn_arrow_white);
        mCheckSunday.setImageResource(R.drawable.cmn_arrow_white);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Each day row flips its own check, and ids not handled here do
        // nothing.
        int id = v.getId();
        if (id == R.id.back) {
            // finish() ends the whole host activity, not just this fragment.
            getActivity().finish();
        } else if (id == R.id.week_day_monday) {
            // Any state other than VISIBLE, including GONE, counts as unselected and turns
            // VISIBLE. A selected day turns INVISIBLE. Two taps on the same row restore the
            // starting state.
            if (mCheckMonday.getVisibility() != View.VISIBLE) {
                mCheckMonday.setVisibility(View.VISIBLE);
            } else {
                mCheckMonday.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.week_day_tuesday) {
            if (mCheckTuesday.getVisibility() != View.VISIBLE) {
                mCheckTuesday.setVisibility(View.VISIBLE);
            } else {
                mCheckTuesday.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.week_day_wednesday) {
            if (mCheckWednesday.getVisibility() != View.VISIBLE) {
                mCheckWednesday.setVisibility(View.VISIBLE);
            } else {
                mCheckWednesday.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.week_day_thursday) {
            if (mCheckThursday.getVisibility() != View.VISIBLE) {
                mCheckThursday.setVisibility(View.VISIBLE);
            } else {
                mCheckThursday.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.week_day_friday) {
            if (mCheckFriday.getVisibility() != View.VISIBLE) {
                mCheckFriday.setVisibility(View.VISIBLE);
            } else {
                mCheckFriday.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.week_day_saturday) {
            if (mCheckSaturday.getVisibility() != View.VISIBLE) {
                mCheckSaturday.setVisibility(View.VISIBLE);
            } else {
                mCheckSaturday.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.week_day_sunday) {
            if (mCheckSunday.getVisibility() != View.VISIBLE) {
                mCheckSunday.setVisibility(View.VISIBLE);
            } else {
                mCheckSunday.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Reads the seven check images in a fixed Sunday-to-Saturday order, so the result is sorted no
     * matter which order the days were tapped. For example, with Friday then Monday checked it
     * returns {2, 6}. With nothing checked it returns an empty array, not null.
     */
    public int[] getDays() {
        List<Integer> days = new ArrayList<>();

        if (mCheckSunday.getVisibility() == View.VISIBLE) {
            days.add(WEEK_DAY_SUNDAY);
        }
        if (mCheckMonday.getVisibility() == View.VISIBLE) {
            days.add(WEEK_DAY_MONDAY);
        }
        if (mCheckTuesday.getVisibility() == View.VISIBLE) {
            days.add(WEEK_DAY_TUESDAY);
        }
        if (mCheckWednesday.getVisibility() == View.VISIBLE) {
            days.add(WEEK_DAY_WEDNESDAY);
        }
        if (mCheckThursday.getVisibility() == View.VISIBLE) {
            days.add(WEEK_DAY_THURSDAY);
        }
        if (mCheckFriday.getVisibility() == View.VISIBLE) {
            days.add(WEEK_DAY_FRIDAY);
        }
        if (mCheckSaturday.getVisibility() == View.VISIBLE) {
            days.add(WEEK_DAY_SATURDAY);
        }

        // The boxed list is copied into a primitive array because Bundle.putIntArray and the
        // callers of getDays take int[].
        int size = days.size();
        int[] ret = new int[size];
        for (int i = 0; i < size; ++i) {
            ret[i] = days.get(i);
        }

        return ret;
    }

    /**
     * Stores the current selection in the fragment arguments instead of in outState. onCreateView
     * reads only the arguments, so a value placed in outState would not be picked up.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A recreated screen shows the days as checked now.
        getArguments().putIntArray(ARGS_KEY_DAYS, getDays());
    }

    @Override
    public void onResume() {
        // The analytics screen name is sent on every resume, including returns to this screen, and
        // before the superclass call.
        GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName("QXGV1ReminderEditSelectWeekly");
        super.onResume();
    }

    /**
     * Implements the activity callback and returns false on every call, with no other effect.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }
}
