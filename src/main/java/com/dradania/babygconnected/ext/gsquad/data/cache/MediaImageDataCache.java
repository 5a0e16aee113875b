/*
 * Keeps a single cursor over the device's MediaStore images, newest first, and loads images into
 * ImageViews with Picasso, fitted and center-cropped. load must run first; until then the
 * index-based setImage and getImagePath return null. Each public static method is synchronized on
 * the class and goes through the lazily created singleton.
 */
package com.dradania.babygconnected.ext.gsquad.data.cache;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class MediaImageDataCache {

    private static MediaImageDataCache sInstance;

    /**
     * Owned by the singleton; each load closes the previous cursor and replaces it, so indexes
     * always refer to the latest query.
     */
    private Cursor mDataCursor = null;
    private int mMediaDataIndex = 0;

    /**
     * Returns the number of images found, or 0 when the query returns null or throws.
     */
    public static synchronized int load(Context context) {
        return getInstance().loadInternal(context);
    }

    /**
     * Returns the image path at index, or null when no image is loaded or index is out of range.
     */
    public static synchronized String setImage(
            Context context, ImageView imageView, int index) {
        return getInstance().setImageInternal(context, imageView, index);
    }

    public static synchronized void setImage(
            Context context, ImageView imageView, String path) {
        getInstance().setImageInternal(context, imageView, path);
    }

    public static synchronized String getImagePath(int index) {
        return getInstance().getImagePathInternal(index);
    }

    private static MediaImageDataCache getInstance() {
        if (sInstance == null) {
            sInstance = new MediaImageDataCache();
        }
        return sInstance;
    }

    private MediaImageDataCache() {
    }

    private int loadInternal(Context context) {
        int dataNum;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            // Closes and replaces the held cursor; later index lookups use the new result set.
            if (mDataCursor != null) {
                mDataCursor.close();
            }
            mDataCursor = cursor;
            if (mDataCursor != null) {
                mDataCursor.moveToFirst();
                dataNum = mDataCursor.getCount();
                // The column index of the file path column is kept for the later getString calls.
                mMediaDataIndex = mDataCursor.getColumnIndex(MediaStore.Images.Media.DATA);
            } else {
                dataNum = 0;
            }
        } catch (Exception ignored) {
            dataNum = 0;
        }
        return dataNum;
    }

    private String setImageInternal(
            Context context, final ImageView imageView, final int index) {
        String imagePath = null;
        if (imageView != null) {
            if (mDataCursor != null) {
                // Indexes at or past the count, and negatives for which moveToPosition returns
                // false, load nothing and give null.
                if (index < mDataCursor.getCount()) {
                    if (mDataCursor.moveToPosition(index)) {
                        imagePath = mDataCursor.getString(mMediaDataIndex);
                        final String path = imagePath;
                        Picasso.get()
                                .load(new File(imagePath))
                                .fit()
                                .centerCrop()
                                .into(imageView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // The image is shown only if the view's tag is still a
                                        // Float equal to index, so a view retagged for another
                                        // index before loading finishes is left alone. On success
                                        // the tag is replaced with the path string.
                                        Object tag = imageView.getTag();
                                        if (tag == null || !(tag instanceof Float)) {
                                            return;
                                        }
                                        int tagIndex = (int) ((float)tag);
                                        if (tagIndex != index) {
                                            return;
                                        }
                                        LockUtil.lock();
                                        imageView.setTag(path);
                                        imageView.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        // Any load failure hides the view, whatever its tag.
                                        imageView.setVisibility(View.INVISIBLE);
                                    }
                                });
                    }
                }
            }
        }
        return imagePath;
    }

    private void setImageInternal(
            Context context, final ImageView imageView, final String path) {
        // An empty or null path, or a null view, does nothing. On success the path is stored as
        // the view's tag without an index check.
        if (imageView != null && !TextUtils.isEmpty(path)) {
            Picasso.get()
                    .load(new File(path))
                    .fit()
                    .centerCrop()
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageView.setTag(path);
                            imageView.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Exception e) {
                            imageView.setVisibility(View.INVISIBLE);
                        }
                    });
        }
    }

    /**
     * Reads the path at index from the cursor built by load without loading any image, giving null
     * under the same conditions as the index-based setImage.
     */
    private String getImagePathInternal(int index) {
        String imagePath = null;
        if (mDataCursor != null) {
            if (index < mDataCursor.getCount()) {
                if (mDataCursor.moveToPosition(index)) {
                    imagePath = mDataCursor.getString(mMediaDataIndex);
                }
            }
        }
        return imagePath;
    }
}
