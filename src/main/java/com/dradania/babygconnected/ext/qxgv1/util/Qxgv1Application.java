/*
 * Keeps one process-wide instance that holds the application context, the watch-interface
 * observer, and the output hooks and listeners that receive results coming back from the watch
 * side. libraryInitialize stores the context and sets Realm's default configuration, so it has to
 * run before getApplicationContext returns a usable context or isInitialized reports true. Result
 * callbacks such as onWatchStatusResults and onReminderSettingResults forward only to whatever
 * output was last registered through the matching setter, and drop the result when none is set.
 */
package com.dradania.babygconnected.ext.qxgv1.util;

import android.content.Context;

import com.dradania.babygconnected.ext.gsquad.util.CMMigration;
import com.dradania.babygconnected.ext.gsquad.util._Log;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.reminder.detail.GVWReminderDataSourceOutput;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.reminder.list.GVWReminderListSourceOutput;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchStatusOutput;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.List;

public class Qxgv1Application {
    private static final String DB_NAME = "babyg_squad.realm";

    private static Qxgv1Application self;

    private Context mContext = null;
    private boolean mIsChina = false;
    private WatchIFReceptor.EXTQxgv1WatchIFObserver mEXTQxgv1WatchIFObserver;

    private GVWReminderListSourceOutput gVWReminderListSourceOutput;
    private GVWReminderDataSourceOutput gVWReminderDataSourceOutput;
    private GVWWatchStatusOutput gVWWatchStatusOutput;

    /**
     * Listeners notified on every watch status result; add keeps entries unique by equals, and any
     * listener that throws during a notification is removed.
     */
    private List<GVWWatchStatusListener> mWatchStatusListenerList = new ArrayList<>();

    private Qxgv1Application() { }

    /**
     * Lazily creates the shared instance; creating it initializes nothing, so its context stays
     * null until libraryInitialize runs.
     */
    public static synchronized Qxgv1Application getInstance() {
        if (self == null) {
            self = new Qxgv1Application();
        }
        return self;
    }

    /**
     * False before any instance exists and also after getInstance alone, because only
     * libraryInitialize sets the context.
     */
    public static synchronized boolean isInitialized() {
        return self != null && self.getApplicationContextInternal() != null;
    }

    public static synchronized void libraryInitialize(Context context) {
        if (self == null) {
            self = new Qxgv1Application();
        }
        self.libraryInitializeInternal(context);
    }

    private void libraryInitializeInternal(Context context) {
        mContext = context;
        // Realm.init has to run before a RealmConfiguration is built.
        Realm.init(mContext);
        RealmConfiguration realmConfiguration;

        try {
            // The primary configuration migrates existing data to schema version 2 with
            // CMMigration; the catch branch builds one at the same version that deletes the file
            // instead of migrating.
            realmConfiguration = new RealmConfiguration.Builder()
                    .name(DB_NAME)
                    .migration(new CMMigration())
                    .schemaVersion(2)
                    .build();
        } catch(RealmMigrationNeededException RM) {
            _Log.d("" + RM.getMessage());
            realmConfiguration = new RealmConfiguration.Builder()
                    .name(DB_NAME)
                    .deleteRealmIfMigrationNeeded()
                    .schemaVersion(2)
                    .build();
        }

        // Later Realm.getDefaultInstance calls anywhere in the process open this file with this
        // configuration.
        Realm.setDefaultConfiguration(realmConfiguration);
    }


    public static synchronized void libraryInitialize(Context context, WatchIFReceptor.EXTQxgv1WatchIFObserver observer) {
        if (self == null) {
            self = new Qxgv1Application();
        }
        self.libraryInitializeInternal(context, observer);
    }

    private void libraryInitializeInternal(Context context, WatchIFReceptor.EXTQxgv1WatchIFObserver observer) {
        // Stores the application context instead of the passed one, so an Activity passed in is
        // not held by this long-lived instance; the single-argument overload then reassigns the
        // same value.
        mContext = context.getApplicationContext();

        // A null observer leaves any previously registered observer in place rather than clearing
        // it.
        if (observer != null) {
            mEXTQxgv1WatchIFObserver = observer;
        }
        self.libraryInitializeInternal(mContext);
    }

    public WatchIFReceptor.EXTQxgv1WatchIFObserver getEXTQxgv1WatchIFObserver() {
        return mEXTQxgv1WatchIFObserver;
    }

    /**
     * Throws only when no instance exists yet; after getInstance alone it returns null rather than
     * throwing.
     */
    public static synchronized Context getApplicationContext() {
        if (self == null) {
            throw new IllegalStateException("Context is incomplete.");
        }
        return self.getApplicationContextInternal();
    }

    private Context getApplicationContextInternal() {
        return mContext;
    }

    public void setReminderListSourceOutput(GVWReminderListSourceOutput output) {
        gVWReminderListSourceOutput = output;
    }

    public void onReminderSettingListResults(List<WatchIFReceptor.RMData> rMDataList) {
        if (gVWReminderListSourceOutput != null) {
            gVWReminderListSourceOutput.setReminderList(rMDataList);
        }
    }

    public void setGVWWatchStatusOutput(GVWWatchStatusOutput output) {
        gVWWatchStatusOutput = output;
    }

    public void addWatchStatusListener(GVWWatchStatusListener listener) {
        if (!mWatchStatusListenerList.contains(listener)) {
            mWatchStatusListenerList.add(listener);
        }
    }

    public void removeWatchStatusListener(GVWWatchStatusListener listener) {
        if (mWatchStatusListenerList.contains(listener)) {
            mWatchStatusListenerList.remove(listener);
        }
    }

    public void onWatchStatusResults(int status, String deviceIdentifier) {
        com.dradania.babygconnected.ext.common.util._Log.d("onWatchStatusResults:status:" + status + ",deviceIdentifier:" + deviceIdentifier);

        // Only status 2 counts as true; for example 0, 1 or 3 all give false.
        boolean watchStatus = (status == 2) ? true : false;

        if (gVWWatchStatusOutput != null) {
            gVWWatchStatusOutput.onWatchStatusResults(watchStatus);
        }

        // Throwing listeners are collected here and removed after the loop, because removing from
        // mWatchStatusListenerList while iterating it with for-each would raise
        // ConcurrentModificationException.
        List<GVWWatchStatusListener> removeData = new ArrayList<>();
        for (GVWWatchStatusListener gVWWatchStatusListener :mWatchStatusListenerList) {
            try {
                gVWWatchStatusListener.onWatchStatusResults(watchStatus);
            } catch (Exception e) {
                removeData.add(gVWWatchStatusListener);
            }
        }

        // Drop the listeners that threw
        for (GVWWatchStatusListener gVWWatchStatusListener :removeData) {
            mWatchStatusListenerList.remove(gVWWatchStatusListener);
        }
    }

    public void setReminderDataSourceOutput(GVWReminderDataSourceOutput output) {
        gVWReminderDataSourceOutput = output;
    }

    public void onReminderSettingResults(boolean results) {
        if (gVWReminderDataSourceOutput != null) {
            gVWReminderDataSourceOutput.onReminderSettingResults(results);
        }
    }
}
