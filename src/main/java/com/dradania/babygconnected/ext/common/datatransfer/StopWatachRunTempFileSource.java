/*
 * Gathers a watch's stopwatch run history for transfer and packs it into size-limited JSON blocks.
 * getStopWatchEntityList maps each watch identifier to a DeviceEntity id, then loads that device's
 * non-deleted StopWatchEntity rows ordered by start time. setStopWatachRunInfo turns each row into
 * an 18-field StopWatachRunInfo, reading its laps from StopWatchDetailEntity.
 * createStopWatachRunListJson sums each record's estimated JSON size and starts a new block when
 * the limit from DataTransferTempFileSource is reached, reporting progress to that shared instance
 * through updateCount and getEndFlag. getCount runs the same filter as a database count, and every
 * Realm lookup opens the default instance and closes it in a finally block.
 */
package com.dradania.babygconnected.ext.common.datatransfer;

import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.gsquad.data.datasource.HomeSettingSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.DeviceEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.util.DataConverter;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Each public method resolves device ids again from the identifiers it is given, so calls do not
 * depend on one another and keep no per-call state in the instance.
 */
public class StopWatachRunTempFileSource {

    private static final String DB_KEY_STOPWATCH_ID = "stopwatchId";
    private static final String DB_KEY_DELETE = "delete";
    private static final String DB_KEY_START_TIME = "startTime";
    private static final String DB_KEY_STOP_WATCH_DETAIL_NO = "stopWatchDetailNo";

    private static final String DB_KEY_DEVICE_NAME = "name";
    private static final String DB_KEY_DEVICE_ID = "deviceId";
    /**
     * Passed to getJsonByteSize with each record, and it must match the number of fields in
     * StopWatachRunInfo, which has 18, from _01 to _18.
     */
    private static final int StopWatachRunInfo_Item_Count = 18; //ストップウオッチ1件分のアイテム数
    //-----------------------------------------------------
    // 変数
    //-----------------------------------------------------
    private static StopWatachRunTempFileSource sInstance = null;


    /**
     * Lazily creates one shared instance, and synchronized keeps two first calls from each
     * building one. The constructor is still public, so callers that use new get separate
     * instances.
     */
    public static synchronized StopWatachRunTempFileSource getInstance() {
        if (sInstance == null) {
            sInstance = new StopWatachRunTempFileSource();
        }
        return sInstance;
    }

    public StopWatachRunTempFileSource() {
    }

    //--------------------------------------
    // JSONデータ分割作成
    //--------------------------------------
    public List<DataTransferTempFileSource.StopWatachRunInfoList> createStopWatachRunListJson(List<WatchIFReceptor.WatchInfo> mWatchInfoList,
                                                                                               DataTransferTempFileSource.DataTransferInfo dataTransferInfo) {

        // Null when the lookup threw; the loop is then skipped and an empty list is returned.
        List<StopWatchEntity> lStopwatchEntity = getStopWatchEntityList(mWatchInfoList);
        List<DataTransferTempFileSource.StopWatachRunInfoList> listStopWatachRunList = new ArrayList<>();
        DataTransferTempFileSource.StopWatachRunInfoList StopWatachRunInfoList = new DataTransferTempFileSource.StopWatachRunInfoList();
        StopWatachRunInfoList.lStopWatachRunInfo = new ArrayList<>();
        StopWatachRunInfo mStopWatachRunInfo;
        //転送ファイルのデータサイズ上限チェック
        DataTransferTempFileSource instance = DataTransferTempFileSource.getInstance();
        // The byte limit for one block comes from the shared DataTransferTempFileSource, which is
        // also the source of the end flag and the progress count used below.
        long limitUSize = instance.getMaxSize(StopWatachRunInfoList);
        if (lStopwatchEntity != null) {
            // iCount is the 1-based position that becomes each record's id. isRead stays true for
            // every record except the last one in the list.
            int iCount = 1;
            boolean isRead = true;
            long srcSize = 0;
            for (StopWatchEntity entity : lStopwatchEntity) {
                if (iCount == lStopwatchEntity.size()) {
                    isRead = false;
                }
                //1件分のストップウォッチ情報を取得
                mStopWatachRunInfo = setStopWatachRunInfo(entity, dataTransferInfo, iCount, isRead);
                iCount++;
                //データサイズが上限サイズを超えるか判定
                long n = instance.getJsonByteSize(mStopWatachRunInfo, StopWatachRunInfo_Item_Count);
                srcSize += n;
                // Splitting rule with a limit of 100 and record sizes 40, 50, 30: the running
                // totals 40 and 90 both stay in one block, and 120 reaches the limit. The block
                // [r1, r2] is closed, and r3 starts a new block with the running total reset to
                // 30.
                if (srcSize >= limitUSize) { // 上限サイズを超える場合
                    // A non-empty block is closed, and the record that crossed the limit becomes
                    // the first entry of the next block, so a block never exceeds the limit
                    // because of that record.
                    if (StopWatachRunInfoList.lStopWatachRunInfo.size() > 0) {
                        listStopWatachRunList.add(StopWatachRunInfoList);
                        //新しいリストを作成して初　1件目のデータ設定
                        StopWatachRunInfoList = new DataTransferTempFileSource.StopWatachRunInfoList();
                        StopWatachRunInfoList.lStopWatachRunInfo = new ArrayList<>();
                        StopWatachRunInfoList.lStopWatachRunInfo.add(mStopWatachRunInfo);
                        //ドキュメントサイズの再取得
                        srcSize = instance.getJsonByteSize(mStopWatachRunInfo, StopWatachRunInfo_Item_Count);
                    } else { //上限サイズ以上のデータサイズをもつ場合、データをListに１件だけ設定した上で、リスト追加
                        // Reached when the current block is empty, at the start or right after a
                        // block was closed here, so the record already meets the limit alone, for
                        // example 150 against 100. It is sent as a single-record block and the
                        // next block starts at size 0.
                        StopWatachRunInfoList.lStopWatachRunInfo.add(mStopWatachRunInfo);
                        listStopWatachRunList.add(StopWatachRunInfoList);
                        //新しい空のリストを作成
                        StopWatachRunInfoList = new DataTransferTempFileSource.StopWatachRunInfoList();
                        StopWatachRunInfoList.lStopWatachRunInfo = new ArrayList<>();
                        //ドキュメントサイズのリセット
                        srcSize = 0;
                    }
                } else {
                    //ストップウォッチ情報を1件追加
                    StopWatachRunInfoList.lStopWatachRunInfo.add(mStopWatachRunInfo);
                }
                //終了フラグが立っている場合、作成済みのリストを返す
                if(instance.getEndFlag()) {
                    // The end flag is checked after each record is placed, and the current block
                    // is added even when it holds no records.
                    listStopWatachRunList.add(StopWatachRunInfoList);
                    return listStopWatachRunList;
                }

                // Runs only for records processed without the end flag being set.
                instance.updateCount();
            }
        }

        //残りのリストを追加
        if (StopWatachRunInfoList.lStopWatachRunInfo.size() > 0) {
            listStopWatachRunList.add(StopWatachRunInfoList);
        }

        return listStopWatachRunList;
    }

    /**
     * 1blockデータ転送ファイルのJSONデータ作成
     */
    private StopWatachRunInfo setStopWatachRunInfo(StopWatchEntity modelW, DataTransferTempFileSource.DataTransferInfo dataTransferInfo, int count, boolean isRead) {
        // Fills one record from the entity, the device name, the lap details, and the shared
        // unique_id, device_model_info and transfer_data_create_date of the transfer.
        StopWatachRunInfo mStopWatachRunInfo = new StopWatachRunInfo();
        int lapTime = 0;
        int splitTime = 0;
        //DeviceEntityから名前取得
        String strName = getDeviceName(modelW.getDeviceId());
        //日時はここでフォーマット
        String strTransferDataCreateDate = getFormatDateUTC(dataTransferInfo.transfer_data_create_date);
        String strTransferUtcStartDate = getFormatDateUTC(modelW.getStartTime());

        //ラップ情報取得
        List<StopWatchDetailEntity> lStopwatchDetailEntity = getStopWatchDetailEntityList(modelW.getDeviceId(), modelW.getStopwatchId());
        List<Integer> mlapList = new ArrayList<>();
        List<Integer> msplitList = new ArrayList<>();
        if (lStopwatchDetailEntity != null) {
            for (StopWatchDetailEntity entity : lStopwatchDetailEntity) {
                // Each lap is the DataConverter value times 10, and the split is the running sum
                // of laps: laps of 1200 and 1300 give splits of 1200 and 2500. A null detail list
                // leaves both lists empty.
                lapTime = DataConverter.getStopwatchTime(entity.getLapVal()) * 10;
                splitTime += lapTime;
                mlapList.add(lapTime);
                msplitList.add(splitTime);
            }
        }

        // A run without laps averages 0. Otherwise the result truncates: a scaled end time of
        // 10005 over 2 laps gives 5002.
        int averLap = modelW.getLapCount() == 0 ? 0 : (DataConverter.getStopwatchTime(modelW.getEndTime()) * 10) / modelW.getLapCount();
        // Uses the same ×10 scaling as the laps, and is added as milliseconds to the start time to
        // give goalTime.
        int lastTime = DataConverter.getStopwatchTime(modelW.getEndTime()) * 10;

        // The id is only the 1-based position in this export, as a string, not a database key.
        mStopWatachRunInfo._01_id = getString(count);
        mStopWatachRunInfo._02_DeviceId ="";
        // Uses the HomeSettingSource time zone offset, unlike startData and goalTime, which are
        // plain UTC.
        mStopWatachRunInfo._03_ImportedDate = getFormatImportedDate(modelW.getCreated());
        mStopWatachRunInfo._04_StartData = getFormatDate(modelW.getStartTime());
        mStopWatachRunInfo._05_lapCount = modelW.getLapCount();
        // With a start of 10:00:00.000 UTC and a lastTime of 65000, goalTime becomes 10:01:05.000.
        mStopWatachRunInfo._06_goalTime = getFormatEndDate(modelW.getStartTime(),lastTime);
        mStopWatachRunInfo._07_lapInMillsList = mlapList;
        mStopWatachRunInfo._08_splitInMillsList = msplitList;
        mStopWatachRunInfo._09_averageLapTimeInMills = averLap;
        mStopWatachRunInfo._10_deleteFlag = false;
        mStopWatachRunInfo._11_isRead = isRead;
        mStopWatachRunInfo._12_deviceBrandName = "baby-g";
        // The device's name from DeviceEntity, or an empty string when no device matches or the
        // lookup fails.
        mStopWatachRunInfo._13_beforeWatchIdentifier = strName;
        mStopWatachRunInfo._14_isUserSetup =false;  // コネクト外
        mStopWatachRunInfo._15_uniqueId = dataTransferInfo.unique_id;
        mStopWatachRunInfo._16_deviceModelInfo = dataTransferInfo.device_model_info;
        mStopWatachRunInfo._17_transferDataCreateDate = strTransferDataCreateDate;
        mStopWatachRunInfo._18_transferUtcStartDate = strTransferUtcStartDate;

        return mStopWatachRunInfo;
    }

    /**
     * Returns the deviceId of the first DeviceEntity whose name equals the identifier, and -1 when
     * there is no match or an exception occurs. That -1 is then put into the in() filter like any
     * other id.
     */
    private int getDeviceID(String identifier) {
        int ret = -1;
        try {
            Realm RMap = Realm.getDefaultInstance();
            try {
                DeviceEntity entity = RMap.where(DeviceEntity.class).equalTo("name", identifier).findFirst();
                if (entity != null) {
                    ret = entity.getDeviceId();
                }
            } finally {
                if (RMap != null) {
                    RMap.close();
                }
            }
        } catch (Exception ex) {
            _Log.e("###StopWatachRun_getDeviceID:Exception:" + ex.getMessage());
        }
        return ret;
    }

    /**
     * Returns an empty string when the device is missing or the query throws, so a record is still
     * built for a run whose device row is gone.
     */
    private String getDeviceName(int deviceID) {
        String ret = "";
        try {
            Realm RMap = Realm.getDefaultInstance();
            try {
                DeviceEntity entity = RMap
                        .where(DeviceEntity.class)
                        .equalTo(DB_KEY_DEVICE_ID, deviceID)
                        .findFirst();
                if (entity != null) {
                    ret = entity.getName();
                }
            } finally {
                if (RMap != null) {
                    RMap.close();
                }
            }
        } catch (Exception ex) {
            _Log.e("###StopWatachRun_getDeviceID:Exception:" + ex.getMessage());
        }
        return ret;
    }
    //--------------------------------------
    // 送信データ取得 ストップウォッチ_実行履歴
    //--------------------------------------
    private List<StopWatchEntity> getStopWatchEntityList(List<WatchIFReceptor.WatchInfo> mWatchInfoList) {
        // An unknown identifier adds -1 to the id array. A null watch list, like any other
        // exception, is caught and the method returns null.
        try {
            Integer[] bIDs = new Integer[mWatchInfoList.size()];
            int idx = 0;
            for (WatchIFReceptor.WatchInfo w : mWatchInfoList) {
                int id = getDeviceID(w.Identifier);
                bIDs[idx++] = id;
            }
            Realm realm = Realm.getDefaultInstance();
            try {
                // copyFromRealm detaches the rows so that they stay readable after realm.close()
                // in the finally block.
                return realm.copyFromRealm(realm
                        .where(StopWatchEntity.class)
                        .in(DB_KEY_DEVICE_ID,bIDs)
                        .equalTo(DB_KEY_DELETE, false)
                        .findAllSorted(DB_KEY_START_TIME, Sort.ASCENDING));
            } finally {
                realm.close();
            }
        } catch (Exception ex) {
            _Log.e("###getStopWatchEntityList:Exception:" + ex.getMessage());
        }
        return null;
    }

    /**
     * Sorting by detail number keeps the laps in order, which the running split sum depends on.
     * Returns null on failure, which leaves the run with no laps.
     */
    private List<StopWatchDetailEntity> getStopWatchDetailEntityList(int deviceId, int stopWatchId) {
        try {
            Realm realm = Realm.getDefaultInstance();
            try {
                return realm.copyFromRealm(realm
                            .where(StopWatchDetailEntity.class)
                            .equalTo(DB_KEY_DEVICE_ID, deviceId)
                            .equalTo(DB_KEY_STOPWATCH_ID, stopWatchId)
                            .findAllSorted(DB_KEY_STOP_WATCH_DETAIL_NO, Sort.ASCENDING));
            } finally {
                realm.close();
            }
        } catch (Exception ex) {
            _Log.e("###getStopWatchDetailEntityList:Exception:" + ex.getMessage());
        }
        return null;
    }


    /**
     * Uses the same device and non-deleted filter as getStopWatchEntityList, but counts rows in
     * the database without copying them. Returns 0 on any failure.
     */
    public long getCount(List<WatchIFReceptor.WatchInfo> mWatchInfoList) {
        long ret = 0;
        try {
            Integer[] bIDs = new Integer[mWatchInfoList.size()];
            int idx = 0;
            for (WatchIFReceptor.WatchInfo w : mWatchInfoList) {
                int id = getDeviceID(w.Identifier);
                bIDs[idx++] = id;
            }
            Realm realm = Realm.getDefaultInstance();
            try {
                ret = realm
                        .where(StopWatchEntity.class)
                        .in(DB_KEY_DEVICE_ID,bIDs)
                        .equalTo(DB_KEY_DELETE, false)
                        .count();
            } finally {
                realm.close();
            }
        } catch (Exception ex) {
            _Log.e("###getCount:Exception:" + ex.getMessage());
        }
        return ret;
    }



    /**
     * Turns null into an empty string, so the JSON fields built from it are never null.
     */
    private String getString(Object obj) {
        String ret = "";
        if (obj != null) {
            ret = String.valueOf(obj);
        }
        return ret;
    }

    /**
     * Uses a UTC zone whose raw offset is replaced with the HomeSettingSource offset. In the
     * pattern, +0000 is literal text, so with an offset of 32400000 a time of 00:00 UTC prints as
     * 09:00:00.000 +0000.
     */
    private String getFormatImportedDate(Date date) {
        String ret = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS +0000");
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            timeZone.setRawOffset((int) HomeSettingSource.getTimeZoneMilliseconds()); //タイムゾーンのオフセットを適用
            format.setTimeZone(timeZone);
            ret = format.format(date);
        }
        return ret;
    }

    /**
     * Plain UTC with no zone suffix, and an empty string for null.
     */
    private String getFormatDate(Date date) {
        String ret = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            ret = format.format(date);
        }
        return ret;
    }

    /**
     * Adds msec to the date through a Calendar before formatting it in UTC. Returns an empty
     * string when the start date is null.
     */
    private String getFormatEndDate(Date date,int msec) {
        String ret = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MILLISECOND, msec);
            ret = format.format(cal.getTime());
        }
        return ret;
    }

    /**
     * The 'Z' is quoted, so it is printed as a literal after the UTC time.
     */
    private String getFormatDateUTC(Date date) {
        String ret = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            ret = format.format(date);
        }
        return ret;
    }

    // JSONフォーマット
    public static class StopWatachRunInfo {
        /**
         * Carries the position string, and the JSON keys come from these annotations rather than
         * from the field names.
         */
        @SerializedName(value = "id")
        public String _01_id;
        @SerializedName(value = "deviceId")
        public String _02_DeviceId;
        @SerializedName(value = "importedDate")
        public String _03_ImportedDate;
        /**
         * The serialized key is startData as written, and tied to this name on the receiving side.
         */
        @SerializedName(value = "startData")
        public String _04_StartData;
        @SerializedName(value = "lapCount")
        public int _05_lapCount;
        @SerializedName(value = "goalTime")
        public String _06_goalTime;
        /**
         * Each list entry holds one lap in the ×10 scaled unit and matches the entry at the same
         * index in the split list.
         */
        @SerializedName(value = "lapInMillsList")
        public List<Integer> _07_lapInMillsList;
        @SerializedName(value = "splitInMillsList")
        public List<Integer> _08_splitInMillsList;
        @SerializedName(value = "averageLapTimeInMills")
        public int _09_averageLapTimeInMills;
        @SerializedName(value = "deleteFlag")
        public boolean _10_deleteFlag;
        @SerializedName(value = "isRead")
        public boolean _11_isRead;
        @SerializedName(value = "deviceBrandName")
        public String _12_deviceBrandName;
        @SerializedName(value = "beforeWatchIdentifier")
        public String _13_beforeWatchIdentifier;
        @SerializedName(value = "isUserSetup")
        public boolean _14_isUserSetup;
        @SerializedName(value = "uniqueId")
        public String _15_uniqueId;
        @SerializedName(value = "deviceModelInfo")
        public String _16_deviceModelInfo;
        @SerializedName(value = "transferDataCreateDate")
        public String _17_transferDataCreateDate;
        @SerializedName(value = "transferUtcStartDate")
        public String _18_transferUtcStartDate;
    }

}
