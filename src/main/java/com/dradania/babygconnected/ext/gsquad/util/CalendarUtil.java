/*
 * Builds day-aligned Calendars, half-hour histogram slots and English date strings for activity
 * and stopwatch screens. Activity dates use a UTC zone whose raw offset comes from
 * HomeSettingSource, while stopwatch and social-post dates use offset 0. Every format uses
 * Locale.US. Detail and stopwatch strings have their day names uppercased after formatting, and
 * getSnsActivityDetailTitleDate reverses that before parsing.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import android.content.Context;

import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtil {
    private static final String ACTIVITY_CALENDAR_TITLE_DATE_FORMAT = "MMM.yyyy";
    private static final String ACTIVITY_DETAIL_TITLE_DATE_FORMAT = "MMM.d,yyyy(EEE)";
    private static final String STOPWATCH_LIST_ITEM_START_TIME_FORMAT = "MMM.d,yyyy(EEE) HH:mm";
    private static final String STOPWATCH_DETAIL_START_TIME_FORMAT = "MMM.d,yyyy(EEE)";

    /**
     * Parallel arrays: index i in WEEKS and in WEEKS_CAMEL names the same day, starting with
     * Sunday, and both replace methods rely on this pairing.
     */
    private static final String[] WEEKS = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final String[] WEEKS_CAMEL = new String[]{"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

    /**
     * 指定年月の月初日の時間帯0時設定のCalendarを取得する.
     *
     * <p>
     *     Calendar内の時間は0時,TimeZoneはHomeSettingから取得し設定.
     * <p/>
     *
     * @param year  年
     * @param month 月
     * @return 指定年月の月初日の時間帯0時設定のCalendar
     */
    public static Calendar getMonthFirstDayCalendar(int year, int month) {
        // The offset from HomeSettingSource is applied as a fixed raw offset with no daylight
        // saving. The long is cast to int, which easily holds an offset of hours: 9 hours is
        // 32,400,000 ms.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int)HomeSettingSource.getTimeZoneMilliseconds());
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.set(Calendar.YEAR, year);
        // month is Calendar's zero-based month and is passed through unchanged, so January is 0.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 指定年月日の週始の日の時間帯0時設定のCalendarを取得する.
     *
     * <p>
     *     Calendar内の時間は0時,TimeZoneはHomeSettingから取得し設定.
     * <p/>
     *
     * @param year       年
     * @param month      月
     * @param dayOfMonth 日
     * @return 指定年月日の週初日の時間帯0時設定のCalendar
     */
    public static Calendar getWeekFirstDayCalendar(int year, int month, int dayOfMonth) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int)HomeSettingSource.getTimeZoneMilliseconds());
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so this steps back to the same or the
        // preceding Sunday. A Wednesday (4) adds -3, and the result may fall in the previous month
        // or year.
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 対象時刻のヒストグラムのindexを返す.
     *
     * @param value 対象時刻
     * @return ヒストグラムのindex
     */
    public static int getHourIndex(Date value) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int)HomeSettingSource.getTimeZoneMilliseconds());

        Calendar calendar = Calendar.getInstance(timeZone);
        // The instant is moved back by HomeSettingSource.getDiffTime() milliseconds before its
        // hour and minute are read in the home zone.
        calendar.setTimeInMillis(value.getTime() - HomeSettingSource.getDiffTime());
        return getHourIndex(calendar);
    }

    /**
     * 対象時刻のヒストグラムのindexを返す.
     *
     * @param value 対象時刻
     * @return ヒストグラムのindex
     */
    public static int getHourIndex(Calendar value) {
        int hour = value.get(Calendar.HOUR_OF_DAY);
        int min = value.get(Calendar.MINUTE);

        // Two slots per hour, giving indexes 0 to 47: 13:29 gives 26 and 13:45 gives 27.
        int index = hour * 2;
        if(min >= 30) {
            index += 1;
        }
        return index;
    }

    /**
     * ストップウォッチの開始日時を返す.
     *
     * @param context コンテキスト(使い道無いのでnullで)
     * @param started ストップウォッチの開始日時
     * @return ストップウォッチの開始日時
     */
    public static CharSequence getStopwatchStartTime(Context context, Date started) {
        // context is not read. The result is the UTC wall time of started, whatever the home
        // offset is.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        //ストップウォッチは何処でも同じゾーンなのでTimeZoneはそのまま設定
        timeZone.setRawOffset(0);
        // Locale.US keeps the day names in the English forms listed in WEEKS, which
        // replaceWeekUpper needs in order to find them.
        DateFormat format = new SimpleDateFormat(STOPWATCH_LIST_ITEM_START_TIME_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        return replaceWeekUpper(format.format(started));
    }

    /**
     * ストップウォッチの詳細の開始日時を返す.
     *
     * @param context コンテキスト(使い道無いのでnullで)
     * @param started ストップウォッチの開始日時
     * @return ストップウォッチの開始日時
     */
    public static CharSequence getStopwatchDetailStartTime(Context context, Date started) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        //ストップウォッチは何処でも同じゾーンなのでTimeZoneはそのまま設定
        timeZone.setRawOffset(0);
        DateFormat format = new SimpleDateFormat(STOPWATCH_DETAIL_START_TIME_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        return replaceWeekUpper(format.format(started));
    }

    /**
     * 定義済曜日Stringを大文字に置き換える.
     * <hr/>
     * 要件:<br/>
     * Mon,Tue,...等はMON,TUE,...に置き換える.
     *
     * @param value 曜日を含む文字列
     * @return 曜日大文字を含む文字列
     */
    private static CharSequence replaceWeekUpper(CharSequence value) {
        String replaced = value.toString();
        for (int i = 0; i < WEEKS.length; i++){
            // replaceAll treats each name as a regular expression, but these are plain letters and
            // so match literally. Every occurrence in the string is replaced, not only the day
            // field, so (Sun) becomes (SUN).
            replaced = replaced.replaceAll(WEEKS[i], WEEKS_CAMEL[i]);
        }
        return replaced;
    }

    /**
     * 定義済曜日Stringを大文字からデフォルト文字列.
     * <hr/>
     * 要件:<br/>
     * MON,TUE,...等はMon,Tue,...に置き換える.
     *
     * @param value 曜日を含む文字列
     * @return 曜日通常文字を含む文字列
     */
    private static String replaceWeekDefault(String value) {
        String replaced = value;
        for (int i = 0; i < WEEKS_CAMEL.length; i++){
            // Reverse of replaceWeekUpper: for example, (MON) turns back into (Mon).
            replaced = replaced.replaceAll(WEEKS_CAMEL[i], WEEKS[i]);
        }
        return replaced;
    }

    /**
     * アクティビティのカレンダータイトルに表示する日付文字列を取得する.
     *
     * @param value アクティビティのカレンダータイトルに表示する日時
     * @return アクティビティのカレンダータイトルに表示する日付文字列
     */
    public static CharSequence getActivityCalendarTitleDisplayDate(Date value) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int)HomeSettingSource.getTimeZoneMilliseconds());
        // No day-name conversion happens here, because this pattern has only the month and the
        // year.
        DateFormat format = new SimpleDateFormat(ACTIVITY_CALENDAR_TITLE_DATE_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        return format.format(value);
    }

    /**
     * アクティビティの詳細に表示する日付文字列を取得する.
     *
     * @param value アクティビティの詳細に表示する日付
     * @return アクティビティの詳細に表示する日付文字列
     */
    public static CharSequence getActivityDetailTitleDisplayDate(Date value) {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int)HomeSettingSource.getTimeZoneMilliseconds());
        DateFormat format = new SimpleDateFormat(ACTIVITY_DETAIL_TITLE_DATE_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        return replaceWeekUpper(format.format(value));
    }

    /**
     * ソーシャル用のアクティビティの詳細の日付文字列からDate表現を取得する.
     *
     * @param value ソーシャル用のアクティビティの詳細の日付文字列
     * @return 日付文字列のDate表現(解析できない場合はnull)
     */
    public static Date getSnsActivityDetailTitleDate(String value) {
        // Parsed with offset 0, so the returned Date is midnight UTC of the named day, not
        // midnight in the home zone.
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset(0);
        DateFormat format = new SimpleDateFormat(ACTIVITY_DETAIL_TITLE_DATE_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        try {
            //曜日はデフォルトのMon,Tueに戻さないと解析できない。
            return format.parse(replaceWeekDefault(value));
        } catch (ParseException e) {
            // An unparseable string returns null instead of throwing, so callers must check for
            // null.
            return null;
        }
    }
}
