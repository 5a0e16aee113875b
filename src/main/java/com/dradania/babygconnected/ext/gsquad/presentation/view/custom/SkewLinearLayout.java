/*
 * A fixed skew of 5 dp is turned into pixels by init. onSizeChanged derives a horizontal skew
 * factor, a shift and equal side padding from it and the width. dispatchDraw applies the skew and
 * shift to the canvas before the children draw.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 子Viewを斜めに傾けて描画するLinearLayout
 */
public class SkewLinearLayout extends LinearLayout {

    private static final int SKEW_DP = 5;

    private float mMove;
    private float mSkewPx;
    private float mXSkew;

    public SkewLinearLayout(final Context context) {
        super(context);

        mMove    = 0;
        mSkewPx = 0;
        mXSkew   = 0;
        init(context);
    }

    public SkewLinearLayout(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        mMove    = 0;
        mSkewPx = 0;
        mXSkew   = 0;
        init(context);
    }

    public SkewLinearLayout(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        mMove    = 0;
        mSkewPx = 0;
        mXSkew   = 0;
        init(context);
    }

    protected void init(final Context context) {
        // E.g. density 2 gives 10 px.
        mSkewPx = SKEW_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The factor shrinks as the view widens: −(7.5 × 10 / 300) = −0.25 for a 300-px width;
        // mMove truncates 7.5 to 7.
        mXSkew = -(((float) 7.5 * (mSkewPx) / ((float) w)));
        mMove   = (int) (0.75f * (mSkewPx));
        // Padding is 1.5 × 10 = 15 px on each side; the getters below return the same value, so
        // layout uses it whatever padding is set elsewhere.
        setPadding((int)Math.abs(1.5f * (mSkewPx)), 0, (int)Math.abs(1.5f * (mSkewPx)), 0);
    }

    @Override
    public int getPaddingLeft() {
        return (int)Math.abs(1.5f * mSkewPx);
    }

    @Override
    public int getPaddingRight() {
        return (int)Math.abs(1.5f * mSkewPx);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // A canvas skew maps (x, y) to (x + k·y, y), so with k = −0.25 content 40 px down moves 10
        // px left; the translate then shifts everything 7 px right.
        canvas.skew(mXSkew, 0.f);
        canvas.translate(mMove, 0.f);
        super.dispatchDraw(canvas);
    }
}
