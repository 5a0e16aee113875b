/*
 * Hosts the time-and-place point list and runs it in one of two modes: a plain list, or a search
 * result when the launching intent carries search extras. onCreate reads the mode and its query
 * and date range, creates the presenter, and puts the list fragment in place. The fragment
 * registers an ActivityCallback and calls loadData. The presenter then answers through
 * setGVWPointModelList, which, in search mode, first sends a summary of the search terms and then
 * the points. A country-code change reloads the data the same way.
 */
package com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dradania.babygconnected.ext.R;
import com.dradania.babygconnected.ext.common.util._Log;
import com.dradania.babygconnected.ext.qxgv1.data.datasource.GVWSettingSource;
import com.dradania.babygconnected.ext.qxgv1.domain.model.GVWPointModel;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.timeplace.list.GVWTimePlacePointListOutput;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.timeplace.list.GVWTimePlacePointListPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.presenter.xamarin.GVWWatchIFReceptorPresenter;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.BaseQxgv1Activity;
import com.dradania.babygconnected.ext.qxgv1.presentation.view.timeplace.search.GVWTimePlacePointSearchActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * GVW点Activity.
 */
public class GVWTimePlacePointListActivity extends BaseQxgv1Activity implements GVWTimePlacePointListOutput {


    /**
     * Default request type when no extra is present, which leaves the activity in plain list mode.
     */
    private static final int REQUEST_TYPE_NONE = -1;
    private static final int REQUEST_TYPE_TIME_PLACE_SEARCH_POINT = 0;

    private static final String INTENT_EXTRA_REQUEST_TYPE = "REQUEST_TYPE";
    private static final String INTENT_EXTRA_SEARCH_QUERY = "SEARCH_QUERY";
    private static final String INTENT_EXTRA_SEARCH_START_DATE = "SEARCH_START_DATE";
    private static final String INTENT_EXTRA_SEARCH_END_DATE = "SEARCH_END_DATE";

    private ActivityCallback activityCallback;
    private GVWTimePlacePointListPresenter gVWTimePlacePointListPresenter;

    /**
     * Set only by onCreate for a search request, and decides both the presenter call and whether a
     * summary is built.
     */
    private boolean isSearch = false;

    private String searchQuery = null;
    private Date startDate = null;
    private Date endDate = null;
    /**
     * Taken from the "WatchName" intent extra and passed to the fragment; null if the extra is
     * absent.
     */
    private String nowWatchName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gvw_activity_time_place_point_list);
        Intent intent = getIntent();
        int type = intent.getIntExtra(INTENT_EXTRA_REQUEST_TYPE, REQUEST_TYPE_NONE);
        _Log.d("type:" + type);

        switch (type) {
            case REQUEST_TYPE_TIME_PLACE_SEARCH_POINT:
                // Dates and query are read under the keys createIntent writes, and any of them may
                // be null.
                startDate = (Date) intent.getSerializableExtra(INTENT_EXTRA_SEARCH_START_DATE);
                endDate = (Date) intent.getSerializableExtra(INTENT_EXTRA_SEARCH_END_DATE);
                searchQuery = (String) intent.getSerializableExtra(INTENT_EXTRA_SEARCH_QUERY);
                isSearch = true;
                break;
            default:
                break;
        }

        gVWTimePlacePointListPresenter = new GVWTimePlacePointListPresenter(this);

        nowWatchName = getIntent().getStringExtra("WatchName");
        // The presenter is created before the fragment is added, so the fragment's loadData call
        // has a presenter to use.
        startTimePlacePointListFragment();
    }

    public void startTimePlacePointListFragment() {

        GVWTimePlacePointListFragment fragment = new GVWTimePlacePointListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("WatchName", nowWatchName);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replaces anything in the container and records the change on the back stack.
        transaction.replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }

    /**
     * ポイント検索画面起動処理.
     */
    public void startTimePlacePointSearchActivity() {
        Intent intent = new Intent(this, GVWTimePlacePointSearchActivity.class);
        // CLEAR_TOP finishes activities above an existing search activity in the task instead of
        // stacking a new one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    /**
     * @param context      コンテキスト
     * @param query        検索文字
     * @param startDate    検索開始日付
     * @param endDate      検索終了日付
     * @return 生成したIntent
     */
    public static Intent createIntent(Context context, String query, Date startDate, Date endDate) {
        Intent intent = new Intent(context, GVWTimePlacePointListActivity.class);
        // Marks the intent as a search request, which onCreate turns into search mode.
        intent.putExtra(INTENT_EXTRA_REQUEST_TYPE, REQUEST_TYPE_TIME_PLACE_SEARCH_POINT);
        intent.putExtra(INTENT_EXTRA_SEARCH_QUERY, query);
        intent.putExtra(INTENT_EXTRA_SEARCH_START_DATE, startDate);
        intent.putExtra(INTENT_EXTRA_SEARCH_END_DATE, endDate);
        return intent;
    }

    public void setActivityCallback(ActivityCallback callback) {
        this.activityCallback = callback;
        // Also registers the callback with the base activity, so both this class and the base
        // class deliver to the same receiver.
        setQxgv1ActivityCallback(activityCallback);
    }

    /**
     * データロード.
     */
    public void loadData() {

        // Search mode passes the stored query and dates to the presenter, while plain mode loads
        // without filters.
        if (isSearch) {

            GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName("QXGV1TimeAndPlaceSearchResult");
            gVWTimePlacePointListPresenter.loadData(searchQuery, startDate, endDate);
        } else {
            GVWWatchIFReceptorPresenter.sendGoogleAnalyticsScreenName("QXGV1TimeAndPlaceList");
            gVWTimePlacePointListPresenter.loadData();
        }
    }


    /**
     * setGVWPointModelList用のインターフェース.
     * @param gVWPointModelList    GVWPointModelのリスト
     * @param count    件数
     */
    @Override
    public void setGVWPointModelList(List<GVWPointModel> gVWPointModelList, int count) {
        _Log.d("isSearch:" + isSearch);
        // Without a registered callback, results from the presenter are dropped.
        if (activityCallback != null) {
            if (isSearch) {
                StringBuilder sb = new StringBuilder();
                // The date pattern comes from a string resource and uses US locale rules.
                DateFormat df = new SimpleDateFormat(getString(R.string.gvw_search_date), Locale.US);
                TimeZone timeZone = TimeZone.getTimeZone("UTC");
                // Keeps the "UTC" zone but replaces its offset with the offset from settings, e.g.
                // 32400000 ms gives UTC+9.
                timeZone.setRawOffset((int) GVWSettingSource.getInstance().getTimeZoneMilliseconds());
                df.setTimeZone(timeZone);


                if (startDate != null) {
                    sb.append(this.getResources().getString(R.string.gvw_search_enclose, df.format(startDate)));
                }
                // The range separator is written if either date exists. With only a start date the
                // text ends at the separator, and with only an end date it begins with the
                // separator.
                if (startDate != null || endDate != null) {
                    sb.append(" \uff5e ");
                }
                if (endDate != null) {
                    sb.append(this.getResources().getString(R.string.gvw_search_enclose, df.format(endDate)));
                }
                if (searchQuery != null && searchQuery.length() > 0) {
                    // The list separator goes before the query only when some date text came
                    // before it; a query alone gives just the enclosed query.
                    if (startDate != null || endDate != null) {
                        sb.append("\u3001");
                    }
                    sb.append(this.getResources().getString(R.string.gvw_search_enclose, searchQuery));

                }

                // The summary is delivered before the point list, so the receiver can show it
                // together with the count.
                activityCallback.onSearchResult(sb.toString(), count);

            }

            activityCallback.setGVWPointModelList(gVWPointModelList, count);
        }
    }


    /**
     * 国データ変更コールバック.
     */
    @Override
    public void onChangeCountryCode() {
        //ポイントリストのモデル更新
        loadData();
    }

    /**
     * アセットからファイルを読み込む.
     * @param file    ファイル名
     * @return ファイルデータ文字列
     */
    public String getFromAssets(String file) {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(file));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String result = "";
            // Lines are joined with their line breaks dropped.
            while ((line = bufReader.readLine()) != null) {
                result += line;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the exception's text is returned in place of the file contents, so
            // callers cannot tell the two apart by type.
            return e.toString();
        }
    }

    /**
     * Qxgv1のActivityのCallbackのメソッドを実装するインターフェース.
     */
    public interface ActivityCallback extends BaseQxgv1Activity.Qxgv1ActivityCallback {

        /**
         * setGVWPointModelList用のインターフェース.
         * @param gvwPointModelList    ポイントリストのModel
         * @param count                件数
         */
        void setGVWPointModelList(List<GVWPointModel> gvwPointModelList, int count);

        /**
         * onSearchResult用のインターフェース.
         * @param searchText    検索結果文字列
         * @param count         件数
         */
        void onSearchResult(String searchText, int count);
    }

}
