/*
 * Converts body weights among kilograms, pounds and stones, and heights between centimetres and a
 * feet-and-inches string, clamping each weight and height result to a fixed range. String
 * arguments go through Float.parseFloat, so a null or non-numeric argument throws, and results
 * come from Locale.US formatting or String.valueOf, so decimals always use a dot.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import java.util.Locale;

public class UnitConverter {

    /**
     * Pounds-to-kilograms factor; KG_PER_ST makes a stone 14 of these, about 6.35 kg.
     */
    private static final float KG_PER_LB = 0.45359236f;
    private static final float LB_PER_ST = 14;
    private static final float KG_PER_ST = KG_PER_LB * LB_PER_ST;

    private static final float CM_PER_IN = 2.54f;
    public static final float IN_PER_FT = 12f;
    private static final float CM_PER_KM = 100000;
    private static final double KM_PER_MI = 1.609344f;
    private static final float FT_PER_YD = 3f;
    private static final float YD_PER_MI = 1760f;

    private static final String FORMAT = "%.1f";
    private static final String FORMAT_INCH_AND_FEET = "%d'%.0f\"";

    /**
     * Pounds are held to 22.0..330.9; e.g. "70" kg gives 70 / 0.45359236 = 154.32, printed
     * "154.3".
     */
    public static String getLbFromKg(String kg) {
        float weight = Float.parseFloat(kg);
        weight /= KG_PER_LB;
        if (weight > 330.9f) {
            weight = 330.9f;
        }
        if(weight < 22.0f) {
            weight = 22.0f;
        }
        return String.format(Locale.US, FORMAT, weight);
    }
    /**
     * Kilograms are held to 10.0..150.9, the same range getKgFromSt uses.
     */
    public static String getKgFromLb(String lb) {
        float weight = Float.parseFloat(lb);
        weight *= KG_PER_LB;
        if (weight > 150.9f) {
            weight = 150.9f;
        }
        if(weight < 10.0f) {
            weight = 10.0f;
        }
        return String.format(Locale.US, FORMAT, weight);
    }

    /**
     * Stones are held to 1.0..23.9; e.g. "100" kg is 15.747 st, printed "15.7".
     */
    public static String getStFromKg(String kg) {
        float weight = Float.parseFloat(kg);
        weight /= KG_PER_ST;
        if (weight > 23.9f) {
            weight = 23.9f;
        }
        // values below the minimum are clamped to the minimum
        if(weight < 1.0f) {
            weight = 1.0f;
        }
        return String.format(Locale.US, FORMAT, weight);
    }
    public static String getKgFromSt(String st) {
        float weight = Float.parseFloat(st);
        weight *= KG_PER_ST;
        if (weight > 150.9f) {
            weight = 150.9f;
        }
        if(weight < 10.0f) {
            weight = 10.0f;
        }
        return String.format(Locale.US, FORMAT, weight);
    }

    public static String getStFromLb(String lb) {
        float weight = Float.parseFloat(lb);
        weight /= LB_PER_ST;
        if (weight > 23.9f) {
            weight = 23.9f;
        }
        // values below the minimum are clamped to the minimum
        if(weight < 1.0f) {
            weight = 1.0f;
        }
        return String.format(Locale.US, FORMAT, weight);
    }
    public static String getLbFromSt(String st) {
        float weight = Float.parseFloat(st);
        weight *= LB_PER_ST;
        if (weight > 330.9f) {
            weight = 330.9f;
        }
        if(weight < 22.0f) {
            weight = 22.0f;
        }
        return String.format(Locale.US, FORMAT, weight);
    }

    public static String getInchAndFeetFromCm(String cm) {
        return getInchAndFeetFromCm(Float.parseFloat(cm));
    }

    public static String getInchAndFeetFromCm(float cm) {
        // Whole feet come from truncation and are held to 3..8; inches are clamped only at those
        // ends, so results run from 3'3" to 8'3". E.g. 170 cm: 170 / 30.48 = 5.58 gives 5 ft, then
        // (170 - 152.4) / 2.54 = 6.93 inches, shown as 5'7".
        int feet = (int) (cm / (IN_PER_FT * CM_PER_IN));
        if (feet > 8) {
            feet = 8;
        }
        if (feet < 3) {
            feet = 3;
        }
        float inch = (cm - (feet * IN_PER_FT * CM_PER_IN)) / CM_PER_IN;
        if (feet == 8) {
            if (inch > 3) {
                inch = 3;
            }
        }
        if (feet == 3) {
            if (inch < 3) {
                inch = 3;
            }
        }
        return getInchAndFeet(feet, inch);
    }

    public static String getCmFromInchAndFeet(String inchAndFeet) {
        // Expects the form getInchAndFeet writes: 5'7" loses its double quote, splits at the
        // apostrophe and gives 152.4 + 17.78 = "170.2"; with no apostrophe array[1] throws
        // ArrayIndexOutOfBoundsException.
        inchAndFeet = inchAndFeet.replace("\"", "");
        String[] array = inchAndFeet.split("'");
        int feet = Integer.parseInt(array[0]);
        float inch = Float.parseFloat(array[1]);
        return getCmFromInchAndFeet(feet, inch);
    }

    public static String getCmFromInchAndFeet(int feet, float inch) {
        // Centimetres are held to 100.0..250.9.
        float cm = (feet * (IN_PER_FT * CM_PER_IN)) + (inch * CM_PER_IN);
        if (cm > 250.9f) {
            cm = 250.9f;
        }
        if(cm < 100.0f) {
            cm = 100.0f;
        }
        return String.format(Locale.US, FORMAT, cm);
    }

    public static String getMiFromKm(double km) {
        // No clamp or fixed format here: the float's own string form is returned, e.g. about
        // 6.2137 for 10 km.
        float mi = (float) (km / KM_PER_MI);
        return String.valueOf(mi);
    }

    /**
     * %.0f rounds the inches to a whole number, so 6.93 shows as 7.
     */
    public static String getInchAndFeet(int feet, float inch) {
        return String.format(Locale.US, FORMAT_INCH_AND_FEET, feet, inch);
    }
}
