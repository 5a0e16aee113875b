/*
 * Supplies the rows of the reminder ListView from a private list of RMData records, which set
 * replaces as a whole. getView reuses rows through a view holder and fills each one. A row shows
 * the title from the record's bytes or a numbered default, a schedule line from getOptionText, and
 * either the on/off label or the unset label. The last row has no divider. getOptionText picks a
 * format by notificationSetting, building dates in UTC through getDateString or weekday names
 * through getWeekList. Rows switch to a dark colour scheme when the static watch name is GST-B400.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.reminder.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.reminder.GVWReminderUtil;
import com.dradania.babygconnected.ext.qxgv1.util.WatchStringUtil;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GVWReminderListAdapter extends BaseAdapter {

    /**
     * Owned by the adapter; set copies the caller's elements into it, so later changes to the
     * caller's list do not show until the next set.
     */
    private final List<WatchIFReceptor.RMData> mList;
    private Context mContext;

    /**
     * Holds a row's child views in the row's tag so recycled rows skip findViewById.
     */
    private static class ReminderItemViewHolder {
        LinearLayout itemBackGround;
        TextView titleView;
        TextView optionView;
        TextView onOffView;
        TextView unsetView;
        View divider;
        ImageView arrowImg;
    }

    public GVWReminderListAdapter(Context context) {
        mContext = context;
        mList = new ArrayList<>();
    }

    /**
     * Replaces all rows and tells the ListView to redraw; an empty list clears it.
     */
    public void set(List<WatchIFReceptor.RMData> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row gets the same id; the fragment looks items up by position, not by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView;
        ReminderItemViewHolder mHolder;
        if (null == convertView) {
            resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gvw_view_reminder_list_item, parent, false);

            mHolder = new ReminderItemViewHolder();
            mHolder.itemBackGround = resultView.findViewById(R.id.reminder_list_item_backGround);
            mHolder.titleView = resultView.findViewById(R.id.reminder_list_item_title);
            mHolder.optionView = resultView.findViewById(R.id.reminder_list_item_option);
            mHolder.onOffView = resultView.findViewById(R.id.reminder_list_item_on_off);
            mHolder.unsetView  = resultView.findViewById(R.id.reminder_list_item_unset);
            mHolder.divider = resultView.findViewById(R.id.reminder_list_item_bottom_divider);
            mHolder.arrowImg = resultView.findViewById(R.id.stw_fragment_target_time_type_page_next);

            // Fonts are applied only when a row is inflated; recycled rows keep them.
            FontUtil.setFont(mHolder.titleView, 15);
            FontUtil.setFont(mHolder.optionView, 15);
            FontUtil.setFont(mHolder.onOffView, 16);
            FontUtil.setFont(mHolder.unsetView, 16);

            resultView.setTag(mHolder);
        }
        else {
            resultView = convertView;

            mHolder = (ReminderItemViewHolder) resultView.getTag();
        }

        WatchIFReceptor.RMData item = (WatchIFReceptor.RMData) getItem(position);

        // Enabled records show the on/off label and others show the unset label, so exactly one of
        // the two is visible.
        if (GVWReminderUtil.isEnableData(item)) {
            mHolder.onOffView.setVisibility(View.VISIBLE);
            mHolder.unsetView.setVisibility(View.GONE);
        }
        else {
            mHolder.onOffView.setVisibility(View.GONE);
            mHolder.unsetView.setVisibility(View.VISIBLE);
        }

        //表示内容（タイトル）
        byte[] title = item.title;
        // Null or empty title bytes fall back to a numbered title, so the row at position 0 gets
        // the default format filled with 1.
        if (title != null && title.length > 0) {
            mHolder.titleView.setText(WatchStringUtil.getTexts(title));
        } else {
            mHolder.titleView.setText(getDefaultTitle(position, resultView.getContext()));
        }

        //表示内容（詳細）
        String option = getOptionText(item, resultView.getContext());
        // Hidden when there is no schedule text or the record is not enabled, even when text was
        // built.
        if (option == null || !GVWReminderUtil.isEnableData(item)) {
            mHolder.optionView.setVisibility(View.GONE);
        }
        else {
            mHolder.optionView.setText(option);
            mHolder.optionView.setVisibility(View.VISIBLE);
        }

        //表示内容（オン・オフ）
        if (item.status) {
            // Status true shows the on label in one colour and false shows the off label in grey;
            // the GST-B400 block below overrides these colours.
            mHolder.onOffView.setText(resultView.getContext().getText(R.string.gvw_on));
            mHolder.onOffView.setTextColor(mContext.getResources().getColor(R.color.ux_b47d75));
        } else {
            mHolder.onOffView.setText(resultView.getContext().getText(R.string.gvw_off));
            mHolder.onOffView.setTextColor(mContext.getResources().getColor(R.color.gray_99));
        }

        // The last row has no divider under it.
        if (position == getCount()-1){
            mHolder.divider.setVisibility(View.GONE);
        } else {
            mHolder.divider.setVisibility(View.VISIBLE);
        }
        // Checks the static WatchIFReceptor.nowWatchName, not a value given to this adapter. It
        // runs after the colours above, so its settings win.
        if(WatchIFReceptor.nowWatchName.equals("GST-B400")){
            Resources mResources = mContext.getResources();
            mHolder.itemBackGround.setBackgroundResource(R.color.gst_black_202020);
            mHolder.titleView.setTextColor(mResources.getColor(R.color.white));
            mHolder.optionView.setTextColor(mResources.getColor(R.color.white));
            if (item.status) {
                mHolder.onOffView.setTextColor(mResources.getColor(R.color.gvw_red_e30b20));
            } else {
                mHolder.onOffView.setTextColor(mResources.getColor(R.color.gst_gray_74));
            }
            mHolder.unsetView.setTextColor(mResources.getColor(R.color.gst_gray_74));
            mHolder.divider.setBackgroundResource(R.color.gst_gray_8044);
            mHolder.arrowImg.setImageResource(R.drawable.cmn_arrow_white);
        }

        return resultView;
    }

    //標準タイトル取得
    private String getDefaultTitle(int position, Context context) {
        // Locale.US keeps the row number in ASCII digits whatever the device language.
        return String.format(Locale.US, context.getResources().getString(R.string.gvw_reminder_default_title), position + 1);
    }

    //リマインダ情報操作文字取得
    private String getOptionText(WatchIFReceptor.RMData data, Context context) {
        String option = null;
        // UTC with zero offset, so the year, month and day are read without the device's time zone
        // shifting the date.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset(0);
        // notificationSetting values other than 0 to 2, and dRepeat values other than 0 to 2,
        // leave option null, which hides the row's detail line.
        switch (data.notificationSetting) {
            case 0:
                if (data.dDate != null) {
                    // dRepeat selects the string resource: 0 the plain gvw_day format, 1 the
                    // yearly-repeat format, 2 the monthly-repeat format.
                    switch (data.dRepeat) {
                        case 0:
                            option = getDateString(context, R.string.gvw_day, timeZone,data.dDate);
                            break;
                        case 1:
                            option = getDateString(context, R.string.gvw_day_repeat_year, timeZone, data.dDate);
                            break;
                        case 2:
                            option = getDateString(context, R.string.gvw_day_repeat_month, timeZone, data.dDate);
                            break;
                    }
                }
                break;
            case 1:
                // A range needs both ends; the text is the start, then the between string, then
                // the end, both in the gvw_day format.
                if (data.tStart != null && data.tEnd != null) {
                    String d = context.getResources().getString(R.string.gvw_day_between);
                    int resId = R.string.gvw_day;
                    option = getDateString(context, resId, timeZone, data.tStart) + d + getDateString(context, resId, timeZone, data.tEnd);
                }
                break;
            case 2:
                // A null or empty weekday array shows the no-data string instead of leaving the
                // line hidden.
                if (data.wDays != null && data.wDays.length > 0) {
                    option = getWeekList(data.wDays, context.getResources());
                }
                else {
                    option = context.getString(R.string.gvw_no_data);
                }
                break;
        }

        return option;
    }

    //日付文字取得
    private String getDateString(Context context, int resId, TimeZone timeZone, Date date){
        // 言語毎のフォーマット
        String dateFormatPattern = context.getResources().getString(resId);
        //日付を年・月・日に分割
        SimpleDateFormat formatDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        // Splitting the fixed yyyy/MM/dd output gives array[0] the year, array[1] the month and
        // array[2] the day, with month and day zero-padded.
        formatDate.setTimeZone(timeZone);
        String[] array = formatDate.format(date).split("/");
        int index;
        // Only the first match of each token is replaced, and the year goes in first, so a pattern
        // like dd.MM.yyyy becomes day.month.year. The inserted text is digits, so a later search
        // can't match inside it. A token missing from the pattern is simply absent from the
        // result.
        if ((index = dateFormatPattern.toLowerCase().indexOf("yyyy")) >= 0) {
            dateFormatPattern = dateFormatPattern.substring(0, index) + array[0] + dateFormatPattern.substring(index + 4);
        }
        // toUpperCase lets lowercase mm match as well.
        if ((index = dateFormatPattern.toUpperCase().indexOf("MM")) >= 0) {
            dateFormatPattern = dateFormatPattern.substring(0, index) + array[1] + dateFormatPattern.substring(index + 2);
        }
        if ((index = dateFormatPattern.toLowerCase().indexOf("dd")) >= 0) {
            dateFormatPattern = dateFormatPattern.substring(0, index) + array[2] + dateFormatPattern.substring(index + 2);
        }
        return dateFormatPattern;
    }

    //曜日リスト取得
    private String getWeekList(int[] wDays,Resources resources ){
        // Index 0 is Sunday, so a weekday value d maps to weekheader[d - 1].
        String[] weekheader = new String[]{
                resources.getString(R.string.gvw_week_sunday),
                resources.getString(R.string.gvw_week_monday),
                resources.getString(R.string.gvw_week_tuesday),
                resources.getString(R.string.gvw_week_wednesday),
                resources.getString(R.string.gvw_week_thursday),
                resources.getString(R.string.gvw_week_friday),
                resources.getString(R.string.gvw_week_saturday)
        };
        String items = "";
        boolean flag = true;
        for (int dayOfWeek: wDays) {
            // Values outside 1 to 7 are skipped; {1, 3, 9} gives the Sunday and Tuesday names
            // joined by a slash. If every value is skipped the result is an empty string, not
            // null, so an enabled row shows an empty detail line.
            if (dayOfWeek >= 1 && dayOfWeek <= 7) {
                // flag stays true until the first name is added, so slashes go only between names.
                if (!flag) {
                    items += "/";
                } else {
                    flag = false;
                }
                items += weekheader[dayOfWeek - 1];
            }
        }
        return items;
    }
}
