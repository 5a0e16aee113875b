/*
 * A package-private static facade that routes calls from the host app, and the result callbacks
 * from the watch interface, to one WatchIFReceptorPresenter held by a lazily created singleton.
 * Each entry point except isChinaArea is static synchronized on the class, so creating the
 * singleton, initializing the library and delegating run for one caller at a time. Most send, show
 * and on* entry points follow the same order: initialize the library through the private
 * libraryInitialize(Context) if needed, record the caller's package name with
 * DeviceDataSource.save, then delegate to a private *Internal method that forwards to the
 * presenter. The get*, decodeSNSData and showSNSStepTrackerMap methods only create the singleton,
 * and sendAppDate throws instead of initializing.
 */
package com.dradania.babygconnected.ext.gsquad.xamarin;

import android.content.Context;
import android.content.Intent;

import com.dradania.babygconnected.ext.gsquad.data.datasource.DeviceDataSource;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.xamarin.WatchIFReceptorPresenter;
import com.dradania.babygconnected.ext.gsquad.util.GeoDataSource;
import com.dradania.babygconnected.ext.gsquad.util.GeoDataSourceOutput;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;
import com.dradania.babygconnected.ext.gsquad.util._Log;

import java.util.Date;
import java.util.List;

/**
 * Package-private, and WatchIFReceptor is used without an import, so this facade is reached
 * through that type in the same package rather than directly by outside code.
 */
class WatchIFReceptorInternal {
    /**
     * The one instance. It stays null until the first entry point that needs it creates it, and
     * nothing in this class resets it. It is read and written only inside static synchronized
     * methods.
     */
    private static WatchIFReceptorInternal self;
    /**
     * Created once with the instance, so every delegated call shares this presenter and any state
     * it keeps, even across re-initialization of the library.
     */
    private final WatchIFReceptorPresenter mPresenter = new WatchIFReceptorPresenter();

    /**
     * Private, so the only instance is the one the static entry points store in self.
     */
    private WatchIFReceptorInternal() {
    }

    /**
     * Always re-runs the library initialization with the given observers, even when the instance
     * already exists. The instance is created only once, so the presenter and its state survive
     * re-initialization. The demo data is set up once the Realm is configured.
     */
    static synchronized void libraryInitialize(Context context, WatchIFReceptor.EXTGSquadObserverGroup observerGroup) {
        StepTrackerApplication.libraryInitialize(context, observerGroup);
        if (null == self) {
            self = new WatchIFReceptorInternal();
        }
        // Runs on every call of this overload, not only when the instance is first created, so
        // each re-initialization with observers repeats it.
        self.mPresenter.initializeDemoData();
    }

    /**
     * Fallback used by the entry points when initialization is missing. Unlike the observer
     * overload it passes no observer group and does not call initializeDemoData. It is reentered
     * from other static synchronized methods, which already hold the same class lock, so the
     * nested call does not block.
     */
    private static synchronized void libraryInitialize(Context context) {
        StepTrackerApplication.libraryInitialize(context);
        if (null == self) {
            self = new WatchIFReceptorInternal();
        }
    }

    // WatchのCountObserverを初期化する
    static synchronized WatchIFReceptor.STWLocalManager initService(Context context, WatchIFReceptor.EXTGSquadWatchCountObserver countObserver) {
        // Both conditions are needed: the get*, decodeSNSData and showSNSStepTrackerMap methods
        // create self without initializing StepTrackerApplication, so a non-null self does not
        // prove the library is ready.
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        // The returned manager comes straight from the presenter; this class keeps no reference to
        // it.
        return self.initServiceInternal(context, countObserver);
    }
    private WatchIFReceptor.STWLocalManager initServiceInternal(Context context, WatchIFReceptor.EXTGSquadWatchCountObserver countObserver) {
        return mPresenter.initService(context, countObserver);
    }

    // 日付変更をアプリから通知
    static synchronized void sendAppDate(Date now, double tz) {
        // There is no Context parameter to initialize with, so instead of lazy setup this entry
        // point requires prior initialization and throws IllegalStateException when either the
        // instance or the library is missing.
        if(null == self || !StepTrackerApplication.isInitialized()) {
            throw new IllegalStateException("K3TF_02 is incomplete.");
        }
        self.sendAppDateInternal(now, tz);
    }
    private void sendAppDateInternal(Date now, double tz) {
        mPresenter.sendAppDate(now, tz);
    }

    // StepTrackerのデータをアプリに送信
    static synchronized void sendStepTrackerDataResults(List<WatchIFReceptor.ExerciseHourLog> hours, List<WatchIFReceptor.ExerciseDailyLog> days, String packageName, Context context) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        // Stored before delegation, so the package name is already recorded when the presenter
        // handles the hour and day lists.
        DeviceDataSource.save(packageName);
        self.sendStepTrackerDataResultsInternal(hours, days);
    }
    private void sendStepTrackerDataResultsInternal(List<WatchIFReceptor.ExerciseHourLog> hours, List<WatchIFReceptor.ExerciseDailyLog> days) {
        mPresenter.sendStepTrackerDataResults(hours, days);
    }

    // インターバルタイマーのデータをアプリに送信
    static synchronized void sendIntervalTimerData(WatchIFReceptor.IntervalData data, String packageName, Context context) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        // Same order as the other send methods: ensure initialization, save the package name, then
        // forward the data unchanged.
        DeviceDataSource.save(packageName);
        self.sendIntervalTimerDataInternal(data);
    }
    private void sendIntervalTimerDataInternal(WatchIFReceptor.IntervalData data) {
        mPresenter.sendIntervalTimerData(data);
    }

    // アプリからStopWatchのデータを転送
    static synchronized void sendStopWatchData(WatchIFReceptor.StopWatchData data, String packageName, Context context) {
        // 初期化されていなければ初期化
        if(null == self || !StepTrackerApplication.isInitialized()) {
            // Falls back to the observer-less initialization, so a first call arriving here skips
            // the observers and demo data that the public libraryInitialize would set up.
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        self.sendStopWatchDataDataInternal(data);
    }
    private void sendStopWatchDataDataInternal(WatchIFReceptor.StopWatchData data){
        mPresenter.sendStopWatchData(data);
    }

    // アプリからStopWatchLogのデータを転送
    static synchronized void sendStopWatchLogData(List<WatchIFReceptor.StopWatchLog> logs, String packageName, Context context){
        // 初期化されていなければ初期化
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // Overload resolution picks the List variant below by argument type, so this call reaches
        // sendStopWatchLogData on the presenter, not sendStopWatchData.
        self.sendStopWatchDataDataInternal(logs);
    }
    /**
     * Same name as the StopWatchData variant above, told apart only by its List parameter.
     */
    private void sendStopWatchDataDataInternal(List<WatchIFReceptor.StopWatchLog> logs){
        mPresenter.sendStopWatchLogData(logs);
    }

    // アプリ側のActivity表示
    static synchronized void showActivityCalendarData(Context context, String packageName, Date date){
        // 初期化されていなければ初期化
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // The Context is passed on to the presenter, which needs it to display the screen; the
        // package name is only saved here.
        self.showActivityCalendarDataInternal(context, date);
    }
    private void showActivityCalendarDataInternal(Context context, Date date){
        mPresenter.showActivityCalendarData(context, date);
    }

    // アプリ側のStepTracker画面表示(Map)
    static synchronized void showStepTrackerMap(Context context, String packageName, Date date){
        // 初期化されていなければ初期化
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // Like the calendar variant, the date chooses what the presenter shows; this class does
        // not check or change it.
        self.showStepTrackerMapInternal(context, date);
    }
    private void showStepTrackerMapInternal(Context context, Date date){
        mPresenter.showStepTrackerMap(context, date);
    }

    // アプリ側のStepTracker画面表示(Share)
    static synchronized void showStepTrackerShare(Context context, String packageName, Date date){
        // 初期化されていなければ初期化
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        self.showStepTrackerShareInternal(context, date);
    }
    private void showStepTrackerShareInternal(Context context, Date date){
        mPresenter.showStepTrackerShare(context, date);
    }

    // アプリ側StopWatch画面表示
    static synchronized void showStopWatchDialog(Context context, String packageName){
        // 初期化されていなければ初期化
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // The dialog variants take no data, only a Context and the package name that is saved
        // first.
        self.showStopWatchDialogInternal(context);
    }
    private void showStopWatchDialogInternal(Context context){
        mPresenter.showStopWatchDialog(context);
    }

    // アプリ側StopWatchLog画面表示（遷移前メッセージ）
    static synchronized void showStopwatchLogConnectDialog(Context context, String packageName){
        // 初期化されていなければ初期化
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // Shows a message before the log screen; the log screen itself is opened through
        // showStopWatchLog.
        self.showStopwatchLogConnectDialogInternal(context);
    }
    private void showStopwatchLogConnectDialogInternal(Context context){
        mPresenter.showStopwatchLogConnectDialog(context);
    }

    // アプリ側StopWatchLog画面表示
    static synchronized void showStopWatchLog(Context context, String packageName){
        // 初期化されていなければ初期化
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        self.showStopWatchLogInternal(context);
    }
    private void showStopWatchLogInternal(Context context){
        mPresenter.showStopWatchLog(context);
    }

    // アプリ側StopWatch設定画面表示
    static synchronized void showStopWatchSetting(Context context, String packageName) {
        // 初期化されていなければ初期化
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // The settings screens from here down follow the same pattern, differing only in the
        // presenter method they call.
        self.showStopWatchSettingInternal(context);
    }
    private void showStopWatchSettingInternal(Context context){
        mPresenter.showStopWatchSetting(context);
    }

    // IntervalMemory.設定選択の表示
    static synchronized void showIntervalDifferenceDialog(Context context, String packageName) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // Same initialize, save and delegate order as the StopWatch screens, applied to the
        // IntervalMemory screens.
        self.showIntervalDifferenceDialogInternal(context);
    }
    private void showIntervalDifferenceDialogInternal(Context context){
        mPresenter.showIntervalDifferenceDialog(context);
    }

    // IntervalMemory.MemoryList画面の表示
    static synchronized void showIntervalList(Context context, String packageName) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        self.showIntervalListInternal(context);
    }
    private void showIntervalListInternal(Context context){
        mPresenter.showIntervalList(context);
    }

    // IntervalMemory詳細画面の表示
    static synchronized void showIntervalDetail(Context context, String packageName) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        self.showIntervalDetailInternal(context);
    }
    private void showIntervalDetailInternal(Context context){
        mPresenter.showIntervalDetail(context);
    }

    // アプリ側単位設定画面表示
    static synchronized void showUnitSetting(Context context, String packageName) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // The Context passed to the presenter is the same one used for any lazy initialization
        // above.
        self.showUnitSettingInternal(context);
    }
    private void showUnitSettingInternal(Context context){
        mPresenter.showUnitSetting(context);
    }

    // アプリ側個人情報設定画面表示
    static synchronized void showProfileSetting(Context context, String packageName) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        self.showProfileSettingInternal(context);
    }
    private void showProfileSettingInternal(Context context){
        mPresenter.showProfileSetting(context);
    }

    // アプリ側表示地図設定画面表示
    static synchronized void showDisplayMapSetting(Context context, String packageName) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        self.showDisplayMapSettingInternal(context);
    }
    private void showDisplayMapSettingInternal(Context context){
        mPresenter.showDisplayMapSetting(context);
    }

    // 国コードが"CN"なら中国とみなす（取得失敗時も中国扱い）
    static void isChinaArea(final WatchIFReceptor.EXTGSquadChinaAreaObserver observer) {

        // Not synchronized and independent of self and library initialization. Each call starts a
        // new Thread that runs GeoDataSource.getGeoData, so this method returns at once and the
        // observer is called later from the GeoDataSource callbacks, not in the caller's frame.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GeoDataSource.getGeoData(new GeoDataSourceOutput() {
                    @Override
                    public void onSuccessGetGeoData(String s) {
                        // Exact, case-sensitive comparison: "CN" gives true, while "cn" or "JP"
                        // give false.
                        boolean chinaList = s.equals("CN") ? true: false;
                        _Log.d("isChinaArea: " + s);
                        // The observer receives the result exactly once per successful lookup.
                        observer.chinaArea(chinaList);
                    }

                    @Override
                    public void onErrorGetGeoData(String code) {
                        _Log.d("isDisplayed: error");
                        // The error code is not inspected, so every failure gives the same true
                        // result.
                        observer.chinaArea(true);
                    }
                });
            }
        }).start();
    }

    // ダッシュボードの表示
    static synchronized void getStepTrackerDateData(String packageName, WatchIFReceptor.EXTGSquadStepTrackerTopObserver observer, Date date) {
        // The get* methods skip the isInitialized check and library initialization that the send
        // and show methods perform; they only ensure an instance exists before saving the package
        // name.
        if(null == self) {
            self = new WatchIFReceptorInternal();
        }
        DeviceDataSource.save(packageName);
        self.getStepTrackerDateDataInternal(observer, date);
    }
    private void getStepTrackerDateDataInternal(WatchIFReceptor.EXTGSquadStepTrackerTopObserver observer, Date date){
        // The observer receives the result; this method returns nothing itself.
        mPresenter.getStepTrackerDateData(observer, date);
    }

    // Stopwatchの表示
    static synchronized void getStopwatchData(String packageName, WatchIFReceptor.EXTGSquadStopWatchTopObserver observer){
        if(null == self) {
            self = new WatchIFReceptorInternal();
        }
        DeviceDataSource.save(packageName);
        // As with the other get* methods, the result reaches the observer through the presenter
        // rather than as a return value.
        self.getStopwatchDataInternal(observer);
    }
    private void getStopwatchDataInternal(WatchIFReceptor.EXTGSquadStopWatchTopObserver observer){
        mPresenter.getStopwatchData(observer);
    }

    // IntervalTimerの表示
    static synchronized void getIntervalTimer(String packageName, WatchIFReceptor.EXTGSquadIntervalTimerTopObserver observer){
        if(null == self) {
            self = new WatchIFReceptorInternal();
        }
        DeviceDataSource.save(packageName);
        // Same pattern as getStopwatchData, for the IntervalTimer top screen.
        self.getIntervalTimerInternal(observer);
    }
    private void getIntervalTimerInternal(WatchIFReceptor.EXTGSquadIntervalTimerTopObserver observer){
        mPresenter.getIntervalTimer(observer);
    }

    // アプリ側が最後に表示している日付データの取得
    static synchronized Date getSelectedStepTrackerDate(String packageName) {
        if(null == self) {
            self = new WatchIFReceptorInternal();
        }
        DeviceDataSource.save(packageName);
        // Returns whatever date the presenter holds; this class adds no default when it is null.
        return self.getSelectedStepTrackerDateInternal();
    }
    private Date getSelectedStepTrackerDateInternal(){
        return mPresenter.getSelectedStepTrackerDate();
    }

    /**
     * Unlike most entry points, it saves no package name and does no library initialization,
     * passing the Context and Intent straight to the presenter.
     */
    static synchronized void decodeSNSData(Context context, Intent intent, WatchIFReceptor.EXTGSquadSNSStepTrackerDateDataObserver observer) {
        if (null == self) {
            self = new WatchIFReceptorInternal();
        }
        self.decodeSNSDataInternal(context, intent, observer);
    }

    private void decodeSNSDataInternal(Context context, Intent intent, WatchIFReceptor.EXTGSquadSNSStepTrackerDateDataObserver observer) {
        mPresenter.decodeSNSData(context, intent, observer);
    }

    // SNS側のActivity表示
    static synchronized void showSNSStepTrackerMap(Context context) {
        // No package name is saved here, unlike the app-side showStepTrackerMap.
        if(null == self) {
            self = new WatchIFReceptorInternal();
        }
        self.showSNSStepTrackerMapInternal(context);
    }

    private void showSNSStepTrackerMapInternal(Context context) {
        mPresenter.showSNSStepTrackerMap(context);
    }

    // Interfaceからの結果の受け皿
    // ウォッチ数の結果通知
    static synchronized void onWatchCountResults(int value, Context context) {
        // Lazy initialization as in the send methods, but no package name is saved for this
        // callback.
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        // The Context is forwarded to the presenter together with the count.
        self.onWatchCountResultsInternal(value, context);
    }
    private void onWatchCountResultsInternal(int value, Context context){
        mPresenter.onWatchCountResults(value, context);
    }

    // 通信の結果通知
    static synchronized void onWatchStatus(int status, String packageName, Context context) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        // The status callbacks from here down save the package name before forwarding, like the
        // send methods.
        DeviceDataSource.save(packageName);
        self.onWatchStatusInternal(status);
    }
    private void onWatchStatusInternal(int status){
        mPresenter.onWatchStatus(status);
    }

    // 設定値送信結果通知
    static synchronized void onSettingDataResults(boolean result, String packageName, Context context) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // Only the boolean result is forwarded; the Context is used solely for lazy
        // initialization.
        self.onSettingDataResultsInternal(result);
    }
    private void onSettingDataResultsInternal(boolean result){
        mPresenter.onSettingDataResults(result);
    }

    // IntervalTimerデータ送信結果通知
    static synchronized void onIntervalTimerDataResult(boolean result, String packageName, Context context) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // Same order as the other result callbacks: initialize if needed, save the package name,
        // forward the result.
        self.onIntervalTimerDataResultInternal(result);
    }
    private void onIntervalTimerDataResultInternal(boolean result){
        mPresenter.onIntervalTimerDataResult(result);
    }

    // StopWatchデータ送信結果通知
    static synchronized void onStopWatchDataReuslts(boolean result, String packageName, Context context) {
        if(null == self || !StepTrackerApplication.isInitialized()) {
            libraryInitialize(context);
        }
        DeviceDataSource.save(packageName);
        // Forwards the StopWatch data result to the presenter method of the same name.
        self.onStopWatchDataReusltsInternal(result);
    }
    private void onStopWatchDataReusltsInternal(boolean result){
        mPresenter.onStopWatchDataReuslts(result);
    }
}
