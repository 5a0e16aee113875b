/*
 * Draws a square step-progress gauge. Callers set steps and a target through setData, or remove
 * them with clearData, and each call triggers a redraw. onMeasure forces the height to equal the
 * measured width. onDraw centres a square in the canvas and draws a focus ring when the view is
 * selected. It then draws either a filled disc once the target is reached, or an open 270-degree
 * ring whose coloured share follows steps divided by target. Every size is a dp value multiplied
 * by the display density, which is read once at construction.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dradania.babygconnected.ext.R;

public class StepPieChartView extends View {

    /**
     * Stroke paint shared by the focus ring and the progress arcs; onDraw resets its width and
     * colour before each use, so earlier draws leave nothing behind.
     */
    private Paint mStrokePaint = null;
    private Paint mFillPaint = null;
    /**
     * Both null means there is no data, and onDraw then draws no gauge; setData always sets both
     * together.
     */
    private Integer mSteps = null;
    private Integer mTarget = null;
    /**
     * Pixels per dp, used to scale every radius and line width in onDraw.
     */
    private float mDensity = 0;
    private int mFocusColor;
    private int mStepColor;
    private int mOutsideColor;

    /**
     * Line widths in dp, turned into pixels by multiplying by mDensity in onDraw.
     */
    private static final float STEP_LINE_WIDTH = 3.0f;
    private static final float SELECT_LINE_WIDTH = 1.5f;
    private static final float BLANK_ANGLE = 90.0f;

    public StepPieChartView(Context context) {
        this(context, null);
    }

    public StepPieChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepPieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {

        // Density and colours are cached here so onDraw does no resource lookups on each frame.
        mDensity = context.getResources().getDisplayMetrics().density;
        mFocusColor = context.getResources().getColor(R.color.sqw_step_pie_chart_focus_color);
        mStepColor = context.getResources().getColor(R.color.sqw_step_pie_chart_step_color);
        mOutsideColor = context.getResources().getColor(R.color.sqw_step_pie_chart_outside_color);
        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mFillPaint = new Paint();
        mFillPaint.setStrokeWidth(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the width chosen by super and reuses it as the height, so a 120 px wide slot
        // yields a 120 x 120 view.
        int w = getMeasuredWidth();
        setMeasuredDimension(w, w);
    }

    public boolean isEnableData() {
        // True only after setData and before any later clearData.
        return (mSteps != null) && (mTarget != null);
    }

    public void clearData() {
        mSteps = null;
        mTarget = null;
        invalidate();
    }

    public void setData(int steps, int target) {
        mSteps = steps;
        mTarget = target;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        float left = 0;
        float top = 0;
        // Fits the largest centred square. For a 100 x 80 canvas, left becomes 10 and width 80, so
        // the centre is (50, 40); when height is the larger side, width stays and the square moves
        // down by top.
        if (width > height) {
            left = (width - height) / 2.0f;
            width = height;
        } else {
            top = (height - width) / 2.0f;
        }
        RectF rf = new RectF();
        float centralX = left + width / 2.0f;
        float centralY = top + width / 2.0f;
        // The focus ring at 20.25 dp lies outside the progress ring, whose 3 dp stroke on a 16 dp
        // radius reaches 17.5 dp. The full disc at 16.75 dp is slightly wider than the ring's
        // centreline.
        float selectRadius = 20.25f * mDensity;
        float stepOverRadius = 16.0f * mDensity;
        float enableStepRadius = 16.75f * mDensity;
        float selectLineWidth = SELECT_LINE_WIDTH * mDensity;
        float stepLineWidth = STEP_LINE_WIDTH * mDensity;

        if (isSelected()) {
            mStrokePaint.setStrokeWidth(selectLineWidth);
            mStrokePaint.setColor(mFocusColor);
            rf.set(centralX - selectRadius, centralY - selectRadius, centralX + selectRadius, centralY + selectRadius);
            canvas.drawArc(rf, 0, 360, false, mStrokePaint);
        }

        if ((mSteps != null) && (mTarget != null)) {
            // Reaching or passing the target draws a solid disc with useCenter true instead of a
            // ring. This includes a target of 0 or below with non-negative steps.
            if (mSteps >= mTarget) {
                rf.set(centralX - enableStepRadius, centralY - enableStepRadius, centralX + enableStepRadius, centralY + enableStepRadius);
                mFillPaint.setColor(mStepColor);
                canvas.drawArc(rf, 0, 360, true, mFillPaint);
            } else if (mSteps <= 0) {
                rf.set(centralX - stepOverRadius, centralY - stepOverRadius, centralX + stepOverRadius, centralY + stepOverRadius);
                mStrokePaint.setStrokeWidth(stepLineWidth);
                mStrokePaint.setColor(mOutsideColor);
                canvas.drawArc(rf, 45.0f + 90.0f, 270.0f, false, mStrokePaint);
            } else {
                rf.set(centralX - stepOverRadius, centralY - stepOverRadius, centralX + stepOverRadius, centralY + stepOverRadius);
                mStrokePaint.setStrokeWidth(stepLineWidth);
                mStrokePaint.setColor(mStepColor);
                // Here 0 < steps < target, so target is at least 2 and the angle lies strictly
                // between 0 and 270; the float factor keeps the division from truncating. For
                // example, 3000 of 10000 steps gives 81 degrees in the step colour, then the
                // remaining 189 degrees from 216 degrees in the outside colour.
                float angle = 270.0f * mSteps / mTarget;
                canvas.drawArc(rf, 45.0f + 90.0f, angle, false, mStrokePaint);
                mStrokePaint.setColor(mOutsideColor);
                canvas.drawArc(rf, 45.0f + 90.0f + angle, 270.0f - angle, false, mStrokePaint);
            }
        }

    }
}
