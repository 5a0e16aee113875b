/*
 * Builds the location history part of a data transfer from Realm. It reads every non-demo location
 * oldest first, turns each into a LocationHistoryInfo record and packs the records into lists,
 * using the size limit and per-record JSON size reckoned by the DataTransferTempFileSource
 * singleton. That singleton's end flag can stop the build after any record, and its updateCount is
 * called after every record that does not stop it. Dates are written in UTC.
 */
package com.dradania.babygconnected.ext.common.datatransfer;

import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Builds the location history part of the transfer data. The collected locations carry no device,
 * so every stored location except the demo ones is sent, oldest first, split into size-limited
 * lists in the same way as the stopwatch history.
 */
public class LocationHistoryTempFileSource {

    /**
     * Realm field names of LocationEntity used by the queries; they must match the entity's
     * fields.
     */
    private static final String DB_KEY_DATE = "date";
    private static final String DB_KEY_DEMO = "demo";
    /**
     * Must equal the number of fields in LocationHistoryInfo, because it is passed to
     * getJsonByteSize with every record; change both together.
     */
    private static final int LocationHistoryInfo_Item_Count = 13; //位置情報1件分のアイテム数
    //-----------------------------------------------------
    // 変数
    //-----------------------------------------------------
    private static LocationHistoryTempFileSource sInstance = null;

    /**
     * The lock makes the lazy creation run once even when threads race on the first call.
     */
    public static synchronized LocationHistoryTempFileSource getInstance() {
        if (sInstance == null) {
            sInstance = new LocationHistoryTempFileSource();
        }
        return sInstance;
    }

    public LocationHistoryTempFileSource() {
    }

    //--------------------------------------
    // JSONデータ分割作成
    //--------------------------------------
    public List<DataTransferTempFileSource.LocationHistoryInfoList> createLocationHistoryInfoListJson(List<WatchIFReceptor.WatchInfo> mWatchInfoList,
                                                                                                      DataTransferTempFileSource.DataTransferInfo dataTransferInfo) {
        // Null when the Realm read failed; the loop is then skipped and an empty list is returned.
        List<LocationEntity> lLocationEntity = getLocationEntityList();
        List<DataTransferTempFileSource.LocationHistoryInfoList> listLocationHistoryInfoList = new ArrayList<>();
        DataTransferTempFileSource.LocationHistoryInfoList LocationHistoryInfoList = new DataTransferTempFileSource.LocationHistoryInfoList();
        LocationHistoryInfoList.lLocationHistoryInfo = new ArrayList<>();
        LocationHistoryInfo mLocationHistoryInfo;
        //転送ファイルのデータサイズ上限チェック
        DataTransferTempFileSource instance = DataTransferTempFileSource.getInstance();
        // Byte limit for one list; each record's size is measured against it as the loop runs.
        long limitUSize = instance.getMaxSize(LocationHistoryInfoList);
        if (lLocationEntity != null) {
            // Numbers records 1, 2, 3 across all lists; it is not reset when a new list starts.
            int iCount = 1;
            long srcSize = 0;
            for (LocationEntity entity : lLocationEntity) {
                //1件分の位置情報を取得
                mLocationHistoryInfo = setLocationHistoryInfo(entity, dataTransferInfo, iCount);
                iCount++;
                //データサイズが上限サイズを超えるか判定
                long n = instance.getJsonByteSize(mLocationHistoryInfo, LocationHistoryInfo_Item_Count);
                // Running size of the list being filled, including the record just built.
                srcSize += n;
                // A list is closed when the running size reaches the limit; a record that reaches
                // it alone goes out in a list of its own.
                if (srcSize >= limitUSize) { // 上限サイズを超える場合
                    // Example with limit 100 and record sizes 40, 50, 30: the totals are 40 and
                    // 90, then 120 reaches the limit, so the list of two is closed, the third
                    // record opens a new list and the total becomes 30.
                    if (LocationHistoryInfoList.lLocationHistoryInfo.size() > 0) {
                        listLocationHistoryInfoList.add(LocationHistoryInfoList);
                        //新しいリストを作成して初　1件目のデータ設定
                        LocationHistoryInfoList = new DataTransferTempFileSource.LocationHistoryInfoList();
                        LocationHistoryInfoList.lLocationHistoryInfo = new ArrayList<>();
                        // The record that crossed the limit opens the new list, so no record is
                        // dropped.
                        LocationHistoryInfoList.lLocationHistoryInfo.add(mLocationHistoryInfo);
                        //ドキュメントサイズの再取得
                        srcSize = n;
                    } else { //上限サイズ以上のデータサイズをもつ場合、データをListに１件だけ設定した上で、リスト追加
                        // Reached when one record alone reaches the limit: it is sent in a list of
                        // its own and the next record starts from zero.
                        LocationHistoryInfoList.lLocationHistoryInfo.add(mLocationHistoryInfo);
                        listLocationHistoryInfoList.add(LocationHistoryInfoList);
                        //新しい空のリストを作成
                        LocationHistoryInfoList = new DataTransferTempFileSource.LocationHistoryInfoList();
                        LocationHistoryInfoList.lLocationHistoryInfo = new ArrayList<>();
                        //ドキュメントサイズのリセット
                        srcSize = 0;
                    }
                } else {
                    //位置情報を1件追加
                    LocationHistoryInfoList.lLocationHistoryInfo.add(mLocationHistoryInfo);
                }
                //終了フラグが立っている場合、作成済みのリストを返す
                if (instance.getEndFlag()) {
                    // The list being filled is added as it stands, and the remaining locations are
                    // not read.
                    listLocationHistoryInfoList.add(LocationHistoryInfoList);
                    return listLocationHistoryInfoList;
                }

                // Called once for each record that did not end the loop.
                instance.updateCount();
            }
        }

        //残りのリストを追加
        if (LocationHistoryInfoList.lLocationHistoryInfo.size() > 0) {
            // Skipped when the last list is empty, e.g. after the final record went out alone.
            listLocationHistoryInfoList.add(LocationHistoryInfoList);
        }

        return listLocationHistoryInfoList;
    }

    /**
     * 1blockデータ転送ファイルのJSONデータ作成
     */
    private LocationHistoryInfo setLocationHistoryInfo(LocationEntity model, DataTransferTempFileSource.DataTransferInfo dataTransferInfo, int count) {
        // The field numbers follow the order of the JSON keys.
        LocationHistoryInfo mLocationHistoryInfo = new LocationHistoryInfo();
        // The coordinates are sent as the text they are stored as.
        mLocationHistoryInfo._01_id = String.valueOf(count);
        // UTC with no zone suffix, unlike the two transfer dates below, which end in Z.
        mLocationHistoryInfo._02_date = getFormatDate(model.getDate());
        mLocationHistoryInfo._03_latitude = getString(model.getLatitude());
        mLocationHistoryInfo._04_longitude = getString(model.getLongitude());
        mLocationHistoryInfo._05_altitude = getString(model.getAltitude());
        mLocationHistoryInfo._06_countryCode = getString(model.getCountryCode());
        mLocationHistoryInfo._07_endPoint = model.isEndPoint();
        // Every record is sent as not deleted and not set up by the user.
        mLocationHistoryInfo._08_deleteFlag = false;
        mLocationHistoryInfo._09_isUserSetup = false;  // コネクト外
        // The same device values go into every record of one transfer.
        mLocationHistoryInfo._10_uniqueId = dataTransferInfo.unique_id;
        mLocationHistoryInfo._11_deviceModelInfo = dataTransferInfo.device_model_info;
        mLocationHistoryInfo._12_transferDataCreateDate = getFormatDateUTC(dataTransferInfo.transfer_data_create_date);
        // The location's own date again, written in the Z form.
        mLocationHistoryInfo._13_transferUtcStartDate = getFormatDateUTC(model.getDate());
        return mLocationHistoryInfo;
    }

    //--------------------------------------
    // 送信データ取得 位置情報履歴
    //--------------------------------------

    /**
     * Every location that is not demo data, sorted by date ascending; null on failure.
     */
    private List<LocationEntity> getLocationEntityList() {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // copyFromRealm returns detached objects, which stay readable after the instance is
            // closed in finally; live results could not be read after that close.
            return realm.copyFromRealm(realm
                    .where(LocationEntity.class)
                    .equalTo(DB_KEY_DEMO, false)
                    .findAllSorted(DB_KEY_DATE, Sort.ASCENDING));
        } catch (Exception ex) {
            _Log.e("###getLocationEntityList:Exception:" + ex.getMessage());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        // Reached only when the read threw.
        return null;
    }

    /**
     * Uses the same filter as getLocationEntityList, so it matches the number of records the list
     * builder iterates; returns 0 on failure.
     */
    public long getCount(List<WatchIFReceptor.WatchInfo> mWatchInfoList) {
        long ret = 0;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // The same demo filter as getLocationEntityList, so the count equals the number of
            // records the list builder walks.
            ret = realm.where(LocationEntity.class)
                    .equalTo(DB_KEY_DEMO, false)
                    .count();
        } catch (Exception ex) {
            _Log.e("###LocationHistory_getCount:Exception:" + ex.getMessage());
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
        return ret;
    }

    private String getString(Object obj) {
        // Null gives an empty string; String.valueOf on a null Object would give "null".
        String ret = "";
        if (obj != null) {
            ret = String.valueOf(obj);
        }
        return ret;
    }

    private String getFormatDate(Date date) {
        String ret = "";
        if (date != null) {
            // A new formatter per call, because SimpleDateFormat keeps mutable state; the epoch
            // start comes out as 1970-01-01 00:00:00.000.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            ret = format.format(date);
        }
        return ret;
    }

    private String getFormatDateUTC(Date date) {
        String ret = "";
        if (date != null) {
            // The literal Z marks the UTC zone set on the next line; the epoch start gives
            // 1970-01-01 00:00:00.000Z.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'Z'");
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            ret = format.format(date);
        }
        return ret;
    }

    // JSONフォーマット
    public static class LocationHistoryInfo {
        /**
         * JSON record for one location; keep the field count equal to
         * LocationHistoryInfo_Item_Count.
         */
        @SerializedName(value = "id")
        public String _01_id;
        /**
         * Gson writes each field under its SerializedName key, so renaming a Java field leaves the
         * JSON unchanged, while changing a key changes what is sent.
         */
        @SerializedName(value = "date")
        public String _02_date;
        @SerializedName(value = "latitude")
        public String _03_latitude;
        @SerializedName(value = "longitude")
        public String _04_longitude;
        @SerializedName(value = "altitude")
        public String _05_altitude;
        @SerializedName(value = "countryCode")
        public String _06_countryCode;
        /**
         * The three flags are written as JSON booleans, not text.
         */
        @SerializedName(value = "endPoint")
        public boolean _07_endPoint;
        @SerializedName(value = "deleteFlag")
        public boolean _08_deleteFlag;
        @SerializedName(value = "isUserSetup")
        public boolean _09_isUserSetup;
        /**
         * These two are copied unchanged from DataTransferInfo.
         */
        @SerializedName(value = "uniqueId")
        public String _10_uniqueId;
        @SerializedName(value = "deviceModelInfo")
        public String _11_deviceModelInfo;
        @SerializedName(value = "transferDataCreateDate")
        public String _12_transferDataCreateDate;
        @SerializedName(value = "transferUtcStartDate")
        public String _13_transferUtcStartDate;
    }

}
