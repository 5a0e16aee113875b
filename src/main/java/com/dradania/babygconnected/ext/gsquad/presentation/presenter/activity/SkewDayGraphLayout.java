/*
 * A LinearLayout that draws its children slanted. It skews the canvas horizontally by -0.35 and
 * shifts it right by 10 dp, converted to pixels when the view is constructed.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/*
 *
 * Angled Day Graph
 */
public class SkewDayGraphLayout extends LinearLayout {

    private static final float MOVE_DP = 10;
    private static final float SKEW_X = -0.35f;
    private float mMove = 0;

    public SkewDayGraphLayout(Context context) {
        super(context);
        init(context);
    }

    public SkewDayGraphLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkewDayGraphLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        // Converts dp to pixels; for example, at density 2.0 the shift is 20 px.
        mMove = MOVE_DP * (context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A row at height y moves by -0.35·y px, so lower rows lean left. The translate then
        // shifts every row right by mMove before the children draw.
        canvas.skew(SKEW_X, 0.0f);
        canvas.translate(mMove, 0);
        super.dispatchDraw(canvas);
    }

}
