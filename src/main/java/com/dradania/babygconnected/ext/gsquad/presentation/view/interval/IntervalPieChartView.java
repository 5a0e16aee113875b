package com.dradania.babygconnected.ext.gsquad.presentation.view.interval;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.IntervalContents;
import com.dradania.babygconnected.ext.gsquad.presentation.view.custom.PieChartView;

import java.util.ArrayList;
import java.util.List;

/**
 * インターバルデータ表示用のカスタム円グラフビュー.
 */
public class IntervalPieChartView extends PieChartView {

    /** チャート中心の空白円の半径. */
    private static final float CIRCLE_RADIUS = 41.0f;

    /** チャートタッチ可否フラグ. */
    private boolean mTouchEnable = false;

    /**
     * コンストラクタ.
     *
     * @param context コンテキスト.
     */
    public IntervalPieChartView(final Context context) {
        super(context);
        initialize();
    }

    /**
     * コンストラクタ.
     *
     * @param context コンテキスト.
     * @param attrs 属性.
     */
    public IntervalPieChartView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * コンストラクタ.
     *
     * @param context コンテキスト.
     * @param attrs 属性.
     * @param defStyle デフォルトスタイル.
     */
    public IntervalPieChartView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Touch is off by default. While disabled this returns false, so the event is not consumed and
     * the base chart's selection never runs. Enable it with setEnableSelectChart(true).
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (mTouchEnable) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    /**
     * チャートタッチの可否を設定.
     *
     * @param enable タッチ可否設定.
     */
    public void setEnableSelectChart(final boolean enable) {
        mTouchEnable = enable;
    }

    /**
     * 初期化.
     */
    private void initialize() {
        // Passes the fixed centre hole radius to the base chart. Every constructor calls this
        // after its super call.
        initialize(CIRCLE_RADIUS);
    }

    /**
     * 時間が反映されたデータをセットする。
     *
     * @param color1 色1
     * @param color2 色2
     * @param color3 色3
     * @param color4 色4
     * @param color5 色5
     * @param val1   値1
     * @param val2   値2
     * @param val3   値3
     * @param val4   値4
     * @param val5   値5
     */
    public void setIntervalData(final int color1, final int color2, final int color3, final int color4,
            final int color5, final int val1, final int val2, final int val3, final int val4, final int val5) {

        // Slices keep the order of the arguments. A value of zero or less gets no entry, so the
        // list may hold fewer than five items, or none at all.
        List<Entry> array = new ArrayList<>();

        float minimum = getMinimum(val1, val2, val3, val4, val5);

        // This overload passes 0 as the icon resource id for every slice.
        setValEntry(array, color1, val1, 0, minimum);
        setValEntry(array, color2, val2, 0, minimum);
        setValEntry(array, color3, val3, 0, minimum);
        setValEntry(array, color4, val4, 0, minimum);
        setValEntry(array, color5, val5, 0, minimum);

        setEntries(array);
    }

    /**
     * 時間が反映されたデータをセットする。
     *
     * @param color1    色1
     * @param color2    色2
     * @param color3    色3
     * @param color4    色4
     * @param color5    色5
     * @param val1      値1
     * @param val2      値2
     * @param val3      値3
     * @param val4      値4
     * @param val5      値5
     * @param iconArray アイコン文字列(未使用).
     */
    public void setIntervalData(final int color1, final int color2, final int color3, final int color4,
            final int color5, final int val1, final int val2, final int val3, final int val4, final int val5,
            final String[] iconArray) {

        List<Entry> array = new ArrayList<>();

        float minimum = getMinimum(val1, val2, val3, val4, val5);

        setValEntry(array, color1, val1, R.drawable.qx_vq6_btn_interval_worknumber_01, minimum);
        setValEntry(array, color2, val2, R.drawable.qx_vq6_btn_interval_worknumber_02, minimum);
        setValEntry(array, color3, val3, R.drawable.qx_vq6_btn_interval_worknumber_03, minimum);
        setValEntry(array, color4, val4, R.drawable.qx_vq6_btn_interval_worknumber_04, minimum);
        setValEntry(array, color5, val5, R.drawable.qx_vq6_btn_interval_worknumber_05, minimum);

        setEntries(array);
    }

    /**
     * color is an index into IntervalContents.INTERVAL_COLOR, not a color value. An index outside
     * that array throws ArrayIndexOutOfBoundsException.
     */
    private void setValEntry(final List<Entry> array, final int color, final float val, final int iconResId, final float minimum) {
        if (val <= 0) {
            return;
        }

        // A value below the minimum is drawn at the minimum, so slice sizes are no longer
        // proportional to the inputs.
        if (val < minimum) {
            array.add(new Entry(minimum, IntervalContents.INTERVAL_COLOR[color], iconResId));
        } else {
            array.add(new Entry(val, IntervalContents.INTERVAL_COLOR[color], iconResId));
        }
    }

    /**
     * 各項目が最低30°分の大きさになるための最小値を取得する.
     *
     * @param val1 値1
     * @param val2 値2
     * @param val3 値3
     * @param val4 値4
     * @param val5 値5
     * @return 最小値
     */
    private float getMinimum(final int val1, final int val2, final int val3, final int val4, final int val5) {
        // Each value below total/12 (30 of 360 degrees) is raised to that level, then the total is
        // recomputed. This repeats until the result truncated to tenths stops changing, and that
        // result plus 0.1 is returned. Example with 100,10,10,10,10: 11.67, 12.22, 12.41, 12.47;
        // 124 equals 124, so the result is 12.5. If all values are zero, the result is 0.1.
        float val1Temp = val1;
        float val2Temp = val2;
        float val3Temp = val3;
        float val4Temp = val4;
        float val5Temp = val5;

        float minimum = (val1Temp + val2Temp + val3Temp + val4Temp + val5Temp) * 30 / 360f;

        float beforeMinimum = 0;
        float afterMinimum = minimum;

        while (true) {
            if (val1Temp < afterMinimum) {
                val1Temp = afterMinimum;
            }
            if (val2Temp < afterMinimum) {
                val2Temp = afterMinimum;
            }
            if (val3Temp < afterMinimum) {
                val3Temp = afterMinimum;
            }
            if (val4Temp < afterMinimum) {
                val4Temp = afterMinimum;
            }
            if (val5Temp < afterMinimum) {
                val5Temp = afterMinimum;
            }
            float totalRate = (val1Temp + val2Temp + val3Temp + val4Temp + val5Temp) * 30 / 360f;

            beforeMinimum = afterMinimum;
            afterMinimum = totalRate;
            final int digitNumber = 10;
            // The loop ends only when the previous and new minimum fall in the same tenth.
            int beforeValue = (int) (beforeMinimum * digitNumber);
            int afterValue = (int) (afterMinimum * digitNumber);
            if (beforeValue == afterValue) {
                return (float) (beforeValue + 1) / digitNumber; // 小数点第1位まで切り上げ
            }
        }
    }

}
