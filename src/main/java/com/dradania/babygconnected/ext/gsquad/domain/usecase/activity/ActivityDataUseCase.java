/*
 * Thin lookup layer over ActivityDataCache: a month query returns its ActivityMonthModel
 * unchanged, and a day query adds the cache's own last calorie-count time, so callers pass only
 * the date.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.activity;

import com.dradania.babygconnected.ext.gsquad.data.cache.ActivityDataCache;
import com.dradania.babygconnected.ext.gsquad.domain.model.ActivityMonthModel;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

public class ActivityDataUseCase {

    public static ActivityMonthModel getActivityMonthModel(int year, int month) {
        return ActivityDataCache.getActivityMonthModel(year, month);
    }

    public static WatchIFReceptor.StepTrackerDailyData getActivityDayModel(int year, int month, int day) {
        return ActivityDataCache.getActivityDayModel(year, month, day, ActivityDataCache.getCalorieCountLastTime());
    }

}
