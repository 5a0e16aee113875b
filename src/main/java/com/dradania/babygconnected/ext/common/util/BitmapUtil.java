/*
 * Draws a string roughly centered on a copy of a background bitmap, using a fixed app font. It
 * applies small hand-tuned left shifts for the text "1" and for the isHulu case. drawTextToCenter
 * measures the text and computes the position. drawTextToBitmap paints the text onto a mutable
 * copy, and dp2px converts the text size from dp to pixels.
 */
package com.dradania.babygconnected.ext.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.dradania.babygconnected.ext.gsquad.util.FontUtil;

public class BitmapUtil {


    /**
     * 背景に文字列を描く
     *
     * @param context
     * @param src
     * @param text
     * @return
     */
    public static Bitmap drawTextToCenter(Context context,
                                          Bitmap src,
                                          String text,
                                          int textSize,
                                          int color,
                                          boolean isHulu) {

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint.setColor(color);
        mPaint.setTypeface(FontUtil.getFont(context, FontUtil.CO2_REGULAR));
        // 文字の大きさ
        mPaint.setTextSize(dp2px(context, textSize));

        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);

        float x, y;

        // 画像の中心に来るように座標を求めてる
        if ("1".equals(text)) {
            // 「1」のみ位置をさらにずらす
            x = (src.getWidth() - bounds.width()) / 2 - 3;
        } else {
            // Both operands are ints, so the halving truncates before the offset: a 40 px wide
            // image and 15 px wide text give 25 / 2 - 1 = 11.
            x = (src.getWidth() - bounds.width()) / 2 - 1;
        }
        // The baseline sits half the measured text height below the image center; a 40 px tall
        // image with 14 px tall text gives y = 27.
        y = (src.getHeight() + bounds.height()) / 2;

        if (isHulu) {
            x -= 2;
        }

        return drawTextToBitmap(context, src, text, mPaint, bounds, x, y);
    }

    /**
     * 背景に文字列を描く
     *
     * @param src
     * @param paint
     * @param bounds
     * @param x
     * @param y
     * @return
     */
    private static Bitmap drawTextToBitmap(Context context,
                                           Bitmap src,
                                           String text,
                                           Paint paint,
                                           Rect bounds,
                                           float x,
                                           float y) {

        Bitmap.Config bitmapConfig = src.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // mutable copy of the Bitmap to draw on
        Bitmap copy = src.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(copy);

        paint.setTypeface(FontUtil.getFont(context, FontUtil.CO2_REGULAR));

        canvas.drawText(text, x, y, paint);

        return copy;
    }

    /**
     * dpの値をpxに変換する
     *
     * @return int pxの値
     */
    public static int dp2px(Context gResources, float value) {
        final float scale = gResources.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 14 dp at density
        // 2.625 gives 36.75 + 0.5 = 37.25, so 37.
        return (int) (value * scale + 0.5f);
    }
}
