/*
 * Converts between clock strings and integer counts for the timer and stopwatch screens. Plain
 * times are whole seconds parsed from colon-separated text such as "H:MM:SS" or "MM:SS". Stopwatch
 * values are hundredths of a second, written as H:MM'SS"CC. Most methods come in pairs: one turns
 * a number into colon text, and the other turns colon text into the apostrophe-and-quote display
 * form, where empty or all-zero input shows as "----". Every method is static and keeps no state.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import android.text.TextUtils;

import java.util.Locale;

public class DataConverter {

	/**
	 * Treats the last field as seconds and each earlier field as 60 times the next one. "1:02:03"
	 * gives 3600 + 120 + 3 = 3723, and "05:30" gives 330. Null or empty input gives 0.
	 */
	public static int getTime(String time){
		if (TextUtils.isEmpty(time)) {
			return 0;
		}
		String[] timeStr = time.split(":");
		int count = timeStr.length -1;
		int seconds = 0;
		for (int i = 0; i < timeStr.length; i++){
			int radixSeconds = 1;
			for (int j = 0; j < count; j++){
				radixSeconds *= 60;
			}
			try {
				seconds += (Integer.parseInt(timeStr[i]) * radixSeconds);
			} catch (NumberFormatException e) {
				seconds += 0;
			}
			count--;
		}
		return seconds;
	}

	/**
	 * Splits the seconds into unpadded hours and two-digit minutes and seconds, so 3723 gives
	 * 1:02'03".
	 */
	public static String getIntervalHms(int seconds){
		String intervalString = "";
		int time = seconds;

		try {
			intervalString += String.format(Locale.US, "%d:", (time / (60 * 60)));
			time -= (time / (60 * 60)) * 60 * 60;
		} catch (NumberFormatException e) {
			intervalString += "0:";
		}

		try {
			intervalString += String.format(Locale.US, "%02d'", (time / 60));
		} catch (NumberFormatException e) {
			intervalString += "00'";
		}

		try {
			intervalString += String.format(Locale.US, "%02d\"", (time % 60));
		} catch (NumberFormatException e) {
			intervalString += "00\"";
		}

		return intervalString;

	}

	/**
	 * Rewrites "MM:SS" as MM'SS", so "05:30" becomes 05'30". Null, empty or "00:00" gives "----".
	 * The input must contain a colon, otherwise reading timeStr[1] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getIntervalTimeToMs(String interval){
		String ms = "";
		if (!TextUtils.isEmpty(interval) && !"00:00".equals(interval)) {
			String[] timeStr = interval.split(":");
			ms = timeStr[0] + "'" + timeStr[1] + "\"";
		} else {
			ms = "----";
		}
		return ms;
	}

	/**
	 * Builds the text from right to left. The two passes prepend two-digit seconds and then
	 * minutes, and what is left is written as unpadded hours. 3723 gives "1:02:03", and 90000
	 * gives "25:00:00".
	 */
	public static String getTargetTimeMs(int seconds){
		String targetTime = "";
		int time = seconds;
		for (int i = 3; i > 1; i--){
			targetTime = String.format(Locale.US, "%02d", (time % 60)) + targetTime;
			time /= 60;
			targetTime = ":" + targetTime;
		}
		targetTime = String.format(Locale.US, "%d", time) + targetTime;
		return targetTime;
	}

	public static String getTargetTotalTimeMs(int seconds){
		return getTargetTimeMs(seconds);
	}

	/**
	 * Turns "H:MM:SS" into H:MM'SS". "0:00:00", null or empty gives "----". Other input must have
	 * three colon-separated fields.
	 */
	public static String getTargetTimeToMs(String targetTime){
		String hms = "";
		if (!TextUtils.isEmpty(targetTime) && !"0:00:00".equals(targetTime)) {
			String[] timeStr = targetTime.split(":");
			hms = timeStr[0] + ":" + timeStr[1] + "'" + timeStr[2] + "\"";
		} else {
			hms = "----";
		}
		return hms;
	}

	/**
	 * Produces the same form as getTargetTimeToMs but left-pads the hours with spaces to three
	 * characters, so "1:02:03" becomes "  1:02'03"". There is no empty check, so null input
	 * throws.
	 */
	public static String getTargetTotalTimeToMs(String targetTotalTime){
		String hms;
		String[] timeStr = targetTotalTime.split(":");
		while (timeStr[0].length() < 3){
			timeStr[0] = " " + timeStr[0];
		}
		hms = timeStr[0] + ":" + timeStr[1] + "'" + timeStr[2] + "\"";
		return hms;
	}

	/**
	 * Parses H:MM'SS"CC into hundredths of a second: "1:02'03"45" gives 45 + 300 + 12000 + 360000
	 * = 372345. The part after the quote is optional. Any other missing or non-numeric field makes
	 * the indexing or parseInt throw to the caller.
	 */
	public static int getStopwatchTime(String time){
		int milliSeconds = 0;
		String[] milliSecondTime = time.split("\"");
		if (milliSecondTime.length > 1) {
			milliSeconds += Integer.parseInt(milliSecondTime[1]);
		}
		String[] minuteTime = milliSecondTime[0].split("'");
		milliSeconds += (Integer.parseInt(minuteTime[1]) * 100);
		String[] hourTime = minuteTime[0].split(":");
		milliSeconds += (Integer.parseInt(hourTime[1]) * 100 * 60);
		milliSeconds += (Integer.parseInt(hourTime[0]) * 100 * 60 * 60);
		return milliSeconds;
	}

	/**
	 * Formats the absolute value the way getStopwatchTime reads it. The sign is "-" for negative
	 * values, and "+" for zero or positive values only when plus is set. 372345 with plus gives
	 * "+1:02'03"45", and 0 without plus gives "0:00'00"00".
	 */
	public static String getStopwatchString(int milliSeconds, boolean plus){
		String stopwatchTime = "";
		int time = Math.abs(milliSeconds);

		if (milliSeconds < 0) {
			stopwatchTime += "-";
		} else {
			if (plus) {
				stopwatchTime += "+";
			}
		}

		int hours = time / (100 * 60 * 60);
		stopwatchTime += String.format(Locale.US, "%d:", hours);
		time -= (hours * 100 * 60 * 60);

		int minutes = time / (100 * 60);
		stopwatchTime += String.format(Locale.US, "%02d'", minutes);
		time -= (minutes * 100 * 60);

		int seconds = time / 100;
		stopwatchTime += String.format(Locale.US, "%02d\"", seconds);
		time -= (seconds * 100);

		stopwatchTime += String.format(Locale.US, "%02d", time);

		return stopwatchTime;
	}

	/**
	 * Reads "H:MM:SS" into hundredths, so "1:02:03" gives 372300. Null, too few fields or
	 * non-numeric text all return 0.
	 */
	public static int getStopwatchTargetTime(String targetTime){
		int milliSeconds = 0;
		try {
			String[] timeStr = targetTime.split(":");
			// Computed at once so that a parse failure leaves the result at 0
			milliSeconds = Integer.parseInt(timeStr[0]) * 100 * 60 * 60
					+ Integer.parseInt(timeStr[1]) * 100 * 60
					+ Integer.parseInt(timeStr[2]) * 100;
		} catch (Exception ignored){
		}
		return milliSeconds;
	}

	/**
	 * Wraps the time in brackets and includes hours only when there is at least one. 372300 gives
	 * "(1:02'03")" and 12300 gives "(02'03")". Leftover hundredths are dropped.
	 */
	public static String getStopwatchTargetTimeString(int milliSeconds) {
		String targetTime = "(";
		int time = milliSeconds;

		int hours = time / (100 * 60 * 60);
		if (hours > 0) {
			targetTime += String.format(Locale.US, "%d:", hours);
			time -= (hours * 100 * 60 * 60);
		}

		int minutes = time / (100 * 60);
		targetTime += String.format(Locale.US, "%02d'", minutes);
		time -= (minutes * 100 * 60);

		int seconds = time / 100;
		targetTime += String.format(Locale.US, "%02d\")", seconds);

		return targetTime;
	}

	/**
	 * Keeps the text before the first double quote and swaps apostrophes for colons, so
	 * "1:02'03"45" becomes "1:02:03", the form getStopwatchTargetTime reads.
	 */
	public static String getTargetTimeFromStopwatch(String str){
		String[] timeStr = str.split("\"");
		timeStr[0] = timeStr[0].replaceAll("'", ":");
		return timeStr[0];
	}

}
