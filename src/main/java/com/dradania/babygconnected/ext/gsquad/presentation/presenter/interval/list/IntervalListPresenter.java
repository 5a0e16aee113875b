/*
 * Runs the interval list screen: it wires the back, edit and add buttons, fills a ListView from
 * the stored intervals, switches the no-data message, and hosts the edit list as a child fragment
 * in a container over the list. Edit mode is tracked only by that container's visibility:
 * startEditIntervalList shows it, and editEnd saves the edited order through the fragment, reloads
 * the list and hides it again. Confirmed deletions are passed on to the same child fragment. Edit
 * and add do nothing in demo mode.
 */
package com.dradania.babygconnected.ext.gsquad.presentation.presenter.interval.list;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.gsquad.data.datasource.DemoDataSource;
import com.dradania.babygconnected.ext.gsquad.data.entity.IntervalEntity;
import com.dradania.babygconnected.ext.gsquad.domain.usecase.interval.IntervalSettingUseCase;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.detail.EditIntervalDetailActivity;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list.EditIntervalListFragment;
import com.dradania.babygconnected.ext.gsquad.presentation.view.interval.list.IntervalListAdapter;
import com.dradania.babygconnected.ext.gsquad.util.LockUtil;
import com.dradania.babygconnected.ext.gsquad.util.StepTrackerApplication;

import java.util.List;

/**
 * インターバルタイマーリストプレゼンタ。
 * 
 */
public class IntervalListPresenter {
    /** 編集画面のFragmentのTag */
    private static final String FRAGMENT_TAG_EDIT = "edit";
    /** リスト。 */
    private ListView mIntervalListView = null;
    /** 編集ボタン。 */
    private final View mMenuEdit;
    /** 編集用フラグメントレイアウトのView。 */
    private final View mEditFragmentLayout;
    /** データなし文言レイアウトのView。 */
    private final View mNoDataMessage;
    /** データなし文言吹き出しのView。 */
    private final View mNoDataPop;

    /**
     * コンストラクタ。
     * 
     * @param fragment 親フラグメント
     * @param view ビュー
     * @param clickListener タップイベントリスナ
     */
    public IntervalListPresenter(Fragment fragment, View view, View.OnClickListener clickListener) {
        // All three buttons share clickListener; selectItem tells them apart by ID and treats any
        // other ID as a list-row tap.
        getTargetView(view, R.id.stw_fragment_interval_list_action_back, clickListener);
        this.mMenuEdit = getTargetView(view, R.id.stw_fragment_interval_list_action_edit, clickListener);
        getTargetView(view, R.id.stw_fragment_interval_list_action_add, clickListener);

        this.mIntervalListView = (ListView) view.findViewById(R.id.stw_fragment_interval_list_list);

        // 編集用FragmentのレイアウトのView
        mEditFragmentLayout = view.findViewById(R.id.stw_fragment_interval_list_edit);

        // データなし文言、吹き出しのView
        mNoDataMessage = view.findViewById(R.id.stw_fragment_interval_list_no_data_message);
        mNoDataPop = view.findViewById(R.id.stw_fragment_interval_list_no_data_pop);

        // 編集用Fragmentを作成
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        // Child fragments are restored by the fragment manager when the screen is recreated, so
        // checking the tag first keeps a second edit fragment from being added. The fragment is
        // added whether or not editing is on; its container's visibility decides whether it shows.
        if (fragmentManager.findFragmentByTag(FRAGMENT_TAG_EDIT) == null) {
            EditIntervalListFragment editIntervalListFragment = EditIntervalListFragment.newInstance();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.stw_fragment_interval_list_edit, editIntervalListFragment, FRAGMENT_TAG_EDIT);
            fragmentTransaction.commit();
        }
    }

    /**
     * ビューの初期化。
     * 
     * @param clickListener タップイベントリスナ
     */
    public void initializeViews(View.OnClickListener clickListener) {
        final List<IntervalEntity> data = IntervalSettingUseCase.getIntervalList();
        ListAdapter adapter = mIntervalListView.getAdapter();
        // An existing adapter is reused with the reloaded data; a new one is created only on the
        // first call.
        if (adapter instanceof IntervalListAdapter) {
            ((IntervalListAdapter) adapter).set(data);
        } else {
            adapter = new IntervalListAdapter(data, clickListener);
            this.mIntervalListView.setAdapter(adapter);
        }
        // With no intervals the Edit button is hidden, as there is nothing to edit, and the
        // no-data message and bubble are shown. INVISIBLE keeps the button's space, while the
        // message views use GONE and take no space when data exists.
        if(data.size()<=0){
            //非表示にする
            mMenuEdit.setVisibility(View.INVISIBLE);
            //データなしView
            mNoDataMessage.setVisibility(View.VISIBLE);
            mNoDataPop.setVisibility(View.VISIBLE);
        }else{
            mMenuEdit.setVisibility(View.VISIBLE);
            //データなしView
            mNoDataMessage.setVisibility(View.GONE);
            mNoDataPop.setVisibility(View.GONE);
        }
    }

    /**
     * 編集中か（編集画面が表示されているか）を取得する。
     *
     * @return true:編集中、false:編集中ではない
     */
    public boolean isEditing() {
        // No separate flag exists, so anything that changes this container's visibility also
        // changes whether the screen counts as editing.
        return mEditFragmentLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 編集削除画面を終了する。
     *
     * @param fragment IntervalListFragmentのFragment
     * @param clickListener タップイベントリスナ
     */
    public void editEnd(Fragment fragment, View.OnClickListener clickListener) {
        // 編集用Fragmentを取得
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        Fragment editFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_EDIT);

        // If the edit fragment is not found, nothing is saved and the edit container stays as it
        // is.
        if (editFragment instanceof EditIntervalListFragment) {
            // データベースを更新し、リスト表示を更新する
            ((EditIntervalListFragment) editFragment).refreshDataBase();
            // The save must come first so that the reload reads the new sort IDs; the reload also
            // updates the Edit button and no-data views for the current count.
            initializeViews(clickListener);

            // リストをリフレッシュする
            ListAdapter adapter = mIntervalListView.getAdapter();
            // Setting the same adapter again makes the ListView rebuild its rows and start from
            // the top.
            mIntervalListView.setAdapter(adapter);

            // 編集画面を隠す
            mEditFragmentLayout.setVisibility(View.GONE);

            // スクロールをリセット
            ((EditIntervalListFragment) editFragment).resetScroll();
        }
    }

    /**
     * 削除が確定された。必要に応じて編集画面を終了する。
     *
     * @param fragment IntervalListFragmentのFragment
     */
    public void onConfirmDelete(Fragment fragment) {
        // 編集用Fragmentを取得
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        Fragment editFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_EDIT);
        if (editFragment instanceof EditIntervalListFragment) {
            ((EditIntervalListFragment) editFragment).onConfirmDelete();
        }
    }

    /**
     * アイテムがタップされた。
     * 
     * @param v ビュー
     * @param activity アクティビティ
     */
    public void selectItem(View v, FragmentActivity activity) {
        // Row views use the same listener as the buttons, so an ID matching none of the buttons is
        // handed to the adapter as a row tap.
        int id = v.getId();
        if (id == R.id.stw_fragment_interval_list_action_back) {
            back(activity);
        } else if (id == R.id.stw_fragment_interval_list_action_edit) {
            startEditIntervalList();
        } else if (id == R.id.stw_fragment_interval_list_action_add) {
            startAddIntervalData(activity);
        } else {
            // リストアイテムのタップ
            IntervalListAdapter.onClick(activity, v);
        }

    }

    /**
     * ビュー取得を行う。
     * 
     * @param view ビュー
     * @param id ID
     * @param clickListener タップイベントリスナ
     * @return 子ビュー
     */
    private static View getTargetView(View view, int id, View.OnClickListener clickListener) {
        View v = view.findViewById(id);
        v.setOnClickListener(clickListener);
        return v;
    }

    /**
     * 画面を戻す。
     * 
     * @param activity アクティビティ
     */
    private void back(FragmentActivity activity) {
        activity.onBackPressed();
    }

    /**
     * データの編集画面を開く。
     * 
     */
    private void startEditIntervalList() {
        // Demo mode blocks edit mode entirely, before any screen name is sent.
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        // Google Analyticsへ画面遷移の送信
        StepTrackerApplication.sendGoogleAnalyticsScreenName("SQWIntervalTimerListDelete");
        StepTrackerApplication.keepConnection();

        // Showing the container is all it takes to enter edit mode, because the edit fragment was
        // already added in the constructor.
        mEditFragmentLayout.setVisibility(View.VISIBLE);

    }

    /**
     * データの追加画面を開く。
     * 
     * @param activity アクティビティ
     */
    private void startAddIntervalData(FragmentActivity activity) {
        if (DemoDataSource.isDemoMode()) {
            return;
        }
        // Same lock guard as the detail screen: a tap while locked is ignored, and the lock is
        // taken before starting the activity so a repeated tap opens only one add screen.
        if (LockUtil.isLocked()) {
            return;
        }

        LockUtil.lock();
        activity.startActivity(EditIntervalDetailActivity.createIntent(activity, false));
    }

}
