/*
 * Exposes the library's entry points: initialization, clearing the local database after a consent
 * message, and starting, cancelling and configuring data-transfer temp file work. Consent handling
 * deletes every listed Realm entity type in one transaction. It reports success to the observer
 * registered through libraryInitialize and held by GdprApplication. Temp file creation runs on a
 * new thread per call and delegates to the DataTransferTempFileSource singleton, which
 * cancelDataTransferTempFileCreate and setActivityMapDisplayFlag also address. The temp file
 * observer lives in a static field shared by all instances.
 */
package com.dradania.babygconnected.ext.common.gdpr.xamarin;

import android.content.Context;

import com.dradania.babygconnected.ext.common.datatransfer.DataTransferCsvFileSource;
import com.dradania.babygconnected.ext.common.datatransfer.DataTransferTempFileSource;
import com.dradania.babygconnected.ext.common.gdpr.util.GdprApplication;
import com.dradania.babygconnected.ext.gsquad.data.entity.DeviceEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.GCardEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.LocationEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.ProfileEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerDailyEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StepTrackerEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchDetailEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.TargetTimeEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.UnitEntity;
import com.dradania.babygconnected.ext.gsquad.data.entity.WatchIntervalData;
import com.dradania.babygconnected.ext.gsquad.data.entity.WatchStopWatchData;
import com.dradania.babygconnected.ext.gsquad.util._Log;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWDeviceEntity;
import com.dradania.babygconnected.ext.qxgv1.data.entity.GVWPointEntity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class WatchIFReceptor {
    /**
     * Set by the synchronized getInstance on its first call and returned on every later call.
     */
    static WatchIFReceptor self=null;
    public static  EXTDataTransferTempFileCreateObserver eXTDataTransferTempFileCreateObserver = null;


    /**
     * <b>ライブラリを初期化します</b><br>
     * <br>
     *
     * @param egGdprConsentObserver データベース削除結果の通知を受けるオブザーバを指定します。
     * @param context アプリケーションコンテキスト
     *
     */
    public void libraryInitialize(WatchIFReceptor.EXTGdprConsentObserver egGdprConsentObserver, Context context){
        _Log.d("libraryInitialize:");
        // The observer given here is the one deleteTableAllData later looks up to deliver the
        // deletion result.
        GdprApplication.libraryInitialize(context, egGdprConsentObserver);
    }

    /**
     * <b>ライブラリインスタンスを取得します</b><br>
     *
     *
     */
    public static synchronized WatchIFReceptor getInstance() {
        if (null == self) {
            self = new WatchIFReceptor();
        }
        return self;
    }

    /**
     * <b>GDPR同意を受け取り、モバイルのテーブルを全て削除します</b><br>
     *
     *
     * @param gdprConsentData 	GDPR同意情報
     *
     *
     */
    public void sendGdprConsent(GdprConsentData gdprConsentData){
        // The three consent flags are only logged; the tables are cleared whatever their values,
        // and a null argument fails here before anything is deleted.
        _Log.d("sendGdprConsent:gdprConsent:" + gdprConsentData.gdprConsent +" sendGoogleAnalytics:" + gdprConsentData.sendGoogleAnalytics + " sendAdobeAnalytics:" + gdprConsentData.sendAdobeAnalytics);
        deleteTableAllData();
    }

    /**
     * <b>モバイルのテーブルを全て削除します</b><br>
     * <br>
     *
     *
     */
    private void deleteTableAllData(){
        boolean[] result = {false};
        // deleteData turns any failure into false, so the observer receives false rather than an
        // exception.
        result[0] = GdprRealm.deleteData();
        // The observer comes from libraryInitialize. If none was ever registered, this is null and
        // the result is not delivered.
        WatchIFReceptor.EXTGdprConsentObserver gdprConsentObserver = GdprApplication.getInstance().getEXTGdprConsentObserver();
        if (gdprConsentObserver != null) {
            gdprConsentObserver.sendDatabaseClearResults(result[0]);
        }
    }

    private static class GdprRealm {
        static boolean deleteData() {
            // Every getDefaultInstance is matched by the close in finally, whether the transaction
            // commits or throws.
            Realm realm = Realm.getDefaultInstance();
            boolean result = false;
            try {
                // All fifteen deletes run inside one executeTransaction, so Realm either commits
                // them together or cancels them all when one throws.
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        realm.delete(DeviceEntity.class);
                        realm.delete(GCardEntity.class);
                        realm.delete(IntervalEntity.class);
                        realm.delete(LocationEntity.class);
                        realm.delete(ProfileEntity.class);
                        realm.delete(StepTrackerDailyEntity.class);
                        realm.delete(StepTrackerEntity.class);
                        realm.delete(StopWatchDetailEntity.class);
                        realm.delete(StopWatchEntity.class);
                        realm.delete(TargetTimeEntity.class);
                        realm.delete(UnitEntity.class);
                        realm.delete(WatchIntervalData.class);
                        realm.delete(WatchStopWatchData.class);
                        realm.delete(GVWDeviceEntity.class);
                        realm.delete(GVWPointEntity.class);
                    }
                });
                // Reached only when the transaction committed; any exception skips this and leaves
                // result false.
                result = true;
            }catch (Exception e){
            }
            finally {
                realm.close();
            }
            return result;
        }
    }

    /**
     * <b>データ移行用の一時ファイルを別スレッドで作成します。</b><br>
     *
     *
     * @param context	コンテキスト
     * @param lWatachInfo 	対象のWatch情報のリスト
     *
     *
     */
    public void createDataTransferTempFile(final List<WatchInfo> lWatachInfo, final Context context){
        _Log.d("createDataTransferTempFile:");

        //一時ファイル作成スレッド
        Thread CreatedataTransferTempFilehread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Initialization and creation both run on the new thread, so this method returns
                // before any file work has finished.
                DataTransferTempFileSource.libraryInitialize(context);
                DataTransferTempFileSource.getInstance().createDataTransferTempFile(context,lWatachInfo);
            }
        });
        CreatedataTransferTempFilehread.start();

    }

    // 一時ファイル作成通知interface定義
    public interface EXTDataTransferTempFileCreateObserver {
        /**
         * Implementations are kept in the static eXTDataTransferTempFileCreateObserver field by
         * setDataTransferTempFileCreateObserver.
         */
        public abstract void onTempFileCreating(long l, long l1, long l2);
        public abstract void onTempFileCreateEnd(boolean l);

        public abstract void onTempFileCreateStart(String code,String userID,String csvPath);
        public abstract void onCreateTempFileError(String tmpCnt,String kind);
    }

    /**
     *  一時ファイル作成通知Observerセッタ関数<br>
     *
     */
    public void setDataTransferTempFileCreateObserver(EXTDataTransferTempFileCreateObserver obs) {
        // The field is static, so the last observer set through any instance replaces earlier
        // ones.
        WatchIFReceptor.eXTDataTransferTempFileCreateObserver = obs;
    }

    /**
     * <b>一時ファイルの作成を中止します。</b><br>
     *
     */
    public void  cancelDataTransferTempFileCreate(){
        _Log.d("cancelDataTransferTempFileCreate:");
        // Only sets the end flag on the shared source and returns at once; it does not wait for
        // the creation thread.
        DataTransferTempFileSource.getInstance().setEndFlag(true);
    }

    public List<WatchInfo> importDataTransferTestData(Context applicationContext){
        _Log.d("importDataTransferTestData:");
        List<WatchInfo> lWatachInfo = new ArrayList<>();
        // The empty list created above is replaced by whatever the CSV source returns.
        lWatachInfo = DataTransferCsvFileSource.getInstance().importDataTransferTestData(applicationContext);
        return lWatachInfo;
    }

    public void setActivityMapDisplayFlag(Boolean flag){
        _Log.d("setActivityMapDisplayFlag:");
        // Forwards the flag to the same shared source that temp file creation uses.
        DataTransferTempFileSource.getInstance().setActivityMapDisplayFlag(flag);
    }

    /**
     * Carries the consent flags that sendGdprConsent logs.
     */
    public static class GdprConsentData{
        public boolean gdprConsent;
        public boolean sendGoogleAnalytics;
        public boolean sendAdobeAnalytics;
    }

    // データベース削除結果通知interface定義
    public interface EXTGdprConsentObserver {
        void sendDatabaseClearResults(boolean result);
    }


    public static class WatchInfo {
        /**
        * Identifier
        */
        public String Identifier;
        public int id;
        /**
        * NickName
        */
        public String NickName;
        /**
        * QWCode
        */
        public String QWCode;
    }

}
