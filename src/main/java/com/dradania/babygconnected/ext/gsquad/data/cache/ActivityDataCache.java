/*
 * Builds per-day activity and calorie data for a calendar month from stored step-tracker entries
 * and keeps the result in memory. The two static getters create the singleton lazily, read the
 * profile for weight, base calories and birthday, and then look up or build the month's list of
 * daily data under a year key and a month key. Building a day fills 48 half-hour slots from the
 * stored entries, with default data where nothing was measured, then pairs them into 24 hourly
 * entries. Cached months stay as built until clearCache empties everything.
 */
package com.dradania.babygconnected.ext.gsquad.data.cache;

import android.util.LruCache;

import com.dradania.babygconnected.ext.gsquad.data.datasource.ActivityDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.StepTrackerDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;
import com.dradania.babygconnected.ext.gsquad.domain.model.ActivityMonthModel;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.util.CalendarUtil;
import com.dradania.babygconnected.ext.gsquad.util.CalorieUtil;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StepTrackerDailyData;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StepTrackerHourData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ActivityDataCache {

    /**
     * Android's LruCache counts one unit per entry unless sizeOf is overridden, so this limits the
     * number of year keys rather than bytes.
     */
    private static final int CACHE_SIZE = 5 * 1024 * 1024;
    private LruCache<String, Map<String, List<StepTrackerDailyData>>>
            mActivityCache = new LruCache<>(CACHE_SIZE);
    private static ActivityDataCache sInstance;
    private static final long HALF_HOUR_MILLI_SEC = 30 * 60 * 1000;
    private static final int HOUR_DATA_NUM = 48;

    private ActivityDataCache() {
    }

    public static synchronized void clearCache() {
        if (sInstance != null) {
            sInstance.clearCacheInternal();
        }
    }

    /**
     * Synchronized on the class, like getActivityDayModel and clearCache, so cache reads and
     * builds do not overlap. Float.parseFloat throws if the profile weight string is not a number.
     */
    public static synchronized ActivityMonthModel getActivityMonthModel(int year, int month) {
        if (sInstance == null) {
            sInstance = new ActivityDataCache();
        }

        ProfileEntity profile = ProfileSettingUseCase.getProfileData();
        float weight = Float.parseFloat(ProfileSettingUseCase.getWeightKg(profile));
        float halfHourBaseCalorie = CalorieUtil.getHalfHourBaseCalorie(profile, weight);
        float dayBaseCalorie = CalorieUtil.getDayBaseCalorie(profile, weight);
        Calendar birthCal = ProfileSettingUseCase.getCalendarOfBirth(profile.getBirthday());
        long calorieCountLastTime = getCalorieCountLastTime();
        return sInstance.getActivityMonthModelInternal(year, month, weight, halfHourBaseCalorie,
                dayBaseCalorie, profile, birthCal, calorieCountLastTime);
    }

    /**
     * Unlike getActivityMonthModel, the caller supplies calorieCountLastTime, which is used only
     * if the month has to be built now.
     */
    public static synchronized StepTrackerDailyData getActivityDayModel(
            int year, int month, int day, long calorieCountLastTime) {
        if (sInstance == null) {
            sInstance = new ActivityDataCache();
        }

        ProfileEntity profile = ProfileSettingUseCase.getProfileData();
        float weight = Float.parseFloat(ProfileSettingUseCase.getWeightKg(profile));
        float halfHourBaseCalorie = CalorieUtil.getHalfHourBaseCalorie(profile, weight);
        float dayBaseCalorie = CalorieUtil.getDayBaseCalorie(profile, weight);
        Calendar birthCal = ProfileSettingUseCase.getCalendarOfBirth(profile.getBirthday());
        return sInstance.getActivityDayModelInternal(
                year, month, day, weight, halfHourBaseCalorie,
                dayBaseCalorie, profile, birthCal, calorieCountLastTime);
    }

    private void clearCacheInternal() {
        mActivityCache.evictAll();
    }

    /**
     * Result is the current time minus HomeSettingSource.getDiffTime and half an hour, as epoch
     * milliseconds.
     */
    public static long getCalorieCountLastTime() {
        TimeZone watchTimeZone = TimeZone.getTimeZone("UTC");
        watchTimeZone.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());
        Calendar now = Calendar.getInstance(watchTimeZone);
        return now.getTimeInMillis() - HomeSettingSource.getDiffTime() - HALF_HOUR_MILLI_SEC;
    }

    private ActivityMonthModel getActivityMonthModelInternal(
            int year, int month, float weight, float halfHourBaseCalorie,
            float dayBaseCalorie, ProfileEntity profile, Calendar birthCal,
            long calorieCountLastTime) {
        List<StepTrackerDailyData> models;
        // Year and month keys are their decimal strings. A month already cached is returned as
        // first built, with the profile and calorieCountLastTime of that build; the new arguments
        // apply only after clearCache.
        Map<String, List<StepTrackerDailyData>> yearCache = mActivityCache.get(String.valueOf(year));
        if (yearCache != null) {
            if (yearCache.containsKey(String.valueOf(month))) {
                models = yearCache.get(String.valueOf(month));
            } else {
                models = createMonthData(
                        year, month, weight, halfHourBaseCalorie, dayBaseCalorie,
                        calorieCountLastTime, profile, birthCal);
                yearCache.put(String.valueOf(month), models);
            }
        } else {
            yearCache = new HashMap<>();
            models = createMonthData(
                    year, month, weight, halfHourBaseCalorie, dayBaseCalorie,
                    calorieCountLastTime, profile, birthCal);
            yearCache.put(String.valueOf(month), models);
            mActivityCache.put(String.valueOf(year), yearCache);
        }

        Calendar monthCal = CalendarUtil.getMonthFirstDayCalendar(year, month);
        return new ActivityMonthModel(monthCal, models, calorieCountLastTime);
    }

    private StepTrackerDailyData getActivityDayModelInternal(
            int year, int month, int day, float weight, float halfHourBaseCalorie,
            float dayBaseCalorie, ProfileEntity profile, Calendar birthCal,
            long calorieCountLastTime) {
        List<StepTrackerDailyData> models;
        Map<String, List<StepTrackerDailyData>> yearCache = mActivityCache.get(String.valueOf(year));
        if (yearCache != null) {
            if (yearCache.containsKey(String.valueOf(month))) {
                models = yearCache.get(String.valueOf(month));
            } else {
                models = createMonthData(
                        year, month, weight, halfHourBaseCalorie, dayBaseCalorie,
                        calorieCountLastTime, profile, birthCal);
                yearCache.put(String.valueOf(month), models);
            }
        } else {
            yearCache = new HashMap<>();
            models = createMonthData(
                    year, month, weight, halfHourBaseCalorie, dayBaseCalorie,
                    calorieCountLastTime, profile, birthCal);
            yearCache.put(String.valueOf(month), models);
            mActivityCache.put(String.valueOf(year), yearCache);
        }
        // The month list holds one entry per day starting from the first, so day is 1-based; for
        // day 1 this reads index 0.
        return models.get(day - 1);
    }

    private List<StepTrackerDailyData> createMonthData(
            int year, int month, float weight, float halfHourBaseCalorie,
            float dayBaseCalorie, long calorieCountLastTime, ProfileEntity profile,
            Calendar birthCal) {
        // Starts at the month's first day and adds one entry per day until Calendar.MONTH (diff is
        // always 0 here) no longer equals month, so a 30-day month gives 30 entries.
        int diff = 0;
        int targetSteps = profile.getTargetSteps();
        List<StepTrackerDailyData> models = new ArrayList<>();
        Calendar dayCal = CalendarUtil.getMonthFirstDayCalendar(year, month);
        while (dayCal.get(Calendar.MONTH) + diff == month) {
            // The age complement is spread evenly over the 48 half-hours, e.g. 96 gives 2
            // subtracted from each half-hour base, and the full amount is subtracted from the day
            // base.
            float additionalCalorie = CalorieUtil.getAgeComplementCalorie(profile, dayCal);
            float additionalHalfHour = additionalCalorie / HOUR_DATA_NUM;
            float baseCalorie = halfHourBaseCalorie - additionalHalfHour;
            List<StepTrackerHourData> halfHourData = createHalfHourList(
                    dayCal, weight, baseCalorie, calorieCountLastTime);
            List<StepTrackerHourData> hourData = createHourList(halfHourData);
            models.add(ActivityDataSource.createDailyData(
                    dayCal, halfHourData, hourData, weight, dayBaseCalorie - additionalCalorie,
                    targetSteps, birthCal, calorieCountLastTime));
            dayCal.add(Calendar.DAY_OF_MONTH, 1);
        }
        return models;
    }

    /**
     * Fills 48 half-hour slots in index order. Entries whose slot index is below the next free
     * slot are skipped, so only the first entry for a slot is used. Entries in slots 2, 2 and 5
     * give defaults for 0 and 1, data for 2, the second entry skipped, defaults for 3 and 4, data
     * for 5, then defaults for 6 to 47.
     */
    public static List<StepTrackerHourData> createHalfHourList(
            Calendar dayCal, float weight, float halfHourBaseCalorie,
            long calorieCountLastTime) {
        List<StepTrackerHourData> halfHourDataList = new ArrayList<>();

        List<StepTrackerEntity> dayEntityList = StepTrackerDataSource.getDayStepTracker(dayCal);
        Calendar startOfToday = (Calendar) dayCal.clone();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        long startTime = startOfToday.getTimeInMillis();

        int entityListCount;
        int halfHourIndex = 0;
        int stDataIndex = 0;
        Date now;
        Calendar tempCal = (Calendar) dayCal.clone();
        if (dayEntityList == null) {
            entityListCount = 0;
        } else {
            entityListCount = dayEntityList.size();
        }
        // Stops once all 48 slots are filled or the day's entries are used up; a null entry list
        // counts as empty.
        while (halfHourIndex < HOUR_DATA_NUM && stDataIndex < entityListCount) {
            StepTrackerEntity sourceData = dayEntityList.get(stDataIndex);
            Date userSettingDate = sourceData.getMeasureDate();
            tempCal.setTime(userSettingDate);
            int inputDataIndex = CalendarUtil.getHourIndex(tempCal);
            // Moves past entries that fall before the current slot; if that runs past the end of
            // the list, the check below ends the loop.
            while (inputDataIndex < halfHourIndex) {
                stDataIndex++;
                if (stDataIndex < entityListCount) {
                    sourceData = dayEntityList.get(stDataIndex);
                    userSettingDate = sourceData.getMeasureDate();
                    tempCal.setTime(userSettingDate);
                    inputDataIndex = CalendarUtil.getHourIndex(tempCal);
                } else {
                    break;
                }
            }

            if (stDataIndex >= entityListCount) {
                break;

            } else if (inputDataIndex > halfHourIndex) {
                // Generate default data when no target data
                while (halfHourIndex < inputDataIndex && halfHourIndex < HOUR_DATA_NUM) {
                    // Default entries get the slot's start time, midnight plus 30 minutes per
                    // index, so index 3 gives 01:30.
                    now = new Date(startTime + HALF_HOUR_MILLI_SEC * halfHourIndex);
                    StepTrackerHourData hourData = ActivityDataSource.createHourData(
                            now, halfHourIndex, null, weight,
                            halfHourBaseCalorie, false, calorieCountLastTime);
                    halfHourDataList.add(hourData);
                    halfHourIndex++;
                }
                if (halfHourIndex >= HOUR_DATA_NUM) {
                    break;
                }
            }

            StepTrackerHourData inputHourData = ActivityDataSource.createHourData(
                    userSettingDate, inputDataIndex, sourceData, weight,
                    halfHourBaseCalorie, true, calorieCountLastTime);
            // If an entry with this slot index is already in the list, it is removed and the
            // combined entry is appended at the end; otherwise the measured entry is appended.
            boolean isContained = false;
            for (StepTrackerHourData hourData : halfHourDataList) {
                if (hourData.hourIndex == inputDataIndex) {
                    halfHourDataList.remove(hourData);
                    hourData = ActivityDataSource.combineHourData(
                            inputDataIndex, hourData, inputHourData);
                    halfHourDataList.add(hourData);
                    isContained = true;
                    break;
                }
            }
            if (!isContained) {
                halfHourDataList.add(inputHourData);
            }

            // Advances both cursors, because a slot takes at most one entry.
            halfHourIndex++;
            stDataIndex++;
            if (stDataIndex >= entityListCount) {
                break;
            }
        }

        // Generate default data when no target data
        while (halfHourIndex < HOUR_DATA_NUM) {
            // Pads the slots that remain after the entries run out, so the list normally ends with
            // 48 entries.
            now = new Date(startTime + (HALF_HOUR_MILLI_SEC * halfHourIndex));
            StepTrackerHourData hourData = ActivityDataSource.createHourData(
                    now, halfHourIndex, null, weight,
                    halfHourBaseCalorie, false, calorieCountLastTime);
            halfHourDataList.add(hourData);
            halfHourIndex++;
        }

        return halfHourDataList;
    }

    /**
     * Pairs neighbouring half-hours into hours: slots 0 and 1 become hour 0, slots 2 and 3 become
     * hour 1, so 48 entries give 24.
     */
    public List<StepTrackerHourData> createHourList(
            List<StepTrackerHourData> halfHourData) {
        List<StepTrackerHourData> hourDataList = new ArrayList<>();
        int hourIndex = 0;
        // The loop index moves twice per pass, once in the get call and once in the for update.
        for (int halfHourIndex = 0; halfHourIndex < halfHourData.size(); halfHourIndex++) {
            StepTrackerHourData hourData = ActivityDataSource.combineHourData(
                    hourIndex, halfHourData.get(halfHourIndex), halfHourData.get(++halfHourIndex));
            hourDataList.add(hourData);
            hourIndex++;
        }
        return hourDataList;
    }
}
