package com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch;

import com.dradania.babygconnected.ext.gsquad.data.datasource.TargetTimeDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;

/**
 * @class TargetTimeSettingsUseCase
 * @brief 目標タイム設定に関する 業務ロジッククラス
 */
public class TargetTimeSettingsUseCase {

    /**
     * getTargetTime () : 目標タイムの取得処理
     * @return target entry
     */
    public static TargetTimeEntity getTargetTime () {
        return TargetTimeDataSource.getTargetTime ();
    }

    /**
     * setTargetTime () : 目標タイムの登録処理
     * @param targetEntity  目標タイムデータ
     */
    public static void setTargetTime ( TargetTimeEntity targetEntity ) {
        TargetTimeDataSource.setTargetTime ( targetEntity );
    }

    /**
     * adjustTotal (各項目の合計からTotalTimeを設定し直す調整処理)
     * @param targetEntity  目標タイム設定データ
     */
    public static void adjustTotal ( TargetTimeEntity targetEntity ) {
        // Recomputes the total from all ten item strings, overwriting any total already on the
        // entity. The entity is changed in place and not saved; call setTargetTime afterwards to
        // persist it.
        long item1time = DataConverter.getTime ( targetEntity.getItem1Val () );
        long item2time = DataConverter.getTime ( targetEntity.getItem2Val () );
        long item3time = DataConverter.getTime ( targetEntity.getItem3Val () );
        long item4time = DataConverter.getTime ( targetEntity.getItem4Val () );
        long item5time = DataConverter.getTime ( targetEntity.getItem5Val () );
        long item6time = DataConverter.getTime ( targetEntity.getItem6Val () );
        long item7time = DataConverter.getTime ( targetEntity.getItem7Val () );
        long item8time = DataConverter.getTime ( targetEntity.getItem8Val () );
        long item9time = DataConverter.getTime ( targetEntity.getItem9Val () );
        long item10time = DataConverter.getTime ( targetEntity.getItem10Val () );
        long total_time = item1time + item2time + item3time + item4time + item5time
                + item6time + item7time + item8time + item9time + item10time;

        // The raw sum is passed through getTargetTotalTimeMs before storing, so the stored total
        // is not the plain sum. Ten items of at most a day each fit in an int.
        targetEntity.setTotalTime ( DataConverter.getTargetTotalTimeMs ( (int) total_time ) );
    }

    /**
     * createDefaultTargetTime () : 目標タイムの作成処理
     * @return 目標タイム設定データ
     */
    public static TargetTimeEntity createDefaultTargetTime () {
        return TargetTimeDataSource.createDefaultTargetTime ();
    }
}
