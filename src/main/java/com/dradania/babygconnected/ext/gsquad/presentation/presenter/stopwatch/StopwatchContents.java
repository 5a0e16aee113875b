/*
 * Holds constant display strings used as placeholder time texts on the stopwatch screens, plus one
 * integer limit named for target time types.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch;

/**
 * Stopwatch画面の詳細表示についての制御を掲載します。
 */
public class StopwatchContents {

    public static final String SKIP_TIME = "0:00:00";
    public static final String SKIP_TIME_MS = "----";

    public static final String STOPWATCH_NO_DATA = "-:--'--\"--";
    public static final int TARGET_TIME_MAX_TYPE = 10;
}
