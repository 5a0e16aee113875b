package com.dradania.babygconnected.ext.qxgv1.presentation.presenter.reminder;

import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

/**
 * Rules on reminders read from the watch.
 */
public class GVWReminderUtil {

    /**
     * A reminder is set when it has a title or a schedule of its kind: a date (0), a start and an
     * end (1) or weekdays (2). Otherwise its slot on the watch is unused.
     */
    public static boolean isEnableData(WatchIFReceptor.RMData data) {
        if (hasTitle(data.title)) {
            return true;
        }
        switch (data.notificationSetting) {
            case 0:
                return data.dDate != null;
            case 1:
                return data.tStart != null && data.tEnd != null;
            case 2:
                return data.wDays != null && data.wDays.length > 0;
            default:
                return false;
        }
    }

    /**
     * True when the title holds a character other than a blank or the terminator.
     */
    private static boolean hasTitle(byte[] title) {
        if (title != null) {
            for (byte b : title) {
                if (b != 0 && b != ' ') {
                    return true;
                }
            }
        }
        return false;
    }
}
