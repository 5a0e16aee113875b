/*
 * Builds the share guide view and hands all of its behaviour to a presenter. The fragment inflates
 * the layout, creates the presenter with the view and itself as click listener, and forwards each
 * click's view id together with the host activity. Whether the fragment may exist at all is
 * decided by the presenter's static check, which newInstance enforces by returning null.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.share.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.share.dialog.ShareGuideDialogPresenter;

/**
 * シェアガイドダイアログFragmentクラス。<br>
 */
public class ShareGuideDialogFragment extends Fragment implements View.OnClickListener {

    /** Presenter */
    private ShareGuideDialogPresenter mPresenter = null;

    /**
     * シェアガイドダイアログが必要かどうかを返す。
     *
     * @return true: シェアガイドダイアログが必要
     */
    public static boolean isNeedDialog() {
        // A static pass-through, so the activity can ask the question without referring to the
        // presenter.
        return ShareGuideDialogPresenter.isNeedDialog();
    }

    /**
     * 新しくオブジェクトを生成して返す。<br>
     *
     * @return ShareGuideDialogFragment
     */
    public static ShareGuideDialogFragment newInstance() {

        // A null result here is what makes ShareGuideDialogActivity.onCreate finish instead of
        // adding the fragment.
        if (!ShareGuideDialogPresenter.isNeedDialog()) {
            // ダイアログ表示が不要な場合は生成しない
            return null;
        }

        ShareGuideDialogFragment fragment = new ShareGuideDialogFragment();

        // Bundle(Argument)の生成
        Bundle args = new Bundle();

        // Argumentをセットする
        fragment.setArguments(args);

        return fragment;
    }

    /*
     * onCreateView
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.stw_fragment_share_step_tracker_guide_dialog, null);

        // onClick relies on this having run, since mPresenter is only assigned here.
        mPresenter = new ShareGuideDialogPresenter(view, this);
        return view;
    }

    /*
     * Click Event
     */
    @Override
    public void onClick(View view) {

        // Only the id is passed, so the presenter tells buttons apart by view id alone.
        mPresenter.selectView(view.getId(), this.getActivity());
    }


}
