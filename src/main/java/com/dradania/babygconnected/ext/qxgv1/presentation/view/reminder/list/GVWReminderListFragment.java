/*
 * Shows the reminder list inside GVWReminderListActivity and opens the detail screen for a tapped
 * row. Each onResume calls loadData, which asks GVWReminderListPresenter for reminders and shows
 * the activity's progress overlay. The presenter answers through setGVWReminderDataList, which
 * fills the adapter on the UI thread and cancels the overlay. mLock, guarded by LOCK_OBJECT, lets
 * only one load run at a time: loadData sets it and the reply clears it. Keep-alive requests are
 * sent on load, on row taps and on the back button.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.reminder.list;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.reminder.list.GVWReminderListOutput;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.reminder.list.GVWReminderListPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchIFReceptorPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.reminder.detail.GVWReminderDetailActivity;
import com.dradania.babygconnected.ext.qxgv1.xamarin.WatchIFReceptor;

import java.util.List;

public class GVWReminderListFragment extends Fragment implements BaseQxgv1Activity.Qxgv1ActivityCallback
        , GVWReminderListOutput, AdapterView.OnItemClickListener, View.OnClickListener{

    /**
     * Static, so every instance of this fragment shares it, while each instance has its own mLock.
     */
    private static final Object LOCK_OBJECT = new Object();

    private GVWReminderListPresenter mPresenter = null;

    private ListView mListView = null;
    private GVWReminderListAdapter mAdapter = null;
    /**
     * True from a load request until its reply has been applied.
     */
    private boolean mLock = false;

    private ImageButton backBtn;
    private TextView titleTextView;
    private View titleBottom;
    private RelativeLayout reminderListBackGround;
    private String nowWatchName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new GVWReminderListPresenter(this);
        mAdapter = new GVWReminderListAdapter(this.getContext());
        // Expects arguments to be set, as GVWReminderListActivity does; without them this call
        // throws a NullPointerException.
        nowWatchName = this.getArguments().getString("WatchName");

        synchronized (LOCK_OBJECT) {
            mLock = false;
        }
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.gvw_fragment_reminder_list, viewGroup, false);

        view.findViewById(R.id.back).setOnClickListener(this);
        backBtn = view.findViewById(R.id.back);
        titleBottom = view.findViewById(R.id.title_bottom);
        mListView = view.findViewById(R.id.list_view);
        titleTextView = view.findViewById(R.id.title);
        reminderListBackGround = view.findViewById(R.id.reminder_list_backGround);
        mListView.setOnItemClickListener(this);

        // The theme follows the static WatchIFReceptor.nowWatchName, not the nowWatchName argument
        // read in onCreate.
        if(WatchIFReceptor.nowWatchName.equals("GST-B400")){
            changeThemeByWatch();
        }

        return view;
    }

    private void changeThemeByWatch(){
        Resources mResources= getContext().getResources();
        reminderListBackGround.setBackgroundResource(R.color.gvw_black);
        titleTextView.setTextColor(mResources.getColor(R.color.white));
        backBtn.setImageResource(R.drawable.cmn_arrow_white);
        // INVISIBLE hides the line but keeps its space in the layout.
        titleBottom.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName("QXGV1ReminderList");
        // Runs on every resume, so the list reloads after returning from the detail screen.
        loadData();
    }

    //データ取得
    private void loadData() {
        GVWWatchIFReceptorPresenter.requestKeepAlive();
        final FragmentActivity activity = getActivity();
        if (null == activity) {
            return;
        }


        if (mPresenter != null) {
            synchronized (LOCK_OBJECT) {
                // A load is already in flight, so the presenter gets no duplicate request and the
                // overlay is not started again.
                if (mLock) {
                    return;
                }
                mLock = true;
            }
            mPresenter.loadData();
            // The overlay is shown after the request is sent; showProgress ignores the call while
            // an indicator already exists.
            GVWReminderListActivity.showProgress(activity);
        }
    }
    @Override
    public void setGVWReminderDataList(final List<WatchIFReceptor.RMData> reminderDataList) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Adapter and ListView changes are posted to the UI thread. The lock is cleared there too,
        // so a new load can start only once this data is being applied.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK_OBJECT) {
                    mLock = false;
                }
                if (null != mAdapter) {
                    mAdapter.set(reminderDataList);
                    // The first reply attaches the adapter, and later replies set the same adapter
                    // again.
                    mListView.setAdapter(mAdapter);
                }
            }
        });
        // Called outside the runnable; cancelProgress posts its own work to the UI thread.
        GVWReminderListActivity.cancelProgress(activity);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }

        GVWWatchIFReceptorPresenter.requestKeepAlive();
        WatchIFReceptor.RMData item = (WatchIFReceptor.RMData)mAdapter.getItem(position);
        Intent intent = new Intent(activity, GVWReminderDetailActivity.class);
        // The whole record goes into the intent as an extra, so RMData has to be Serializable or
        // Parcelable.
        intent.putExtra("START_KEY_RMDATA", item);

        // Started from the activity rather than the fragment, so the result reaches
        // GVWReminderListActivity.onActivityResult, which closes the list on RESULT_OK.
        activity.startActivityForResult(intent, GVWReminderListActivity.START_ACTIVITY_TYPE_DETAIL);
    }

    @Override
    public void onClick(View view) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        GVWWatchIFReceptorPresenter.requestKeepAlive();
        // Only the back view has this listener, set in onCreateView.
        if (view.getId() == R.id.back) {
            activity.finish();
        }
    }
}
