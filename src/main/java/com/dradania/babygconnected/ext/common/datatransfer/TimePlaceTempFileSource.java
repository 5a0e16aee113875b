/*
 * Gathers a watch's saved time-and-place points for transfer and packs them into size-limited JSON
 * blocks. getGVWPointEntityList maps each watch identifier to a GVWDeviceEntity id and loads all
 * GVWPointEntity rows linked to those devices, ordered by datetime, with no delete filter.
 * setTimePlaceInfo turns each point into a 17-field TimePlaceInfo. createTimePlaceInfoListJson
 * packs records into blocks by summed JSON size against the DataTransferTempFileSource limit and
 * reports progress to that shared instance. getCount loads the same list and returns its size.
 */
package com.dradania.babygconnected.ext.common.datatransfer;

import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor;
import com.dradania.babygconnected.ext.gsquad.util._Log;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWDeviceEntity;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.Sort;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class TimePlaceTempFileSource {

    /**
     * A dotted key that filters on the id of the linked device object rather than on a column of
     * the point itself.
     */
    private static final String DB_KEY_DEVICE_ID = "device.id";
    private static final String DB_KEY_DEVICE_NAME = "name";
    /**
     * Matches the number of fields in TimePlaceInfo, which has 17, and is passed to
     * getJsonByteSize with each record.
     */
    private static final int TimePlaceInfo_Item_Count = 17; //地点情報1件分のアイテム数
    //-----------------------------------------------------
    // 変数
    //-----------------------------------------------------
    private static TimePlaceTempFileSource sInstance = null;

    public static synchronized TimePlaceTempFileSource getInstance() {
        if (sInstance == null) {
            sInstance = new TimePlaceTempFileSource();
        }
        return sInstance;
    }

    public TimePlaceTempFileSource() {
    }

    //--------------------------------------
    // JSONデータ分割作成
    //--------------------------------------
    public List<DataTransferTempFileSource.TimeAndPlaceInfoList> createTimePlaceInfoListJson(List<WatchIFReceptor.WatchInfo> mWatchInfoList,
                                                                                             DataTransferTempFileSource.DataTransferInfo dataTransferInfo) {
        List<GVWPointEntity> lGVWPointEntity = getGVWPointEntityList(mWatchInfoList);
        List<DataTransferTempFileSource.TimeAndPlaceInfoList> listTimeAndPlaceInfoList = new ArrayList<>();
        DataTransferTempFileSource.TimeAndPlaceInfoList TimeAndPlaceInfoList = new DataTransferTempFileSource.TimeAndPlaceInfoList();
        TimeAndPlaceInfoList.lTimeAndPlaceInfo = new ArrayList<>();
        TimePlaceInfo mTimePlaceInfo;
        //転送ファイルのデータサイズ上限チェック
        DataTransferTempFileSource instance = DataTransferTempFileSource.getInstance();
        long limitUSize = instance.getMaxSize(TimeAndPlaceInfoList);
        if (lGVWPointEntity != null) {
            int iCount = 1;
            boolean isRead = true;
            long srcSize = 0;
            for (GVWPointEntity model : lGVWPointEntity) {
                // Only the last point in the list is marked not read, and iCount is also its
                // 1-based id.
                if (iCount == lGVWPointEntity.size()) isRead = false;
                //1件分の地点情報を取得
                mTimePlaceInfo = setTimePlaceInfo(model, dataTransferInfo, iCount, isRead);
                iCount++;
                //データサイズが上限サイズを超えるか判定
                long n = instance.getJsonByteSize(mTimePlaceInfo, TimePlaceInfo_Item_Count);
                srcSize += n;
                // A record that reaches the limit either starts a new block after the current one
                // is closed, or goes out alone when the current block is empty, as with 150
                // against a limit of 100.
                if (srcSize >= limitUSize) { // 上限サイズを超える場合
                    if (TimeAndPlaceInfoList.lTimeAndPlaceInfo.size() > 0) {
                        listTimeAndPlaceInfoList.add(TimeAndPlaceInfoList);
                        //新しいリストを作成して初　1件目のデータ設定
                        TimeAndPlaceInfoList = new DataTransferTempFileSource.TimeAndPlaceInfoList();
                        TimeAndPlaceInfoList.lTimeAndPlaceInfo = new ArrayList<>();
                        TimeAndPlaceInfoList.lTimeAndPlaceInfo.add(mTimePlaceInfo);
                        //ドキュメントサイズの再取得
                        srcSize = instance.getJsonByteSize(mTimePlaceInfo, TimePlaceInfo_Item_Count);
                    } else { //上限サイズ以上のデータサイズをもつ場合、データをListに１件だけ設定した上で、リスト追加
                        TimeAndPlaceInfoList.lTimeAndPlaceInfo.add(mTimePlaceInfo);
                        listTimeAndPlaceInfoList.add(TimeAndPlaceInfoList);
                        //新しい空のリストを作成
                        TimeAndPlaceInfoList = new DataTransferTempFileSource.TimeAndPlaceInfoList();
                        TimeAndPlaceInfoList.lTimeAndPlaceInfo = new ArrayList<>();
                        //ドキュメントサイズのリセット
                        srcSize = 0;
                    }
                } else {
                    //地点情報を1件追加
                    TimeAndPlaceInfoList.lTimeAndPlaceInfo.add(mTimePlaceInfo);
                }
                //終了フラグが立っている場合、作成済みのリストを返す
                if(instance.getEndFlag()) {
                    listTimeAndPlaceInfoList.add(TimeAndPlaceInfoList);
                    return listTimeAndPlaceInfoList;
                }

                instance.updateCount();
            }
        }

        //残りのリストを追加
        if (TimeAndPlaceInfoList.lTimeAndPlaceInfo.size() > 0) {
            listTimeAndPlaceInfoList.add(TimeAndPlaceInfoList);
        }

        return listTimeAndPlaceInfoList;
    }

    /**
     * 1blockデータ転送ファイルのJSONデータ作成
     */
    private TimePlaceInfo setTimePlaceInfo(GVWPointEntity model, DataTransferTempFileSource.DataTransferInfo dataTransferInfo, int count, boolean isRead) {
        // Device name, title, memo and dates are each converted through getString or the
        // formatters, so none of these fields is null.
        TimePlaceInfo mTimePlaceInfo = new TimePlaceInfo();
        // True only when the country code is exactly CN. A null code gives false, since equals is
        // called on the constant.
        boolean isMarsPosition = "CN".equals(model.getCountryCode()); //火星判定
        //DeviceEntityから名前取得
        String strName = getString(model.getDevice().getName());
        //日時はここでフォーマット
        String strTransferDataCreateDate = getFormatDateUTC(dataTransferInfo.transfer_data_create_date);
        // The point's datetime is used both here, as a UTC Z string, and as savedDate, with the
        // settings offset applied.
        String strTransferUtcStartDate = getFormatDateUTC(model.getDatetime());
        //タイトルは"no title"を補う。
        String strTitle = getString(model.getTitle());
        // getString never returns null, so only an empty title, including one that was null, is
        // replaced with no title.
        if (strTitle == null || strTitle.length() == 0) strTitle = "no title";

        mTimePlaceInfo._01_id = getString(count);
        mTimePlaceInfo._02_title = strTitle;
        // Applies the GVWSettingSource offset, unlike the two transfer dates, which are plain UTC.
        mTimePlaceInfo._03_savedDate = getFormatDate(model.getDatetime());
        mTimePlaceInfo._04_deviceId = "";
        mTimePlaceInfo._05_lat = model.getLat();
        mTimePlaceInfo._06_lng = model.getLng();
        mTimePlaceInfo._07_memo = getString(model.getMemo());
        mTimePlaceInfo._08_deleteFlag = false;
        mTimePlaceInfo._09_isMarsPosition = isMarsPosition;
        mTimePlaceInfo._10_isRead = isRead;
        // Always sent as an empty string, as deviceId is.
        mTimePlaceInfo._11_timeStampStr = "";
        mTimePlaceInfo._12_beforeWatchIdentifier = strName;
        mTimePlaceInfo._13_isUserSetup = false;  // コネクト外
        mTimePlaceInfo._14_uniqueId = dataTransferInfo.unique_id;
        mTimePlaceInfo._15_deviceModelInfo = dataTransferInfo.device_model_info;
        mTimePlaceInfo._16_transferDataCreateDate = strTransferDataCreateDate;
        mTimePlaceInfo._17_transferUtcStartDate = strTransferUtcStartDate;

        return mTimePlaceInfo;
    }

    //--------------------------
    // 送信データ取得 GVWPOINT
    //--------------------------

    private Integer getDeviceID(String identifier) {
        // Returns -1, boxed, when no GVWDeviceEntity has this name or the query throws, and that
        // -1 then goes into the in() filter.
        int ret = -1;
        try {
            Realm RMap = Realm.getDefaultInstance();
            try {
                GVWDeviceEntity entity = RMap.where(GVWDeviceEntity.class).equalTo("name", identifier).findFirst();
                if (entity != null) ret = entity.getId();
            } finally {
                if (RMap != null) RMap.close();
            }
        } catch (Exception ex) {
            _Log.e("###Time&Place_getDeviceID:Exception:" + ex.getMessage());
        }
        return ret;
    }

    /**
     * Deleted points are not filtered out here, unlike the stopwatch query. A null watch list or
     * any Realm failure is caught and gives null.
     */
    private List<GVWPointEntity> getGVWPointEntityList(List<WatchIFReceptor.WatchInfo> mWatchInfoList) {
        try {
            Integer[] bIDs = new Integer[mWatchInfoList.size()];
            int idx = 0;
            for (WatchIFReceptor.WatchInfo w : mWatchInfoList) {
                int id = getDeviceID(w.Identifier);
                bIDs[idx++] = id;
            }
            Realm RMap = Realm.getDefaultInstance();
            try {
                return RMap.copyFromRealm(RMap
                        .where(GVWPointEntity.class)
                        .in(DB_KEY_DEVICE_ID,bIDs)
                        .findAllSorted("datetime", Sort.ASCENDING));
            } finally {
                RMap.close();
            }
        } catch (Exception ex) {
            _Log.e("###getGVWPointEntityyList:Exception:" + ex.getMessage());
        }
        return null;
    }

    /**
     * Loads and copies every matching point only to take the list size. A null list or an
     * exception gives 0.
     */
    public long getCount(List<WatchIFReceptor.WatchInfo> mWatchInfoList) {
        long ret = 0;
        try {
            List<GVWPointEntity> lGVWPointEntity = getGVWPointEntityList(mWatchInfoList);
            if (lGVWPointEntity != null) {
                if (lGVWPointEntity.size() > 0) {
                    ret = lGVWPointEntity.size();
                }
            }
        } catch (Exception ex) {
            _Log.e("###Time&Place_getCount:Exception:" + ex.getMessage());
        }
        return ret;
    }
    /**
     * Turns null into an empty string, which is why the title check only needs to test for length
     * zero.
     */
    private String getString(Object obj) {
        String ret = "";
        if (obj != null) {
            ret = String.valueOf(obj);
        }
        return ret;
    }

    /**
     * Uses the settings offset as the zone, and prints no offset marker in the string.
     */
    private String getFormatDate(Date date) {
        String ret = "";
        if (date != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            TimeZone timeZone = TimeZone.getTimeZone("UTC");
            timeZone.setRawOffset((int) GVWSettingSource.getInstance().getTimeZoneMilliseconds()); //タイムゾーンのオフセットを適用
            format.setTimeZone(timeZone);
            ret = format.format(date);

        }
        return ret;
    }

    /**
     * The quoted Z is literal, and the time is formatted in UTC.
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
    public static class TimePlaceInfo {
        @SerializedName(value = "id")
        public String _01_id;
        @SerializedName(value = "title")
        public String _02_title;
        @SerializedName(value = "savedDate")
        public String _03_savedDate;
        @SerializedName(value = "deviceId")
        public String _04_deviceId;
        /**
         * Latitude and longitude are copied from the point unchanged, as doubles.
         */
        @SerializedName(value = "lat")
        public double _05_lat;
        @SerializedName(value = "lng")
        public double _06_lng;
        @SerializedName(value = "memo")
        public String _07_memo;
        @SerializedName(value = "deleteFlag")
        public boolean _08_deleteFlag;
        /**
         * Filled from the CN country code check in setTimePlaceInfo.
         */
        @SerializedName(value = "isMarsPosition")
        public boolean _09_isMarsPosition;
        @SerializedName(value = "isRead")
        public boolean _10_isRead;
        @SerializedName(value = "timeStampStr")
        public String _11_timeStampStr;
        @SerializedName(value = "beforeWatchIdentifier")
        public String _12_beforeWatchIdentifier;
        @SerializedName(value = "isUserSetup")
        public boolean _13_isUserSetup;
        @SerializedName(value = "uniqueId")
        public String _14_uniqueId;
        @SerializedName(value = "deviceModelInfo")
        public String _15_deviceModelInfo;
        @SerializedName(value = "transferDataCreateDate")
        public String _16_transferDataCreateDate;
        @SerializedName(value = "transferUtcStartDate")
        public String _17_transferUtcStartDate;
    }

}
