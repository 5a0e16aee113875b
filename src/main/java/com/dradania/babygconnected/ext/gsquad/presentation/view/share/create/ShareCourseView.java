/*
 * Draws a course, given as a list of location points, as a stroked path with a bitmap dot centred
 * on each point that the course model supplies. setCoursePlot copies the points and asks
 * ShareCoursePresenter to turn them into a ShareCourseModel, scaled to the view's current size and
 * the dot's width. onSizeChanged repeats that conversion when the width differs from the one used
 * last, so a plot set before layout is rebuilt once real dimensions exist. onDraw only reads the
 * model, and recycle frees the dot bitmap.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.share.create;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.domain.model.ShareCourseModel;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.create.ShareCoursePresenter;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.ArrayList;
import java.util.List;

/**
 * ドット形式で取得したコースを表示する
 */
public class ShareCourseView extends View
{
    //* 描画用
    private Paint mPaint = null;
    private Paint mMetsPaint = null;
    /**
     * Decoded once in initialize. Its width is passed into the plot conversion, and its size is
     * used to centre each dot.
     */
    private Bitmap mPointBitmap = null;

    //* ルート情報
    private ShareCourseModel mCourseModel = null;
    /**
     * The width used by the last setCoursePlot conversion; onSizeChanged compares against it to
     * decide whether to rebuild.
     */
    private int mCreatedWidth = 0;
    /**
     * The view's own copy of the points, kept so onSizeChanged can rebuild the model without the
     * caller passing them again.
     */
    private List<WatchIFReceptor.LocationData> mLocationList = new ArrayList<>();
    private boolean mIsCentering = false;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //* ライフサイクル制御

    /**
     * Constructor.
     * @param context
     */
    public ShareCourseView(Context context)
    {
        super(context);

        //* 初期化
        initialize(context);
    }

    /**
     * Constructor.
     * @param context
     * @param attrs
     */
    public ShareCourseView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        //* 初期化
        initialize(context);
    }

    /**
     * Constructor.
     * @param context
     * @param attrs
     * @param defStyle
     */
    public ShareCourseView(Context context, @Nullable AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        //* 初期化
        initialize(context);
    }

    /**
     * 初期化
     * @param context
     */
    private void initialize(Context context)
    {
        //* パス用ペイント設定
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke width comes from a dimension resource, so it is already in pixels scaled for
        // the device density.
        mPaint.setStrokeWidth(context.getResources().getDimension(R.dimen.stw_share_map_stroke_width));

        //* METS用ペイント設定
        mMetsPaint = new Paint();

        //* 色の点
        if (mPointBitmap == null)
        {
            mPointBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qx_vq6_share_greendot);
        }
    }

    /**
     * 線の色
     * @param color
     */
    public void setColor(int color)
    {
        // The new colour is only stored; nothing here asks for a redraw, so it appears on the next
        // draw.
        if (mPaint.getColor() != color)
        {
            mPaint.setColor(color);
        }
    }

    /**
     * コース情報
     * @param course
     */
    public void setCoursePlot(List<WatchIFReceptor.LocationData> course, boolean isCentering)
    {
        // The points are cleared even when the new list is null or empty, but the model is rebuilt
        // only for a non-empty list.
        mLocationList.clear();
        mIsCentering = isCentering;

        if ((course != null)
                && (course.size() > 0))
        {
            mLocationList.addAll(course);

            // getWidth and getHeight are zero before the first layout. The width is recorded so
            // onSizeChanged can tell that it changed and rebuild.
            int width = getWidth();

            mCreatedWidth = width;
            mCourseModel = ShareCoursePresenter.getCoursePlot(course, width, getHeight(), mPointBitmap.getWidth(), isCentering);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //* ビュー操作

    /**
     * 削除（メモリ解放）
     */
    public void recycle()
    {
        //* METS関連のメモリ開放
        if ((mPointBitmap != null) && !mPointBitmap.isRecycled())
        {
            mPointBitmap.recycle();
        }
    }

    /**
     * サイズ変更時
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mPointBitmap != null)
        {
            if (mCreatedWidth != w)
            {
                mCourseModel = ShareCoursePresenter.getCoursePlot(mLocationList, w, h, mPointBitmap.getWidth(), mIsCentering);
            }
        }
    }

    /**
     * ビューの描画
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        //* パス描画
        if (mCourseModel != null)
        {
            canvas.drawPath(mCourseModel.getCoursePath(), mPaint);

            //* 丸（点）描画
            if (mPointBitmap != null)
            {
                for (Float[] floats : mCourseModel.getMetsPointList())
                {
                    float ControlX = floats[0];
                    float ControlY = floats[1];
                    float BitmapWidth  = mPointBitmap.getWidth();
                    float BitmapHeight = mPointBitmap.getHeight();
                    // Offsetting by half the bitmap size centres the dot on the point: a 20 by 20
                    // dot at (100, 50) is drawn from (90, 40).
                    float mPointControlRectLeft = ControlX - BitmapWidth / 2.0f;
                    float mPointControlRectTop = ControlY - BitmapHeight / 2.0f;

                    canvas.drawBitmap(mPointBitmap, mPointControlRectLeft, mPointControlRectTop, mMetsPaint);
                }
            }
        }
    }
}
