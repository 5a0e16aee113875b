/*
 * Shows the share screen for a single string passed in as an argument. newInstance stores the
 * string in the arguments bundle, and onCreateView hands it to a presenter that builds the views,
 * handles clicks and receives activity results. The presenter is created in onCreateView and told
 * to recycle in onDestroyView, and onClick and onActivityResult use it without a null check.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.share.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.share.SharePresenter;

/**
 * シェアFragmentクラス。<br>
 */
public class ShareFragment extends Fragment implements View.OnClickListener {

    /** 引数のKey：data */
    private static final String ARGS_KEY_DATA = "data";

    /** Presenter */
    private SharePresenter mPresenter = null;

    /**
     * 新しくオブジェクトを生成して返す。<br>
     *
     * @param data データ
     * @return ShareFragment
     */
    public static ShareFragment newInstance(String data) {
        // Bundle(Argument)の生成
        Bundle args = new Bundle();

        // Argument#1: データ文字列
        args.putString(ARGS_KEY_DATA, data);

        // インスタンス生成
        ShareFragment fragment = new ShareFragment();

        // Argumentをセットする
        fragment.setArguments(args);

        // Keeping the string in the arguments lets it come back when the framework recreates the
        // fragment.
        return fragment;
    }

    /*
     * onCreateView
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.stw_fragment_share, null);

        // Unlike the other presenters here, this one also receives the resources; the fragment
        // itself serves as click listener.
        mPresenter = new SharePresenter(getResources(), view, this);

        Bundle data = getArguments();
        // A null string passed to newInstance arrives here as null and reaches initializeViews
        // unchanged.
        String dataString = data.getString(ARGS_KEY_DATA);
        mPresenter.initializeViews(dataString) ;

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, so the presenter is recycled once the view is gone; a later
        // onCreateView builds a fresh presenter.
        mPresenter.recycle();
    }

    @Override
    public void onResume() {
        // Adds nothing beyond the base class behaviour.
        super.onResume();
    }

    /*
     * Click Event
     */
    @Override
    public void onClick(View view) {

        // The whole view, not just its id, is passed, so the presenter can inspect the clicked
        // view itself.
        mPresenter.selectItem(view, this.getActivity());
    }

    /*
     * onActivityResult
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaching this fragment is forwarded unfiltered, and the presenter must sort
        // them by request code.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }
}
