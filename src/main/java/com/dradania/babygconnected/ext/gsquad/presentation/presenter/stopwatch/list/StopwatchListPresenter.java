/*
 * Runs the stopwatch list screen and its edit mode. The constructor connects the back and delete
 * buttons and the row clicks, then adds EditStopwatchListFragment as a child fragment under
 * FRAGMENT_TAG_EDIT when none is there yet. Edit mode is only the visibility of the edit
 * container: the delete button shows it, except in demo mode; editEnd reloads the list and hides
 * it; and isEditing reads it. Row taps reach each row's StopwatchListItemPresenter through the row
 * view's tag. Delete confirmations are passed on to the child fragment.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.stopwatch.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.StopWatchEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.stopwatch.StopWatchUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.list.EditStopwatchListFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.stopwatch.list.StopwatchListAdapter;

import java.util.List;

public class StopwatchListPresenter {

    private ListView mStopwatchListView = null;
    private final View mMenuDelete;
    private final View mEditFragmentLayout;
    private final View mNoDataMessage;
    /**
     * Tag used to add the edit fragment and to find it again in editEnd and onConfirmDelete.
     */
    private static final String FRAGMENT_TAG_EDIT = "edit";

    public StopwatchListPresenter(Fragment fragment, View rootView, View.OnClickListener receiver, AdapterView.OnItemClickListener listener) {
        getTargetView(rootView, R.id.stw_fragment_stopwatch_list_action_back, receiver);
        mMenuDelete = getTargetView(rootView, R.id.stw_fragment_stopwatch_list_action_delete, receiver);
        mStopwatchListView = (ListView) rootView.findViewById(R.id.stw_fragment_stopwatch_list_list);
        mStopwatchListView.setOnItemClickListener(listener);
        mEditFragmentLayout = rootView.findViewById(R.id.stw_fragment_stopwatch_list_edit);
        mNoDataMessage = rootView.findViewById(R.id.stw_fragment_stopwatch_list_no_data_message);

        final FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // The child fragment manager can already hold the edit fragment, as after the parent
        // fragment is recreated, so it is added only when the lookup finds none.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG_EDIT) == null) {
            final EditStopwatchListFragment editFragment
                    = EditStopwatchListFragment.newInstance();
            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();  // TX 開始
            fragmentTransaction.add(R.id.stw_fragment_stopwatch_list_edit, editFragment, FRAGMENT_TAG_EDIT);
            fragmentTransaction.commit();  // TX コミット
        }
    }

    /**
     * Reuses an existing StopwatchListAdapter by replacing its data. An empty list hides the
     * delete button with INVISIBLE, which keeps its space, and shows the no-data message; a
     * non-empty list shows the button and removes the message with GONE.
     */
    public void initializeViews() {
        List<StopWatchEntity> list = StopWatchUseCase.getStopwatchList();
        ListAdapter adapter = mStopwatchListView.getAdapter();
        if (adapter instanceof StopwatchListAdapter) {
            ((StopwatchListAdapter) adapter).set(list);
        } else {
            StopwatchListAdapter listAdapter = new StopwatchListAdapter(list);
            mStopwatchListView.setAdapter(listAdapter);
        }

        if (list.size() <= 0) {
            mMenuDelete.setVisibility(View.INVISIBLE);
            mNoDataMessage.setVisibility(View.VISIBLE);
        } else {
            mMenuDelete.setVisibility(View.VISIBLE);
            mNoDataMessage.setVisibility(View.GONE);
        }
    }

    public void selectItem(View view, FragmentActivity activity) {
        int id = view.getId();
        if (id == R.id.stw_fragment_stopwatch_list_action_back) {
            back(activity);
        } else if (id == R.id.stw_fragment_stopwatch_list_action_delete) {
            startEditStopwatchList();
        }
    }

    /**
     * The cast expects the tapped row's tag to be its StopwatchListItemPresenter; that presenter
     * opens the detail screen for the entity it last bound.
     */
    public void selectListItem(FragmentActivity activity, View view, int position) {
        final StopwatchListItemPresenter presenter = (StopwatchListItemPresenter) view.getTag();
        presenter.startStopwatchDetail(activity);
    }

    /**
     * True only while the edit container is VISIBLE; INVISIBLE and GONE both count as not editing.
     */
    public boolean isEditing() {
        return mEditFragmentLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing unless the edit fragment is found under its tag. The list is reloaded first, so
     * rows deleted in edit mode disappear, and the same adapter is set again to rebuild the rows.
     * Then the container is hidden and the edit fragment's resetScroll is called, which per
     * EditStopwatchListPresenter clears checked flags. Example: two of five stopwatches deleted
     * leaves three rows shown.
     */
    public void editEnd(Fragment fragment) {
        final FragmentManager fragmentManager = fragment.getChildFragmentManager();
        final Fragment result = fragmentManager.findFragmentByTag(FRAGMENT_TAG_EDIT);
        if (result instanceof EditStopwatchListFragment) {
            final EditStopwatchListFragment editFragment = (EditStopwatchListFragment) result;
            initializeViews();

            final ListAdapter adapter = mStopwatchListView.getAdapter();
            mStopwatchListView.setAdapter(adapter);

            mEditFragmentLayout.setVisibility(View.GONE);

            editFragment.resetScroll();
        }
    }

    private static View getTargetView(View view, int viewId, View.OnClickListener listener) {
        View v = view.findViewById(viewId);
        v.setOnClickListener(listener);
        return v;
    }

    private void back(FragmentActivity activity) {
        activity.onBackPressed();
    }

    /**
     * In demo mode the delete button leaves the edit container hidden, so edit mode cannot be
     * entered.
     */
    private void startEditStopwatchList() {
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        mEditFragmentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the confirmation to the edit fragment found under FRAGMENT_TAG_EDIT and does nothing
     * when it is absent.
     */
    public void onConfirmDelete(Fragment fragment) {
        final FragmentManager fragmentManager = fragment.getChildFragmentManager();
        final Fragment result = fragmentManager.findFragmentByTag(FRAGMENT_TAG_EDIT);
        if (result instanceof EditStopwatchListFragment) {
            final EditStopwatchListFragment editFragment = (EditStopwatchListFragment) result;
            editFragment.onConfirmDelete();
        }
    }
}
