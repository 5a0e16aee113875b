/*
 * Draws a ring chart in which each entry with positive data gets a sector sized by its share of
 * the total. Each sector is eight concentric arcs in its color, with a background-colored gap
 * stroke at its start, a colored stroke at its end and an optional icon at its middle. setEntries
 * filters the entries, decodes the icons and totals the data; onDraw scales every size from the
 * square drawing area. initialize must run before the first draw, since only it creates mPaint.
 * With no entries, drawEntry draws one full ring in ALL_SKIP_COLOR.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dradania.babygconnected.ext.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PieChartView extends View {

    /**
     * Reference side in px: the boundary widths below are given for a 196-px square and scaled by
     * the actual side, so a 392-px side doubles them.
     */
    private static final float BASE_SIZE = 196.0f;
    private static final float START_SPACE = 5.0f;
    private static final float END_SPACE = 2.0f;
    private static final float END_LINE_WIDTH = 5.0f;

    /**
     * LINE_WIDTH and SPACE_WIDTH split each ring step 5.5 : 2 between arc stroke and gap, and
     * SPACE_WIDTH is also added to the band width in onDraw; LINES is the ring count per sector.
     */
    private static final float LINE_WIDTH = 5.5f;
    private static final float SPACE_WIDTH = 2.0f;
    private static final int LINES = 8;
    protected static final int NO_RESOURCE_DATA = 0;
    private static final int ALL_SKIP_COLOR = 0x4DADADAD;

    /**
     * Color of the strokes painted over the arcs to open gaps between sectors; it is read in the
     * three-argument constructor, which the other two call.
     */
    private final int mBackgroundColor;

    private Paint          mPaint                         = null;
    /**
     * Parallel to mList: index i holds entry i's decoded icon or null, so onDraw can look both up
     * by one index.
     */
    private List<Bitmap> mLabelList                  = new ArrayList<>();
    private List<Entry> mList                          = new ArrayList<>();
    /**
     * Sum of the kept entries' data; each sector sweeps data / mMax * 360 degrees.
     */
    private float          mMax                           = 0;
    /**
     * Hole radius as a percent of the band radius `around` in onDraw; 41 until initialize replaces
     * it.
     */
    private float          mTransparentCircleRadiusPercent = 41.f;

    public PieChartView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBackgroundColor = context.getResources().getColor(R.color.sqw_base_background);
    }

    public PieChartView(final Context context) {
        this(context, null);
    }

    public PieChartView(final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初期化
     * @param transparentCircleRadiusPercent 真ん中の穴の半径分パーセンテージ
     */
    public void initialize(final float transparentCircleRadiusPercent) {
        mTransparentCircleRadiusPercent = transparentCircleRadiusPercent;
        mPaint                          = initialPaint();
    }

    /**
     * Entriesの設定
     *
     * @param entryList Entryの配列
     */
    public void setEntries(final List<Entry> entryList) {

        // 以前のビットマップをrecycleする
        for (final Bitmap bitmap : mLabelList) {
            // Recycling frees the old icons' pixel memory before the lists are rebuilt; the checks
            // skip null placeholders and bitmaps already freed.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        mLabelList.clear();
        mList.clear();
        mMax = 0;

        for (final Entry entry : entryList) {
            // Zero or negative values get no sector and add nothing to mMax, e.g. data 0, 1, 3
            // give two sectors of 90° and 270°; if all are dropped, onDraw draws the placeholder
            // ring.
            if (entry.getData() <= 0) {
                continue;
            }
            mList.add(entry);
            mMax += entry.getData();
            if (entry.getLabelResourceId() != NO_RESOURCE_DATA) {
                mLabelList.add(BitmapFactory.decodeResource(getResources(),
                        entry.getLabelResourceId()));
            } else {
                // The null keeps mLabelList aligned with mList for entries without an icon.
                mLabelList.add(null);
            }

        }
        invalidate();
    }

    private Paint initialPaint() {
        //Paintの初期化
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // STROKE makes drawArc draw an outline of the stroke width rather than a filled shape, and
        // drawLines uses the same width.
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        float startSkipAngle;

        final float startLineWidth;
        final float endLineWidth;
        final float endSpacingWidth;
        final float endBackgroundWidth;
        final float maxLineWidth;
        final float lineWidth;
        final float lineSpacingWidth;
        // -90° is 12 o'clock; Canvas angles grow clockwise, so sectors follow one another
        // clockwise from the top.
        startSkipAngle = -90;

        final float x;            //グラフの中心のx座標
        final float y;            //グラフの中心のy座標
        final RectF rect;
        final float around;

        float width;
        float height;
        float marginX;
        float marginY;

        width = canvas.getWidth();     //drawableの幅
        height = canvas.getHeight();   //drawableの高さ
        marginX = 0;

        // drawableが横長
        if (width > height) {
            // Centers a square with the shorter side: a 300×196 canvas gives marginX 52, width 196
            // and marginY 0.
            marginX = (width - height) / 2.0f;
            width = height;
            marginY = 0;
            // drawableが縦長
        } else {
            // Here width is already the shorter side, and marginX stays 0.
            marginY = (height - width) / 2.0f;
        }

        rect = new RectF();

        // For the 196-px square these are 5, 5 and 2 px, so maxLineWidth reserves 12 px for the
        // boundary strokes.
        startLineWidth = START_SPACE * width / BASE_SIZE;
        endLineWidth = END_LINE_WIDTH * width / BASE_SIZE;
        endSpacingWidth = (width * END_SPACE) / BASE_SIZE;
        x = marginX + (width / 2.0f);
        y = marginY + (width / 2.0f);
        endBackgroundWidth = endLineWidth + endSpacingWidth;
        maxLineWidth = endBackgroundWidth + startLineWidth;
        // Band radius is half the side minus that reserve minus 3 dp; at density 2 this is 98 − 12
        // − 6 = 80.
        around = (width / 2.0f) - maxLineWidth - (getResources()
                .getDisplayMetrics().density * 3.0f);

        final float mTransparentCircleRadius;

        // E.g. 41% of 80 gives a 32.8-px hole.
        mTransparentCircleRadius = (mTransparentCircleRadiusPercent * around) / 100;

        final float lineSpacingAndLineWidth;

        // Eight ring steps fill around − hole + SPACE_WIDTH: (80 − 32.8 + 2) / 8 = 6.15 px per
        // step, split into a 4.51-px arc and a 1.64-px gap.
        lineSpacingAndLineWidth = (around - mTransparentCircleRadius + SPACE_WIDTH) / LINES;
        lineWidth = (LINE_WIDTH * lineSpacingAndLineWidth) / 7.5f;
        lineSpacingWidth = (lineSpacingAndLineWidth * SPACE_WIDTH) / 7.5f;

        int iEntry = 0;
        final List<float[]> startLineList = new ArrayList<>();
        final List<float[]> endLineList   = new ArrayList<>();
        final int listSize = mList.size();
        while (iEntry < listSize) {
            final Entry entry = mList.get(iEntry);
            // Since mMax sums only the kept entries, all the sweeps add up to 360.
            final float skip = (entry.getData() / mMax) * 360;
            int drawLine = 0;
            // Rings start outside the hole plus the boundary reserve: 32.8 + 12 = 44.8 in the
            // example.
            final float startRadius = mTransparentCircleRadius + maxLineWidth; //半径の起点
            float radius = startRadius;
            //各エントリの棒線描画
            for (; drawLine < LINES; drawLine++) {

                mPaint.setStrokeWidth(lineWidth);
                mPaint.setColor(entry.getColor());
                // radius moves to the stroke center before drawing and to the outer edge after it,
                // so each ring advances one gap plus one stroke; after eight rings the edge is at
                // 44.8 + 8 × 6.15 = 94.
                radius += lineSpacingWidth + (lineWidth / 2.0f);
                rect.set(x - radius, y - radius, x + radius, y + radius);
                canvas.drawArc(rect, startSkipAngle, skip, false, mPaint);
                radius += lineWidth / 2.0f;
            }

            // The boundary lines start one pixel inside the first ring's gap (45.44 in the
            // example) and end at the last ring's outer edge.
            final float innerRadius = startRadius + lineSpacingWidth - 1;   //補正値
            final float outerRadius = radius;

            // startLine  棒線の始点座標の計算
            // (x,y)を中心として半径を決め棒線を引く際の描画
            final float[] startLine;

            startLine = new float[4];
            //最初の一個の棒線
            startLine[0] = (float) (Math.cos(Math.toRadians(startSkipAngle)) * innerRadius) + x;

            startLine[1] = (float) (Math.sin(Math.toRadians(startSkipAngle)) * innerRadius) + y;

            startLine[2] = (float) (Math.cos(Math.toRadians(startSkipAngle)) * outerRadius) + x;

            startLine[3] = (float) (Math.sin(Math.toRadians(startSkipAngle)) * outerRadius) + y;

            startLineList.add(startLine);

            // endLine  棒線の最大座標の計算
            final float endSkipAngle = startSkipAngle + skip;
            final float[] endLine;

            endLine = new float[4];
            //最後の一個の線
            endLine[0] = (float) (Math.cos(Math.toRadians(endSkipAngle)) * innerRadius) + x;

            endLine[1] = (float) (Math.sin(Math.toRadians(endSkipAngle)) * innerRadius) + y;

            endLine[2] = (float) (Math.cos(Math.toRadians(endSkipAngle)) * outerRadius) + x;

            endLine[3] = (float) (Math.sin(Math.toRadians(endSkipAngle)) * outerRadius) + y;

            // Boundary lines are collected and drawn after every sector's arcs, so no later arc
            // paints over them.
            endLineList.add(endLine);

            //アイコン描画

            final int length = 2;
            final float iconX;
            final float iconY;

            // シータを求める
            final double TetaX = Math.cos(Math.toRadians(startSkipAngle + (skip / length)));
            final double TetaY = Math.sin(Math.toRadians(startSkipAngle + (skip / length)));

            // 角の中心座標を求める
            final float iconRadius = (around + mTransparentCircleRadius) / length + maxLineWidth;
            iconX = (float) (TetaX * iconRadius) + x;
            iconY = (float) (TetaY * iconRadius) + y;
            final Bitmap bitmap;

            // Same index as mList, thanks to the null placeholders from setEntries.
            bitmap = mLabelList.get(iEntry);
            if (bitmap != null && !bitmap.isRecycled()) {
                // Subtracting half the bitmap size centers the icon on that point; the integer
                // halves round down.
                canvas.drawBitmap(bitmap, iconX - bitmap.getWidth() / 2,
                        iconY - bitmap.getHeight() / 2, mPaint);
            }
            // The next sector starts where this one ended.
            startSkipAngle = endSkipAngle; //次のグラフの描画の始点
            iEntry += 1;
        }

        // 各エントリの始点側の境界を背景色で描画
        int i = 0;

        while (i < (startLineList.size())) {
            final float[] line_s;

            line_s = startLineList.get(i);
            // Shifts the line along (dy, −dx), the radial direction turned 90°, scaled by
            // startLineWidth / around; at −90° in the example dy = −48.56, so moveX ≈ −3.04 and
            // the line moves about 3 px toward +x, into the start of the sector.
            final float moveX = (line_s[3] - line_s[1]) * startLineWidth / around;
            final float moveY = -(line_s[2] - line_s[0]) * startLineWidth / around;
            line_s[0] = line_s[0] - moveX;
            line_s[1] = line_s[1] - moveY;
            line_s[2] = line_s[2] - moveX;
            line_s[3] = line_s[3] - moveY;
            // Painted in the background color, this stroke cuts a gap across all eight rings.
            mPaint.setColor(mBackgroundColor);
            mPaint.setStrokeWidth(startLineWidth);
            canvas.drawLines(line_s, mPaint);

            i++;
        }

        // 各エントリの終点側の境界を描画
        i = 0;

        while (i < (endLineList.size())) {
            final float[] line_e;

            line_e = endLineList.get(i);
            // The end shift adds endLineWidth to the scaled perpendicular before dividing by
            // around: for an end at 0° in the example, dx = 48.56 and dy = 0, so moveX = 5 / 80 ≈
            // 0.06 and moveY = (−48.56 × 2 + 5) / 80 ≈ −1.15.
            final float moveX = ((line_e[3] - line_e[1]) * endSpacingWidth + endLineWidth) / around;
            final float moveY = (-(line_e[2] - line_e[0]) * endSpacingWidth + endLineWidth) / around;
            line_e[0] = line_e[0] + moveX;
            line_e[1] = line_e[1] + moveY;
            line_e[2] = line_e[2] + moveX;
            line_e[3] = line_e[3] + moveY;
            // The 7-px background stroke goes first and the 5-px entry-color stroke on top,
            // leaving a 1-px background edge on each side.
            mPaint.setColor(mBackgroundColor);
            mPaint.setStrokeWidth(endBackgroundWidth);
            canvas.drawLines(line_e, mPaint);
            // Index i matches mList because both line lists were filled in mList order.
            mPaint.setColor(mList.get(i).getColor());
            mPaint.setStrokeWidth(endLineWidth);
            canvas.drawLines(line_e, mPaint);

            i++;
        }

        // Reached only when setEntries kept nothing; startSkipAngle is then still −90, so the
        // placeholder starts and ends at the top.
        if (mList.size() == 0) {
            drawEntry(startSkipAngle, 360.0f, x, y, around, canvas, mTransparentCircleRadius,
                    maxLineWidth, startLineWidth, lineSpacingWidth, lineWidth,
                    endLineWidth, endSpacingWidth, endBackgroundWidth);
        }
    }

    // エントリが無い時に全周を描画する
    private void drawEntry(final float startSkipAngle, final float skip, final float x,
            final float y, final float around, final Canvas canvas,
            final float mTransparentCircleRadius, final float maxLineWidth,
            final float startLineWidth, final float lineSpacingWidth, final float lineWidth,
            final float endLineWidth, final float endSpacingWidth, final float endBackgroundWidth) {
        // Repeats one sector's steps from onDraw with a 360° sweep and ALL_SKIP_COLOR, using the
        // sizes onDraw computed; both boundary lines start from the same radial line.
        int drawLine = 0;
        final float startRadius = mTransparentCircleRadius + maxLineWidth; //半径の起点
        float radius = startRadius;
        final RectF rect = new RectF();
        //棒線描画
        for (; drawLine < LINES; drawLine++) {

            mPaint.setStrokeWidth(lineWidth);
            mPaint.setColor(ALL_SKIP_COLOR);
            radius += lineSpacingWidth + (lineWidth / 2.0f);

            rect.set(x - radius, y - radius, x + radius, y + radius);
            canvas.drawArc(rect, startSkipAngle, skip, false, mPaint);
            radius += lineWidth / 2.0f;
        }

        final float innerRadius = startRadius + lineSpacingWidth - 1;   //補正値
        final float outerRadius = radius;

        // startLine  棒線の始点座標の計算
        // (x,y)を中心として半径を決め棒線を引く際の描画
        final float[] line_s = new float[4];
        //最初の一個の棒線
        line_s[0] = (float) (Math.cos(Math.toRadians(startSkipAngle)) * innerRadius) + x;

        line_s[1] = (float) (Math.sin(Math.toRadians(startSkipAngle)) * innerRadius) + y;

        line_s[2] = (float) (Math.cos(Math.toRadians(startSkipAngle)) * outerRadius) + x;

        line_s[3] = (float) (Math.sin(Math.toRadians(startSkipAngle)) * outerRadius) + y;


        final float startMoveX = (line_s[3] - line_s[1]) * startLineWidth / around;
        final float startMoveY = -(line_s[2] - line_s[0]) * startLineWidth / around;
        line_s[0] = line_s[0] - startMoveX;
        line_s[1] = line_s[1] - startMoveY;
        line_s[2] = line_s[2] - startMoveX;
        line_s[3] = line_s[3] - startMoveY;
        // Start gap, then the end background and colored strokes, in the same order as onDraw.
        mPaint.setColor(mBackgroundColor);
        mPaint.setStrokeWidth(startLineWidth);
        canvas.drawLines(line_s, mPaint);

        // endLine  棒線の最大座標の計算
        final float endSkipAngle = startSkipAngle + skip;
        final float[] line_e = new float[4];
        //最後の一個の線
        line_e[0] = (float) (Math.cos(Math.toRadians(endSkipAngle)) * innerRadius) + x;

        line_e[1] = (float) (Math.sin(Math.toRadians(endSkipAngle)) * innerRadius) + y;

        line_e[2] = x + (float) (Math.cos(Math.toRadians(endSkipAngle)) * outerRadius);

        line_e[3] = y + (float) (Math.sin(Math.toRadians(endSkipAngle)) * outerRadius);

        final float endMoveX = ((line_e[3] - line_e[1]) * endSpacingWidth + endLineWidth) / around;
        final float endMoveY = (-(line_e[2] - line_e[0]) * endSpacingWidth + endLineWidth) / around;
        line_e[0] = line_e[0] + endMoveX;
        line_e[1] = line_e[1] + endMoveY;
        line_e[2] = line_e[2] + endMoveX;
        line_e[3] = line_e[3] + endMoveY;
        mPaint.setColor(mBackgroundColor);
        mPaint.setStrokeWidth(endBackgroundWidth);
        canvas.drawLines(line_e, mPaint);
        mPaint.setColor(ALL_SKIP_COLOR);
        mPaint.setStrokeWidth(endLineWidth);
        canvas.drawLines(line_e, mPaint);
    }
    /**
     * Value passed to setEntries; an entry made with the empty constructor has data 0 and draws
     * nothing until setData gives it a positive value.
     */
    public static class Entry implements Serializable{

        float  data            = 0;
        int    color           = 0;
        /**
         * NO_RESOURCE_DATA means no icon, for which setEntries stores null.
         */
        int    labelResourceId = NO_RESOURCE_DATA;           //Sqwのアイコン

        public void setColor(final int color) {
            this.color = color;
        }

        public void setData(final float data) {
            this.data = data;
        }

        public void setLabelResourceId(final int labelResourceId) {
            this.labelResourceId = labelResourceId;
        }

        public float getData() {
            return data;
        }

        public int getColor() {
            return color;
        }

        public int getLabelResourceId() {
            return labelResourceId;
        }

        public Entry() {
        }

        public Entry(final float data, final int color, final int labelResourceId) {
            this.data = data;
            this.color = color;
            this.labelResourceId = labelResourceId;
        }
    }
}
