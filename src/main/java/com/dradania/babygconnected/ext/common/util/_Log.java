/*
 * Sends log messages to Android's Log with a tag naming the calling class, method and source line,
 * and can also append debug messages to a per-day text file in the app's external cache directory.
 * The static DEBUG flag, false until something sets it, gates d and saveLog, while both e
 * overloads always log.
 */
package com.dradania.babygconnected.ext.common.util;

import android.content.Context;
import android.util.Log;

import com.dradania.babygconnected.ext.common.gdpr.util.GdprApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class _Log {
    /**
     * Public, static and unsynchronized, so it should be set before logging starts to turn on
     * debug output and file logging.
     */
    public static boolean DEBUG;



    public static void d(String msg){
        if(!DEBUG){
            return;

        }
        Log.d(getTag(),msg);
    }

    public static void e(String msg){
        Log.e(getTag(),msg);
    }

    public static void e(String msg,Throwable t){
        Log.e(getTag(),msg,t);
    }

    private static String getTag() {
        // Index 4 is taken as the frame of the code that called d, e or saveLog, past the stack
        // walk itself, getTag and the logging method. A class a.b.Foo calling from method bar
        // gives a tag like Foo#bar:<line>___.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        String className = element.getClassName();
        String[] split = Pattern.compile("[\\.]+").split(className);
        String shortClassName = split[split.length - 1];
        return shortClassName + "#" + element.getMethodName() + ":" + element.getLineNumber() + "___";
    }

    /**
     *  log to file
     * @param msg string
     */
    public static void saveLog(final String msg){
        if(!DEBUG){
            return;
        }

        Log.d(getTag(),msg);

        try {
            // The file name is the US-locale date in yyyy_MMM_d form plus _log.txt, so all
            // messages of one day share a file, and opening it in append mode keeps the earlier
            // lines.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MMM_d", Locale.US);
            GdprApplication.getInstance();
            Context context = GdprApplication.getApplicationContext();
            File dir = new File(context.getExternalCacheDir(), "gshock_log");
            dir.mkdirs();
            String addedString = sdf.format(new Date()) + "_log" + ".txt";
            File file = new File(dir, addedString);

            FileWriter fw = null;
            // On an IOException the writer is closed if it was opened and the error is dropped;
            // any other exception falls to the outer catch, so saveLog never throws to its caller.
            try {
                fw = new FileWriter(file, true);
                fw.write(msg);
                fw.write("\n");
                fw.close();

            } catch (IOException ignored) {
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException ignoredOnClose) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

}
