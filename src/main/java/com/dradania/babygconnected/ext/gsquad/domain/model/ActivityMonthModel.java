/*
 * Summarises one month of daily step records for display. The constructor copies the day list,
 * sums steps and calories, keeps the highest single-day step count, and joins every day's location
 * points into one list. It then works out per-day averages, whose divisor depends on where the
 * month falls relative to the `today` timestamp. All values are fixed at construction; getters
 * only read them, and the start and end helpers derive the month's first and last day from the
 * stored Calendar.
 */
package com.dradania.babygconnected.ext.gsquad.domain.model;

import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.LocationData;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor.StepTrackerDailyData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ActivityMonthModel {
    private final Calendar month;
    /**
     * A new list holding the caller's entries, so adding to or removing from the caller's list
     * later does not change this model; the daily objects themselves are shared.
     */
    private final List<StepTrackerDailyData> dayList;
    private final int stepCount;
    private final long maxStepCount;
    private final long averageStepCount;
    private final float calorieConsumed;
    private final int averageCalorieConsumed;
    private final List<LocationData> listLocation;

    public ActivityMonthModel(Calendar month, List<StepTrackerDailyData> dayList, long today) {
        // Cloned so later changes to the caller's Calendar cannot shift which month this model
        // describes.
        this.month = (Calendar)month.clone();

        this.dayList = new ArrayList<>();
        this.dayList.addAll(dayList);

        this.listLocation = new ArrayList<LocationData>();

        int stepCount = 0;
        // Starts at 0, so an empty day list yields a maximum of 0 rather than a negative sentinel.
        long maxStepCount = 0;
        float calorieConsumed = 0;


        for (StepTrackerDailyData stepTrackerDailyData : dayList) {
            stepCount += stepTrackerDailyData.stepCount;
            if (stepTrackerDailyData.stepCount > maxStepCount) {
                maxStepCount = stepTrackerDailyData.stepCount;
            }
            // Each day's calorie is rounded to a whole number before summing, so totals can differ
            // from the exact sum: two days of 1.6 add up to 2 + 2 = 4, not 3.2.
            String sCalorieConsumed = String.format(Locale.US, "%.0f", stepTrackerDailyData.calorie);
            calorieConsumed += Float.parseFloat(sCalorieConsumed);
            // Locations are appended in day-list order, so the combined list follows the order of
            // the days passed in.
            this.listLocation.addAll(stepTrackerDailyData.listLocation);

        }

        this.stepCount = stepCount;
        this.maxStepCount = maxStepCount;

        // A month after today's month matches none of the branches below, so its averages stay 0.
        String sAverageStepCount = "0";
        String sAverageCalorieConsumed = "0";

        Calendar target = (Calendar) month.clone();

        // target is a clone of month, so "today" is read in the month's own time zone and calendar
        // before the year and month are compared.
        target.setTimeInMillis(today);

        if (month.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                month.get(Calendar.MONTH) == target.get(Calendar.MONTH))
        {
            // Current month: average over the days elapsed so far
            int num = target.get(Calendar.DATE);
            // Example: today is the 10th and the month so far has 52345 steps, so 52345 / 10 =
            // 5234.5, which rounds to 5235.
            sAverageStepCount = String.format(Locale.US, "%.0f", (float)stepCount / (float)num);
            sAverageCalorieConsumed = String.format(Locale.US, "%.0f", (float)calorieConsumed / (float)num);
        }
        else if (month.get(Calendar.YEAR) < target.get(Calendar.YEAR))
        {
           // For an earlier year, the divisor is the number of day records supplied, not the
           // length of the month; 20 records totalling 100000 steps average 5000.
           sAverageStepCount = String.format(Locale.US, "%.0f", (float)stepCount / (float)dayList.size());
            sAverageCalorieConsumed = String.format(Locale.US, "%.0f", (float)calorieConsumed / (float)dayList.size());

        }
        else if (month.get(Calendar.YEAR) <= target.get(Calendar.YEAR) &&
                        month.get(Calendar.MONTH) <= target.get(Calendar.MONTH))
        {
            // Reached only for the same year as today and an earlier month, because a matching
            // month and any earlier year were both handled above.
            sAverageStepCount = String.format(Locale.US, "%.0f", (float)stepCount / (float)dayList.size());
            sAverageCalorieConsumed = String.format(Locale.US, "%.0f", (float)calorieConsumed / (float)dayList.size());
        }

        this.averageStepCount = (long) Long.parseLong(sAverageStepCount);
        // The stored total is the sum of the rounded daily values, not of the raw calories.
        this.calorieConsumed = calorieConsumed;
        this.averageCalorieConsumed = (int) Integer.parseInt(sAverageCalorieConsumed);

    }

    public Calendar getMonth() {
        // Returns the stored clone itself, so changes made by a caller affect this model's start
        // and end dates.
        return month;
    }

    public Calendar getStartDate() {
        return getStartDate(this.month);
    }

    public Calendar getEndDate() {
       return getEndDate(this.month);
    }

    private static Calendar getStartDate(Calendar month) {
        Calendar startDate = (Calendar) month.clone();
        // Only the day field changes; time-of-day fields keep whatever the month Calendar held.
        startDate.set(Calendar.DATE, 1);
        return startDate;
    }

    private static Calendar getEndDate(Calendar month) {
        Calendar endDate = (Calendar) month.clone();
        // The day is set to 1 before adding a month so short months don't clamp: starting from the
        // 31st of January, 1 Jan + 1 month − 1 day gives 31 Jan, whereas adding a month first
        // would clamp to February's last day and end one day too early.
        endDate.set(Calendar.DATE, 1);
        endDate.add(Calendar.MONTH, 1);
        endDate.add(Calendar.DATE, -1);
        return endDate;
    }

    public List<StepTrackerDailyData> getDayList() {
        // Returns the internal copy, not a new list, so changes made through it are seen by every
        // holder of this model.
        return dayList;
    }

    public int getStepCount() {
        return stepCount;
    }

    public long getMaxStepCount() {
        return maxStepCount;
    }

    public long getAverageStepCount() {
        return averageStepCount;
    }

    public float getCalorieConsumed() {
        return calorieConsumed;
    }

    public int getAverageCalorieConsumed() {
        return averageCalorieConsumed;
    }

    public List<LocationData> getListLocation() {
        return listLocation;
    }
}
