/*
 * Shows a string as a row of digit images, one ImageView per chosen character position. The
 * constructor copies the views, the string position each view shows, and the digit image
 * resources. setImages then walks the string and hands each mapped character to setTargetImage,
 * which either sets the image or hides the view.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageLayoutUtil {
    private final ImageView[] mTargetViews;
    private final List<Integer> mTargetIndexList;
    private final int[] mImageResourceIds;

    /**
     * targetIndexList[i] is the string position shown by targetViews[i]. The arrays are copied, so
     * later changes to the caller's arrays have no effect.
     */
    public ImageLayoutUtil(ImageView[] targetViews, Integer[] targetIndexList, int[] imageResourceIds) {
        mTargetViews = Arrays.copyOfRange(targetViews, 0, targetViews.length);
        mTargetIndexList = new ArrayList<>(Arrays.asList(targetIndexList));
        mImageResourceIds = Arrays.copyOfRange(imageResourceIds, 0, imageResourceIds.length);
    }

    public void setImages(String string) {
        int i;
        int targetIndex = 0;
        // For example, positions {0, 2} with "1:5" put '1' on the first view and '5' on the
        // second, and index 1 is skipped because no view maps to it. Views mapped past the end of
        // the string keep their previous image and visibility.
        for(int index=0; index < string.length(); index++){
            i = mTargetIndexList.indexOf(index);
            if (0 <= i && i < mTargetViews.length) {
                targetIndex = i;
            } else {
                continue;
            }
            setTargetImage(mTargetViews[targetIndex], string.charAt(index));
        }
    }

    // Digit characters '0'.. select the matching image resource; anything else hides the view
    private void setTargetImage(ImageView imageView, char number){
        // '7' gives index 7, so mImageResourceIds must list its images in digit order.
        int index = number - 0x30;
        if (index >= 0 && index < mImageResourceIds.length ) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(mImageResourceIds[index]);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
