/*
 * Formats coordinates as hemisphere, degree, minute and second text, and parses comma-separated
 * coordinate strings. getDmsFromLonlatati chains the parser into getDMSString, which formats
 * latitude and then longitude through getDegToDms.
 */
package com.dradania.babygconnected.ext.gsquad.domain.usecase.activity;

import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.math.BigDecimal;
import java.util.Locale;

public class MapHelper {
    /**
     * The digits after % are minimum widths, not argument positions, so a one-digit degree or
     * minute is padded with a space.
     */
    private static final String LOCATION_FORMAT = "%1s%2d\uff9f%3d\'%4s\'\'";

    private static final String ARC_GIS_USER_NAME = "YOUR_ARCGIS_USER_NAME";
    private static final String ARC_GIS_USER_PASS = "YOUR_ARCGIS_PASSWORD";

    /**
     * get DMS from LatLon
     *
     * @return DMS
     */
    public static String getDMSString(double latitude, double longitude) {
        return getDegToDms(latitude, true) + " / " + getDegToDms(longitude, false);
    }

    /**
     * get DMS from LonLatAlt String
     */
    public static String getDmsFromLonlatati(String str) {
        // The first field is used as latitude and the second as longitude; the third is parsed but
        // not used here.
        double[] value = convertLocationToDoubleFromString(str);
        return getDMSString(value[0], value[1]);
    }

    /** format 小数点3位 以下切り捨て */
    public static double modifyLocationValue(double d) { return BigDecimal.valueOf(d).setScale(3 /* 3位まで残す */,  BigDecimal.ROUND_DOWN).doubleValue(); }

    /**
     * get DMS
     */
    public static String getDegToDms(double decimalNumber, boolean isLatitude) {
        // i holds the sign so the rest works on the absolute value; an input of exactly 0 keeps i
        // at 0 and later takes the S or W branch.
        int i = 0;
        if (decimalNumber > 0) {
            i = 1;
        } else if (decimalNumber < 0) {
            i = -1;
        }
        double degrees = i * decimalNumber;
        int degree = (int) Math.floor(degrees);
        double minutes = (degrees - degree) * 60.0;
        int minute = (int) Math.floor(minutes);
        // Seconds are rounded to one decimal. For example, 35.6895 gives minutes 41.37, minute 41
        // and seconds 22.2. A rounding up to 60.0 carries into the minute, and 60 minutes carry
        // into the degree.
        double second = (Math.round((minutes - minute) * 60.0 * 10.0) / 10.0);
        if (second >= 60.0) {
            second = 0.0;
            minute++;
        }
        if (minute >= 60) {
            minute = 0;
            degree++;
        }
        String sec = String.valueOf(second);

        StepTrackerApplication.getApplicationContext();

        if (isLatitude) {
            if (i > 0) {
                return String.format(Locale.US, LOCATION_FORMAT, "N", degree, minute, sec);
            } else {
                return String.format(Locale.US, LOCATION_FORMAT, "S", degree, minute, sec);
            }
        } else {
            if (i > 0) {
                return String.format(Locale.US, LOCATION_FORMAT, "E", degree, minute, sec);
            } else {
                return String.format(Locale.US, LOCATION_FORMAT, "W", degree, minute, sec);
            }
        }
    }

    /**
     * LonLatString to LonLatNum
     * ,で区切られたLonLatAltのString を切り分けてLating double変換
     *
     * @param locationString 緯度、経度、高度
     * @return (緯度、経度、高度) double
     */
    public static double[] convertLocationToDoubleFromString(String locationString) {
        // The -1 limit keeps trailing empty fields, so "1,2," fails in parseDouble; fewer than
        // three fields throws ArrayIndexOutOfBoundsException.
        String[] splitLocatins = locationString.split(",", -1);
        return new double[]{Double.parseDouble(splitLocatins[0]), Double.parseDouble(splitLocatins[1]), Double.parseDouble(splitLocatins[2])};
    }

}
