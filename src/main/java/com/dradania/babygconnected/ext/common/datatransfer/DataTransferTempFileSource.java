/*
 * Builds the JSON temp files for one data transfer from a list of watches, and reports each step
 * to the observer held by WatchIFReceptor. A run creates one identity record and totals the work
 * units from the device list and the four other category builders. It then clears the datatransfer
 * folder under the app files directory. Next it asks each builder in turn for size-limited chunks
 * and writes each chunk as a pretty-printed JSON file. The progress counters and the cancel flag
 * are static and shared with the builders, which call back into the singleton for updateCount,
 * getEndFlag, getMaxSize and getJsonByteSize.
 */
package com.dradania.babygconnected.ext.common.datatransfer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.gsquad.data.datasource.LocationDataSource;
import com.dradania.babygconnected.ext.gsquad.util.CMMigration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmMigrationNeededException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class DataTransferTempFileSource {
    /**
     * The toString of each constant is the algorithm name passed to MessageDigest.getInstance, so
     * the text must match a standard Java digest name; SHA_1, for example, yields "SHA-1".
     */
    public enum HashType {
        MD5 {
            @NonNull
            @Override
            public String toString() {
                return "MD5";
            }
        },
        SHA_1 {
            @NonNull
            @Override
            public String toString() {
                return "SHA-1";
            }
        },
        SHA_256 {
            @NonNull
            @Override
            public String toString() {
                return "SHA-256";
            }
        },
        SHA_512 {
            @NonNull
            @Override
            public String toString() {
                return "SHA-512";
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private static DataTransferTempFileSource sInstance;
    /**
     * Cancel flag shared by all instances and read by the builders after each item. The
     * constructor and the start of each run set it to false, so it is null only before any
     * instance exists, and unboxing it then would throw.
     */
    private static Boolean sEndFlag;
    /**
     * Upper size of one output file in megabytes; getMaxSize turns it into bytes.
     */
    private static int MAX_FILE_SIZE_MB = 50;
    /**
     * Identity of one transfer run, copied into every exported record; one object is made per run
     * and passed to every builder.
     */
    public static class DataTransferInfo{
        public boolean is_user_setup;
        public Date transfer_data_create_date;
        public String unique_id;
        public String device_model_info;
    }
    private static final String DB_NAME = "babyg_squad.realm";

    /**
     * Progress counters: the total is fixed when a run starts, and completed grows by one per
     * updateCount. Remaining is recomputed as total minus completed each time either of them
     * changes here.
     */
    private static long lTotalCount;
    public static long lCompletionsCount;
    public static long lRemainingCount;

    /**
     * Resets the shared cancel flag, so building another instance also clears a pending cancel.
     */
    public DataTransferTempFileSource() {
        sEndFlag = false;
    }

    public static synchronized DataTransferTempFileSource getInstance() {
        if (sInstance == null) {
            sInstance = new DataTransferTempFileSource();
        }
        return sInstance;
    }

    /**
     * Creates the singleton if needed and then sets up Realm; it is synchronized like getInstance,
     * so both see the same instance.
     */
    public static synchronized void libraryInitialize(Context context) {
        if (sInstance == null) {
            sInstance = new DataTransferTempFileSource();
        }

        sInstance.libraryInitializeInternal(context);
    }

    private void libraryInitializeInternal(Context context) {
        // Realm.init must run before a RealmConfiguration is built.
        Realm.init(context);

        /* Realmの初期化 */
        RealmConfiguration realmConfig;
        try
        {
            // Default database file babyg_squad.realm at schema version 2, upgraded by
            // CMMigration.
            realmConfig = new RealmConfiguration.Builder()
                    .name(DB_NAME)
                    .migration(new CMMigration())
                    .schemaVersion(2)
                    .build();
        }
        catch(RealmMigrationNeededException e)
        {
            // If building the migrating configuration throws a migration-needed error, the message
            // is logged and a configuration is used that deletes the database file instead of
            // migrating it, which drops the stored data.
            _Log.d("" + e.getMessage());
            realmConfig = new RealmConfiguration.Builder()
                    .name(DB_NAME)
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(2)
                    .build();
        }
        // Later Realm.getDefaultInstance calls use this configuration.
        Realm.setDefaultConfiguration(realmConfig);
    }

    /**
     * Runs one whole export on the caller's thread and returns after every category is built and
     * written. It also returns after the first exception that escapes. That exception is reported
     * through onCreateTempFileError, and then onTempFileCreateEnd is not sent.
     */
    public void createDataTransferTempFile(Context context, List<WatchIFReceptor.WatchInfo> watchInfoList) {
        String fileName = context.getString(R.string.device_list_json_filename);
        try {
            // Clears any cancel left from an earlier run, since the builders poll this flag.
            setEndFlag(false);
            String unique_id;
            Date transfer_data_create_date = new Date();
            {
                SimpleDateFormat dateTimeFormatWithMSec = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                String transfer_data_create_date_Str = dateTimeFormatWithMSec.format(transfer_data_create_date);
                String device_model_info = Build.MODEL;
                // unique_id is the SHA-1 hex of the local time to the millisecond (17 digits), an
                // underscore and Build.MODEL. Two runs on one device therefore differ whenever
                // they start in different milliseconds.
                unique_id = getHashValue(HashType.SHA_1, transfer_data_create_date_Str + "_" + device_model_info);
                DataTransferInfo dataTransferInfo = new DataTransferInfo();
                dataTransferInfo.is_user_setup = false;
                dataTransferInfo.unique_id = unique_id;
                // The stored model text adds the API level, so on API 33 it reads as the model
                // string followed by "(API 33)".
                dataTransferInfo.device_model_info = device_model_info + "(API " + Build.VERSION.SDK_INT + ")";
                dataTransferInfo.transfer_data_create_date = transfer_data_create_date;
                // The start notice carries the creation time in UTC with a literal Z suffix; the
                // local-time string above is used only for hashing.
                SimpleDateFormat dateTimeFormatGMTWithMSec = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS'Z'");
                dateTimeFormatGMTWithMSec.setTimeZone(TimeZone.getTimeZone("UTC"));
                String gmt_date_time = dateTimeFormatGMTWithMSec.format(dataTransferInfo.transfer_data_create_date);
                if(WatchIFReceptor.eXTDataTransferTempFileCreateObserver != null) WatchIFReceptor.eXTDataTransferTempFileCreateObserver.onTempFileCreateStart(dataTransferInfo.unique_id, dataTransferInfo.device_model_info, gmt_date_time);

                TimePlaceTempFileSource timePlaceTempFileSource = TimePlaceTempFileSource.getInstance();
                LifeLogTempFileSource lifeLogTempFileSource = LifeLogTempFileSource.getInstance();
                StopWatachRunTempFileSource stopWatachRunTempFileSource = StopWatachRunTempFileSource.getInstance();
                LocationHistoryTempFileSource locationHistoryTempFileSource = LocationHistoryTempFileSource.getInstance();

                // Total work units are one per watch for the device list, plus the count each
                // other builder reports for the same list. All of them are computed before any
                // file is deleted or written.
                lTotalCount = watchInfoList.size();
                lTotalCount += timePlaceTempFileSource.getCount(watchInfoList);
                lTotalCount += lifeLogTempFileSource.getCount(watchInfoList);
                lTotalCount += stopWatachRunTempFileSource.getCount(watchInfoList);
                lTotalCount += locationHistoryTempFileSource.getCount(watchInfoList);

                // Progress is reset for this run, so remaining starts equal to the total.
                lCompletionsCount = 0;
                lRemainingCount = lTotalCount - lCompletionsCount;

                // Old files are removed first, so extra chunk files from a larger earlier run
                // cannot stay beside this run's files.
                deleteTempFileFolder(context);

                DeviceInfoTempFileSource deviceInfoTempFileSource = DeviceInfoTempFileSource.getInstance();

                // A category's chunks are written only if the cancel flag is still clear after its
                // builder returns. After a cancel, the later builders are still called, but none
                // of their chunks are written.
                List<DeviceInfoList> inDeviceInfoLists = deviceInfoTempFileSource.createDeviceInfoListJson(watchInfoList, dataTransferInfo);
                // wasn't canceled and response has more than 0 entries
                if(!getEndFlag() && inDeviceInfoLists.size() > 0)
                {
                    int iIndex = 0;
                    for (DataTransferTempFileSource.DeviceInfoList deviceInfoList : inDeviceInfoLists)
                    {
                        // Chunk 0 keeps the base name and later chunks append their index, so
                        // three chunks become fileName, fileName + "1" and fileName + "2".
                        if(iIndex > 0)
                        {
                            outPutDataTransferInfoToJson(context, deviceInfoList, fileName + String.valueOf(iIndex));
                        }
                        else
                        {
                            outPutDataTransferInfoToJson(context, deviceInfoList, fileName);
                        }
                        iIndex++;
                    }
                }

                // fileName is reassigned for each category, so the catch below reports the base
                // name of the category that was being processed.
                fileName = context.getString(R.string.time_and_place_json_filename);
                List<TimeAndPlaceInfoList> inTimeAndPlaceInfoLists = timePlaceTempFileSource.createTimePlaceInfoListJson(watchInfoList, dataTransferInfo);
                // wasn't canceled and response has more than 0 entries
                if(!getEndFlag() && inTimeAndPlaceInfoLists.size() > 0)
                {
                    int iIndex = 0;
                    for (DataTransferTempFileSource.TimeAndPlaceInfoList timeAndPlaceInfoList : inTimeAndPlaceInfoLists)
                    {
                        if(iIndex > 0)
                        {
                            outPutDataTransferInfoToJson(context, timeAndPlaceInfoList, fileName + String.valueOf(iIndex));
                        }
                        else
                        {
                            outPutDataTransferInfoToJson(context, timeAndPlaceInfoList, fileName);
                        }
                        iIndex++;
                    }
                }

                // Same write pattern, applied to the daily life log chunks.
                fileName = context.getString(R.string.life_log_5554_json_filename);
                List<LifeLog5554InfoList> inLifeLog5554InfoLists = lifeLogTempFileSource.createLifeLogDailyInfoListJson(watchInfoList, dataTransferInfo);
                // wasn't canceled and response has more than 0 entries
                if(!getEndFlag() && inLifeLog5554InfoLists.size() > 0)
                {
                    int iIndex = 0;
                    for (DataTransferTempFileSource.LifeLog5554InfoList lifeLog5554InfoList : inLifeLog5554InfoLists)
                    {
                        if(iIndex > 0)
                        {
                            outPutDataTransferInfoToJson(context, lifeLog5554InfoList, fileName + String.valueOf(iIndex));
                        }
                        else
                        {
                            outPutDataTransferInfoToJson(context, lifeLog5554InfoList, fileName);
                        }
                        iIndex++;
                    }
                }

                // Same write pattern, applied to the stopwatch run chunks.
                fileName = context.getString(R.string.stop_watch_run_log_json_filename);
                List<StopWatachRunInfoList> inStopWatachRunInfoLists = stopWatachRunTempFileSource.createStopWatachRunListJson(watchInfoList, dataTransferInfo);
                // wasn't canceled and response has more than 0 entries
                if(!getEndFlag() && inStopWatachRunInfoLists.size() > 0)
                {
                    int iIndex = 0;
                    for (DataTransferTempFileSource.StopWatachRunInfoList stopWatachRunInfoList : inStopWatachRunInfoLists)
                    {
                        if(iIndex > 0)
                        {
                            outPutDataTransferInfoToJson(context, stopWatachRunInfoList, fileName + String.valueOf(iIndex));
                        }
                        else
                        {
                            outPutDataTransferInfoToJson(context, stopWatachRunInfoList, fileName);
                        }
                        iIndex++;
                    }
                }

                // Same write pattern, applied to the location history chunks, the last category.
                fileName = context.getString(R.string.location_history_log_json_filename);
                List<LocationHistoryInfoList> inLocationHistoryInfoLists = locationHistoryTempFileSource.createLocationHistoryInfoListJson(watchInfoList, dataTransferInfo);
                // wasn't canceled and response has more than 0 entries
                if(!getEndFlag() && inLocationHistoryInfoLists.size() > 0)
                {
                    int iIndex = 0;
                    for (DataTransferTempFileSource.LocationHistoryInfoList locationHistoryInfoList : inLocationHistoryInfoLists)
                    {
                        if(iIndex > 0)
                        {
                            outPutDataTransferInfoToJson(context, locationHistoryInfoList, fileName + String.valueOf(iIndex));
                        }
                        else
                        {
                            outPutDataTransferInfoToJson(context, locationHistoryInfoList, fileName);
                        }
                        iIndex++;
                    }
                }
                // Reports the end together with the cancel flag, so true means later categories
                // were left unwritten.
                if(WatchIFReceptor.eXTDataTransferTempFileCreateObserver != null) WatchIFReceptor.eXTDataTransferTempFileCreateObserver.onTempFileCreateEnd(getEndFlag());
            }
        }catch(Exception e) {
            // Only exceptions that escape the steps above arrive here; IOExceptions from single
            // writes are handled inside outPutDataTransferInfoToJson.
            if(WatchIFReceptor.eXTDataTransferTempFileCreateObserver != null) WatchIFReceptor.eXTDataTransferTempFileCreateObserver.onCreateTempFileError(fileName, e.getMessage());
        }
    }

    /**
     * Writes one object as pretty-printed JSON to datatransfer/fileName under the app files
     * directory, replacing any file of that name. If the folder cannot be made or the old file
     * cannot be deleted, nothing is written and nothing is reported. An IOException is reported to
     * the observer and swallowed, so the caller moves on to the next chunk.
     */
    private void outPutDataTransferInfoToJson(Context iContext, Object iInfoList, String fileName)
    {
        try {
            File testDir = new File(iContext.getFilesDir(), "datatransfer");
            boolean bCreateDirFlag = true;
            if(!testDir.exists()) bCreateDirFlag = testDir.mkdir();
            if(bCreateDirFlag) {
                File fileTest = new File(testDir, fileName);
                boolean bDeleteFlag = true;
                if(fileTest.exists()) bDeleteFlag = fileTest.delete();
                if(bDeleteFlag) {
                    // try-with-resources closes and flushes the writer. A JsonIOException from
                    // Gson is unchecked and is not caught here, so it ends the whole run through
                    // the caller's catch.
                    try (BufferedWriter bw = new BufferedWriter(new FileWriter(fileTest))) {
                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                        gson.toJson(iInfoList, bw);
                    }
                }
            }
        } catch (IOException e) {
            if(WatchIFReceptor.eXTDataTransferTempFileCreateObserver != null) WatchIFReceptor.eXTDataTransferTempFileCreateObserver.onCreateTempFileError(fileName, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Deletes the entries directly inside the datatransfer folder and ignores each delete result;
     * the folder itself stays.
     */
    private void deleteTempFileFolder(Context iContext)
    {
        File testDir = new File(iContext.getFilesDir(), "datatransfer");
        if(testDir.exists()){
            for(File fileInDir : testDir.listFiles()){
                fileInDir.delete();
            }
        }
    }

    public void setEndFlag(Boolean inEndFlag)
    {
        // Setting true from another thread is how a running export is cancelled; the builders and
        // the write steps check it.
        sEndFlag = inEndFlag;
    }

    /**
     * Returns the boxed shared flag; callers unbox it, so it must not be null.
     */
    public Boolean getEndFlag()
    {
        return sEndFlag;
    }

    /**
     * Passes the setting on to LocationDataSource. The argument must not be null, because the log
     * call invokes toString on it.
     */
    public void setActivityMapDisplayFlag(Boolean inMapDisplayFlag)
    {
        LocationDataSource.setEnableLocation(inMapDisplayFlag);
        Log.d("setActivityMapDisplay", "MapDisplayFlag: " + inMapDisplayFlag.toString());
    }

    /**
     * Returns the digest of the string's bytes, in the platform default charset, as lowercase hex
     * zero-padded to at least 40 digits, which is exactly the length of a SHA-1 digest. Any
     * exception yields the empty string instead.
     */
    public String getHashValue(HashType iHashType, String iSource){
        String strHashValue = "";
        try{
            MessageDigest md = MessageDigest.getInstance(iHashType.toString());
            byte[] bytes = md.digest(iSource.getBytes());
            // BigInteger with signum 1 reads the bytes as a positive number, so a digest whose
            // first bit is set does not print with a minus sign.
            strHashValue = String.format("%040x",new BigInteger(1,bytes));
        } catch(Exception e){ }
        return strHashValue;
    }

    /**
     * Called by a builder after each finished item. It bumps the completed count, recomputes
     * remaining, and notifies the observer with total, remaining and completed, in that order.
     */
    public void updateCount()
    {
        lCompletionsCount++;
        lRemainingCount = lTotalCount - lCompletionsCount;
        if(WatchIFReceptor.eXTDataTransferTempFileCreateObserver != null) WatchIFReceptor.eXTDataTransferTempFileCreateObserver.onTempFileCreating(lTotalCount, lRemainingCount, lCompletionsCount);
    }

    /**
     * Byte budget for one chunk's items: 50 MB is 52,428,800 bytes, minus a 4-byte reserve and the
     * JSON size of the wrapper passed in. Builders pass an empty wrapper and compare their running
     * item estimates against the result.
     */
    public long getMaxSize(Object iInfoList)
    {
        long llMaxSize = MAX_FILE_SIZE_MB;
        llMaxSize = llMaxSize*1024*1024;
        long llReservedSize = 4;
        llReservedSize += getJsonByteSize(iInfoList);

        return llMaxSize-llReservedSize;
    }

    /**
     * Pretty-prints the object with Gson and returns the length of that text in bytes of the
     * platform default charset, so non-ASCII text counts at its encoded size.
     */
    public long getJsonByteSize(Object iInfoList)
    {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String jsonString = gson.toJson(iInfoList);
        return jsonString.getBytes().length;
    }

    /**
     * Estimated bytes an item adds inside a chunk: its own JSON, 10 fixed bytes and 4 bytes per
     * field for brackets and extra indentation. With 20 fields that is 1 + 1 + 80 + 8 = 90 bytes
     * on top of the item's JSON.
     */
    public long getJsonByteSize(Object iInfoList, int iItemNum)
    {
        long llItemNum = iItemNum;
        long llJsonByteSize = 1;   // "[" (1 byte)
        llJsonByteSize += 1 * 1; // "{" (1 byte)
        llJsonByteSize += llItemNum*4;  // "  ",....,    (4 byte)
        llJsonByteSize += 8;
        llJsonByteSize += getJsonByteSize(iInfoList);   // Json Size
        return llJsonByteSize;
    }

    /**
     * Wrappers whose single list Gson writes under the SerializedName key; each chunk file holds
     * one such object.
     */
    public static class DeviceInfoList
    {
        @SerializedName("device_list")
        public List<DeviceInfoTempFileSource.DeviceInfo> lDeviceInfo;
    }

    public static class TimeAndPlaceInfoList
    {
        @SerializedName("time_and_place")
        public List<TimePlaceTempFileSource.TimePlaceInfo> lTimeAndPlaceInfo;
    }

    public static class LifeLog5554InfoList
    {
        @SerializedName("life_log_5554")
        public List<LifeLogTempFileSource.LifeLogDailyInfo> lLifeLog5554Info;
    }

    public static class LifeLogHalfHour5554InfoList
    {
        @SerializedName("life_log_half_hour_5554")
        public List<LifeLogTempFileSource.LifeLogInfo> lLifeLogHalfHour5554Info;
    }

    public static class StopWatachRunInfoList
    {
        @SerializedName("stop_watch_run_log")
        public List<StopWatachRunTempFileSource.StopWatachRunInfo> lStopWatachRunInfo;
    }

    public static class LocationHistoryInfoList
    {
        @SerializedName("location_history_log")
        public List<LocationHistoryTempFileSource.LocationHistoryInfo> lLocationHistoryInfo;
    }
}
