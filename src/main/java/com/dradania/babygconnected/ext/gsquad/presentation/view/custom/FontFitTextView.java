/*
 * Shrinks a TextView's text one dp per draw pass until the laid-out text fits the line limit given
 * to setMaxLine. Until that call, it draws like a plain TextView.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

public class FontFitTextView extends TextView {

    /**
     * Both stay null until setMaxLine runs, and fontFit leaves the text alone while either is
     * null; after that, mSetDp holds the current size and drops with each shrink.
     */
    private Integer mMaxLines = null;
    private Float   mSetDp = null;

    public FontFitTextView(final Context context) {
        super(context);
    }

    public FontFitTextView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public FontFitTextView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 必要な最大表示行数と、TextViewとしてのdp単位のfont-size を設定する.
     * @param maxLines 最大表示行数
     * @param sp TextViewのfont-size（※単位がdpの時）
     */
    public void setMaxLine(final int maxLines, final float sp) {
        mMaxLines = maxLines;
        mSetDp = sp;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // A pass that shrinks the text skips drawing; setTextSize requests a new layout and
        // redraw, so the next onDraw checks the line count again.
        if (!fontFit()) {
            return;
        }
        super.onDraw(canvas);
    }

    /**
     * 最大行数を超えていたらfont-sizeを 1dp 下げていく.
     * @return 最大行以内ならtrue
     */
    private boolean fontFit() {
        if (mMaxLines == null || mSetDp == null) {
            return true;
        }
        // The 1.0f floor stops the shrinking: a size of 3.5 goes to 2.5, 1.5 and then 0.5, after
        // which the text draws even if it is still over the limit.
        if (getLineCount() > mMaxLines && mSetDp > 1.0f) {
            mSetDp -= 1.0f;
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, mSetDp);
            return false;
        }
        return true;
    }
}
