/*
 * Builds the step tracker's day and hour records for display from hourly data, stored entities and
 * stored daily totals. createDailyData assembles one day: it collects the day's locations, then
 * either blanks every hour (for a time before the given now) or copies the hourly list, sums it
 * and lets a stored daily record override the totals. createHourData turns one stored hourly
 * entity into an hour record. combineHourData merges two hour records for the same slot. Calorie
 * figures come from CalorieUtil.
 */
package com.dradania.babygconnected.ext.gsquad.data.datasource;

import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.service.LocationCollectionUseCase;
import com.dradania.babygconnected.ext.gsquad.util.CalorieUtil;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * activity関連データソースクラス.
 */
public class ActivityDataSource {
    /**
     * Create StepTrackerDailyData from StepTrackerHourData list.
     */
    public static WatchIFReceptor.StepTrackerDailyData createDailyData(Calendar calendar,
                                                                       List<WatchIFReceptor.StepTrackerHourData> listHourData,
                                                                       List<WatchIFReceptor.StepTrackerHourData> listTmpHourData,
                                                                       float userHeight,
                                                                       float dailyCalorie,
                                                                       int dailyTarget,
                                                                       Calendar calendarNow,
                                                                       long shockDataArrivedTime) {
        WatchIFReceptor.StepTrackerDailyData data = new WatchIFReceptor.StepTrackerDailyData();
        Date today;
        Date tomorrow;
        // Works on a clone so the caller's calendar is untouched; today is local midnight and
        // tomorrow is really the last millisecond of the same day (midnight + 1 day - 1 ms), so
        // the location query spans one local day.
        Calendar calendarBegin = (Calendar) calendar.clone();
        calendarBegin.set(Calendar.HOUR_OF_DAY, 0);
        calendarBegin.set(Calendar.MINUTE, 0);
        calendarBegin.set(Calendar.SECOND, 0);
        calendarBegin.set(Calendar.MILLISECOND, 0);
        today = calendarBegin.getTime();
        calendarBegin.add(Calendar.DAY_OF_MONTH, 1);
        calendarBegin.add(Calendar.MILLISECOND, -1);
        tomorrow = calendarBegin.getTime();

        int stepCount = 0;
        float calorie = 0;
        // The target is always the given dailyTarget in both branches.
        int target = dailyTarget;
        data.day = calendar.getTime();
        data.listLocation = LocationCollectionUseCase.getLocationList(today, tomorrow, listHourData);

        // Compares full timestamps, not just dates. In the earlier case each entry of
        // listTmpHourData becomes an empty hour record that keeps only its enable flag, and all
        // totals and baseCalorie are zero.
        if (calendar.before(calendarNow)) {
            //NOWより前の場合、コネクトデータ以外は無効にする.
            data.hourDataList = new ArrayList<>();
            if (listTmpHourData != null) {
                for (WatchIFReceptor.StepTrackerHourData tmpData : listTmpHourData) {
                    Calendar hourCal = (Calendar) calendar.clone();
                    // The hour's time is offset from calendar's own time, not from midnight, so
                    // calendar is expected to sit at the start of the day.
                    hourCal.add(Calendar.HOUR_OF_DAY, tmpData.hourIndex);
                    data.hourDataList.add(createHourData(hourCal.getTime(),
                            tmpData.hourIndex,
                            null,
                            0,
                            0,
                            tmpData.enable,
                            shockDataArrivedTime));
                }
            }
            data.stepCount = stepCount;
            data.calorie = calorie;
            data.targetSteps = target;
            data.baseCalorie = 0;
        } else {

            float hourCalorie;

            //1時間あたりのカロリー計算
            if (listHourData != null) {

                // Every hour whose calorie is 0 lowers the day's base calorie by dailyCalorie /
                // 48: with 1440, hourCalorie is 30 and three empty hours leave 1350. That reduced
                // value feeds both getDayCalorie and baseCalorie.
                hourCalorie = dailyCalorie / 48;

                //コネクトデータがない場合、dailyCalorieから引き算
                for (WatchIFReceptor.StepTrackerHourData hrData : listHourData) {
                    if (hrData.calorie == 0) {
                        //データがない場合
                        dailyCalorie -= hourCalorie;
                    }
                }
            }

            data.hourDataList = new ArrayList<>();
            if (listTmpHourData != null) {
                // In this branch the hour records are passed through as given, and their steps and
                // calories are summed as fallback totals.
                data.hourDataList.addAll(listTmpHourData);

                for (WatchIFReceptor.StepTrackerHourData hourData : listTmpHourData) {
                    stepCount += hourData.stepCount;
                    calorie += hourData.calorie;
                }

                //StepTrackerDailyからデータを取得する
                TimeZone gmt = TimeZone.getTimeZone("UTC");
                gmt.setRawOffset(0);
                Calendar calendarDayCalorie = Calendar.getInstance(gmt);
                calendarDayCalorie.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                calendarDayCalorie.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                calendarDayCalorie.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                calendarDayCalorie.set(Calendar.HOUR_OF_DAY, 0);
                calendarDayCalorie.set(Calendar.MINUTE, 0);
                calendarDayCalorie.set(Calendar.SECOND, 0);
                calendarDayCalorie.set(Calendar.MILLISECOND, 0);
                Date searchDayCalorie;
                searchDayCalorie = calendarDayCalorie.getTime();

                StepTrackerDailyEntity entity;
                entity = StepTrackerDailyDataSource.getStepTrackerDailyData(searchDayCalorie);
                // A stored record overrides the sums field by field: a negative step count or
                // exValue keeps the summed value, and no record at all leaves both sums in place.
                if (entity != null) {
                    int enSteps = (int) entity.getSteps();
                    if (enSteps >= 0) stepCount = enSteps;
                    if (entity.getExValue() >= 0) {
                        calorie =
                                CalorieUtil.getDayCalorie(entity.getExValue(),
                                        userHeight,
                                        dailyCalorie);
                    }
                }
            }

            data.stepCount = stepCount;
            data.calorie = calorie;
            data.targetSteps = target;
            data.baseCalorie = dailyCalorie;
        }
        return data;
    }


    /**
     * Create StepTrackerHourData from a StepTrackerEntity.
     * @param calendar
     * @param hourIndex
     * @param entity
     * @param height
     * @param dailyCalorie
     */
    public static WatchIFReceptor.StepTrackerHourData createHourData(Date calendar,
                                                                     int hourIndex,
                                                                     StepTrackerEntity entity,
                                                                     float height,
                                                                     float dailyCalorie,
                                                                     boolean initEnable,
                                                                     long shockDataArrivedTime) {
        WatchIFReceptor.StepTrackerHourData data = new WatchIFReceptor.StepTrackerHourData();
        data.hourIndex = hourIndex;
        data.enable = initEnable;

        // Each of the five step buckets that is positive adds to stepCount and raises maxMets to
        // its own number, so maxMets ends as the highest positive bucket: step1=100 and step3=20
        // give stepCount 120 and maxMets 3.
        if (entity != null) {
            data.stepCount = 0;
            long p1 = entity.getStep1();
            if (p1 > 0) {
                data.maxMets = 1;
                data.stepCount += p1;
                // Bucket values are narrowed from long to int.
                data.step1 = (int) p1;
            } else {
                data.step1 = 0;
            }

            long p2 = entity.getStep2();
            if (p2 > 0) {
                data.maxMets = 2;
                data.stepCount += p2;
                data.step2 = (int) p2;
            } else {
                data.step2 = 0;
            }

            long p3 = entity.getStep3();
            if (p3 > 0) {
                data.maxMets = 3;
                data.stepCount += p3;
                data.step3 = (int) p3;
            } else {
                data.step3 = 0;
            }

            long p4 = entity.getStep4();
            if (p4 > 0) {
                data.maxMets = 4;
                data.stepCount += p4;
                data.step4 = (int) p4;
            } else {
                data.step4 = 0;
            }

            long p5 = entity.getStep5();
            if (p5 > 0) {
                data.maxMets = 5;
                data.stepCount += p5;
                data.step5 = (int) p5;
            } else {
                data.step5 = 0;
            }

            data.interval = entity.isInterval();
            data.stopwatch = entity.isStopwatch();
        } else {
            // Without an entity the hour has no steps, level or flags.
            data.stepCount = 0;
            data.step1 = 0;
            data.step2 = 0;
            data.step3 = 0;
            data.step4 = 0;
            data.step5 = 0;
            data.maxMets = 0;
            data.interval = false;
            data.stopwatch = false;
        }

        // The entity may be null here; CalorieUtil receives it with the hour's time in
        // milliseconds and shockDataArrivedTime.
        data.calorie = CalorieUtil.getCalorie(entity, height, dailyCalorie, calendar.getTime(), shockDataArrivedTime);
        // A zero calorie result wipes every step field and flag, so an hour shows activity only
        // when it has calories, matching createDailyData, which treats calorie 0 as missing data.
        if (data.calorie == 0) {
            data.stepCount = 0;
            data.step1 = 0;
            data.step2 = 0;
            data.step3 = 0;
            data.step4 = 0;
            data.step5 = 0;
            data.maxMets = 0;
            data.interval = false;
            data.stopwatch = false;
        }

        return data;
    }
    /**
     * Builds a new record for the slot: counts and calories add, flags are ORed and maxMets takes
     * the larger, e.g. 50 steps at maxMets 2 plus 30 at maxMets 4 give 80 at maxMets 4. Neither
     * argument is modified, and both must be non-null.
     */
    public static WatchIFReceptor.StepTrackerHourData combineHourData(int hourIndex, WatchIFReceptor.StepTrackerHourData source, WatchIFReceptor.StepTrackerHourData target){
        WatchIFReceptor.StepTrackerHourData data = new WatchIFReceptor.StepTrackerHourData();
        data.hourIndex = hourIndex;
        data.enable = source.enable || target.enable;
        data.stepCount = source.stepCount + target.stepCount;
        data.step1 = source.step1 + target.step1;
        data.step2 = source.step2 + target.step2;
        data.step3 = source.step3 + target.step3;
        data.step4 = source.step4 + target.step4;
        data.step5 = source.step5 + target.step5;
        if(source.maxMets < target.maxMets) {
            data.maxMets = target.maxMets;
        } else {
            data.maxMets = source.maxMets;
        }

        data.interval = source.interval || target.interval;
        data.stopwatch = source.stopwatch || target.stopwatch;
        data.calorie = source.calorie + target.calorie;

        return data;
    }
}
