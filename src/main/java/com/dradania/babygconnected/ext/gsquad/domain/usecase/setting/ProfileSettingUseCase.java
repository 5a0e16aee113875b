package com.dradania.babygconnected.ext.gsquad.domain.usecase.setting;

import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.ProfileDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.UnitEntity;
import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;
import com.dradania.babygconnected.ext.gsquad.util.UnitConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * プロフィール設定に関する業務ロジッククラス.
 * Height and weight are kept in the units of the unit setting; the calorie formulas read them in
 * cm and kg. The birthday is kept as yyyy/MM/dd.
 */
public class ProfileSettingUseCase {
    private static final String BIRTHDAY_FORMAT = "yyyy/MM/dd";
    /** Birthday used when the stored one can't be read. */
    private static final String DEFAULT_BIRTHDAY = "1990/01/01";

    public static ProfileEntity getProfileData() {
        return ProfileDataSource.getProfile();
    }

    public static boolean setProfileData(ProfileEntity profile) {
        return ProfileDataSource.setProfile(profile);
    }

    public static UnitEntity getUnitData() {
        return ProfileDataSource.getUnit();
    }

    public static boolean setUnitData(UnitEntity unit) {
        return ProfileDataSource.setUnit(unit);
    }

    /**
     * @return the profile's weight in kg, as text
     */
    public static String getWeightKg(ProfileEntity profile) {
        String unit = getUnitData().getWeight();
        if (ProfileDataSource.UNIT_LB.equals(unit)) {
            return UnitConverter.getKgFromLb(profile.getWeight());
        }
        if (ProfileDataSource.UNIT_ST.equals(unit)) {
            return UnitConverter.getKgFromSt(profile.getWeight());
        }
        return profile.getWeight();
    }

    /**
     * @return the profile's height in cm, as text
     */
    public static String getHeightCm(ProfileEntity profile) {
        if (ProfileDataSource.UNIT_FT.equals(getUnitData().getHeight())) {
            return UnitConverter.getCmFromInchAndFeet(profile.getHeight());
        }
        return profile.getHeight();
    }

    /**
     * @return 0:00 of the birthday in the app's zone; of the default birthday when it can't be read
     */
    public static Calendar getCalendarOfBirth(String birthday) {
        SimpleDateFormat format = getBirthdayFormat();
        Calendar calendar = Calendar.getInstance(format.getTimeZone());
        try {
            calendar.setTime(format.parse(birthday != null ? birthday : DEFAULT_BIRTHDAY));
        } catch (ParseException e) {
            calendar.setTime(getCalendarOfBirth(DEFAULT_BIRTHDAY).getTime());
        }
        return calendar;
    }

    /**
     * @return the birthday as the profile keeps it
     */
    public static String formatBirthday(Date birthday) {
        return getBirthdayFormat().format(birthday);
    }

    private static SimpleDateFormat getBirthdayFormat() {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        timeZone.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());
        SimpleDateFormat format = new SimpleDateFormat(BIRTHDAY_FORMAT, Locale.US);
        format.setTimeZone(timeZone);
        return format;
    }

    /**
     * Whole centimetres 100 to 250, or feet'inches" from 3'3" to 8'3".
     */
    public static List<SettingSelectData> getHeightList() {
        List<SettingSelectData> list = new ArrayList<>();
        if (ProfileDataSource.UNIT_FT.equals(getUnitData().getHeight())) {
            for (int feet = 3; feet <= 8; feet++) {
                for (int inch = (feet == 3 ? 3 : 0); inch < 12 && !(feet == 8 && inch > 3); inch++) {
                    String value = UnitConverter.getInchAndFeet(feet, inch);
                    list.add(new SettingSelectData(value, value));
                }
            }
            return list;
        }
        return getNumberList(100, 250);
    }

    /**
     * Tenths 0 to 9; none for feet and inches.
     */
    public static List<SettingSelectData> getDecimalHeightList() {
        if (ProfileDataSource.UNIT_FT.equals(getUnitData().getHeight())) {
            return new ArrayList<>();
        }
        return getNumberList(0, 9);
    }

    /**
     * Whole kg 10 to 150, lb 22 to 330 or st 1 to 23.
     */
    public static List<SettingSelectData> getWeightList() {
        String unit = getUnitData().getWeight();
        if (ProfileDataSource.UNIT_LB.equals(unit)) {
            return getNumberList(22, 330);
        }
        if (ProfileDataSource.UNIT_ST.equals(unit)) {
            return getNumberList(1, 23);
        }
        return getNumberList(10, 150);
    }

    /**
     * Tenths 0 to 9.
     */
    public static List<SettingSelectData> getDecimalWeightList() {
        return getNumberList(0, 9);
    }

    public static String formattedData(int value) {
        return String.format(Locale.US, "%d", value);
    }

    private static List<SettingSelectData> getNumberList(int from, int to) {
        List<SettingSelectData> list = new ArrayList<>();
        for (int value = from; value <= to; value++) {
            list.add(new SettingSelectData(formattedData(value), formattedData(value)));
        }
        return list;
    }
}
