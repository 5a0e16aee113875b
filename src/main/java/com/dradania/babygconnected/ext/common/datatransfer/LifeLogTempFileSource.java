/*
 * Builds the per-day life-log records for a data transfer from the Realm step-tracker tables of
 * the given watches. getStepTrackerInfo loads daily summary rows and detail rows and groups them
 * by a date-plus-device-name key in a TreeMap. For detail groups with no stored daily row, it
 * makes an in-memory daily row with zero totals. createLifeLogDailyInfoListJson turns each group
 * into a LifeLogDailyInfo through setLifeLogDailyInfo and setLifeLogInfo, then packs the records
 * into LifeLog5554InfoList batches whose summed JSON byte size is checked against the limit from
 * DataTransferTempFileSource. The two query methods open the shared static Realm and close it in
 * their finally blocks, and getCount reruns the same grouping to count records.
 */
package com.dradania.babygconnected.ext.common.datatransfer;

import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.datasource.StwRealmUtils;
import com.dradania.babygconnected.ext.gsquad.data.entity.DeviceEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;
import com.dradania.babygconnected.ext.gsquad.util._Log;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.Sort;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * 生活ログのJSON作成クラス
 */
public class LifeLogTempFileSource
{
    /**
     * Realm field names used in queries, sorts and the primary-key lookup; they must match the
     * entity field names or the queries fail.
     */
    private static final String DB_KEY_STEP_TRACKER_ID = "stepTrackerId";
    private static final String DB_KEY_MEASURE_DATE = "measureDate";
    private static final String DB_KEY_DEVICE_ID = "deviceId";
    private static final String DB_KEY_DEVICE_NAME = "name";
    private static final int LifeLogDailyInfo_Item_Count = 14;   // <-- バイトサイズ計算に渡す LifeLogDailyInfo の項目数
    /**
     * Shared by getStepTrackerDailyEntityList and getStepTrackerEntityList, which each assign a
     * fresh default instance and close it in finally; getDeviceName and getDeviceID open their own
     * instances instead.
     */
    private static Realm mRealm;

    /**
     * 生活ログ転送_JSONデータ作成（日付毎の生活ログ情報リスト）用のクラス
     */
    public static class LifeLogDailyInfo
    {
        /**
         * Gson writes these fields under their SerializedName keys, so the JSON keys come from the
         * annotations and not from the Java field names.
         */
        @SerializedName("id") public String _01_id;                             // 01 履歴ID
        @SerializedName("deviceId") public String _02_deviceId;                 // 02 デバイスID
        /**
         * Filled from the daily entity's steps through getLong, so a null value becomes 0.
         */
        @SerializedName("step") public long _03_step;                           // 03 歩数合計
        @SerializedName("exercise") public long _04_exercise;                   // 04 反応値合計

        @SerializedName("measurementDate") public String _05_measurementDate;   // 05 測定日時
        @SerializedName("upDataDate") public String _06_upDataDate;             // 06 更新日時

        /**
         * setLifeLogDailyInfo always sets this to false, and also sets isUserSetup to false.
         */
        @SerializedName("deleteFlag") public boolean _07_deleteFlag;                 // 07 削除フラグ
        @SerializedName("identifier") public String _08_identifier;             // 08 WatchID
        @SerializedName("beforeWatchIdentifier") public String _09_beforeWatchIdentifier; //09 移行前WatchID

        @SerializedName("isUserSetup") public boolean _10_isUserSetup;               //10 ユーザーセットアップ
        @SerializedName("uniqueId") public String _11_uniqueId;                 //11 ユニークID
        @SerializedName("deviceModelInfo") public String _12_deviceModelInfo;   //12 DeviceModelInfo

        @SerializedName("transferDataCreateDate") public String _13_transferDataCreateDate;         //13 転送データ作成日
        @SerializedName("transferUtcStartDate") public String _14_transferUtcStartDate;             //14 転送時UTC開始日

        // ---------------------------------------------------------------------------------------

        @SerializedName("yyyyMMdd") public String _15_measurementDate;
        /**
         * Home-setting timezone offset in minutes, copied from LifeLogInfo.
         */
        @SerializedName("timezoneOffset") public Integer _16_OffSet;
        /**
         * Each of these lists holds 48 half-hour slots, where index 0 is 00:00 to 00:29 at the
         * home-setting offset and index 47 is 23:30 to 23:59.
         */
        @SerializedName("step1List") public List<Long> _17_Step1List;
        @SerializedName("step2List") public List<Long> _18_Step2List;
        @SerializedName("step3List") public List<Long> _19_Step3List;
        @SerializedName("step4List") public List<Long> _20_Step4List;
        @SerializedName("step5List") public List<Long> _21_Step5List;
        @SerializedName("exerciseList") public List<Long> _22_ExerciseList;
        /**
         * Epoch milliseconds of the updated time of the last detail row processed for this day, or
         * 0 when the day has no detail rows.
         */
        @SerializedName("updateTimeUnixMillsecond") public long _23_UpdateTimeUnixMillsecond;
    }

    /**
     * 生活ログ転送_JSONデータ作成（日付毎の生活ログ情報リスト）用のクラス
     * データ領域のみ
     */
    public static class LifeLogInfo
    {
        /**
         * Intermediate holder built by setLifeLogInfo; its fields are copied one for one into the
         * LifeLogDailyInfo fields that follow the header items.
         */
        @SerializedName("timezoneOffset") public Integer _01_OffSet;
        @SerializedName("step1List") public List<Long> _02_Step1List;
        @SerializedName("step2List") public List<Long> _03_Step2List;
        @SerializedName("step3List") public List<Long> _04_Step3List;
        @SerializedName("step4List") public List<Long> _05_Step4List;
        @SerializedName("step5List") public List<Long> _06_Step5List;
        @SerializedName("exerciseList") public List<Long> _07_ExerciseList;

        @SerializedName("updateTimeUnixMillsecond") public long _08_UpdateTimeUnixMillsecond;
    }

    /**
     * 生活ログ転送のJSONデータ作成用のクラス（歩数テーブルのDB + 生活ログ情報）
     */
    public static class StepTrackerInfo
    {
        /**
         * Either a daily row read from Realm or one built in memory by getStepTrackerInfo.
         */
        @SerializedName("StepTrackerDaily") public StepTrackerDailyEntity _01_StepTrackerDaily;
        /**
         * Detail rows for the same date and device name, in the ascending measureDate order of the
         * sorted query.
         */
        @SerializedName("StepTrackerList") public List<StepTrackerEntity> _02_StepTrackerList;
    }

    /**
     * Created lazily by the synchronized getInstance; the class has no instance fields, and the
     * only state it keeps is the static Realm handle.
     */
    private static LifeLogTempFileSource sInstance;

    /**
     * LifeLogTempFileSource のインスタンスを取得
     * @return LifeLogTempFileSource
     */
    public static synchronized LifeLogTempFileSource getInstance()
    {
        if (sInstance == null) {
            sInstance = new LifeLogTempFileSource();
        }
        return sInstance;
    }

    // 2.作成：LifeLogDailyInfoListJson
    /**
     * 生活ログ転送_JSONデータ作成（日付毎の生活ログ情報リスト）
     * @return 日付毎の生活ログ情報リスト
     */
    public List<DataTransferTempFileSource.LifeLog5554InfoList> createLifeLogDailyInfoListJson(List<WatchIFReceptor.WatchInfo> arrSpec, DataTransferTempFileSource.DataTransferInfo tmpTransferInfo)
    {
        // lWorkLlf5554Info is the batch being filled, and rLifeLogInfoList collects the batches
        // that are finished.
        DataTransferTempFileSource.LifeLog5554InfoList lWorkLlf5554Info = null;
        List<DataTransferTempFileSource.LifeLog5554InfoList> rLifeLogInfoList = new ArrayList<>();

        // 1.生活ログ情報取得（歩数テーブル）
        List<StepTrackerInfo> stepTrackerInfoList = getStepTrackerInfo(arrSpec);

        // 1-based record number; it becomes the id string of each record, in the order
        // getStepTrackerInfo returns them.
        int tmpIdx = 0;                 // <-- Recno
        // Running estimate of the JSON bytes of the records in the current batch.
        long tmpByteSizeAdd = 0;        //
        // ****************************************************
        // 1:バイトサイズを制限する
        // ****************************************************
        // 開始～：階層＞レコード＞項目

        // 0:階層作成+ 1:レコード作成
        lWorkLlf5554Info = new DataTransferTempFileSource.LifeLog5554InfoList();
        lWorkLlf5554Info.lLifeLog5554Info = new ArrayList<>();

        // バイトサイズMAX
        DataTransferTempFileSource dtfs = DataTransferTempFileSource.getInstance();
        // The limit is asked for using the empty batch just created.
        long tmpByteSizeMax = dtfs.getMaxSize(lWorkLlf5554Info);

        if (stepTrackerInfoList != null) {

            // ********************************************
            // 2-1:レコード作成
            // ********************************************
            for (StepTrackerInfo _stepTrackerInfo : stepTrackerInfoList) {
                // Incremented before the record is built, so the first record gets id "1".
                tmpIdx += 1;
                //---->
                // ********************************************
                // 3:エンティティ作成
                //   'Recordを変換します
                // ********************************************
                LifeLogDailyInfo llf5554Info = setLifeLogDailyInfo(_stepTrackerInfo._01_StepTrackerDaily, tmpTransferInfo, tmpIdx, _stepTrackerInfo._02_StepTrackerList);
                //<----
                //---->
                // ********************************************
                // 4:バイトサイズを制限する
                // ********************************************
                // - バイトサイズ計算 --->
                // ==> バイトサイズを取得する
                tmpByteSizeAdd += dtfs.getJsonByteSize(llf5554Info, LifeLogDailyInfo_Item_Count);

                // Example with a limit of 1000: a running total of 900 plus a 200-byte record
                // gives 1100, which is at or over the limit. If the batch has records, it is
                // closed, and this record starts a new batch with the total reset to 200. If the
                // batch is empty, this record forms a batch by itself and the total resets to 0.
                if (tmpByteSizeAdd >= tmpByteSizeMax) {
                    // ** 基準値を超えた場合 **

                    if (lWorkLlf5554Info.lLifeLog5554Info.size() > 0) {
                        // >>リストへ追加して、次の要素へ
                        rLifeLogInfoList.add(lWorkLlf5554Info);

                        lWorkLlf5554Info = new DataTransferTempFileSource.LifeLog5554InfoList();
                        lWorkLlf5554Info.lLifeLog5554Info = new ArrayList<>();
                        lWorkLlf5554Info.lLifeLog5554Info.add(llf5554Info);
                        // The total restarts at the size of the record carried over into the new
                        // batch.
                        tmpByteSizeAdd = dtfs.getJsonByteSize(llf5554Info, LifeLogDailyInfo_Item_Count);

                    } else {
                        // ** 1件だけで基準値を超えた場合：その1件だけで1階層とする **
                        lWorkLlf5554Info.lLifeLog5554Info.add(llf5554Info);
                        // A record that reaches the limit on its own is shipped as a one-record
                        // batch.
                        rLifeLogInfoList.add(lWorkLlf5554Info);   // >> 「レコード＝＝＞ （転送ファイル１階層）」

                        // バイトサイズを初期化
                        lWorkLlf5554Info = new DataTransferTempFileSource.LifeLog5554InfoList();
                        lWorkLlf5554Info.lLifeLog5554Info = new ArrayList<>();
                        // The empty batch made here is where the next record goes.
                        tmpByteSizeAdd = 0;
                    }

                } else {
                    // ** 基準値を超えない場合「よくある、MAX値を超えない場合」 **

                    // 1:リストに追加する
                    lWorkLlf5554Info.lLifeLog5554Info.add(llf5554Info);
                }

                // - エンドフラグ設定 --->
                if (dtfs.getEndFlag()) {
                    // When the end flag from DataTransferTempFileSource is set, the current batch
                    // is added as it stands and the method returns at once, so updateCount is not
                    // called for this record.
                    rLifeLogInfoList.add(lWorkLlf5554Info);   // >> 「レコード＝＝＞」
                    return rLifeLogInfoList;
                }

                // 2:走査開始ポジションを更新（次回の走査開始位置をセットする）
                // > Daily
                dtfs.updateCount();
            }
        }

        // -- Listに残っている分を「リストへ」入れます
        if (lWorkLlf5554Info.lLifeLog5554Info.size() > 0) {
            // A leftover batch is added only if it holds records, so no input gives an empty
            // result list.
            rLifeLogInfoList.add(lWorkLlf5554Info);
        }

        return rLifeLogInfoList;
    }

    // <-- 2.作成：LifeLogDailyInfoListJson

    // 2-1.SetLifeLogDailyInfo
    /***
     * LifeLogDailyInfoをセットする
     * 1レコード分
     * @param  stepTrackerInfo 1日分の歩数合計
     * @return llf5554Info     LifeLogDailyInfo
     */
    private LifeLogDailyInfo setLifeLogDailyInfo(StepTrackerDailyEntity stepTrackerInfo, DataTransferTempFileSource.DataTransferInfo tmpTransferInfo, int idxRecord, List<StepTrackerEntity> stepTrackerList)
    {
        // Builds one record by combining header items, taken from the daily entity and the
        // transfer info, with the half-hour data from setLifeLogInfo.
        LifeLogDailyInfo _wLifeLogDailyInfo = new LifeLogDailyInfo();

        // ID
        // -- 必要
        // 1.デバイス名称を取得
        String tmpDeviceName = getDeviceName(stepTrackerInfo.getDeviceId());
        // Gives "" when the transfer creation date is null.
        String tmpTransferCreateDate = getFormatDateUTC(tmpTransferInfo.transfer_data_create_date);
        // transferUtcStartDate is the daily row's measureDate written in UTC, for example
        // "2020-03-05 00:00:00.000Z".
        String tmpTransferStartDate = getFormatDateUTC(stepTrackerInfo.getMeasureDate());

        // 3.測定日時
        // UtcをYYYYMMDDで返す
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        TimeZone DateTz = TimeZone.getTimeZone("UTC");
        // TimeZone.getTimeZone returns a separate instance, so setting its raw offset changes only
        // this copy.
        DateTz.setRawOffset(0);
        sdf.setTimeZone(DateTz);
        // Daily measureDate values are UTC midnights (stored rows are filtered to midnight, and
        // built rows are set to midnight), so the UTC date is the day itself; for example,
        // 2020-03-05T00:00Z gives "20200305".
        String tmpMeasureDate = sdf.format(stepTrackerInfo.getMeasureDate());


        // 2.更新日時 ///////////
        // ==> 日付のみにする
        // -- 　yyyy-MM-dd 23:59:59.999　固定で返す
        sdf = new SimpleDateFormat("yyyy-MM-dd 23:59:59.999");
        sdf.setTimeZone(DateTz);
        // In SimpleDateFormat the digits, colons, dot and space in this pattern are copied as they
        // are, so only the date part varies; for example, "2020-03-05 23:59:59.999".
        String tmpUpDataDate = sdf.format(stepTrackerInfo.getMeasureDate());

        // ID＝SeqNo （レコードNo)
        _wLifeLogDailyInfo._01_id = getString(idxRecord);

        // 2.デバイスID
        _wLifeLogDailyInfo._02_deviceId = "";

        // 3.歩数合計
        _wLifeLogDailyInfo._03_step = getLong(stepTrackerInfo.getSteps());

        // 4.反応値合計
        _wLifeLogDailyInfo._04_exercise = getLong(stepTrackerInfo.getExValue());

        // 5.測定日時
        _wLifeLogDailyInfo._05_measurementDate = "";

        // -- 必要=更新日時
        // 6.更新日時（日付のみにする）
        // データ形式：2017-12-15 23:59:59.999
        _wLifeLogDailyInfo._06_upDataDate = tmpUpDataDate;

        // 7.削除フラグ
        // true or false
        _wLifeLogDailyInfo._07_deleteFlag = false;

        // 8.WatchID
        _wLifeLogDailyInfo._08_identifier = "";

        // -- 必要=WatchID
        // 9.移行前WatchID
        _wLifeLogDailyInfo._09_beforeWatchIdentifier = tmpDeviceName;

        // 10.isUserSetUp
        _wLifeLogDailyInfo._10_isUserSetup = false;

        // 11.UniqueId
        _wLifeLogDailyInfo._11_uniqueId = tmpTransferInfo.unique_id;

        // 12.DeviceModelInfo
        _wLifeLogDailyInfo._12_deviceModelInfo = tmpTransferInfo.device_model_info;

        /// 13.TransferDataCreateDate ///////////
        // ==> 日付＆時間（文字列：UTC）
        // -- フォーマットは決まった型で返す
        // -- yyyy-MM-dd HH:mm:ss.SSS'Z'
        _wLifeLogDailyInfo._13_transferDataCreateDate = tmpTransferCreateDate;

        // 14.TransferUtcStartDate //////////
        // ==> 日付＆時間（文字列：UTC）
        // -- フォーマットは決まった型で返す
        // -- yyyy-MM-dd HH:mm:ss.SSS'Z'
        _wLifeLogDailyInfo._14_transferUtcStartDate = tmpTransferStartDate;

        // -- <-- データ領域 ----
        LifeLogInfo _wLifeLogInfo = setLifeLogInfo(stepTrackerList);

        // CellData
        _wLifeLogDailyInfo._15_measurementDate = tmpMeasureDate;

        // The data fields are copied from the LifeLogInfo built just above.
        _wLifeLogDailyInfo._16_OffSet = _wLifeLogInfo._01_OffSet;
        _wLifeLogDailyInfo._17_Step1List = _wLifeLogInfo._02_Step1List;
        _wLifeLogDailyInfo._18_Step2List = _wLifeLogInfo._03_Step2List;
        _wLifeLogDailyInfo._19_Step3List = _wLifeLogInfo._04_Step3List;
        _wLifeLogDailyInfo._20_Step4List = _wLifeLogInfo._05_Step4List;
        _wLifeLogDailyInfo._21_Step5List = _wLifeLogInfo._06_Step5List;
        _wLifeLogDailyInfo._22_ExerciseList = _wLifeLogInfo._07_ExerciseList;
        _wLifeLogDailyInfo._23_UpdateTimeUnixMillsecond = _wLifeLogInfo._08_UpdateTimeUnixMillsecond;

        return _wLifeLogDailyInfo;
    }

    //2-2.SetLifeLogInfo  <-- データ領域
    /***
     * LifeLogInfoをセットする
     * 1レコード分
     * @param  stepTrackerList 1日分の歩数明細
     * @return llf5554Info     LifeLogInfo
     */
    private LifeLogInfo setLifeLogInfo(List<StepTrackerEntity> stepTrackerList)
    {
        // Lays the day's detail rows into six fixed 48-slot lists, one slot for each half hour at
        // the home-setting offset.
        LifeLogInfo _wLifeLogInfo = new LifeLogInfo();

        // -- 初期化 ---
        // 0.タイムゾーンオフセット
        // -- 単位はms
        // -- 分に直す（Java[minute]=ms/60/1000)　
        int timezoneOffset = (int)HomeSettingSource.getTimeZoneMilliseconds();
        // The millisecond offset becomes minutes by integer division; for example, 3600000 gives
        // 60, and -18000000 gives -300.
        _wLifeLogInfo._01_OffSet = ((int) (timezoneOffset / 1000)) / 60;

        _wLifeLogInfo._02_Step1List = new ArrayList<Long>();
        _wLifeLogInfo._03_Step2List = new ArrayList<Long>();
        _wLifeLogInfo._04_Step3List = new ArrayList<Long>();
        _wLifeLogInfo._05_Step4List = new ArrayList<Long>();
        _wLifeLogInfo._06_Step5List = new ArrayList<Long>();
        _wLifeLogInfo._07_ExerciseList = new ArrayList<Long>();

        // MAX48個
        int nw = 0;
        // All 48 slots are filled with zero first, so set(nw) below stays in range and half hours
        // with no detail row send 0.
        for (int i = 0; i < 48; i++ ) {
            _wLifeLogInfo._02_Step1List.add((long)0);
            _wLifeLogInfo._03_Step2List.add((long)0);
            _wLifeLogInfo._04_Step3List.add((long) 0);
            _wLifeLogInfo._05_Step4List.add((long) 0);
            _wLifeLogInfo._06_Step5List.add((long) 0);
            _wLifeLogInfo._07_ExerciseList.add((long) 0);
        }

        // -- StepTrackerListからの時刻を操作するので --->
        SimpleDateFormat sdf00 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        SimpleDateFormat sdf01 = new SimpleDateFormat("HH");
        SimpleDateFormat sdf02 = new SimpleDateFormat("mm");

        // <-- Offset
        TimeZone DateTz = TimeZone.getTimeZone("UTC");
        // The HH and mm formatters use a UTC zone moved by the home-setting offset, so the hour
        // and minute are local to that setting.
        DateTz.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());
        sdf01.setTimeZone(DateTz);
        sdf02.setTimeZone(DateTz);
        sdf00.setTimeZone(DateTz);

        int tmp1stIdx = 0;
        int tmp2ndIdx = 0;
        if (stepTrackerList != null) {
            for (StepTrackerEntity entity : stepTrackerList) {
                // Debug log of each detail time at the home-setting offset.
                _Log.d("###setLifeLogInfo:MeasureDate:" + sdf00.format(entity.getMeasureDate()));
                // 00:00 ～ 23:59 => 0 ～ 47個（30分単位）

                tmp1stIdx = getInt(sdf01.format(entity.getMeasureDate()));
                tmp2ndIdx = getInt(sdf02.format(entity.getMeasureDate()));

                // Slot is hour times 2, plus 1 from minute 30 on; for example, 13:45 gives 26 + 1
                // = 27, and 23:59 gives 47, the last slot.
                nw = tmp1stIdx * 2;

                // ２番目の添字
                // 00 or 30
                if (tmp2ndIdx >= 30) {
                    nw++;
                }

                //---- //----- //----
                // Get Value
                // 歩数
                _wLifeLogInfo._02_Step1List.set(nw, entity.getStep1());
                // Values are set, not added, so a later row that lands in the same slot replaces
                // the values of an earlier one in all six lists.
                _wLifeLogInfo._03_Step2List.set(nw, entity.getStep2());
                _wLifeLogInfo._04_Step3List.set(nw, entity.getStep3());
                _wLifeLogInfo._05_Step4List.set(nw, entity.getStep4());
                _wLifeLogInfo._06_Step5List.set(nw, entity.getStep5());
                _wLifeLogInfo._07_ExerciseList.set(nw, entity.getExValue());

                //---- //----- //----

                // 更新日時
                _wLifeLogInfo._08_UpdateTimeUnixMillsecond = entity.getUpdated().getTime();
            }
        }
        // With a null or empty list, the lists stay all zero and the update time stays 0.
        return _wLifeLogInfo;
    }

    /**
     * 生活ログ用の歩数テーブルの情報を取得
     * @return 生活ログ用の歩数テーブルの情報（歩数テーブルのDB + 生活ログ情報）
     */
    public List<StepTrackerInfo> getStepTrackerInfo(List<WatchIFReceptor.WatchInfo> arrSpec)
    {
        List<StepTrackerEntity> stepTrackerList;
        List<StepTrackerDailyEntity> stepTrackerDailyList;
        // Results are read from the TreeMap at the end, so their order is the map's key order.
        List<StepTrackerInfo> resultStepTrackerInfo = new ArrayList<>();

        // 1.Key=<日付><デバイス名称> Value=レコード
        Map<String, StepTrackerInfo> LogInfoMap = new TreeMap<String, StepTrackerInfo>();

        // 2. Get:StepTrackerDaily
        // -- 歩数、反応値のどちらかが有効で検索
        stepTrackerDailyList = getStepTrackerDailyEntityList(arrSpec);

        // 2-1. YYYYMMDD
        SimpleDateFormat sdStep = new SimpleDateFormat("yyyyMMdd");

        // Detail rows get their date at the home-setting offset.
        TimeZone DateTz = TimeZone.getTimeZone("UTC");
        DateTz.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds());
        sdStep.setTimeZone(DateTz);

        // Daily rows get their date in plain UTC.
        SimpleDateFormat sdUtc = new SimpleDateFormat("yyyyMMdd");
        TimeZone UTC_Tz = TimeZone.getTimeZone("UTC");
        UTC_Tz.setRawOffset(0);
        sdUtc.setTimeZone(UTC_Tz);

        if (stepTrackerDailyList != null) {
            for(StepTrackerDailyEntity _stepTrackerDaily : stepTrackerDailyList){

                Calendar calTime = Calendar.getInstance(UTC_Tz);
                calTime.setTime(_stepTrackerDaily.getMeasureDate());

                // No field is negative, so the sum is zero only when each field is zero; daily
                // rows are kept only at exactly UTC midnight. For example,
                // 2020-03-05T00:00:00.000Z is kept and 2020-03-05T09:00Z is skipped.
                if((calTime.get(Calendar.HOUR_OF_DAY)
                        +calTime.get(Calendar.MINUTE)
                        +calTime.get(Calendar.SECOND)
                        +calTime.get(Calendar.MILLISECOND) )== 0 ) {

                    // Key is yyyyMMdd plus device name, for example "20200305" followed by the
                    // name. When two rows share a key, the later put replaces the earlier, and the
                    // list is sorted by measureDate then deviceId.
                    String key = sdUtc.format(_stepTrackerDaily.getMeasureDate())
                        + getDeviceName(_stepTrackerDaily.getDeviceId());

                    StepTrackerInfo _stepTrackerInfo = new StepTrackerInfo();
                    _stepTrackerInfo._01_StepTrackerDaily = _stepTrackerDaily;
                    // An empty detail list means a daily row with no detail rows still yields a
                    // record with all-zero slots.
                    _stepTrackerInfo._02_StepTrackerList = new ArrayList<>();

                    LogInfoMap.put(key, _stepTrackerInfo);
                }
            }
        }

        // 3.Get:StepTrackerList
        stepTrackerList = getStepTrackerEntityList(arrSpec);

        // With no detail rows, the map holds only the daily rows found above.
        if (stepTrackerList != null && stepTrackerList.size() > 0) {
            // Detail rows are keyed by their date at the home-setting offset (sdStep), while the
            // daily rows above are keyed by their UTC date. Grouping relies on consecutive rows
            // sharing a key, and the deviceId then measureDate sort supplies that order.
            String wkKey = sdStep.format(stepTrackerList.get(0).getMeasureDate())
                    + getDeviceName(stepTrackerList.get(0).getDeviceId());

            // 3-2. 追加処理
            long totalStep = 0;
            // totalStep and totalReactionValue add up the current group's detail rows until its
            // key changes.
            long totalReactionValue = 0;

            // Collects the detail rows of the current group; a new list is started at each key
            // change.
            List<StepTrackerEntity> newStepTrackerEntityList = new ArrayList<>();
            for (StepTrackerEntity _stepTracker : stepTrackerList) {
                // -- 日付で比較する
                String tmpStepDate = sdStep.format(_stepTracker.getMeasureDate());
                // Each detail row runs a Realm lookup of its device name.
                String tmpDeviceName = getDeviceName(_stepTracker.getDeviceId());

                // =====================================
                // 第1工程
                // =====================================
                // <日付><デバイス名称>のキーが未登録の場合、歩数0のDailyレコードを作成して追加
                if (! LogInfoMap.containsKey(tmpStepDate + tmpDeviceName)) {
                    // --> StepTrackerInfoの新規インスタンス追加
                    // Key=<日付><デバイス名称>
                    StepTrackerInfo _stepTrackerInfo = new StepTrackerInfo();

                    // StepTrackerDailyEntity
                    StepTrackerDailyEntity _stepTrackerDaily = new StepTrackerDailyEntity();

                    // --
                    Calendar calTime = Calendar.getInstance(DateTz);
                    // The local calendar date at the home-setting offset becomes a UTC-midnight
                    // measureDate, which matches how stored daily rows are kept.
                    calTime.setTime(_stepTracker.getMeasureDate());

                    // --
                    Calendar calDate = Calendar.getInstance(UTC_Tz);
                    // Example at an offset of plus 9 hours: a detail at 2020-03-05T20:00Z is
                    // 2020-03-06 05:00 locally, so the built daily row gets 2020-03-06T00:00Z and
                    // the key "20200306" plus the name.
                    calDate.set(Calendar.YEAR,calTime.get(Calendar.YEAR));
                    calDate.set(Calendar.MONTH,calTime.get(Calendar.MONTH));
                    calDate.set(Calendar.DAY_OF_MONTH,calTime.get(Calendar.DAY_OF_MONTH));
                    calDate.set(Calendar.HOUR_OF_DAY,0);
                    calDate.set(Calendar.MINUTE,0);
                    calDate.set(Calendar.SECOND,0);
                    calDate.set(Calendar.MILLISECOND,0);

                    // --
                    // ステップトラッカーID（プライマリキーの取得・更新）
                    _stepTrackerDaily.setStepTrackerId(StwRealmUtils.getPrimaryNextId(StepTrackerDailyEntity.class, DB_KEY_STEP_TRACKER_ID));
                    // This method does not save the built daily row; it exists only in the map and
                    // in the records made from it.
                    _stepTrackerDaily.setDeviceId(_stepTracker.getDeviceId()); // Device Id

                    // ===
                    Date now = new Date();
                    // The same instant is used for both updated and created.
                    _stepTrackerDaily.setUpdated(now); // updated

                    // ===
                    _stepTrackerDaily.setCreated(now); // created

                    _stepTrackerDaily.setMeasureDate(calDate.getTime());   // measureDate
                    // The zero totals let the flush, when this key's group ends, fill in the
                    // detail sums.
                    _stepTrackerDaily.setSteps(0);   // steps
                    _stepTrackerDaily.setExValue(0); // 反応値

                    _stepTrackerInfo._01_StepTrackerDaily = _stepTrackerDaily;

                    // This can still be the previous group's list; when this key's group ends, the
                    // flush replaces it with the group's own list.
                    _stepTrackerInfo._02_StepTrackerList = newStepTrackerEntityList;
                    LogInfoMap.put(tmpStepDate+tmpDeviceName, _stepTrackerInfo);  // Map追加
                }

                // =====================================
                // 第2工程
                // =====================================
                // KeyからStepTrackerInfoの参照
                if (! wkKey.equals(tmpStepDate + tmpDeviceName)) {
                    // == キーが切り替わったら、前のキーの集計結果を反映する

                    StepTrackerInfo _stepTrackerInfo = LogInfoMap.get(wkKey);

                    // -- <ログ情報>
                    if (_stepTrackerInfo != null) {
                        // Totals fill only fields that are 0, so a stored daily value is kept. For
                        // example, a daily row with steps 0 and exValue 12 and details that sum to
                        // 500 steps and 30 exercise becomes steps 500 and exValue 12.
                        StepTrackerDailyEntity _stepTrackerDaily = _stepTrackerInfo._01_StepTrackerDaily;

                        // ==> 歩数／反応値
                        if (_stepTrackerDaily.getSteps() == 0) {
                            _stepTrackerDaily.setSteps(totalStep);
                        }
                        if (_stepTrackerDaily.getExValue() == 0) {
                            _stepTrackerDaily.setExValue(totalReactionValue);
                        }

                        // The same object is assigned back; the entity has already been changed in
                        // place.
                        _stepTrackerInfo._01_StepTrackerDaily = _stepTrackerDaily;

                        // 日付毎の明細リストをセット
                        _stepTrackerInfo._02_StepTrackerList = newStepTrackerEntityList;
                    }

                    // 移動
                    wkKey = tmpStepDate + tmpDeviceName;
                    // The totals and the list reset here, and the current row then becomes the
                    // first of the new key's group.
                    totalStep = 0;              // ＜＝＝
                    totalReactionValue = 0;     // ＜＝＝
                    newStepTrackerEntityList = new ArrayList<>(); // ＜＝＝
                }

                // =====================================
                // 第3工程
                // =====================================
                newStepTrackerEntityList.add(_stepTracker); // 追加するだけ

                // -- 歩数、反応値を加算 --->
                totalStep +=  _stepTracker.getStep1() + _stepTracker.getStep2() + _stepTracker.getStep3()
                        + _stepTracker.getStep4() + _stepTracker.getStep5();
                // Each row adds all five step fields to the step total and its exValue to the
                // reaction total.
                totalReactionValue += _stepTracker.getExValue();
            }

            // -- 残りの処理
            // => 最後のキーの分はループ内で反映されない --->
            StepTrackerInfo _stepTrackerInfo = LogInfoMap.get(wkKey);

            // -- <ログ情報>
            if (_stepTrackerInfo != null) {
                // The last group is flushed here with the same rule, since the loop flushes only
                // when the key changes.
                StepTrackerDailyEntity _stepTrackerDaily = _stepTrackerInfo._01_StepTrackerDaily;

                // ==> 歩数／反応値
                if (_stepTrackerDaily.getSteps() == 0) {
                    _stepTrackerDaily.setSteps(totalStep);
                }
                if (_stepTrackerDaily.getExValue() == 0) {
                    _stepTrackerDaily.setExValue(totalReactionValue);
                }

                _stepTrackerInfo._01_StepTrackerDaily = _stepTrackerDaily;

                _stepTrackerInfo._02_StepTrackerList = newStepTrackerEntityList;
            }
        }

        // <-- LogInfoMap
        for (StepTrackerInfo value : LogInfoMap.values()) {
            // TreeMap values come in ascending key order, a plain string order of yyyyMMdd then
            // device name, and record ids follow this order.
            resultStepTrackerInfo.add(value);
        }
        return resultStepTrackerInfo;
    }

    // 歩数テーブルのデータを取得（StepTrackerDailyEntity用）
    private List<StepTrackerDailyEntity> getStepTrackerDailyEntityList(List<WatchIFReceptor.WatchInfo> arrSpec) {
        List<StepTrackerDailyEntity> stepTrackerDailyList;

        try {
            // DeviceId
            Integer[] _Deviceid = new Integer[arrSpec.size()];
            int iCnt = 0;
            for (WatchIFReceptor.WatchInfo _watchInfo : arrSpec) {
                // Each watch identifier is matched against DeviceEntity names; an unknown
                // identifier gives -1.
                _Deviceid[iCnt] = getDeviceID(_watchInfo.Identifier);
                iCnt++;
            }

            mRealm = Realm.getDefaultInstance();
            // copyFromRealm gives detached copies that stay usable after the Realm is closed in
            // finally. Rows are kept when steps or exValue is above zero, sorted by measureDate
            // then deviceId.
            stepTrackerDailyList = mRealm.copyFromRealm(
                    mRealm.where(StepTrackerDailyEntity.class)
                            .in(DB_KEY_DEVICE_ID, _Deviceid).findAll()
                            .where().greaterThan("steps", 0).or().greaterThan("exValue", 0)
                            .findAllSorted(DB_KEY_MEASURE_DATE, Sort.ASCENDING, DB_KEY_DEVICE_ID, Sort.ASCENDING));

        } catch (Exception ex) {
            // Any exception, including a null arrSpec, is logged and gives null, which
            // getStepTrackerInfo treats as no daily rows.
            _Log.e("###getStepTrackerDailyEntityList:Exception:" + ex.getMessage());
            return null;
        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }

        return stepTrackerDailyList;
    }

    // 歩数テーブルのデータを取得（StepTrackerEntity用）
    private List<StepTrackerEntity> getStepTrackerEntityList(List<WatchIFReceptor.WatchInfo> arrSpec)
    {
        List<StepTrackerEntity> stepTrackerList;

        try {
            // DeviceId
            Integer [] _Deviceid = new Integer[arrSpec.size()];
            int iCnt = 0;
            for (WatchIFReceptor.WatchInfo _watchInfo: arrSpec) {
                _Deviceid[iCnt] = getDeviceID(_watchInfo.Identifier);
                iCnt ++;
            }

            mRealm = Realm.getDefaultInstance();

            // Detail rows are kept when any of step1 to step5 or exValue is above zero, sorted by
            // deviceId then measureDate.
            stepTrackerList = mRealm.copyFromRealm(
                    mRealm.where(StepTrackerEntity.class)
                            .in(DB_KEY_DEVICE_ID, _Deviceid).findAll()
                            .where().greaterThan("step1",0).or().greaterThan("step2", 0).or().greaterThan("step3", 0)
                            .or().greaterThan("step4", 0).or().greaterThan("step5", 0).or().greaterThan("exValue", 0)
                            .findAllSorted(DB_KEY_DEVICE_ID, Sort.ASCENDING, DB_KEY_MEASURE_DATE, Sort.ASCENDING));

        } catch (Exception ex) {
            // A null result here leaves only the daily rows in getStepTrackerInfo's map.
            _Log.e("###getStepTrackerEntityList:Exception:" + ex.getMessage());
            return null;
        } finally {
            if (mRealm != null) {
                mRealm.close();
            }
        }

        return stepTrackerList;
    }

    // デバイス名を取得します
    private String getDeviceName(int deviceId) {
        // When no device matches, findFirst yields null and the call on it throws, which is
        // logged, so "" is returned.
        String resultDeviceName = "";

        try (Realm realm = Realm.getDefaultInstance()) {
            resultDeviceName = realm.where(DeviceEntity.class).equalTo("deviceId", deviceId).findFirst().getName();

        } catch (Exception ex) {
            _Log.e("###LifeLog_getDeviceName:Exception:" + ex.getMessage());
        }

        return resultDeviceName;
    }

    // デバイスIDを取得します
    private Integer getDeviceID(String deviceId) {
        // -1 is returned when no device has this name or the lookup fails.
        int resultDeviceID = -1;
        _Log.d("###LifeLog_DeviceName:"+ deviceId);

        try (Realm realm = Realm.getDefaultInstance()) {
            DeviceEntity deviceEntity = realm.where(DeviceEntity.class).equalTo(DB_KEY_DEVICE_NAME, deviceId).findFirst();
            resultDeviceID = (deviceEntity != null) ? deviceEntity.getDeviceId() : -1;

        } catch (Exception ex) {
            _Log.e("###LifeLog_getDeviceID:Exception:" + ex.getMessage());
        }
        _Log.d("###LifeLog_ReturnDeviceName:"+ resultDeviceID);

        return resultDeviceID;
    }

    private String getString(Object in) {
        String Param;
        // Null gives "", and any other object gives its String.valueOf text.
        Param = (in != null) ? String.valueOf(in) : "";
        return Param;
    }

    private long getLong(Object in) {
        long Param;
        // The text is parsed, so a null object gives 0 and non-numeric text throws
        // NumberFormatException.
        Param = (in != null) ? Long.parseLong(getString(in)) : 0;
        return Param;
    }

    private int getInt(Object in) {
        int Param;
        // Used with the two-digit "HH" and "mm" strings; for example, "07" gives 7.
        Param = (in != null) ? Integer.parseInt(getString(in)) : 0;
        return Param;
    }

    private String getFormatDateUTC(Date date) {
        if (date != null) {
            // Example: 2020-03-05T09:30:00.250Z gives "2020-03-05 09:30:00.250Z".
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.format(date);
        } else {
            return "";
        }
    }

    public long getCount(List<WatchIFReceptor.WatchInfo> arrSpec) {
        long resultCount = 0;
        try {
            // Runs the same grouping as createLifeLogDailyInfoListJson, so the count equals the
            // number of records it builds before any end flag; any exception gives 0.
            List<StepTrackerInfo> stepTrackerInfoList = getStepTrackerInfo(arrSpec);
            if (stepTrackerInfoList != null && stepTrackerInfoList.size() > 0) {
                resultCount = stepTrackerInfoList.size();
            }
        }catch (Exception ex){
            _Log.e("###LifeLog_getCount:Exception:" + ex.getMessage());
        }
        return resultCount;
    }
}
