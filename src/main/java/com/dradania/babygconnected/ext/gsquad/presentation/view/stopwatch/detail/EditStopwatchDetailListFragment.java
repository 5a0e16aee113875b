/*
 * Shows the edit view for one stopwatch's log, with all view work done by a presenter. The entity
 * is carried in the fragment arguments. It is read from there twice: when the view is built, and
 * when the host activity relays a confirmed delete. onResume reports the screen name and keeps the
 * connection alive on every resume.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.detail.EditStopwatchDetailListPresenter;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

/*
ストップウオッチ編集画面表示Fragment
 */
public class EditStopwatchDetailListFragment extends Fragment implements View.OnClickListener {

    /**
     * Same string as the activity's extra key, but used in a separate bundle.
     */
    private static final String ARGS_KEY_STOPWATCH_ENTITY= "stopwatch_entity";

    /** Presenter */
    private EditStopwatchDetailListPresenter mPresenter = null;

    /**
     * A null entity is stored as given and read back as null in both readers.
     */
    public static EditStopwatchDetailListFragment newInstance(StopWatchEntity stopWatchEntity) {

        // Bundleの生成
        Bundle args = new Bundle();
        args.putSerializable(ARGS_KEY_STOPWATCH_ENTITY, stopWatchEntity);

        // インスタンス生成
        EditStopwatchDetailListFragment fragment = new EditStopwatchDetailListFragment();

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

        Bundle bundle = getArguments();
        // Reading from the arguments rather than a field keeps the entity available after the
        // fragment is recreated.
        StopWatchEntity stopWatchEntity = (StopWatchEntity) bundle.getSerializable(ARGS_KEY_STOPWATCH_ENTITY);

        View view = inflater.inflate(R.layout.stw_fragment_edit_stopwatch_detail_list, null);

        mPresenter = new EditStopwatchDetailListPresenter(view, this);
        mPresenter.initializeViews(stopWatchEntity);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the direct call from
        // EditStopwatchDetailListActivity.onBackPressed after a back-stack pop.
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWStopwatchLogDetailEdit");
        StepTrackerApplication.keepConnection();
    }

    /*
     * Click Event
     */
    @Override
    public void onClick(View view) {

        mPresenter.selectItem(view, this.getActivity());
    }

    /**
     * Called by the activity's onConfirmDialogOk; the presenter receives the host activity and the
     * entity to delete.
     */
    public void onConfirmDelete() {

        Bundle bundle = getArguments();
        // Read again from the arguments rather than cached, so it works even if no field was kept
        // since onCreateView.
        StopWatchEntity stopWatchEntity = (StopWatchEntity) bundle.getSerializable(ARGS_KEY_STOPWATCH_ENTITY);

        mPresenter.onConfirmDelete(this.getActivity(), stopWatchEntity);
    }

}
