/*
 * Keeps one process-wide holder for the application context and the consent observer, created
 * lazily by getInstance or by either libraryInitialize overload. Initialization stores the context
 * and then initializes StepTrackerApplication with it. So libraryInitialize must run before
 * getApplicationContext can return a non-null context. The static methods are synchronized on the
 * class, so creating and initializing the instance do not race.
 */
package com.dradania.babygconnected.ext.common.gdpr.util;

import android.content.Context;

import com.dradania.babygconnected.ext.common.gdpr.xamarin.WatchIFReceptor;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

public class GdprApplication {
    private static GdprApplication self;
    private Context mContext = null;
    private boolean mIsChina = false;


    private WatchIFReceptor.EXTGdprConsentObserver mEXTGdprConsentObserver;

    private GdprApplication() {

    }

    public synchronized static GdprApplication getInstance() {

        if (null == self) {
            self = new GdprApplication();
        }
        return self;
    }

    private Context getApplicationContextInternal() {
        return mContext;
    }

    /**
     * True only after some libraryInitialize call has stored a context; an instance made by
     * getInstance alone still reports false.
     */
    public synchronized static boolean isInitialized() {
        return(self != null && self.getApplicationContextInternal() != null);
    }

    public synchronized static void libraryInitialize(Context applicationContext) {

        if (null == self) {
            self = new GdprApplication();
        }
        self.libraryInitializeInternal(applicationContext);
    }

    private void libraryInitializeInternal(Context applicationContext) {
        // Stores the application-level context obtained from the argument, not the argument
        // itself.
        mContext = applicationContext.getApplicationContext();
        StepTrackerApplication.libraryInitialize(mContext);
    }

    public synchronized static void libraryInitialize(Context applicationContext, WatchIFReceptor.EXTGdprConsentObserver extGdprConsentObserver) {

        if (null == self) {
            self = new GdprApplication();
        }
        self.libraryInitializeInternal(applicationContext,extGdprConsentObserver);
    }

    private void libraryInitializeInternal(Context applicationContext, WatchIFReceptor.EXTGdprConsentObserver extGdprConsentObserver) {
        mContext = applicationContext.getApplicationContext();
        // A null observer leaves any previously registered observer in place, so re-initializing
        // without one does not clear it.
        if (extGdprConsentObserver != null) {
            this.mEXTGdprConsentObserver = extGdprConsentObserver;
        }
        StepTrackerApplication.libraryInitialize(mContext);
    }

    public WatchIFReceptor.EXTGdprConsentObserver getEXTGdprConsentObserver() {
        return mEXTGdprConsentObserver;
    }

    /**
     * Throws when no instance exists yet, but returns null when the instance came from getInstance
     * without any libraryInitialize call.
     */
    public synchronized static Context getApplicationContext() {
        if (null == self) {
            throw new IllegalStateException("Context is incomplete.");
        }
        return self.getApplicationContextInternal();
    }
}
