package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.target;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.target.TargetImageListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the target image list: one bar of ten targets (laps 1 to 10), each as wide as its
 * share of the total time. A skipped target (0 seconds) is hidden. Each target is clickable; a
 * click is handed to the listener set on the view, and the clicked id's place in
 * getClickTargetIdList is the item number less one.
 */
public class TargetImageListPresenter {
    /** 目標の数 */
    private static final int TARGET_COUNT = 10;
    /** 目標同士の隙間 (dp) */
    private static final int GAP_DP = 2;
    /** 目標の最小幅 (dp), so a short lap stays visible and tappable */
    private static final int MIN_WIDTH_DP = 6;

    private final List<View> mTargets = new ArrayList<>();
    private final List<Integer> mTargetIds = new ArrayList<>();
    /** 目標ごとの時間 (秒、0 = スキップ) */
    private final int[] mSizes = new int[TARGET_COUNT];
    /** 合計時間 (秒) */
    private int mTotal = 0;
    private View.OnClickListener mListener = null;

    /**
     * @param view 目標用画像View
     * @param itemClickListener 目標のクリックを受けるリスナ (the view, which hands it to selectItem)
     */
    public TargetImageListPresenter(TargetImageListView view, View.OnClickListener itemClickListener) {
        for (int i = 0; i < TARGET_COUNT; i++) {
            View target = new View(view.getContext());
            target.setId(View.generateViewId());
            target.setBackgroundResource(R.drawable.stw_target_image_item);
            target.setOnClickListener(itemClickListener);
            target.setVisibility(View.GONE);
            view.addView(target, new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
            mTargets.add(target);
            mTargetIds.add(target.getId());
        }
    }

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public void selectItem(View v) {
        if (mListener != null) {
            mListener.onClick(v);
        }
    }

    public List<Integer> getClickTargetIdList() {
        return mTargetIds;
    }

    /**
     * @param view 目標用画像View
     * @param sizes 目標ごとの時間 (秒、0 = スキップ), ten entries
     * @param total 合計時間 (秒)
     */
    public void setTargetSizes(TargetImageListView view, int[] sizes, int total) {
        System.arraycopy(sizes, 0, mSizes, 0, TARGET_COUNT);
        mTotal = total;
        layoutTargets(view, view.getWidth());
    }

    /**
     * One target's time changed. As in the settings screen, the next later target with a time
     * absorbs the difference, so the splits after it stay; for example 600, 0, 300 with target 0
     * set to 480 gives 480, 0, 420.
     *
     * @param view 目標用画像View
     * @param index 変更した目標 (0～9)
     * @param seconds 新しい時間 (秒)
     * @param total 新しい合計時間 (秒)
     */
    public void changeTargetSize(TargetImageListView view, int index, int seconds, int total) {
        for (int j = index + 1; j < TARGET_COUNT; j++) {
            if (mSizes[j] > 0) {
                mSizes[j] += mSizes[index] - seconds;
                break;
            }
        }
        mSizes[index] = seconds;
        mTotal = total;
        layoutTargets(view, view.getWidth());
    }

    /**
     * @param index 選択する目標 (0～9), -1 clears the selection
     */
    public void selectTargetView(int index) {
        for (int i = 0; i < TARGET_COUNT; i++) {
            mTargets.get(i).setSelected(i == index);
        }
    }

    public void onSizeChanged(TargetImageListView view, int w, int h) {
        layoutTargets(view, w);
    }

    /**
     * 目標の位置と幅を設定する (left to right in item order; nothing shows before the view has
     * a width or while the total is 0)
     */
    private void layoutTargets(TargetImageListView view, int width) {
        float density = view.getResources().getDisplayMetrics().density;
        int gap = Math.round(GAP_DP * density);
        int minWidth = Math.round(MIN_WIDTH_DP * density);
        int left = 0;
        for (int i = 0; i < TARGET_COUNT; i++) {
            View target = mTargets.get(i);
            if (mSizes[i] <= 0 || mTotal <= 0 || width <= 0) {
                target.setVisibility(View.GONE);
                continue;
            }
            int targetWidth = Math.max(minWidth, (int) ((long) width * mSizes[i] / mTotal) - gap);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) target.getLayoutParams();
            params.width = targetWidth;
            params.leftMargin = left;
            target.setLayoutParams(params);
            target.setVisibility(View.VISIBLE);
            left += targetWidth + gap;
        }
    }
}
