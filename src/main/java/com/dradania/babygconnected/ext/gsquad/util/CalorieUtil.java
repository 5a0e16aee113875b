package com.dradania.babygconnected.ext.gsquad.util;

import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.setting.ProfileSettingUseCase;

import java.util.Calendar;

/**
 * カロリー算出に関するユーティリティ.
 */
public class CalorieUtil {

    /**
     * カロリー算出のための30分毎の基礎カロリーを返す.
     *
     * @param profile  カロリー計算に必要なプロフィール
     * @param weightKg 体重(kg)
     * @return カロリー
     */
    public static float getHalfHourBaseCalorie(ProfileEntity profile, float weightKg) {
        // A day has 48 half-hour slots; a day base of 1440 gives 30 per slot.
        return getDayBaseCalorie(profile, weightKg) / (24.0F * 2.0F);
    }

    /**
     * カロリー算出のために一日の基礎カロリーを返す.
     *
     * @param profile  カロリー計算に必要なプロフィール
     * @param weightKg 体重(kg)
     * @return カロリー
     */
    public static float getDayBaseCalorie(ProfileEntity profile, float weightKg) {
        float value;
        // A non-numeric height string makes parseFloat throw NumberFormatException.
        float heightCm = Float.parseFloat(ProfileSettingUseCase.getHeightCm(profile));

        // gender must be non-null because intValue() is called on it; 1 selects the first
        // coefficient set. With gender 1, 50 kg and 160 cm: 462.35 + 495.68 + 447.593 = 1405.623.
        if(profile.getGender().intValue() == 1) {
            value = (9.247F * weightKg) + (3.098F * heightCm) + 447.593F;
        }
        else {
            value = (13.397F * weightKg) + (4.799F * heightCm) + 88.362F;
        }
        return value;
    }

    /**
     * カロリー算出のための年齢補正を返す.
     *
     * @param profile カロリー計算に必要なプロフィール
     * @param now     現在日時
     * @return 年齢補正
     */
    public static float getAgeComplementCalorie(ProfileEntity profile, Calendar now) {
        int age = getAge(profile, now);
        float ageConverse;
        if(profile.getGender().intValue() == 1) {
            ageConverse = 4.33F;
        }
        else {
            ageConverse = 5.677F;
        }
        // Age 30 with gender 1 gives 30 * 4.33 = 129.9.
        return age * ageConverse;
    }

    /**
     * カロリーを返す.
     *
     * @param stepTrackerEntity 歩数トラッカー
     * @param ageComplement     年齢補正
     * @param halfHourBase      30分毎の基礎カロリー
     * @param interval          休息歩数
     * @param stopwatch         ストップウォッチ歩数
     * @return カロリー(intervalがstopwatchより大きい場合は0)
     */
    public static float getCalorie(StepTrackerEntity stepTrackerEntity, float ageComplement, float halfHourBase, long interval, long stopwatch) {
        float cal = halfHourBase;
        // When interval exceeds stopwatch the slot yields 0, base included. Otherwise an exValue
        // of 2000 with ageComplement 129.9 adds 2000 * 129.9 * 1.05 / 1000 = 272.79.
        if(interval > stopwatch) {
            cal = 0.0F;
        }
        else if(stepTrackerEntity != null && stepTrackerEntity.getExValue() > 0) {
            float act = (float)stepTrackerEntity.getExValue();
            cal += (act * ageComplement * 1.05F / 1000.0F);
        }
        return cal;
    }

    /**
     * 指定日時における歳を返す.
     *
     * @param profile カロリー計算に必要なプロフィール
     * @param now     歳を求める日時
     * @return 年齢
     */
    private static int getAge(ProfileEntity profile, Calendar now) {
        Calendar calendar = ProfileSettingUseCase.getCalendarOfBirth(profile.getBirthday());
        int age = now.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);

        int birthdayDay = calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        int nowDay = now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH);

        // One year less until the birthday's month and day are reached: years differing by 30,
        // birthday in July and now in May give 29.
        if(nowDay < birthdayDay) {
            --age;
        }

        return age;
    }

    /**
     * １日のカロリーを返す.
     *
     * @param step            歩数
     * @param ageComplement   年齢補正
     * @param halfHourBaseSum 半時間毎の基準値
     * @return カロリー
     */
    public static float getDayCalorie(long step, float ageComplement, float halfHourBaseSum) {
        float cal = halfHourBaseSum;
        // Zero or negative steps leave only the base sum.
        if(step > 0) {
            float act = (float)step;
            cal += (act * ageComplement * 1.05F / 1000.0F);
        }
        return cal;
    }
}
