/*
 * Wraps android.util.Log with a tag naming the calling class, method and source line. d() and
 * saveLog() output only while DEBUG is true, whereas e() always logs. saveLog() also appends the
 * message to a text file per day in the app's external cache.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Shortcut of Log class
 */
public class _Log {
    /**
     * Defaults to false, which keeps d() and saveLog() silent until it is set.
     */
    public static boolean DEBUG;

    /**
     * Output verbose debug log
     *
     * @param msg message
     */
    public static void d(String msg) {
        if (!DEBUG) return;
        Log.d(getTag(), msg);
    }

    /**
     * Output error log
     *
     * @param msg message
     */
    public static void e(String msg) {
        Log.e(getTag(), msg);
    }

    /**
     * Output error log
     *
     * @param msg message
     * @param e   {@link Throwable} instance
     */
    public static void e(String msg, Throwable e) {
        Log.e(getTag(), msg, e);
    }

    /**
     * Generate and return log tag
     *
     * @return log tag
     */
    private static String getTag() {
        // get stack trace
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        // line number
        int lineNumber = elements[4].getLineNumber();

        // class name
        String className = elements[4].getClassName();
        // Frame 4 is read at a fixed depth, so the tag names the right caller only when getTag()
        // is called directly from d(), e() or saveLog(). Splitting on dots keeps the last segment,
        // e.g. a.b.Foo becomes Foo, giving a tag like Foo#run:42___.
        String[] tokens = Pattern.compile("[\\.]+").split(className);
        className = tokens[tokens.length - 1];

        // method name
        String methodName = elements[4].getMethodName();

        StringBuilder sb = new StringBuilder();
        sb.append(className);
        sb.append("#");
        sb.append(methodName);
        sb.append(":");
        sb.append(lineNumber);
        sb.append("___");
        return sb.toString();
    }

    public static void saveLog(String msg) {
        if (!DEBUG) return;
        Log.d(getTag(), msg);

        try {
            // One file per calendar day, named from the year, the English month abbreviation and
            // the day; FileWriter opens it in append mode, so each call adds one line.
            DateFormat sdf = new SimpleDateFormat("yyyy_MMM_d", Locale.US);
            Context context = StepTrackerApplication.getApplicationContext();
            File cacheDir = new File(context.getExternalCacheDir(), "babyg_log");
            // Any failure from here on ends in one of the catches, so saveLog() never throws to
            // its caller.
            cacheDir.mkdirs();
            String fileName = sdf.format(new Date())+"_log.txt";
            File file = new File(cacheDir, fileName);

            Writer fileWriter = null;
            try {
                fileWriter = new FileWriter(file, true);
                fileWriter.write(msg);
                fileWriter.write("\n");
                fileWriter.close();
            } catch (IOException error) {
                // If the write fails after the file opened, the writer is still closed here; if
                // opening failed there is nothing to close.
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e) {
                    }
                }
            }
        } catch (Exception e) {}
    }
}
