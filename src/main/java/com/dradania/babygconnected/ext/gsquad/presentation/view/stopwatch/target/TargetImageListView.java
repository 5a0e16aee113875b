/*
 * Keeps all target-image behaviour in TargetImageListPresenter. The view creates the presenter in
 * init, passes itself to it, and forwards listener storage, sizing, selection, size changes and
 * clicks to it. init must run before any other forwarding method, because mPresenter stays null
 * until then.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.target;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.target.TargetImageListPresenter;

import java.util.List;

/**
 * 目標用画像View
 *
 */
public class TargetImageListView extends RelativeLayout implements View.OnClickListener {

    /**
     * Presenter
     */
    private TargetImageListPresenter mPresenter = null;

    /**
     * TargetImageListViewのコンストラクタです.
     * @param context
     */
    public TargetImageListView(Context context) {
        super(context);
    }

    /**
     * TargetImageListViewのコンストラクタです.
     * @param context
     * @param attrs
     */
    public TargetImageListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * TargetImageListViewのコンストラクタです.
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public TargetImageListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初期化
     */
    public void init() {
        // インスタンス作成.
        mPresenter = new TargetImageListPresenter(this, this);
    }

    /**
     * リスナーのセット
     * @param l
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // リスナー保持.
        mPresenter.setListener(l);
    }

    /**
     * 押下されているID一覧を取得する
     * @return 押下されているIDリスト
     */
    public List<Integer> getClickTargetIdList() {
        // Returns the list the presenter tracks for the pressed targets; the view itself holds no
        // selection state.
        return mPresenter.getClickTargetIdList();
    }

    /**
     * 画像の大きさを設定
     * @param targetSizes
     * @param minSize
     */
    public void setTargetSizes(int[] targetSizes, int minSize) {
        mPresenter.setTargetSizes(this, targetSizes, minSize);
    }

    /**
     * 大きさの変更
     */
    public void changeTargetSize(int minSize, int minSkipSize, int margin) {
        // The presenter recomputes target sizes from the minimum size, skip size and margin.
        // invalidate then schedules a redraw of this view with the changed sizes.
        mPresenter.changeTargetSize(this, minSize, minSkipSize, margin);

        // 再描画.
        invalidate();
    }

    /**
     * 指定したビューを選択にする
     * @param viewId
     */
    public void selectTargetView(int viewId) {
        mPresenter.selectTargetView(viewId);
    }

    /*
     * (非 Javadoc)
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The superclass runs first, then the presenter receives the new width and height so it
        // can size targets to the actual view; oldw and oldh are not passed on.
        mPresenter.onSizeChanged(this, w, h);
    }

    /*
     * (非 Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The clicked view is handed to the presenter, which turns it into a selection, so this
        // listener keeps no state of its own.
        mPresenter.selectItem(v);
    }
}
