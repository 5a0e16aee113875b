/*
 * Decodes drawable resources into bitmaps scaled down to roughly 180 pixels wide and keeps them in
 * a process-wide LRU cache keyed by the resource id as a string. The static get and remove lock on
 * the class, and only get creates the single instance, on its first call. They then delegate to
 * the instance methods, so a remove before any get does nothing.
 */
package com.dradania.babygconnected.ext.gsquad.data.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

/**
 * 画像データをキャッシュクラス.
 */
public class ResourceImageCache {

    private static final int SAMPLING_WIDTH = 180;
    private static final int CACHE_SIZE = 5 * 1024 * 1024;
    private static com.dradania.babygconnected.ext.gsquad.data.cache.ResourceImageCache sInstance = null;

    private LruCache<String, Bitmap> mLruCache = new LruCache<String, Bitmap>(CACHE_SIZE) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            // Weighs each entry in bytes, so the 5 MiB limit is a memory budget: a 180x180
            // ARGB_8888 bitmap counts 720 * 180 = 129,600 bytes, and about 40 such fit.
            return bitmap.getRowBytes() * bitmap.getHeight();
        }
    };

    public synchronized static Bitmap get(Resources resources, int id) {
        if (sInstance == null) {
            sInstance = new ResourceImageCache(resources);
        }
        return sInstance.getInternal(resources, id);
    }

    public synchronized static void remove(int id) {
        if (sInstance != null) {
            sInstance.removeInternal(id);
        }
    }

    private ResourceImageCache(Resources resources) {

    }

    private Bitmap getInternal(Resources resources, int id) {
        Bitmap b = mLruCache.get(String.valueOf(id));

        if (b == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, id, options);

            int width = options.outWidth;
            // Integer division picks the scale: 720 px wide gives 4, while anything under 180 px
            // gives 0, which BitmapFactory treats as 1 (no scaling).
            options.inSampleSize = width / SAMPLING_WIDTH;
            options.inJustDecodeBounds = false;
            b = BitmapFactory.decodeResource(resources, id, options);
            mLruCache.put(String.valueOf(id), b);
        }

        return b;
    }

    private void removeInternal(int id) {
        mLruCache.remove(String.valueOf(id));
    }
}
