/*
 * Keeps bitmaps prepared for sharing in memory under string keys and writes one out as a JPEG in
 * the app cache when asked. Every public static method locks on the class, creates the single
 * instance on first use and delegates to a private method, so any of them may be called first.
 * saveSharingImage writes the bitmap stored under a key to the steptracker cache folder. It
 * records the file as a G card through GCardUseCase and returns the file's absolute path.
 */
package com.dradania.babygconnected.ext.gsquad.data.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateFormat;

import com.dradania.babygconnected.ext.gsquad.data.entity.GCardEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.share.GCardUseCase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Sharing用画像データをキャッシュクラス.
 */
public class SharingImageDataCache {

    public static final String SHARE_IMAGE_DIR_NAME_STEP_TRACKER = "steptracker";
    private static final String SHARE_IMAGE_FILE_NAME_PREFIX = "share_";
    private static final String SHARE_IMAGE_FILE_NAME_SUFFIX = ".jpg";
    private static SharingImageDataCache sInstance = null;

    /**
     * The map owns its bitmaps: clearing or replacing an entry recycles the old bitmap, so callers
     * must not keep drawing a bitmap after its key is cleared or overwritten.
     */
    private Map<String, Bitmap> mImageCache = new HashMap<>();

    public synchronized static void clearSharingImage() {
        if(sInstance == null) {
            sInstance = new SharingImageDataCache();
        }
        sInstance.clearSharingImageInternal();
    }

    public synchronized static void clearSharingImage(String key) {
        if(sInstance == null) {
            sInstance = new SharingImageDataCache();
        }
        sInstance.clearSharingImageInternal(key);
    }

    public synchronized static void setSharingImage(String key, Bitmap image) {
        if(sInstance == null) {
            sInstance = new SharingImageDataCache();
        }
        sInstance.setSharingImageInternal(key, image);
    }

    public synchronized static Bitmap getSharingImage(String key) {
        if(sInstance == null) {
            sInstance = new SharingImageDataCache();
        }
        return sInstance.getSharingImageInternal(key);
    }

    public synchronized static String saveSharingImage(Context context, String key) {
        if(sInstance == null) {
            sInstance = new SharingImageDataCache();
        }
        return sInstance.saveSharingImageInternal(context, key);
    }

    private void clearSharingImageInternal() {
        // Recycles every stored bitmap, skipping ones already recycled, before emptying the map,
        // so memory is released even if callers still hold references.
        for(String key : mImageCache.keySet()) {
            if (!mImageCache.get(key).isRecycled()) {
                mImageCache.get(key).recycle();
            }
        }
        mImageCache.clear();
    }

    private void clearSharingImageInternal(String key) {
        if (mImageCache.containsKey(key)) {
            if (!mImageCache.get(key).isRecycled()) {
                mImageCache.get(key).recycle();
            }
        }
        mImageCache.remove(key);
    }

    private void setSharingImageInternal(String key, Bitmap image) {
        // Storing under an existing key recycles the bitmap it replaces.
        if (mImageCache.containsKey(key)) {
            if (!mImageCache.get(key).isRecycled()) {
                mImageCache.get(key).recycle();
            }
        }

        mImageCache.put(key, image);
    }

    private Bitmap getSharingImageInternal(String key) {
        // An unknown key yields null.
        return (mImageCache.containsKey(key)) ? mImageCache.get(key) : null;
    }

    private String saveSharingImageInternal(Context context, String key) {
        // An unknown key returns null without touching the disk.
        if (!mImageCache.containsKey(key)) {
            return null;
        }
        return saveSharingImageInternal(context, mImageCache.get(key));
    }

    private String saveSharingImageInternal(Context context, Bitmap image) {
        File directory =  new File(context.getCacheDir(),
                SHARE_IMAGE_DIR_NAME_STEP_TRACKER);
        // Creates the folder when missing; if that fails, opening the stream throws an IOException
        // and the save returns null.
        directory.mkdirs();

        // The name has one-second resolution, so two saves within the same second target the same
        // file name.
        String fileName = SHARE_IMAGE_FILE_NAME_PREFIX +
                DateFormat.format("yyyyMMdd_HHmmss", new Date()) +
                SHARE_IMAGE_FILE_NAME_SUFFIX;
        final File shareFile = new File(directory, fileName);
        return saveSharingImageInternal(shareFile, image);
    }

    private String saveSharingImageInternal(File file, Bitmap image) {
        String path = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            // Writes a full-quality JPEG straight into the open stream.
            boolean isSuccess = image.compress(Bitmap.CompressFormat.JPEG,
                    100, fileOutputStream);

            // Only a successful compress registers a G card entry of type 1 pointing at the file
            // and yields its path; a failed compress or an IOException returns null, though a
            // partial file may remain.
            if (isSuccess) {
                GCardEntity gCardEntity
                        = GCardUseCase.createDefaultGCardData();
                gCardEntity.setCardType(1);
                gCardEntity.setImagePath(file.getAbsolutePath());
                GCardUseCase.setGCardData(gCardEntity);
                path = file.getAbsolutePath();
            }
        } catch (IOException e) {
        } finally {
            // The stream is closed whether or not compression succeeded.
            if(fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return path;
    }
}
