/*
 * Binds one row of a four-column image picker, where each row shows up to four consecutive item
 * indices. Depending on the type given at construction, a cell shows either a media image or an
 * entry from a fixed list of bundled background drawables. Each cell's item index is stored as a
 * keyed tag on its ImageView, where the click listener shared by all four cells can read it. A
 * selector overlay marks the current index. The static helpers expose the background list size and
 * its first entry, and recycle evicts those drawables from the shared resource cache.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.create;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.cache.MediaImageDataCache;
import com.dradania.babygconnected.ext.gsquad.data.cache.ResourceImageCache;

public class ShareImageListItemPresenter extends RecyclerView.ViewHolder {
    /**
     * Backgrounds offered when the type is not 0; a position in this array is the item index used
     * by refreshView, so this order is the grid order, four per row.
     */
    private static final Integer[] BACKGROUND_IMAGE_LIST = new Integer[] {
            R.drawable.qx_vq6_share_bg_01,
            R.drawable.qx_vq6_share_bg_02,
            R.drawable.qx_vq6_share_bg_03,
            R.drawable.qx_vq6_share_bg_04,
            R.drawable.qx_vq6_share_bg_05,
            R.drawable.qx_vq6_share_bg_06,
            R.drawable.qx_vq6_share_bg_07,
            R.drawable.qx_vq6_share_bg_08,
            R.drawable.qx_vq6_share_bg_09,
            R.drawable.qx_vq6_share_bg_010,
            R.drawable.qx_vq6_share_bg_11,
            R.drawable.qx_vq6_share_bg_12,
            R.drawable.qx_vq6_share_bg_ph01,
            R.drawable.qx_vq6_share_bg_ph02,
            R.drawable.qx_vq6_share_bg_ph03,
            R.drawable.qx_vq6_share_bg_ph04,
            R.drawable.qx_vq6_share_bg_ph05,
            R.drawable.qx_vq6_share_bg_ph06,
            R.drawable.qx_vq6_share_bg_ph07,
            R.drawable.qx_vq6_share_bg_ph08,
            R.drawable.qx_vq6_share_bg_ph09,
            R.drawable.qx_vq6_share_bg_ph10,
            R.drawable.qx_vq6_share_bg_ph11,
            R.drawable.qx_vq6_share_bg_ph12,
    };

    public static int getBackgroundImageCount() {
        return BACKGROUND_IMAGE_LIST.length;
    }

    public static int getFirstBackgroundImageResourceId() {
        return BACKGROUND_IMAGE_LIST[0];
    }

    /**
     * 0 selects media images through MediaImageDataCache; any other value selects entries of
     * BACKGROUND_IMAGE_LIST.
     */
    private final int mType;
    private ImageView[] mImage;
    private View[] mSelector;

    public ShareImageListItemPresenter(int type,
                                       View itemView, View.OnClickListener clicker) {
        super(itemView);
        mType = type;
        // Cells in left-to-right order; mSelector below must keep the same order because
        // refreshView pairs the two arrays by position.
        mImage = new ImageView[] {
                itemView.findViewById(R.id.stw_view_share_list_item_1),
                itemView.findViewById(R.id.stw_view_share_list_item_2),
                itemView.findViewById(R.id.stw_view_share_list_item_3),
                itemView.findViewById(R.id.stw_view_share_list_item_4),
        };

        mSelector = new View[] {
                itemView.findViewById(R.id.stw_view_share_list_item_1_selector),
                itemView.findViewById(R.id.stw_view_share_list_item_2_selector),
                itemView.findViewById(R.id.stw_view_share_list_item_3_selector),
                itemView.findViewById(R.id.stw_view_share_list_item_4_selector),
        };

        // All four cells share one listener, so the keyed index tag set in refreshView is what
        // tells them apart.
        for (ImageView imageView : mImage) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(clicker);
        }
    }

    public void refreshView(Context context, int pos, int dataCount, int currentIndex) {
        // Row pos covers indices pos*4 to pos*4+3; for example, pos 2 with dataCount 10 shows
        // indices 8 and 9 and hides the last two cells.
        Integer nextPoint = pos * 4;
        for (int i = 0; i < mImage.length; i++) {
            if (nextPoint < dataCount) {
                mImage[i].setVisibility(View.VISIBLE);
                if (mType == 0) {
                    mImage[i].setTag(Float.valueOf(nextPoint));
                    // The plain tag ends up holding whatever MediaImageDataCache.setImage returns
                    // for this index.
                    mImage[i].setTag(MediaImageDataCache.setImage(
                            context, mImage[i], nextPoint.intValue()));
                    mImage[i].setTag(R.id.stw_share_item_tag_image_select_item_index, nextPoint);
                } else {
                    // This reads BACKGROUND_IMAGE_LIST by item index, so in this mode dataCount
                    // must not exceed getBackgroundImageCount(), or the lookup throws
                    // ArrayIndexOutOfBoundsException.
                    mImage[i].setImageBitmap(ResourceImageCache.get(
                            context.getResources(), BACKGROUND_IMAGE_LIST[nextPoint]));
                    mImage[i].setTag(BACKGROUND_IMAGE_LIST[nextPoint]);
                    mImage[i].setTag(R.id.stw_share_item_tag_image_select_item_index, nextPoint);
                }
                // Only the cell whose index equals currentIndex shows its selector, so at most one
                // cell in the row is marked.
                if (currentIndex == nextPoint) {
                    mSelector[i].setVisibility(View.VISIBLE);
                } else {
                    mSelector[i].setVisibility(View.INVISIBLE);
                }
            } else {
                // Cells past the end of the data are made INVISIBLE rather than GONE, so the row
                // keeps its four-column spacing; clearing the plain tag drops the value left from
                // an earlier binding.
                mImage[i].setVisibility(View.INVISIBLE);
                mImage[i].setTag(null);
                mSelector[i].setVisibility(View.INVISIBLE);
            }
            nextPoint++;
        }
    }

    /**
     * Static because the cache entries belong to the shared drawable list rather than to one
     * holder; it evicts every background id at once.
     */
    public static void recycle() {
        for (Integer id : BACKGROUND_IMAGE_LIST) {
            ResourceImageCache.remove(id);
        }
    }
}
