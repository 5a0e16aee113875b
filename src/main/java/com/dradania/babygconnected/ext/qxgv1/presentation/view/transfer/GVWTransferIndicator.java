/*
 * Drives a transfer progress display built from 24 indicator images, plus a message, a middle
 * figure and a completion image, all looked up in the given content view. The constructor turns
 * each indicator into place and prepares a staggered first fade. execute() starts those fades, and
 * each indicator's listener then swaps in an endless blink, so the indicators brighten one after
 * another in a repeating wave. closeAnimation() ends the display: it fades out the ring and
 * message, brings in the middle figure with a spin that continues the wave's angle, shows and
 * hides the completion image, and then calls the callback. cancel() clears the indicators'
 * animations, and both other paths use it.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.transfer;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.util.TransferIndicator;

/**
 * Loading indicator.
 */
public class GVWTransferIndicator {
    /**
     * Delay step per indicator (cycle divided by indicator count).
     */
    private static final float DELAY_POINT = 33.333332F;

    /**
     * Callback.
     */
    private TransferIndicator.TransferIndicatorCallback mCallback;

    /**
     * Loading indicator.
     */
    private View mLoadingIndicator;

    /**
     * Loading indicator middle view.
     */
    private View mMiddleView;

    /**
     * Loading indicator message.
     */
    private View mMessageView;

    /**
     * Wall-clock milliseconds when the first indicator fade began, set once by
     * IndicatorAnimationListener while still 0. Neither cancel() nor execute() resets it, and
     * closeAnimation() derives the middle figure's starting angle from the time elapsed since it.
     */
    private long mStartedTime = 0;

    /**
     * Transfer indicator resource IDs.
     */
    private static final int[] INDICATOR_RES_IDS = {
            R.id.loading_indicator_00,
            R.id.loading_indicator_01,
            R.id.loading_indicator_02,
            R.id.loading_indicator_03,
            R.id.loading_indicator_04,
            R.id.loading_indicator_05,
            R.id.loading_indicator_06,
            R.id.loading_indicator_07,
            R.id.loading_indicator_08,
            R.id.loading_indicator_09,
            R.id.loading_indicator_10,
            R.id.loading_indicator_11,
            R.id.loading_indicator_12,
            R.id.loading_indicator_13,
            R.id.loading_indicator_14,
            R.id.loading_indicator_15,
            R.id.loading_indicator_16,
            R.id.loading_indicator_17,
            R.id.loading_indicator_18,
            R.id.loading_indicator_19,
            R.id.loading_indicator_20,
            R.id.loading_indicator_21,
            R.id.loading_indicator_22,
            R.id.loading_indicator_23
    };

    /**
     * Transfer indicator cycle.
     */
    private static final long INDICATOR_CYCLE = 800;

    /**
     * Transfer indicator alpha max.
     */
    private static final float INDICATOR_ALPHA_MAX = 1f;

    /**
     * Transfer indicator alpha min.
     */
    private static final float INDICATOR_ALPHA_MIN = 0.2f;

    /**
     * Transfer indicator array.
     */
    private ImageView[] mIndicator;

    /**
     * Transfer indicator animation.
     */
    private AlphaAnimation[] mIndicatorAnimation;

    /**
     * Loading status complete image.
     */
    private View mFigureLoadingFix;

    /**
     * Loading indicator constructor.
     *
     * @param contentView Content view
     * @param callback Completion callback
     */
    public GVWTransferIndicator(View contentView, TransferIndicator.TransferIndicatorCallback callback) {
        this.mCallback = callback;

        mLoadingIndicator = contentView.findViewById(R.id.newloading_indicatorbase);
        mMiddleView = contentView.findViewById(R.id.figure_newloading_middle);
        // Stays hidden until the start listener in closeAnimation() reveals it.
        mMiddleView.setVisibility(View.INVISIBLE);

        mMessageView = contentView.findViewById(R.id.transfer_msg);

        mIndicator = new ImageView[INDICATOR_RES_IDS.length];
        mIndicatorAnimation = new AlphaAnimation[INDICATOR_RES_IDS.length];
        // Starting alpha steps down by (1.0 - 0.2) / 24 ≈ 0.0333 per indicator while the duration
        // steps down by about 33.3 ms, so every first fade drops at the same 0.001 per ms.
        // Indicator i therefore reaches 0.2 about i × 33.3 ms before indicator 0. For example,
        // indicator 12 starts at 0.6 and runs 401 ms (800 - 399).
        float alpha = INDICATOR_ALPHA_MAX;
        float decreaseAlpha = ((INDICATOR_ALPHA_MAX - INDICATOR_ALPHA_MIN) / (float) INDICATOR_RES_IDS.length);
        int delayCount = 0;
        // Integer division happens before widening: 360 / 24 = 15 degrees between neighbouring
        // indicators.
        float unitDegree = 360 / INDICATOR_RES_IDS.length;
        for (int i = 0; i < INDICATOR_RES_IDS.length; i++) {
            mIndicator[i] = (ImageView) contentView.findViewById(INDICATOR_RES_IDS[i]);
            // Turns indicator i to -15i + 7.5 degrees, so index 0 sits at 7.5, index 1 at -7.5 and
            // index 23 at -337.5, with each index a further 15 degrees counterclockwise.
            mIndicator[i].setRotation(i * -unitDegree + (unitDegree / 2F));
            mIndicatorAnimation[i] = new AlphaAnimation(alpha, INDICATOR_ALPHA_MIN);
            // Truncating the delay to whole milliseconds gives 800, 767, 734 and so on, down to 34
            // ms for index 23.
            mIndicatorAnimation[i].setDuration(INDICATOR_CYCLE - (long) (DELAY_POINT * (float) delayCount));
            // Holds the faded 0.2 alpha between the end of this pass and the moment the listener
            // starts the endless blink.
            mIndicatorAnimation[i].setFillAfter(true);
            mIndicatorAnimation[i].setAnimationListener(new IndicatorAnimationListener(mIndicator[i]));
            alpha -= decreaseAlpha;
            // For 24 indicators neither reset changes any value that is used: alpha falls only to
            // about 0.233 at index 23, and the largest delay, 766 ms, stays under the cycle. They
            // wrap the stagger only when the ID table holds more entries.
            if (alpha <= INDICATOR_ALPHA_MIN) {
                alpha = INDICATOR_ALPHA_MAX;
            }
            delayCount++;
            if (INDICATOR_CYCLE < (long) (DELAY_POINT * (float) delayCount)) {
                delayCount = 0;
            }
        }

        mFigureLoadingFix = contentView.findViewById(R.id.figure_newloading_fix);
        // The completion image stays GONE until its fade set starts in closeAnimation().
        mFigureLoadingFix.setVisibility(View.GONE);
    }

    /**
     * Execute.
     */
    public void execute() {
        // Clears any running fade or blink first, so a repeated call restarts every indicator from
        // its staggered first pass, reusing the animations built in the constructor.
        cancel();
        for (int i = 0; i < mIndicator.length; i++) {
            mIndicator[i].startAnimation(mIndicatorAnimation[i]);
        }
    }

    /**
     * Cancel.
     */
    public void cancel() {
        // Touches only the indicators; the ring, message, middle and completion views keep
        // whatever animation they have.
        for (ImageView v : mIndicator) {
            v.clearAnimation();
        }
    }

    /**
     * Close animation.
     */
    public void closeAnimation() {
        // Indicator close animation.
        Animation closeAlpha = new AlphaAnimation(1.0f, 0.0f);
        // All closing parts run 300 ms, except the middle spin, which runs 1000 ms, and the
        // completion image, whose fades end at 2200 ms.
        closeAlpha.setDuration(300);
        closeAlpha.setFillAfter(true);

        Animation closeScale = new ScaleAnimation(1.0f, 0.83f, 1.0f, 0.83f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        closeScale.setDuration(300);
        closeScale.setFillAfter(true);

        // With false, the children keep their own interpolators; the set's fill-after holds the
        // ring at alpha 0 and 83% size until it is set GONE.
        AnimationSet closeAnimation = new AnimationSet(false);
        closeAnimation.addAnimation(closeAlpha);
        closeAnimation.addAnimation(closeScale);
        closeAnimation.setFillAfter(true);
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops the endless per-indicator blinks before hiding the ring, so they do not
                // keep running on the hidden views.
                cancel();
                mLoadingIndicator.setVisibility(View.GONE);
            }

        });

        // Transfer status complete image.
        Animation fixAlpha = new AlphaAnimation(0.0f, 1.0f);
        // The image fades in from 500 to 900 ms, holds, then fades out from 1900 to 2200 ms. The
        // set ends when its later child does, so onCompleted() fires about 2.2 s after the close
        // starts.
        fixAlpha.setStartOffset(500);
        fixAlpha.setDuration(400);

        Animation fixAlpha2 = new AlphaAnimation(1.0f, 0.0f);
        fixAlpha2.setStartOffset(1900);
        fixAlpha2.setDuration(300);
        fixAlpha2.setFillAfter(true);

        AnimationSet fixAnimation = new AnimationSet(false);
        fixAnimation.addAnimation(fixAlpha);
        fixAnimation.addAnimation(fixAlpha2);
        fixAnimation.setFillAfter(true);
        fixAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The image has been GONE since the constructor; making it visible here lets the
                // fades show.
                mFigureLoadingFix.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A null callback just skips the completion notice.
                if (mCallback != null) {
                    mCallback.onCompleted();
                }
            }

        });

        // Screen density factor, used so the message moves up 10 dp; at a density of 3.0 that is
        // 30 px.
        float dpi = mMessageView.getContext().getResources().getDisplayMetrics().density;

        // Loading indicator message close animation.
        Animation messageClose = new AlphaAnimation(1.0f, 0.0f);
        messageClose.setDuration(300);
        messageClose.setFillAfter(true);

        // A negative toY moves the message upward while it fades.
        Animation messageClose2 = new TranslateAnimation(0.0f, 0.0f, 0.0f,
                -10.0f * dpi);
        messageClose2.setDuration(300);
        messageClose2.setFillAfter(true);

        AnimationSet messageCloseAnimation = new AnimationSet(false);
        messageCloseAnimation.addAnimation(messageClose);
        messageCloseAnimation.addAnimation(messageClose2);
        messageCloseAnimation.setFillAfter(true);

        // Middle display animation.
        Animation middleOpen = new AlphaAnimation(0.0f, 1.0f);
        middleOpen.setDuration(300);
        middleOpen.setFillAfter(true);

        // The middle figure shrinks from 113% to its normal size about its centre as it fades in.
        Animation middleOpen2 = new ScaleAnimation(1.13f, 1.0f, 1.13f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        middleOpen2.setDuration(300);
        middleOpen2.setFillAfter(true);


        // Angle the ring's wave has reached: 15 degrees per 33.33 ms step (450 degrees per second)
        // since the first fade began, offset by -135 degrees and reduced modulo 360. Java's %
        // keeps the dividend's sign, so the result lies in (-360, 360). For 1000 ms elapsed: 450 -
        // 135 = 315.
        float from = (((float) (System.currentTimeMillis() - mStartedTime)  * (float) (360 / INDICATOR_RES_IDS.length) / DELAY_POINT) - 135F) % 360F;
        // Moves a positive angle down one turn, so from lies in (-360, 0]; 315 becomes -45.
        from = from > 0F ? -360 + from : from;
        // Always exactly one full turn, for example -45 to 315, spun over 1000 ms.
        float to = 360F + from;
        // The pivot is given in pixels from the view's current size, so it is the centre only once
        // the view has been laid out.
        Animation middleOpen3 = new RotateAnimation(
                from,
                to,
                mMiddleView.getWidth() / 2,
                mMiddleView.getHeight() / 2);
        middleOpen3.setDuration(1000);
        middleOpen3.setFillAfter(true);

        AnimationSet middleOpenAnimation = new AnimationSet(false);
        middleOpenAnimation.addAnimation(middleOpen);
        middleOpenAnimation.addAnimation(middleOpen2);
        middleOpenAnimation.addAnimation(middleOpen3);
        middleOpenAnimation.setFillAfter(true);
        middleOpenAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The middle figure has been INVISIBLE since the constructor; it appears as the
                // set begins.
                mMiddleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

        });

        // All four sets start together; their relative timing comes only from the offsets and
        // durations above.
        mMiddleView.startAnimation(middleOpenAnimation);
        mLoadingIndicator.startAnimation(closeAnimation);
        mFigureLoadingFix.startAnimation(fixAnimation);
        mMessageView.startAnimation(messageCloseAnimation);
    }

    /**
     * Transfer indicator callback.
     */
    public interface TransferIndicatorCallback {

        /**
         * Event is fired when complete indicator.
         */
        void onCompleted();
    }

    /**
     * Indicator animation listener.
     */
    private class IndicatorAnimationListener implements Animation.AnimationListener {

        /**
         * Indicator whose first fade this listener watches; onAnimationEnd compares it with the
         * view's current animation.
         */
        private final ImageView mView;

        private IndicatorAnimationListener(ImageView view) {
            mView = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Only the first start across all indicators and runs is recorded.
            if (mStartedTime ==0) {
                mStartedTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Replaces the one-shot first pass with an endless 800 ms fade from 1.0 to 0.2. Each
            // first pass ended at a different time, so the indicators stay out of phase.
            // Only a first pass that ran to its end starts it. One cleared by cancel() reports its
            // end too, when the view no longer holds it or holds it again, restarted by execute().
            if (mView.getAnimation() != animation || !animation.hasEnded()) {
                return;
            }
            // No listener is set, so this blink repeats until cancel() clears it.
            AlphaAnimation blinking = new AlphaAnimation(INDICATOR_ALPHA_MAX, INDICATOR_ALPHA_MIN);
            blinking.setDuration(INDICATOR_CYCLE);
            blinking.setRepeatMode(Animation.RESTART);
            blinking.setRepeatCount(AlphaAnimation.INFINITE);
            mView.startAnimation(blinking);
        }

    }
}
