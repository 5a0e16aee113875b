/*
 * Builds a Gson-serialisable summary of one day's activity. The daily-data constructor works out a
 * per-half-hour baseline calorie from the user profile, asks ActivityDataCache for the half-hour
 * list, and wraps each entry as an HourModel. It also converts each location into a nested
 * LocationModel with a formatted timestamp and rounds the day's calorie values to whole numbers.
 * The copy constructor and set() rebuild both lists entry by entry, so a copy shares no list or
 * element objects with its source. The nested HourModel and LocationModel follow the same pattern
 * of default, conversion and copy constructors.
 */
package com.dradania.babygconnected.ext.gsquad.domain.model;

import com.dradania.babygconnected.ext.gsquad.data.cache.ActivityDataCache;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.util.CalendarUtil;
import com.dradania.babygconnected.ext.gsquad.util.CalorieUtil;
import com.dradania.babygconnected.ext.gsquad.util.CopyData;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.LocationData;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StepTrackerDailyData;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StepTrackerHourData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SharedStepTrackerModel implements Serializable {

    /**
     * Fixed-width fields mean strings produced with one time zone sort in time order when compared
     * as text; the underscore sits between the date and the time.
     */
    public static final String LOCATION_DATE_FORMAT = "yyyy-MM-dd_HH:mm:ss.SSS";

    /**
     測定開始日
     */
    @SerializedName("measure_date")
    protected String measureDate;

    /**
     循環データリスト（48個）
     */
    @SerializedName("hour_list")
    protected List<HourModel> hourList;

    /**
     座標リスト
     */
    @SerializedName("location_list")
    protected List<LocationModel> locationList;

    /**
     その日の目標ステップ
     */
    @SerializedName("target_steps")
    protected long targetSteps;

    /**
     その日のステップ
     */
    @SerializedName("day_steps")
    protected long daySteps;

    /**
     その日のカロリー
     */
    @SerializedName("day_calorie")
    protected long dayCalorie;

    /**
     その日の標準カロリー
     */
    @SerializedName("day_base_calorie")
    protected long dayBaseCalorie;


    // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
    // START　アクセサ
    // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★

    public void setDayBaseCalorie(long dayBaseCalorie) {
        // Like the other setters, this stores the value directly; the list setters keep the
        // caller's list object, unlike set(), which builds new lists.
        this.dayBaseCalorie = dayBaseCalorie;
    }

    public void setDayCalorie(long dayCalorie) {
        this.dayCalorie = dayCalorie;
    }

    public void setDaySteps(long daySteps) {
        this.daySteps = daySteps;
    }

    public void setHourList(List<HourModel> hourList) {
        this.hourList = hourList;
    }

    public void setLocationList(List<LocationModel> locationList) {
        this.locationList = locationList;
    }

    public void setMeasureDate(String measureDate) {
        this.measureDate = measureDate;
    }

    public void setTargetSteps(long targetSteps) {
        this.targetSteps = targetSteps;
    }

    public String getMeasureDate() {
        return measureDate;
    }

    public List<HourModel> getHourList() {
        return hourList;
    }

    public List<LocationModel> getLocationList() {
        return locationList;
    }

    public long getTargetSteps() {
        return targetSteps;
    }

    public long getDaySteps() {
        return daySteps;
    }

    public long getDayCalorie() {
        return dayCalorie;
    }

    public long getDayBaseCalorie() {
        return dayBaseCalorie;
    }

    // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
    // END　アクセサ
    // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★

    /**
     * デフォルトコンストラクタです。
     *
     */
    public SharedStepTrackerModel() {
        // Both lists start empty rather than null, because set() iterates the source's lists when
        // this instance is later copied.
        this.measureDate = null;
        this.hourList = new ArrayList<>();
        this.locationList = new ArrayList<>();
        this.targetSteps = 0;
        this.daySteps = 0;
        this.dayCalorie = 0;
        this.dayBaseCalorie = 0;
    }

    /**
     * WatchIFに記録されている日別データ表示用のコンストラクタです。
     *
     * @param dailyData
     */
    public SharedStepTrackerModel(StepTrackerDailyData dailyData) {
        // タイムゾーンを取得
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        // The zone keeps the ID "UTC" but takes the configured offset from HomeSettingSource, and
        // the (int) cast is lossless for any offset shorter than about 24.8 days; the same zone is
        // used for the calendar and for formatting location times.
        timeZone.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());

        // カレンダー
        Calendar calendar = Calendar.getInstance(timeZone);
        // The calendar is positioned at the record's day in the configured offset and is then used
        // both for the age correction and to build the half-hour list.
        calendar.setTime(dailyData.day);

        // ★標準カロリー
        ProfileEntity profile = ProfileSettingUseCase.getProfileData();
        // The weight comes back as text and is parsed here, so a non-numeric profile value throws
        // NumberFormatException before anything is built.
        float weight = Float.parseFloat(ProfileSettingUseCase.getWeightKg(profile));

        // 加齢補正値を取得
        float complCalorie = CalorieUtil.getAgeComplementCalorie(profile, calendar);
        // 基本代謝
        float basalMetabolism = CalorieUtil.getHalfHourBaseCalorie(profile, weight);
        // 加齢補正値を48で割り, 基本代謝から引く.
        float baseCalorie = basalMetabolism - complCalorie / 48;

        // The age complement is spread evenly over 48 half-hour slots: a basal value of 30 and a
        // complement of 96 give 30 − 96 / 48 = 28 per slot. The hour list then comes from
        // ActivityDataCache using that value, not from dailyData.
        List<StepTrackerHourData> hourList = ActivityDataCache.createHalfHourList(calendar, weight, baseCalorie, ActivityDataCache.getCalorieCountLastTime());

        // The display title is turned into plain text, so measureDate is serialised as a string.
        this.measureDate = CalendarUtil.getActivityDetailTitleDisplayDate(dailyData.day).toString();

        this.hourList = new ArrayList<>();
        // Entries keep the order returned by createHalfHourList; each one is wrapped, so later
        // changes to the source entries do not reach this model.
        for (StepTrackerHourData hourData : hourList) {
            this.hourList.add(new HourModel(hourData));
        }


        SimpleDateFormat format = new SimpleDateFormat(LOCATION_DATE_FORMAT, Locale.US);
        // A new SimpleDateFormat for each call, kept local because SimpleDateFormat is not
        // thread-safe; with the zone set here, location times are written in the configured offset
        // rather than the device default.
        format.setTimeZone(timeZone);

        this.locationList = new ArrayList<>();
        for (LocationData location : dailyData.listLocation) {
            // Inside this file LocationModel resolves to the nested class below, not to the
            // package-level class of the same name; code elsewhere must write
            // SharedStepTrackerModel.LocationModel to reach it.
            this.locationList.add(new LocationModel(location, format));
        }

        this.targetSteps = dailyData.targetSteps;
        this.daySteps = dailyData.stepCount;
        // Each calorie value is rounded to the nearest whole number as text and then parsed:
        // 1234.5 becomes "1235" and then 1235.
        this.dayCalorie = Long.parseLong(String.format(Locale.US, "%.0f", dailyData.calorie));
        this.dayBaseCalorie = Long.parseLong(String.format(Locale.US, "%.0f", dailyData.baseCalorie));
    }

    /**
     * コピーコンストラクタです。
     *
     * @param other コピー元
     */
    public SharedStepTrackerModel(SharedStepTrackerModel other) {
        // Every field is filled by set(); other and both of its lists must be non-null, which
        // holds for any instance made by one of this class's constructors.
        this.set(other);
    }

    /**
     * コピー用メソッドです。
     *
     * @param other コピー元
     */
    public void set(SharedStepTrackerModel other) {
        this.measureDate = CopyData.copy(other.measureDate);
        this.hourList = new ArrayList<>();
        // A new HourModel for each entry, so changing a copied slot never changes the source's
        // slot.
        for (HourModel hourModel : other.hourList) {
            this.hourList.add(new HourModel(hourModel));
        }
        this.locationList = new ArrayList<>();
        for (LocationModel locationModel : other.locationList) {
            this.locationList.add(new LocationModel(locationModel));
        }
        // The numeric totals are primitives, so plain assignment already makes them independent of
        // the source.
        this.targetSteps = other.targetSteps;
        this.daySteps = other.daySteps;
        this.dayCalorie = other.dayCalorie;
        this.dayBaseCalorie = other.dayBaseCalorie;
    }

    /**
     循環データポイント
     */
    public static class HourModel implements Serializable {
        /**
         日づけシートの対象のindex: 0～47
         */
        @SerializedName("hour_index")
        public int hourIndex;

        /**
         * step1 to step5 are copied straight from the source hour data; this class gives them no
         * further meaning.
         */
        @SerializedName("step1")
        private long step1;

        @SerializedName("step2")
        private long step2;

        @SerializedName("step3")
        private long step3;

        @SerializedName("step4")
        private long step4;

        @SerializedName("step5")
        private long step5;

        @SerializedName("calorie")
        private long calorie;


        // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
        // START　アクセサ
        // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★

        public void setCalorie(long calorie) {
            this.calorie = calorie;
        }

        public void setHourIndex(int hourIndex) {
            this.hourIndex = hourIndex;
        }

        public void setStep1(long step1) {
            this.step1 = step1;
        }

        public void setStep2(long step2) {
            this.step2 = step2;
        }

        public void setStep3(long step3) {
            this.step3 = step3;
        }

        public void setStep4(long step4) {
            this.step4 = step4;
        }

        public void setStep5(long step5) {
            this.step5 = step5;
        }

        public int getHourIndex() {
            return hourIndex;
        }

        public long getStep1() {
            return step1;
        }

        public long getStep2() {
            return step2;
        }

        public long getStep3() {
            return step3;
        }

        public long getStep4() {
            return step4;
        }

        public long getStep5() {
            return step5;
        }

        public long getCalorie() {
            return calorie;
        }

        // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
        // END　アクセサ
        // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★

        /**
         * デフォルトコンストラクタです。
         */
        public HourModel() {
            // Every field starts at -1 rather than 0, so a default-built slot can be told apart
            // from a real slot that recorded zero steps.
            this.hourIndex = -1;
            this.step1 = -1;
            this.step2 = -1;
            this.step3 = -1;
            this.step4 = -1;
            this.step5 = -1;
            this.calorie = -1;
        }

        /**
         * StepTrackerHourDataに記録されている日別データ表示用のコンストラクタです。
         *
         * @param hourData
         */
        public HourModel(StepTrackerHourData hourData) {
            // Step values are copied as they are; only the calorie is converted.
            this.hourIndex = hourData.hourIndex;
            this.step1 = hourData.step1;
            this.step2 = hourData.step2;
            this.step3 = hourData.step3;
            this.step4 = hourData.step4;
            this.step5 = hourData.step5;
            // The fractional calorie is rounded to a whole number through its text form: 12.5
            // becomes "13", then 13.
            this.calorie = Long.parseLong(String.format(Locale.US, "%.0f", hourData.calorie));
        }

        /**
         * コピーコンストラクタです。
         *
         * @param other コピー元
         */
        public HourModel(HourModel other) {
            // Delegates to set(), so a null source throws NullPointerException.
            this.set(other);
        }

        /**
         * コピー用メソッドです。
         *
         * @param other コピー元
         */
        public void set(HourModel other) {
            // All fields are primitives, so after this call the two objects share no state.
            this.hourIndex = other.hourIndex;
            this.step1 = other.step1;
            this.step2 = other.step2;
            this.step3 = other.step3;
            this.step4 = other.step4;
            this.step5 = other.step5;
            this.calorie = other.calorie;
        }
    }


    /**
     座標
     */
    public static class LocationModel implements Serializable {

        /**
         格納日時
         */
        @SerializedName("date")
        private String date;

        /**
         緯度
         */
        @SerializedName("lat")
        private double lat;

        /**
         経度
         */
        @SerializedName("lon")
        private double lon;


        // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
        // START　アクセサ
        // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★

        public void setDate(String date) {
            this.date = date;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getDate() {
            return date;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }

        // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★
        // END　アクセサ
        // ★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★★

        /**
         * デフォルトコンストラクタです。
         */
        public LocationModel() {
            // A default-built point has a null date and -1.0 for both coordinates.
            this.date = null;
            this.lat = -1.0d;
            this.lon = -1.0d;
        }

        /**
         * 座標に記録されている日別データ表示用のコンストラクタです。
         *
         * @param locationData
         */
        public LocationModel(LocationData locationData, SimpleDateFormat format) {
            // The text form depends on the pattern and time zone of the format passed in; the
            // constructor in the outer class passes one built from LOCATION_DATE_FORMAT in the
            // configured offset.
            this.date = format.format(locationData.date);
            this.lat = locationData.latitude;
            this.lon = locationData.longitude;
        }

        /**
         * コピーコンストラクタです。
         *
         * @param other コピー元
         */
        public LocationModel(LocationModel other) {
            // Delegates to set(), which reads the source's fields directly.
            this.set(other);
        }

        /**
         * コピー用メソッドです。
         *
         * @param other コピー元
         */
        public void set(LocationModel other) {
            // The date is already text, so the copy holds the same timestamp string and needs no
            // reformatting.
            this.date = CopyData.copy(other.date);
            this.lat = other.lat;
            this.lon = other.lon;
        }
    }
}
