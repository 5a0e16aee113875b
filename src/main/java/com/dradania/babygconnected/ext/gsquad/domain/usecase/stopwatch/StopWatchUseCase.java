package com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch;

import com.dradania.babygconnected.ext.gsquad.data.datasource.StopWatchDataSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.StopWatchDetailDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;

import java.util.List;

/**
 * @class StopWatchUseCase
 * @brief ストップウォッチに関する 業務ロジッククラス
 */
public class StopWatchUseCase {

    /**
     * @method  getStopwatchList () ：　ストップウォッチデータ一覧の取得処理
     * @return  ストップウォッチデータ一覧
     */
    public static List<StopWatchEntity> getStopwatchList (){
        return StopWatchDataSource.getStopwatchList();
    }

    /**
     * @method  deleteStopwatchData(ストップウォッチデータを指定して、ストップウォッチデータの削除処理
     * @param[in]   entry       ストップウォッチデータ
     * @return      true : 成功、false：失敗
     */
    public static boolean deleteStopwatchData ( StopWatchEntity entry ) {
        // Only the entity's stopwatch id is used, so its other fields are ignored. entry must not
        // be null.
        return deleteStopwatchData ( entry.getStopwatchId() );
    }

    /**
     * @method  deleteStopwatchData(エントリーIDを指定して、ストップウォッチデータの削除処理
     * @param[in]   stopwatch_id       エントリーID
     * @return      true : 成功、false：失敗
     */
    public static boolean deleteStopwatchData ( int stopwatch_id ) {
        // Both delete overloads end here. Any change to how a stopwatch is deleted by id belongs
        // in this one place.
        return StopWatchDataSource.deleteStopwatchData ( stopwatch_id );
    }

    /**
     * @method  getStopwatchData(エントリーIDを指定して、ストップウォッチデータの取得処理
     * @param[in]   entry       エントリーID
     * @return      ストップウォッチデータ
     */
    public static StopWatchEntity getStopwatchData( int entry ) {
        return StopWatchDataSource.getStopwatchData( entry );
    }

    /**
     * @method  setStopwatchData(ストップウォッチデータの登録処理
     * @param[in,out]   watch_entry     ストップウォッチデータ
     * @return          true : 成功、false：失敗
     */
    public static boolean setStopwatchData ( StopWatchEntity watch_entry ) {
        return StopWatchDataSource.setStopwatchData ( watch_entry );
    }

    /**
     * @method  getStopwatchDetailList(ストップウォッチ詳細データの取得処理
     * @param[in]   stopwatch_id       ストップウォッチエントリーID
     * @return      ストップウォッチ詳細データ一覧
     */
    public static List<StopWatchDetailEntity> getStopwatchDetailList (int stopwatch_id){
        // Details are looked up by the parent stopwatch id, not by a detail id.
        return StopWatchDetailDataSource.getStopwatchDetailList (stopwatch_id);
    }

    /**
     * @method  deleteStopwatchDetailData ( ストップウォッチデータ削除処理)
     * @param[in]  stopwatch_data ストップウォッチデータ
     * @return  処理結果：true:成功、false:失敗）
     */
    public static boolean deleteStopwatchDetailData ( StopWatchDetailEntity stopwatch_data ) {
        return StopWatchDetailDataSource.deleteStopwatchDetailData ( stopwatch_data );
    }
}
