/*
 * Drives a ring of 24 indicator images as a looping staggered fade, then plays a completion
 * sequence. The constructor looks up the views, turns each indicator into its slot and builds one
 * staggered first-pass fade for each. execute() starts those fades, and as each first pass ends
 * its listener swaps in an endless 800 ms fade loop, which keeps the stagger as a phase offset.
 * closeAnimation() shrinks and hides the ring, spins in the middle figure, lifts and fades the
 * message and shows the check icon, then calls the callback's onCompleted(). mStartedTime,
 * recorded at the first indicator start, sets the angle at which the middle figure's spin begins.
 */
package com.dradania.babygconnected.ext.gsquad.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dradania.babygconnected.ext.R;

public class TransferIndicator {

    /**
     * Phase step in ms between neighbouring indicators; 24 of these steps make about 800 ms, one
     * INDICATOR_CYCLE.
     */
    private static final float DELAY_POINT = 33.333332f;
    private static final int[] INDICATOR_RES_IDS = {
            R.id.loading_indicator_00, R.id.loading_indicator_01,
            R.id.loading_indicator_02, R.id.loading_indicator_03,
            R.id.loading_indicator_04, R.id.loading_indicator_05,
            R.id.loading_indicator_06, R.id.loading_indicator_07,
            R.id.loading_indicator_08, R.id.loading_indicator_09,
            R.id.loading_indicator_10, R.id.loading_indicator_11,
            R.id.loading_indicator_12, R.id.loading_indicator_13,
            R.id.loading_indicator_14, R.id.loading_indicator_15,
            R.id.loading_indicator_16, R.id.loading_indicator_17,
            R.id.loading_indicator_18, R.id.loading_indicator_19,
            R.id.loading_indicator_20, R.id.loading_indicator_21,
            R.id.loading_indicator_22, R.id.loading_indicator_23};
    private static final float INDICATOR_ALPHA_MAX = 1.0f; // alpha
    private static final float INDICATOR_ALPHA_MIN = 0.2f; // alpha
    private static final long INDICATOR_CYCLE = 800; // msec
    private View mMessageView = null;
    private View mLoadingIndicator = null;
    private View mMiddleView = null;
    private View mFigureLoadingFix = null;
    private ImageView[] mIndicator = null;
    /**
     * First-pass fades, built once and replayed by every execute(); the endless loops that follow
     * them are created fresh in the listener.
     */
    private AlphaAnimation[] mIndicatorAnimation = null;
    /**
     * Wall-clock ms of the first indicator start after construction, with 0 meaning none yet;
     * nothing shown resets it, so later execute() calls keep the first value.
     */
    private long mStartedTime = 0L;
    private TransferIndicatorCallback mCallback = null;

    public TransferIndicator(View view, TransferIndicatorCallback callback) {
        mCallback = callback;

        // Every id looked up here must exist under view: a missing middle figure, fix figure or
        // indicator throws NullPointerException right here, while a missing base or message view
        // fails only later in closeAnimation().
        mLoadingIndicator = view.findViewById(R.id.newloading_indicatorbase);

        mMiddleView = view.findViewById(R.id.figure_newloading_middle);
        // Hidden until the middle figure's set starts in closeAnimation().
        mMiddleView.setVisibility(View.INVISIBLE);
        mMessageView = view.findViewById(R.id.transfer_msg);
        mIndicator = new ImageView[INDICATOR_RES_IDS.length];
        mIndicatorAnimation = new AlphaAnimation[INDICATOR_RES_IDS.length];
        float rotate = 0;
        float alpha = INDICATOR_ALPHA_MAX;
        for (int i = 0, cnt = 0; i < INDICATOR_RES_IDS.length; i++) {
            // indicator init
            mIndicator[i] = (ImageView) view.findViewById(INDICATOR_RES_IDS[i]);
            // Indicator i sits at 7.5 - 15*i degrees, half a slot of offset and then one 15-degree
            // slot further counter-clockwise per step; e.g. i=2 gets -22.5.
            mIndicator[i].setRotation(rotate + (360f / INDICATOR_RES_IDS.length / 2));

            // indicator animation init
            mIndicatorAnimation[i] = new AlphaAnimation(alpha, INDICATOR_ALPHA_MIN);
            // Indicator i starts dimmer and ends sooner, so every first pass falls at the same
            // 0.001 alpha per ms: i=3 fades from 0.9 to 0.2 in 800 - 99 = 701 ms, as if it had
            // begun about 100 ms earlier. The last of 24 runs about 34 ms.
            mIndicatorAnimation[i].setDuration(INDICATOR_CYCLE - (long) (DELAY_POINT * cnt));
            mIndicatorAnimation[i].setFillAfter(true);
            // Each listener holds its own view, so the end of one indicator's pass restarts only
            // that indicator.
            mIndicatorAnimation[i].setAnimationListener(new IndicatorAnimationListener(mIndicator[i]));
            rotate -= (360 / INDICATOR_RES_IDS.length);

            // The step is 0.8 / 24, so the 24 start alphas run from 1.0 down to about 0.23; the
            // reset to 1.0 only fires once the value reaches the 0.2 floor.
            alpha -= 0.03333333f;
            if (alpha <= INDICATOR_ALPHA_MIN) {
                alpha = INDICATOR_ALPHA_MAX;
            }

            // delay step restarts once it exceeds one cycle
            cnt++;
            // With 24 indicators cnt reaches at most 24, worth about 799 ms, so the reset never
            // fires unless the array grows.
            if (INDICATOR_CYCLE < (long) (DELAY_POINT * cnt)) {
                cnt = 0;
            }
        }
        mFigureLoadingFix = view.findViewById(R.id.figure_newloading_fix);
        mFigureLoadingFix.setVisibility(View.GONE);
    }

    public void execute() {
        // Clearing first lets the reused first-pass animations replay from their start values
        // instead of the indicators continuing their loops.
        cancel();
        for (int i = 0; i < mIndicator.length; i++) {
            mIndicator[i].startAnimation(mIndicatorAnimation[i]);
        }
    }

    public void cancel() {
        // Clears first passes and endless loops alike; the ring's fade-out also calls this when it
        // ends.
        for(ImageView v : mIndicator) {
            v.clearAnimation();
        }
    }

    public void closeAnimation() {
        // indicator fadeout
        Animation smallFadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        // The ring fades out and shrinks to 83% about its centre over 300 ms; at its end the
        // indicator loops are cleared and the ring is set GONE, so they do not keep running while
        // hidden.
        smallFadeOutAnim.setDuration(300);
        smallFadeOutAnim.setFillAfter(true);

        // indicator scale
        Animation smallScaleAnim = new ScaleAnimation(1f, 0.83f, 1f, 0.83f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        smallScaleAnim.setDuration(300);
        smallScaleAnim.setFillAfter(true);

        // indicator fade out and scale
        AnimationSet smallScAnimSet = new AnimationSet(false);
        smallScAnimSet.addAnimation(smallFadeOutAnim);
        smallScAnimSet.addAnimation(smallScaleAnim);
        smallScAnimSet.setFillAfter(true);
        smallScAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                cancel();
                mLoadingIndicator.setVisibility(View.GONE);
            }
        });

        /*
         * checkIcon animation
         */
        // check Icon FadeIn
        Animation listCheckIconAnim = new AlphaAnimation(0.0f, 1.0f);
        // Check icon timeline from this call: unseen until 500 ms, fades in until 900 ms, holds,
        // then fades out from 1900 to 2200 ms; the set ends there and onCompleted() follows, about
        // 2.2 s after closeAnimation().
        listCheckIconAnim.setStartOffset(500);
        listCheckIconAnim.setDuration(400);


        // check Icon FadeOut
        Animation fadeOutAnim = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnim.setStartOffset(1900);
        fadeOutAnim.setDuration(300);
        fadeOutAnim.setFillAfter(true);

        AnimationSet listFullScAnimSet = new AnimationSet(false);
        listFullScAnimSet.addAnimation(listCheckIconAnim);
        listFullScAnimSet.addAnimation(fadeOutAnim);
        listFullScAnimSet.setFillAfter(true);
        listFullScAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mFigureLoadingFix.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mCallback != null) {
                    mCallback.onCompleted();
                }
            }
        });


        // top msg
        float scale = mMessageView.getContext().getResources().getDisplayMetrics().density;

        Animation noneAnim = new AlphaAnimation(1.0f, 0.0f);
        noneAnim.setDuration(300);
        noneAnim.setFillAfter(true);

        Animation topMessageMoveUp = new TranslateAnimation(0, 0, 0, - 10 * scale);
        topMessageMoveUp.setDuration(300);
        topMessageMoveUp.setFillAfter(true);


        AnimationSet animationSetUp = new AnimationSet(false);
        animationSetUp.addAnimation(noneAnim);
        animationSetUp.addAnimation(topMessageMoveUp);
        animationSetUp.setFillAfter(true);

        // middle figure fade in, scale and rotate
        Animation topdownMessageMoveUp = new AlphaAnimation(0.0f, 1.0f);
        topdownMessageMoveUp.setDuration(300);
        topdownMessageMoveUp.setFillAfter(true);

        Animation checkIconAnim = new ScaleAnimation(1.13f, 1.0f, 1.13f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        checkIconAnim.setDuration(300);
        checkIconAnim.setFillAfter(true);
        // Spin start angle is the elapsed ms times 15 degrees per 33.3 ms step, less 135, folded
        // into (-360, 0]. E.g. 1000 ms gives 450 - 135 = 315, then 315 - 360 = -45, so the figure
        // turns from -45 to 315 degrees.
        long diffMsec = System.currentTimeMillis() - mStartedTime;
        float degRot = (float)(diffMsec * (360 / INDICATOR_RES_IDS.length)) / (float)DELAY_POINT;
        degRot -= 135f;
        degRot %= 360f;
        if (degRot > 0) {
            degRot -= 360f;
        }
        // These pivots are absolute pixels, half the middle view's current width and height, so
        // the view spins about its centre only if it already has its size.
        Animation rotateAnim = new RotateAnimation(degRot, degRot + 360f,
                mMiddleView.getWidth() / 2, mMiddleView.getHeight() / 2);
        rotateAnim.setDuration(1000);
        rotateAnim.setFillAfter(true);

        // The figure fades in, settles from 113% to full size over 300 ms and turns one full
        // circle over 1000 ms; it is made visible as the set starts.
        final AnimationSet figureFullScAnimSet = new AnimationSet(false);
        figureFullScAnimSet.addAnimation(topdownMessageMoveUp);
        figureFullScAnimSet.addAnimation(checkIconAnim);
        figureFullScAnimSet.addAnimation(rotateAnim);
        figureFullScAnimSet.setFillAfter(true);
        figureFullScAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mMiddleView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // All four sets start together here; only their offsets and durations order what is seen.
        mMiddleView.startAnimation(figureFullScAnimSet);
        mLoadingIndicator.startAnimation(smallScAnimSet);
        mFigureLoadingFix.startAnimation(listFullScAnimSet);
        mMessageView.startAnimation(animationSetUp);
    }

    private class IndicatorAnimationListener implements Animation.AnimationListener {
        private final ImageView mView;

        private IndicatorAnimationListener(ImageView view) {
            mView = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Only the first start records a time, so mStartedTime marks when the whole ring
            // began, not each indicator.
            if (mStartedTime == 0L) {
                mStartedTime = System.currentTimeMillis();
            }
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationEnd(Animation animation) {
            // Every indicator loops the full 1.0 to 0.2 range with the same period. Their phase
            // comes only from when each first fade ended.
            // Only a first pass that ran to its end starts it. One cleared by cancel() reports its
            // end too, when the view no longer holds it or holds it again, restarted by execute().
            if (mView.getAnimation() != animation || !animation.hasEnded()) {
                return;
            }
            // The loop has no listener, so it runs until cancel() clears it, which execute() also
            // does.
            Animation anim = new AlphaAnimation(INDICATOR_ALPHA_MAX, INDICATOR_ALPHA_MIN);
            anim.setDuration(INDICATOR_CYCLE);
            anim.setRepeatMode(Animation.RESTART);
            anim.setRepeatCount(Animation.INFINITE);
            mView.startAnimation(anim);
        }
    }

    /**
     * Implemented by the caller to learn when the completion sequence has finished.
     */
    public interface TransferIndicatorCallback {
        void onCompleted();
    }

}
