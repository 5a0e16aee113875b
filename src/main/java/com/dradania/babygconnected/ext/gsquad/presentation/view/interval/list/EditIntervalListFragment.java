/*
 * Fragment for the list part of the interval timer edit screen; a presenter built over its layout
 * does the work. The fragment passes it clicks, checkbox changes, resume and view teardown, plus
 * the order-saving, scroll-reset and delete-confirm calls from its host. mPresenter is null until
 * onCreateView, so none of these calls may come earlier.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.list.EditIntervalListItemPresenter;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.list.EditIntervalListPresenter;

/**
 * インターバルタイマー編集画面、のうちのリスト部分のFragment
 */
public class EditIntervalListFragment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private EditIntervalListPresenter mPresenter = null;

    /**
     * インスタンス生成
     * @return EditIntervalListFragment
     */
    public static EditIntervalListFragment newInstance() {
        Bundle args = new Bundle();
        EditIntervalListFragment fragment = new EditIntervalListFragment();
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
        // With a null parent, the root's layout_ attributes are not applied against the container.
        View view = inflater.inflate(R.layout.stw_fragment_edit_interval_list, null);
        this.mPresenter = new EditIntervalListPresenter(view, this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are reloaded on every resume; this fragment is the rows' check listener.
        this.mPresenter.initializeViews(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the presenter release what it holds for this view. If the view is created again,
        // onCreateView builds a new presenter.
        this.mPresenter.recycle();
    }

    /**
     * クリック時
     * @see View.OnClickListener#onClick(View v)
     */
    @Override
    public void onClick(View v) {
        // getActivity is null while the fragment is not attached; the presenter gets it as it is.
        this.mPresenter.selectItem(v, getActivity());
    }

    /**
     * チェックボックスのステータスが変更されたタイミングで呼び出される。
     * @param buttonView チェックボックスView
     * @param isChecked true:チェック有り, false:チェック無し
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Goes to a static method of the item presenter, not to this fragment's presenter.
        EditIntervalListItemPresenter.onCheckedChanged(buttonView, isChecked);
    }

    /**
     * 並び順をデータベースへ保存する
     */
    public void refreshDataBase() {
        this.mPresenter.refreshDataBase();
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
        // Called by the host once the delete confirmation is accepted; the activity is passed on
        // as in onClick.
        this.mPresenter.onConfirmDelete(getActivity());
    }
}
