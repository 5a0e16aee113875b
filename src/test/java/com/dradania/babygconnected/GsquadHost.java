package com.dradania.babygconnected;

import android.content.Context;

import com.dradania.babygconnected.ext.common.xamarin.EXTCountryCodeListener;
import com.dradania.babygconnected.ext.common.xamarin.EXTRequestCountryCodeObserver;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The host's part for the gsquad API, in plain Java: the observer group the managed app hands to
 * libraryInitialize, answering as the watch and the app would, at once and through the real
 * WatchIFReceptor.on* methods. It records what it was asked. It also answers the country code for
 * the common module.
 */
public class GsquadHost implements WatchIFReceptor.EXTGSquadObserverGroup,
        WatchIFReceptor.EXTGSquadWatchStatusObserver, WatchIFReceptor.EXTGSquadSettingObserver,
        WatchIFReceptor.EXTGSquadIntervalTimerObserver, WatchIFReceptor.EXTGSquadStopWatchObserver,
        WatchIFReceptor.EXTGSquadChinaAreaObserver, WatchIFReceptor.EXTGSquadWatchConnectionObserver,
        WatchIFReceptor.EXTGSquadWatchIFObserver, WatchIFReceptor.EXTGSquadWatchCountObserver,
        EXTRequestCountryCodeObserver {

    /** The watch the host is connected to, by its BLE name. */
    public static final String WATCH = "GSQUAD-WATCH-1";

    /** What the host answers: watch status (2 = connected), send results, watch count, country. */
    public int watchStatus = 2;
    public boolean sendResult = true;
    public int watchCount = 1;
    public String countryCode = "JP";

    /** What the host was asked, in order, e.g. "getWatchStatus GSQUAD-WATCH-1". */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public WatchIFReceptor.IntervalData sentInterval;
    public WatchIFReceptor.StopWatchData sentStopWatch;
    public WatchIFReceptor.ProfileSetting sentProfile;
    public Boolean chinaArea;

    private final Context mContext;

    /** @param context the host's activity, handed to every call into the API */
    public GsquadHost(Context context) {
        mContext = context;
    }

    /** Initialises the gsquad and common modules with this host, as the app does at start. */
    public GsquadHost start() {
        com.dradania.babygconnected.ext.common.xamarin.WatchIFReceptor.libraryInitialize(this);
        WatchIFReceptor.getInstance().libraryInitialize(mContext, this);
        return this;
    }

    private static WatchIFReceptor api() {
        return WatchIFReceptor.getInstance();
    }

    @Override public WatchIFReceptor.EXTGSquadWatchStatusObserver getWatchStatusObserver() { return this; }
    @Override public WatchIFReceptor.EXTGSquadSettingObserver getSettingObserver() { return this; }
    @Override public WatchIFReceptor.EXTGSquadIntervalTimerObserver getIntervalTimerObserver() { return this; }
    @Override public WatchIFReceptor.EXTGSquadStopWatchObserver getStopWatchObserver() { return this; }
    @Override public WatchIFReceptor.EXTGSquadChinaAreaObserver getChinaAreaObserver() { return this; }
    @Override public WatchIFReceptor.EXTGSquadWatchConnectionObserver getWatchConnectionObserver() { return this; }
    @Override public WatchIFReceptor.EXTGSquadWatchIFObserver getWatchIFObserver() { return this; }

    @Override
    public void getWatchStatus(String deviceIdentifier) {
        calls.add("getWatchStatus " + deviceIdentifier);
        api().onWatchStatus(watchStatus, deviceIdentifier, mContext);
    }

    @Override
    public void getIntervalTimerData(WatchIFReceptor.IntervalData data, String deviceIdentifier) {
        calls.add("getIntervalTimerData " + deviceIdentifier);
        sentInterval = data;
        api().onIntervalTimerDataReuslts(sendResult, deviceIdentifier, mContext);
    }

    @Override
    public void getStopWatchData(WatchIFReceptor.StopWatchData data, String deviceIdentifier) {
        calls.add("getStopWatchData " + deviceIdentifier);
        sentStopWatch = data;
        api().onStopWatchDataReuslts(sendResult, deviceIdentifier, mContext);
    }

    @Override
    public void getSettingData(WatchIFReceptor.ProfileSetting setting, String deviceIdentifier) {
        calls.add("getSettingData " + deviceIdentifier);
        sentProfile = setting;
        api().onSettingDataResults(sendResult, deviceIdentifier, mContext);
    }

    @Override
    public void getWatchCount() {
        calls.add("getWatchCount");
        api().onWatchCountResults(watchCount, mContext);
    }

    @Override
    public void chinaArea(boolean isChinaArea) {
        calls.add("chinaArea " + isChinaArea);
        chinaArea = isChinaArea;
    }

    @Override
    public void keepConnection() {
        calls.add("keepConnection");
    }

    @Override
    public void sendGoogleAnalyticsScreenName(String screenName) {
        calls.add("sendGoogleAnalyticsScreenName " + screenName);
    }

    @Override
    public void getCountryCode(EXTCountryCodeListener listener) {
        listener.setCountryCode(countryCode);
    }

    @Override
    public void getCountryCode(double latitude, double longitude, EXTCountryCodeListener listener) {
        listener.setCountryCode(countryCode);
    }

    @Override
    public String getCountryCodeSync() {
        return countryCode;
    }

    @Override
    public String getCountryCodeSync(double latitude, double longitude) {
        return countryCode;
    }
}
