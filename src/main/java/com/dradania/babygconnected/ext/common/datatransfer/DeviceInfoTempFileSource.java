/*
 * Turns the watch list into device-list records and groups them into chunks whose estimated JSON
 * size stays under the byte budget from DataTransferTempFileSource. Every record takes its run
 * identity from the shared DataTransferInfo, and each finished record advances the shared progress
 * count. The shared cancel flag is checked after every record and can end the loop early.
 */
package com.dradania.babygconnected.ext.common.datatransfer;

import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DeviceInfoTempFileSource {
    private static DeviceInfoTempFileSource sInstance;
    /**
     * Number of fields in DeviceInfo, used to estimate the per-field indentation cost of one
     * record; it must follow any change to that class.
     */
    private static final int DeviceInfo_Item_Count = 20;

    public DeviceInfoTempFileSource() {
    }

    public static synchronized DeviceInfoTempFileSource getInstance() {
        if (sInstance == null) {
            sInstance = new DeviceInfoTempFileSource();
        }
        return sInstance;
    }

    /**
     * Returns the records split into chunks in watch order, and each chunk becomes one file. When
     * a record would bring the running estimate to the budget or past it, the current chunk is
     * closed and that record opens the next one. An empty watch list yields an empty list.
     */
    public List<DataTransferTempFileSource.DeviceInfoList> createDeviceInfoListJson(List<WatchIFReceptor.WatchInfo> watchInfoList,
                                                                           DataTransferTempFileSource.DataTransferInfo iDataTransferInfo)
    {
        List<DataTransferTempFileSource.DeviceInfoList> outList = new ArrayList<>();
        DataTransferTempFileSource.DeviceInfoList baseDeviceInfoList = new DataTransferTempFileSource.DeviceInfoList();
        baseDeviceInfoList.lDeviceInfo = new ArrayList<>();

        // Record ids start at 1 and count across all chunks, so the third watch gets id "3" in
        // whatever chunk it lands.
        int iIndex = 1;
        long llTotalJsonByteSize = 0;
        DataTransferTempFileSource lDataTransferTempFileSource = DataTransferTempFileSource.getInstance();
        // The budget is computed once from an empty wrapper, so it already excludes the wrapper's
        // own JSON.
        long llMaxFileSize = lDataTransferTempFileSource.getMaxSize(baseDeviceInfoList);

        for(WatchIFReceptor.WatchInfo watchInfo : watchInfoList){
            DeviceInfo deviceInfo = setDeviceInfo(watchInfo, iDataTransferInfo, iIndex);
            iIndex++;
            // The record's estimate is added before the check, so the test sees the size the chunk
            // would have with it included.
            llTotalJsonByteSize += lDataTransferTempFileSource.getJsonByteSize(deviceInfo, DeviceInfo_Item_Count);

            if(llTotalJsonByteSize >= llMaxFileSize)
            {
                // if add below, JsonByteSize is overd (before add next deviceInfoList)
                // save old data before add (before create new Json File)
                if(baseDeviceInfoList.lDeviceInfo.size() > 0)
                {
                    // The chunk already holds records, so it is closed without this one, and the
                    // new chunk starts with the record and its size. With a budget of 1000 and
                    // records of 400, the first two fit (800), the third reaches 1200, and the
                    // next chunk starts at 400.
                    outList.add(baseDeviceInfoList);
                    baseDeviceInfoList = new DataTransferTempFileSource.DeviceInfoList();
                    baseDeviceInfoList.lDeviceInfo = new ArrayList<>();
                    baseDeviceInfoList.lDeviceInfo.add(deviceInfo);
                    llTotalJsonByteSize = lDataTransferTempFileSource.getJsonByteSize(deviceInfo, DeviceInfo_Item_Count);
                }
                else
                {
                    // The chunk is empty, so this record alone is over the budget. It is still
                    // written as a one-record chunk, and the next chunk starts empty at zero.
                    baseDeviceInfoList.lDeviceInfo.add(deviceInfo);
                    outList.add(baseDeviceInfoList);
                    baseDeviceInfoList = new DataTransferTempFileSource.DeviceInfoList();
                    baseDeviceInfoList.lDeviceInfo = new ArrayList<>();
                    llTotalJsonByteSize = 0;
                }
            }
            else
            {
                baseDeviceInfoList.lDeviceInfo.add(deviceInfo);
            }

            // On cancel, the current chunk is appended even if it is empty, and the count is not
            // advanced for this record; the caller then skips writing because the flag is set.
            if(lDataTransferTempFileSource.getEndFlag())
            {
                outList.add(baseDeviceInfoList);
                return outList;
            }
            // One progress step per watch, matching the one unit per watch counted in the total.
            lDataTransferTempFileSource.updateCount();
        }

        // The trailing chunk is kept only when it is not empty, so a run that ends on a split
        // leaves no empty file.
        if(baseDeviceInfoList.lDeviceInfo.size() > 0)
        {
            outList.add(baseDeviceInfoList);
        }

        return outList;
    }

    /**
     * Fills one record from the watch and the run identity, with the id as the 1-based position.
     * Both dates come from the run's single creation time, so all records in a run share them.
     */
    private DeviceInfo setDeviceInfo(WatchIFReceptor.WatchInfo iWatchInfo,
                                     DataTransferTempFileSource.DataTransferInfo iDataTransferInfo,
                                     int iIndex)
    {
        DeviceInfo outLifeLogInfo = new DeviceInfo();

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        SimpleDateFormat dateTimeFormatGMT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'Z'");
        dateTimeFormatGMT.setTimeZone(TimeZone.getTimeZone("UTC"));
        // registedDate uses the device's local time zone with no suffix, while
        // transferDataCreateDate uses UTC with a literal Z.
        String gmt_date_time = dateTimeFormatGMT.format(iDataTransferInfo.transfer_data_create_date);
        String date_time = dateTimeFormat.format(iDataTransferInfo.transfer_data_create_date);

        outLifeLogInfo._01_id = String.valueOf(iIndex);
        outLifeLogInfo._02_registedDate = date_time;
        outLifeLogInfo._04_nickName = iWatchInfo.NickName;
        outLifeLogInfo._06_purchaseDate = "";
        outLifeLogInfo._07_isFavorite = false;
        outLifeLogInfo._08_deleteFlag = false;
        outLifeLogInfo._09_qwNumber = iWatchInfo.QWCode;
        outLifeLogInfo._10_libModelName = "";
        outLifeLogInfo._11_aemModelName = "";
        outLifeLogInfo._12_aemProductName = "";
        outLifeLogInfo._13_aemProductImageUrl = "";
        outLifeLogInfo._14_aemProductBrandName = "baby-g";
        outLifeLogInfo._20_manualRegistrationFlag = false;
        outLifeLogInfo._23_identifier = "";
        outLifeLogInfo._24_favoritedDate = "";
        outLifeLogInfo._25_before_watch_identifier = iWatchInfo.Identifier;
        outLifeLogInfo._27_is_user_setup = iDataTransferInfo.is_user_setup;
        outLifeLogInfo._28_unique_id = iDataTransferInfo.unique_id;
        outLifeLogInfo._29_device_model_info = iDataTransferInfo.device_model_info;
        outLifeLogInfo._30_transfer_data_create_date = gmt_date_time;
        
        return outLifeLogInfo;
    }

    /**
     * Gson writes each field under its SerializedName key, and the number in a field name matches
     * the numbered item in its comment. Adding or removing a field means DeviceInfo_Item_Count
     * must change with it.
     */
    public static class DeviceInfo
    {
        // No.1. ID (ID)
        @SerializedName("id")
        public String _01_id;

        // No.2. 登録日時
        @SerializedName("registedDate")
        public String _02_registedDate;

        // No.4. ニックネーム
        @SerializedName("nickName")
        public String _04_nickName;

        // No.6. 取得日: 空文字を渡す
        @SerializedName("purchaseDate")
        public String _06_purchaseDate;

        // No.7. お気に入りフラグ: falseを渡す
        @SerializedName("isFavorite")
        public boolean _07_isFavorite;

        // No.8. 削除フラグ: falseを渡す
        @SerializedName("deleteFlag")
        public boolean _08_deleteFlag;

        // No.9. QW_NUMBER: 保持しているQWモジュール番号をセットする
        @SerializedName("qwNumber")
        public String _09_qwNumber;

        // No.10 LIBモデル: 空文字列を渡す
        @SerializedName("libModelName")
        public String _10_libModelName;

        // No.11 AEMモデル: 空文字列を渡す
        @SerializedName("aemModelName")
        public String _11_aemModelName;

        // No.12 AEM商品名: 空文字列を渡す
        @SerializedName("aemProductName")
        public String _12_aemProductName;

        // No.13 AEM画像URL: 空文字列を渡す
        @SerializedName("aemProductImageUrl")
        public String _13_aemProductImageUrl;

        // No.14 AEMブランド名: baby-gで固定値とする
        @SerializedName("aemProductBrandName")
        public String _14_aemProductBrandName;

        // No.20 手動登録フラグ: falseを渡す
        @SerializedName("manualRegistrationFlag")
        public boolean _20_manualRegistrationFlag;

        // No.23 Identifier: 空文字を渡す
        @SerializedName("identifier")
        public String _23_identifier;

        // No.24 お気に入り日時: 空文字を渡す
        @SerializedName("favoritedDate")
        public String _24_favoritedDate;

        // No.25 Before Watch Identifier : Identifierを渡す
        @SerializedName("beforeWatchIdentifier")
        public String _25_before_watch_identifier;

        // No.27 User Setup フラグ
        @SerializedName("isUserSetup")
        public boolean _27_is_user_setup;

        // No.28 (取得データ)Unique Id
        @SerializedName("uniqueId")
        public String _28_unique_id;

        // No.29 (取得データ)Device Model Info
        @SerializedName("deviceModelInfo")
        public String _29_device_model_info;

        // No.30 Transfer Data Create Date
        @SerializedName("transferDataCreateDate")
        public String _30_transfer_data_create_date;
    }
}
