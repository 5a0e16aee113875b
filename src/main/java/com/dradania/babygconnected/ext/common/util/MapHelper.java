package com.dradania.babygconnected.ext.common.util;

import android.content.Context;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.util.Qxgv1Application;
import com.esri.arcgisruntime.security.UserCredential;

import java.math.BigDecimal;

/**
 * Static helpers for the ArcGIS credential and for turning decimal coordinates into
 * degree-minute-second text.
 */
public class MapHelper {
    /**
     * Get credential of ArcGIS
     *
     * @param context of application
     * @return credential of ArcGIS
     */
    public static UserCredential getUserCredentials(final Context context) {
        // Both values are read from string resources on every call, so each call builds a new
        // credential object.
        return new UserCredential(
                context.getResources().getString(R.string.gravitymaster_arcgis_user_name),
                context.getResources().getString(R.string.gravitymaster_arcgis_user_password)
        );
    }

    /**
     * Get latitude and longitude as a Degree Minute Second string
     *
     * @param latitude  latitude
     * @param longitude longitude
     * @return format string
     */
    public static String getDMSString(final double latitude, final double longitude) {
        return getDegToDms(latitude, true) + " / " + getDegToDms(longitude, false);
    }

    /**
     * @param locationString locationString
     * @return location formatted string
     */
    public static String getDmsFromLonlatati(final String locationString) {
        // The string holds three values, but only the first two are formatted, as latitude then
        // longitude.
        double[] loc = convertLocationToDoubleFromString(locationString);
        return getDMSString(loc[0], loc[1]);
    }

    /**
     * Truncates the value to three decimal places
     *
     * @param value location value
     * @return the converted value
     */
    public static double modifyLocationValue(final double value) {
        // ROUND_DOWN truncates toward zero on both signs, e.g. 35.6789 gives 35.678 and -35.6789
        // gives -35.678.
        return BigDecimal.valueOf(value).setScale(3, BigDecimal.ROUND_DOWN).doubleValue();
    }

    /**
     * Convert from Degree to Degree Minute Second
     *
     * @param degree latitude or longitude
     * @param isLat  TRUE if latitude
     * @return Degree Minute Second string
     */
    public static String getDegToDms(double degree, boolean isLat) {
        StringBuilder output = new StringBuilder();
        // Calculate the sign
        int sign = 0;
        // A value of exactly 0 leaves sign at 0, so it formats as 0 and takes the S or W letter
        // below.
        if (degree > 0) {
            sign = 1;
        } else if (degree < 0) {
            sign = -1;
        }
        // From here on the value is non-negative; the hemisphere letter carries the sign.
        degree *= sign;
        // Whole number as Degree
        int deg = (int) Math.floor(degree);
        // Get Minute
        double tempMin = (degree - deg) * 60;
        // Worked example: 35.6895 gives deg 35, tempMin 41.37, min 41, then exactSec 22.2.
        int min = (int) Math.floor(tempMin);
        // Get Second as String
        double exactSec = (tempMin - min) * 60;
        // Seconds are rounded to one decimal and printed through String.valueOf, so a whole second
        // still shows ".0", e.g. "22.0".
        double roundedSec = Math.round(exactSec * 10.0) / 10.0;
        if (roundedSec >= 60.0) {
            roundedSec = 0.0;
            min++;
            if (min == 60) {
                min = 0;
                deg++;
            }
        }
        String sec = String.valueOf(roundedSec);
        // Return formatted String
        Context appContext = Qxgv1Application.getApplicationContext();
        if (isLat) {
            if (sign > 0) {
                output.append(appContext.getResources().getString(R.string.location_string_format,
                        "N", deg, min, sec));
            } else {
                output.append(appContext.getResources().getString(R.string.location_string_format,
                        "S", deg, min, sec));
            }
        } else {
            if (sign > 0) {
                output.append(appContext.getResources().getString(R.string.location_string_format,
                        "E", deg, min, sec));
            } else {
                output.append(appContext.getResources().getString(R.string.location_string_format,
                        "W", deg, min, sec));
            }
        }
        return output.toString();
    }

    /**
     * To convert string data to double array, using "," (comma) as the separator of the values
     */
    public static double[] convertLocationToDoubleFromString(final String locationString) {
        // A limit of -1 keeps trailing empty fields. Fewer than three fields throws
        // ArrayIndexOutOfBoundsException, and a non-numeric field throws NumberFormatException.
        // "35.1,139.2,0" gives {35.1, 139.2, 0.0}.
        String[] mCurrentLocationData = locationString.split(",", -1);
        return new double[]{Double.parseDouble(mCurrentLocationData[0]),
                Double.parseDouble(mCurrentLocationData[1]),
                Double.parseDouble(mCurrentLocationData[2])};
    }
}
