package com.dradania.babygconnected.ext.gsquad.presentation.view.setting.dialog;

import com.dradania.babygconnected.ext.gsquad.domain.model.SettingSelectData;

import java.util.Date;

/**
 * Result callbacks for the setting select dialogs. The dialog fragments pass each call to their
 * host, and ProfileSettingsActivity passes it on to its main fragment.
 */
public interface SettingsItemSelectListener {

    /**
     * 身長選択
     *
     * @param data 選択値
     * @param decimalData 小数点値
     */
    void selectHeight(final SettingSelectData data, final SettingSelectData decimalData);

    /**
     * 体重選択
     *
     * @param data 選択値
     * @param decimalData 小数点値
     */
    void selectWeight(final SettingSelectData data, final SettingSelectData decimalData);

    /**
     * 生年月日選択
     *
     * @param date 選択値
     */
    void selectBirthday(final Date date);

    /**
     * 目標歩数選択
     *
     * @param targetStepCount 選択値
     */
    void selectTargetStepCount(final int targetStepCount);
}
