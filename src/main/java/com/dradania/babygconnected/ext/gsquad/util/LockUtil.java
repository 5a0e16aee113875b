/*
 * Keeps one process-wide lock that holds for one second after each lock() call. The first lock()
 * creates the instance, whose constructor records the current time. Later calls refresh that time.
 */
package com.dradania.babygconnected.ext.gsquad.util;

public class LockUtil {

    private static final long LOCKING_TIME = 1000;
    private static final long GEO_COUNTRY_CHECK_LOCKING_TIME = 1000 * 60;

    private static LockUtil self;

    private long mLockTime;

    public static void lock() {
        if (self == null) {
            self = new LockUtil();
        } else {
            self.lockInternal();
        }
    }

    public static boolean isLocked() {
        if (self == null) {
            return false;
        } else {
            return self.isLockedInternal();
        }
    }

    private LockUtil() {
        mLockTime = 0;
        lockInternal();
    }

    private void lockInternal() {
        mLockTime = System.currentTimeMillis();
    }

    private boolean isLockedInternal() {
        long now = System.currentTimeMillis();
        // The lock holds while 0 ≤ now − mLockTime ≤ 1000 ms. If the clock has moved backwards, it
        // reads as unlocked. Before any lock() call, isLocked returns false.
        return now - mLockTime <= LOCKING_TIME && now >= mLockTime;
    }
}
