/*
 * An animation of 250 ms that, on each frame, sets the target's layout height to the start height
 * plus the delta times interpolated progress, then requests a layout. willChangeBounds returns
 * true, which tells the framework the view's bounds change while it runs.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.create;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 画像一覧の拡張・縮小時にプレビュー領域の高さを変化させるアニメーション
 */
public class ImageListAnimation extends Animation {
	/** アニメーション時間(ms) */
	private static final long DURATION = 250;

	private final View mTarget;
	private final int mDeltaHeight;
	private final int mStartHeight;

	/**
	 * コンストラクタ
	 *
	 * @param target      高さを変えるView
	 * @param deltaHeight 変化量(縮小時は負)
	 * @param startHeight 開始時の高さ
	 */
	public ImageListAnimation(View target, int deltaHeight, int startHeight) {
		mTarget = target;
		mDeltaHeight = deltaHeight;
		mStartHeight = startHeight;
		setDuration(DURATION);
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// With start 400 and delta -300, halfway (0.5) gives 250 and the end gives 100. The int
		// cast truncates toward zero.
		mTarget.getLayoutParams().height = mStartHeight + (int) (mDeltaHeight * interpolatedTime);
		mTarget.requestLayout();
	}

	@Override
	public boolean willChangeBounds() {
		return true;
	}
}
