/*
 * Runs the screen that edits the stopwatch list. The constructor connects the back, complete and
 * delete buttons to one click receiver and finds the ListView. initializeViews loads the stopwatch
 * list from StopWatchUseCase into an adapter, reusing the ListView's existing one when present,
 * and must run before resetScroll because mListAdapter is null until then. A delete click only
 * opens a confirmation dialog; the checked rows are removed later, when onConfirmDelete is called,
 * and the screen closes once no rows remain.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.list;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.StopWatchUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.dialog.ConfirmDialogFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.list.EditStopwatchListAdapter;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.List;

public class EditStopwatchListPresenter {

    private ListView mStopwatchListView = null;
    /**
     * Set by initializeViews, and read by resetScroll to reach the row wrappers.
     */
    private EditStopwatchListAdapter mListAdapter = null;

    public EditStopwatchListPresenter(View rootView, View.OnClickListener receiver) {
        getTargetView(rootView, R.id.stw_fragment_edit_stopwatch_list_action_back, receiver);
        getTargetView(rootView, R.id.stw_fragment_edit_stopwatch_list_action_complete, receiver);
        getTargetView(rootView, R.id.stw_fragment_edit_stopwatch_list_action_delete, receiver);
        mStopwatchListView = (ListView) rootView.findViewById(R.id.stw_fragment_edit_stopwatch_list_list);
    }

    /**
     * Reusing an existing EditStopwatchListAdapter and calling set(list) replaces its data in
     * place; a new adapter is created only when the ListView has none of that type.
     */
    public void initializeViews() {
        List<StopWatchEntity> list = StopWatchUseCase.getStopwatchList();
        ListAdapter adapter = mStopwatchListView.getAdapter();
        if (adapter instanceof EditStopwatchListAdapter) {
            mListAdapter = (EditStopwatchListAdapter) adapter;
            mListAdapter.set(list);
        } else {
            mListAdapter = new EditStopwatchListAdapter(list);
            mStopwatchListView.setAdapter(mListAdapter);
        }
    }

    /**
     * Clears the checked flag on every wrapper, then sets the same adapter on the ListView again
     * so the rows are rebuilt from the top and their checkboxes show the cleared state.
     */
    public void resetScroll() {
        final List<EditStopwatchListAdapter.EditStopWatchEntity> stopWatchList
                = mListAdapter.getList();
        for (EditStopwatchListAdapter.EditStopWatchEntity entity : stopWatchList) {
            entity.setChecked(false);
        }
        mStopwatchListView.setAdapter(mListAdapter);
    }

    /**
     * Back and complete both end in onBackPressed. Delete first sends an analytics screen name and
     * calls keepConnection, then only shows the confirmation dialog, so nothing is removed at this
     * step.
     */
    public void selectItem(View view, FragmentActivity activity) {
        int id = view.getId();
        if (id == R.id.stw_fragment_edit_stopwatch_list_action_back) {
            back(activity);
        } else if (id == R.id.stw_fragment_edit_stopwatch_list_action_complete) {
            completeEditStopwatchList(activity);
        } else if (id == R.id.stw_fragment_edit_stopwatch_list_action_delete) {
            StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWStopwatchLogListDelete");
            StepTrackerApplication.keepConnection();
            removeStopwatchData(activity);
        }
    }

    /**
     * Binds the listener to the child view with the given id and returns that view.
     */
    private static View getTargetView(View view, int viewId, View.OnClickListener listener) {
        View v = view.findViewById(viewId);
        v.setOnClickListener(listener);
        return v;
    }

    private void back(FragmentActivity activity) {
        activity.onBackPressed();
    }

    private void completeEditStopwatchList(FragmentActivity activity) {
        activity.onBackPressed();
    }

    /**
     * The dialog is added under the tag "dialog"; the removal itself happens only in
     * onConfirmDelete.
     */
    private void removeStopwatchData(FragmentActivity activity) {
        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newDeleteConfirmDialogInstance(activity);
        dialogFragment.show(activity.getSupportFragmentManager(), "dialog");
    }

    /**
     * Reads the adapter from the ListView and does nothing when it is not an
     * EditStopwatchListAdapter. Example: with three rows all checked, removeCheckedItems leaves a
     * count of 0 and the screen closes through the complete path; with one of three checked, two
     * rows remain and the screen stays open.
     */
    public void onConfirmDelete(FragmentActivity activity) {
        ListAdapter adapter = mStopwatchListView.getAdapter();
        if (adapter instanceof EditStopwatchListAdapter) {
            EditStopwatchListAdapter editAdapter = (EditStopwatchListAdapter) adapter;
            editAdapter.removeCheckedItems();
            if (adapter.getCount() <= 0) {
                completeEditStopwatchList(activity);
            }
        }
    }
}
