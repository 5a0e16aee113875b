/*
 * Drives a share preview that offers two alternative layouts, each holding the same parts: a
 * course plot, a date, a step count with its unit, a border and a logo. Both layouts are styled
 * together from one colour, so switching the visible layout needs no restyling. mColorIndex picks
 * white or black along with the matching logo, and mTypeIndex picks the visible layout.
 * initializeViews fills the colour table and the texts and must run before toggleImages, which
 * cycles through the four colour and layout combinations; imageChange swaps the background photo
 * and getImage renders the whole top view into a bitmap.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.create;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.cache.MediaImageDataCache;
import com.dradania.babygconnected.ext.gsquad.data.datasource.LocationDataSource;
import com.dradania.babygconnected.ext.gsquad.presentation.view.share.create.ShareCourseView;
import com.dradania.babygconnected.ext.gsquad.util.FontUtil;
import com.dradania.babygconnected.ext.gsquad.xamarin.WatchIFReceptor;

import java.util.List;

public class ShareStepTrackerPreviewSinglePresenter {
    /**
     * Indexed by mColorIndex in step with mColors: entry 0 goes with white and entry 1 with black.
     */
    private static final int[] LOGO_IMAGE_RESOURCE_IDS = new int[] {
            R.drawable.qx_vq6_share_babyg_logo_white,
            R.drawable.qx_vq6_share_babyg_logo_black,
    };

    private final View mTopView;
    private final ImageView mShareImageView;

    /**
     * Stays all zero until initializeViews reads the colour resources; a toggleImages call before
     * that would paint every part with colour value 0.
     */
    private int[] mColors = new int[2];
    private int mColorIndex = 0;

    /**
     * Each two-element array holds the part for layout a at index 0 and for layout b at index 1,
     * matching mTypeViews.
     */
    private final View[] mTypeViews = new View[2];
    private int mTypeIndex = 0;
    private final ShareCourseView[] mCourseView = new ShareCourseView[2];
    private final TextView[] mDateView = new TextView[2];
    private final TextView[] mStepView = new TextView[2];
    private final View[] mBorderView = new View[2];
    private final TextView[] mStepUnitView = new TextView[2];
    private final ImageView[] mLogoView = new ImageView[2];

    public ShareStepTrackerPreviewSinglePresenter(View view) {

        mTopView = view.findViewById(R.id.stw_fragment_share_preview_top);

        mShareImageView = view.findViewById(R.id.stw_fragment_share_preview_image);

        mCourseView[0] = view.findViewById(R.id.stw_fragment_share_preview_course_a);
        mCourseView[1] = view.findViewById(R.id.stw_fragment_share_preview_course_b);

        mDateView[0] = view.findViewById(R.id.stw_fragment_share_preview_date_a);
        mDateView[1] = view.findViewById(R.id.stw_fragment_share_preview_date_b);

        FontUtil.setFont(mDateView[0], 4);
        FontUtil.setFont(mDateView[1], 4);

        mStepView[0] = view.findViewById(R.id.stw_fragment_share_preview_step_a);
        mStepView[1] = view.findViewById(R.id.stw_fragment_share_preview_step_b);

        FontUtil.setFont(mStepView[0], 1);
        FontUtil.setFont(mStepView[1], 1);

        // The unit views are looked up here only for font setup; the same views are stored in
        // mStepUnitView below.
        FontUtil.setFont(
                view.findViewById(R.id.stw_fragment_share_preview_step_unit_a),
                4);
        FontUtil.setFont(
                view.findViewById(R.id.stw_fragment_share_preview_step_unit_b),
                4);

        mBorderView[0] = view.findViewById(R.id.stw_fragment_share_preview_border_a);
        mBorderView[1] = view.findViewById(R.id.stw_fragment_share_preview_border_b);

        mStepUnitView[0] = view.findViewById(R.id.stw_fragment_share_preview_step_unit_a);
        mStepUnitView[1] = view.findViewById(R.id.stw_fragment_share_preview_step_unit_b);

        mLogoView[0] = view.findViewById(R.id.stw_fragment_share_preview_logo_a);
        mLogoView[1] = view.findViewById(R.id.stw_fragment_share_preview_logo_b);

        mTypeViews[0] = view.findViewById(R.id.stw_fragment_share_preview_layout_a);
        mTypeViews[1] = view.findViewById(R.id.stw_fragment_share_preview_layout_b);
    }

    /**
     * Can be called again to rebind data; it reapplies the current colour and layout indices
     * instead of resetting them, so an earlier toggle is kept.
     */
    public void initializeViews(
            Context context, String date, int step, List<WatchIFReceptor.LocationData> course) {
        // カラーコードの取得
        mColors[0] = context.getResources().getColor(R.color.white);
        mColors[1] = context.getResources().getColor(R.color.black);
        int color = mColors[mColorIndex];


        mCourseView[0].setColor(color);
        mCourseView[1].setColor(color);

        mDateView[0].setTextColor(color);
        mDateView[1].setTextColor(color);

        mStepView[0].setTextColor(color);
        mStepView[1].setTextColor(color);

        mStepUnitView[0].setTextColor(color);
        mStepUnitView[1].setTextColor(color);

        mBorderView[0].setBackgroundColor(color);
        mBorderView[1].setBackgroundColor(color);

        mDateView[0].setText(date);
        mDateView[1].setText(date);

        mStepView[0].setText(String.valueOf(step));
        mStepView[1].setText(String.valueOf(step));

        // The plot is set whatever the location setting is; only the visibility of the course
        // views depends on it.
        mCourseView[0].setCoursePlot(course, true);
        mCourseView[1].setCoursePlot(course, true);
        if (!LocationDataSource.isEnableLocation()) {
            mCourseView[0].setVisibility(View.INVISIBLE);
            mCourseView[1].setVisibility(View.INVISIBLE);
        } else {
            mCourseView[0].setVisibility(View.VISIBLE);
            mCourseView[1].setVisibility(View.VISIBLE);
        }

        mLogoView[0].setImageResource(LOGO_IMAGE_RESOURCE_IDS[mColorIndex]);
        mLogoView[1].setImageResource(LOGO_IMAGE_RESOURCE_IDS[mColorIndex]);

        // GONE rather than INVISIBLE, so the hidden layout takes no space in the preview.
        if (mTypeIndex == 0) {
            mTypeViews[0].setVisibility(View.VISIBLE);
            mTypeViews[1].setVisibility(View.GONE);
        } else {
            mTypeViews[1].setVisibility(View.VISIBLE);
            mTypeViews[0].setVisibility(View.GONE);
        }

    }

    /**
     * Hides the photo before loading, so getImage returns null until the view is made visible
     * again. Because it is synchronized with getImage, a capture cannot run while this method body
     * runs.
     */
    public synchronized void imageChange(Context context, String dataMediaUri) {

        mShareImageView.setVisibility(View.INVISIBLE);
        MediaImageDataCache.setImage(context, mShareImageView, dataMediaUri);
    }

    /**
     * Unlike the URI variant, this leaves visibility as it is, so a later capture returns a bitmap
     * only if the view was already visible.
     */
    public synchronized void imageChange(int resourceImage) {

        mShareImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mShareImageView.setImageResource(resourceImage);
    }

    /**
     * Cycles through four states. From white, the colour goes to black and the layout is kept;
     * from black, it returns to white and the layout flips. Starting at (white, a), the sequence
     * is (black, a), (white, b), (black, b), then back to (white, a).
     */
    public void toggleImages() {
        if (mColorIndex == 0) {
            mColorIndex = 1;
            int color = mColors[mColorIndex];

            mCourseView[0].setColor(color);
            mCourseView[1].setColor(color);
            // The course views are invalidated so they redraw with the new colour; the text and
            // border setters repaint their views themselves.
            mCourseView[0].invalidate();
            mCourseView[1].invalidate();

            mDateView[0].setTextColor(color);
            mDateView[1].setTextColor(color);

            mStepView[0].setTextColor(color);
            mStepView[1].setTextColor(color);

            mStepUnitView[0].setTextColor(color);
            mStepUnitView[1].setTextColor(color);

            mBorderView[0].setBackgroundColor(color);
            mBorderView[1].setBackgroundColor(color);

            mLogoView[0].setImageResource(LOGO_IMAGE_RESOURCE_IDS[mColorIndex]);
            mLogoView[1].setImageResource(LOGO_IMAGE_RESOURCE_IDS[mColorIndex]);
        } else {
            mColorIndex = 0;
            int color = mColors[mColorIndex];

            // The layout switches only on the black-to-white step, which is what makes the toggle
            // a four-step cycle.
            if (mTypeIndex == 0) {
                mTypeViews[1].setVisibility(View.VISIBLE);
                mTypeViews[0].setVisibility(View.GONE);
                mTypeIndex = 1;
            } else {
                mTypeViews[0].setVisibility(View.VISIBLE);
                mTypeViews[1].setVisibility(View.GONE);
                mTypeIndex = 0;
            }

            mCourseView[0].setColor(color);
            mCourseView[1].setColor(color);
            mCourseView[0].invalidate();
            mCourseView[1].invalidate();

            mDateView[0].setTextColor(color);
            mDateView[1].setTextColor(color);

            mStepView[0].setTextColor(color);
            mStepView[1].setTextColor(color);

            mStepUnitView[0].setTextColor(color);
            mStepUnitView[1].setTextColor(color);

            mBorderView[0].setBackgroundColor(color);
            mBorderView[1].setBackgroundColor(color);

            mLogoView[0].setImageResource(LOGO_IMAGE_RESOURCE_IDS[mColorIndex]);
            mLogoView[1].setImageResource(LOGO_IMAGE_RESOURCE_IDS[mColorIndex]);
        }
    }

    /**
     * リソースの開放を行います.
     */
    public void recycle() {
        // Releases only the two course views; images set on the share photo and the logos are not
        // cleared here.
        mCourseView[0].recycle();
        mCourseView[1].recycle();
    }

    public synchronized Bitmap getImage() {
        // Returns null while the photo view is not visible, for example right after
        // imageChange(Context, String) has hidden it.
        if (mShareImageView.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The bitmap is sized from the top view's current layout; before layout its width or
        // height is 0, and Bitmap.createBitmap throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(
                mTopView.getWidth(), mTopView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mTopView.draw(canvas);
        return bitmap;
    }
}
