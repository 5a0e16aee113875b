/*
 * Static facade over IntervalDataSource for reading, creating, saving, flagging and removing
 * interval settings. adjustTotal recomputes an entity's derived total and gross times in place
 * from its five item values and its set count.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.interval;

import com.dradania.babygconnected.ext.gsquad.data.datasource.IntervalDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;

import java.util.List;

public class IntervalSettingUseCase {

    public static List<IntervalEntity> getIntervalList() {
        return IntervalDataSource.getIntervalList();
    }

    public static IntervalEntity getIntervalData(int id) {
        return IntervalDataSource.getIntervalData(id);
    }

    public static IntervalEntity createDefaultIntervalData() {
        return IntervalDataSource.createDefaultIntervalData();
    }

    public static IntervalEntity createSharedIntervalData() {
        return IntervalDataSource.createSharedIntervalData();
    }

    public static boolean setIntervalData(IntervalEntity intervalEntity) {
        return IntervalDataSource.setIntervalData(intervalEntity);
    }

    public static void insertIntervalData(IntervalEntity intervalEntity) {
        // The device id is read from the entity itself rather than passed separately.
        IntervalDataSource.insertIntervalData(intervalEntity, intervalEntity.getDeviceId());
    }

    public static void insertSharedIntervalData(IntervalEntity intervalEntity) {
        IntervalDataSource.insertSharedIntervalData(intervalEntity);
    }

    public static boolean setSendDataFlag(IntervalEntity intervalEntity) {
        return IntervalDataSource.setSendDataFlag(intervalEntity);
    }

    public static IntervalEntity getSendData() {
        return IntervalDataSource.getSendData();
    }

    /**
     * トータル時間を計算する
     */
    public static void adjustTotal(IntervalEntity intervalEntity) {

        // トータル時間の算出
        int toalTime = DataConverter.getTime(intervalEntity.getItem1Val())
                + DataConverter.getTime(intervalEntity.getItem2Val())
                + DataConverter.getTime(intervalEntity.getItem3Val())
                + DataConverter.getTime(intervalEntity.getItem4Val())
                + DataConverter.getTime(intervalEntity.getItem5Val());

        // Each of the five items is converted with DataConverter.getTime, summed and formatted
        // back; for example, items worth 30, 30, 0, 0 and 0 give 60. Gross is that sum times the
        // set count, so 60 with 3 sets formats 180, and 0 sets gives 0.
        intervalEntity.setTotalTime(DataConverter.getIntervalHms(toalTime));

        // トータルを更新
        intervalEntity.setGrossTime(DataConverter.getIntervalHms(toalTime * intervalEntity.getSetCount()));

    }

    public static boolean removeIntervalData(IntervalEntity intervalEntity) {
        return IntervalDataSource.removeIntervalData(intervalEntity);
    }
}
