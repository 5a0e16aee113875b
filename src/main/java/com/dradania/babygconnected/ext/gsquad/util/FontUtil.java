/*
 * Loads font assets on demand and applies them to text views by integer index. Each index constant
 * is a position in FONT_FILES. One shared instance keeps a Typeface array of the same length,
 * fills each slot from its asset the first time it is asked for, and reuses it after that. Both
 * public entry points are synchronized static methods, so creating the instance and filling the
 * cache happen one call at a time.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

public class FontUtil {

    //Oswald
    public static final int OSWALD_BOLD = 0x00;
    public static final int OSWALD_DEMI_BOLD = 0x01;
    public static final int OSWALD_HEAVY = 0x02;
    public static final int OSWALD_LIGHT = 0x03;
    public static final int OSWALD_MEDIUM = 0x04;
    public static final int OSWALD_REGULAR = 0x05;

    public static final int OSWALD_BOLD_ITALIC = 0x06;
    public static final int OSWALD_DEMI_BOLD_ITALIC = 0x07;
    public static final int OSWALD_EXTRA_LIGHT_ITALIC = 0x08;
    public static final int OSWALD_EXTRA_LIGHT = 0x09;
    public static final int OSWALD_HEAVY_ITALIC = 0x0A;
    public static final int OSWALD_LIGHT_ITALIC = 0x0B;
    public static final int OSWALD_MEDIUM_ITALIC = 0x0C;
    public static final int OSWALD_REGULAR_ITALIC = 0x0D;

    public static final int OSWALD_STENCIL = 0x0E;

    //Roboto
    public static final int ROBOTO_REGULAR = 0x0F;
    public static final int ROBOTO_MEDIUM = 0x10;

    //CO2
    public static final int CO2_REGULAR = 0x11;

    /**
     * Created on the first setFont or getFont call and shared by every later call.
     */
    private static FontUtil self = null;

    /**
     * The order must match the index constants, because a constant's value is its array position,
     * from OSWALD_BOLD at 0 to CO2_REGULAR at 0x11. A new font is appended here together with the
     * next constant value.
     */
    private static final String[] FONT_FILES = new String[]{
            //Oswald
            "font/oswald/Oswald-Bold.ttf",
            "font/oswald/Oswald-DemiBold.ttf",
            "font/oswald/Oswald-Heavy.ttf",
            "font/oswald/Oswald-Light.ttf",
            "font/oswald/Oswald-Medium.ttf",
            "font/oswald/Oswald-Regular.ttf",
            "font/oswald_italic/Oswald-BoldItalic.ttf",
            "font/oswald_italic/Oswald-Demi-BoldItalic.ttf",
            "font/oswald_italic/Oswald-Extra-LightItalic.ttf",
            "font/oswald_italic/Oswald-ExtraLight.ttf",
            "font/oswald_italic/Oswald-HeavyItalic.ttf",
            "font/oswald_italic/Oswald-LightItalic.ttf",
            "font/oswald_italic/Oswald-MediumItalic.ttf",
            "font/oswald_italic/Oswald-RegularItalic.ttf",
            "font/oswald_stencil/Oswald-Stencil.ttf",

            //Roboto
            "font/roboto/Roboto-Regular.ttf",
            "font/roboto/Roboto-Medium.ttf",

            //CO2
            "font/roboto/CO2-Regular.ttf"
    };

    /**
     * Holds one cache slot per FONT_FILES entry; a slot stays null until that font is first
     * requested.
     */
    private Typeface[] mTypefaces;

    /**
     * Does nothing unless the view is a TextView; subclasses such as Button and EditText also
     * qualify.
     */
    public synchronized static void setFont(View view, int fontIndex) {
        if (view instanceof TextView) {
            Context context = view.getContext();
            getInstance(context, fontIndex).setFont(context, (TextView) view, fontIndex);
        }
    }

    public synchronized static Typeface getFont(Context context, int fontIndex) {
        return getInstance(context, fontIndex).getFontInternal(context, fontIndex);
    }

    private static FontUtil getInstance(Context context, int fontIndex) {
        if (self == null) {
            self = new FontUtil(context, fontIndex);
        }
        return self;
    }

    private FontUtil(Context context, int fontIndex) {
        mTypefaces = new Typeface[FONT_FILES.length];
        Arrays.fill(mTypefaces, null);
    }

    /**
     * An index at or above FONT_FILES.length is ignored and leaves the view's typeface unchanged.
     * A negative index throws ArrayIndexOutOfBoundsException.
     */
    private void setFont(Context context, TextView textView, int fontIndex) {
        if (fontIndex < FONT_FILES.length) {
            if (mTypefaces[fontIndex] == null) {
                mTypefaces[fontIndex] = Typeface.createFromAsset(context.getAssets(), FONT_FILES[fontIndex]);
            }
            textView.setTypeface(mTypefaces[fontIndex]);
        }
    }

    /**
     * Uses the same lazy load as setFont but returns the Typeface, or null for an index past the
     * end.
     */
    private Typeface getFontInternal(Context context, int fontIndex) {

        if (fontIndex < FONT_FILES.length) {
            if (mTypefaces[fontIndex] == null) {
                mTypefaces[fontIndex] = Typeface.createFromAsset(context.getAssets(), FONT_FILES[fontIndex]);
            }
            return mTypefaces[fontIndex];
        }
        return null;
    }

}
