/*
 * List part of the stopwatch-log editing screen, which leaves its work to a presenter built in
 * onCreateView from the inflated view, with the fragment as click listener. onResume
 * re-initializes the presenter's views each time the fragment returns to the front. Clicks, the
 * scroll reset and the delete confirmation are forwarded to the presenter, with the host activity
 * passed where the presenter needs it.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.list.EditStopwatchListPresenter;

/**
 * ストップウォッチログ編集画面、のうちのリスト部分のFragment
 */
public class EditStopwatchListFragment extends Fragment implements View.OnClickListener {
    private EditStopwatchListPresenter mPresenter = null;

    /**
     * インスタンス生成
     * @return EditStopwatchListFragment
     */
    public static EditStopwatchListFragment newInstance() {
        Bundle args = new Bundle();
        EditStopwatchListFragment fragment = new EditStopwatchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * (非 Javadoc)
     * @see androidx.fragment.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;

        // 画面部品読み込み
        view = inflater.inflate(R.layout.stw_fragment_edit_stopwatch_list, null);

        this.mPresenter =  new EditStopwatchListPresenter(view, this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mPresenter.initializeViews();
    }

    /**
     * クリック時
     * @see View.OnClickListener#onClick(View v)
     */
    @Override
    public void onClick(View v) {
        this.mPresenter.selectItem(v, getActivity());
    }

    /**
     * スクロール位置をリセットする
     */
    public void resetScroll() {
        this.mPresenter.resetScroll();
    }


    /**
     * 確認ダイアログ OKボタン クリック時
     */
    public void onConfirmDelete() {
        // Called through the host after the confirmation dialog's OK; the presenter receives the
        // activity to carry out the deletion.
        this.mPresenter.onConfirmDelete(getActivity());
    }
}
